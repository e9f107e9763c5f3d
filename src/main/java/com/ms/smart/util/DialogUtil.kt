package com.ms.smart.util

import android.content.Context
import com.ms.smart.view.dialog.CommonDialog

object DialogUtil {
    fun showCommonDialog(context: Context?, message: String, isHasBack: Boolean = true, isHideCancel: Boolean = false, negativeBtnText: String = "取消", negativeClick: () -> Unit = {}, positiveBtnText: String = "确定", positiveClick: () -> Unit = {}): CommonDialog {
        // A null context throws here, so callers must pass a live one. Both click handlers default
        // to doing nothing.
        return CommonDialog.Builder(context!!)
            .setMessage(message)
            .setHasBack(isHasBack)
            .setHideCancelBtn(isHideCancel)
            .setPositiveButton(positiveBtnText) { _, _ -> positiveClick() }
            .setNegativeButton(negativeBtnText) { _, _ -> negativeClick() }
            .show()
    }
}
