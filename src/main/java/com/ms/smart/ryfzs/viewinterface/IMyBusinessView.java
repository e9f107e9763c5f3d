/*
 * View that redraws itself from a RespListBean holding business data.
 */
package com.ms.smart.ryfzs.viewinterface;

import com.ms.smart.base.BaseViewInterface;
import com.ms.smart.bean.RespListBean;

public interface IMyBusinessView extends BaseViewInterface {

     void refreshViewByData(RespListBean respListBean);

}
