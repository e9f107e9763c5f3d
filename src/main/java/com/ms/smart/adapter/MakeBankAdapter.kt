/*
 * Shows each menu entry's image in a list row, loading imageurl into the row's icon through the
 * app's Glide-based image engine.
 */
package com.ms.smart.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ms.smart.R
import com.ms.smart.bean.PagerMenuBean
import com.ms.smart.util.GlideEngine

/**
 * 创建银行卡
 */
class MakeBankAdapter: BaseQuickAdapter<PagerMenuBean, BaseViewHolder>(R.layout.adapter_makebank_layout) {
    override fun convert(helper: BaseViewHolder, item: PagerMenuBean) {
        val iv_icon = helper.getView<ImageView>(R.id.iv_icon)
        // The icon view supplies the context; imageurl is passed to the loader as it is.
        GlideEngine.createGlideEngine().loadImage(iv_icon?.context!!,item?.imageurl,iv_icon)
    }
}
