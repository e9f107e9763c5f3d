/*
 * Holds a notice's jump settings as mutable, non-null string properties.
 */
package com.ms.smart.bean

class NoticeJumpBean {
	var canJump: String = ""
	var opentype: String = ""
	var andriodOpenAddress: String = ""
	var realnameFlag: String = ""
	var iosOpenAddress: String = ""
}
