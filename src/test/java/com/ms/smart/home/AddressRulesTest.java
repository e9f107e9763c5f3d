/*
 * Picks four cities in turn through the Home tab's address field, each time searching for the city
 * and tapping its result. It then reopens the picker to read its three history slots. It also
 * checks that tapping a history entry reorders them, and that asking for the current location
 * without a fix shows a toast.
 */
package com.ms.smart.home;

import android.content.Intent;

import com.ms.smart.R;
import com.ms.smart.activity.AddressActivity;
import com.ms.smart.account.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

/** The city choice's rules: the city history and the current-location choice. */
@RunWith(RobolectricTestRunner.class)
public class AddressRulesTest {

    /** The history keeps the last three cities, newest first; a city picked again moves to the front. No location fix: a toast. */
    @Test
    public void keepsLastThreeCities() {
        com.ms.smart.activity.MainActivity main = Home.main();
        // Four picks go into three slots, so 北京市, the oldest, must drop out, leaving 重庆市, 天津市, 上海市
        // newest first.
        for (String city : new String[] {"北京市", "上海市", "天津市", "重庆市"}) {
            Screens.click(main, R.id.tvAddress);
            AddressActivity a = Screens.open(AddressActivity.class, Screens.nextStarted());
            Screens.type(a, R.id.searchView, city);
            Screens.idle();
            Home.clickText(a, city);
        }
        AddressActivity a = Screens.open(AddressActivity.class, new Intent());
        assertEquals(java.util.List.of("重庆市", "天津市", "上海市"), history(a));
        // Tapping the second slot (天津市) moves it to the front, while 重庆市 and 上海市 keep their order
        // behind it.
        Screens.click(a, R.id.tvAddress2);
        AddressActivity b = Screens.open(AddressActivity.class, new Intent());
        assertEquals(java.util.List.of("天津市", "重庆市", "上海市"), history(b));

        // Home.main granted both location permissions, so this toast comes from the missing fix
        // and not from a refusal.
        Screens.click(b, R.id.tvCurAddress);
        Screens.assertToast("定位权限未打开或获取定位失败");
    }

    private static java.util.List<String> history(AddressActivity a) {
        java.util.List<String> out = new java.util.ArrayList<>();
        for (int id : new int[] {R.id.tvAddress1, R.id.tvAddress2, R.id.tvAddress3}) {
            out.add(((android.widget.TextView) a.findViewById(id)).getText().toString());
        }
        return out;
    }
}
