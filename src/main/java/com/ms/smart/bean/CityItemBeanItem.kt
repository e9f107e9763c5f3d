/*
 * One city entry carrying numeric IDs and names for both the city and its province.
 */
package com.ms.smart.bean

data class CityItemBeanItem(
    val cityId: Int,
    val cityName: String,
    val provinceId: Int,
    val provinceName: String)
