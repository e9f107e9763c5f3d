package com.welvirex.faceauth.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Random;

/** Serial numbers of requests: time to the millisecond and four random digits. */
public class AppToolUtil {
    private static final Random RANDOM = new Random();

    public static String getSerialNo() {
        String time = new SimpleDateFormat("yyyyMMddHHmmssSSS", Locale.US).format(new Date());
        return time + String.format(Locale.US, "%04d", RANDOM.nextInt(10000));
    }
}
