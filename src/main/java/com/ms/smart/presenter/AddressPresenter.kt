/*
 * Forwards a CityBean to AddressModel.updateCoordinate and tells AddressContract.MyView whether it
 * succeeded.
 */
package com.ms.smart.presenter

import com.ms.smart.bean.CityBean
import com.ms.smart.contract.AddressContract
import com.ms.smart.model.AddressModel
import com.ms.smart.model.BaseModel

class AddressPresenter(val view: AddressContract.MyView) : AddressContract.MyPresenter {

    private var mModel: AddressContract.MyModel? = AddressModel(view)

    override fun updateCoordinate(cityBean: CityBean) {
        mModel?.updateCoordinate(cityBean, object : BaseModel.DataSuccess<Map<String, String>> {
            // The response map is ignored, and the view is handed back the same cityBean object
            // the caller passed in.
            override fun onSuccess(map: Map<String, String>?, message: String?) {
                view.updateCoordinateSuccess(cityBean)
            }

            override fun onFail(msg: String?) {
                view.updateCoordinateFail(msg)
            }
        })
    }
}
