/*
 * Declares a filter-list fetch keyed by a type string; success hands back the rows as a list of
 * string maps, and otherwise failure or exception text.
 */
package com.ms.smart.biz.inter;

import java.util.List;
import java.util.Map;

public interface IFilterListBiz {

    void getFilterList(String type, OnFilterListListenner listListenner);

    interface OnFilterListListenner{
        void OnFilterListSuccess(List<Map<String , String>> list);

        void OnFilterListFail(String string);

        void OnFilterListException(String string);
    }
}
