// Stands in for XPopup (com.lxj.xpopup): the settings a Builder gives a popup.
package com.lxj.xpopup.core;

import android.view.View;

import com.lxj.xpopup.interfaces.XPopupCallback;

public class PopupInfo {
    public boolean isDismissOnBackPressed = true;
    public boolean isDismissOnTouchOutside = true;
    public View atView;
    public int maxHeight;
    public XPopupCallback xPopupCallback;
}
