/*
 * Logs in, switches to the Me tab and checks its texts. It then taps three rows and checks the
 * screen each one starts, including the address extra that the help center's web screen receives.
 */
package com.ms.smart.home;

import android.content.Intent;

import com.ms.smart.R;
import com.ms.smart.activity.CxWebActivity;
import com.ms.smart.activity.MainActivity;
import com.ms.smart.config.TranCode;
import com.ms.smart.account.Screens;
import com.ms.smart.ryfzs.AutonymShowActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The Me tab shows the account, the summed balance and the server's menus, routes real-name and opens its H5 links. */
@RunWith(RobolectricTestRunner.class)
public class MeTabTest {

    @Test
    public void showsAccountAndRoutes() {
        MainActivity main = Home.main();
        Screens.click(main, R.id.rb_tab_user);
        List<String> me = Screens.texts(main);
        // ¥700.00 is the summed balance, and the phone number is shown with its middle four digits
        // masked.
        assertTrue(me.toString(), me.containsAll(List.of("测试商户", "138****0001", "¥700.00", "已认证", "设置")));
        // This merchant is not asked for qualifications, so the 资质补充 row stays hidden.
        // MerchantStateRulesTest covers a merchant who is asked.
        assertTrue(me.toString(), !me.contains("资质补充"));

        // For a verified merchant the real-name row opens the info screen, not the progress page
        // that an unverified merchant gets.
        Home.clickText(main, "实名认证");
        assertEquals(AutonymShowActivity.class.getName(), Screens.nextStarted().getComponent().getClassName());
        Home.clickText(main, "设置");
        assertEquals("com.ms.smart.activity.ManageActivity", Screens.nextStarted().getComponent().getClassName());
        Home.clickText(main, "帮助中心");
        Intent help = Screens.nextStarted();
        assertEquals(CxWebActivity.class.getName(), help.getComponent().getClassName());
        // The help center opens as the generic web screen, with its address passed in the info
        // extra.
        assertEquals(TranCode.WebUrls.WEB_HELP_CENTER, help.getStringExtra("info"));
    }
}
