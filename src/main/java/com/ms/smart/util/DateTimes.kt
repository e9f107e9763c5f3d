package com.ms.smart.util

import java.util.Calendar

/** Now, in milliseconds. */
fun getCurTime(): Long = System.currentTimeMillis()

fun getCurYear(): Int = Calendar.getInstance().get(Calendar.YEAR)

/** Midnight of the first day of this month. */
fun getMonthStartTime(): Long = Calendar.getInstance().apply {
    set(Calendar.DAY_OF_MONTH, 1)
    startOfDay()
}.timeInMillis

/** Midnight of the first day of last month. */
fun getLastMonthStartTine(): Long = Calendar.getInstance().apply {
    add(Calendar.MONTH, -1)
    set(Calendar.DAY_OF_MONTH, 1)
    startOfDay()
}.timeInMillis

/** The last day of last month. */
fun getLastMonthEndTime(): Long = Calendar.getInstance().apply {
    set(Calendar.DAY_OF_MONTH, 1)
    add(Calendar.DAY_OF_MONTH, -1)
}.timeInMillis

/** Today moved by the given number of days. */
fun getNextDate(days: Int): Long = Calendar.getInstance().apply {
    add(Calendar.DAY_OF_MONTH, days)
}.timeInMillis

private fun Calendar.startOfDay() {
    set(Calendar.HOUR_OF_DAY, 0)
    set(Calendar.MINUTE, 0)
    set(Calendar.SECOND, 0)
    set(Calendar.MILLISECOND, 0)
}
