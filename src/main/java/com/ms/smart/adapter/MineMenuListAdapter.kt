/*
 * Shows groups of menu entries. Each row holds its own nested list, filled by a new
 * MineMenuItemAdapter, and a click on an entry in any group goes to the single onItemClick
 * callback.
 */
package com.ms.smart.adapter

import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.ms.smart.R
import com.ms.smart.bean.PagerMenuBean
import com.ms.smart.databinding.AdapterMineMenuListBinding
import java.util.ArrayList

class MineMenuListAdapter: BaseAdapter<ArrayList<PagerMenuBean>>(R.layout.adapter_mine_menu_list, ArrayList()) {

    /**
     * Set by the owner; while it is null, entry clicks do nothing.
     */
    var onItemClick: ((PagerMenuBean) -> Unit)? = null

    override fun onItemViewHolderCreated(viewHolder: CommonViewHolder, viewType: Int) {
        DataBindingUtil.bind<ViewDataBinding>(viewHolder.itemView)
    }

    override fun convert(helper: CommonViewHolder, item: ArrayList<PagerMenuBean>) {
        val binding = helper.getBinding<AdapterMineMenuListBinding>()

        binding?.run {
            // A new adapter is made on every bind, so nested list state is not kept between binds.
            val adapter = MineMenuItemAdapter()
            listRecyclerView.isFocusable = false
            listRecyclerView.adapter = adapter
            adapter.setOnItemClickListener { baseQuickAdapter, view, position ->
                val menuItem = baseQuickAdapter.getItem(position) as? PagerMenuBean
                menuItem?.run {
                    onItemClick?.invoke(menuItem)
                }
            }
            adapter.setNewData(item)
        }
    }
}
