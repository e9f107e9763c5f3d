/*
 * Declares the view, model and presenter interfaces for the card-modify screen: recognition
 * through the model and image upload through the presenter. Results reach the view without a
 * bank-card flag.
 */
package com.ms.smart.fragment.cardmodify;

import com.ms.smart.base.BaseViewInterface;
import com.ms.smart.model.BaseModel;

import java.util.Map;

class CardModifyContract {
    public interface MyView extends BaseViewInterface {
        void ocrIndentitySuccess(Map<String, String> result);
        void upLoadImageSuccess();
    }
    public interface MyModel {
        void ocrIndentity(String imgbase, String cardType, BaseModel.DataSuccess<Map<String, String>> dataSuccess);
    }
    public interface MyPresenter {
        void ocrIndentity(String imgbase, String cardType);
        void upLoadImage(byte[] data, int w);
    }
}
