/*
 * Relays store-creation requests from AddStoreContract.View to AddStoreModel, which is built from
 * that same view. Each method passes its arguments through unchanged with a DataSuccess callback
 * over a string map. On success the map goes to a view method, and every failure is reported
 * through showException with false. The success message is never used.
 */
package com.ms.smart.presenter

import com.ms.smart.contract.AddStoreContract
import com.ms.smart.model.AddStoreModel
import com.ms.smart.model.BaseModel

class AddStorePresenter(val view: AddStoreContract.View) : AddStoreContract.Presenter {

    private var mModel: AddStoreContract.Model? = AddStoreModel(view)

    /**
     * isMatch never reaches the model; it is only echoed back with the result so the view can tell
     * which province request answered. For example, getProvinceList(true) ends in
     * onProvinceList(map, true).
     */
    override fun getProvinceList(isMatch: Boolean) {
        mModel?.getProvinceList(object : BaseModel.DataSuccess<Map<String, String>> {
            override fun onSuccess(map: Map<String, String>, message: String?) {
                view.onProvinceList(map, isMatch)
            }

            override fun onFail(msg: String?) {
                view.showException(msg, false)
            }
        })
    }

    override fun getCityList(provCode: String) {
        mModel?.getCityList(provCode, object : BaseModel.DataSuccess<Map<String, String>> {
            override fun onSuccess(map: Map<String, String>, message: String?) {
                view.onCityList(map)
            }

            override fun onFail(msg: String?) {
                view.showException(msg, false)
            }
        })
    }

    /**
     * All five filters, including page size and page number, stay strings and go to the model in
     * the same order they arrive.
     */
    override fun queryEnterpriseList(keyword: String, provinceCode: String, cityCode: String, pageSize: String, pageNum: String) {
        mModel?.queryEnterpriseList(keyword, provinceCode, cityCode, pageSize, pageNum, object : BaseModel.DataSuccess<Map<String, String>> {
            override fun onSuccess(list: Map<String, String>, message: String?) {
                view.onEnterpriseList(list)
            }

            override fun onFail(msg: String?) {
                view.showException(msg, false)
            }
        })
    }

    override fun findScobusAll() {
        mModel?.findScobusAll(object : BaseModel.DataSuccess<Map<String, String>> {
            override fun onSuccess(list: Map<String, String>, message: String?) {
                view.onScobusList(list)
            }

            override fun onFail(msg: String?) {
                view.showException(msg, false)
            }
        })
    }

    /**
     * Arguments are forwarded by position, so the model receives CUSTOMERID, CREDITCODE and
     * MCCCODE in that order.
     */
    override fun addStore(CUSTOMERID: String, CREDITCODE: String, MCCCODE: String) {
        mModel?.addStore(CUSTOMERID, CREDITCODE, MCCCODE, object : BaseModel.DataSuccess<Map<String, String>> {
            override fun onSuccess(map: Map<String, String>, message: String?) {
                view.onAddStoreSuccess(map)
            }

            override fun onFail(msg: String?) {
                view.showException(msg, false)
            }
        })
    }
}
