/*
 * Logs in with the shared account and drives ConsultingActivity in one method, because the steps
 * share server state. It opens a payment from a shop row, creates a work order for it, reopens the
 * screen to find the order now offering a cancel, and then cancels it.
 */
package com.ms.smart.account;

import android.content.Intent;
import android.view.View;

import com.ms.smart.R;
import com.ms.smart.activity.ConsultingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Work orders for payments that did not arrive: list, create from a payment, cancel. */
@RunWith(RobolectricTestRunner.class)
public class WorkOrderTest {

    private static void confirmDialog() {
        // Both confirmations press btn_confirm in the latest dialog, and the idle lets the request
        // that follows answer.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm).performClick();
        Screens.idle();
    }

    @Test
    public void createsAndCancelsWorkOrder() {
        Screens.login(Screens.PHONE, Screens.PASSWORD);
        ConsultingActivity activity = Screens.open(ConsultingActivity.class, new Intent());
        // The order number must be absent until the shop row is clicked.
        assertFalse(Screens.texts(activity).toString(), Screens.texts(activity).contains("订单号：L20240602000002"));

        Screens.click(activity, R.id.ll_shop_1);
        assertTrue(Screens.texts(activity).toString(), Screens.texts(activity).contains("订单号：L20240602000002"));
        Screens.click(activity, R.id.btn_order_found);
        assertTrue(Screens.dialogTexts().contains("是否创建工单"));
        confirmDialog();
        assertTrue(Screens.texts(activity).toString(), Screens.texts(activity).contains("工单提交成功，我们将尽快为您处理"));

        // The screen is built again, so it reloads from the server and shows the order with its
        // work order.
        activity = Screens.open(ConsultingActivity.class, new Intent());
        assertTrue(Screens.texts(activity).toString(), Screens.texts(activity).contains("订单号：L20240602000002"));
        // first takes the earliest btn_order_found in the tree, where the created order is
        // expected; view would take the last.
        View cancel = Screens.first(activity, R.id.btn_order_found);
        assertTrue(Screens.texts(activity).contains("取消工单"));
        // Clicked directly because the view is already held, so idle is called by hand as
        // Screens.click would do.
        cancel.performClick();
        Screens.idle();
        assertTrue(Screens.dialogTexts().contains("是否取消工单"));
        confirmDialog();
        assertFalse(Screens.texts(activity).toString(), Screens.texts(activity).contains("取消工单"));
    }
}
