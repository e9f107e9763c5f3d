/*
 * Defines the view, presenter and model roles for fetching a real-name result and auth info. The
 * model hands each result map to a BaseModel.DataSuccess callback. The view receives the map, plus
 * the type string for the real-name call, or gets getRealNameResultFail.
 */
package com.ms.smart.contract;

import com.ms.smart.base.BaseViewInterface;
import com.ms.smart.model.BaseModel;

import java.util.Map;

public class FindContract {


    public interface MyView extends BaseViewInterface {

        void getRealNameResultFail();

        void getRealNameResult(Map<String, String> resultMap, String type);

        void getAuthInfo(Map<String, String> resultMap);
    }

    public interface MyPresenter {

        void getRealNameResult(String type);

        void getAuthInfo();
    }

    public interface MyModel {
        void getRealNameResult(BaseModel.DataSuccess<Map<String, String>> dataSuccess);

        void getAuthInfo(BaseModel.DataSuccess<Map<String, String>> dataSuccess);
    }


}
