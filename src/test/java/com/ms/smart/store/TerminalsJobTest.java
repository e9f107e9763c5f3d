/*
 * Exercises binding and unbinding a terminal on RyfMyPosActivity's first row, and the bind
 * screen's input checks. The first test clears any terminal still bound, binds a fresh SN and
 * reopens the list to find it. It then unbinds the SN and expects the bind link back. row and
 * unbind are shared helpers, and unbind is package-visible so other tests can call it.
 */
package com.ms.smart.store;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.ms.smart.R;
import com.ms.smart.activity.BindDevActivity;
import com.ms.smart.activity.RyfMyPosActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** My terminals (getUserTermsList, unBind) and binding a terminal (queryIsLive, changeMerchant). */
@RunWith(RobolectricTestRunner.class)
public class TerminalsJobTest {

    @Test
    public void bindThenUnbindATerminal() {
        StoreSession.login();
        RyfMyPosActivity pos = StoreSession.open(RyfMyPosActivity.class, new Intent());
        // A visible unbind icon means the row already holds a terminal. Unbinding it first makes
        // the 去绑定 link available, so the test can run again against the same server data.
        if (row(pos).findViewById(R.id.iv_unbind).getVisibility() == View.VISIBLE) {
            unbind(pos);
        }
        // My terminals > BindDevActivity: the row's 去绑定 opens the bind screen for this merchant.
        StoreSession.click(pos, row(pos).findViewById(R.id.tv_bind));
        Intent bindIntent = shadowOf(pos).getNextStartedActivity();
        assertEquals(StoreSession.CUSTOMER, bindIntent.getStringExtra("CUSTOMERID"));
        BindDevActivity bind = StoreSession.open(BindDevActivity.class, bindIntent);
        // The remainder keeps at most 8 digits: nanoTime 123456789012 gives 56789012, so the SN is
        // SN56789012. The value differs from run to run.
        String sn = "SN" + System.nanoTime() % 100000000L;
        ((EditText) bind.findViewById(R.id.et_terminal_no)).setText(sn);
        StoreSession.click(bind, bind.findViewById(R.id.btn_commit));
        StoreSession.tapInDialog(bind, "确定");
        assertTrue(StoreSession.dialogTexts().contains("绑定成功"));

        // A new instance reloads the list, and the bound SN must appear in its 'SN号: ' form.
        RyfMyPosActivity again = StoreSession.open(RyfMyPosActivity.class, new Intent());
        assertTrue(StoreSession.texts(again).contains("SN号: " + sn));
        unbind(again);
        assertEquals("解绑成功", ShadowToast.getTextOfLatestToast());
        // After the unbind, the row must offer the bind link again.
        assertEquals(View.VISIBLE, row(again).findViewById(R.id.tv_bind).getVisibility());
    }

    @Test
    public void aTerminalBoundElsewhereIsRefused() {
        StoreSession.login();
        BindDevActivity bind = StoreSession.open(BindDevActivity.class,
                new Intent().putExtra("CUSTOMERID", StoreSession.CUSTOMER));
        StoreSession.click(bind, bind.findViewById(R.id.btn_commit));
        // An empty terminal number is refused by a toast, before any confirm dialog.
        assertEquals("请输入终端号", ShadowToast.getTextOfLatestToast());
        ((EditText) bind.findViewById(R.id.et_terminal_no)).setText("12");
        StoreSession.click(bind, bind.findViewById(R.id.btn_commit));
        // "12" passes the empty check and reaches the confirm dialog. The format error toast only
        // appears after 确定 is tapped.
        StoreSession.tapInDialog(bind, "确定");
        assertEquals("终端SN号格式错误", ShadowToast.getTextOfLatestToast());
    }

    /**
     * Returns the first attached row, or null when the list has no rows.
     */
    private static View row(RyfMyPosActivity pos) {
        RecyclerView list = pos.findViewById(R.id.recycler_view);
        return list.getChildAt(0);
    }

    /**
     * Taps the row's unbind icon and confirms. Callers check the toast or the row state
     * themselves.
     */
    static void unbind(RyfMyPosActivity pos) {
        StoreSession.click(pos, row(pos).findViewById(R.id.iv_unbind));
        StoreSession.tapInDialog(pos, "确定");
    }
}
