/*
 * Declares the view, presenter and model interfaces for the ocrIndentity request. The presenter
 * takes an image URL and card type, the model answers through a string-map callback, and the view
 * receives that map.
 */
package com.ms.smart.fragment.auth;

import com.ms.smart.base.BaseViewInterface;
import com.ms.smart.model.BaseModel;

import java.util.Map;

class AuthBankInfoContract {
    interface MyView extends BaseViewInterface {
        void ocrIndentitySuccess(Map<String, String> map);//接口正确调用此方法
    }

    interface MyPresenter {
        void ocrIndentity(String imgUrl, String cardType);
    }

    interface MyModel {
         void ocrIndentity(String imgUrl, String cardType, BaseModel.DataSuccess<Map<String, String>> callSuccess);
    }
}
