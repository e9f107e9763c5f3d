/*
 * Adds dashes to compact date strings according to their length, and @JvmStatic exposes the method
 * to Java callers as a static method.
 */
package com.ms.smart.util

import kotlin.jvm.JvmStatic

class TimeUtils {
    companion object {
        @JvmStatic
        fun backTimeFormat(timeStr: String?): String {
            // Null or empty input returns "". An 8-char input becomes 4-2-2 chars joined by
            // dashes, a 6-char input becomes 4-2, and any other length comes back unchanged.
            if (timeStr.hasNull()) {
                return ""
            }
            var result = ""
            // 按长度格式化日期:yyyyMMdd -> yyyy-MM-dd,yyyyMM -> yyyy-MM
            when (timeStr?.length) {
                8 -> {
                    val year = timeStr.substring(0, 4)
                    val month = timeStr.substring(4, 6)
                    val day = timeStr.substring(6, 8)
                    result = "$year-$month-$day"
                }
                6 -> {
                    val year = timeStr.substring(0, 4)
                    val month = timeStr.substring(4, 6)
                    result = "$year-$month"
                }
                else -> result = timeStr!!
            }
            return result
        }
    }
}
