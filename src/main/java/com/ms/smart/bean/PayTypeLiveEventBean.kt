/*
 * Pairs a string code with a success flag that starts false.
 */
package com.ms.smart.bean

class PayTypeLiveEventBean {
	var code: String = ""
	var isSuccess: Boolean = false
}
