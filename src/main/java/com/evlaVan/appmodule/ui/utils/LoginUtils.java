/*
 * Tells whether a user is logged in by checking for a non-empty USERID preference, the key
 * RetrofitUtils also reads to send login headers.
 */
package com.evlaVan.appmodule.ui.utils;

import android.content.Context;

import com.android.library.util.PreferencesUtils;
import com.android.library.util.StringUtils;

public class LoginUtils {

    public static boolean isLogined(Context context) {
        return StringUtils.isNotEmpty(PreferencesUtils.getString(context, "USERID"));
    }
}
