/*
 * Fetches one page of notices through a NoticeListModel and hands the result map to
 * view.onNoticeList, or the error to view.showException with false.
 */
package com.ms.smart.presenter

import com.ms.smart.contract.NoticeListContract
import com.ms.smart.model.BaseModel
import com.ms.smart.model.NoticeListModel

class NoticeListPresenter(val view: NoticeListContract.View) : NoticeListContract.Presenter {

    private var mModel: NoticeListContract.Model? = NoticeListModel(view)

    /**
     * Page size and page number stay strings and go to the model unchanged.
     */
    override fun getNoticeList(pageSize: String, pageNum: String) {
        mModel?.getNoticeList(pageSize, pageNum, object : BaseModel.DataSuccess<Map<String, String>> {
            override fun onSuccess(map: Map<String, String>, message: String?) {
                view.onNoticeList(map)
            }

            override fun onFail(error: String?) {
                view.showException(error, false)
            }
        })
    }

}
