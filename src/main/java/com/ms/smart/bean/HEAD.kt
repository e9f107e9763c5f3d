/*
 * Code and message pair, marked Serializable so instances can go through Java serialization.
 */
package com.ms.smart.bean

import java.io.Serializable

data class HEAD(
    val CODE: String,
    val MSG: String
) : Serializable
