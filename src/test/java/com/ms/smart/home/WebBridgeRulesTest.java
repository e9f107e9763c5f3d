/*
 * Checks the app's H5 containers and their JavaScript bridges. A pushed announcement stored in
 * DataContext and an EventBus JumpCustomEvent make MainActivity start CreditLoanActivity on the
 * pushed address. That page then sets its title, takes a camera photo through its file chooser and
 * closes itself. CxWebActivity maps jumpNativePageWithID page IDs to native screens with their
 * extras. LoadWebviewActivity is checked for agreement titles, session data on other pages,
 * closeWeb through the ryfApp interface, and a back method that a new page start discards.
 */
package com.ms.smart.home;

import android.content.Intent;
import android.view.View;

import com.ms.smart.activity.CxWebActivity;
import com.ms.smart.R;
import com.ms.smart.activity.EwmRequestActivity;
import com.ms.smart.activity.LoadWebviewActivity;
import com.ms.smart.activity.MainActivity;
import com.ms.smart.context.DataContext;
import com.ms.smart.event.JumpCustomEvent;
import com.ms.smart.account.Screens;
import com.ms.smart.pay.PublickCounterActivity;
import com.ms.smart.view.webview.CreditLoanActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The H5 pages' rules: a pushed announcement opens its page in CreditLoanActivity (ryfApp bridge, its camera through the FileProvider); a page's native page IDs open the app's screens; LoadWebviewActivity's pages. */
@RunWith(RobolectricTestRunner.class)
public class WebBridgeRulesTest {

    @Test
    public void pushedAnnouncementOpensPage() throws Exception {
        MainActivity main = Home.main();
        // extras is itself a JSON string nested in the JSON, hence the doubled escapes. The test
        // expects OpenType "1" with AndroidOpenAddress to open that address in a web page.
        DataContext.getInstance().setJpushInfo("{\"content\":\"新活动\",\"content_type\":\"Announcement\",\"extras\":"
                + "\"{\\\"OpenType\\\":\\\"1\\\",\\\"AndroidOpenAddress\\\":\\\"http://h5.example:6001/app/activity.html\\\"}\"}");
        EventBus.getDefault().post(new JumpCustomEvent());
        // The event is handled on the main looper, so it is idled before the started queue is
        // read.
        Screens.idle();
        Intent started = Screens.nextStarted();
        assertEquals(CreditLoanActivity.class.getName(), started.getComponent().getClassName());

        CreditLoanActivity page = Screens.open(CreditLoanActivity.class, started);
        View root = page.getWindow().getDecorView();
        // The pushed address is not loaded as is: "?data=" and the session's data are appended to
        // it.
        assertTrue(Home.page(root).getUrl(), Home.page(root).getUrl().startsWith("http://h5.example:6001/app/activity.html?data="));
        Home.ryfApp(root, "setAppNavigationBar", "{\"title\":\"新活动\"}");
        assertTrue(Screens.texts(page).toString(), Screens.texts(page).contains("新活动"));
        // The permission is granted to the application beforehand, so the chooser goes to its
        // camera option without a permission prompt.
        shadowOf(page.getApplication()).grantPermissions(android.Manifest.permission.CAMERA);
        java.util.List<android.net.Uri[]> answers = new java.util.ArrayList<>();
        // The chooser is called directly on the page's WebChromeClient; each Uri[] the page
        // answers with is appended to answers.
        shadowOf(Home.page(root)).getWebChromeClient().onShowFileChooser(Home.page(root), answers::add, null);
        Screens.clickDialogText("拍照"); // the camera writes to a file that the app's FileProvider shares
        Intent camera = Screens.nextStarted();
        android.net.Uri photo = camera.getParcelableExtra(android.provider.MediaStore.EXTRA_OUTPUT);
        // EXTRA_OUTPUT must be a content URI under the app's FileProvider authority, not a file:
        // path.
        assertTrue(String.valueOf(photo), String.valueOf(photo).startsWith("content://com.ryfms.smart.fileprovider/"));
        shadowOf(page).receiveResult(camera, android.app.Activity.RESULT_OK, new Intent()); // an answer without data: the photo is the file
        // Exactly one answer must arrive, holding just the photo URI that was given to the camera.
        assertTrue(answers.size() == 1 && java.util.Arrays.equals(new android.net.Uri[] {photo}, answers.get(0)));
        Home.ryfApp(root, "closeWeb");
        assertTrue(page.isFinishing());
        // closeWeb finishes only the web page; the MainActivity below it stays.
        assertTrue(!main.isFinishing());
    }

