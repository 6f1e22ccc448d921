/*
 * Describes one coupon from getCanUseCouponList: name, type and display strings, plus a validity
 * window given as two long times.
 */
package com.evlaVan.appmodule.ui.bean;

/** startTime and endTime are epoch milliseconds. */
public class CouponData {
    private String couponType;
    private String couponName;
    private String showInfo;
    /**
     * The milliseconds pass straight to new Date(startTime); dividing or multiplying by 1000 would
     * shift the time by orders of magnitude.
     */
    private long startTime;
    private long endTime;
    private String showMoney;
    private String showCondition;

    public String getCouponType() {
        return couponType;
    }

    public String getCouponName() {
        return couponName;
    }

    public String getShowInfo() {
        return showInfo;
    }

    public long getStartTime() {
        return startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public String getShowMoney() {
        return showMoney;
    }

    public String getShowCondition() {
        return showCondition;
    }
}
