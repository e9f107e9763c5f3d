/*
 * Single-method callback that receives one untyped object when fired.
 */
package com.ms.smart.view.BottomView;

public interface OnDismissListener {

    void onDismiss(Object t);
}
