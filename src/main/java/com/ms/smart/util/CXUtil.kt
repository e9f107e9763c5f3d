package com.ms.smart.util

import android.widget.Toast
import com.ms.smart.base.BaseApplication

/**
 * Uses the application context, so callers need no Activity.
 */
fun toast(message: String) {
    Toast.makeText(BaseApplication.getContext(), message, Toast.LENGTH_SHORT).show()
}
