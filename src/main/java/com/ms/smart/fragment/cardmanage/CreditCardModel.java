/*
 * Packs the image reference, card type and card interface into a parameter map and hands an
 * "ocrIndentity" task to the executor from ThreadHelper.getCashedUtil(). The result comes back
 * asynchronously through the supplied callback.
 */
package com.ms.smart.fragment.cardmanage;

import com.ms.smart.model.BaseModel;
import com.ms.smart.util.ThreadHelper;

import java.util.LinkedHashMap;
import java.util.Map;

class CreditCardModel extends BaseModel<CreditCardContract.MyView> implements CreditCardContract.MyModel {
    public CreditCardModel(CreditCardContract.MyView myView) {
        super(myView);
    }

    @Override
    public void ocrIndentity(String imgbase, String cardType, String cardInterface, DataSuccess<Map<String, String>> dataSuccess) {
        // LinkedHashMap keeps the parameters in insertion order: IMGURL, CARDTYPE, then
        // CARDINTERFACE.
        Map<String, String> data = new LinkedHashMap<>();
        data.put("IMGURL",imgbase);
        data.put("CARDTYPE",cardType);
        data.put("CARDINTERFACE",cardInterface);
        ThreadHelper.getCashedUtil().execute(new ModelTask(dataSuccess, "ocrIndentity", true,data));
    }
}
