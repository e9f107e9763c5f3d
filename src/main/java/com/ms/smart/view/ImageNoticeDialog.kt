/*
 * A centered popup that shows one remote image and routes taps on the image or on a close icon to
 * optional callbacks passed in at construction.
 */
package com.ms.smart.view

import android.content.Context
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.lxj.xpopup.core.CenterPopupView
import com.ms.smart.R
import android.widget.ImageView

/**
 * 图片公告弹窗
 * 点击图片回调确认，点击关闭按钮关闭弹窗并回调取消
 */
class ImageNoticeDialog @JvmOverloads constructor(
    context: Context,
    private val imageUrl: String = "",
    private val onConfirm : (() -> Unit)? = null,
    private val onCancel : (() -> Unit)? = null
): CenterPopupView(context) {

    override fun onCreate() {
        super.onCreate()
        val iv_image: ImageView = findViewById(R.id.iv_image)
        val iv_cancel: ImageView = findViewById(R.id.iv_cancel)
        // Memory and disk caching are both off, so every opening fetches the image again;
        // banner_default shows while loading and if the load fails.
        Glide.with(this).load(imageUrl)
            .apply(RequestOptions().error(R.mipmap.banner_default).placeholder(R.mipmap.banner_default))
            .skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE)
            .into(iv_image)
        // Tapping the image does not dismiss the popup here, so it stays open unless onConfirm
        // closes it.
        iv_image.clickDelay(item = {
            onConfirm?.invoke()
        })
        // The popup is dismissed first, and only then is onCancel called.
        iv_cancel.clickDelay(item = {
            dismiss()
            onCancel?.invoke()
        })
    }

    /**
     * Caps the width at 70% of the screen, so a 1080-pixel-wide display gives 756.
     */
    override fun getMaxWidth(): Int {
        return (context.resources.displayMetrics.widthPixels * 0.7).toInt()
    }

    override fun getImplLayoutId(): Int = R.layout.dialog_image_notice_layout

}
