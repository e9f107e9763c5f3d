package com.ms.smart.view.alpha

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

class XUIAlphaLinearLayout : LinearLayout {

    private var mAlphaViewHelper: IAlphaViewHelper? = null

    /**
     * Created on first access, and every forwarding call goes through this getter.
     */
    private val alphaViewHelper: IAlphaViewHelper
        get() {
            if (mAlphaViewHelper == null) {
                mAlphaViewHelper = XUIAlphaViewHelper(this)
            }
            return mAlphaViewHelper!!
        }

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : super(context, attrs, defStyleAttr)

    override fun setPressed(pressed: Boolean) {
        // Super runs first so the pressed state is already set when the helper reacts.
        super.setPressed(pressed)
        alphaViewHelper.onPressedChanged(this, pressed)
    }

    override fun setEnabled(enabled: Boolean) {
        // Super runs first so isEnabled already matches when the helper reacts.
        super.setEnabled(enabled)
        alphaViewHelper.onEnabledChanged(this, enabled)
    }

    fun setChangeAlphaWhenPress(changeAlphaWhenPress: Boolean) {
        alphaViewHelper.setChangeAlphaWhenPress(changeAlphaWhenPress)
    }

    fun setChangeAlphaWhenDisable(changeAlphaWhenDisable: Boolean) {
        alphaViewHelper.setChangeAlphaWhenDisable(changeAlphaWhenDisable)
    }
}
