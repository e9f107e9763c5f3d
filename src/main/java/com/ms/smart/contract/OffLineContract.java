/*
 * Defines the view, presenter and model roles for an offline card payment, an image upload and an
 * account-data query. For a payment, the presenter passes order, amount, card, PIN, name and
 * signature strings to the model, which answers through DataSuccess. The view receives the
 * resulting maps, or a success flag, code and message for an upload.
 */
package com.ms.smart.contract;

import android.widget.ImageView;

import com.ms.smart.base.BaseViewInterface;

import java.util.Map;

public class OffLineContract {

    public interface MyView extends BaseViewInterface {

        void paySuccess(Map<String, String> resultMap);

        void upLoadImageSuccess(boolean success, int code, String msg);

        void getAccountSuccess(Map<String, String> resultMap);

    }

    public interface MyPresenter {

        void offLinePay(String orderNo, String amount, String cardNo, String pinStr, String realName, String signPicStr);

        void upLoadImage(byte[] imageBytes, int width, ImageView imageView, int imageType, boolean dialogShow, String orderNo);

        void getAccountData();

    }

    public interface MyModel {

        void offLinePay(DataSuccess dataSuccess, String orderNo, String amount, String cardNo, String pinStr, String realName, String signPicStr);

        void getAccountData(DataSuccess dataSuccess);

    }

    public interface DataSuccess {

        /**
         * onSuccess carries a phone string next to the result map; onFail carries a reason text.
         */
        void onSuccess(Map<String, String> map, String phone);

        void onFail(String reason);

    }

}
