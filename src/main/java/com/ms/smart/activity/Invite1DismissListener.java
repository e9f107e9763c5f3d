/*
 * On closing the ll_invite1 invite dialog, rotates tvInviteAnim1 back through scaleAnimation,
 * which reloads the list if an option was picked.
 */
package com.ms.smart.activity;

import com.ms.smart.view.common.BaseDialog;

class Invite1DismissListener implements BaseDialog.OnDialogDismiss {


    final VipHelperActivity outer;

    Invite1DismissListener(VipHelperActivity vipHelperActivity) {
        this.outer = vipHelperActivity;
    }

    @Override
    public void onDismiss() {
        outer.scaleAnimation(false, outer.tvInviteAnim1);
    }
}
