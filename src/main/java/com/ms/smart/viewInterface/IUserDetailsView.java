/*
 * Takes detail rows either as a plain list through setData or as a RespListBean through
 * refreshViewByData.
 */
package com.ms.smart.viewInterface;

import com.ms.smart.base.BaseViewInterface;
import com.ms.smart.bean.RespListBean;

import java.util.List;
import java.util.Map;

public interface IUserDetailsView extends BaseViewInterface {
    void setData(List<Map<String, String>> datas);

    void refreshViewByData(RespListBean respBean);
}
