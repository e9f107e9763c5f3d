/*
 * Row holder that keeps a data binding and uses its root as the item view.
 */
package com.ms.smart.view.adapter

import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView

open class BaseHolder<T : ViewDataBinding>(var mViewBinding: T) : RecyclerView.ViewHolder(mViewBinding.root)
