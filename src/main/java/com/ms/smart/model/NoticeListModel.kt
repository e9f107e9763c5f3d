/*
 * Requests one page of notices with the code pushMsgPage through a ModelTask on the
 * ThreadHelper.getCashedUtil() executor.
 */
package com.ms.smart.model

import com.ms.smart.contract.NoticeListContract
import com.ms.smart.util.ThreadHelper

class NoticeListModel(view: NoticeListContract.View) : BaseModel<NoticeListContract.View>(view, true), NoticeListContract.Model {

    override fun getNoticeList(pageSize: String, pageNum: String, dataSuccess: DataSuccess<Map<String, String>>) {
        val params= LinkedHashMap<String,String>()
        // The page number goes out as CURRENTPAGE, ahead of PAGESIZE, and both are the given
        // strings.
        params.put("CURRENTPAGE",pageNum)
        params.put("PAGESIZE",pageSize)
        ThreadHelper.getCashedUtil().execute(ModelTask(dataSuccess,"pushMsgPage",true,params))
    }
}
