package com.ms.smart.view.alpha

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

/**
 * A LinearLayout that dims while pressed or disabled.
 */
class XUIAlphaLinearLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    LinearLayout(context, attrs, defStyleAttr) {

    private var mAlphaViewHelper: IAlphaViewHelper? = null

    // Created on first use: the super constructor may already call setEnabled.
    private val alphaViewHelper: IAlphaViewHelper
        get() = mAlphaViewHelper ?: XUIAlphaViewHelper(this).also { mAlphaViewHelper = it }

    override fun setPressed(pressed: Boolean) {
        super.setPressed(pressed)
        alphaViewHelper.onPressedChanged(this, pressed)
    }

    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        alphaViewHelper.onEnabledChanged(this, enabled)
    }
}
