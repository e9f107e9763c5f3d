package com.ms.smart.p5;

import android.content.Intent;
import android.widget.ListView;

import com.ms.smart.AppRunner;
import com.ms.smart.R;
import com.ms.smart.activity.DetectDevActivity;
import com.ms.smart.activity.SimpleActivity;
import com.ms.smart.context.DataContext;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** S11: the device types of 300143 and the Bluetooth detection that a card reader's row opens. */
@RunWith(RobolectricTestRunner.class)
public class DeviceListJobTest {

    @Test
    public void aReaderTypeOpensItsDetection() {
        StoreSession.login();
        // As the no-terminal dialog (DevBindDialogFragment) opens it.
        SimpleActivity a = StoreSession.open(SimpleActivity.class,
                new Intent().putExtra("EXTRA_FRAGMENT", 2).putExtra("EXTRA_FUNC", 1001));
        assertTrue(StoreSession.texts(a).toString(), StoreSession.texts(a).contains("蓝牙刷卡器"));
        ListView list = a.findViewById(R.id.deviceTypeList);
        list.performItemClick(list.getChildAt(0), 0, 0);
        AppRunner.settle(a);
        Intent detect = shadowOf(a).getNextStartedActivity();
        assertEquals(DetectDevActivity.class.getName(), detect.getComponent().getClassName());
        assertEquals(3, DataContext.getInstance().getPosType());
        assertTrue(a.isFinishing());
    }
}
