package com.ms.smart.p10;

import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.ms.smart.AppRunner;
import com.ms.smart.R;
import com.ms.smart.ryfzs.DeliverActivity;
import com.ms.smart.ryfzs.OrderDetailActivity;
import com.ms.smart.ryfzs.fragment.DeliverFragment;
import com.ms.smart.ryfzs.fragment.DeliverSuccessFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

/** R6: ship a wait-deliver order (as its row's ship button opens it), then read its detail. */
@RunWith(RobolectricTestRunner.class)
public class AgentOrdersJobTest {

    static Intent order(String no) {
        return new Intent().putExtra("NAME", "张三").putExtra("PHONENO", "13900000011")
                .putExtra("ADDR", "北京市东城区一号").putExtra("ORDER_NO", no);
    }

    /** The texts of the newest dialog (the refusal's). */
    static List<String> dialog() {
        return AppRunner.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView());
    }

    @Test
    public void shippingAnOrderOnceThenItIsNoLongerWaiting() {
        Agent.login();
        DeliverActivity a = Agent.open(DeliverActivity.class, order("D0000001"));
        assertTrue(Agent.texts(a).toString(), Agent.texts(a).contains("张三"));
        Agent.click(a, R.id.deliver);
        assertTrue(a.getSupportFragmentManager().findFragmentById(R.id.framelayout) instanceof DeliverFragment);

        Agent.type(a, R.id.et_deliver_no, "SF123");
        Agent.type(a, R.id.et_deliver_company, "顺丰");
        Agent.click(a, R.id.deliver);
        assertTrue(a.getSupportFragmentManager().findFragmentById(R.id.framelayout) instanceof DeliverSuccessFragment);

        DeliverActivity again = Agent.open(DeliverActivity.class, order("D0000001"));
        Agent.type(again, R.id.et_deliver_no, "SF123");
        Agent.type(again, R.id.et_deliver_company, "顺丰");
        Agent.click(again, R.id.deliver);
        assertTrue(dialog().toString(), dialog().contains("订单不是待发货状态"));
    }

    @Test
    public void orderDetailShowsTheGoods() {
        Agent.login();
        Intent intent = new Intent().putExtra("ORDER_NO", "D0000002");
        OrderDetailActivity a = Agent.open(OrderDetailActivity.class, intent);
        List<String> shown = Agent.texts(a);
        assertTrue(shown.toString(), shown.contains("P1 智能POS") && shown.contains("共1件商品"));
    }
}
