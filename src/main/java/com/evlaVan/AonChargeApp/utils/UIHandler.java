package com.evlaVan.AonChargeApp.utils;

import android.os.Handler;
import android.os.Looper;

/**
 * A screen's handler on the main looper.
 */
public class UIHandler extends Handler {

    public UIHandler(Looper looper) {
        super(looper);
    }
}
