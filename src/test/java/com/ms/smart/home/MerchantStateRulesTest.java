package com.ms.smart.home;

import com.ms.smart.R;
import com.ms.smart.activity.MainActivity;
import com.ms.smart.activity.ReportStateActivity;
import com.ms.smart.activity.SupplementListActivity;
import com.ms.smart.account.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The Home tab's, the Me tab's and the wallet's rules: what the merchant's real-name and qualification state lets the tabs show and open. */
@RunWith(RobolectricTestRunner.class)
public class MerchantStateRulesTest {

    /** A new, unverified merchant: flagged menus and the wallet are refused, real-name goes to the progress page. */
    @Test
    public void unverifiedMerchantIsSentToRealName() throws Exception {
        Screens.register("13900000031", "pass1234");
        Screens.login("13900000031", "pass1234");
        MainActivity main = Screens.open(MainActivity.class, Screens.nextStarted());
        Home.clickText(main, "扫码收款");
        assertTrue(Screens.dialogTexts().toString(), Screens.dialogTexts().contains("您尚未进行认证，请尽快提交实名资料"));
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        Screens.click(main, R.id.rb_tab_user);
        List<String> me = Screens.texts(main);
        assertTrue(me.toString(), me.containsAll(List.of("未实名", "待认证", "¥0.00")));
        Screens.click(main, R.id.llWallet);
        assertTrue(Screens.dialogTexts().toString(), Screens.dialogTexts().contains("您尚未进行认证，请尽快提交实名资料"));
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        Home.clickText(main, "实名认证");
        assertEquals(ReportStateActivity.class.getName(), Screens.nextStarted().getComponent().getClassName());
    }

    /** A merchant asked for qualifications gets the Home prompt and the Me menu row, both leading to the list. */
    @Test
    public void missingQualificationIsPrompted() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                android.Manifest.permission.ACCESS_FINE_LOCATION, android.Manifest.permission.ACCESS_COARSE_LOCATION);
        Screens.login("13800000004", "abc12345");
        MainActivity main = Screens.open(MainActivity.class, Screens.nextStarted());
        Screens.clickDialogText("关闭");
        assertTrue(Screens.dialogTexts().toString(), Screens.dialogTexts().contains("请补充资质"));
        Screens.clickDialogText("确定");
        assertEquals(SupplementListActivity.class.getName(), Screens.nextStarted().getComponent().getClassName());

        Screens.click(main, R.id.rb_tab_user);
        Home.clickText(main, "资质补充");
        assertEquals(SupplementListActivity.class.getName(), Screens.nextStarted().getComponent().getClassName());
    }
}
