package com.ms.smart.view.recyclerview

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Holder of a header or footer row of HeaderRecyclerAndFooterWrapperAdapter.
 */
class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
