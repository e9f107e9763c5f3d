/*
 * Sends the chosen location's province and city names through an updateCoordinate ModelTask on
 * ThreadHelper's cached executor, and the reply comes back through the callback.
 */
package com.ms.smart.model

import com.ms.smart.bean.CityBean
import com.ms.smart.contract.AddressContract
import com.ms.smart.util.ThreadHelper

class AddressModel(view: AddressContract.MyView) :
    BaseModel<AddressContract.MyView>(view, true),
    AddressContract.MyModel {

    override fun updateCoordinate(
        cityBean: CityBean,
        dataSuccess: DataSuccess<Map<String, String>>,
    ){
        // Only provinceName and city are read from cityBean; its other fields are not sent.
        val modelTask = ModelTask(
            dataSuccess,
            "updateCoordinate",
            true,
            mutableMapOf("PROV" to cityBean.provinceName,"CITY" to cityBean.city)
        )
        ThreadHelper.getCashedUtil().execute(modelTask)
    }

}
