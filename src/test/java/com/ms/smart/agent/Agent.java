package com.ms.smart.agent;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ms.smart.AppRunner;
import com.ms.smart.activity.MainActivity;
import com.ms.smart.onboarding.Onboard;
import com.ms.smart.wallet.Session;
import com.ms.smart.ryfzs.RyfAideActivity;
import com.ms.smart.util.SharedPrefsUtil;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;
import java.util.concurrent.TimeUnit;

/** The agent assistant as the home menu's 代理助手 opens it after the launcher's login, and the screens it opens in turn. */
public final class Agent {

    private Agent() {
    }

    public static RyfAideActivity home() {
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        app.checkActivities(true);
        login();
        MainActivity main = Session.open(MainActivity.class, app.getNextStartedActivity());
        // the Home tab's menu, which a user scrolls to
        Onboard.clickText(main.getWindow().getDecorView(), "代理助手");
        return next();
    }

    /** Session's login, waiting until the login has answered. */
    public static void login() {
        Session.login();
        // the login request goes out 400 ms (of the looper's clock) after the click
        for (int i = 0; i < 30 && TextUtils.isEmpty(SharedPrefsUtil.Companion.getInstance().getPhone()); i++) {
            ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
            AppRunner.idle();
        }
        assertFalse("not logged in", TextUtils.isEmpty(SharedPrefsUtil.Companion.getInstance().getPhone()));
    }

    /** Clicks the view and opens the screen that the click started, with the intent the app built. */
    public static <T extends Activity> T open(Activity from, int id) {
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        app.clearNextStartedActivities();
        Session.click(from, id);
        return next();
    }

    /** Taps the text as a user does (see tap) and opens the screen that the tap started, with the intent the app built. */
    public static <T extends Activity> T open(Activity from, String text) {
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        tap(from.getWindow().getDecorView(), text);
        return next();
    }

    /** Opens the newest screen that the app started. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T next() {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("no screen was started", intent);
        try {
            return Session.open((Class<T>) Class.forName(intent.getComponent().getClassName()), intent);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Clicks the text's row or button: the text view or its nearest ancestor that listens, or its list row
     * (a title of the same words, which nothing listens to, is passed over). The text must be on the
     * screen: shown, and with some of it inside the window.
     */
    public static void tap(View root, String text) {
        View v = find(root, text);
        assertNotNull(text + " is not shown", v);
        assertTrue(text + " is off the screen", v.isShown() && v.getGlobalVisibleRect(new Rect()));
        target(v).performClick();
        AppRunner.idle();
    }

    private static View target(View v) {
        while (!v.hasOnClickListeners() && v.getParent() instanceof View && !(v.getParent() instanceof RecyclerView)) {
            v = (View) v.getParent();
        }
        return v;
    }

    private static View find(View v, String text) {
        if (v.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())
                && (target(v).hasOnClickListeners() || target(v).getParent() instanceof RecyclerView)) {
            return v;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = find(((ViewGroup) v).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The newest dialog's views. */
    public static View dialogView() {
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    /** The texts of the newest dialog. */
    public static List<String> dialog() {
        return AppRunner.texts(dialogView());
    }
}
