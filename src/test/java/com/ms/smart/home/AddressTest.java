/*
 * Opens the city picker from the Home tab, searches 杭州 and taps the 杭州市 result. It then checks
 * that the picker closed, that the Home tab shows the city, and that a newly opened picker lists
 * it first in its history.
 */
package com.ms.smart.home;

import android.content.Intent;

import com.ms.smart.R;
import com.ms.smart.activity.AddressActivity;
import com.ms.smart.activity.MainActivity;
import com.ms.smart.account.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Home > city: the chosen city goes to the server and comes back on the Home tab and in the history. */
@RunWith(RobolectricTestRunner.class)
public class AddressTest {

    @Test
    public void setsCity() {
        MainActivity main = Home.main();
        Screens.click(main, R.id.tvAddress);
        Intent started = Screens.nextStarted();
        assertEquals(AddressActivity.class.getName(), started.getComponent().getClassName());

        AddressActivity address = Screens.open(AddressActivity.class, started);
        // Idling after typing lets the search fill its result list before the 杭州市 row is looked
        // up.
        Screens.type(address, R.id.searchView, "杭州");
        Screens.idle();
        Home.clickText(address, "杭州市");
        assertTrue(address.isFinishing());
        assertEquals("杭州市", ((android.widget.TextView) main.findViewById(R.id.tvAddress)).getText().toString());

        // A new picker opened with an empty intent still shows the pick in its first history slot,
        // so the choice outlives the closed screen.
        AddressActivity again = Screens.open(AddressActivity.class, new Intent());
        assertEquals("杭州市", ((android.widget.TextView) again.findViewById(R.id.tvAddress1)).getText().toString());
    }
}
