/*
 * Holds one notice as nullable strings defaulting to null, so any field may be absent.
 */
package com.ms.smart.bean

data class NoticeBean (
    var createTime: String? = null,
    var msgType: String? = null,
    var body: String? = null,
    var title: String? = null,
    var imgUrl: String? = null,
    var openType: String? = null,
    var iosAddress: String? = null,
    var androidAddress: String? = null
)
