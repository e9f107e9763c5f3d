/*
 * Opens Me > 关于我们 and checks the CxWebActivity intent it starts. It then builds that screen and
 * checks the loaded address is the about page plus "?data=" and session data, with "关于我们" as the
 * title. Two bridge calls follow on the same web view: one replaces the title and closeWeb
 * finishes the activity.
 */
package com.ms.smart.home;

import android.content.Intent;
import android.view.View;

import com.ms.smart.R;
import com.ms.smart.activity.CxWebActivity;
import com.ms.smart.activity.MainActivity;
import com.ms.smart.config.TranCode;
import com.ms.smart.account.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Me > about us opens the H5 container on the page's address with the session's data; the page sets the title bar and closes it. */
@RunWith(RobolectricTestRunner.class)
public class WebPagesTest {

    @Test
    public void opensAboutPageWithBridge() {
        MainActivity main = Home.main();
        Screens.click(main, R.id.rb_tab_user);
        Home.clickText(main, "关于我们");
        Intent started = Screens.nextStarted();
        assertEquals(CxWebActivity.class.getName(), started.getComponent().getClassName());

        CxWebActivity web = Screens.open(CxWebActivity.class, started);
        View root = web.getWindow().getDecorView();
        String url = Home.page(root).getUrl();
        String about = TranCode.WebUrls.WEB_VIEW_ABOUT + "?data=";
        // The length check requires data after "?data=", not just the bare prefix.
        assertTrue(url, url.startsWith(about) && url.length() > about.length());
        assertTrue(Screens.texts(web).contains("关于我们"));

        Home.bridge(root, "setAppNavigationBar", "{\"title\":\"公司简介\"}");
        assertTrue(Screens.texts(web).toString(), Screens.texts(web).contains("公司简介"));
        // closeWeb is sent with an empty argument string.
        Home.bridge(root, "closeWeb", "");
        assertTrue(web.isFinishing());
    }
}
