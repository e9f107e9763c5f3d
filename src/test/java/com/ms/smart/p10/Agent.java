package com.ms.smart.p10;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.ms.smart.AppRunner;
import com.ms.smart.R;
import com.ms.smart.activity.LoginActivity;

import org.robolectric.Robolectric;

import java.util.List;

import stubserver.StandInServer;

/** Logs the stand-in server's account in on the launcher's login screen, then opens the agent screens. */
final class Agent {
    static final String PHONE = "13800000001";
    static final String PASSWORD = "abc12345";

    private Agent() {
    }

    static void login() {
        StandInServer.ensureStarted();
        Intent intent = new Intent(Intent.ACTION_MAIN).putExtra("isHideWelcome", true);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
        AppRunner.idle();
        ((EditText) login.findViewById(R.id.phoneno)).setText(PHONE);
        ((EditText) login.findViewById(R.id.password)).setText(PASSWORD);
        login.findViewById(R.id.bt_login).performClick();
        AppRunner.idle();
    }

    static <T extends Activity> T open(Class<T> screen, Intent intent) {
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        AppRunner.idle();
        return activity;
    }

    static <T extends Activity> T open(Class<T> screen) {
        return open(screen, new Intent());
    }

    static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    static void click(Activity a, int id) {
        View v = a.findViewById(id);
        v.performClick();
        AppRunner.idle();
    }

    static List<String> texts(Activity a) {
        return AppRunner.texts(a.getWindow().getDecorView());
    }
}
