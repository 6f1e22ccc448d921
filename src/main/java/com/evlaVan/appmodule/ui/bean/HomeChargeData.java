/*
 * One station row of HomeData's station list; HomeFragmentNew passes id to the detail screen and
 * lng and lat to navigation.
 */
package com.evlaVan.appmodule.ui.bean;

/** A car station of the home list; memo is the price per kWh, distance is in km. */
public class HomeChargeData {
    private String id;
    private String title;
    private String addr;
    private String memo;
    /**
     * A string, so sorting or comparing distances needs parsing first: as text, "10.5" sorts
     * before "9.2".
     */
    private String distance;
    private String chspeed;
    private String chfeetype;
    /**
     * The counts are strings too; parse them before any arithmetic.
     */
    private String pillarnums;
    private String lowpillarnums;
    private String availNums;
    /**
     * MyUtil.beginNavigation takes longitude first, then latitude, matching the order of these two
     * fields.
     */
    private double lng;
    private double lat;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getAddr() {
        return addr;
    }

    public String getMemo() {
        return memo;
    }

    public String getDistance() {
        return distance;
    }

    public String getChspeed() {
        return chspeed;
    }

    public String getChfeetype() {
        return chfeetype;
    }

    public String getPillarnums() {
        return pillarnums;
    }

    public String getLowpillarnums() {
        return lowpillarnums;
    }

    public String getAvailNums() {
        return availNums;
    }

    public double getLng() {
        return lng;
    }

    public double getLat() {
        return lat;
    }
}
