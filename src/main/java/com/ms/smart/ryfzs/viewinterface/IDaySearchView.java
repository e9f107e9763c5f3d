/*
 * View for the date-range deposit query: a first result as a RespListBean, further rows as maps,
 * and a signal that a paging attempt ended.
 */
package com.ms.smart.ryfzs.viewinterface;

import com.ms.smart.base.BaseViewInterface;
import com.ms.smart.bean.RespListBean;

import java.util.List;
import java.util.Map;

public interface IDaySearchView extends BaseViewInterface {

    void refreshViewByData(RespListBean respListBean);

    void loadMoreComplete();

    void setMoreData(List<Map<String, String>> data);
}
