/*
 * Holds the server root that every Retrofit service path resolves against; Retrofit needs it to
 * end in "/".
 */
package com.evlaVan.appmodule.ui.utils;

public class URLS {
    public static final String BASE_URL = "http://www.charge-api.example:8010/";
}
