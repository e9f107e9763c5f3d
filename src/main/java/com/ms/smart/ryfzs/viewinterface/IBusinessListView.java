/*
 * Paged list view: refreshViewByData takes a first-page bean, setMoreData takes further rows as
 * maps, and loadMoreComplete ends a paging attempt.
 */
package com.ms.smart.ryfzs.viewinterface;

import com.ms.smart.base.BaseViewInterface;
import com.ms.smart.bean.RespListBean;

import java.util.List;
import java.util.Map;

public interface IBusinessListView extends BaseViewInterface{

    void refreshViewByData(RespListBean respListBean);

    void loadMoreComplete();

    void setMoreData(List<Map<String, String>> data);

}
