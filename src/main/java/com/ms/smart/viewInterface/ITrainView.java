/*
 * Holds one callback that reports feedback success and passes the response as a string map.
 */
package com.ms.smart.viewInterface;

import com.ms.smart.base.BaseViewInterface;

import java.util.Map;

public interface ITrainView extends BaseViewInterface {

    void feedbacSucceed( Map<String, String> datas);

}
