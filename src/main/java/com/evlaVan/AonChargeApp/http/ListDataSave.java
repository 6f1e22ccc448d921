package com.evlaVan.AonChargeApp.http;

import android.content.Context;
import android.content.SharedPreferences;

/** String settings of the old screens, kept in the same "config" file as PreferencesUtils. */
public class ListDataSave {

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("config", Context.MODE_PRIVATE);
    }

    public static Object getData(Context context, String key, String def) {
        return prefs(context).getString(key, def);
    }

    public static void saveData(Context context, String key, String value) {
        prefs(context).edit().putString(key, value).apply();
    }
}
