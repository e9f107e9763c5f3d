/*
 * Carries a terminal type and a terminal name; the name parameter is stored in mTermname.
 */
package com.ms.smart.event.pos;

/**
 * 刷卡机绑定，POS绑定界面触发事件
 */

public class ToSwipleScanEvent {
    public String termtype;
    public String mTermname;

    public ToSwipleScanEvent(String termtype, String termname) {
        this.termtype = termtype;
        mTermname = termname;
    }
}
