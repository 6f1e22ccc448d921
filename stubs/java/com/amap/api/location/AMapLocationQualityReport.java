// Stand-in for the AMap location SDK (not served): the quality report of a fix.
package com.amap.api.location;

public class AMapLocationQualityReport {
    public boolean isWifiAble() {
        return false;
    }

    public int getGPSSatellites() {
        return 0;
    }

    public String getNetworkType() {
        return "";
    }

    public long getNetUseTime() {
        return 0;
    }
}
