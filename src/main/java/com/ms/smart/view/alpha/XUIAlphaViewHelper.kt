package com.ms.smart.view.alpha

import android.view.View
import java.lang.ref.WeakReference

/**
 * Dims its view while it is pressed, and while it is disabled.
 */
class XUIAlphaViewHelper(target: View) : IAlphaViewHelper {
    private val mTarget = WeakReference(target)
    private var mChangeAlphaWhenPress = true
    private var mChangeAlphaWhenDisable = true
    private val mNormalAlpha = 1f
    private val mPressedAlpha = 0.5f
    private val mDisabledAlpha = 0.5f

    override fun onPressedChanged(view: View, pressed: Boolean) {
        val target = mTarget.get() ?: return
        if (view.isEnabled) {
            target.alpha = if (mChangeAlphaWhenPress && pressed && view.isClickable) mPressedAlpha else mNormalAlpha
        } else if (mChangeAlphaWhenDisable) {
            target.alpha = mDisabledAlpha
        }
    }

    override fun onEnabledChanged(view: View, enabled: Boolean) {
        val target = mTarget.get() ?: return
        target.alpha = if (mChangeAlphaWhenDisable && !enabled) mDisabledAlpha else mNormalAlpha
    }

    override fun setChangeAlphaWhenPress(changeAlpha: Boolean) {
        mChangeAlphaWhenPress = changeAlpha
    }

    override fun setChangeAlphaWhenDisable(changeAlphaDisable: Boolean) {
        mChangeAlphaWhenDisable = changeAlphaDisable
        mTarget.get()?.let { onEnabledChanged(it, it.isEnabled) }
    }
}
