/*
 * Defines the view, presenter and model roles for a stockholder upgrade keyed by openId. The model
 * answers through DataSuccess with a result map or a failure message, and the view receives the
 * map.
 */
package com.ms.smart.contract;

import com.ms.smart.base.BaseViewInterface;

import java.util.Map;

public class VipContract {

    public interface MyView extends BaseViewInterface {
        void stockholderUpgrade(Map<String, String> resultMap);
    }

    public interface MyPresenter {
        void stockholderUpgrade(String openId);
    }


    public interface MyModel {

        void stockholderUpgrade(String openId, DataSuccess dataSuccess);

    }

    public interface DataSuccess {
        void onSuccess(Map<String, String> map);

        void onFail(String message);
    }


}
