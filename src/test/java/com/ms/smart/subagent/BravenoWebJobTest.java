/*
 * Opens the agent home's 惠赚钱 entry, which lands on BravenoWebViewActivity, and drives the SDK's
 * JavaScript bridge as its page would. The require helper looks up the object registered as
 * __JSBridge__ on the WebView and calls its require(function, args) by reflection. The tests check
 * several things: the loaded URL carries a token, and getClientInfo answers the activity's token.
 * back with no callback name finishes the page. Device info reports the SIM country and splits the
 * operator code once a location fix arrives. The file chooser hands the page a picture without
 * altering the album file. Each test opens a fresh home through Agent.
 */
package com.ms.smart.subagent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.location.Location;
import android.content.Intent;
import android.location.LocationManager;
import android.net.Uri;
import android.telephony.TelephonyManager;
import android.webkit.WebView;

import com.braveno.sdk.BravenoWebViewActivity;
import com.ms.smart.AppRunner;
import com.ms.smart.R;
import com.ms.smart.account.Screens;
import com.ms.smart.agent.Agent;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The agent home's loan entry opens the braveno web SDK's page with the encrypted token; the
 * page's getClientInfo call through the SDK's bridge answers that token. (No H5 site here: the
 * page's own call is made as the page would make it.) The home is read on a phone's screen, 360x640 dp.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class BravenoWebJobTest {

    @Test
    public void loanPageGetsTheTokenThroughTheBridge() throws Exception {
        BravenoWebViewActivity web = Agent.open(Agent.home(), "惠赚钱");
        WebView view = web.findViewById(R.id.braveno_web_view);
        String url = shadowOf(view).getLastLoadedUrl();
        // The prefix is 33 characters, so a length above 40 means the token has at least 8
        // characters.
        assertTrue(url, url.startsWith("https://api.wealthzone.cn/?token=") && url.length() > 40);

        // getClientInfo returns its JSON directly from require, so the answer is read from the
        // return value, not from the cb callback.
        JSONObject info = new JSONObject((String) require(view, "getClientInfo", "{\"callbackName\":\"cb\"}"));
        assertEquals(web.getTpfToken(), info.getString("tpfToken"));
        assertEquals("1", info.getString("fromSDK"));
    }

    @Test
    public void pageBackWithoutCallbackNameClosesThePage() throws Exception {
        BravenoWebViewActivity web = Agent.open(Agent.home(), "惠赚钱");
        // The arguments carry no callbackName, and the bridge then finishes the activity.
        require(web.findViewById(R.id.braveno_web_view), "back", "{}");
        assertTrue(web.isFinishing());
    }

    @Test
    public void deviceInfoGivesTheSimCountryAndSplitsTheOperatorCode() throws Exception {
        BravenoWebViewActivity web = Agent.open(Agent.home(), "惠赚钱");
        // The permission is granted before the bridge call so the SIM values set below can be
        // read.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        TelephonyManager tm = (TelephonyManager) web.getSystemService(Context.TELEPHONY_SERVICE);
        // The asserts below expect "46001" split into its first three digits "460" and the rest
        // "01".
        shadowOf(tm).setSimOperator("46001");
        shadowOf(tm).setSimCountryIso("cn");
        WebView view = web.findViewById(R.id.braveno_web_view);
        // The answer is not returned here. The bridge waits for a location, so the test idles,
        // simulates a network fix and idles again before reading the WebView.
        require(view, "getCoordinateAndDeviceInfo", "{\"callbackName\":\"cb\"}");
        AppRunner.idle();
        Location fix = new Location(LocationManager.NETWORK_PROVIDER);
        fix.setLatitude(31.23);
        fix.setLongitude(121.47);
        LocationManager lm = (LocationManager) web.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(lm).simulateLocation(fix);
        AppRunner.idle();

        // the page's callback: javascript:(function(){... o.call(t,{"success":"1","data":{...}});}})()
        String js = shadowOf(view).getLastLoadedUrl();
        // The callback arrives as a javascript: URL. The JSON sits between "o.call(t," (9
        // characters, hence +9) and the last ");}})()".
        JSONObject info = new JSONObject(js.substring(js.indexOf("o.call(t,") + 9, js.lastIndexOf(");}})()")));
        assertEquals("1", info.getString("success"));
        JSONObject data = info.getJSONObject("data");
        assertEquals("cn", data.getString("belongCountryCode"));
        assertEquals("460", data.getString("carrierMobileCountryCode"));
        assertEquals("01", data.getString("carrierMobileNetworkCode"));
    }

    @Test
    public void fileInputGetsThePictureChosenFromTheAlbum() throws Exception {
        BravenoWebViewActivity web = Agent.open(Agent.home(), "惠赚钱");
        WebView view = web.findViewById(R.id.braveno_web_view);
        // The storage is marked mounted, as on a phone, before the chooser runs.
        org.robolectric.shadows.ShadowEnvironment.setExternalStorageState(android.os.Environment.MEDIA_MOUNTED); // a phone's storage
        java.util.List<Uri[]> answers = new java.util.ArrayList<>();
        // answers::add acts as the chooser's ValueCallback and collects each Uri[] delivered, so
        // the test can count the answers.
        shadowOf(view).getWebChromeClient().onShowFileChooser(view, answers::add, null);
        // An activity is registered for the image pick intent so that 从相册选择 has a handler to
        // start.
        Screens.installApp(new Intent(Intent.ACTION_PICK)
                .setDataAndType(android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*"), "gallery");
        Screens.clickDialogText("从相册选择");
        Intent pick = shadowOf(web).getNextStartedActivity();
        java.io.File picture = java.io.File.createTempFile("album", ".jpg");
        // Headless mode lets ImageIO encode the JPEG without a display.
        System.setProperty("java.awt.headless", "true");
        // A blank 1280x720 JPEG stands as the album picture. Its bytes are read before the result
        // so the album file can be compared afterwards.
        javax.imageio.ImageIO.write(new java.awt.image.BufferedImage(1280, 720, java.awt.image.BufferedImage.TYPE_INT_RGB), "jpg", picture);
        byte[] original = java.nio.file.Files.readAllBytes(picture.toPath());
        // The pick result is delivered as though the gallery returned the picture's file Uri.
        shadowOf(web).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        assertEquals(1, answers.size());
        // The single answer's first Uri must point to an existing file for the page to upload.
        assertTrue(new java.io.File(answers.get(0)[0].getPath()).isFile()); // the page gets a picture to upload
        org.junit.Assert.assertArrayEquals(original, java.nio.file.Files.readAllBytes(picture.toPath())); // the album's stays as it was
    }

    /** The page's call through the SDK's bridge, as the page makes it. */
    private static Object require(WebView view, String function, String args) throws Exception {
        // getJavascriptInterface gives the object registered under that name. If it is null,
        // getClass below throws.
        Object bridge = shadowOf(view).getJavascriptInterface("__JSBridge__");
        java.lang.reflect.Method require = bridge.getClass().getMethod("require", String.class, String.class);
        // setAccessible lets the reflective call go through even when the bridge's class is not
        // public.
        require.setAccessible(true);
        // Returns whatever require returns. An exception inside it arrives wrapped in
        // InvocationTargetException.
        return require.invoke(bridge, function, args);
    }
}
