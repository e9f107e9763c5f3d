package com.ms.smart.agent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Rect;
import android.view.View;

import com.ms.smart.AppRunner;
import com.ms.smart.R;
import com.ms.smart.context.DataContext;
import com.ms.smart.ryfzs.RyfAideActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** The agent home shows the profit figures, keeps the account, and shows the agents' notice. */
@RunWith(RobolectricTestRunner.class)
public class AgentHomeJobTest {

    @Test
    public void homeShowsProfitsAccountAndNotice() {
        RyfAideActivity a = Agent.home();
        // all profits 4.50 (a fifth of each trade's 0.60% fee), yesterday's 0.60; two trades today; each beside its caption, on the screen
        assertEquals(List.of("昨日收益", "0.60"), caption(a, R.id.tv_yesterday_separation));
        assertEquals(List.of("累计分润", "4.50"), caption(a, R.id.tv_add_separation));
        assertEquals(List.of("商户当日交易笔数", "2"), caption(a, R.id.tv_stroke_count));
        assertEquals("128850", DataContext.getInstance().getCashAcBal());
        assertTrue(Agent.dialog().toString(), Agent.dialog().contains("代理商公告"));
    }

    /** The texts of the figure's row, which must lie wholly on the screen. */
    private static List<String> caption(RyfAideActivity a, int id) {
        View figure = a.findViewById(id);
        Rect seen = new Rect();
        assertTrue(figure.isShown() && figure.getGlobalVisibleRect(seen) && seen.height() == figure.getHeight());
        return AppRunner.texts((View) figure.getParent());
    }
}
