/*
 * init must run before ShortToast; only the application context is kept.
 */
package com.android.library.util;

import android.content.Context;
import android.widget.Toast;

public class MToastUtils {
    private static Context context;

    public static void init(Context context) {
        MToastUtils.context = context.getApplicationContext();
    }

    public static void ShortToast(String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }
}
