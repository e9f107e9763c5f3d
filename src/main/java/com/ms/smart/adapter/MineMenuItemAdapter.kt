/*
 * Binds one menu row: the icon from imageurl, the title, and a side text. The side text comes from
 * a "content" key in the item's JSON expand string. For the "实名认证" entry, the text and its colour
 * are instead chosen from the auth status held in DataContext.
 */
package com.ms.smart.adapter

import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.bumptech.glide.Glide
import com.ms.smart.R
import com.ms.smart.bean.PagerMenuBean
import com.ms.smart.context.DataContext
import com.ms.smart.databinding.AdapterMineMenuItemBinding
import com.ms.smart.util.hasNull
import com.ms.smart.util.UIUtils
import org.json.JSONObject
import java.util.ArrayList

class MineMenuItemAdapter: BaseAdapter<PagerMenuBean>(R.layout.adapter_mine_menu_item, ArrayList()) {
    override fun onItemViewHolderCreated(viewHolder: CommonViewHolder, viewType: Int) {
        DataBindingUtil.bind<ViewDataBinding>(viewHolder.itemView)
    }

    override fun convert(helper: CommonViewHolder, item: PagerMenuBean) {
        val binding = helper.getBinding<AdapterMineMenuItemBinding>()
        binding?.run {
            Glide.with(ivIcon.context).load(item.imageurl).into(ivIcon)
            tvTitle.text = item.title

            // Cleared first because rows are recycled; otherwise a row without content would keep
            // text from an earlier item.
            tvContent.text = ""
            if (!hasNull(item.expand)) {
                // At this point expand must be a JSON object string, since JSONObject throws
                // otherwise.
                val jsonObject = JSONObject(item.expand)
                if (jsonObject.has("content"))  tvContent.text = jsonObject.getString("content")
            }

            if (item.title == "实名认证") {
                // A status that isn't a number becomes -1 and falls to else. For example, "abc"
                // gives empty text in gray. Statuses 2 and 5 share one message, as do 6 and 7.
                when (DataContext.getInstance().authStatus.toIntOrNull() ?: -1) {
                    0 -> {
                        // Each branch here overwrites any content taken from expand.
                        tvContent.text = "已认证"
                        tvContent.setTextColor(UIUtils.getColor(R.color.gray))
                    }
                    1 -> {
                        tvContent.text = "当前商户已关闭"
                        tvContent.setTextColor(UIUtils.getColor(R.color.red_ryf))
                    }
                    2 , 5-> {
                        tvContent.text = "审核中"
                        tvContent.setTextColor(UIUtils.getColor(R.color.gray_ryf))
                    }
                    3 -> {
                        tvContent.text = "认证不通过，请重新提交"
                        tvContent.setTextColor(UIUtils.getColor(R.color.red_ryf))
                    }
                    4 -> {
                        tvContent.text = "终端被冻结，请联系客服！"
                        tvContent.setTextColor(UIUtils.getColor(R.color.red_ryf))
                    }
                    6, 7 -> {
                        tvContent.text = "待认证"
                        tvContent.setTextColor(UIUtils.getColor(R.color.gray_ryf))
                    }
                    else -> {
                        tvContent.text = ""
                        tvContent.setTextColor(UIUtils.getColor(R.color.gray))
                    }
                }
            } else {
                // The colour is reset on every other row, because a recycled row may still carry a
                // red or status colour.
                tvContent.setTextColor(UIUtils.getColor(R.color.gray))
            }
        }
    }
}
