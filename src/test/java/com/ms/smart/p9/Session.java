package com.ms.smart.p9;

import android.app.Activity;
import android.content.Context;
import android.location.LocationManager;
import android.text.TextUtils;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.ms.smart.AppRunner;
import com.ms.smart.R;
import com.ms.smart.activity.LoginActivity;
import com.ms.smart.context.DataContext;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

import stubserver.StandInServer;

/** Logs in on the launcher's login screen, then opens part P9's screens as the app does. */
public final class Session {
    public static final String PHONE = "13800000001";
    public static final String PASSWORD = "abc12345";

    private Session() {
    }

    /** Location on (the login screen asks for it), LoginActivity without the welcome page, the stand-in server's account, the login button. */
    public static void login() {
        StandInServer.ensureStarted();
        LocationManager lm = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        Shadows.shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Intent intent = new Intent(Intent.ACTION_MAIN).putExtra("isHideWelcome", true);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
        AppRunner.idle();
        ((EditText) login.findViewById(R.id.phoneno)).setText(PHONE);
        ((EditText) login.findViewById(R.id.password)).setText(PASSWORD);
        login.findViewById(R.id.bt_login).performClick();
        for (int i = 0; i < 20 && TextUtils.isEmpty(DataContext.getInstance().getAppToken()); i++) {
            AppRunner.idle();
        }
    }

    public static <T extends Activity> T open(Class<T> screen, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(screen, intent).setup();
        AppRunner.idle();
        return controller.get();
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

    public static List<String> texts(Activity a) {
        return AppRunner.texts(a.getWindow().getDecorView());
    }
}
