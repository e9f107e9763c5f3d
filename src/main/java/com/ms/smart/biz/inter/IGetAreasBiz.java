/*
 * Declares an area lookup for one provinceId; success returns the areas as a list of string maps,
 * and otherwise failure or exception text.
 */
package com.ms.smart.biz.inter;

import java.util.List;
import java.util.Map;

public interface IGetAreasBiz {

    void getAreas(String provinceId,GetAreasListener areasListener);

    interface GetAreasListener{
        void onGetAreasSuccess(List<Map<String , String>> list);
        void onGetAreasFail(String string);
        void onGetAreasException(String string);
    }
}
