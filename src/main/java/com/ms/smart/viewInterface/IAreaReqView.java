/*
 * View contract that receives area query results as a list of string maps.
 */
package com.ms.smart.viewInterface;

import com.ms.smart.base.BaseViewInterface;

import java.util.List;
import java.util.Map;

public interface IAreaReqView extends BaseViewInterface {

    void getAreaReqSucceed(List<Map<String,String>> areas);
}
