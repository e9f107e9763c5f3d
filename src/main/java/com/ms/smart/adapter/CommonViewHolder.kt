package com.ms.smart.adapter

import android.view.View
import androidx.annotation.IdRes
import androidx.annotation.IntDef
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class CommonViewHolder(view: View) : BaseViewHolder(view) {
    /**
     * Returns this so that calls can be chained.
     */
    fun setVisibility(@IdRes viewId: Int, @Visibility visibility: Int): CommonViewHolder {
        getView<View>(viewId).visibility = visibility
        return this
    }

    /**
     * Lint accepts only VISIBLE, INVISIBLE or GONE here; source retention means there is no
     * runtime cost.
     */
    @IntDef(View.VISIBLE, View.INVISIBLE, View.GONE)
    @Retention(AnnotationRetention.SOURCE)
    annotation class Visibility
}
