/*
 * Packs the image reference and card type into an ordered parameter map and hands an
 * "ocrIndentity" task to the executor from ThreadHelper.getCashedUtil(). The result comes back
 * through the supplied callback.
 */
package com.ms.smart.fragment.cardmodify;

import com.ms.smart.model.BaseModel;
import com.ms.smart.util.ThreadHelper;

import java.util.LinkedHashMap;
import java.util.Map;

class CardModifyModel extends BaseModel<CardModifyContract.MyView> implements CardModifyContract.MyModel {
    public CardModifyModel(CardModifyContract.MyView myView) {
        super(myView);
    }

    @Override
    public void ocrIndentity(String imgbase, String cardType, DataSuccess<Map<String, String>> dataSuccess) {
        // Insertion order is IMGURL, then CARDTYPE. Unlike the credit-card model, there is no
        // CARDINTERFACE entry.
        Map<String, String> data = new LinkedHashMap<>();
        data.put("IMGURL",imgbase);
        data.put("CARDTYPE",cardType);
        ThreadHelper.getCashedUtil().execute(new ModelTask(dataSuccess, "ocrIndentity", true,data));
    }
}
