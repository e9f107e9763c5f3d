/*
 * Holds the Robolectric steps the account tests share. loginScreen starts StandInServer, switches
 * GPS on and builds LoginActivity past the welcome screen; login and register build on it by
 * typing into views found by id and clicking them. Every click and open ends with idle, so the
 * app's requests have answered before the next step reads the screen. View lookups walk the
 * window's view tree and skip any view that is not VISIBLE, together with everything under it.
 * Dialog, toast and started-activity readers go through Robolectric shadows, and smsCode reads the
 * codes that StandInServer writes to its log file.
 */
package com.ms.smart.account;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.location.LocationManager;
import android.view.View;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.ms.smart.AppRunner;
import com.ms.smart.R;
import com.ms.smart.activity.LoginActivity;
import com.ms.smart.context.DataContext;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import stubserver.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/** Steps the tests share: start at the launcher's login screen, log in, type, click, read. */
public final class Screens {
    /**
     * The shared account that tests log in with without registering; RegisterTest expects the
     * server to report this phone as registered already.
     */
    public static final String PHONE = "13800000001";
    public static final String PASSWORD = "abc12345";

    private Screens() {
    }

    /** LoginActivity showing the login screen (as after the welcome screen), location on. */
    public static LoginActivity loginScreen() {
        // The server is started before the activity is built, so requests sent during its setup
        // have something to answer them.
        StandInServer.ensureStarted();
        LocationManager lm = (LocationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.LOCATION_SERVICE);
        // The GPS provider is switched on in the location shadow before the activity is built and
        // runs its setup.
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class)
                .putExtra("isHideWelcome", true);
        // setup() takes the activity through create, start and resume and makes it visible, so its
        // views can be found and clicked straight away.
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
        idle();
        return activity;
    }

    /** Logs in through the login screen; the app then holds the session's token. */
    public static void login(String phone, String password) {
        // The token is reset to this sentinel, and the assertion after the click checks that it
        // changed, so a login that answered without a token fails here rather than in a later
        // step.
        DataContext.getInstance().setAppToken("初始化");
        LoginActivity activity = loginScreen();
        type(activity, R.id.phoneno, phone);
        type(activity, R.id.password, password);
        click(activity, R.id.bt_login);
        // The failure message carries the latest toast, which is where a refused login shows the
        // app's error.
        assertFalse("no token after login: " + ShadowToast.getTextOfLatestToast(),
                "初始化".equals(DataContext.getInstance().getAppToken()));
    }

    /** Registers a new account through the register screen and leaves the success screen up. */
    public static LoginActivity register(String phone, String password) throws Exception {
        LoginActivity activity = loginScreen();
        click(activity, R.id.bt_register);
        type(activity, R.id.phoneNumber, phone);
        // Asking for the code makes StandInServer write it to its log, which smsCode reads next;
        // the code cannot be typed before this click.
        click(activity, R.id.getVerCode);
        type(activity, R.id.verCode, smsCode(phone));
        type(activity, R.id.password, password);
        ((android.widget.CheckBox) view(activity, R.id.checkBox)).setChecked(true);
        // The checkbox above is ticked with setChecked rather than clicked, which sets its state
        // without running a click on it.
        click(activity, R.id.submit);
        return activity;
    }

    public static <T extends Activity> T open(Class<T> type, Intent intent) {
        // setClass changes and returns the Intent passed in, so the caller's Intent now names this
        // type; callers pass a fresh one.
        T activity = Robolectric.buildActivity(type, intent.setClass(RuntimeEnvironment.getApplication(), type))
                .setup().get();
        idle();
        return activity;
    }

    /** The last visible view with this id (fragments added on top come last). */
    public static View view(Activity activity, int id) {
        // find keeps the last match in depth-first order. If the activity's layout and a fragment
        // added later both hold the id, the fragment's view is returned.
        View found = find(activity.getWindow().getDecorView(), id, null);
        if (found == null) {
            throw new AssertionError("no visible view " + activity.getResources().getResourceEntryName(id));
        }
        return found;
    }

    /** The first visible view with this id. */
    public static View first(Activity activity, int id) {
        java.util.List<View> all = new java.util.ArrayList<>();
        collect(activity.getWindow().getDecorView(), id, all);
        if (all.isEmpty()) throw new AssertionError("no visible view " + activity.getResources().getResourceEntryName(id));
        // collect adds matches in pre-order, so index 0 is the match nearest the start of the
        // tree, the opposite end from view().
        return all.get(0);
    }

    private static void collect(View v, int id, java.util.List<View> out) {
        // A view that is not VISIBLE ends the walk for its whole subtree, since none of its
        // children can show.
        if (v.getVisibility() != View.VISIBLE) return;
        if (v.getId() == id) out.add(v);
        if (v instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) collect(g.getChildAt(i), id, out);
        }
    }

    private static View find(View v, int id, View last) {
        if (v.getVisibility() != View.VISIBLE) return last;
        // A match replaces any earlier one, including a matching ancestor, so the deepest and
        // latest match wins.
        if (v.getId() == id) last = v;
        if (v instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) last = find(g.getChildAt(i), id, last);
        }
        return last;
    }

    /**
     * The text is set directly, with no focus or key events; text watchers still run, because
     * setText notifies them.
     */
    public static void type(Activity activity, int id, String text) {
        ((TextView) view(activity, id)).setText(text);
    }

    public static void click(Activity activity, int id) {
        // performClick only runs the listener; the idle afterwards lets any request it sent
        // answer.
        view(activity, id).performClick();
        idle();
    }

    /** Runs the app until its requests have answered (AppRunner.idle). */
    public static void idle() {
        AppRunner.idle();
    }

    /** Clicks a button (DialogInterface.BUTTON_*) of the alert dialog shown last. */
    public static void clickAlertButton(int which) {
        android.app.Dialog d = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        // Both AlertDialog classes are checked because getLatestDialog returns whichever kind the
        // app showed; any other dialog, or none at all, fails.
        if (d instanceof androidx.appcompat.app.AlertDialog) {
            ((androidx.appcompat.app.AlertDialog) d).getButton(which).performClick();
        } else if (d instanceof android.app.AlertDialog) {
            ((android.app.AlertDialog) d).getButton(which).performClick();
        } else {
            throw new AssertionError("no alert dialog");
        }
        idle();
    }

    /** Clicks the text view showing this text in the dialog shown last. */
    public static void clickDialogText(String text) {
        android.app.Dialog d = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        if (d == null) throw new AssertionError("no dialog");
        View v = findText(d.getWindow().getDecorView(), text);
        if (v == null) throw new AssertionError("no " + text + " in " + dialogTexts());
        v.performClick();
        idle();
    }

    private static View findText(View v, String text) {
        // contentEquals compares characters whether the text is a String or a styled CharSequence.
        // Unlike the id lookups, this walk ignores visibility, and the first match in pre-order
        // wins.
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return v;
        if (v instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                View found = findText(g.getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The activity that the app asked to start last. */
    public static Intent nextStarted() {
        // getNextStartedActivity removes the intent it returns, so a second call does not return
        // the same start again.
        Intent i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        if (i == null) throw new AssertionError("no activity started");
        return i;
    }

    /** The texts of the dialog shown last (XPopup's popups show as dialogs). */
    public static List<String> dialogTexts() {
        android.app.Dialog d = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        if (d == null) throw new AssertionError("no dialog");
        return AppRunner.texts(d.getWindow().getDecorView());
    }

    public static List<String> texts(Activity activity) {
        return AppRunner.texts(activity.getWindow().getDecorView());
    }

    public static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** The last SMS code the stand-in sent to the phone (it writes each one to its log). */
    public static String smsCode(String phone) throws Exception {
        // The whole log is read on each call, so codes sent in earlier tests of the same run are
        // also in it.
        String log = new String(Files.readAllBytes(stubserver.StandInServer.LOG.toPath()),
                StandardCharsets.UTF_8);
        // The phone is put into the pattern as it is, and plain digits carry no regex meaning. For
        // a line of the form "SMS to <phone> (type x): code 123456", group 1 is 123456.
        Matcher m = Pattern.compile("SMS to " + phone + " \\(type [^)]*\\): code (\\d+)").matcher(log);
        String code = null;
        while (m.find()) code = m.group(1);
        // The loop before this line keeps the last match, so after a second request for the same
        // phone the newest code is returned.
        if (code == null) throw new AssertionError("no SMS sent to " + phone);
        return code;
    }

    public static void assertToast(String expected) {
        assertEquals(expected, toast());
    }

    /** The phone's app (contacts, camera) that answers this request. */
    public static void installApp(Intent request, String name) {
        // A ResolveInfo is registered for this request, so lookups that resolve the intent find an
        // app. The name serves as the package, and name plus ".Main" as the activity, for example
        // "contacts" gives "contacts.Main".
        ResolveInfo app = new ResolveInfo();
        app.activityInfo = new ActivityInfo();
        app.activityInfo.packageName = name;
        app.activityInfo.name = name + ".Main";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(request, app);
    }
}
