package com.ms.smart.p11;

import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.ms.smart.AppRunner;
import com.ms.smart.R;
import com.ms.smart.p10.Agent;
import com.ms.smart.p9.Session;
import com.ms.smart.ryfzs.AddSubordinateActivity;
import com.ms.smart.ryfzs.AgentManageActivity;
import com.ms.smart.ryfzs.DlsListActivity;
import com.ms.smart.ryfzs.UpdateRateInfoActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

/**
 * B1: the agent home's 代理管理 opens a sub-agent (basic data, a policy, the rates), which the
 * sub-agent list then shows; a rate below the agent's own is refused; a sub-agent's rate is raised.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1280dp")
public class SubAgentJobTest {

    /** The rates page of a new sub-agent with the standard policy. */
    static View rates(AddSubordinateActivity add, String name, String phone) {
        Session.type(add, R.id.et_dls_name, name);
        Session.type(add, R.id.et_phone, phone);
        Session.type(add, R.id.et_idCode, "110101199003070011");
        Session.type(add, R.id.et_mail, "west@agent.example");
        Session.click(add, R.id.tv_select_zone);
        Agent.tap(Agent.dialogView(), "确定");
        Session.click(add, R.id.bt_confirm);
        View policies = add.getSupportFragmentManager().findFragmentByTag(AddSubordinateActivity.TAG_BANK_INFO).getView();
        Agent.tap(policies, "标准政策");
        policies.findViewById(R.id.bt_confirm).performClick();
        AppRunner.idle();
        return add.getSupportFragmentManager().findFragmentByTag(AddSubordinateActivity.TAG_RATE_INFO).getView();
    }

    static AddSubordinateActivity add() {
        AgentManageActivity manage = Agent.open(Agent.home(), R.id.home_rl_manage);
        return Agent.open(manage, R.id.tv_add_subordinate);
    }

    @Test
    public void openedSubAgentIsListed() {
        View rates = rates(add(), "西区代理", "13900000031");
        assertTrue(AppRunner.texts(rates).toString(), AppRunner.texts(rates).contains("刷卡"));
        rates.findViewById(R.id.bt_confirm).performClick();
        AppRunner.idle();
        DlsListActivity list = Agent.next();
        List<String> shown = Session.texts(list);
        assertTrue(shown.toString(), shown.contains("西区代理") && shown.contains("13900000031") && shown.contains("东区代理"));
    }

    @Test
    public void rateBelowTheAgentsOwnIsRefused() {
        View rates = rates(add(), "北区代理", "13900000032");
        ((TextView) rates.findViewById(R.id.webkit_rate)).setText("0.40");
        rates.findViewById(R.id.bt_confirm).performClick();
        AppRunner.idle();
        assertTrue(Agent.dialog().toString(), Agent.dialog().contains("刷卡费率不能低于0.50"));
    }

    @Test
    public void subAgentRateIsRaised() {
        AgentManageActivity manage = Agent.open(Agent.home(), R.id.home_rl_manage);
        DlsListActivity list = Agent.open(manage, R.id.bt_confirm);
        Agent.tap(list.getWindow().getDecorView(), "东区代理");
        UpdateRateInfoActivity rates = Agent.open(list, R.id.tv_update_rate);
        Session.type(rates, R.id.webkit_rate, "0.65");
        Session.click(rates, R.id.bt_confirm);

        UpdateRateInfoActivity again = Session.open(UpdateRateInfoActivity.class);
        assertTrue(Session.texts(again).toString(), Session.texts(again).contains("0.65"));
    }
}
