/*
 * Declares the View, Presenter and Model sides of adding a store. Each Presenter call has a Model
 * call with the same parameters plus a non-null BaseModel.DataSuccess callback, and the View has a
 * callback for each result. All parameters here are non-null strings.
 */
package com.ms.smart.contract

import com.ms.smart.base.BaseViewInterface
import com.ms.smart.model.BaseModel

class AddStoreContract {

    interface View : BaseViewInterface {
        fun onScobusList(map: Map<String, String>?)
        /**
         * isMatch mirrors the flag given to getProvinceList. The Model's getProvinceList takes no
         * such flag, so the Presenter has to keep it until the result arrives.
         */
        fun onProvinceList(map: Map<String, String>?, isMatch: Boolean)
        fun onCityList(map: Map<String, String>?)
        fun onEnterpriseList(map: Map<String, String>?)
        fun onAddStoreSuccess(map: Map<String, String>?)
    }

    interface Presenter {
        fun findScobusAll()
        fun getProvinceList(isMatch: Boolean)
        fun getCityList(provCode: String)
        /**
         * pageSize and pageNum are strings, so any paging arithmetic has to convert them to
         * numbers first.
         */
        fun queryEnterpriseList(keyword: String, provinceCode: String, cityCode: String, pageSize: String, pageNum: String)
        fun addStore(storeName: String, scoId: String, businessScopeCode: String)
    }

    interface Model{
        fun findScobusAll(dataSuccess: BaseModel.DataSuccess<Map<String, String>>)
        fun getProvinceList(dataSuccess: BaseModel.DataSuccess<Map<String, String>>)
        fun getCityList(provCode: String, dataSuccess: BaseModel.DataSuccess<Map<String, String>>)
        fun queryEnterpriseList(keyword: String, provinceCode: String, cityCode: String, pageSize: String, pageNum: String, dataSuccess: BaseModel.DataSuccess<Map<String, String>>)
        fun addStore(storeName: String, scoId: String, businessScopeCode: String, dataSuccess: BaseModel.DataSuccess<Map<String, String>>)
    }
}
