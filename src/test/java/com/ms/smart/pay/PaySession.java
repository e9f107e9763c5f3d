package com.ms.smart.pay;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.ms.smart.AppRunner;
import com.ms.smart.R;
import com.ms.smart.wallet.Session;

import org.robolectric.Robolectric;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

import stubserver.StandInServer;

/** Logs in on the launcher's login screen, then drives the payment screens as the app joins them. */
final class PaySession {
    static final String PHONE = Session.PHONE;

    private PaySession() {
    }

    static void login() {
        Session.login();
    }

    static <T extends Activity> T open(Class<T> screen, Intent intent) {
        T a = Session.opened(Robolectric.buildActivity(screen, intent).setup()).get();
        AppRunner.settle(a);
        return a;
    }

    /** The view of the fragment with this tag (hidden fragments keep views with the same ids). */
    static View screen(FragmentActivity a, String tag) {
        Fragment f = a.getSupportFragmentManager().findFragmentByTag(tag);
        return f.getView();
    }

    static void type(View screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    static void click(Activity a, View view) {
        view.performClick();
        AppRunner.settle(a);
    }

    /** Taps row i of the list with this id inside screen. */
    static void tapRow(Activity a, View screen, int listId, int i) {
        RecyclerView list = screen.findViewById(listId);
        click(a, list.getChildAt(i));
    }

    /** Taps the last row (the card list's "add a card" footer, after the cards already bound). */
    static void tapLastRow(Activity a, View screen, int listId) {
        RecyclerView list = screen.findViewById(listId);
        click(a, list.getChildAt(list.getChildCount() - 1));
    }

    /** The last SMS code that the stand-in server sent to phone (it writes them to its log). */
    static String smsCode(String phone) throws IOException {
        String code = "";
        for (String line : Files.readAllLines(StandInServer.LOG.toPath(), StandardCharsets.UTF_8)) {
            if (line.startsWith("SMS to " + phone)) {
                code = line.substring(line.lastIndexOf(' ') + 1);
            }
        }
        return code;
    }

    static List<String> texts(View screen) {
        return AppRunner.texts(screen);
    }
}
