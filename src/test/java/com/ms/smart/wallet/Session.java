package com.ms.smart.wallet;

import android.app.Activity;
import android.content.Context;
import android.location.LocationManager;
import android.Manifest;
import android.os.Looper;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.ms.smart.AppRunner;
import com.ms.smart.R;
import com.ms.smart.activity.LoginActivity;
import com.ms.smart.activity.MainActivity;
import com.ms.smart.context.DataContext;
import com.ms.smart.onboarding.Onboard;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import stubserver.StandInServer;

/** Logs in on the launcher's login screen, then opens the wallet, bill and loan screens as the app does. */
public final class Session {
    public static final String PHONE = "13800000001";
    public static final String PASSWORD = "abc12345";
    /** The token DataContext holds before a login. */
    private static final List<ActivityController<?>> OPEN = new ArrayList<>();
    private static final String NO_TOKEN = DataContext.getInstance().getAppToken();

    private Session() {
    }

    /**
     * Location on and allowed (the login screen asks for it), LoginActivity without the welcome page,
     * the stand-in server's account, the login button; the request leaves 400 ms later.
     */
    public static void login() {
        login(PHONE);
    }

    /** Logs in as phone (a user of the stand-in server's data, password PASSWORD). */
    public static void login(String phone) {
        StandInServer.ensureStarted();
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        LocationManager lm = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        Shadows.shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Intent intent = new Intent(Intent.ACTION_MAIN).putExtra("isHideWelcome", true);
        LoginActivity login = opened(Robolectric.buildActivity(LoginActivity.class, intent).setup()).get();
        AppRunner.idle();
        ((EditText) login.findViewById(R.id.phoneno)).setText(phone);
        ((EditText) login.findViewById(R.id.password)).setText(PASSWORD);
        DataContext.getInstance().setAppToken(NO_TOKEN);
        login.findViewById(R.id.bt_login).performClick();
        for (int i = 0; i < 20 && NO_TOKEN.equals(DataContext.getInstance().getAppToken()); i++) {
            idle();
        }
    }

    /** Runs the main looper, its clock going on, until the app's background requests have answered. */
    public static void idle() {
        for (int i = 0; i < 10; i++) {
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            AppRunner.idle();
        }
    }

    public static <T extends Activity> T open(Class<T> screen, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(screen, intent).setup();
        OPEN.add(controller);
        AppRunner.idle();
        return controller.get();
    }

    /** Registers an activity that a test built, so that close() ends it. */
    public static <T extends Activity> ActivityController<T> opened(ActivityController<T> controller) {
        OPEN.add(controller);
        return controller;
    }

    /**
     * Ends the activities that a test opened, so that their EventBus subscribers don't take the
     * next test's events (the JVM is shared by the methods of a class).
     */
    public static void close() {
        for (ActivityController<?> c : OPEN) {
            try {
                c.pause().stop().destroy();
            } catch (RuntimeException alreadyEnded) {
                // finished by the app itself
            }
        }
        OPEN.clear();
        AppRunner.idle();
    }

    /** Logs in, then taps the Me tab of the MainActivity that the login starts and its menu row of this title: the screen that the row starts. */
    public static <T extends Activity> T fromMeMenu(String title, Class<T> screen) {
        return fromMeMenu(main(), title, screen);
    }

    /** With the activity check on, logs in: the MainActivity that the login starts. */
    public static MainActivity main() {
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        login();
        return open(MainActivity.class, Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    /** Taps the Me tab of main and its menu row of this title: the screen that the row starts. */
    public static <T extends Activity> T fromMeMenu(MainActivity main, String title, Class<T> screen) {
        click(main, R.id.rb_tab_user);
        Onboard.clickText(main.getWindow().getDecorView(), title);
        return open(screen, Shadows.shadowOf(main).getNextStartedActivity());
    }

    public static <T extends Activity> T open(Class<T> screen) {
        return open(screen, new Intent());
    }

    public static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    public static void click(Activity a, int id) {
        View v = a.findViewById(id);
        v.performClick();
        AppRunner.idle();
    }

    /** The texts of the newest dialog (XPopup's confirm boxes, the app's result boxes). */
    public static List<String> dialog() {
        return AppRunner.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView());
    }

    public static List<String> texts(Activity a) {
        return AppRunner.texts(a.getWindow().getDecorView());
    }
}
