/*
 * Loads the province list, the city list of a province and a paged enterprise search, each as a
 * ModelTask on the ThreadHelper.getCashedUtil() executor. Unlike the single-map models, every task
 * here also takes a ListKeys constant, its dataSuccess receives a list of maps, and the callback
 * may be null.
 */
package com.ms.smart.model

import com.ms.smart.config.ListKeys
import com.ms.smart.contract.EnterpriseQueryContract
import com.ms.smart.util.ThreadHelper

class EnterpriseQueryModel(view: EnterpriseQueryContract.View) : BaseListModel<EnterpriseQueryContract.View>(view, true), EnterpriseQueryContract.Model {

    override fun getProvinceList(dataSuccess: DataSuccess<List<Map<String, String>>>?) {
        ThreadHelper.getCashedUtil().execute(ModelTask(dataSuccess, "listProvince",
                ListKeys.GET_PROVINCES,
                true, LinkedHashMap()))
    }

    override fun getCityList(provCode: String, dataSuccess: DataSuccess<List<Map<String, String>>>?) {
        val params = LinkedHashMap<String, String>()
        // PARCOD carries the chosen province code; this call passes false as the flag where the
        // other two calls pass true.
        params["PARCOD"] = provCode
        ThreadHelper.getCashedUtil().execute(ModelTask(dataSuccess, "listCity",
                ListKeys.GET_PROVINCES,
                false, params))
    }


    override fun getEnterpriseList(keyword: String, provinceCode: String, cityCode: String, pageSize: String, pageNum: String, dataSuccess: DataSuccess<List<Map<String, String>>>?) {
        val params = LinkedHashMap<String, String>()
        params["KEYWORD"] = keyword
        params["PROVINCECODE"] = provinceCode
        params["CITYCODE"] = cityCode
        // Paging values stay strings and are forwarded without any checks.
        params["PAGESIZE"] = pageSize
        params["PAGENUM"] = pageNum
        ThreadHelper.getCashedUtil().execute(ModelTask(dataSuccess, "queryEnterpriseList",
                ListKeys.GET_ENTERPRISE,
                true, params))
    }
}
