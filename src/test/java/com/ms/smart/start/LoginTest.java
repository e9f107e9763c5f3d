/*
 * submit seeds the app token with a marker value, fills the login screen and taps login. Each test
 * then checks what followed: the started activity, whether the screen finished, whether the token
 * changed, and whether Hawk kept the password under ENCRYPTED_PWD.
 */
package com.ms.smart.start;

import android.widget.CheckBox;

import com.ms.smart.R;
import com.ms.smart.activity.LoginActivity;
import com.ms.smart.activity.MainActivity;
import com.ms.smart.context.DataContext;
import com.ms.smart.account.Screens;
import com.orhanobut.hawk.Hawk;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Log in with phone and password from the login screen. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    private static LoginActivity submit(String phone, String password, boolean remember) {
        // A known token before each login lets the tests tell whether a successful login replaced
        // it.
        DataContext.getInstance().setAppToken("初始化");
        LoginActivity activity = Screens.loginScreen();
        Screens.type(activity, R.id.phoneno, phone);
        Screens.type(activity, R.id.password, password);
        ((CheckBox) Screens.view(activity, R.id.checkBox)).setChecked(remember);
        Screens.click(activity, R.id.bt_login);
        return activity;
    }

    @Test
    public void logsInAndOpensMain() {
        LoginActivity activity = submit(Screens.PHONE, Screens.PASSWORD, true);
        assertEquals(MainActivity.class.getName(), Screens.nextStarted().getComponent().getClassName());
        assertTrue(activity.isFinishing());
        assertFalse("初始化".equals(DataContext.getInstance().getAppToken()));
        // With remember checked, the password is stored as typed under that key.
        assertEquals(Screens.PASSWORD, Hawk.get("ENCRYPTED_PWD"));
    }

    @Test
    public void passwordIsKeptOnlyWhenAsked() {
        submit(Screens.PHONE, Screens.PASSWORD, false);
        // With remember unchecked, the key is absent.
        assertFalse(Hawk.contains("ENCRYPTED_PWD"));
    }

    @Test
    public void wrongPasswordShowsTheServersMessage() {
        LoginActivity activity = submit(Screens.PHONE, "wrong999", false);
        assertTrue(Screens.dialogTexts().toString(), Screens.dialogTexts().contains("密码错误"));
        assertFalse(activity.isFinishing());
        // A refused login leaves the marker token as it was.
        assertEquals("初始化", DataContext.getInstance().getAppToken());
    }

    @Test
    public void malformedPhoneIsRefusedBeforeAnyRequest() {
        // Seven digits, refused by the screen with a toast.
        LoginActivity activity = submit("1380000", Screens.PASSWORD, false);
        Screens.assertToast("请输入正确的手机号");
        // No started activity shows that login went nowhere.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertFalse(activity.isFinishing());
    }
}
