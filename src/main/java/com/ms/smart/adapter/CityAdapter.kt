/*
 * Shows city names in a list with data-bound rows; outside search mode, a row's divider is hidden
 * when that row ends a run of cities sharing the same index tag.
 */
package com.ms.smart.adapter

import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.ms.smart.R
import com.ms.smart.bean.CityBean
import com.ms.smart.databinding.ItemCityBinding
import java.util.ArrayList

class CityAdapter(val isSearch: Boolean = false): BaseAdapter<CityBean>(R.layout.item_city, ArrayList()) {
    override fun onItemViewHolderCreated(viewHolder: CommonViewHolder, viewType: Int) {
        // The binding is attached when the holder is created, so convert can fetch it with
        // getBinding.
        DataBindingUtil.bind<ViewDataBinding>(viewHolder.itemView)
    }

    override fun convert(helper: CommonViewHolder, item: CityBean) {
        val binding = helper.getBinding<ItemCityBinding>()
        binding?.let {
            binding.tvCity.text = item.city
            // In search mode the divider keeps whatever visibility the layout or a recycled row
            // left it; otherwise the last-position check comes first, so data[layoutPosition + 1]
            // is never read past the end.
            if (!isSearch) {
                // Hide the divider on the last item of each index group
                binding.viewLine.visibility = if (isSearch ||
                    helper.layoutPosition == data.size-1
                    || item.baseIndexTag != data[helper.layoutPosition + 1].baseIndexTag) View.GONE else View.VISIBLE
            }
        }
    }
}
