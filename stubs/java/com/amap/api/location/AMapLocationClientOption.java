// Stand-in for the AMap location SDK (not served): only the option this app sets.
package com.amap.api.location;

public class AMapLocationClientOption {
    boolean onceLocation;

    public AMapLocationClientOption setOnceLocation(boolean onceLocation) {
        this.onceLocation = onceLocation;
        return this;
    }
}
