/*
 * View told of bank information as a map, or of failure without details.
 */
package com.ms.smart.ryfzs.viewinterface;

import java.util.Map;

public interface IBankInfoView {


    void getBankInfoSuccess(Map<String, String> map);

    void getBankInfoFail();
}
