/*
 * Supports a paged history list. refreshViewByData takes the first page as a RespListBean,
 * setMoreData takes further rows, and loadMoreComplete ends a load-more cycle.
 */
package com.ms.smart.viewInterface;

import com.ms.smart.base.BaseViewInterface;
import com.ms.smart.bean.RespListBean;

import java.util.List;
import java.util.Map;

public interface IHistoryView extends BaseViewInterface {
    void refreshViewByData(RespListBean respBean);
    void loadMoreComplete();
    void setMoreData(List<Map<String, String>> datas);
}
