/*
 * Shows header rows first and the wrapped adapter's rows after them, translating positions both
 * ways by the header count. Each header's layout id doubles as its view type, so
 * onCreateViewHolder inflates a header whenever the type equals any header id. Inner view types
 * must therefore differ from those ids. Subclasses bind headers through onBindHeaderHolder.
 */
package com.ms.smart.view.recyclerview

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/**
 * Wraps a list adapter and puts header rows (layout id and data each) before its rows.
 */
abstract class HeaderRecyclerAndFooterWrapperAdapter(innerAdapter: RecyclerView.Adapter<*>) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * The cast lets inner holders pass through this adapter's create and bind calls unchanged.
     */
    @Suppress("UNCHECKED_CAST")
    private val mInnerAdapter = innerAdapter as RecyclerView.Adapter<RecyclerView.ViewHolder>

    private val mHeaders = mutableListOf<Pair<Int, Any?>>()

    val headerViewCount: Int
        get() = mHeaders.size

    init {
        // Forwards the inner adapter's change notices shifted past the headers: with 2 headers, an
        // insert at inner position 0 becomes an insert at 2.
        mInnerAdapter.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onChanged() = notifyDataSetChanged()
            override fun onItemRangeChanged(positionStart: Int, itemCount: Int) = notifyItemRangeChanged(positionStart + headerViewCount, itemCount)
            override fun onItemRangeInserted(positionStart: Int, itemCount: Int) = notifyItemRangeInserted(positionStart + headerViewCount, itemCount)
            override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) = notifyItemRangeRemoved(positionStart + headerViewCount, itemCount)
            override fun onItemRangeMoved(fromPosition: Int, toPosition: Int, itemCount: Int) = notifyItemMoved(fromPosition + headerViewCount, toPosition + headerViewCount)
        })
    }

    fun addHeaderView(layoutId: Int, data: Any?) {
        mHeaders.add(layoutId to data)
        // Refreshes the whole list, since every inner position moves down by one.
        notifyDataSetChanged()
    }

    /** Fills header row headerPos, inflated from layoutId, with its data. */
    protected abstract fun onBindHeaderHolder(holder: ViewHolder, headerPos: Int, layoutId: Int, o: Any?)

    override fun getItemViewType(position: Int): Int =
        if (position < headerViewCount) mHeaders[position].first else mInnerAdapter.getItemViewType(position - headerViewCount)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        if (mHeaders.any { it.first == viewType }) ViewHolder(LayoutInflater.from(parent.context).inflate(viewType, parent, false))
        else mInnerAdapter.onCreateViewHolder(parent, viewType)

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (position < headerViewCount) {
            // The holder is a header ViewHolder because its view type was a header layout id.
            onBindHeaderHolder(holder as ViewHolder, position, mHeaders[position].first, mHeaders[position].second)
        } else {
            mInnerAdapter.onBindViewHolder(holder, position - headerViewCount)
        }
    }

    override fun getItemCount(): Int = headerViewCount + mInnerAdapter.itemCount
}
