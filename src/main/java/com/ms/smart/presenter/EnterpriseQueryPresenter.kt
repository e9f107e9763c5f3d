/*
 * Fetches province, city and enterprise lists through EnterpriseQueryModel for
 * EnterpriseQueryContract.View. Unlike the map-based presenters, its callbacks use
 * BaseListModel.DataSuccess, so each result arrives as a list of string maps and is passed on
 * whole. Every failure goes to showException with false.
 */
package com.ms.smart.presenter

import com.ms.smart.contract.EnterpriseQueryContract
import com.ms.smart.model.BaseListModel
import com.ms.smart.model.EnterpriseQueryModel

class EnterpriseQueryPresenter(val view: EnterpriseQueryContract.View) : EnterpriseQueryContract.Presenter {

    private var mModel: EnterpriseQueryContract.Model? = EnterpriseQueryModel(view)


    /**
     * isMatch is not sent to the model; it is handed back with the list, so onProvinceList(list,
     * isMatch) reflects the caller's flag.
     */
    override fun getProvinceList(isMatch: Boolean) {
        mModel?.getProvinceList(object : BaseListModel.DataSuccess<List<Map<String, String>>> {
            override fun onSuccess(list: List<Map<String, String>>, message: String?) {
                view.onProvinceList(list, isMatch)
            }

            override fun onFail(msg: String?) {
                view.showException(msg, false)
            }
        })
    }

    override fun getCityList(provCode: String) {
        mModel?.getCityList(provCode, object : BaseListModel.DataSuccess<List<Map<String, String>>> {
            override fun onSuccess(list: List<Map<String, String>>, message: String?) {
                view.onCityList(list)
            }

            override fun onFail(msg: String?) {
                view.showException(msg, false)
            }
        })
    }

    override fun getEnterpriseList(keyword: String, provinceCode: String, cityCode: String, pageSize: String, pageNum: String) {
        // Paging values stay strings, so the model receives, for example, pageSize "20" and
        // pageNum "1" exactly as given.
        mModel?.getEnterpriseList(keyword, provinceCode, cityCode, pageSize, pageNum, object : BaseListModel.DataSuccess<List<Map<String, String>>> {
            override fun onSuccess(list: List<Map<String, String>>, message: String?) {
                view.onEnterpriseList(list)
            }

            override fun onFail(msg: String?) {
                view.showException(msg, false)
            }
        })
    }
}
