/*
 * Logs in and reads every text on the main screen to check the merchant name, the marquee, the
 * server's menu entries and the notice dialog. 活体补录 must be absent from the menus. It then taps a
 * menu entry and the banner's current page, and checks which screen each one starts.
 */
package com.ms.smart.home;

import com.ms.smart.activity.MainActivity;
import com.ms.smart.account.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The Home tab shows the merchant, the server's menus and marquee, the newest notice, and opens a menu's and a banner's screen. */
@RunWith(RobolectricTestRunner.class)
public class HomeTabTest {

    @Test
    public void showsMerchantMenusAndNotice() {
        MainActivity main = Home.main();
        List<String> home = Screens.texts(main);
        assertTrue(home.toString(), home.contains("测试商户"));
        assertTrue(home.toString(), home.contains("欢迎使用,新消息请查看消息通知"));
        assertTrue(home.toString(), home.containsAll(List.of("扫码收款", "门店列表", "积分商城")));
        assertTrue(home.toString(), !home.contains("活体补录"));
        assertTrue(Screens.dialogTexts().toString(), Screens.dialogTexts().contains("系统升级通知"));

        Home.clickText(main, "商户管理");
        assertEquals("com.ms.smart.activity.MerchantActivity", Screens.nextStarted().getComponent().getClassName());
        com.youth.banner.Banner<?, ?> banner = main.findViewById(com.ms.smart.R.id.banner);
        // The banner's ViewPager2 keeps its pages in an inner RecyclerView, its first child. The
        // view for the current item is found through that RecyclerView's layout manager and
        // clicked as a tap would.
        androidx.recyclerview.widget.RecyclerView pages =
                (androidx.recyclerview.widget.RecyclerView) banner.getViewPager2().getChildAt(0);
        pages.getLayoutManager().findViewByPosition(banner.getViewPager2().getCurrentItem()).performClick();
        Screens.idle();
        assertEquals("com.ms.smart.activity.SpreadActivity", Screens.nextStarted().getComponent().getClassName());
    }
}
