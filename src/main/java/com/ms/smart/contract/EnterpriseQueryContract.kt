/*
 * Declares an enterprise search narrowed by province and city, where city lists are fetched by the
 * chosen province code. Results arrive as lists of string maps through nullable
 * BaseListModel.DataSuccess callbacks.
 */
package com.ms.smart.contract

import com.ms.smart.base.BaseViewInterface
import com.ms.smart.model.BaseListModel

class EnterpriseQueryContract {

    interface View : BaseViewInterface {
        /**
         * Only the province result passes isMatch back. The Model's getProvinceList has no such
         * parameter, so the Presenter must keep the flag itself.
         */
        fun onProvinceList(list: List<Map<String, String>>?, isMatch: Boolean)
        fun onCityList(list: List<Map<String, String>>?)
        fun onEnterpriseList(list: List<Map<String, String>>?)
    }

    interface Presenter {
        fun getProvinceList(isMatch: Boolean)
        fun getCityList(provCode: String)
        /**
         * pageSize and pageNum are strings here too, as in queryEnterpriseList of
         * AddStoreContract.
         */
        fun getEnterpriseList(keyword: String, provinceCode: String, cityCode: String, pageSize: String, pageNum: String)
    }

    interface Model{
        fun getProvinceList(dataSuccess: BaseListModel.DataSuccess<List<Map<String, String>>>?)
        fun getCityList(provCode: String, dataSuccess: BaseListModel.DataSuccess<List<Map<String, String>>>?)
        fun getEnterpriseList(keyword: String, provinceCode: String, cityCode: String, pageSize: String, pageNum: String, dataSuccess: BaseListModel.DataSuccess<List<Map<String, String>>>?)
    }
}
