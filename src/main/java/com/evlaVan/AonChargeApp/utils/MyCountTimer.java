/*
 * Drives a resend-style countdown on a TextView. Every tick disables the view and shows the
 * remaining whole seconds followed by a suffix. When the timer finishes it re-enables the view and
 * sets its text from a string resource. The shorter constructors run for TIME_COUNT milliseconds
 * with one-second ticks; the caller still has to call start().
 */
package com.evlaVan.AonChargeApp.utils;

import android.graphics.Color;
import android.os.CountDownTimer;
import android.widget.TextView;

import com.evlaVan.AonChargeApp.R;

public class MyCountTimer extends CountDownTimer {
    /**
     * Default run length in milliseconds, 60 seconds.
     */
    public static final int TIME_COUNT = 60000;
    private TextView btn;
    private int endStrRid;

    private int normalColor;
    private int timingColor;

    public MyCountTimer(long millisInFuture, long countDownInterval, TextView btn, int endStrRid) {
        super(millisInFuture, countDownInterval);
        this.btn = btn;
        this.endStrRid = endStrRid;
    }

    public MyCountTimer(TextView btn, int endStrRid) {
        super(TIME_COUNT, 1000);
        this.btn = btn;
        this.endStrRid = endStrRid;
    }

    /**
     * Uses R.string.get_code as the text restored when the countdown ends.
     */
    public MyCountTimer(TextView btn) {
        super(TIME_COUNT, 1000);
        this.btn = btn;
        this.endStrRid = R.string.get_code;
    }

    /**
     * Sets both colors after the delegated constructor; the other constructors leave them at 0.
     */
    public MyCountTimer(TextView btn, int normalColor, int timingColor) {
        this(btn);
        this.normalColor = normalColor;
        this.timingColor = timingColor;
    }

    @Override
    public void onFinish() {//计时完毕时触发
        // normalColor is applied only when greater than zero, so the default of 0 leaves the text
        // color unchanged.
        if (normalColor > 0) {
            btn.setTextColor(normalColor);
        }
        btn.setText(endStrRid);
        btn.setEnabled(true);
    }

    @Override
    public void onTick(long millisUntilFinished) {//计时过程显示
        // When timingColor is greater than zero the text turns white on each tick; the value
        // stored in timingColor is not passed on.
        if (timingColor > 0) {
            btn.setTextColor(Color.WHITE);
            btn.setEnabled(false);
        }

        btn.setEnabled(false);
        // Integer division truncates, so 59400 ms remaining shows "59s后可重发".
        btn.setText(millisUntilFinished / 1000 + "s后可重发");
    }
}
