/*
 * Builds a centred popup from dialog_notice_layout showing a title and text. The confirm label
 * reads as a detail link when canJump is "1" and as an acknowledgement otherwise. Both buttons
 * dismiss before calling back.
 */
package com.ms.smart.view

import android.app.Activity
import android.widget.TextView
import com.lxj.xpopup.core.CenterPopupView
import com.ms.smart.R

/**
 * 文字公告弹窗
 * 确认按钮回调确认（canJump 为 "1" 时可查看详情），关闭按钮关闭弹窗并回调取消
 */
class NoticeDialog(
    activity: Activity,
    private val title: String,
    private val content: String,
    private val canJump: String
) : CenterPopupView(activity) {

    /**
     * These are read at click time, so they may be set any time before a tap; when null, the tap
     * only dismisses.
     */
    var onConfirm: (() -> Unit)? = null
    var onCancel: (() -> Unit)? = null

    override fun onCreate() {
        super.onCreate()
        findViewById<TextView>(R.id.tv_title).text = title
        findViewById<TextView>(R.id.tv_content).text = content
        val tvConfirm: TextView = findViewById(R.id.tv_confirm)
        tvConfirm.setText(if (canJump == "1") R.string.notice_view_detail else R.string.notice_got_it)
        tvConfirm.clickDelay(item = {
            dismiss()
            onConfirm?.invoke()
        })
        findViewById<TextView>(R.id.tv_cancel).clickDelay(item = {
            dismiss()
            onCancel?.invoke()
        })
    }

    override fun getImplLayoutId(): Int = R.layout.dialog_notice_layout
}
