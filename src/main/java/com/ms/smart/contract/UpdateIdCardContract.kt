/*
 * Declares MyModel, MyView and MyPresenter for changing a store's ID card with customerId, cardNo,
 * idEsIdfrontph and idEsIdbackph. The View callback merIdCardModify takes no data, although the
 * Model's callback carries a map.
 */
package com.ms.smart.contract

import com.ms.smart.base.BaseViewInterface
import com.ms.smart.model.BaseModel

/**
 * 门店修改身份证
 */
class UpdateIdCardContract {
    interface MyModel {
        fun merIdCardModify(customerId: String, cardNo: String, idEsIdfrontph: String, idEsIdbackph: String, dataSuccess: BaseModel.DataSuccess<Map<String, String>>)
    }

    interface MyView : BaseViewInterface {
        fun merIdCardModify()
    }

    interface MyPresenter {
        fun merIdCardModify(customerId: String, cardNo: String, idEsIdfrontph: String, idEsIdbackph: String)
    }
}
