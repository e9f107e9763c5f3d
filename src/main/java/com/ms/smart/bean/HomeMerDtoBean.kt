/*
 * Mutable merchant figures, all held as strings that start empty rather than null.
 */
package com.ms.smart.bean

class HomeMerDtoBean {

    var averagePrice = "" //平均消费
    var customerNum = "" // 顾客数
    var orderNum = ""
    var sumAmount = ""
    var targeAmount = ""
}
