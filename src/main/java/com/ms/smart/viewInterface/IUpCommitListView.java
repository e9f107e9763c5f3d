/*
 * Fills a commit list from one RespListBean.
 */
package com.ms.smart.viewInterface;

import com.ms.smart.base.BaseViewInterface;
import com.ms.smart.bean.RespListBean;

public interface IUpCommitListView extends BaseViewInterface {
    void setData(RespListBean respListBean);
}
