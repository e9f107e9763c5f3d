/*
 * Null-tolerant list helpers, in which a null list counts as empty with a size of zero.
 */
package com.ms.smart.util

import java.util.ArrayList

object ListUtils {
    fun isEmpty(list: List<*>?): Boolean {
        return list == null || list.isEmpty()
    }

    fun <T> isNotEmpty(list: List<T>?): Boolean {
        return !isEmpty(list)
    }

    fun clearList(list: MutableList<*>) {
        if (!isEmpty(list)) {
            list.clear()
        }
    }

    /**
     * 获取集合大小方法
     */
    fun <T> getCount(list: List<T>?): Int {
        return if (list == null) 0 else list.size
    }

    /**
     * 获取集List反转后的
     */
    fun <V> invertList(sourceList: List<V>): List<V>? {
        // An empty source is returned as is. Otherwise a new list is built from back to front, so
        // [1, 2, 3] gives [3, 2, 1] and the source is left unchanged.
        if (isEmpty(sourceList)) return sourceList
        val tempSketchList: MutableList<V> = ArrayList(sourceList.size)
        for (i in sourceList.size - 1 downTo 0) {
            tempSketchList.add(sourceList[i])
        }
        return tempSketchList
    }
}
