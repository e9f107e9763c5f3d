/*
 * Holds a single DATA string that starts empty rather than null.
 */
package com.ms.smart.bean

class DataBean {
    var DATA: String? = ""
}
