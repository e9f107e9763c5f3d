/*
 * City list adding remove(Int), which delegates to removeAt under its own JVM name, since
 * remove(int) is already taken there.
 */
package com.ms.smart.bean

import java.util.ArrayList

class CityItemBean : ArrayList<CityItemBeanItem>(){
    @Override
    @JvmName("remove_2")
    fun remove(i: Int): CityItemBeanItem {
        return removeAt(i)
    }
}
