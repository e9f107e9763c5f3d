/*
 * Mutable area code and name pair, both empty strings until assigned.
 */
package com.ms.smart.bean

class NewCityBean {

    var AREACOD = ""
    var AREANAM = ""
}
