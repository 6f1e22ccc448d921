package com.android.library.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateUtil {

    /** The day of an epoch-millisecond time, as yyyy-MM-dd. */
    public static String getDay(long time) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date(time));
    }
}
