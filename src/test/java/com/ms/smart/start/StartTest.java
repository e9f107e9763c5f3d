/*
 * Drives LoginActivity as the system launches it and checks where it ends up: the consent dialog,
 * quitting on refusal, auto-login with saved credentials, a deep link's screen, a refused saved
 * password, the update offer and the location prompt. setUp grants storage and location
 * permissions, enables GPS, starts StandInServer and sets a known app token before each test. Each
 * test seeds stored state (the consent flag, the saved phone and password, the version name or the
 * location providers) before calling launch(), because the launcher reads that state while it
 * starts. The tests then act on dialogs and on the intents it starts.
 */
package com.ms.smart.start;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Looper;

import com.ms.smart.R;
import com.ms.smart.activity.DaybookActivity;
import com.ms.smart.activity.LoginActivity;
import com.ms.smart.activity.MainActivity;
import com.ms.smart.context.DataContext;
import com.ms.smart.account.Screens;
import com.ms.smart.util.AES;
import com.ms.smart.util.CryptUtils;
import com.ms.smart.util.SPUtil;
import com.orhanobut.hawk.Hawk;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.List;

import stubserver.StandInServer;
import update.UpdateAppActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The launcher's welcome screen, privacy consent, version check and auto-login, and a link's screen. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    private Application app;

    @Before
    public void setUp() {
        StandInServer.ensureStarted();
        app = RuntimeEnvironment.getApplication();
        // Granted up front so the launch does not stop at a permission request; only the location
        // test changes what setUp sets here.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        // GPS is on by default; locationOffWaitsForTheAnswerBeforeTheLogin turns off both GPS and
        // the network provider to get the location dialog.
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE))
                .setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        // A known marker token: savedLoginGoesStraightToMain asserts it was replaced, which shows
        // that the auto-login stored a new token.
        DataContext.getInstance().setAppToken("初始化");
    }

    /** The launcher as the system starts it, run past the welcome screen's two-second pause. */
    private static LoginActivity launch() {
        // setup() takes the activity through create, start and resume; settle() then moves past
        // the welcome pause.
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        settle();
        return activity;
    }

    private static void settle() {
        Screens.idle();
        // Three seconds covers the two-second welcome pause; the idle calls on either side handle
        // work queued before the clock moves and work that the pause then queues.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        Screens.idle();
    }

    /**
     * Stores the same "hftData"/"isAgree" flag that the consent dialog writes, so the tests that
     * call this start without the consent dialog.
     */
    private void agreed() {
        new SPUtil(app, "hftData").putBoolean("isAgree", true);
    }

    @Test
    public void firstStartAsksConsentThenShowsLogin() {
        LoginActivity activity = launch();
        List<String> popup = Screens.dialogTexts();
        assertTrue(popup.toString(), popup.contains("用户协议与隐私政策"));
        Screens.clickDialogText("同意并继续");
        settle();
        assertTrue(Screens.view(activity, R.id.bt_login).isShown());
        // Accepting must store the flag; this is the value agreed() sets directly.
        assertTrue(new SPUtil(app, "hftData").getBoolean("isAgree", false));
    }

    @Test
    public void decliningConsentExitsTheApp() {
        LoginActivity activity = launch();
        Screens.clickDialogText("不同意");
        // Refusing opens a second prompt; only its 退出应用 button finishes the launcher.
        Screens.clickDialogText("退出应用");
        assertTrue(activity.isFinishing());
    }

    @Test
    public void savedLoginGoesStraightToMain() {
        agreed();
        // Auto-login needs both the phone in the default preferences and the password in Hawk.
        new SPUtil(app).putString("PHONE_NUMBER", Screens.PHONE);
        Hawk.put("ENCRYPTED_PWD", Screens.PASSWORD);
        LoginActivity activity = launch();
        assertEquals(MainActivity.class.getName(), Screens.nextStarted().getComponent().getClassName());
        assertTrue(activity.isFinishing());
        assertFalse("初始化".equals(DataContext.getInstance().getAppToken()));
    }

    @Test
    public void linkOpensItsScreenAfterTheLogin() {
        agreed();
        new SPUtil(app).putString("PHONE_NUMBER", Screens.PHONE);
        Hawk.put("ENCRYPTED_PWD", Screens.PASSWORD);
        // With checkActivities on, starting an activity that is not declared in the manifest
        // fails, so every intent in the chain must resolve.
        shadowOf(app).checkActivities(true);
        // The link's data is this JSON, AES-encrypted with the MD5 of "dynamicode" as the key,
        // naming the class to open.
        String data = AES.encryptString("{\"OpenType\":\"2\",\"AndroidOpenAddress\":\"com.ms.smart.activity.DaybookActivity\"}",
                CryptUtils.encryptToMD5("dynamicode"));
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("smart://open?data=" + data)).addCategory(Intent.CATEGORY_BROWSABLE);
        assertEquals(LoginActivity.class.getName(), app.getPackageManager().resolveActivity(link, 0).activityInfo.name);
        Robolectric.buildActivity(LoginActivity.class, link).setup();
        settle();
        // The link's screen is opened by the MainActivity that starts after the login, not by
        // LoginActivity, so the intent LoginActivity started is handed to a MainActivity.
        Screens.open(MainActivity.class, Screens.nextStarted());
        assertEquals(DaybookActivity.class.getName(), Screens.nextStarted().getComponent().getClassName());
    }

    @Test
    public void refusedSavedLoginShowsTheMessageAndTheLoginScreen() {
        agreed();
        new SPUtil(app).putString("PHONE_NUMBER", Screens.PHONE);
        // A password the login refuses: the toast shows and the launcher stays open on its login
        // screen.
        Hawk.put("ENCRYPTED_PWD", "wrong999");
        LoginActivity activity = launch();
        Screens.assertToast("密码错误");
        assertTrue(Screens.view(activity, R.id.bt_login).isShown());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void olderVersionOffersTheUpdateAndCancelGoesOn() {
        agreed();
        // Lowering the installed version name makes the version check offer the update.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionName = "1.1.0";
        LoginActivity activity = launch();
        Intent update = Screens.nextStarted();
        assertEquals(UpdateAppActivity.class.getName(), update.getComponent().getClassName());
        UpdateAppActivity dialog = Robolectric.buildActivity(UpdateAppActivity.class, update).setup().get();
        assertTrue(Screens.dialogTexts().toString(), Screens.dialogTexts().contains("新版本"));
        // The negative button cancels the update; the launcher must then continue to the login
        // screen.
        Screens.clickAlertButton(android.content.DialogInterface.BUTTON_NEGATIVE);
        settle();
        assertTrue(dialog.isFinishing());
        assertTrue(Screens.view(activity, R.id.bt_login).isShown());
    }

    @Test
    public void locationOffWaitsForTheAnswerBeforeTheLogin() {
        agreed();
        shadowOf(app).checkActivities(true);
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE))
                .setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE))
                .setProviderEnabled(LocationManager.NETWORK_PROVIDER, false);
        LoginActivity activity = launch();
        assertTrue(Screens.dialogTexts().toString(), Screens.dialogTexts().contains("如果不开启定位服务与权限，交易将无法正常进行！是否开启？"));
        // While the location dialog waits for an answer, the login layout has not been set yet.
        assertNull(activity.findViewById(R.id.bt_login));
        // Declining to turn location on still leads to the login screen.
        Screens.clickAlertButton(android.content.DialogInterface.BUTTON_NEGATIVE);
        settle();
        assertTrue(Screens.view(activity, R.id.bt_login).isShown());
    }
}
