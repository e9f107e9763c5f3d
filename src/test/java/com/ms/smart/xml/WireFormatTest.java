/*
 * Talks to the StandInServer over OkHttp with requests built by call: an XML of the fields, an MD5
 * PACKAGEMAC over that XML and the token, and AES over the whole. Replies are decrypted and parsed
 * into a map that also keeps the raw XML under "result". The tests cover login and its token, a
 * wrong password, the SMS code check before registering, and reading menu rows as beans.
 */
package com.ms.smart.xml;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Application;

import com.ms.smart.bean.PagerMenuBean;
import com.ms.smart.util.AES;
import com.ms.smart.util.CryptUtils;
import com.ms.smart.util.OkHttpUtils;
import com.ms.smart.util.XmlHelper;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.Request;
import okhttp3.Response;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import stubserver.StandInServer;

/**
 * Requests built as BaseProtocalV2 builds them (CreateXML, PACKAGEMAC, AES) go to the stand-in
 * server; its replies are read back with AES and XmlParser. A plain Application: these classes
 * need none of the app's start-up.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WireFormatTest {

    private static final String PHONE = "13800000001";

    @BeforeClass
    public static void startServer() {
        StandInServer.ensureStarted();
    }

    /** BaseProtocalV2.executeRequest's steps; token null for the codes it sends without one. */
    private static Map<String, String> call(String code, String token, String... pairs) throws Exception {
        // TRANCODE goes in first and the pairs follow in argument order, because the LinkedHashMap
        // keeps insertion order for both the MAC and the sent XML; pairs are read two at a time,
        // so an odd count throws.
        LinkedHashMap<String, String> map = new LinkedHashMap<>();
        map.put("TRANCODE", code);
        for (int i = 0; i < pairs.length; i += 2) {
            map.put(pairs[i], pairs[i + 1]);
        }
        // The MAC covers the field XML plus a TOKEN element when a token is given; PACKAGEMAC is
        // added to the map only after the digest, so it is sent but is not part of its own input.
        String srcXml = CreateXML.createXml(map) + (token == null ? "" : "<TOKEN>" + token + "</TOKEN>");
        map.put("PACKAGEMAC", CryptUtils.encryptToMD5(srcXml));
        // The AES key is the MD5 of a fixed seed, and the same key serves both request and reply.
        String key = CryptUtils.encryptToMD5("AES_KEY_SEED");
        Request request = new Request.Builder()
                .url("http://app-server.example:8906/Mpay_mng/" + code + ".tranm")
                .post(new FormBody.Builder().addEncoded("requestParam", AES.encryptString(CreateXML.create(map), key)).build())
                .build();
        // try-with-resources closes the response once its body has been read.
        try (Response response = OkHttpUtils.getInstance().getOkHttpClient().newCall(request).execute()) {
            String xml = AES.decryptString(response.body().string(), key);
            Map<String, String> reply = XmlParser.parseMap(xml);
            // The raw reply is kept under "result" for callers that parse lists from it, as
            // menuRowsReadAsBeans does.
            reply.put("result", xml);
            return reply;
        }
    }

    @Test
    public void loginGivesTokenThatSignsLaterRequests() throws Exception {
        Map<String, String> login = call("199002", null, "PHONENUMBER", PHONE, "PASSWORD", "abc12345");
        assertEquals("00", login.get("RSPCOD"));
        assertEquals("M100001", login.get("MERCID"));

        Map<String, String> notice = call("notifyMsg", login.get("APPTOKEN"), "PHONENUMBER", PHONE);
        assertEquals("00", notice.get("RSPCOD"));
        assertEquals("0", notice.get("REFID"));
        // A token the server did not issue is refused with 998.
        assertEquals("998", call("notifyMsg", "12345", "PHONENUMBER", PHONE).get("RSPCOD"));
    }

    @Test
    public void wrongPasswordIsRefused() throws Exception {
        Map<String, String> login = call("199002", null, "PHONENUMBER", PHONE, "PASSWORD", "wrong1");
        assertEquals("96", login.get("RSPCOD"));
        assertEquals("密码错误", login.get("RSPMSG"));
    }

    @Test
    public void smsCodeIsCheckedBeforeRegistering() throws Exception {
        String phone = "13900000002";
        assertEquals("00", call("199018", null, "PHONENUMBER", phone, "TOPHONENUMBER", phone, "TYPE", "100001").get("RSPCOD"));
        String code = "";
        // The code is taken from the server's log: the last line for this phone wins, and the code
        // is its text after the last space.
        for (String line : Files.readAllLines(stubserver.StandInServer.LOG.toPath(), StandardCharsets.UTF_8)) {
            if (line.startsWith("SMS to " + phone)) {
                code = line.substring(line.lastIndexOf(' ') + 1);
            }
        }

        // A code with an extra leading character is refused with 96 before the right code passes.
        assertEquals("96", call("199019", null, "PHONENUMBER", phone, "CHECKCODE", "x" + code).get("RSPCOD"));
        assertEquals("00", call("199019", null, "PHONENUMBER", phone, "CHECKCODE", code).get("RSPCOD"));
        assertEquals("00", call("199001", null, "PHONENUMBER", phone, "MSGCODE", code,
                "PASSWORD", "pass123", "CPASSWORD", "pass123").get("RSPCOD"));
        assertEquals("6", call("199002", null, "PHONENUMBER", phone, "PASSWORD", "pass123").get("STATUS"));
    }

    @Test
    public void menuRowsReadAsBeans() throws Exception {
        Map<String, String> reply = call("getAdvertisementMsg", null, "ADVERTISEMENTNAME", "getMineMenus");
        // The raw XML is read as PagerMenuBean rows from its TRANDETAIL elements.
        List<PagerMenuBean> menus = XmlHelper.getInstance().getList(PagerMenuBean.class, reply.get("result"), "TRANDETAIL");
        assertFalse(menus.isEmpty());
        for (PagerMenuBean menu : menus) {
            assertFalse(menu.getTitle().isEmpty());
            assertFalse(menu.getExpand().isEmpty());
        }
    }
}
