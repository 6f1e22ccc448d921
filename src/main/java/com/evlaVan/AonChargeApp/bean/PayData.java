/*
 * Holds one returnStr string; no code here assigns it, so it starts null.
 */
package com.evlaVan.AonChargeApp.bean;

public class PayData {
    private String returnStr;

    public String getReturnStr() {
        return returnStr;
    }
}
