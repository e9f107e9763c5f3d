/*
 * Checks the short-name editor, opened with the extras a terminal row sends. A valid name is
 * previewed with its region prefix, saved after confirming, and read back on a freshly opened
 * screen. A digits-only name is refused by a toast before any confirm dialog. rowIntent builds the
 * same extras for every open, after StoreSession.login.
 */
package com.ms.smart.store;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.ms.smart.R;
import com.ms.smart.activity.UpdateStoreNameActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Change the store's short name (getShortName, updateShortName), as a terminal row opens it. */
@RunWith(RobolectricTestRunner.class)
public class StoreNameJobTest {

    @Test
    public void aNewShortNameIsSaved() {
        StoreSession.login();
        UpdateStoreNameActivity a = StoreSession.open(UpdateStoreNameActivity.class, rowIntent());
        // The tips line must already hold loaded text when the screen has settled.
        assertTrue(((TextView) a.findViewById(R.id.tv_tips)).getText().toString().startsWith("商户简称还可修改"));

        ((EditText) a.findViewById(R.id.et_merchant_name)).setText("好运来");
        // The preview joins PROVINCE, CITY and AREA with the typed name (北京市 + 北京市 + 东城区 + 好运来).
        // It updates as the text changes, with no tap.
        assertEquals("北京市北京市东城区好运来", ((TextView) a.findViewById(R.id.tv_final_name)).getText().toString());
        StoreSession.click(a, a.findViewById(R.id.btn_commit));
        StoreSession.tapInDialog(a, "确定");
        assertTrue(StoreSession.dialogTexts().contains("修改商户简称成功!"));

        // A second instance with the same extras must show the saved name, so the value came back
        // from the server, not from the first screen.
        UpdateStoreNameActivity again = StoreSession.open(UpdateStoreNameActivity.class, rowIntent());
        assertEquals("好运来", ((EditText) again.findViewById(R.id.et_merchant_name)).getText().toString());
    }

    @Test
    public void aNameOfDigitsOnlyIsRefused() {
        StoreSession.login();
        UpdateStoreNameActivity a = StoreSession.open(UpdateStoreNameActivity.class, rowIntent());
        ((EditText) a.findViewById(R.id.et_merchant_name)).setText("12345");
        StoreSession.click(a, a.findViewById(R.id.btn_commit));
        // The digits-only check runs on commit itself: a toast appears and no confirm dialog is
        // needed.
        assertEquals("店铺名称不能是纯数字", ShadowToast.getTextOfLatestToast());
    }

    /** The extras RyfMyPosActivity's 修改简称 sends for the row of the account's merchant. */
    private static Intent rowIntent() {
        return new Intent().putExtra("CUSTOMERID", StoreSession.CUSTOMER).putExtra("MCCCODE", "5499")
                .putExtra("PROVINCE", "北京市").putExtra("CITY", "北京市").putExtra("AREA", "东城区");
    }
}
