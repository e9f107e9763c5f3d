/*
 * View contract that receives bank search results as a list of string maps.
 */
package com.ms.smart.viewInterface;

import com.ms.smart.base.BaseViewInterface;

import java.util.List;
import java.util.Map;

public interface IBankSearchView extends BaseViewInterface {

    void getDatasSuccess(List<Map<String,String>> datas);
}
