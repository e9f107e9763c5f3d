package com.ms.smart.view.alpha

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatButton

/**
 * An AppCompatButton that dims while pressed or disabled.
 */
class XUIAlphaButton @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    AppCompatButton(context, attrs, defStyleAttr) {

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
