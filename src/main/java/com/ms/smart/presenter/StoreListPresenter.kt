/*
 * Lists stores, filtered by merchant status and shop name, one page at a time, through a model
 * built from the view. Results go to onStoreList and errors go to showException.
 */
package com.ms.smart.presenter

import com.ms.smart.contract.StoreListContract
import com.ms.smart.model.BaseModel
import com.ms.smart.model.StoreListModel

class StoreListPresenter constructor(val view: StoreListContract.View) :
    StoreListContract.Presenter {

    private var mModel: StoreListContract.Model? = StoreListModel(view)

    override fun listStoreAll(
        merchantStatus: String, shopName: String, pageSize: String,
        pageNum: String
    ) {
        // Here pageSize comes before pageNum, the reverse of the settlement-record query, so
        // swapping these arguments would send the page size as the page number.
        mModel?.listStoreAll(merchantStatus , shopName , pageSize , pageNum, object :
            BaseModel.DataSuccess<Map<String, String>> {
            override fun onSuccess(map: Map<String, String>, message: String?) {
               view.onStoreList(map)
            }

            override fun onFail(error: String?) {
                view.showException(error, false)
            }
        })
    }

}
