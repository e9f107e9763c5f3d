/*
 * On closing the ll_invite invite dialog, rotates tvInviteAnim back through scaleAnimation, which
 * reloads the list if an option was picked.
 */
package com.ms.smart.activity;

import com.ms.smart.view.common.BaseDialog;

class InviteDismissListener implements BaseDialog.OnDialogDismiss {


    final VipHelperActivity outer;

    InviteDismissListener(VipHelperActivity vipHelperActivity) {
        this.outer = vipHelperActivity;
    }

    @Override
    public void onDismiss() {
        outer.scaleAnimation(false, outer.tvInviteAnim);
    }
}
