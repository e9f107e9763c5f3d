package com.ms.smart.util;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 手机号归属地: sends the SOAP request read from the template (its "$mobile" replaced by the
 * number) to the mobile code web service and returns the text of its result element.
 */
public class MobileInfoUtil {
    private static final String SERVICE_URL = "http://webservice.webxml.com.cn/WebServices/MobileCodeWS.asmx";
    private static final String RESULT_TAG = "getMobileCodeInfoResult";

    public static String getMobileAddress(InputStream template, String mobile) throws IOException {
        String soap = read(template).replace("$mobile", mobile);
        HttpURLConnection conn = (HttpURLConnection) new URL(SERVICE_URL).openConnection();
        conn.setConnectTimeout(5000);
        conn.setReadTimeout(5000);
        conn.setDoOutput(true);
        conn.setRequestMethod("POST");
        conn.setRequestProperty("Content-Type", "application/soap+xml; charset=utf-8");
        byte[] body = soap.getBytes("UTF-8");
        conn.setRequestProperty("Content-Length", String.valueOf(body.length));
        try {
            OutputStream out = conn.getOutputStream();
            try {
                out.write(body);
            } finally {
                out.close();
            }
            if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new IOException("HTTP " + conn.getResponseCode());
            }
            String reply = read(conn.getInputStream());
            int start = reply.indexOf("<" + RESULT_TAG + ">");
            int end = reply.indexOf("</" + RESULT_TAG + ">");
            if (start < 0 || end < start) {
                throw new IOException("no " + RESULT_TAG);
            }
            return reply.substring(start + RESULT_TAG.length() + 2, end);
        } finally {
            conn.disconnect();
        }
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[1024];
        int len;
        while ((len = in.read(buffer)) != -1) {
            out.write(buffer, 0, len);
        }
        in.close();
        return out.toString("UTF-8");
    }
}
