/*
 * Holds one subPrice value, kept as a string, not a number.
 */
package com.evlaVan.AonChargeApp.bean;

public class SubaccountData {
    private String subPrice;

    public String getSubPrice() {
        return subPrice;
    }
}
