package com.ms.smart.view.alpha

import android.view.View

/**
 * Dims its view to half while it is pressed (when clickable) or disabled; both effects are on
 * unless switched off.
 */
class XUIAlphaViewHelper(private val mTarget: View) : IAlphaViewHelper {
    private var mChangeAlphaWhenPress = true
    private var mChangeAlphaWhenDisable = true

    override fun onPressedChanged(view: View, pressed: Boolean) {
        if (view.isEnabled) {
            mTarget.alpha = if (mChangeAlphaWhenPress && pressed && view.isClickable) DIM else 1f
        }
    }

    override fun onEnabledChanged(view: View, enabled: Boolean) {
        mTarget.alpha = if (mChangeAlphaWhenDisable && !enabled) DIM else 1f
    }

    override fun setChangeAlphaWhenPress(changeAlpha: Boolean) {
        mChangeAlphaWhenPress = changeAlpha
    }

    override fun setChangeAlphaWhenDisable(changeAlphaDisable: Boolean) {
        mChangeAlphaWhenDisable = changeAlphaDisable
        onEnabledChanged(mTarget, mTarget.isEnabled)
    }

    private companion object {
        const val DIM = 0.5f
    }
}
