package com.ms.smart.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.ms.smart.AppRunner;
import com.ms.smart.R;
import com.ms.smart.fragment.DealResultFragment;
import com.ms.smart.wallet.Session;
import com.ms.smart.activity.NoCardPayActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import cn.jpush.android.api.JPushInterface;

/** The amount, the pay channels of the stand-in server, then the card choice of the channel. */
@RunWith(RobolectricTestRunner.class)
public class CollectPaymentJobTest {

    @After
    public void close() {
        Session.close();
    }

    @Test
    public void channelTakesTheAmountToTheCardChoice() {
        PaySession.login();
        NoCardPayActivity a = PaySession.open(NoCardPayActivity.class, new Intent());
        View channel = PaySession.screen(a, NoCardPayActivity.TAG_Channel);
        assertTrue(PaySession.texts(channel).toString(), PaySession.texts(channel).contains("快捷支付(储蓄卡)"));

        PaySession.type(channel, R.id.edt_amount, "100");
        PaySession.tapRow(a, channel, R.id.recycleview, 0);

        View cards = PaySession.screen(a, NoCardPayActivity.TAG_YLZF_ORDER);
        assertTrue(PaySession.texts(cards).toString(), PaySession.texts(cards).contains("添加银行卡"));
    }

    @Test
    public void channelWithoutAmountIsRefused() {
        PaySession.login();
        NoCardPayActivity a = PaySession.open(NoCardPayActivity.class, new Intent());
        View channel = PaySession.screen(a, NoCardPayActivity.TAG_Channel);

        PaySession.tapRow(a, channel, R.id.recycleview, 0);

        assertEquals("金额不能为空", ShadowToast.getTextOfLatestToast());
        assertNull(a.getSupportFragmentManager().findFragmentByTag(NoCardPayActivity.TAG_YLZF_ORDER));
    }

    /** The QR code screen that a third-party channel opens (UpCommitFragment.showWxPay) takes the pushed payment result. */
    @Test
    public void qrCodeScreenShowsThePushedResult() {
        NoCardPayActivity a = qrCodeScreenPushed("P8100001", "1");
        AppRunner.settle(a);

        assertTrue(a.getSupportFragmentManager().findFragmentByTag(NoCardPayActivity.TAG_TDCODE_SHOW) instanceof DealResultFragment);
        View result = PaySession.screen(a, NoCardPayActivity.TAG_TDCODE_SHOW);
        assertTrue(PaySession.texts(result).toString(), PaySession.texts(result).contains("P8100001"));
    }

    /** A failed payment's result shows the marketing entry; a tap on it before the ad rows have come back does nothing. */
    @Test
    public void marketingEntryTappedBeforeTheAdRowsArrive() {
        NoCardPayActivity a = qrCodeScreenPushed("P8100002", "0");
        // one main-looper task at a time, up to the result screen: its ad request is still out
        for (int i = 0; i < 50 && !(a.getSupportFragmentManager().findFragmentByTag(NoCardPayActivity.TAG_TDCODE_SHOW) instanceof DealResultFragment); i++) {
            shadowOf(Looper.getMainLooper()).runOneTask();
        }
        View hot = PaySession.screen(a, NoCardPayActivity.TAG_TDCODE_SHOW).findViewById(R.id.ll_hint_hot);
        assertEquals(View.VISIBLE, hot.getVisibility());

        PaySession.click(a, hot);

        assertTrue(PaySession.texts(PaySession.screen(a, NoCardPayActivity.TAG_TDCODE_SHOW)).contains("交易失败"));
    }

    /** Opens the QR code screen for the order and sends its payment result (PaymentStatus) by push. */
    private static NoCardPayActivity qrCodeScreenPushed(String order, String status) {
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        PaySession.login();
        Intent qr = new Intent().putExtra("EXTRA_TYPE", 2).putExtra("EXTRA_AMOUNT", 10000L)
                .putExtra("TDCODE_URL", "http://h5.example/pay/" + order).putExtra("IMG_URL", "http://static.example/channel.png");
        NoCardPayActivity a = PaySession.open(NoCardPayActivity.class, qr);

        Intent push = new Intent(JPushInterface.ACTION_MESSAGE_RECEIVED)
                .putExtra(JPushInterface.EXTRA_CONTENT_TYPE, "PaymentResults")
                .putExtra(JPushInterface.EXTRA_EXTRA, "{\"OrderNumber\":\"" + order + "\",\"PushTarget\":\"" + PaySession.PHONE + "\",\"PaymentStatus\":\"" + status + "\"}");
        RuntimeEnvironment.getApplication().sendBroadcast(push);
        return a;
    }
}
