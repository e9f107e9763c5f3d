/*
 * Bank information callbacks; unlike most views here, this interface does not extend
 * BaseViewInterface.
 */
package com.ms.smart.viewInterface;

import java.util.Map;

public interface IBankInfoView {

    void getBankInfoSuccess(Map<String,String> infos);

    void getBankInfoFail();

}
