/*
 * Payment body in which amount and payInfo are strings and the other four fields are untyped Any.
 */
package com.ms.smart.bean

data class CustomUrlBODY(
        val amount: String,
        val appId: Any,
        val codeurl: Any,
        val expand: Any,
        val openId: Any,
        val payInfo: String
)
