/*
 * Holds one site's details as read-only fields: most are strings, even counts and fees such as
 * fastFree, fastTotal and freeNum, while lng and lat are doubles and collect is a boolean. Nothing
 * here sets any field, so unset strings stay null, the doubles 0.0 and collect false.
 */
package com.evlaVan.AonChargeApp.bean;

public class SiteDetailData {
    private String img;
    private String name;
    /**
     * The fast and slow values are strings, so callers must parse them before any arithmetic or
     * comparison.
     */
    private String fastFree;
    private String fl;
    private String slowFree;
    private String id;
    private String type;
    private String address;
    private String jl;
    private String fwdh;
    private String eddy;
    private String yys;
    private String yysj;
    private String flsm;
    private boolean collect;
    private String fastTotal;
    private String slowTotal;
    private String freeNum;
    /**
     * Longitude and latitude are numbers, unlike the other fields; both read 0.0 when absent,
     * which a caller cannot tell from a real zero coordinate.
     */
    private double lng;
    private double lat;
    private String xz;
    private String fwf;

    public String getImg() {
        return img;
    }

    public String getName() {
        return name;
    }

    public String getFastFree() {
        return fastFree;
    }

    public String getFl() {
        return fl;
    }

    public String getSlowFree() {
        return slowFree;
    }

    public String getId() {
        return id;
    }

    public String getType() {
        return type;
    }

    public String getAddress() {
        return address;
    }

    public String getJl() {
        return jl;
    }

    public String getFwdh() {
        return fwdh;
    }

    public String getEddy() {
        return eddy;
    }

    public String getYys() {
        return yys;
    }

    public String getYysj() {
        return yysj;
    }

    public String getFlsm() {
        return flsm;
    }

    public boolean isCollect() {
        return collect;
    }

    public String getFastTotal() {
        return fastTotal;
    }

    public String getSlowTotal() {
        return slowTotal;
    }

    public String getFreeNum() {
        return freeNum;
    }

    public double getLng() {
        return lng;
    }

    public double getLat() {
        return lat;
    }

    public String getXz() {
        return xz;
    }

    public String getFwf() {
        return fwf;
    }
}
