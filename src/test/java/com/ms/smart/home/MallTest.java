/*
 * Walks a mall purchase end to end. It opens the H5 mall from the Home tab's 积分商城 entry, simulates
 * the page calling jumpNativePageWithID with the checkout payload, and pays 50.00 from the balance
 * in the cashier. The result must go back to the page and show in the Me tab's balance. openMall
 * and CHECKOUT are shared with MallRulesTest, which changes the amount.
 */
package com.ms.smart.home;

import android.content.Intent;
import android.view.View;

import com.ms.smart.R;
import com.ms.smart.activity.MainActivity;
import com.ms.smart.activity.NewShopActivity;
import com.ms.smart.activity.cashier.CashierActivity;
import com.ms.smart.account.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Home > mall menu opens the H5 mall; its checkout opens the cashier, which pays the order from the balance. */
@RunWith(RobolectricTestRunner.class)
public class MallTest {
    /**
     * trancash 5000 shows as ¥50.00 in the cashier, so the amount is in cents. MallRulesTest
     * replaces "5000" in this string, so that text must occur only in trancash.
     */
    static final String CHECKOUT = "{\"pageID\":\"checkoutCounter\",\"extras\":{\"trancash\":\"5000\","
            + "\"param\":{\"goodsList\":[{\"buyCount\":1,\"paymentType\":\"1\",\"productId\":7,\"specsId\":1}]}}}";

    /** Taps the Home menu's 积分商城 with activity checks on (from here an undeclared screen fails) and opens the mall page. */
    static NewShopActivity openMall(MainActivity main) {
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        Home.clickText(main, "积分商城");
        Intent started = Screens.nextStarted();
        assertEquals(NewShopActivity.class.getName(), started.getComponent().getClassName());
        return Screens.open(NewShopActivity.class, started);
    }

    @Test
    public void paysOrderFromBalance() {
        MainActivity main = Home.main();
        NewShopActivity shop = openMall(main);
        View root = shop.getWindow().getDecorView();
        com.tencent.smtt.sdk.WebView x5 = (com.tencent.smtt.sdk.WebView) Home.page(root).getParent();
        x5.getWebViewClient().onPageFinished(x5, x5.getUrl()); // the page has loaded: the bridge is up
        // The mall address carries its start data in a data query parameter.
        assertTrue(Home.page(root).getUrl(), Home.page(root).getUrl().startsWith("http://h5.example:6001/mall/index.html?data="));

        Home.bridge(root, "jumpNativePageWithID", CHECKOUT);
        Intent cashierIntent = Screens.nextStarted();
        assertEquals(CashierActivity.class.getName(), cashierIntent.getComponent().getClassName());
        CashierActivity cashier = Screens.open(CashierActivity.class, cashierIntent);
        // The cashier shows the ¥50.00 order and the ¥200.00 balance it can be paid from.
        assertTrue(Screens.texts(cashier).toString(), Screens.texts(cashier).containsAll(java.util.List.of("¥50.00", "余额支付(剩余¥200.00)")));

        Home.clickText(cashier, "余额支付(剩余¥200.00)");
        Screens.click(cashier, R.id.tvSubmit);
        assertTrue(Screens.dialogTexts().toString(), Screens.dialogTexts().contains("支付成功，请前往订单页面进行查看该订单信息"));
        Screens.clickDialogText("确定");
        assertTrue(cashier.isFinishing());
        // After the success dialog closes, the payment result goes back to the page as evaluated
        // JavaScript naming checkoutCounterPaymentResult with a PaymentStatus.
        String js = shadowOf(Home.page(root)).getLastEvaluatedJavascript();
        assertTrue(js, js.contains("checkoutCounterPaymentResult") && js.contains("PaymentStatus"));
        Screens.click(main, R.id.rb_tab_user);
        // Paying 50.00 lowers the Me tab's summed balance from ¥700.00, as MeTabTest sees it
        // untouched, to ¥650.00.
        assertTrue(Screens.texts(main).toString(), Screens.texts(main).contains("¥650.00"));
    }
}
