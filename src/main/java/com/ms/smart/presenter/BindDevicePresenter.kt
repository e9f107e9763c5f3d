/*
 * Runs two token-based queries through BindDeviceModel on behalf of BindDeviceContract.View. Each
 * result map, which may be null, goes unchanged to the view's matching callback. Any failure goes
 * to showException with false, and the success message is dropped.
 */
package com.ms.smart.presenter

import com.ms.smart.contract.BindDeviceContract
import com.ms.smart.model.BaseModel
import com.ms.smart.model.BindDeviceModel

class BindDevicePresenter(val view: BindDeviceContract.View) : BindDeviceContract.Presenter {

    private var mModel: BindDeviceContract.Model? = BindDeviceModel(view)

    override fun queryCheckToken(token: String?) {
        mModel?.queryCheckToken(token, object : BaseModel.DataSuccess<Map<String, String>> {
            override fun onSuccess(map: Map<String, String>?, message: String?) {
                view.onQueryCheckToken(map)
            }

            override fun onFail(msg: String?) {
                view.showException(msg, false)
            }
        })
    }

    /**
     * The three strings reach the model in the order deviceToken, smartToken, imgName, with no
     * null checks here.
     */
    override fun queryFaceResult(deviceToken: String?, smartToken: String?, imgName: String?) {
        mModel?.queryFaceResult(deviceToken, smartToken, imgName, object : BaseModel.DataSuccess<Map<String, String>> {
            override fun onSuccess(map: Map<String, String>?, message: String?) {
                view.onQueryFaceResult(map)
            }

            override fun onFail(msg: String?) {
                view.showException(msg, false)
            }
        })
    }
}
