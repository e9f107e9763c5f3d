/*
 * Builds and shows a CommonDialog from one message and a set of flags, mapping each flag onto a
 * builder setting and wrapping the two click lambdas as button listeners.
 */
package com.ms.smart.util

import android.content.Context
import com.ms.smart.view.dialog.CommonDialog

object DialogUtil {
    /**
     * The dialog can be backed out of only when isHasBack and autoCancel are both true, and
     * isSuccess hides the cancel button just as isHideCancel does.
     */
    fun showCommonDialog(context: Context?, message: String, isHasBack: Boolean = true, isHideCancel: Boolean = false, isShowTitle: Boolean = false, isShowContent: Boolean = true, autoCancel: Boolean = true, isSuccess: Boolean = false, negativeBtnText: String = "取消", negativeClick: () -> Unit = {}, positiveBtnText: String = "确定", positiveClick: () -> Unit = {}): CommonDialog {
        return CommonDialog.Builder(context!!)
            // Without content the message stands as the title; a title alone is the plain "提示".
            .setTitle(if (!isShowContent) message else if (isShowTitle) "提示" else null)
            .setMessage(if (isShowContent) message else null)
            .setHasBack(isHasBack && autoCancel)
            .setHideCancelBtn(isHideCancel || isSuccess)
            .setPositiveButton(positiveBtnText) { _, _ -> positiveClick() }
            .setNegativeButton(negativeBtnText) { _, _ -> negativeClick() }
            .show()
    }
}
