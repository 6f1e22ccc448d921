package com.evlaVan.AonChargeApp.http;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * String settings of the old screens, kept in the same "config" file as PreferencesUtils. The login
 * is one for both versions: "userId" and "token" are the program's "USERID" and "TOKEN".
 */
public class ListDataSave {

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("config", Context.MODE_PRIVATE);
    }

    private static String key(String key) {
        return key.equals("userId") || key.equals("token") ? key.toUpperCase() : key;
    }

    public static Object getData(Context context, String key, String def) {
        return prefs(context).getString(key(key), def);
    }

    public static void saveData(Context context, String key, String value) {
        prefs(context).edit().putString(key(key), value).apply();
    }
}
