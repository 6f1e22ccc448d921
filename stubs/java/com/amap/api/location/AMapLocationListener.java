// Stand-in for the AMap location SDK (not served): the listener a fix is reported to.
package com.amap.api.location;

public interface AMapLocationListener {
    void onLocationChanged(AMapLocation location);
}
