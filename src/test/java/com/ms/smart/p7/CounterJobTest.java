package com.ms.smart.p7;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.ms.smart.R;
import com.ms.smart.activity.OfflineActivity;
import com.ms.smart.onboarding.Onboard;
import com.ms.smart.p5.StoreSession;
import com.ms.smart.p9.Session;
import com.ms.smart.pay.PublickCounterActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

/**
 * C3: the counter of a shareholder upgrade (as VipActivity opens it) offers the offline transfer;
 * its page shows the company's account and asks for the proof before it sends anything; the proof
 * picked from the gallery is uploaded, then the transfer is submitted (offlinePay).
 */
@RunWith(RobolectricTestRunner.class)
public class CounterJobTest {

    @Test
    public void offlineTransferIsSubmittedWithItsProof() throws Exception {
        Session.login();
        Intent intent = new Intent().putExtra(PublickCounterActivity.TAG_PAYTYPE, "upgradeStockholder");
        PublickCounterActivity a = PaySession.open(PublickCounterActivity.class, intent);
        View counter = PaySession.screen(a, PublickCounterActivity.TAG_ORDER_PAY);
        assertTrue(PaySession.texts(counter).toString(), PaySession.texts(counter).contains("对公转账"));
        assertTrue(PaySession.texts(counter).toString(), PaySession.texts(counter).contains("99.00元"));

        PaySession.tapRow(a, counter, R.id.recyclerview, 1); // row 0 is the list's refresh header
        OfflineActivity offline = PaySession.open(OfflineActivity.class, Shadows.shadowOf(a).getNextStartedActivity());
        View page = offline.getWindow().getDecorView();
        assertTrue(PaySession.texts(page).toString(), PaySession.texts(page).contains("6222020200000000888"));

        PaySession.type(page, R.id.et_payName, "张三");
        PaySession.type(page, R.id.et_payAccount, "6222021234567890123");
        PaySession.click(offline, page.findViewById(R.id.tv_submit));
        assertEquals("请选择上传的支付凭证", ShadowToast.getTextOfLatestToast());

        Onboard.card(offline, "proof.jpg", "转账凭证 99.00元", "收款账号 6222020200000000888");
        RecyclerView proofs = page.findViewById(R.id.recyclerView);
        StoreSession.pick(offline, proofs.getChildAt(0).findViewById(R.id.iv_add), new File(offline.getFilesDir(), "proof.jpg"));
        PaySession.click(offline, page.findViewById(R.id.tv_submit));
        assertTrue(StoreSession.dialogTexts().toString(), StoreSession.dialogTexts().contains("您的支付信息已提交，请留意订单信息"));
    }
}
