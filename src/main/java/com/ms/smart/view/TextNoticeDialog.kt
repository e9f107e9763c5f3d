/*
 * Builds a centred popup from dialog_text_notice_layout showing one message, with a null message
 * shown as empty text. Confirm dismisses and then runs the optional callback, while cancel only
 * dismisses.
 */
package com.ms.smart.view

import android.content.Context
import android.widget.TextView
import com.lxj.xpopup.core.CenterPopupView
import com.ms.smart.R

/**
 * 文字公告弹窗
 * 点击"查看"回调确认并关闭弹窗，点击"关闭"只关闭弹窗
 */
class TextNoticeDialog(
    context: Context,
    private val message: String?,
    private val onConfirm: (() -> Unit)? = null
) : CenterPopupView(context) {

    override fun onCreate() {
        super.onCreate()
        findViewById<TextView>(R.id.tv_content).text = message ?: ""
        findViewById<TextView>(R.id.tv_confirm).setOnClickListener {
            // Dismissing first means the callback runs while the popup is already closing.
            dismiss()
            onConfirm?.invoke()
        }
        findViewById<TextView>(R.id.tv_cancel).setOnClickListener { dismiss() }
    }

    override fun getImplLayoutId(): Int = R.layout.dialog_text_notice_layout
}
