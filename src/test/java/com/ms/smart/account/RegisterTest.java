package com.ms.smart.account;

import com.ms.smart.R;
import com.ms.smart.activity.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertTrue;

/** A2: register from the login screen with an SMS code, then log in with the new account. */
@RunWith(RobolectricTestRunner.class)
public class RegisterTest {

    @Test
    public void registersAndLogsIn() throws Exception {
        LoginActivity activity = P2.register("13900000002", "pass1234");
        assertTrue(P2.texts(activity).toString(), P2.texts(activity).contains("恭喜您，注册成功!"));
        P2.login("13900000002", "pass1234");
    }

    @Test
    public void refusesPasswordWithoutLetters() throws Exception {
        LoginActivity activity = P2.loginScreen();
        P2.click(activity, R.id.bt_register);
        P2.type(activity, R.id.phoneNumber, "13900000003");
        P2.type(activity, R.id.verCode, "123456");
        P2.type(activity, R.id.password, "12345678");
        P2.click(activity, R.id.submit);
        P2.assertToast("口令必须包含数字和字母");
    }

    @Test
    public void refusesRegisteredPhone() throws Exception {
        LoginActivity activity = P2.loginScreen();
        P2.click(activity, R.id.bt_register);
        P2.type(activity, R.id.phoneNumber, P2.PHONE);
        P2.click(activity, R.id.getVerCode);
        assertTrue(P2.dialogTexts().toString(), P2.dialogTexts().contains("该手机号已注册"));
    }
}
