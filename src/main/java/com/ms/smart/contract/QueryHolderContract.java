package com.ms.smart.contract;

import com.ms.smart.base.BaseViewInterface;

import java.util.Map;

/**
 * Interfaces for the stockholder queries: the holder's equity and the partner info. The model
 * answers through DataSuccess with the result map and message, or a failure message.
 */
public class QueryHolderContract {

    public interface MyView extends BaseViewInterface {
        void getHolderDataSuccess(Map<String, String> map);

        void getPartnerDataSuccess(Map<String, String> map);
    }

    public interface MyPresenter {
        void getHolderData();

        void getPartner();
    }

    public interface MyModel {
        void getHolderData(DataSuccess dataSuccess);

        void getPartnerData(DataSuccess dataSuccess);
    }

    public interface DataSuccess {
        void onSuccess(Map<String, String> map, String message);

        void onFail(String message);
    }
}
