package com.ms.smart.bean

/**
 * Holds SUCCESS and PROGRESS as mutable strings that default to empty.
 */
class AuthenticationResultBean {
    var SUCCESS = ""
    var PROGRESS = ""
}
