/*
 * Holds a push notice as a creation time plus a nested template of type, text, image and platform
 * addresses; templet is never null.
 */
package com.ms.smart.bean

data class PushNoticeBean(
        var createTime: String? = null,
        var templet: Templet = Templet()
) {
    data class Templet(
            var msgType: String? = null,
            var body: String? = null,
            var title: String? = null,
            var imgUrl: String? = null,
            var openType: String? = null,
            var iosAddress: String? = null,
            var androidAddress: String? = null
    )
}
