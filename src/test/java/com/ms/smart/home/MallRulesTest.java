package com.ms.smart.home;

import android.view.View;

import com.ms.smart.R;
import com.ms.smart.activity.NewShopActivity;
import com.ms.smart.activity.cashier.CashierActivity;
import com.ms.smart.account.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** The mall's rules: the server refuses an order without amount; the cashier wants a pay type and enough balance. */
@RunWith(RobolectricTestRunner.class)
public class MallRulesTest {

    private static String checkout(String cents) {
        return MallTest.CHECKOUT.replace("5000", cents);
    }

    @Test
    public void refusesUnpayableOrders() {
        NewShopActivity shop = MallTest.openMall(Home.main());
        View root = shop.getWindow().getDecorView();
        Home.bridge(root, "jumpNativePageWithID", checkout("0"));
        Screens.assertToast("订单金额有误");
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        Home.bridge(root, "jumpNativePageWithID", checkout("30000"));
        CashierActivity cashier = Screens.open(CashierActivity.class, Screens.nextStarted());
        Screens.click(cashier, R.id.tvSubmit);
        Screens.assertToast("请选择支付方式");
        Home.clickText(cashier, "余额支付(剩余¥200.00)");
        Screens.click(cashier, R.id.tvSubmit);
        Screens.assertToast("您的账户余额不足，无法完成支付");
        assertFalse(cashier.isFinishing());
        assertEquals(CashierActivity.class, cashier.getClass());
    }
}
