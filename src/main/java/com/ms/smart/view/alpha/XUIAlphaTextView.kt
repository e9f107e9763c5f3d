/*
 * An AppCompatTextView that passes each pressed and enabled change to an XUIAlphaViewHelper built
 * around itself, after the superclass has applied the change. The alphaViewHelper getter creates
 * the helper on first use and returns the same instance afterwards. Unlike the other alpha views,
 * this one is open for subclassing and declares its three constructors explicitly rather than
 * through JvmOverloads.
 */
package com.ms.smart.view.alpha

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

open class XUIAlphaTextView : AppCompatTextView {

    private var mAlphaViewHelper: IAlphaViewHelper? = null

    private val alphaViewHelper: IAlphaViewHelper
        get() {
            if (mAlphaViewHelper == null) {
                mAlphaViewHelper = XUIAlphaViewHelper(this)
            }
            return mAlphaViewHelper!!
        }

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    override fun setPressed(pressed: Boolean) {
        super.setPressed(pressed)
        alphaViewHelper.onPressedChanged(this, pressed)
    }

    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        alphaViewHelper.onEnabledChanged(this, enabled)
    }

    /**
     * The flag goes straight to the helper; the helper is created here if it does not exist yet.
     */
    fun setChangeAlphaWhenPress(changeAlphaWhenPress: Boolean) {
        alphaViewHelper.setChangeAlphaWhenPress(changeAlphaWhenPress)
    }

    fun setChangeAlphaWhenDisable(changeAlphaWhenDisable: Boolean) {
        alphaViewHelper.setChangeAlphaWhenDisable(changeAlphaWhenDisable)
    }
}
