/*
 * Base for list adapters built on CommonViewHolder; clearData empties the backing list and redraws
 * every row.
 */
package com.ms.smart.adapter

import com.chad.library.adapter.base.BaseQuickAdapter

abstract class BaseAdapter<T>(layoutResId: Int, data: MutableList<T>)
    : BaseQuickAdapter<T, CommonViewHolder>(layoutResId, data) {
    fun clearData() {
        this.data.clear()
        notifyDataSetChanged()
    }
}
