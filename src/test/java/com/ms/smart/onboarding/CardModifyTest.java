/*
 * Changes the settlement card. fill opens CardModifyActivity and writes a card photo with a bank
 * name and a spaced number into the files directory. It shoots it so the number is read into
 * et_cardno, then picks a bank from the bank search and types a phone number. The first test
 * submits with the matching bank and checks the masked card on the real-name info screen. The
 * second checks that a submit with no photo is refused, and so is a bank that does not match the
 * card.
 */
package com.ms.smart.onboarding;

import static com.ms.smart.onboarding.Onboard.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.ms.smart.AppRunner;
import com.ms.smart.R;
import com.ms.smart.activity.CardModifyActivity;
import com.ms.smart.ryfzs.AutonymShowActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

/** Changing the settlement card, with the bank picked from the bank search. */
@RunWith(RobolectricTestRunner.class)
public class CardModifyTest {

    /** Reads the card photo, picks its bank and sends; the card must then be the settlement card. */
    static CardModifyActivity fill(String bank) throws Exception {
        CardModifyActivity a = open(CardModifyActivity.class, intent(CardModifyActivity.class));
        // Checks the screen's prompt text before filling anything in.
        assertTrue(texts(a).toString(), texts(a).contains("请修改李小红个人名下的银行卡信息"));
        // Permissions are granted before shoot, so tapping the photo view starts the camera
        // without asking.
        grantCameraAndStorage();
        card(a, "bank_pic.jpg", "中国建设银行", "6217 0000 0000 0088");
        shoot(a, a.findViewById(R.id.iv_front_bank));
        // The number is printed with spaces on the photo and must arrive with them removed: "6217
        // 0000 0000 0088" becomes "6217000000000088".
        assertEquals("6217000000000088", ((EditText) a.findViewById(R.id.et_cardno)).getText().toString());
        a.findViewById(R.id.view_bank).performClick();
        AppRunner.idle();
        // clickText finds the bank in the search results, scrolling a RecyclerView if needed, and
        // the picked name must show in tv_bank.
        clickText(a.getWindow().getDecorView(), bank);
        assertEquals(bank, ((TextView) a.findViewById(R.id.tv_bank)).getText().toString());
        ((EditText) a.findViewById(R.id.et_phone)).setText("13800000005");
        return a;
    }

    @Test
    public void theNewCardBecomesTheSettlementCard() throws Exception {
        login("13800000005");
        CardModifyActivity a = fill("中国建设银行");
        a.findViewById(R.id.bt_submit).performClick();
        // The submit request and its success dialog take several looper passes.
        for (int i = 0; i < 3; i++) AppRunner.idle();
        assertTrue(dialogTexts().toString(), dialogTexts().contains("银行卡修改成功"));
        confirm("确定");
        assertTrue(a.isFinishing());
        AutonymShowActivity info = open(AutonymShowActivity.class, intent(AutonymShowActivity.class));
        // The new card is masked as its first six digits, six stars and its last four: 621700 +
        // ****** + 0088, 16 characters like the number.
        assertTrue(texts(info).toString(), texts(info).contains("621700******0088"));
    }

    /** The photo comes first; a bank that did not issue the card is refused. */
    @Test
    public void aCardOfAnotherBankIsRefused() throws Exception {
        login("13800000005");
        CardModifyActivity empty = open(CardModifyActivity.class, intent(CardModifyActivity.class));
        empty.findViewById(R.id.bt_submit).performClick();
        // Submitting before any photo is refused with a toast, without a request.
        assertEquals("请把银行卡照片上传完善", ShadowToast.getTextOfLatestToast());

        CardModifyActivity a = fill("中国工商银行");
        a.findViewById(R.id.bt_submit).performClick();
        AppRunner.idle();
        // The photo names one bank but another is picked, and the server's mismatch answer leaves
        // the screen open.
        assertEquals("卡号与开户银行不符", ShadowToast.getTextOfLatestToast());
        assertFalse(a.isFinishing());
    }
}
