/*
 * Holds scanQrcode's answer for one scanned code: the ids of the pile and gun plus the gun's name,
 * status and other details, every field a String.
 */
package com.evlaVan.appmodule.ui.bean;

/** The pile (its pillar code) and the gun (terminal id) a scanned code names, with the gun's details. */
public class QrCodeScanResult {
    private String pillarId;
    private String gunId;
    private String name;
    private String slType;
    private String zdgl;
    private String cdjk;
    private String zdlx;
    /**
     * status is a String, so a check compares text with equals rather than a number.
     */
    private String status;
    private String flsm;
    private String fwdh;

    public String getPillarId() {
        return pillarId;
    }

    public String getGunId() {
        return gunId;
    }

    public String getName() {
        return name;
    }

    public String getSlType() {
        return slType;
    }

    public String getZdgl() {
        return zdgl;
    }

    public String getCdjk() {
        return cdjk;
    }

    public String getZdlx() {
        return zdlx;
    }

    public String getStatus() {
        return status;
    }

    public String getFlsm() {
        return flsm;
    }

    public String getFwdh() {
        return fwdh;
    }
}
