/*
 * View contract for a list: initial data as a RespListBean, further rows as lists of maps, then a
 * load-more completion signal.
 */
package com.ms.smart.viewInterface;

import com.ms.smart.base.BaseViewInterface;
import com.ms.smart.bean.RespListBean;

import java.util.List;
import java.util.Map;

public interface IBusinessListView extends BaseViewInterface {

    void refreshViewByData(RespListBean bean);
    void setMoreData(List<Map<String,String>> list);
    void loadMoreComplete();
}
