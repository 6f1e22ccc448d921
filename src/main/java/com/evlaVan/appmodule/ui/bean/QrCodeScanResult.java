package com.evlaVan.appmodule.ui.bean;

/** The pile (its pillar code) and the gun (terminal id) a scanned code names. */
public class QrCodeScanResult {
    private String pillarId;
    private String gunId;

    public String getPillarId() {
        return pillarId;
    }

    public String getGunId() {
        return gunId;
    }
}
