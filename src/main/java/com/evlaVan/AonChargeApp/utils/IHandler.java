/*
 * Callback shape for code that receives an android.os.Message.
 */
package com.evlaVan.AonChargeApp.utils;

import android.os.Message;

public interface IHandler {

    void handleMessage(Message msg);
}
