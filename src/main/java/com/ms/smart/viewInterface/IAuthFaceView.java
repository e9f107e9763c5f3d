/*
 * View contract that receives face authentication results as a string map, or a failure message.
 */
package com.ms.smart.viewInterface;

import com.ms.smart.base.BaseViewInterface;

import java.util.Map;

public interface IAuthFaceView extends BaseViewInterface {

    void authFaceSuccess(Map<String,String> infos);

    void authFaceFail(String resultMessage);

}
