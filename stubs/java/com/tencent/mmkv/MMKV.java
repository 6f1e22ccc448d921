// Stand-in for MMKV (its native library can't load here): keeps the values in SharedPreferences.
package com.tencent.mmkv;

import android.content.Context;
import android.content.SharedPreferences;

public class MMKV {
    private static Context context;
    private final SharedPreferences preferences;

    private MMKV(SharedPreferences preferences) {
        this.preferences = preferences;
    }

    public static String initialize(Context context) {
        MMKV.context = context.getApplicationContext();
        return context.getFilesDir().getAbsolutePath() + "/mmkv";
    }

    public static MMKV defaultMMKV() {
        return new MMKV(context.getSharedPreferences("mmkv", Context.MODE_PRIVATE));
    }

    public boolean decodeBool(String key, boolean defaultValue) {
        return preferences.getBoolean(key, defaultValue);
    }

    public long decodeLong(String key, long defaultValue) {
        return preferences.getLong(key, defaultValue);
    }

    public boolean encode(String key, boolean value) {
        return preferences.edit().putBoolean(key, value).commit();
    }
}
