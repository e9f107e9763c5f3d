/*
 * Sends four requests from the view through a NewFindModel and routes the answers back to the
 * view. Every success passes the result map to a per-request view method and drops the message.
 * Failures differ: three requests only show a toast, while the notice request tells the view
 * through onNoticeFail.
 */
package com.ms.smart.presenter

import com.ms.smart.contract.NewFindContract
import com.ms.smart.model.BaseModel
import com.ms.smart.model.NewFindModel
import com.ms.smart.util.ToastUtils

class NewFindPresenter(val view: NewFindContract.MyView) : NewFindContract.MyPresenter {

    private var mModel: NewFindContract.MyModel? = NewFindModel(view)

    /**
     * One method serves several transaction codes, so TRANCODE is handed back with the result to
     * let the view tell which request the map answers.
     */
    override fun getAdvertisementMsg( TRANCODE: String) {
        mModel?.getAdvertisementMsg(TRANCODE,object : BaseModel.DataSuccess<Map<String, String>> {
            override fun onSuccess(map: Map<String, String>, message: String?) {
                view.getAdvertisementMsgSuccess(TRANCODE,map)
            }

            override fun onFail(error: String?) {
                ToastUtils.showShortToast(error)
            }
        })
    }

    override fun getMyInfo() {
        mModel?.getMyInfo(object : BaseModel.DataSuccess<Map<String, String>> {
                            override fun onSuccess(map: Map<String, String>, message: String?) {
                                view.getMyInfoSuccess(map)
                            }
                            override fun onFail(error: String?) {
                                ToastUtils.showShortToast(error)
                            }
        })
    }


    override fun homeInfo() {
        mModel?.homeInfo(object : BaseModel.DataSuccess<Map<String, String>> {
            override fun onSuccess(map: Map<String, String>, message: String?) {
                view.homeInfoSuccess(map)
            }
            override fun onFail(error: String?) {
                ToastUtils.showShortToast(error)
            }
        })
    }

    override fun getNotice() {
        mModel?.getNotice(object : BaseModel.DataSuccess<Map<String, String>> {
            override fun onSuccess(map: Map<String, String>, message: String?) {
                view.onNoticeSuccess(map)
            }

            override fun onFail(error: String?) {
                // A null error is turned into an empty string before it reaches the view.
                view.onNoticeFail(error ?: "")
            }
        })
    }

}
