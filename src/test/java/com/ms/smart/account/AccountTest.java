/*
 * Robolectric tests that drive the account screens through Screens. Each opens LoginActivity or
 * ManageActivity, types into fields by view id, taps, and checks the texts, toasts or dialogs
 * shown, often finishing with Screens.login on the new credentials. Tests that change a password
 * register their own number, so the shared Screens.PHONE account keeps Screens.PASSWORD for the
 * other tests. changesPhoneAndBack moves that shared account to 13800000009 and then back to PHONE
 * for the same reason.
 */
package com.ms.smart.account;

import android.content.Intent;

import com.ms.smart.R;
import com.ms.smart.activity.LoginActivity;
import com.ms.smart.activity.ManageActivity;
import com.ms.smart.event.LogOutEvent;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** Reset a forgotten password, change the password, change the bound phone. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {

    /**
     * Uses the screen's texts as the failure message, so a miss shows what was on screen.
     */
    private static void assertShows(android.app.Activity activity, String text) {
        assertTrue(Screens.texts(activity).toString(), Screens.texts(activity).contains(text));
    }

    @Test
    public void resetsForgottenPassword() throws Exception {
        // Registers a number of its own first, so the reset has an account to act on without
        // touching PHONE.
        Screens.register("13900000011", "pass1234");
        LoginActivity activity = Screens.loginScreen();
        Screens.click(activity, R.id.tv_forggetPwd);
        Screens.type(activity, R.id.phone, "13900000011");
        Screens.click(activity, R.id.getVercodeBtn);
        // Types the code that Screens.smsCode reports for the number the request went to.
        Screens.type(activity, R.id.code, Screens.smsCode("13900000011"));
        Screens.type(activity, R.id.password, "newpass99");
        Screens.type(activity, R.id.et_re_pwd, "newpass99");
        Screens.click(activity, R.id.next);
        assertShows(activity, "重置密码成功!");
        // Logging in with newpass99 shows the reset reached the account.
        Screens.login("13900000011", "newpass99");
    }

    @Test
    public void resetRefusesDifferentPasswords() throws Exception {
        // No code is requested and 123456 is typed directly; the test expects the mismatch toast
        // from the two different new passwords whatever the code.
        LoginActivity activity = Screens.loginScreen();
        Screens.click(activity, R.id.tv_forggetPwd);
        Screens.type(activity, R.id.phone, "13900000011");
        Screens.type(activity, R.id.code, "123456");
        Screens.type(activity, R.id.password, "newpass99");
        Screens.type(activity, R.id.et_re_pwd, "newpass98");
        Screens.click(activity, R.id.next);
        Screens.assertToast("两次输入的密码不一致");
    }

    @Test
    public void changesPassword() throws Exception {
        Screens.register("13900000012", "pass1234");
        Screens.login("13900000012", "pass1234");
        ManageActivity activity = Screens.open(ManageActivity.class, new Intent());
        Screens.click(activity, R.id.layout_pwd_modify);
        Screens.type(activity, R.id.oldpwd, "pass1234");
        Screens.type(activity, R.id.newpwd, "pass5678");
        Screens.type(activity, R.id.newpwd2, "pass5678");
        Screens.click(activity, R.id.submit);
        assertShows(activity, "修改成功!");
        // The new password must now work for login.
        Screens.login("13900000012", "pass5678");
    }

    @Test
    public void leavingPasswordChangeBeforeItsAnswerKeepsTheApp() throws Exception {
        Screens.register("13900000014", "pass1234");
        Screens.login("13900000014", "pass1234");
        ManageActivity activity = Screens.open(ManageActivity.class, new Intent());
        Screens.click(activity, R.id.layout_pwd_modify);
        Screens.type(activity, R.id.oldpwd, "pass1234");
        Screens.type(activity, R.id.newpwd, "pass5678");
        Screens.type(activity, R.id.newpwd2, "pass5678");
        // Clicks the view itself, with nothing idling between the tap and the back press, so the
        // request is still unanswered when the screen is left.
        Screens.view(activity, R.id.submit).performClick();
        activity.onBackPressed(); // the system back key, before the answer arrives
        // Lets the pending answer arrive after the form has been left.
        Screens.idle();
        // Finding the menu row again shows the manage screen is still up after the late answer.
        Screens.view(activity, R.id.layout_pwd_modify);
        // The change sent before leaving still took effect.
        Screens.login("13900000014", "pass5678");
    }

    @Test
    public void changePasswordShowsWrongOldPassword() throws Exception {
        Screens.login(Screens.PHONE, Screens.PASSWORD);
        // With PASSED_WEB set to "false", the test types into oldpwd straight away, without
        // tapping layout_pwd_modify first.
        ManageActivity activity = Screens.open(ManageActivity.class, new Intent().putExtra("PASSED_WEB", "false"));
        Screens.type(activity, R.id.oldpwd, "wrong999");
        Screens.type(activity, R.id.newpwd, "pass5678");
        Screens.type(activity, R.id.newpwd2, "pass5678");
        Screens.click(activity, R.id.submit);
        // A wrong old password is expected in a dialog, not a toast.
        assertTrue(Screens.dialogTexts().toString(), Screens.dialogTexts().contains("原密码错误"));
    }

    @Test
    public void changesPhoneAndBack() throws Exception {
        // By SMS to the old phone, then back by login password, ID card and settlement card.
        Screens.login(Screens.PHONE, Screens.PASSWORD);
        // First half: verify by SMS to the old phone through tv_phone, then bind 13800000009 with
        // a code sent to that number.
        ManageActivity activity = Screens.open(ManageActivity.class, new Intent());
        Screens.click(activity, R.id.layout_phone_modify);
        Screens.click(activity, R.id.tv_phone);
        Screens.click(activity, R.id.getVercodeBtn);
        Screens.type(activity, R.id.code, Screens.smsCode(Screens.PHONE));
        Screens.click(activity, R.id.btn_next);
        Screens.type(activity, R.id.phone, "13800000009");
        Screens.click(activity, R.id.getVercodeBtn);
        Screens.type(activity, R.id.code, Screens.smsCode("13800000009"));
        Screens.click(activity, R.id.btn_next);
        // Closes the alert that follows the change with its negative button. The change must post
        // a sticky LogOutEvent, and removing it both asserts that and keeps it from reaching the
        // next login.
        Screens.clickAlertButton(android.content.DialogInterface.BUTTON_NEGATIVE);
        assertNotNull(EventBus.getDefault().removeStickyEvent(LogOutEvent.class));

        Screens.login("13800000009", Screens.PASSWORD);
        activity = Screens.open(ManageActivity.class, new Intent());
        Screens.click(activity, R.id.layout_phone_modify);
        // The second half goes the tv_bank way. The phone and code fields are reused, first for
        // the login password, then for the card number and the ID number.
        Screens.click(activity, R.id.tv_bank);
        Screens.type(activity, R.id.phone, Screens.PASSWORD);
        Screens.click(activity, R.id.btn_next);
        Screens.type(activity, R.id.phone, "6222020000000001");
        Screens.type(activity, R.id.code, "110101199001011234");
        Screens.click(activity, R.id.btn_next);
        // Rebinds the shared PHONE with a fresh code.
        Screens.type(activity, R.id.phone, Screens.PHONE);
        Screens.click(activity, R.id.getVercodeBtn);
        Screens.type(activity, R.id.code, Screens.smsCode(Screens.PHONE));
        Screens.click(activity, R.id.btn_next);
        Screens.clickAlertButton(android.content.DialogInterface.BUTTON_NEGATIVE);
        assertNotNull(EventBus.getDefault().removeStickyEvent(LogOutEvent.class));
        Screens.login(Screens.PHONE, Screens.PASSWORD);
    }

    @Test
    public void phoneChangeNeedsRealName() throws Exception {
        // A newly registered number has no real-name verification, so the phone change is refused
        // with a toast.
        Screens.register("13900000013", "pass1234");
        Screens.login("13900000013", "pass1234");
        ManageActivity activity = Screens.open(ManageActivity.class, new Intent());
        Screens.click(activity, R.id.layout_phone_modify);
        Screens.assertToast("您尚未进行实名认证");
    }

    @Test
    public void identityCheckRefusesWrongCard() throws Exception {
        Screens.login(Screens.PHONE, Screens.PASSWORD);
        ManageActivity activity = Screens.open(ManageActivity.class, new Intent());
        Screens.click(activity, R.id.layout_phone_modify);
        Screens.click(activity, R.id.tv_bank);
        Screens.type(activity, R.id.phone, Screens.PASSWORD);
        Screens.click(activity, R.id.btn_next);
        // Uses a card ending 0002 instead of the 0001 that went through in changesPhoneAndBack,
        // with the same ID number; it must be refused.
        Screens.type(activity, R.id.phone, "6222020000000002");
        Screens.type(activity, R.id.code, "110101199001011234");
        Screens.click(activity, R.id.btn_next);
        assertTrue(Screens.dialogTexts().toString(), Screens.dialogTexts().contains("身份证号或银行卡号不正确"));
    }
}
