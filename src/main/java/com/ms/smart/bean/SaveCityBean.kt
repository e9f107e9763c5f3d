/*
 * Named ArrayList of CityBean; every override only forwards to ArrayList, so it behaves as a plain
 * list.
 */
package com.ms.smart.bean

import java.util.ArrayList

class SaveCityBean : ArrayList<CityBean>() {
    override fun contains(element: CityBean): Boolean {
        return super.contains(element)
    }

    override val size: Int
        get() = super.size

    override fun indexOf(element: CityBean): Int {
        return super.indexOf(element)
    }

    override fun lastIndexOf(element: CityBean): Int {
        return super.lastIndexOf(element)
    }

    /**
     * Removes only the first entry equal to element and returns false when none matches.
     */
    override fun remove(element: CityBean): Boolean {
        return super.remove(element)
    }

}
