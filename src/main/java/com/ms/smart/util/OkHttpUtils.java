package com.ms.smart.util;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

/**
 * The two HTTP clients of the protocol classes: the common one, and the one for the
 * transaction server, which may take longer to answer.
 */
public class OkHttpUtils {

    private static OkHttpUtils instance;

    private final OkHttpClient okHttpClient;
    private final OkHttpClient dealClient;

    private OkHttpUtils() {
        okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS)
                .build();
        dealClient = okHttpClient.newBuilder()
                .readTimeout(60, TimeUnit.SECONDS)
                .build();
    }

    public static synchronized OkHttpUtils getInstance() {
        if (instance == null) {
            instance = new OkHttpUtils();
        }
        return instance;
    }

    public OkHttpClient getOkHttpClient() {
        return okHttpClient;
    }

    public OkHttpClient getDealClient() {
        return dealClient;
    }
}
