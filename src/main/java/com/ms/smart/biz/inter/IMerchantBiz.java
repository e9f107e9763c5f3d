/*
 * Declares three merchant calls: auth info, limits, and an upload of a province and city. Each has
 * its own listener that hands the RespBean to success. Only the upload listener lacks an exception
 * callback.
 */
package com.ms.smart.biz.inter;

import com.ms.smart.bean.RespBean;

public interface IMerchantBiz {

    void getAuthInfo(OnGetAuthListener authListener);

    void getLimit(OnGetLimitListener limitListener);

    void uploadPCity(String province,String city,OnUploadPCityListener pCityListener);

    interface OnGetAuthListener{
        void onGetAuthSuccess(RespBean bean);
        void onGetAuthFail(String string);
        void onGetAuthException(String string);
    }

    interface OnGetLimitListener{
        void onGetLimitSuccess(RespBean bean);
        void onGetLimitFail(String string);
        void onGetLimitException(String string);
    }

    interface OnUploadPCityListener{
        void onUploadPCitySuccess(RespBean bean);
        void onUploadPCityFail(String string);
    }
}
