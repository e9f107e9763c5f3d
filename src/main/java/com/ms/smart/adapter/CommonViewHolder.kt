/*
 * View holder that exposes its row's data binding and a chainable visibility setter, limited by
 * the Visibility annotation to VISIBLE, INVISIBLE or GONE.
 */
package com.ms.smart.adapter

import android.view.View
import androidx.annotation.IdRes
import androidx.annotation.IntDef
import androidx.databinding.ViewDataBinding
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class CommonViewHolder(view: View) : BaseViewHolder(view) {
    /** The row's data binding (bound in onItemViewHolderCreated), or null. */
    val binding: ViewDataBinding?
        @JvmName("bindingOrNull") get() = getBinding()

    /**
     * Returns this so several calls can be chained.
     */
    fun setVisibility(@IdRes viewId: Int, @Visibility visibility: Int): CommonViewHolder {
        getView<View>(viewId).visibility = visibility
        return this
    }

    /**
     * Source retention means only build-time checks see it; nothing is kept at runtime.
     */
    @IntDef(View.VISIBLE, View.INVISIBLE, View.GONE)
    @Retention(AnnotationRetention.SOURCE)
    annotation class Visibility
}
