package com.ms.smart.bean

/**
 * The extras of an H5 checkoutCounter call: the order's goods.
 */
data class Extras(val param: Param) {
    data class Param(val goodsList: List<Goods>)
}
