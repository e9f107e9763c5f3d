package com.ms.smart.subagent;

import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ms.smart.AppRunner;
import com.ms.smart.R;
import com.ms.smart.agent.Agent;
import com.ms.smart.wallet.Session;
import com.ms.smart.ryfzs.AddSubordinateActivity;
import com.ms.smart.ryfzs.AgentManageActivity;
import com.ms.smart.ryfzs.DlsListActivity;
import com.ms.smart.ryfzs.UpdateRateInfoActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

/**
 * The agent home's 代理管理 opens a sub-agent (basic data, a policy, the rates), which the
 * sub-agent list then shows; a rate below the agent's own is refused; a sub-agent's rate is raised.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1280dp")
public class SubAgentJobTest {

    /** Ends the screens of a method, whose EventBus subscribers would take the next method's events. */
    @After
    public void close() {
        Session.close();
    }

    /** The rates page of a new sub-agent with the standard policy. */
    static View rates(AddSubordinateActivity add, String name, String phone) {
        Session.type(add, R.id.et_dls_name, name);
        Session.type(add, R.id.et_phone, phone);
        Session.type(add, R.id.et_idCode, "110101199003070011");
        Session.type(add, R.id.et_mail, "west@agent.example");
        Agent.tap(add.getWindow().getDecorView(), "请选择地址");
        Agent.tap(Agent.dialogView(), "确定");
        Agent.tap(add.getWindow().getDecorView(), "下一步");
        Agent.tap(add.getWindow().getDecorView(), "标准政策");
        Agent.tap(add.getWindow().getDecorView(), "查看费率");
        return add.getSupportFragmentManager().findFragmentByTag(AddSubordinateActivity.TAG_RATE_INFO).getView();
    }

    static AddSubordinateActivity add() {
        AgentManageActivity manage = Agent.open(Agent.home(), "代理管理");
        return Agent.open(manage, "开设下级");
    }

    @Test
    public void openedSubAgentIsListed() {
        View rates = rates(add(), "西区代理", "13900000031");
        assertTrue(AppRunner.texts(rates).toString(), AppRunner.texts(rates).contains("刷卡"));
        Agent.tap(rates, "添加代理商");
        DlsListActivity list = Agent.next();
        List<String> shown = Session.texts(list);
        assertTrue(shown.toString(), shown.contains("西区代理") && shown.contains("13900000031") && shown.contains("东区代理"));
    }

    /** A list longer than the screen, scrolled to its end: the next page is empty, and the rows stay. */
    @Test
    @Config(qualifiers = "h400dp")
    public void listKeepsItsRowsAfterTheLastPage() {
        Agent.tap(rates(add(), "中区代理", "13900000034"), "添加代理商");
        DlsListActivity list = Agent.next();
        RecyclerView rows = list.findViewById(R.id.recycleview);
        rows.smoothScrollToPosition(rows.getAdapter().getItemCount() - 1);
        Session.idle();
        List<String> shown = Session.texts(list);
        assertTrue(shown.toString(), !shown.contains("当前代理商记录为空") && shown.contains("13900000034"));
    }

    @Test
    public void rateBelowTheAgentsOwnIsRefused() {
        View rates = rates(add(), "北区代理", "13900000032");
        ((TextView) rates.findViewById(R.id.webkit_rate)).setText("0.40");
        Agent.tap(rates, "添加代理商");
        assertTrue(Agent.dialog().toString(), Agent.dialog().contains("刷卡费率不能低于0.50"));
    }

    /** The rates page keeps what the user types: an income typed from its dot on, to the cent, and beside it a rate retyped after clearing it. */
    @Test
    public void newSubAgentsIncomeIsKeptToTheCent() {
        View rates = rates(add(), "南区代理", "13900000033");
        TextView income = rates.findViewById(R.id.webkit_profit);
        income.setText(".");
        income.setText("2.10");
        TextView rate = rates.findViewById(R.id.webkit_rate);
        rate.setText("");
        rate.setText("0.60");
        Agent.tap(rates, "添加代理商");
        close();

        DlsListActivity list = Agent.open(Agent.open(Agent.home(), "代理管理"), "查询");
        View screen = list.getWindow().getDecorView();
        Agent.tap(screen, "南区代理");
        Agent.tap(screen, "产品政策");
        Agent.tap(screen, "标准政策");
        Agent.tap(screen, "查看费率");
        List<String> shown = Session.texts(list);
        assertTrue(shown.toString(), shown.contains("2.10元") && shown.contains("0.60%"));
    }

    @Test
    public void subAgentRateIsRaised() {
        AgentManageActivity manage = Agent.open(Agent.home(), "代理管理");
        DlsListActivity list = Agent.open(manage, "查询");
        View screen = list.getWindow().getDecorView();
        Agent.tap(screen, "东区代理");
        Agent.tap(screen, "产品政策");
        Agent.tap(screen, "标准政策");
        Agent.tap(screen, "查看费率");
        UpdateRateInfoActivity rates = Agent.open(list, "修改费率");
        Session.type(rates, R.id.webkit_rate, "0.65");
        Agent.tap(rates.getWindow().getDecorView(), "确认修改");

        UpdateRateInfoActivity again = Session.open(UpdateRateInfoActivity.class);
        assertTrue(Session.texts(again).toString(), Session.texts(again).contains("0.65"));
    }
}
