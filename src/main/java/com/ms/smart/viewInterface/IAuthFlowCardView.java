/*
 * View contract for a card step: a code-sent notice and authentication results as a map.
 */
package com.ms.smart.viewInterface;

import com.ms.smart.base.BaseViewInterface;

import java.util.Map;

public interface IAuthFlowCardView extends BaseViewInterface {
    void getCodeSuccess();

    void authTextSuccess(Map<String,String> infos);

}
