/*
 * Each have* check asks the PackageManager for one fixed package, and isNoMap is true only when
 * all three are missing. Each open* method builds that app's route URI to a LatLng destination and
 * starts it with setPackage, so only that app can take the intent.
 */
package com.evlaVan.AonChargeApp.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

import com.amap.api.maps2d.model.LatLng;

/**
 * Navigation through an installed map app: finds the apps by package and opens the chosen one.
 */
public class MapUtils {
    public static final String BAIDU = "com.baidu.BaiduMap";
    public static final String GAODE = "com.autonavi.minimap";
    public static final String TENCENT = "com.tencent.map";

    /**
     * Any package the system does not report, including one hidden by package-visibility rules,
     * counts as not installed.
     */
    private static boolean have(Context context, String pkg) {
        try {
            context.getPackageManager().getPackageInfo(pkg, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static boolean haveBaiduMap(Context context) {
        return have(context, BAIDU);
    }

    public static boolean haveGaodeMap(Context context) {
        return have(context, GAODE);
    }

    public static boolean haveTencentMap(Context context) {
        return have(context, TENCENT);
    }

    public static boolean isNoMap(Context context) {
        return !haveBaiduMap(context) && !haveGaodeMap(context) && !haveTencentMap(context);
    }

    private static void open(Context context, String pkg, String uri) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
        intent.setPackage(pkg);
        // NEW_TASK lets a non-activity Context start it; with setPackage set, startActivity throws
        // ActivityNotFoundException if that app is absent, so callers check the matching have*
        // first.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    // The coordinates are AMap's (GCJ-02); Baidu is told so.
    public static void openBaiduMap(Context context, LatLng to, String name) {
        // The name is Uri.encoded so spaces or '&' stay inside its parameter; a destination at
        // 30.5, 114.3 gives "destination=latlng:30.5,114.3|name:...".
        open(context, BAIDU, "baidumap://map/direction?destination=latlng:" + to.latitude + "," + to.longitude
                + "|name:" + Uri.encode(name) + "&coord_type=gcj02&mode=driving");
    }

    public static void openGaodeMap(Context context, LatLng to, String name) {
        open(context, GAODE, "amapuri://route/plan/?dlat=" + to.latitude + "&dlon=" + to.longitude
                + "&dname=" + Uri.encode(name) + "&dev=0&t=0");
    }

    public static void openTencentMap(Context context, LatLng to, String name) {
        // All three put latitude first; Gaode sends it in its own dlat parameter, and Tencent
        // sends it after the name in tocoord.
        open(context, TENCENT, "qqmap://map/routeplan?type=drive&to=" + Uri.encode(name)
                + "&tocoord=" + to.latitude + "," + to.longitude);
    }
}
