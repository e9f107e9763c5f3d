/*
 * Declares the view, presenter and model interfaces for an ocrIndentity request that also carries
 * a cardInterface string. The view's success method receives the result map together with a
 * front-side flag.
 */
package com.ms.smart.fragment.auth;

import com.ms.smart.base.BaseViewInterface;
import com.ms.smart.model.BaseModel;

import java.util.Map;

class AuthTextNewContract {
    public interface MyView extends BaseViewInterface {
        void ocrIndentitySuccess(Map<String, String> map , boolean isFront);//接口正确调用此方法
    }

    public interface MyPresenter {
        void ocrIndentity(String imgUrl, String cardType,String cardInterface);
    }

    public interface MyModel {
         void ocrIndentity(String imgUrl, String cardType,String cardInterface, BaseModel.DataSuccess<Map<String, String>> callSuccess);
    }
}
