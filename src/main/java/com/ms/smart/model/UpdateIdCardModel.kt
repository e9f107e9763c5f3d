/*
 * Submits changed ID-card data: merIdCardModify puts both picture URLs, the ID number and the user
 * name into a map and queues it for merchant/merIdCardModify.
 */
package com.ms.smart.model

import com.ms.smart.contract.UpdateIdCardContract
import com.ms.smart.util.ThreadHelper

class UpdateIdCardModel(view: UpdateIdCardContract.MyView) : BaseModel<UpdateIdCardContract.MyView>(view), UpdateIdCardContract.MyModel {

    override fun merIdCardModify(idPicUrl: String, cardPic2: String, idNumber: String, userName: String, dataSuccess: DataSuccess<Map<String, String>>) {
        // Loading is turned off before the task is queued, and this task's third flag is false,
        // unlike the other ModelTask calls in these models.
        isShowLoading = false
        val map = linkedMapOf<String, String>()
        map["IDPICURL"] = idPicUrl
        map["CARDPIC2"] = cardPic2
        map["IDNUMBER"] = idNumber
        map["USERNAME"] = userName
        ThreadHelper.getCashedUtil().execute(ModelTask(dataSuccess, "merchant/merIdCardModify", false, map))
    }
}
