package com.ms.smart.store;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.luck.picture.lib.PictureSelectorFragment;
import com.luck.picture.lib.basic.PictureSelectorSupporterActivity;
import com.luck.picture.lib.entity.LocalMedia;
import com.ms.smart.AppRunner;
import com.ms.smart.R;
import com.ms.smart.activity.LoginActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.time.Duration;
import java.util.List;

import stubserver.StandInServer;

import static org.robolectric.Shadows.shadowOf;

/** Logs in on the launcher's login screen, then drives the store and terminal screens as the app joins them. */
public final class StoreSession {
    public static final String PHONE = "13800000001";
    public static final String PASSWORD = "abc12345";
    /** The merchant (store) that the stand-in makes from the account's login fields. */
    public static final String CUSTOMER = "M100001";

    private StoreSession() {
    }

    public static void login() {
        login(PHONE);
    }

    /** Logs in as phone and returns the screen that the login opened (MainActivity). */
    public static Intent login(String phone) {
        StandInServer.ensureStarted();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.RECORD_AUDIO);
        // The login button asks for location to be on (CommonUtil.checkLocationFunc).
        LocationManager lm = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Intent intent = new Intent(Intent.ACTION_MAIN).putExtra("isHideWelcome", true);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
        AppRunner.idle();
        ((EditText) login.findViewById(R.id.phoneno)).setText(phone);
        ((EditText) login.findViewById(R.id.password)).setText(PASSWORD);
        login.findViewById(R.id.bt_login).performClick();
        // The presenter sends the login 400 ms after the tap; success opens the next screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        for (int i = 0; i < 40 && shadowOf(login).peekNextStartedActivity() == null; i++) {
            AppRunner.idle();
        }
        return shadowOf(login).getNextStartedActivity();
    }

    public static <T extends Activity> T open(Class<T> screen, Intent intent) {
        T a = Robolectric.buildActivity(screen, intent).setup().get();
        AppRunner.settle(a);
        return a;
    }

    /** Taps a second after the last tap (clickDelay drops quicker ones), then settles. */
    public static void click(Activity a, View view) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        view.performClick();
        AppRunner.settle(a);
    }

    /** Taps the row or button that shows this text on the screen (a menu item, a labelled row). */
    public static void tapText(Activity a, String text) {
        tapText(a, a.getWindow().getDecorView(), text);
    }

    /** Taps the row or button under root that shows this text. */
    public static void tapText(Activity a, View root, String text) {
        View v = find(root, text);
        if (v == null) {
            throw new AssertionError("no " + text + " in " + AppRunner.texts(root));
        }
        while (!v.hasOnClickListeners() && v.getParent() instanceof View) {
            v = (View) v.getParent();
        }
        click(a, v);
    }

    /** Taps view, which opens the gallery (PictureSelector); there picture is ticked and 完成 tapped. */
    public static void pick(Activity a, View view, File picture) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
        click(a, view);
        PictureSelectorSupporterActivity gallery = open(PictureSelectorSupporterActivity.class, shadowOf(a).getNextStartedActivity());
        PictureSelectorFragment grid = (PictureSelectorFragment) gallery.getSupportFragmentManager()
                .findFragmentByTag(PictureSelectorFragment.TAG);
        grid.confirmSelect(LocalMedia.generateLocalMedia(gallery, picture.getPath()), false);
        click(gallery, gallery.findViewById(R.id.ps_complete_select));
        AppRunner.settle(a);
    }

    /** How many lines of the stand-in's log start so (an answer "code -> 00", a photo "stored /oss/"). */
    public static long logged(String start) throws IOException {
        return Files.readAllLines(StandInServer.LOG.toPath()).stream().filter(l -> l.startsWith(start)).count();
    }

    public static List<String> texts(Activity a) {
        return AppRunner.texts(a.getWindow().getDecorView());
    }

    /** The texts of the newest dialog that is showing (confirm popups, result dialogs). */
    public static List<String> dialogTexts() {
        Dialog d = topDialog();
        return d == null ? List.of() : AppRunner.texts(d.getWindow().getDecorView());
    }

    /** Taps the view showing this text in the newest dialog that has one (e.g. "确定"). */
    public static void tapInDialog(Activity a, String text) {
        List<Dialog> dialogs = ShadowDialog.getShownDialogs();
        for (int i = dialogs.size() - 1; i >= 0; i--) {
            Dialog d = dialogs.get(i);
            View v = d.isShowing() ? find(d.getWindow().getDecorView(), text) : null;
            if (v != null) {
                click(a, v);
                return;
            }
        }
        throw new AssertionError("no showing dialog offers " + text);
    }

    private static Dialog topDialog() {
        List<Dialog> dialogs = ShadowDialog.getShownDialogs();
        for (int i = dialogs.size() - 1; i >= 0; i--) {
            if (dialogs.get(i).isShowing()) {
                return dialogs.get(i);
            }
        }
        return null;
    }

    private static View find(View v, String text) {
        if (v.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) {
            return v;
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                View found = find(g.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
