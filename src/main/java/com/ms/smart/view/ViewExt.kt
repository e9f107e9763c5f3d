package com.ms.smart.view

import android.os.SystemClock
import android.view.View
import com.ms.smart.R

private const val CLICK_DELAY_MILLIS = 500L

/**
 * Sets a click action that ignores a tap coming within half a second of the last one it ran for,
 * so a double tap acts once.
 */
fun View.clickDelay(item: () -> Unit) {
    setOnClickListener {
        val now = SystemClock.elapsedRealtime()
        val last = getTag(R.id.click_delay_last_time) as? Long
        if (last == null || now - last >= CLICK_DELAY_MILLIS) {
            setTag(R.id.click_delay_last_time, now)
            item()
        }
    }
}

@JvmName("setClickDelay")
fun clickDelay(view: View, action: () -> Unit) = view.clickDelay(action)
