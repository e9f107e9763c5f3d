/*
 * On closing the ll_allMoney income dialog, rotates tvAllMoneyAnim back through scaleAnimation,
 * which reloads the list if an option was picked.
 */
package com.ms.smart.activity;

import com.ms.smart.view.common.BaseDialog;

class AllMoneyDismissListener implements BaseDialog.OnDialogDismiss {


    final VipHelperActivity outer;

    AllMoneyDismissListener(VipHelperActivity vipHelperActivity) {
        this.outer = vipHelperActivity;
    }

    @Override
    public void onDismiss() {
        outer.scaleAnimation(false, outer.tvAllMoneyAnim);
    }
}
