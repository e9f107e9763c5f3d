/*
 * Registers accounts and logs in through Screens, with StandInServer answering the app's requests.
 * One test registers a new phone and then logs in with it. The other two check that the register
 * form refuses a password made only of digits and a phone the server already knows. The two new
 * numbers differ from each other and from Screens.PHONE, which the last test expects to be
 * registered already.
 */
package com.ms.smart.account;

import com.ms.smart.R;
import com.ms.smart.activity.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertTrue;

/** Register from the login screen with an SMS code, then log in with the new account. */
@RunWith(RobolectricTestRunner.class)
public class RegisterTest {

    @Test
    public void registersAndLogsIn() throws Exception {
        LoginActivity activity = Screens.register("13900000002", "pass1234");
        // The screen's texts are read twice: once for the failure message and once for the check
        // itself.
        assertTrue(Screens.texts(activity).toString(), Screens.texts(activity).contains("恭喜您，注册成功!"));
        Screens.login("13900000002", "pass1234");
    }

    @Test
    public void refusesPasswordWithoutLetters() throws Exception {
        LoginActivity activity = Screens.loginScreen();
        Screens.click(activity, R.id.bt_register);
        Screens.type(activity, R.id.phoneNumber, "13900000003");
        // The code is typed by hand without requesting one, and the expected toast is the password
        // rule's message, so the password check must answer before the code matters.
        Screens.type(activity, R.id.verCode, "123456");
        Screens.type(activity, R.id.password, "12345678");
        Screens.click(activity, R.id.submit);
        Screens.assertToast("口令必须包含数字和字母");
    }

    @Test
    public void refusesRegisteredPhone() throws Exception {
        LoginActivity activity = Screens.loginScreen();
        Screens.click(activity, R.id.bt_register);
        Screens.type(activity, R.id.phoneNumber, Screens.PHONE);
        Screens.click(activity, R.id.getVerCode);
        assertTrue(Screens.dialogTexts().toString(), Screens.dialogTexts().contains("该手机号已注册"));
    }
}
