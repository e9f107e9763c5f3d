/*
 * Declares two province lookups that share GetProvincesListener, so the callback itself carries
 * nothing that shows whether getProvinces or getAllProvinces produced the list.
 */
package com.ms.smart.biz.inter;

import java.util.List;
import java.util.Map;

public interface IGetProvincesBiz {

    void getProvinces(GetProvincesListener provincesListener);

    void getAllProvinces(GetProvincesListener provincesListener);

    interface GetProvincesListener{
        void onGetProvincesSuccess(List<Map<String , String>> list);
        void onGetProvincesFail(String string);
        void onGetProvincesException(String string);
    }
}
