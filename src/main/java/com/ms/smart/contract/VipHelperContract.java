/*
 * Defines the view, presenter and model roles for paged stockholder and inviter lists and for a
 * VIP data query. The presenter takes openId, the after and first paging strings, and the retry
 * and isLoadMore flags. Only the strings reach the model, and the flags are passed back to the
 * view together with the result map. A failed fetch reaches the view as getDataFail, which carries
 * no message.
 */
package com.ms.smart.contract;

import com.ms.smart.base.BaseViewInterface;

import java.util.Map;

public class VipHelperContract {

    public interface MyView extends BaseViewInterface {

        void queryStockholderList(Map<String, String> resultMap, boolean retry, boolean isLoadMore);

        void queryInviterList(Map<String, String> resultMap, boolean retry, boolean isLoadMore);

        void getVipDataSuccess(Map<String, String> resultMap);

        void getDataFail();
    }

    public interface MyPresenter {

        void queryStockholderList(String openId, String after, String first, boolean retry, boolean isLoadMore);

        void queryInviterList(String openId, String after, String first, boolean retry, boolean isLoadMore);

        void getVipData();
    }


    public interface MyModel {

        void queryStockholderList(DataSuccess dataSuccess, String openId, String after, String first);

        void queryInviterList(DataSuccess dataSuccess, String openId, String after, String first);

        void getVipData(DataSuccess dataSuccess);
    }

    /**
     * onFail carries a message string.
     */
    public interface DataSuccess {
        void onSuccess(Map<String, String> map);

        void onFail(String message);
    }


}
