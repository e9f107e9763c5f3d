/*
 * View that receives a device list as a list of string maps, on top of the base view.
 */
package com.ms.smart.ryfzs.viewinterface;

import com.ms.smart.base.BaseViewInterface;

import java.util.List;
import java.util.Map;

public interface IDlsDevListView extends BaseViewInterface {

    void getDlsDevListSucceed(List<Map<String, String>> result);

}
