/*
 * Wraps one private preferences file behind static helpers. A missing key reads as "" or false.
 * Writes use apply, which updates memory at once and saves to disk in the background.
 */
package com.android.library.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's settings, in the shared preferences file "config".
 */
public class PreferencesUtils {

    private static SharedPreferences get(Context context) {
        return context.getSharedPreferences("config", Context.MODE_PRIVATE);
    }

    public static String getString(Context context, String key) {
        // "" rather than null when the key was never stored.
        return get(context).getString(key, "");
    }

    public static void putString(Context context, String key, String value) {
        get(context).edit().putString(key, value).apply();
    }

    public static boolean getBoolean(Context context, String key) {
        return get(context).getBoolean(key, false);
    }

    public static void putBoolean(Context context, String key, boolean value) {
        get(context).edit().putBoolean(key, value).apply();
    }
}
