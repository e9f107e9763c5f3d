/*
 * On closing the ll_allMoney1 income dialog, rotates tvAllMoneyAnim1 back through scaleAnimation,
 * which reloads the list if an option was picked.
 */
package com.ms.smart.activity;

import com.ms.smart.view.common.BaseDialog;

class AllMoney1DismissListener implements BaseDialog.OnDialogDismiss {


    final VipHelperActivity outer;

    AllMoney1DismissListener(VipHelperActivity vipHelperActivity) {
        this.outer = vipHelperActivity;
    }

    @Override
    public void onDismiss() {
        outer.scaleAnimation(false, outer.tvAllMoneyAnim1);
    }
}
