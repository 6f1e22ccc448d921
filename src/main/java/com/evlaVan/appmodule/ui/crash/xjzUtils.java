package com.evlaVan.appmodule.ui.crash;

import android.content.Context;

/**
 * Keeps the application context for the crash log.
 */
public class xjzUtils {
    private static Context context;

    public static void init(Context context) {
        xjzUtils.context = context.getApplicationContext();
    }

    public static Context getContext() {
        return context;
    }
}
