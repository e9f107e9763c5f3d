/*
 * Declares a coordinate update. The presenter takes a CityBean and the model reports through a
 * string-map callback. The view then receives a CityBean on success or a nullable message on
 * failure.
 */
package com.ms.smart.contract

import com.ms.smart.base.BaseViewInterface
import com.ms.smart.bean.CityBean
import com.ms.smart.model.BaseModel

class AddressContract {

    interface MyView : BaseViewInterface {
        fun updateCoordinateSuccess(data: CityBean)
        fun updateCoordinateFail(msg: String?)
    }


    interface MyPresenter {
        fun updateCoordinate(cityBean: CityBean)
    }

    interface MyModel {
        fun updateCoordinate(cityBean: CityBean, dataSuccess: BaseModel.DataSuccess<Map<String, String>>)
    }

}
