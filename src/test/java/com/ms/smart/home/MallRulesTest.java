/*
 * Sends checkout calls to the mall page through its JsBridge with a changed amount, and checks the
 * server's and the cashier's refusals. It then plays the page's file input through the X5 chrome
 * client twice: once with the camera permission refused, once with it granted and the chooser
 * answered. Both tests start from MallTest.openMall, so activity checks are on throughout.
 */
package com.ms.smart.home;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;

import com.ms.smart.R;
import com.ms.smart.activity.NewShopActivity;
import com.ms.smart.activity.cashier.CashierActivity;
import com.ms.smart.account.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The mall's rules: the server refuses an order without amount; the cashier wants a pay type and enough balance. */
@RunWith(RobolectricTestRunner.class)
public class MallRulesTest {

    /**
     * Reuses MallTest's checkout payload with its trancash 5000 swapped. For example,
     * checkout("30000") asks for ¥300.00 against the ¥200.00 balance.
     */
    private static String checkout(String cents) {
        return MallTest.CHECKOUT.replace("5000", cents);
    }

    @Test
    public void refusesUnpayableOrders() {
        NewShopActivity shop = MallTest.openMall(Home.main());
        View root = shop.getWindow().getDecorView();
        // A zero amount is refused with a toast before any screen starts.
        Home.bridge(root, "jumpNativePageWithID", checkout("0"));
        Screens.assertToast("订单金额有误");
        // An empty started-activity queue shows that the refused order never reaches the cashier.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        Home.bridge(root, "jumpNativePageWithID", checkout("30000"));
        CashierActivity cashier = Screens.open(CashierActivity.class, Screens.nextStarted());
        Screens.click(cashier, R.id.tvSubmit);
        Screens.assertToast("请选择支付方式");
        // A submit with no pay type is refused first. After the balance is chosen, the 300.00
        // order is still over the 200.00 balance, so it is refused and the cashier stays open.
        Home.clickText(cashier, "余额支付(剩余¥200.00)");
        Screens.click(cashier, R.id.tvSubmit);
        Screens.assertToast("您的账户余额不足，无法完成支付");
        assertFalse(cashier.isFinishing());
        assertEquals(CashierActivity.class, cashier.getClass());
    }

    /** A page's file input: a refused camera answers it with nothing; a photo that the camera returns without data reaches it. */
    @Test
    public void fileInputGetsAnAnswer() {
        NewShopActivity shop = MallTest.openMall(Home.main());
        View root = shop.getWindow().getDecorView();
        Home.bridge(root, "setAppNavigationBar", null); // a call without data changes nothing
        Home.bridge(root, "setAppNavigationBar", "{\"title\":\"积分订单\"}");
        assertTrue(Screens.texts(shop).toString(), Screens.texts(shop).contains("积分订单"));

        Screens.installApp(shop.getPackageManager().buildRequestPermissionsIntent(new String[] {android.Manifest.permission.CAMERA}), "phone");
        Screens.installApp(new Intent(Intent.ACTION_CHOOSER), "phone");
        // The Android WebView's parent is the X5 WebView, whose chrome client receives the page's
        // file input.
        com.tencent.smtt.sdk.WebView x5 = (com.tencent.smtt.sdk.WebView) Home.page(root).getParent();
        java.util.List<Uri[]> answers = new java.util.ArrayList<>();
        // answers::add stands in for the page's callback, so every answer, null included, lands in
        // the list in call order.
        x5.getWebChromeClient().onShowFileChooser(x5, answers::add, null);
        Screens.idle();
        org.robolectric.shadows.ShadowActivity.PermissionsRequest asked = shadowOf(shop).getLastRequestedPermission();
        // The camera permission is not granted yet, so this first call asks for it. Answering
        // denied must still call back exactly once, with null, so the page's input is not left
        // waiting.
        shop.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[] {PackageManager.PERMISSION_DENIED});
        Screens.idle();
        assertEquals(1, answers.size());
        assertNull(answers.get(0));

        // With the permission granted, the second call starts the chooser directly instead of
        // asking.
        shadowOf(shop.getApplication()).grantPermissions(android.Manifest.permission.CAMERA);
        x5.getWebChromeClient().onShowFileChooser(x5, answers::add, null);
        Screens.idle();
        Intent chooser = Screens.nextStarted();
        // The camera intent is the first of the chooser's initial intents and carries the photo's
        // target Uri in EXTRA_OUTPUT.
        Intent camera = (Intent) chooser.getParcelableArrayExtra(Intent.EXTRA_INITIAL_INTENTS)[0];
        // The result comes back with an empty intent, as from a camera that wrote to EXTRA_OUTPUT
        // and returned no data. The answer must then be that output Uri.
        shadowOf(shop).receiveResult(chooser, Activity.RESULT_OK, new Intent());
        assertArrayEquals(new Uri[] {camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT)}, answers.get(1));
    }
}
