/*
 * Holds three filter strings for the usable-coupon query, each starting as an empty string rather
 * than null.
 */
package com.evlaVan.appmodule.ui.bean.request;

/** Filters of the usable-coupon query; empty means all. */
public class CouponRequest {
    private String useMoney = "";
    private String useBizId = "";
    private String useStationId = "";

    public String getUseMoney() {
        return useMoney;
    }

    public String getUseBizId() {
        return useBizId;
    }

    public String getUseStationId() {
        return useStationId;
    }
}
