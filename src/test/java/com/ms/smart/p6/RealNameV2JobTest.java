package com.ms.smart.p6;

import android.content.Intent;
import android.widget.TextView;

import com.ms.smart.R;
import com.ms.smart.activity.AuthFlowActivity;
import com.ms.smart.p2.P2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

/** U2: real-name v2, opened from the Me tab's 实名认证(旧版) row: the text step, then the ID-photo step. */
@RunWith(RobolectricTestRunner.class)
public class RealNameV2JobTest {

    static final String PHONE = "13800000008";

    @Test
    public void theBasicInfoIsSentAndThenShownComplete() throws Exception {
        P2.login(PHONE, "abc12345");
        AuthFlowActivity a = P2.open(AuthFlowActivity.class, new Intent());
        assertEquals("待完善", text(a, R.id.tv_flow_pop));

        P2.click(a, R.id.tv_flow_pop);
        P2.type(a, R.id.person_info_view_name, "张三");
        P2.type(a, R.id.person_info_view_id, "11010119900307803X");
        P2.type(a, R.id.bank_info_et_account, "6222020000000006");
        P2.type(a, R.id.view_phone, PHONE);
        P2.click(a, R.id.btn_get_vercode);
        P2.type(a, R.id.et_vercode, P2.smsCode(PHONE));
        P2.click(a, R.id.person_bt_next);
        assertEquals("提交实名认证文本信息成功", P2.toast());
        P2.view(a, R.id.auth_submit_iv_id_front);

        AuthFlowActivity again = P2.open(AuthFlowActivity.class, new Intent());
        assertEquals("已完善", text(again, R.id.tv_flow_pop));
        assertEquals("待完善", text(again, R.id.tv_flow_stauts));
    }

    static String text(android.app.Activity a, int id) {
        return ((TextView) P2.view(a, id)).getText().toString();
    }
}
