/*
 * Checks the help screen in two ways: reached from the 无卡收款 payment screen's help link, and opened
 * directly with a help kind in its HELP_TAG extra. Each case reads the URL last loaded into the
 * screen's WebView, which must be the address the server gives for that kind. An unknown kind
 * leaves the WebView with no loaded URL.
 */
package com.ms.smart.home;

import android.content.Intent;

import com.ms.smart.R;
import com.ms.smart.activity.GetherHelpActivity;
import com.ms.smart.activity.MainActivity;
import com.ms.smart.activity.NoCardPayActivity;
import com.ms.smart.account.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A payment screen's help link opens the help page whose address the server gives for that kind of payment. */
@RunWith(RobolectricTestRunner.class)
public class HelpPagesTest {

    @Test
    public void loadsHelpPageFromServer() {
        MainActivity main = Home.main();
        Home.clickText(main, "无卡收款");
        NoCardPayActivity pay = Screens.open(NoCardPayActivity.class, Screens.nextStarted());
        // The help link on the 无卡收款 screen stands for the union-pay kind, so the page loaded below
        // is unionpay.html.
        Screens.click(pay, R.id.help_yl);
        Intent started = Screens.nextStarted();
        assertEquals(GetherHelpActivity.class.getName(), started.getComponent().getClassName());

        GetherHelpActivity help = Screens.open(GetherHelpActivity.class, started);
        android.webkit.WebView page = help.findViewById(R.id.help_webview);
        assertEquals("http://static.example/hrt/help/unionpay.html", shadowOf(page).getLastLoadedUrl());
    }

    /** Each kind has its page (the withdrawal help also its title); a kind the server has no page for loads nothing. */
    @Test
    public void pagePerKind() {
        Screens.login(Screens.PHONE, Screens.PASSWORD);
        // Kind 6 is the withdrawal help: it loads agentWithDraw.html and also sets the 提现帮助 title,
        // which is why the screen's texts are checked first.
        GetherHelpActivity draw = Screens.open(GetherHelpActivity.class, new Intent().putExtra(GetherHelpActivity.HELP_TAG, 6));
        assertTrue(Screens.texts(draw).toString(), Screens.texts(draw).contains("提现帮助"));
        android.webkit.WebView page = draw.findViewById(R.id.help_webview);
        assertEquals("http://static.example/hrt/help/agentWithDraw.html", shadowOf(page).getLastLoadedUrl());

        // The server has no page for kind 99, so getLastLoadedUrl stays null instead of falling
        // back to some default address.
        GetherHelpActivity unknown = Screens.open(GetherHelpActivity.class, new Intent().putExtra(GetherHelpActivity.HELP_TAG, 99));
        android.webkit.WebView none = unknown.findViewById(R.id.help_webview);
        assertNull(shadowOf(none).getLastLoadedUrl());
    }
}
