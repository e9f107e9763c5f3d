/*
 * Supports a paged list. setData takes the first page as a RespListBean, setMoreData takes further
 * rows as string maps, and loadMoreComplete ends a load-more cycle.
 */
package com.ms.smart.viewInterface;

import com.ms.smart.base.BaseViewInterface;
import com.ms.smart.bean.RespListBean;

import java.util.List;
import java.util.Map;

public interface IFeeRecordsView extends BaseViewInterface {
    void setData(RespListBean respListBean);
    void loadMoreComplete();
    void setMoreData(List<Map<String, String>> datas);
}
