package com.ms.smart.upgrade;

import com.ms.smart.base.BaseProtocalV2;
import com.ms.smart.bean.RespBean;
import com.ms.smart.context.DataContext;
import com.ms.smart.util.SharedPrefsUtil;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import stubserver.StandInServer;

import static org.junit.Assert.assertEquals;

/** Sends the app's requests (BaseProtocalV2) and keeps the session as the login screen does. */
final class UpgradeSession {
    static final String PHONE = "13800000001";

    private UpgradeSession() {
    }

    /**
     * Pairs are read two at a time as name then value, so ("FLAG", "0") becomes FLAG=0, and an odd
     * count throws on the missing value. The LinkedHashMap keeps the fields in the order they were
     * given.
     */
    static RespBean call(String code, String... pairs) {
        // Runs on every call, so any test can send its first request without setting up the server
        // first.
        StandInServer.ensureStarted();
        Map<String, String> map = new LinkedHashMap<>();
        for (int i = 0; i < pairs.length; i += 2) {
            map.put(pairs[i], pairs[i + 1]);
        }
        return new BaseProtocalV2() {
            @Override
            protected Map<String, String> getSpecalMap() {
                return map;
            }

            @Override
            protected String setTrancode() {
                return code;
            }
        }.executeRequest();
    }

    /** Logs in as the app does: the token for later requests, the phone they carry. */
    static void login(String phone, String password) {
        RespBean bean = call("199002", "PHONENUMBER", phone, "PASSWORD", password);
        assertEquals(bean.getRespMsg(), "00", bean.getRespCode());
        DataContext.getInstance().setAppToken(bean.getMap().get("APPTOKEN"));
        SharedPrefsUtil.Companion.getInstance().putValue(SharedPrefsUtil.PHONE_NUMBER, phone);
    }

    /** Registers a user referred by referrer, with the SMS code that the stand-in server logs. */
    static void register(String phone, String referrer) throws Exception {
        assertEquals("00", call("199018", "PHONENUMBER", phone, "TYPE", "1").getRespCode());
        List<String> log = Files.readAllLines(stubserver.StandInServer.LOG.toPath(), StandardCharsets.UTF_8);
        String last = "";
        for (String line : log) {
            // The last matching line wins, so a later SMS to the same phone replaces an earlier
            // code; the code is the text after the line's final space.
            if (line.startsWith("SMS to " + phone)) {
                last = line.substring(line.lastIndexOf(' ') + 1);
            }
        }
        RespBean bean = call("199001", "PHONENUMBER", phone, "MSGCODE", last, "PASSWORD", "abc12345",
                "CPASSWORD", "abc12345", "REFERRERPHONENO", referrer);
        assertEquals(bean.getRespMsg(), "00", bean.getRespCode());
    }
}
