package com.ms.smart.view.indexBar.bean

/**
 * A row of an indexed list: IndexBar fills in the pinyin of getTarget() and its index letter.
 */
abstract class BaseIndexPinyinBean {
    /** The index letter, A to Z or #. */
    var baseIndexTag: String? = null
    var baseIndexPinyin: String? = null

    /** The text the row is sorted and indexed by. */
    abstract fun getTarget(): String
}
