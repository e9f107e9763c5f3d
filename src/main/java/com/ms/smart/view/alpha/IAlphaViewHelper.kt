package com.ms.smart.view.alpha

import android.view.View

/**
 * Views forward their pressed and enabled changes here, and the helper applies the alpha effect.
 */
interface IAlphaViewHelper {
    /**
     * 处理 AlphaView 被按下时的效果
     *
     * @param view
     * @param pressed
     */
    fun onPressedChanged(view: View, pressed: Boolean)

    /**
     * 处理 AlphaView 的 enable 变化时的效果
     *
     * @param view
     * @param enabled
     */
    fun onEnabledChanged(view: View, enabled: Boolean)

    fun setChangeAlphaWhenPress(changeAlpha: Boolean)

    fun setChangeAlphaWhenDisable(changeAlphaDisable: Boolean)
}
