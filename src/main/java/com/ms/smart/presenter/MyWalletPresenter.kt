/*
 * Asks a MyWalletModel for the wallet balance and gives the result map to view.onWalletBalance, or
 * the error text to view.showException with false; the success message is not used.
 */
package com.ms.smart.presenter

import com.ms.smart.contract.MyWalletContract
import com.ms.smart.model.BaseModel
import com.ms.smart.model.MyWalletModel

class MyWalletPresenter(val view: MyWalletContract.View) : MyWalletContract.Presenter {

    private var mModel: MyWalletContract.Model? = MyWalletModel(view)

    override fun getWalletBalance() {
        mModel?.getWalletBalance(object : BaseModel.DataSuccess<Map<String, String>> {
            override fun onSuccess(map: Map<String, String>, message: String?) {
                view.onWalletBalance(map)
            }

            override fun onFail(error: String?) {
                view.showException(error, false)
            }
        })
    }

}
