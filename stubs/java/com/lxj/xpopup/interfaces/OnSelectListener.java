// Stands in for XPopup (com.lxj.xpopup): listener of a list popup's rows.
package com.lxj.xpopup.interfaces;

public interface OnSelectListener {
    void onSelect(int position, String text);
}
