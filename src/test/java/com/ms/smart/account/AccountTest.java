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

/** A3 reset a forgotten password, A4 change the password, A5 change the bound phone. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {

    private static void assertShows(android.app.Activity activity, String text) {
        assertTrue(P2.texts(activity).toString(), P2.texts(activity).contains(text));
    }

    @Test
    public void resetsForgottenPassword() throws Exception {
        P2.register("13900000011", "pass1234");
        LoginActivity activity = P2.loginScreen();
        P2.click(activity, R.id.tv_forggetPwd);
        P2.type(activity, R.id.phone, "13900000011");
        P2.click(activity, R.id.getVercodeBtn);
        P2.type(activity, R.id.code, P2.smsCode("13900000011"));
        P2.type(activity, R.id.password, "newpass99");
        P2.type(activity, R.id.et_re_pwd, "newpass99");
        P2.click(activity, R.id.next);
        assertShows(activity, "重置密码成功!");
        P2.login("13900000011", "newpass99");
    }

    @Test
    public void resetRefusesDifferentPasswords() throws Exception {
        LoginActivity activity = P2.loginScreen();
        P2.click(activity, R.id.tv_forggetPwd);
        P2.type(activity, R.id.phone, "13900000011");
        P2.type(activity, R.id.code, "123456");
        P2.type(activity, R.id.password, "newpass99");
        P2.type(activity, R.id.et_re_pwd, "newpass98");
        P2.click(activity, R.id.next);
        P2.assertToast("两次输入的密码不一致");
    }

    @Test
    public void changesPassword() throws Exception {
        P2.register("13900000012", "pass1234");
        P2.login("13900000012", "pass1234");
        ManageActivity activity = P2.open(ManageActivity.class, new Intent());
        P2.click(activity, R.id.layout_pwd_modify);
        P2.type(activity, R.id.oldpwd, "pass1234");
        P2.type(activity, R.id.newpwd, "pass5678");
        P2.type(activity, R.id.newpwd2, "pass5678");
        P2.click(activity, R.id.submit);
        assertShows(activity, "修改成功!");
        P2.login("13900000012", "pass5678");
    }

    @Test
    public void leavingPasswordChangeBeforeItsAnswerKeepsTheApp() throws Exception {
        P2.register("13900000014", "pass1234");
        P2.login("13900000014", "pass1234");
        ManageActivity activity = P2.open(ManageActivity.class, new Intent());
        P2.click(activity, R.id.layout_pwd_modify);
        P2.type(activity, R.id.oldpwd, "pass1234");
        P2.type(activity, R.id.newpwd, "pass5678");
        P2.type(activity, R.id.newpwd2, "pass5678");
        P2.view(activity, R.id.submit).performClick();
        activity.onBackPressed(); // the system back key, before the answer arrives
        P2.idle();
        P2.view(activity, R.id.layout_pwd_modify);
        P2.login("13900000014", "pass5678");
    }

    @Test
    public void changePasswordShowsWrongOldPassword() throws Exception {
        P2.login(P2.PHONE, P2.PASSWORD);
        ManageActivity activity = P2.open(ManageActivity.class, new Intent().putExtra("PASSED_WEB", "false"));
        P2.type(activity, R.id.oldpwd, "wrong999");
        P2.type(activity, R.id.newpwd, "pass5678");
        P2.type(activity, R.id.newpwd2, "pass5678");
        P2.click(activity, R.id.submit);
        assertTrue(P2.dialogTexts().toString(), P2.dialogTexts().contains("原密码错误"));
    }

    @Test
    public void changesPhoneAndBack() throws Exception {
        // By SMS to the old phone, then back by login password, ID card and settlement card.
        P2.login(P2.PHONE, P2.PASSWORD);
        ManageActivity activity = P2.open(ManageActivity.class, new Intent());
        P2.click(activity, R.id.layout_phone_modify);
        P2.click(activity, R.id.tv_phone);
        P2.click(activity, R.id.getVercodeBtn);
        P2.type(activity, R.id.code, P2.smsCode(P2.PHONE));
        P2.click(activity, R.id.btn_next);
        P2.type(activity, R.id.phone, "13800000009");
        P2.click(activity, R.id.getVercodeBtn);
        P2.type(activity, R.id.code, P2.smsCode("13800000009"));
        P2.click(activity, R.id.btn_next);
        P2.clickAlertButton(android.content.DialogInterface.BUTTON_NEGATIVE);
        assertNotNull(EventBus.getDefault().removeStickyEvent(LogOutEvent.class));

        P2.login("13800000009", P2.PASSWORD);
        activity = P2.open(ManageActivity.class, new Intent());
        P2.click(activity, R.id.layout_phone_modify);
        P2.click(activity, R.id.tv_bank);
        P2.type(activity, R.id.phone, P2.PASSWORD);
        P2.click(activity, R.id.btn_next);
        P2.type(activity, R.id.phone, "6222020000000001");
        P2.type(activity, R.id.code, "110101199001011234");
        P2.click(activity, R.id.btn_next);
        P2.type(activity, R.id.phone, P2.PHONE);
        P2.click(activity, R.id.getVercodeBtn);
        P2.type(activity, R.id.code, P2.smsCode(P2.PHONE));
        P2.click(activity, R.id.btn_next);
        P2.clickAlertButton(android.content.DialogInterface.BUTTON_NEGATIVE);
        assertNotNull(EventBus.getDefault().removeStickyEvent(LogOutEvent.class));
        P2.login(P2.PHONE, P2.PASSWORD);
    }

    @Test
    public void phoneChangeNeedsRealName() throws Exception {
        P2.register("13900000013", "pass1234");
        P2.login("13900000013", "pass1234");
        ManageActivity activity = P2.open(ManageActivity.class, new Intent());
        P2.click(activity, R.id.layout_phone_modify);
        P2.assertToast("您尚未进行实名认证");
    }

    @Test
    public void identityCheckRefusesWrongCard() throws Exception {
        P2.login(P2.PHONE, P2.PASSWORD);
        ManageActivity activity = P2.open(ManageActivity.class, new Intent());
        P2.click(activity, R.id.layout_phone_modify);
        P2.click(activity, R.id.tv_bank);
        P2.type(activity, R.id.phone, P2.PASSWORD);
        P2.click(activity, R.id.btn_next);
        P2.type(activity, R.id.phone, "6222020000000002");
        P2.type(activity, R.id.code, "110101199001011234");
        P2.click(activity, R.id.btn_next);
        assertTrue(P2.dialogTexts().toString(), P2.dialogTexts().contains("身份证号或银行卡号不正确"));
    }
}
