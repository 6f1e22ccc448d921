/*
 * Holds the flsm and fwdh strings; nothing here assigns either field.
 */
package com.evlaVan.AonChargeApp.bean;

public class ReadyChargeData {
    private String flsm;
    private String fwdh;

    public String getFlsm() {
        return flsm;
    }

    public String getFwdh() {
        return fwdh;
    }
}
