/*
 * Runs two store-management flows through StoreSession's taps, dialog confirms and text reads. In
 * the first, an owner account adds a store from the enterprise list, then switches the receiving
 * store to the second row. RyfMyPosActivity's first row, found by row, is the entry to both the
 * add and change screens. In the second, a plain login commits the change screen without choosing
 * another store.
 */
package com.ms.smart.store;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.ms.smart.R;
import com.ms.smart.activity.AddStoreActivity;
import com.ms.smart.activity.ChangeStoreActivity;
import com.ms.smart.activity.MainActivity;
import com.ms.smart.activity.RyfMyPosActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Add a store (queryEnterpriseList, findScobusAll, addStore); switch the receiving store (listStore, switchStore). */
@RunWith(RobolectricTestRunner.class)
public class StoreManageJobTest {
    /** A merchant whose real name is a company's legal person, with store management switched on. */
    private static final String OWNER = "13800000007";

    @Test
    public void aStoreIsAddedThenMadeTheReceivingStore() {
        // The home tab stores the store switches and the real name that the store screens read.
        StoreSession.open(MainActivity.class, StoreSession.login(OWNER));
        // Opened with an empty Intent, this screen relies on what MainActivity stored above, so
        // MainActivity must be opened first.
        RyfMyPosActivity pos = StoreSession.open(RyfMyPosActivity.class, new Intent());

        StoreSession.click(pos, row(pos).findViewById(R.id.btn_add_store));
        AddStoreActivity add = StoreSession.open(AddStoreActivity.class, shadowOf(pos).getNextStartedActivity());
        assertTrue(StoreSession.texts(add).contains("北京测试餐饮管理有限公司"));
        StoreSession.click(add, add.findViewById(R.id.btn_commit));
        // Committing before any licence row is chosen is refused by this toast.
        assertEquals("请选择营业执照", ShadowToast.getTextOfLatestToast());
        // Tapping the first enterprise row chooses the licence that commit needs.
        StoreSession.click(add, ((RecyclerView) add.findViewById(R.id.recycler_view)).getChildAt(0));
        StoreSession.click(add, add.findViewById(R.id.btn_commit));
        StoreSession.tapInDialog(add, "确定");
        assertTrue(StoreSession.dialogTexts().contains("操作成功!"));

        StoreSession.click(pos, row(pos).findViewById(R.id.btn_change_store));
        ChangeStoreActivity change = StoreSession.open(ChangeStoreActivity.class, shadowOf(pos).getNextStartedActivity());
        RecyclerView stores = change.findViewById(R.id.recycler_view);
        // Exactly two stores are expected once the add has succeeded. Index 1 is tapped so the
        // switch goes to a row other than the first.
        assertEquals(2, stores.getAdapter().getItemCount());
        StoreSession.click(change, stores.getChildAt(1));
        StoreSession.click(change, change.findViewById(R.id.btn_commit));
        StoreSession.tapInDialog(change, "确定");
        assertTrue(StoreSession.dialogTexts().toString().contains("您的收款门店更换成功"));
    }

    @Test
    public void theReceivingStoreIsNotSwitchedToItself() {
        StoreSession.login();
        // No row is tapped before commit, and the dialog must report that the store is already the
        // receiving one.
        ChangeStoreActivity change = StoreSession.open(ChangeStoreActivity.class,
                new Intent().putExtra("CUSTOMERID", StoreSession.CUSTOMER).putExtra("TERMPHYNO", "T0000001"));
        StoreSession.click(change, change.findViewById(R.id.btn_commit));
        StoreSession.tapInDialog(change, "确定");
        assertTrue(StoreSession.dialogTexts().contains("该门店已是收款门店"));
    }

    /**
     * Returns the first attached row. getChildAt gives null on an empty list, and the caller's
     * findViewById then throws.
     */
    private static View row(RyfMyPosActivity pos) {
        return ((RecyclerView) pos.findViewById(R.id.recycler_view)).getChildAt(0);
    }
}
