/*
 * View contract that receives authentication data as a single string map.
 */
package com.ms.smart.viewInterface;

import com.ms.smart.base.BaseViewInterface;

import java.util.Map;

public interface IAuthFlowView extends BaseViewInterface {
    void setAuthData(Map<String, String> map);
}
