/*
 * Declares the calls behind a card-modify form: current info, provinces, cities under a parent
 * code, verification codes and two submit calls. Each call has its own listener with success, fail
 * and exception callbacks. Both submit calls share ModifyListener, which returns a string map on
 * success.
 */
package com.ms.smart.biz.inter;

import java.util.List;
import java.util.Map;

public interface ICardModifyBiz {
    public void getInfo(GetInfoListener listener);
    public void getProvinces(GetProvincesListener listener);
    public void getCitys(String parentPcaCode,GetCitysListener listener);
    /**
     * The two getCode overloads differ only in the extra scene string.
     */
    public void getCode(String scene,String mobilePhone,GetCodeListener listener);
    public void getCode(String mobilePhone,GetCodeListener listener);
    /**
     * mofifyCard and upLoadInfo both take caId, one value string and a ModifyListener.
     */
    public void mofifyCard(String caId,String kzValue,ModifyListener listener);
    public void upLoadInfo(String caId,String value,ModifyListener listener);
    public interface GetProvincesListener{
        void onGetProvincesSuccess(List<Map<String,String>> values);
        void onGetProvincesFail(String failMsg);
        void onGetProvinceException(String exception);
    }
    public interface GetCitysListener{
        void onGetCitysSuccess(List<Map<String,String>> values);
        void onGetCitysFail(String failMsg);
        void onGetCitysException(String exception);
    }
    public interface GetInfoListener{
        /**
         * Province and city data arrive here as two plain strings, unlike the list-of-maps results
         * of getProvinces and getCitys.
         */
        void onGetInfoSuccess(String privides,String citys);
        void onGetInfoFail(String failMsg);
        void onGetInfoException(String exception);
    }
    public interface GetCodeListener{
        void onGetCodeSuccess();
        void onGetCodeFail(String failMsg);
        void onGetCodeException(String exception);
    }
    public interface  ModifyListener{
        void  onModifySuccess(Map<String,String> values);
        void  onModifyFail(String failMsg);
        void  onModifyException(String exception);
    }

}
