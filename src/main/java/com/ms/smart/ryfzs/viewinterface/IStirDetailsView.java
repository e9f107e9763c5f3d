/*
 * Callbacks for a paged detail list: the first page as a RespListBean, further pages as row maps,
 * and notice that loading more has ended.
 */
package com.ms.smart.ryfzs.viewinterface;

import com.ms.smart.base.BaseViewInterface;
import com.ms.smart.bean.RespListBean;

import java.util.List;
import java.util.Map;

public interface IStirDetailsView extends BaseViewInterface {
    void getStirDetailsSucceed(RespListBean respListBean);
    void  getMoreStirDetailsSucceed(List<Map<String, String>> l);
    void loadMoreComplete();
}
