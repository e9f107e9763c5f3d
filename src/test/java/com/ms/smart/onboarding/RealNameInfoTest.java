/*
 * Tests of the real-name page and the ID card update, using the Onboard helpers to log in, open
 * pages, read texts and photograph cards. The first test checks the masked details on
 * AutonymShowActivity, then reads both sides of the holder's own card (FRONT) on
 * UpdateIdCardActivity and submits until the success dialog closes the page. The second submits
 * first with no photos and then with the ID_FRONT card of another person, and expects a refusal
 * toast each time.
 */
package com.ms.smart.onboarding;

import static com.ms.smart.onboarding.Onboard.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;

import com.ms.smart.AppRunner;
import com.ms.smart.R;
import com.ms.smart.activity.UpdateIdCardActivity;
import com.ms.smart.ryfzs.AutonymShowActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** The real-name information and the update of the holder's ID card. */
@RunWith(RobolectricTestRunner.class)
public class RealNameInfoTest {

    /**
     * OCR lines for the front of the holder's own card; its number 110101199001015555 is what the
     * page shows masked as 110101********5555.
     */
    static final String[] FRONT = {"姓名 李小红", "性别 女 民族 汉", "出生 1990年1月1日",
            "住址 北京市朝阳区建国路1号", "公民身份号码 110101199001015555"};

    /** P77023's name, masked card and ID number are shown; the new card's two sides are read, uploaded and taken. */
    @Test
    public void realNameIsShownAndTheIdCardUpdated() throws Exception {
        login("13800000005");
        AutonymShowActivity a = open(AutonymShowActivity.class, intent(AutonymShowActivity.class));
        List<String> shown = texts(a);
        assertTrue(shown.toString(), shown.contains("李小红"));
        // Numbers are masked so that the first six and last four digits stay visible.
        assertTrue(shown.toString(), shown.contains("622202******0005"));
        assertTrue(shown.toString(), shown.contains("110101********5555"));
        a.findViewById(R.id.btn_update).performClick();
        // The update button starts UpdateIdCardActivity; started returns that intent, and open
        // creates the activity from it.
        UpdateIdCardActivity u = open(UpdateIdCardActivity.class, started(a, UpdateIdCardActivity.class));
        grantCameraAndStorage();
        card(u, "front_pic.jpg", FRONT);
        shoot(u, u.findViewById(R.id.iv_front));
        // Reading the front fills the ID number field with the number from the 公民身份号码 line.
        assertEquals("110101199001015555", ((EditText) u.findViewById(R.id.et_id_card)).getText().toString());
        card(u, "back_pic.jpg", ID_BACK);
        shoot(u, u.findViewById(R.id.iv_back));
        u.findViewById(R.id.btn_submit).performClick();
        // Submitting takes several queued steps before the result dialog appears, so the looper is
        // idled three times.
        for (int i = 0; i < 3; i++) AppRunner.idle();
        assertTrue(dialogTexts().toString(), dialogTexts().contains("修改成功"));
        // Confirming the success dialog finishes the update page.
        confirm("确定");
        assertTrue(u.isFinishing());
    }

    /** Someone else's ID card is refused before anything is sent. */
    @Test
    public void anotherPersonsCardIsRefused() throws Exception {
        login("13800000005");
        open(AutonymShowActivity.class, intent(AutonymShowActivity.class));
        UpdateIdCardActivity u = open(UpdateIdCardActivity.class, intent(UpdateIdCardActivity.class));
        // With no photo taken yet, submit stops at this toast.
        u.findViewById(R.id.btn_submit).performClick();
        assertEquals("请将身份证正反面身份证上传完整", ShadowToast.getTextOfLatestToast());
        grantCameraAndStorage();
        card(u, "front_pic.jpg", ID_FRONT);
        shoot(u, u.findViewById(R.id.iv_front));
        card(u, "back_pic.jpg", ID_BACK);
        shoot(u, u.findViewById(R.id.iv_back));
        u.findViewById(R.id.btn_submit).performClick();
        AppRunner.idle();
        // Both sides are read, but the holder on ID_FRONT is not the logged-in one, so the update
        // is refused and the page stays open.
        assertEquals("请使用本人身份证信息", ShadowToast.getTextOfLatestToast());
        assertFalse(u.isFinishing());
    }
}
