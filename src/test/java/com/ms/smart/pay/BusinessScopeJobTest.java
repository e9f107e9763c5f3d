/*
 * Two flows driven through PaySession helpers, which open activities and find their fragment
 * screens by tag. In the first, BusinessListingsActivity is opened with an amount and an interface
 * type, and tapping a business closes it. A NoCardPayActivity opened afterwards for the UnionPay
 * QR type then shows that business on its channel screen. In the second, the Me tab leads through
 * the wallet to the coupon list, where using a coupon starts SimpleActivity on fragment 6. From
 * that screen the test checks the no-device dialog, the upgrade level page and the coupon list
 * closing on its no-coupon box.
 */
package com.ms.smart.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.ms.smart.activity.BusinessListingsActivity;
import com.ms.smart.activity.CouponActivity;
import com.ms.smart.activity.MainActivity;
import com.ms.smart.activity.NoCardPayActivity;
import com.ms.smart.activity.SimpleActivity;
import com.ms.smart.activity.UpgradeYsfActivity;
import com.ms.smart.activity.WalletMyActivity;
import com.ms.smart.R;
import com.ms.smart.store.StoreSession;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/**
 * The business scope list of the stand-in server, the one chosen is what the UnionPay QR
 * screen then shows as the shop; Me > 我的钱包 > 我的优惠券: a coupon leads to the choice of POS
 * channels, whose coupon screen closes on 不使用优惠券.
 */
@RunWith(RobolectricTestRunner.class)
public class BusinessScopeJobTest {

    /**
     * The QR intent carries only its type, so the business it shows must come from the choice made
     * in the earlier, separately opened activity.
     */
    @Test
    public void chosenBusinessIsTheShopOfTheQrScreen() {
        PaySession.login();
        // The listing is opened with amount 100 and interface type 3 as extras.
        Intent pick = new Intent().putExtra(BusinessListingsActivity.EXTRA_AMOUNT, "100")
                .putExtra(BusinessListingsActivity.EXTRA_INTERFACETYPE, "3");
        BusinessListingsActivity b = PaySession.open(BusinessListingsActivity.class, pick);
        View list = PaySession.screen(b, BusinessListingsActivity.TAG_BUSINESS_LISTINGS);
        assertTrue(PaySession.texts(list).toString(), PaySession.texts(list).contains("便利超市"));

        // The row at position 1 is tapped, and the QR screen later shows its business, 便利超市; the
        // tap also closes the list.
        PaySession.tapRow(b, list, R.id.recycleview, 1);
        assertTrue(b.isFinishing());

        Intent qr = new Intent().putExtra(NoCardPayActivity.EXTRA_TYPE, NoCardPayActivity.TYPE_YLSM);
        NoCardPayActivity a = PaySession.open(NoCardPayActivity.class, qr);
        View screen = PaySession.screen(a, NoCardPayActivity.TAG_Channel);
        assertTrue(PaySession.texts(screen).toString(), PaySession.texts(screen).contains("便利超市"));
    }

    @Test
    public void aCouponLeadsToTheChannelChoice() {
        // Robolectric checks each started activity against the manifest, so a screen that isn't
        // declared fails the test.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        // StoreSession.login returns the intent MainActivity is opened with, logged in as
        // PaySession.PHONE.
        MainActivity main = PaySession.open(MainActivity.class, StoreSession.login(PaySession.PHONE));
        PaySession.click(main, main.findViewById(R.id.rb_tab_user));
        StoreSession.tapText(main, main.findViewById(R.id.menuRecyclerView), "我的钱包");
        WalletMyActivity wallet = PaySession.open(WalletMyActivity.class, shadowOf(main).getNextStartedActivity());
        View walletScreen = PaySession.screen(wallet, WalletMyActivity.TAG_WALLET_MY);
        PaySession.click(wallet, walletScreen.findViewById(R.id.rl_my_coupons));

        CouponActivity coupons = PaySession.open(CouponActivity.class, shadowOf(wallet).getNextStartedActivity());
        View list = PaySession.screen(coupons, CouponActivity.TAG_COUPON);
        assertTrue(PaySession.texts(list).toString(), PaySession.texts(list).contains("刷卡手续费抵扣券"));
        PaySession.click(coupons, list.findViewById(R.id.btn_coupon_use));
        Intent channel = shadowOf(coupons).getNextStartedActivity();
        // The coupon's use button asks for SimpleActivity's fragment number 6 through the
        // EXTRA_FRAGMENT extra.
        assertEquals(6, channel.getIntExtra("EXTRA_FRAGMENT", 0));
        SimpleActivity a = PaySession.open(SimpleActivity.class, channel);
        View swipe = a.getWindow().getDecorView();
        assertTrue(PaySession.texts(swipe).contains("支付通道选择"));
        assertTrue(PaySession.texts(swipe).toString(), PaySession.texts(swipe).containsAll(List.of("刷卡收款", "闪付收款")));
        PaySession.tapRow(a, swipe, R.id.recycleview, 0); // chosen; this user has no device to swipe with
        // With no bound device, choosing the channel ends in this dialog rather than a swipe
        // screen.
        assertTrue(StoreSession.dialogTexts().toString(), StoreSession.dialogTexts().contains("您还没有绑定机具"));

        PaySession.click(a, swipe.findViewById(R.id.btn_upgrade));
        UpgradeYsfActivity up = PaySession.open(UpgradeYsfActivity.class, shadowOf(a).getNextStartedActivity());
        PaySession.click(up, up.findViewById(R.id.text_levels)); // the first level, this user's
        View levels = up.getWindow().getDecorView();
        assertTrue(PaySession.texts(levels).toString(), PaySession.texts(levels).contains("您已经是普通会员"));

        // Back on the channel screen, its coupon row opens a second coupon list for this payment.
        PaySession.click(a, swipe.findViewById(R.id.ll_coupon));
        CouponActivity swipeCoupons = PaySession.open(CouponActivity.class, shadowOf(a).getNextStartedActivity());
        PaySession.click(swipeCoupons, swipeCoupons.findViewById(R.id.checkBox)); // 不使用优惠券
        // Ticking the no-coupon box closes the list at once.
        assertTrue(swipeCoupons.isFinishing());
    }
}
