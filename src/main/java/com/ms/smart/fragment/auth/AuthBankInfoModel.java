/*
 * Builds the request parameters for ocrIndentity and runs a ModelTask on the executor from
 * ThreadHelper.getCashedUtil(), so the call returns immediately and the result reaches the caller
 * only through the DataSuccess callback.
 */
package com.ms.smart.fragment.auth;

import com.ms.smart.model.BaseModel;
import com.ms.smart.util.ThreadHelper;

import java.util.LinkedHashMap;
import java.util.Map;

class AuthBankInfoModel extends BaseModel<AuthBankInfoContract.MyView> implements AuthBankInfoContract.MyModel {

    public AuthBankInfoModel(AuthBankInfoContract.MyView iView) {
        super(iView);
    }

    @Override
    public void ocrIndentity(String imgUrl, String cardType, DataSuccess<Map<String, String>> callSuccess) {
        // The LinkedHashMap keeps insertion order, so IMGURL always comes before CARDTYPE in the
        // parameters.
        LinkedHashMap<String,String> map = new LinkedHashMap<>();
        map.put("IMGURL",imgUrl);
        map.put("CARDTYPE",cardType);
        ThreadHelper.getCashedUtil().execute(new ModelTask(callSuccess, "ocrIndentity", true, map));
    }
}
