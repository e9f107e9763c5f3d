/*
 * Formats dates by pattern and turns a millisecond duration into two-digit hours, minutes and
 * seconds.
 */
package com.ms.smart.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateUtil {

    public static String dateToString(Date date, String pattern) {
        // A new SimpleDateFormat on each call, so no formatter instance is shared between threads.
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(date);
    }

    /**
     * A running time in milliseconds as hours, minutes and seconds: 3725000 gives "01:02:05".
     */
    public static String formatRunTime(long millis) {
        long seconds = millis / 1000;
        // Hours do not wrap at 24: 90000000 ms gives "25:00:00". The milliseconds left over are
        // dropped by the division.
        return String.format(Locale.ROOT, "%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60);
    }
}
