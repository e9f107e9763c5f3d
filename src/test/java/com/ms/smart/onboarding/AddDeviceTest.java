/*
 * Adds a merchant with its terminal from My terminals. form taps the add button and builds
 * AddDevActivity from the intent it started. The test picks scope and area in their confirm
 * dialogs and types a terminal number. A number already bound elsewhere is refused with a toast,
 * and a second number on the same screen succeeds. A freshly built terminal list must then show
 * the new number and the shop name. The second test checks that an empty terminal number is
 * refused locally.
 */
package com.ms.smart.onboarding;

import static com.ms.smart.onboarding.Onboard.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import android.widget.TextView;

import com.ms.smart.AppRunner;
import com.ms.smart.R;
import com.ms.smart.activity.AddDevActivity;
import com.ms.smart.activity.MainActivity;
import com.ms.smart.activity.RyfMyPosActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** A new merchant with its terminal, from My terminals' add button (small/micro form). */
@RunWith(RobolectricTestRunner.class)
public class AddDeviceTest {

    static AddDevActivity form(RyfMyPosActivity list) {
        list.findViewById(R.id.btn_add).performClick();
        // started skips any other intents queued from list and fails if no AddDevActivity was
        // started.
        return open(AddDevActivity.class, started(list, AddDevActivity.class));
    }

    /**
     * Scope, shop name, area and terminal number: the merchant is added, its terminal bound, and My
     * terminals lists it; a terminal refused first (another user's, 13800000005's) is retried on the same screen.
     */
    @Test
    public void aMerchantIsAddedWithItsTerminal() {
        login("13800000001");
        RyfMyPosActivity list = open(RyfMyPosActivity.class, intent(RyfMyPosActivity.class));
        AddDevActivity a = form(list);
        a.findViewById(R.id.tv_nature).performClick();
        // Lets the scope picker appear before its 确定 is pressed.
        AppRunner.idle();
        confirm("确定");
        AppRunner.idle();
        a.findViewById(R.id.tv_area).performClick();
        // The area picker needs several looper passes before its dialog can be confirmed; three
        // idles cover them.
        for (int i = 0; i < 3; i++) AppRunner.idle();
        confirm("确定");
        // The shop name is read back from the form rather than typed. It is kept to find the new
        // row in the list at the end.
        String shop = ((TextView) a.findViewById(R.id.et_shop_name)).getText().toString();
        ((EditText) a.findViewById(R.id.et_terminal_no)).setText("T0000005");
        a.findViewById(R.id.btn_commit).performClick();
        AppRunner.idle();
        // The commit asks for confirmation first; the idles after it let the server's refusal
        // arrive as a toast.
        confirm("确定");
        for (int i = 0; i < 3; i++) AppRunner.idle();
        assertEquals("该终端已被绑定", ShadowToast.getTextOfLatestToast());
        // Moves the clock one second past the screen's double-tap guard, so the second commit is
        // not ignored.
        later();
        ((EditText) a.findViewById(R.id.et_terminal_no)).setText("SN20260010");
        a.findViewById(R.id.btn_commit).performClick();
        AppRunner.idle();
        confirm("确定");
        for (int i = 0; i < 3; i++) AppRunner.idle();
        assertTrue(dialogTexts().toString(), dialogTexts().contains("添加成功"));
        confirm("确定");
        // Confirming success must start MainActivity; started throws otherwise.
        started(a, MainActivity.class);
        // A new list screen is built so its contents come from a fresh request, not from the
        // earlier instance.
        RyfMyPosActivity again = open(RyfMyPosActivity.class, intent(RyfMyPosActivity.class));
        assertTrue(texts(again).toString(), texts(again).toString().contains("SN20260010"));
        assertTrue(texts(again).toString(), texts(again).toString().contains(shop));
    }

    /** The terminal number is asked for before anything is sent. */
    @Test
    public void theTerminalNumberIsRequired() {
        login("13800000001");
        AddDevActivity a = form(open(RyfMyPosActivity.class, intent(RyfMyPosActivity.class)));
        a.findViewById(R.id.tv_nature).performClick();
        AppRunner.idle();
        confirm("确定");
        a.findViewById(R.id.tv_area).performClick();
        for (int i = 0; i < 3; i++) AppRunner.idle();
        confirm("确定");
        a.findViewById(R.id.btn_commit).performClick();
        // The toast is read right after the tap with no idle, so the empty number is refused
        // before any request.
        assertEquals("请输入终端号", ShadowToast.getTextOfLatestToast());
    }
}
