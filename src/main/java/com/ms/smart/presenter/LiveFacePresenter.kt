/*
 * Passes face-related requests from the view to a LiveFaceModel and hands the results back. Each
 * method calls the model with a DataSuccess callback. On success the result map goes to the view
 * method for that request and the message is dropped. On failure only a short toast shows the
 * error text.
 */
package com.ms.smart.presenter

import com.ms.smart.contract.LiveFaceContract
import com.ms.smart.model.BaseModel
import com.ms.smart.model.LiveFaceModel
import com.ms.smart.util.ToastUtils

class LiveFacePresenter(val view: LiveFaceContract.MyView) : LiveFaceContract.MyPresenter {

    /**
     * The model is built with the same view this presenter reports to, and the safe calls below
     * make every request do nothing if this is null.
     */
    private var mModel: LiveFaceContract.MyModel? = LiveFaceModel(view)

    override fun queryFaceInfo() {
        mModel?.queryFaceInfo(object : BaseModel.DataSuccess<Map<String, String>> {
            override fun onSuccess(map: Map<String, String>, message: String?) {
                view.queryFaceInfoSuccess(map)
            }

            override fun onFail(error: String?) {
                ToastUtils.showShortToast(error)
            }
        })
    }

    override fun queryCheckToken(tusn: String?) {
        mModel?.queryCheckToken(tusn, object : BaseModel.DataSuccess<Map<String, String>> {
            override fun onSuccess(map: Map<String, String>, message: String?) {
                view.queryCheckTokenSuccess(map)
            }

            override fun onFail(error: String?) {
                ToastUtils.showShortToast(error)
            }
        })
    }

    /**
     * All three values go to the model unchanged, nulls included.
     */
    override fun queryFaceResult(channelId: String?, faceData: String?, tusn: String?) {
        mModel?.queryFaceResult(channelId,faceData,tusn,object : BaseModel.DataSuccess<Map<String, String>> {
            override fun onSuccess(map: Map<String, String>, message: String?) {
                view.queryFaceResultSuccess(map)
            }

            override fun onFail(error: String?) {
                ToastUtils.showShortToast(error)
            }
        })
    }


}
