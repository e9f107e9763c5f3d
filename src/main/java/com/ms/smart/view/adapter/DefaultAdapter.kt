/*
 * Drives a RecyclerView whose rows are data-bound from a subclass layout, and shows one
 * placeholder row when the list is empty. That row displays a loading spinner, a failure panel or
 * an empty notice, chosen by loadingStatus. getItemCount and getItemViewType use the same test, so
 * the placeholder is row 0 of a count of 1. onCreateViewHolder wraps each binding in a
 * DefaultHolder or an EmptyHolder, and onBindViewHolder picks its branch by holder class. The data
 * methods change mData or loadingStatus and then call the RecyclerView notify methods.
 */
package com.ms.smart.view.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import com.ms.smart.R
import com.ms.smart.databinding.EmptyLayoutBinding

/**
 * T is the item type; M is the binding class generated for layOut.
 */
abstract class DefaultAdapter<T, M : ViewDataBinding> : RecyclerView.Adapter<BaseHolder<*>>() {

    /**
     * Read only when the placeholder row is bound; refreshData(listData) resets it to EMPTY.
     */
    private var loadingStatus: LoadingStatus = LoadingStatus.EMPTY

    companion object {
        private const val NORMAL_TYPE = 0
        private const val EMPTY_TYPE = 1
    }

    /**
     * Inflated for each data row; its binding must be of type M, because onBindViewHolder casts
     * the holder binding to M.
     */
    @get:LayoutRes
    protected abstract val layOut: Int

    /**
     * Called only for non-null items; position is both the adapter position and the index into
     * mData.
     */
    protected abstract fun bindData(mBinding: M, mData: T, position: Int)

    var mData: ArrayList<T> = ArrayList()
    private var onItemClick: OnItemClick<T>? = null
    /**
     * Text for the empty notice; while null, the layout's own text stays.
     */
    private var notice: String? = null
    var onFailRefresh: OnFailRefresh? = null
    /**
     * Image resource for the empty notice icon; 0 keeps the layout's own icon.
     */
    private var mipMapId: Int = 0

    /**
     * 是否隐藏 空提示View EmptyHolder
     */
    var isHideEmpty: Boolean = false

    init {
        mData = ArrayList()
    }

    fun setOnItemClick(onItemClick: OnItemClick<T>?) {
        this.onItemClick = onItemClick
    }

    fun setNotice(notice: String?) {
        this.notice = notice
    }

    fun setMipMapId(mipMapId: Int) {
        this.mipMapId = mipMapId
    }


    interface OnItemClick<T> {
        fun onItemClick(position: Int, mData: T)
    }

    interface OnFailRefresh {
        fun onFailRefresh()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseHolder<*> {
        var holder: BaseHolder<*>
        if (viewType == NORMAL_TYPE) {
            val mViewBinding =
                DataBindingUtil.inflate<M>(LayoutInflater.from(parent.context), layOut, parent, false)
            holder = DefaultHolder(mViewBinding)
        } else {
            val mViewBinding =
                DataBindingUtil.inflate<EmptyLayoutBinding>(
                    LayoutInflater.from(parent.context),
                    R.layout.empty_layout,
                    parent,
                    false
                )
            holder = EmptyHolder(mViewBinding)
        }
        return holder
    }

    override fun getItemViewType(position: Int): Int {
        // Must agree with getItemCount: an empty list with isHideEmpty false reports one row, and
        // that row is the placeholder.
        return if (mData.isEmpty() && !isHideEmpty) EMPTY_TYPE else NORMAL_TYPE
    }

    fun isEmpty(): Boolean {
        return mData.isEmpty()
    }

    override fun onBindViewHolder(holder: BaseHolder<*>, position: Int) {
        if (holder is DefaultHolder<*>) {
            val data = mData[position]
            if (data != null) {
                bindData(holder.mViewBinding as M, data, position)
            }
            // A click passes this position and item to onItemClick; with no listener set, nothing
            // happens.
            holder.itemView.setOnClickListener {
                if (onItemClick != null) {
                    onItemClick!!.onItemClick(position, data!!)
                }
            }
        } else if (holder is EmptyHolder<*>) {
            val mViewBinding = holder.mViewBinding as EmptyLayoutBinding
            when (loadingStatus) {
                LoadingStatus.LOADING -> {
                    mViewBinding.llEmpty.visibility = View.GONE
                    mViewBinding.progressBar.visibility = View.VISIBLE
                    mViewBinding.llFail.visibility = View.GONE
                }
                LoadingStatus.FAIL -> {
                    mViewBinding.llEmpty.visibility = View.GONE
                    mViewBinding.progressBar.visibility = View.GONE
                    mViewBinding.llFail.visibility = View.VISIBLE
                    // The retry listener is attached only in the FAIL state and does nothing while
                    // onFailRefresh is null.
                    mViewBinding.llFail.setOnClickListener {
                        if (onFailRefresh != null) {
                            onFailRefresh!!.onFailRefresh()
                        }
                    }
                }
                LoadingStatus.EMPTY -> {
                    mViewBinding.llEmpty.visibility = View.VISIBLE
                    mViewBinding.progressBar.visibility = View.GONE
                    mViewBinding.llFail.visibility = View.GONE

                    notice?.run {
                        mViewBinding.tvNotice.text = this
                    }


                    if (mipMapId != 0) {
                        mViewBinding.ivIcon.setImageResource(mipMapId)
                    }

                }
            }

        }
    }

    override fun getItemCount(): Int {
        // Example: 0 items gives 1, the placeholder, or 0 when isHideEmpty is true; 3 items gives
        // 3.
        return if (mData.isEmpty() && !isHideEmpty) 1 else mData.size
    }


    /**
     * 清空适配数据
     */
    fun clearAll() {
        mData.clear()
        // loadingStatus is left as it was, so the placeholder shows the last status that was set.
        notifyDataSetChanged()
    }

    fun getDataSize(): Int {
        return mData.size
    }

    /**
     * 刷新适配数据
     *
     * @param listData
     */
    fun refreshData(listData: ArrayList<T>) {
        // Reset so that an empty result shows the empty notice and not an earlier spinner or
        // failure panel.
        loadingStatus = LoadingStatus.EMPTY
        mData.clear()
        mData.addAll(listData)
        notifyDataSetChanged()
    }

    /**
     * 刷新适配数据
     */
    fun refreshData() {
        notifyDataSetChanged()
    }

    /**
     * 刷新适配数据
     *
     * @param position
     */
    fun refreshData(position: Int) {
        notifyItemChanged(position)
    }

    fun setLoadingStatus(loadingStatus: LoadingStatus) {
        this.loadingStatus = loadingStatus
        // Clearing the data makes the list report only the placeholder row, unless isHideEmpty is
        // true, so the new status becomes visible.
        mData.clear()
        refreshData()
    }

    /**
     * 增加数据
     *
     * @param listData
     */
    fun addMore(listData: ArrayList<T>) {
        val start = mData.size
        // Computed before addAll. A range insert would not account for the placeholder row being
        // replaced, so that case gets a full refresh. Example: 0 items plus 5 calls
        // notifyDataSetChanged; 3 items plus 5 calls notifyItemRangeInserted(3, 5).
        val hadPlaceholder = mData.isEmpty() && !isHideEmpty
        mData.addAll(listData)
        if (hadPlaceholder) {
            notifyDataSetChanged()
        } else {
            notifyItemRangeInserted(start, listData.size)
        }
    }
}
