/*
 * Describes one pager menu entry as mutable non-null strings, such as title and image.
 */
package com.ms.smart.bean

class PagerMenuBean {
	var expand: String = ""
	var refinfo: String = ""
	var imageurl: String = ""
	var opentype: String = ""
	var androidopenaddress: String = ""
	var remark: String = ""
	var showflag: String = ""
	var title: String = ""
}
