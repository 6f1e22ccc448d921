package com.android.library.constant;

/**
 * Keys and values shared by the screens.
 */
public class Constant {
    public static final String DATA = "DATA";
    public static final String ID = "ID";
    public static final String KEY = "KEY";
    public static final int REQUEST_CODE = 100;
    public static final int PAGE_SIZE = 10;
}
