package com.ms.smart.bean

import com.ms.smart.view.indexBar.bean.BaseIndexPinyinBean

/**
 * A city of the location list; the index bar groups it by the pinyin of its name.
 */
class CityBean : BaseIndexPinyinBean() {
    var city: String = ""
    var provinceName: String = ""

    override fun getTarget(): String = city
}
