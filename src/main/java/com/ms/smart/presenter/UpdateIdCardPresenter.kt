/*
 * Submits four identity-card values through a model and then tells the view the change succeeded
 * or shows the error. Either way, the loading indicator is hidden.
 */
package com.ms.smart.presenter

import com.ms.smart.contract.UpdateIdCardContract
import com.ms.smart.model.BaseModel
import com.ms.smart.model.UpdateIdCardModel

class UpdateIdCardPresenter constructor(val view: UpdateIdCardContract.MyView) : UpdateIdCardContract.MyPresenter {
    /**
     * The lazy delegate builds the model on the first merIdCardModify call rather than when the
     * presenter is constructed.
     */
    private val updateIdCardModel by lazy { UpdateIdCardModel(view) }
    override fun merIdCardModify(IDPICURL: String, CARDPIC2: String, IDNUMBER: String, USERNAME: String) {
        updateIdCardModel.merIdCardModify(IDPICURL, CARDPIC2, IDNUMBER, USERNAME, object :
                BaseModel.DataSuccess<Map<String, String>> {
            // The map is declared nullable and is ignored. Success only triggers the view
            // callback, and only then is loading hidden.
            override fun onSuccess(map: Map<String, String>?, message: String?) {
                view.merIdCardModify()
                view.hideLoading(false)
            }

            override fun onFail(error: String?) {
                // On failure, loading is hidden before the error is shown, the reverse of the
                // success order.
                view.hideLoading(false)
                view.showError("", error, false)
            }
        })
    }
}
