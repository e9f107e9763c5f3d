package com.ms.smart.util

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * A time in epoch milliseconds as text in the pattern, e.g. "yyyy-MM-dd".
 */
fun Long.toDateStr(pattern: String): String = SimpleDateFormat(pattern, Locale.getDefault()).format(this)

@JvmName("formatTime")
fun toDateStr(time: Long, pattern: String): String = time.toDateStr(pattern)

/**
 * The text read in the pattern, as epoch milliseconds; 0 when it is empty or doesn't match.
 */
fun String?.toDateLong(pattern: String): Long {
    if (this.isNullOrEmpty()) return 0
    return try {
        SimpleDateFormat(pattern, Locale.getDefault()).parse(this)?.time ?: 0
    } catch (e: ParseException) {
        0
    }
}

@JvmName("parseTime")
fun toDateLong(str: String?, pattern: String): Long = str.toDateLong(pattern)

/** The current year, e.g. 2024, as getCurYear() gives it. */
val curYear: Int
    get() = getCurYear()
