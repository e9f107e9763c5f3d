/*
 * Opens the Transactions tab and checks that its web page loads the bill address with session data
 * appended. It then calls the page's bridge: setAppNavigationBar sets the title bar, isTabbar
 * hides and shows the bottom radio group, and jumpAppNative starts a native activity named by its
 * full class name. All steps share one MainActivity and the web view found under its frameLayout.
 */
package com.ms.smart.home;

import android.view.View;

import com.ms.smart.R;
import com.ms.smart.activity.DaybookActivity;
import com.ms.smart.activity.MainActivity;
import com.ms.smart.config.TranCode;
import com.ms.smart.account.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The Transactions tab loads the bill page with the session's data, and the page's bridge calls work, its native jumps among them. */
@RunWith(RobolectricTestRunner.class)
public class TransactionsTabTest {

    @Test
    public void loadsBillPageAndAnswersBridge() {
        // With checkActivities(true), Robolectric throws when an intent resolves to no declared
        // activity, so the DaybookActivity jump below must name a real screen.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        MainActivity main = Home.main();
        Screens.click(main, R.id.rb_tab_charge);
        View tab = main.findViewById(R.id.frameLayout);
        String url = Home.page(tab).getUrl();
        // The bill address is derived from the transaction-rules constant by replacing
        // "transaction" with "bill". The length check then requires something, the session's data,
        // after that prefix.
        String bills = TranCode.WebUrls.WEB_NEW_BILL_RULES.replace("transaction", "bill");
        assertTrue(url, url.startsWith(bills) && url.length() > bills.length());
        assertTrue(Screens.texts(main).contains("交易"));

        Home.bridge(tab, "setAppNavigationBar", "{\"title\":\"本月账单\",\"rightBtnName\":\"筛选\"}");
        assertTrue(Screens.texts(main).toString(), Screens.texts(main).containsAll(java.util.List.of("本月账单", "筛选")));
        // tabbar "1" hides the bottom tabs and "0" shows them again; both directions are checked
        // so a one-way toggle would fail.
        Home.bridge(tab, "isTabbar", "{\"tabbar\":\"1\"}");
        assertEquals(View.GONE, main.findViewById(R.id.radiogroup).getVisibility());
        Home.bridge(tab, "isTabbar", "{\"tabbar\":\"0\"}");
        assertEquals(View.VISIBLE, main.findViewById(R.id.radiogroup).getVisibility());

        Home.bridge(tab, "jumpAppNative", "{\"androidNativeName\":\"com.ms.smart.activity.DaybookActivity\"}");
        assertEquals(DaybookActivity.class.getName(), Screens.nextStarted().getComponent().getClassName());
    }
}
