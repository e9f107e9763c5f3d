package com.ms.smart.util

import android.widget.Toast
import com.ms.smart.base.BaseApplication

/**
 * Uses the application context, so callers need no Activity.
 */
fun toast(message: String) {
    Toast.makeText(BaseApplication.getContext(), message, Toast.LENGTH_SHORT).show()
}

/**
 * The call forms of the String? helpers in StringUtils.kt: hasNull(s) is s.hasNull() and so on.
 */
fun hasNull(str: String?): Boolean = str.hasNull()

fun trimNull(str: String?): String = str.trimNull()

fun trimSpaces(str: String?): String? = str.trimSpaces()
