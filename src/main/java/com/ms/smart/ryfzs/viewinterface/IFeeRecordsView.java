/*
 * View shared by SinglePenPresenterImpl and UpRecordsPresenterImpl: a first result as a
 * RespListBean, further rows as maps, and an end-of-paging signal.
 */
package com.ms.smart.ryfzs.viewinterface;

import com.ms.smart.base.BaseViewInterface;
import com.ms.smart.bean.RespListBean;

import java.util.List;
import java.util.Map;

public interface IFeeRecordsView extends  BaseViewInterface {

    void setData(RespListBean bean);

    void loadMoreComplete();

    void setMoreData(List<Map<String, String>> data);
}
