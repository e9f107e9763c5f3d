/*
 * Tests of the checkout counter reached from a web page. Session.fromMeMenu opens a CxWebActivity,
 * and Home.bridge calls its jumpNativePageWithID with pageID checkoutCounter and a trancash extra.
 * The PublickCounterActivity that starts shows the amount on its order-pay screen. The first test
 * goes on to OfflineActivity, where it checks the empty-proof toast and calls
 * OffLinePresenter.offLinePay directly with a URL that names no stored picture. It then prepares
 * two images with Onboard.card, picks them with StoreSession.pick and submits. The second test
 * checks how a numeric trancash is shown.
 */
package com.ms.smart.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.ms.smart.AppRunner;
import com.ms.smart.R;
import com.ms.smart.activity.CxWebActivity;
import com.ms.smart.activity.OfflineActivity;
import com.ms.smart.onboarding.Onboard;
import com.ms.smart.home.Home;
import com.ms.smart.store.StoreSession;
import com.ms.smart.wallet.Session;
import com.ms.smart.pay.PublickCounterActivity;
import com.ms.smart.presenter.OffLinePresenter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

/**
 * A page's checkoutCounter call opens the counter, which offers the offline transfer; its page
 * shows the company's account and asks for the proofs before it sends anything; the proofs picked
 * in the gallery are uploaded, then the transfer is submitted (offlinePay) with their URLs, and a
 * URL that names no stored picture is refused.
 */
@RunWith(RobolectricTestRunner.class)
public class CounterJobTest {

    /**
     * trancash is divided by 100 for display, so the string "9900" becomes 99.00元 on the counter.
     */
    @Test
    public void offlineTransferIsSubmittedWithItsProofs() throws Exception {
        CxWebActivity web = Session.fromMeMenu("关于我们", CxWebActivity.class);
        // extras is itself a JSON string nested inside the JSON argument, hence the doubly escaped
        // quotes.
        Home.bridge(web.getWindow().getDecorView(), "jumpNativePageWithID",
                "{\"pageID\":\"checkoutCounter\",\"extras\":\"{\\\"trancash\\\":\\\"9900\\\"}\"}");
        PublickCounterActivity a = PaySession.open(PublickCounterActivity.class, Shadows.shadowOf(web).getNextStartedActivity());
        View counter = PaySession.screen(a, PublickCounterActivity.TAG_ORDER_PAY);
        assertTrue(PaySession.texts(counter).toString(), PaySession.texts(counter).contains("对公转账"));
        assertTrue(PaySession.texts(counter).toString(), PaySession.texts(counter).contains("99.00元"));

        PaySession.tapRow(a, counter, R.id.recyclerview, 1); // row 0 is the list's refresh header
        OfflineActivity offline = PaySession.open(OfflineActivity.class, Shadows.shadowOf(a).getNextStartedActivity());
        View page = offline.getWindow().getDecorView();
        // The offline page shows the receiving account that the transfer goes to.
        assertTrue(PaySession.texts(page).toString(), PaySession.texts(page).contains("6222020200000000888"));

        PaySession.type(page, R.id.et_payName, "张三");
        PaySession.type(page, R.id.et_payAccount, "6222021234567890123");
        PaySession.click(offline, page.findViewById(R.id.tv_submit));
        // With name and account filled but no proof picked, submit stops at this toast.
        assertEquals("请选择上传的支付凭证", ShadowToast.getTextOfLatestToast());
        // offLinePay is called directly, past the page's own check, with a proof URL under this
        // phone's folder that names no uploaded picture.
        new OffLinePresenter(offline).offLinePay(offline.getIntent().getStringExtra("orderNum"), "张三", "6222021234567890123",
                "99.00", "http://upload-bucket.example/" + PaySession.PHONE + "/hrt/nothing.jpeg", "offlinePay");
        AppRunner.idle();
        // The refusal of that URL comes back as a toast starting with 转账凭证未上传.
        assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().startsWith("转账凭证未上传"));

        // card writes these images into the app's files dir, where the File objects passed to pick
        // below find them.
        Onboard.card(offline, "proof.jpg", "转账凭证 99.00元", "收款账号 6222020200000000888");
        Onboard.card(offline, "receipt.jpg", "回单 99.00元");
        RecyclerView proofs = page.findViewById(R.id.recyclerView);
        // Each proof slot has its own add button: slot 0 takes proof.jpg and slot 1 takes
        // receipt.jpg.
        StoreSession.pick(offline, proofs.getChildAt(0).findViewById(R.id.iv_add), new File(offline.getFilesDir(), "proof.jpg"));
        StoreSession.pick(offline, proofs.getChildAt(1).findViewById(R.id.iv_add), new File(offline.getFilesDir(), "receipt.jpg"));
        PaySession.click(offline, page.findViewById(R.id.tv_submit));
        // With both proofs picked, the submit goes through and ends in this confirmation dialog.
        assertTrue(StoreSession.dialogTexts().toString(), StoreSession.dialogTexts().contains("您的支付信息已提交，请留意订单信息"));
    }

    @Test
    public void aWholeNumberAmountOfThePageIsAsked() throws Exception {
        CxWebActivity web = Session.fromMeMenu("关于我们", CxWebActivity.class);
        Home.bridge(web.getWindow().getDecorView(), "jumpNativePageWithID",
                "{\"pageID\":\"checkoutCounter\",\"extras\":\"{\\\"trancash\\\":1000}\"}");
        PublickCounterActivity a = PaySession.open(PublickCounterActivity.class, Shadows.shadowOf(web).getNextStartedActivity());
        View counter = PaySession.screen(a, PublickCounterActivity.TAG_ORDER_PAY);
        assertTrue(PaySession.texts(counter).toString(), PaySession.texts(counter).contains("10.00元"));
    }
}
