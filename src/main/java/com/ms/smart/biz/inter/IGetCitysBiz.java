/*
 * Declares a city lookup for the given province id; success yields the cities as a list of string
 * maps, and otherwise failure or exception text.
 */
package com.ms.smart.biz.inter;

import java.util.List;
import java.util.Map;

public interface IGetCitysBiz {

    void getCitys(String priovinceId,GetCitysListener citysListener);

    interface GetCitysListener{
        void onGetCitysSuccess(List<Map<String , String>> list);
        void onGetCitysFail(String string);
        void onGetCitysException(String string);
    }


}
