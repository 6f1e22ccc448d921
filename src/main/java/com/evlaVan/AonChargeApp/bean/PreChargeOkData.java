/*
 * Holds an orderId string, which no code here assigns.
 */
package com.evlaVan.AonChargeApp.bean;

public class PreChargeOkData {
    private String orderId;

    public String getOrderId() {
        return orderId;
    }
}
