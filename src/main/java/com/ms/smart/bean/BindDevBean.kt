package com.ms.smart.bean

/**
 * Holds NEEDAUTH and AUTHURL as mutable strings that default to empty.
 */
class BindDevBean {
    var NEEDAUTH = ""
    var AUTHURL = ""
}
