// Stands in for XPopup (com.lxj.xpopup): an XPopupCallback that does nothing unless overridden.
package com.lxj.xpopup.interfaces;

import com.lxj.xpopup.core.BasePopupView;

public class SimpleCallback implements XPopupCallback {
    @Override
    public void beforeDismiss(BasePopupView popupView) {
    }
}
