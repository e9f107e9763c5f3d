/*
 * Wraps an Android Dialog whose content view, cancel behaviour, gravity, animation and width are
 * held in public fields and applied in one pass by initDialog. Callers set the fields first, then
 * call initDialog once before show; changes made afterwards are not pushed to the window until
 * initDialog runs again. Dismissal is forwarded to an optional OnDialogDismiss callback.
 */
package com.ms.smart.view.common

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import com.ms.smart.R

open class BaseDialog : Dialog {

    /**
     * Read when the dialog is dismissed, not when the listener is installed, so it can be set
     * before or after initDialog.
     */
    private var mOnDialogDismiss: OnDialogDismiss? = null
    var dialogStyle = 0
    var view: View? = null
    var gravity = Gravity.CENTER // 设置Dialog竖方向的位置 48 上 80 下 17 中间
    var isMatchWidth = false // dialog宽度是否填充整屏
    var isCancelOutSide = true // 用户操作外部是否可以点击取消
    var dialogType = DialogBuilder.DialogType.CUSTOM

    constructor(context: Context) : super(context)
    constructor(context: Context, themeResId: Int) : super(context, themeResId)

    constructor(context: Context, cancelable: Boolean, cancelListener: DialogInterface.OnCancelListener?) : super(
        context,
        cancelable,
        cancelListener
    )

    fun setOnDialogDismiss(onDialogDismiss: OnDialogDismiss) {
        mOnDialogDismiss = onDialogDismiss
    }

    fun setLayout(layout: Int) {
        view = LayoutInflater.from(context).inflate(layout, null, false)
    }

    fun initDialog() {
        // SIMPLE and NOTICE replace any view set earlier with a fixed layout; CUSTOM keeps the
        // view from setLayout or the view property, which must be non-null or the next line
        // throws.
        view = if (dialogType == DialogBuilder.DialogType.SIMPLE) {
            LayoutInflater.from(context).inflate(R.layout.dialog_simple_layout, null, false)
        } else if (dialogType == DialogBuilder.DialogType.NOTICE) {
            LayoutInflater.from(context).inflate(R.layout.dialog_token, null, false)
        } else {
            view
        }

        setContentView(view!!)
        // 点击外部时是否可以取消
        setCanceledOnTouchOutside(isCancelOutSide)
        // 点击返回时是否可以取消
        setCancelable(isCancelOutSide)
        val dialogWindow = window!!
        dialogWindow.setBackgroundDrawableResource(R.color.transparent)
        val lp = dialogWindow.attributes
        val d = dialogWindow.windowManager.defaultDisplay
        lp.gravity = gravity
        setOnDismissListener { mOnDialogDismiss?.onDismiss() }
        if (gravity == Gravity.TOP) {
            lp.windowAnimations = R.style.TopDialogAnimations
        } else if (gravity == Gravity.CENTER) {

        } else if (gravity == Gravity.BOTTOM) {
            lp.windowAnimations = R.style.BottomDialogAnimations
        }
        //横向的宽度
        if (isMatchWidth) {
            lp.width = WindowManager.LayoutParams.MATCH_PARENT
        } else {
            // Otherwise the width is 80% of the display width, e.g. a 1080 px wide display gives
            // 864 px.
            lp.width = (d.width * 0.8).toInt()
        }
        //竖向的高度
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT
        dialogWindow.attributes = lp
    }

    interface OnDialogDismiss {
        fun onDismiss()
    }

    override fun show() {
        super.show()
    }
}
