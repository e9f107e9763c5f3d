/*
 * View contract that receives provinces and cities, each delivered separately as a list of string
 * maps.
 */
package com.ms.smart.viewInterface;

import com.ms.smart.base.BaseViewInterface;

import java.util.List;
import java.util.Map;

public interface ICityPresenterView extends BaseViewInterface {

    void getProvincesSuccess(List<Map<String,String>> infos);

    void getCitySuccess(List<Map<String,String>> infos);
}
