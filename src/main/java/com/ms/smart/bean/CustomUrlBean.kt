/*
 * Pairs a body with a head; channelId and paytype sit outside the constructor, so equals, hashCode
 * and copy ignore them.
 */
package com.ms.smart.bean

data class CustomUrlBean(
        val BODY: CustomUrlBODY,
        val HEAD: HEAD
) {
    var channelId: String? = ""
    var paytype: String? = ""
}
