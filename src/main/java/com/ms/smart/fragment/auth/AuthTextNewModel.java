/*
 * Sends an ocrIndentity request asynchronously. The image URL, card type and card interface go
 * into an ordered parameter map, and a ModelTask runs on the ThreadHelper executor with its result
 * returned through the DataSuccess callback.
 */
package com.ms.smart.fragment.auth;

import com.ms.smart.model.BaseModel;
import com.ms.smart.util.ThreadHelper;

import java.util.LinkedHashMap;
import java.util.Map;

class AuthTextNewModel extends BaseModel<AuthTextNewContract.MyView> implements AuthTextNewContract.MyModel {

    public AuthTextNewModel(AuthTextNewContract.MyView iView) {
        super(iView);
    }

    @Override
    public void ocrIndentity(String imgUrl, String cardType,String cardInterface, DataSuccess<Map<String, String>> callSuccess) {
        LinkedHashMap<String,String> map = new LinkedHashMap<>();
        map.put("IMGURL",imgUrl);
        map.put("CARDTYPE",cardType);
        // CARDINTERFACE is the only parameter beyond the bank-info model's two, and it is added
        // last.
        map.put("CARDINTERFACE",cardInterface);
        ThreadHelper.getCashedUtil().execute(new ModelTask(callSuccess, "ocrIndentity", true, map));
    }
}
