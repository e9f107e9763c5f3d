/*
 * Drives four requests through a ReportProgressModel: the real-name progress, reporting the
 * merchant, reporting the terminal, and the user's own info. Every failure goes to
 * view.showException with false, and every success message is ignored.
 */
package com.ms.smart.presenter

import com.ms.smart.contract.ReportProgressContract
import com.ms.smart.model.BaseModel
import com.ms.smart.model.ReportProgressModel

class ReportProgressPresenter(val view: ReportProgressContract.View) : ReportProgressContract.Presenter {

    private var mModel: ReportProgressContract.Model? = ReportProgressModel(view)

    /**
     * The progress result reaches the view through onRealNameProgressList as the whole map.
     */
    override fun getRealNameProgress() {
        mModel?.getRealNameProgress(object : BaseModel.DataSuccess<Map<String, String>> {
            override fun onSuccess(map: Map<String, String>, message: String?) {
                view.onRealNameProgressList(map)
            }

            override fun onFail(error: String?) {
                view.showException(error, false)
            }
        })
    }

    /**
     * The report calls drop the result map on success and notify the view with no arguments;
     * reportTerminal below does the same.
     */
    override fun reportMerchant() {
        mModel?.reportMerchant(object : BaseModel.DataSuccess<Map<String, String>> {
            override fun onSuccess(map: Map<String, String>, message: String?) {
                view.onReportMerchant()
            }

            override fun onFail(error: String?) {
                view.showException(error, false)
            }
        })
    }

    override fun reportTerminal() {
        mModel?.reportTerminal(object : BaseModel.DataSuccess<Map<String, String>> {
            override fun onSuccess(map: Map<String, String>, message: String?) {
                view.onReportTerminal()
            }

            override fun onFail(error: String?) {
                view.showException(error, false)
            }
        })
    }

    /**
     * Same shape as the other queries: the result map goes to view.onMineInfo.
     */
    override fun getMineInfo() {
        mModel?.getMineInfo(object : BaseModel.DataSuccess<Map<String, String>> {
            override fun onSuccess(map: Map<String, String>, message: String?) {
                view.onMineInfo(map)
            }

            override fun onFail(error: String?) {
                view.showException(error, false)
            }
        })
    }

}
