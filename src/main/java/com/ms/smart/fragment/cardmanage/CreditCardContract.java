/*
 * Declares the view, model and presenter interfaces for the credit-card capture screen: the
 * presenter drives recognition through the model and image upload, and the view receives
 * recognition results and upload completion, each tagged with a bank-card flag.
 */
package com.ms.smart.fragment.cardmanage;

import com.ms.smart.base.BaseViewInterface;
import com.ms.smart.model.BaseModel;

import java.util.Map;

class CreditCardContract {
    public interface MyView extends BaseViewInterface {
        void ocrIndentitySuccess(Map<String, String> result, boolean isbankcard);
        void upLoadImageSuccess(boolean isbankcard);
    }
    public interface MyModel {
        void ocrIndentity(String imgbase, String cardType, String cardInterface, BaseModel.DataSuccess<Map<String, String>> dataSuccess);
    }
    public interface MyPresenter {
        void ocrIndentity(String imgbase, String cardType, String cardInterface);
        void upLoadImage(byte[] data, int w, boolean isbankcard);
    }
}
