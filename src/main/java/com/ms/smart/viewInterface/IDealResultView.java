/*
 * View contract that receives a short link result as a string map.
 */
package com.ms.smart.viewInterface;

import com.ms.smart.base.BaseViewInterface;

import java.util.Map;

public interface IDealResultView extends BaseViewInterface{

    void getLinkSuccess(Map<String,String> shortLink);
}
