/*
 * Loads a merchant list through a model built from the view, with no filter or paging arguments.
 * It forwards the resulting string map to onMerchantList and any error text to showException with
 * a false flag.
 */
package com.ms.smart.presenter

import com.ms.smart.contract.SupplementListContract
import com.ms.smart.model.BaseModel
import com.ms.smart.model.SupplementListModel

/**
 * 描述：等待补充资料
 */
class SupplementListPresenter constructor(val view: SupplementListContract.View) :
    SupplementListContract.Presenter {

    private var mModel: SupplementListContract.Model? = SupplementListModel(view)

    override fun getMerchantList() {
        mModel?.getMerchantList( object :
            BaseModel.DataSuccess<Map<String, String>> {
            override fun onSuccess(map: Map<String, String>, message: String?) {
                view.onMerchantList(map)
            }

            override fun onFail(error: String?) {
                view.showException(error, false)
            }
        })
    }

}
