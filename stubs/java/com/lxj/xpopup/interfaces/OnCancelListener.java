// Stands in for XPopup (com.lxj.xpopup): listener of a confirm popup's button.
package com.lxj.xpopup.interfaces;

public interface OnCancelListener {
    void onCancel();
}
