/*
 * Builds a receiver address form. Province, city and area lists each arrive through their own
 * callback as string-map rows. Adding, loading and editing a receiver report separately, and only
 * loading returns data, as a single map.
 */
package com.ms.smart.viewInterface;

import com.ms.smart.base.BaseViewInterface;

import java.util.List;
import java.util.Map;

public interface IReceiverView extends BaseViewInterface {
    void getAreaSuccess(List<Map<String, String>> datas);
    void getCitySuccess(List<Map<String, String>> datas);
    void getProvincesSuccess(List<Map<String, String>> datas);

    void addReceiverSuccess();
    void getReceiverSuccess(Map<String, String> data);
    void editReceiverSuccess();

}
