/*
 * Sends requests through one shared OkHttp client and returns the reply body as text. Every
 * sending method ends in post, which first passes the URL through resolve. Any address under
 * Constant.BASE_URL's host therefore goes to the configured server with its path kept. Calls block
 * until the reply arrives or a timeout passes, and a non-2xx status is raised as an IOException.
 */
package com.welvirex.faceauth.http;

import android.content.Context;

import com.welvirex.faceauth.Constant;
import com.welvirex.faceauth.bean.BaseBean;
import com.welvirex.faceauth.utils.JsonUtil;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Posts JSON to the service. The service's own address (Constant.BASE_URL's host) is replaced by
 * the setting "welvirex.server" (a system property), this machine by default.
 */
public class HttpUtil {
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    private static final HttpUtil INSTANCE = new HttpUtil();
    /**
     * Connecting may take 15 seconds and each read 30 seconds before the call fails with an
     * IOException.
     */
    private final OkHttpClient client = new OkHttpClient.Builder().connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS).build();

    public static HttpUtil getInstance() {
        return INSTANCE;
    }

    static String resolve(String url) {
        // The prefix runs through the first slash after the scheme. A URL with any other start
        // passes through unchanged, and a matching URL keeps everything after the prefix.
        String fixed = Constant.BASE_URL.substring(0, Constant.BASE_URL.indexOf('/', "http://".length()) + 1);
        if (!url.startsWith(fixed)) return url;
        return System.getProperty("welvirex.server", "http://127.0.0.1:8088/") + url.substring(fixed.length());
    }

    private String post(String url, RequestBody body) throws IOException {
        Request request = new Request.Builder().url(resolve(url)).post(body).build();
        // try-with-resources closes the response once the body has been read into a string.
        try (Response response = client.newCall(request).execute()) {
            if (!response.isSuccessful()) throw new IOException("HTTP " + response.code());
            return response.body().string();
        }
    }

    public String postJsonStr(String url, String json) throws IOException {
        return post(url, RequestBody.create(json, JSON));
    }

    public String postStr(String url, BaseBean bean) throws IOException {
        return postJsonStr(url, JsonUtil.toJson(bean));
    }

    public String postImgStr(String url, BaseBean bean) throws IOException {
        return postJsonStr(url, JsonUtil.toJson(bean));
    }

    /** Uploads filePath under fileField, with the signed bean as the "data" field. */
    public String requestServer(String url, String filePath, BaseBean bean, String fileField, Context context)
            throws IOException {
        File file = new File(filePath);
        // Builds a multipart form: the signed bean as JSON under data, then the file under
        // fileField, typed as JPEG whatever its contents.
        RequestBody body = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("data", JsonUtil.toJson(bean))
                .addFormDataPart(fileField, file.getName(), RequestBody.create(file, MediaType.parse("image/jpeg")))
                .build();
        return post(url, body);
    }
}
