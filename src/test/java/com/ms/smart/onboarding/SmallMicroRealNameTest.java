/*
 * Tests of the small/micro merchant real-name form, reached through form(), which OnboardingTest
 * also reuses for its enterprise case. The main test photographs the ID front, ID back and bank
 * card, whose OCR fills the form, sets the phone and picks scope and area. It then submits and
 * expects BindDeviceActivity to start and the progress to move to the settlement-card step. The
 * other test submits the empty form and is stopped at the first missing photo.
 */
package com.ms.smart.onboarding;

import static com.ms.smart.onboarding.Onboard.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.ms.smart.AppRunner;
import com.ms.smart.R;
import com.ms.smart.activity.BindDeviceActivity;
import com.ms.smart.activity.MainActivity;
import com.ms.smart.activity.MerchantSettlementActivity;
import com.ms.smart.activity.ReportStateActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Real-name authentication of a small/micro merchant, from the progress page's first step. */
@RunWith(RobolectricTestRunner.class)
public class SmallMicroRealNameTest {

    /** The progress page's 去实名 opens the form, which the Home tab's merchant switches set to small/micro. */
    static MerchantSettlementActivity form() {
        login("13800000006");
        // MainActivity is opened, and its texts read, before the progress page, so that its Home
        // tab sets the merchant switches that make the form small/micro.
        texts(open(MainActivity.class, intent(MainActivity.class)));
        ReportStateActivity progress = open(ReportStateActivity.class, intent(ReportStateActivity.class));
        clickText(progress.getWindow().getDecorView(), "去实名");
        // The click on 去实名 starts the form, and started returns that intent for open to create it.
        return open(MerchantSettlementActivity.class, started(progress, MerchantSettlementActivity.class));
    }

    /** Cards read, bank looked up, scope, shop name and area picked: the merchant is real-named and goes on to bind a terminal. */
    @Test
    public void aSmallMerchantIsRealNamed() throws Exception {
        MerchantSettlementActivity a = form();
        grantCameraAndStorage();
        card(a, "front_pic.jpg", ID_FRONT);
        shoot(a, a.findViewById(R.id.iv_front));
        // The ID front's OCR fills the holder's name.
        assertEquals("张小明", ((EditText) a.findViewById(R.id.et_name)).getText().toString());
        card(a, "back_pic.jpg", ID_BACK);
        shoot(a, a.findViewById(R.id.iv_back));
        card(a, "bank_pic.jpg", "中国工商银行", "6222 0200 0000 0099");
        shoot(a, a.findViewById(R.id.iv_front_bank));
        // The bank name read from the card fills et_bank_name.
        assertEquals("中国工商银行", ((EditText) a.findViewById(R.id.et_bank_name)).getText().toString());
        ((EditText) a.findViewById(R.id.et_phone_num)).setText("13800000006");

        a.findViewById(R.id.tv_nature).performClick();
        AppRunner.idle();
        // Picking a scope also fills the shop name, so the test checks only that it is non-empty.
        confirm("确定");
        AppRunner.idle();
        assertTrue(((TextView) a.findViewById(R.id.et_shop_name)).getText().length() > 0);
        a.findViewById(R.id.tv_area).performClick();
        for (int i = 0; i < 3; i++) AppRunner.idle();
        confirm("确定");
        // The area picker's default choice, confirmed as it is, gives province, city and district
        // joined by spaces.
        assertEquals("北京市 北京市 朝阳区", ((TextView) a.findViewById(R.id.tv_area)).getText().toString());

        a.findViewById(R.id.btn_next).performClick();
        for (int i = 0; i < 3; i++) AppRunner.idle();
        started(a, BindDeviceActivity.class);
        ReportStateActivity progress = open(ReportStateActivity.class, intent(ReportStateActivity.class));
        // After real-naming, the progress page's current step is linking the settlement card.
        assertTrue(texts(progress).toString(), texts(progress).contains("请关联结算卡"));
    }

    /** Nothing is sent while the ID card's photo is missing. */
    @Test
    public void theIdCardPhotoComesFirst() {
        MerchantSettlementActivity a = form();
        View next = a.findViewById(R.id.btn_next);
        next.performClick();
        // The ID front photo is checked first, so an empty form stops at this toast.
        assertEquals("请上传身份证正面照", ShadowToast.getTextOfLatestToast());
    }
}
