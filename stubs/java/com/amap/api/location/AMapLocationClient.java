// Plain stand-in for the AMap location SDK (a device, not served): reports the location set in the
// system property "stub.location" as "lng,lat", or error 12 (no fix) when none is set.
package com.amap.api.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class AMapLocationClient {
    private AMapLocationListener listener;

    public AMapLocationClient(Context context) {
    }

    public static void updatePrivacyAgree(Context context, boolean agree) {
    }

    public static void updatePrivacyShow(Context context, boolean contains, boolean show) {
    }

    public void setLocationOption(AMapLocationClientOption option) {
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void startLocation() {
        String setting = System.getProperty("stub.location", "");
        AMapLocation location;
        if (setting.contains(",")) {
            location = new AMapLocation(0, "success");
            location.setLongitude(Double.parseDouble(setting.split(",")[0]));
            location.setLatitude(Double.parseDouble(setting.split(",")[1]));
        } else {
            location = new AMapLocation(12, "no location fix");
        }
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) {
                listener.onLocationChanged(location);
            }
        });
    }
}
