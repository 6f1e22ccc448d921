/*
 * Holds fl and serviceFee as doubles, which default to 0.0, and an flsm string, null until set.
 */
package com.evlaVan.AonChargeApp.bean;

public class PreChargeData {
    private double fl;
    private double serviceFee;
    private String flsm;

    public double getFl() {
        return fl;
    }

    public double getServiceFee() {
        return serviceFee;
    }

    public String getFlsm() {
        return flsm;
    }
}
