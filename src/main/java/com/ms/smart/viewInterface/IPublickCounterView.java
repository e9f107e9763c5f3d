/*
 * Delivers channels as a RespListBean on success, or the response string on failure.
 */
package com.ms.smart.viewInterface;

import com.ms.smart.base.BaseViewInterface;
import com.ms.smart.bean.RespListBean;

public interface IPublickCounterView extends BaseViewInterface {
    void getChannelSuccess(RespListBean respBean);
    void basicChannelFail(String respString);
}