    @Test
    public void nativePageIdsOpenScreens() {
        Screens.login(Screens.PHONE, Screens.PASSWORD);
        CxWebActivity web = Screens.open(CxWebActivity.class, new Intent().putExtra("title", "商户服务")
                .putExtra("info", "http://h5.example:6001/app/index.html?data="));
        View root = web.getWindow().getDecorView();
        for (String asked : new String[] {"35000", "8800"}) { // the counter's order is of the amount the page asks
            // The extras value is a JSON string, and the check below expects it passed through
            // unescaped as TAG_PARAM.
            Home.bridge(root, "jumpNativePageWithID", "{\"pageID\":\"checkoutCounter\",\"extras\":\"{\\\"trancash\\\":\\\"" + asked + "\\\"}\"}");
            Intent counter = Screens.nextStarted();
            assertEquals(PublickCounterActivity.class.getName(), counter.getComponent().getClassName());
            assertEquals("{\"trancash\":\"" + asked + "\"}", counter.getStringExtra("TAG_PARAM"));
            PublickCounterActivity order = Screens.open(PublickCounterActivity.class, counter);
            // asked is an amount in cents, and the counter shows it in yuan. Worked: 35000 / 100 =
            // 350, giving "350.00元", and 8800 gives "88.00元". Both are multiples of 100, so the
            // integer division loses nothing.
            assertTrue(Screens.texts(order).toString(), Screens.texts(order).contains(Long.parseLong(asked) / 100 + ".00元"));
        }
        Home.bridge(root, "jumpNativePageWithID", "{\"pageID\":\"merchant\",\"extras\":\"{\\\"merchantType\\\":\\\"2\\\"}\"}");
        Intent merchant = Screens.nextStarted();
        assertEquals(EwmRequestActivity.class.getName(), merchant.getComponent().getClassName());
        // The merchant page ID opens EwmRequestActivity, and merchantType "2" arrives as TAG_TYPE.
        assertEquals("2", merchant.getStringExtra("TAG_TYPE"));
    }

    /** LoadWebviewActivity: an agreement loads as given under its own title; any other page gets the session's data; the page closes it. */
    @Test
    public void loadWebviewPages() throws Exception {
        LoadWebviewActivity agreement = Screens.open(LoadWebviewActivity.class, new Intent()
                .putExtra(LoadWebviewActivity.EXTRA_LOAD_URL, "http://agreement.example/network.html")
                .putExtra(LoadWebviewActivity.EXTRA_TITLE, "TYPE_NETWORK_PTC"));
        // The title extra "TYPE_NETWORK_PTC" is a key: the screen shows the title "入网协议" for it
        // and loads the address with nothing appended.
        assertTrue(Screens.texts(agreement).toString(), Screens.texts(agreement).contains("入网协议"));
        android.webkit.WebView page = agreement.findViewById(R.id.ranking_webview);
        assertEquals("http://agreement.example/network.html", shadowOf(page).getLastLoadedUrl());

        LoadWebviewActivity other = Screens.open(LoadWebviewActivity.class, new Intent()
                .putExtra(LoadWebviewActivity.EXTRA_LOAD_URL, "http://h5.example:6001/app/result.html")
                .putExtra(LoadWebviewActivity.EXTRA_TITLE, "收款结果"));
        android.webkit.WebView otherPage = other.findViewById(R.id.ranking_webview);
        String url = shadowOf(otherPage).getLastLoadedUrl();
        assertTrue(url, url.startsWith("http://h5.example:6001/app/result.html?data=") && url.length() > 45);
        assertTrue(Screens.texts(other).contains("收款结果"));
        // The interface is fetched by its registered name "ryfApp" and called by reflection, since
        // its class is not referenced by type here.
        Object js = shadowOf(otherPage).getJavascriptInterface("ryfApp");
        js.getClass().getMethod("closeWeb").invoke(js);
        // Lets anything closeWeb posted to the main looper run before finishing is checked.
        Screens.idle();
        assertTrue(other.isFinishing());
    }

    /** LoadWebviewActivity: the back method that a page set ends with it, so on the next page the back arrow leaves. */
    @Test
    public void loadWebviewBackLeavesTheNextPage() throws Exception {
        LoadWebviewActivity web = Screens.open(LoadWebviewActivity.class, new Intent()
                .putExtra(LoadWebviewActivity.EXTRA_LOAD_URL, "http://h5.example:6001/app/result.html")
                .putExtra(LoadWebviewActivity.EXTRA_TITLE, "收款结果"));
        android.webkit.WebView page = web.findViewById(R.id.ranking_webview);
        Object js = shadowOf(page).getJavascriptInterface("ryfApp");
        // This sets a back method for the page; the page start below, on another address, must
        // clear it.
        js.getClass().getMethod("setAppNavigationBar", String.class).invoke(js, "{\"webBackMethod\":\"backToList\"}");
        Screens.idle();
        shadowOf(page).getWebViewClient().onPageStarted(page, "http://h5.example:6001/app/index.html", null);
        // With the back method cleared, the arrow finishes the activity instead of calling the
        // page.
        Screens.click(web, R.id.iv_back);
        assertTrue(web.isFinishing());
    }
}
