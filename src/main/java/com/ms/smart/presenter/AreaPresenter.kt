/*
 * Loads province, city and area lists through AreaModel for AreaContract.View, passing each list
 * result to the view together with the caller's isMatch flag. Failures skip the view and go to a
 * short toast through ToastUtils.
 */
package com.ms.smart.presenter

import com.ms.smart.contract.AreaContract
import com.ms.smart.model.AreaModel
import com.ms.smart.model.BaseListModel
import com.ms.smart.util.ToastUtils

class AreaPresenter(val view: AreaContract.View) : AreaContract.Presenter {

    private var mModel: AreaContract.Model? = AreaModel(view)

    override fun getProvinces(isMatch: Boolean) {
        // The model gets the inverse of isMatch while the view gets it unchanged. For example,
        // getProvinces(true) queries the model with false and then calls getProvincesSuccess(list,
        // true).
        mModel?.getProvinces(!isMatch, object : BaseListModel.DataSuccess<List<Map<String, String>>> {
            override fun onSuccess(list: List<Map<String, String>>, message: String?) {
                view.getProvincesSuccess(list, isMatch)
            }

            override fun onFail(msg: String?) {
                ToastUtils.showShortToast(msg)
            }
        })
    }

    override fun getCitys(provCode: String, isMatch: Boolean) {
        // provCode and cityCode go to the model, but isMatch is only carried through to the view
        // callback.
        mModel?.getCitys(provCode, object : BaseListModel.DataSuccess<List<Map<String, String>>> {
            override fun onSuccess(list: List<Map<String, String>>, message: String?) {
                view.getCitySuccess(list, isMatch)
            }

            override fun onFail(msg: String?) {
                ToastUtils.showShortToast(msg)
            }
        })
    }

    override fun getAreas(cityCode: String, isMatch: Boolean) {
        mModel?.getAreas(cityCode, object : BaseListModel.DataSuccess<List<Map<String, String>>> {
            override fun onSuccess(list: List<Map<String, String>>, message: String?) {
                view.getAreaSuccess(list, isMatch)
            }

            override fun onFail(msg: String?) {
                ToastUtils.showShortToast(msg)
            }
        })
    }
}
