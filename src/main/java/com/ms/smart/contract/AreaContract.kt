/*
 * Declares a three-level lookup of provinces, cities and areas, where each level is keyed by the
 * code chosen at the level above. Model calls report a list of string maps through
 * BaseListModel.DataSuccess.
 */
package com.ms.smart.contract

import com.ms.smart.base.BaseViewInterface
import com.ms.smart.model.BaseListModel

class AreaContract {
    interface View : BaseViewInterface {
        /**
         * Every level passes isMatch back to the View. No Model method receives it, so the
         * Presenter must carry it from request to result.
         */
        fun getProvincesSuccess(list: List<Map<String, String>>?, isMatch: Boolean)
        fun getCitySuccess(list: List<Map<String, String>>?, isMatch: Boolean)
        fun getAreaSuccess(list: List<Map<String, String>>?, isMatch: Boolean)
    }

    interface Presenter {
        fun getProvinces(isMatch: Boolean)
        fun getCitys(provCode: String, isMatch: Boolean)
        fun getAreas(cityCode: String, isMatch: Boolean)
    }

   interface Model{
        /**
         * isLoading is the Model's own flag and is separate from the Presenter's isMatch.
         */
        fun getProvinces(isLoading: Boolean, dataSuccess: BaseListModel.DataSuccess<List<Map<String, String>>>)
        fun getCitys(provCode: String, dataSuccess: BaseListModel.DataSuccess<List<Map<String, String>>>)
        fun getAreas(cityCode: String, dataSuccess: BaseListModel.DataSuccess<List<Map<String, String>>>)
    }
}
