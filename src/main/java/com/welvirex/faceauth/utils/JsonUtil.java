package com.welvirex.faceauth.utils;

import com.google.gson.Gson;

/** JSON of the service's request and reply beans. */
public class JsonUtil {
    private static final Gson GSON = new Gson();

    public static String toJson(Object bean) {
        return GSON.toJson(bean);
    }

    public static <T> T parse(String json, Class<T> type) {
        return GSON.fromJson(json, type);
    }
}
