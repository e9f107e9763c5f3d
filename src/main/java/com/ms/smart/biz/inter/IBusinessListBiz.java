/*
 * Declares a first-page fetch and a load-more fetch that take the same type, status, username and
 * currentPage filters. The first page arrives wrapped in a RespListBean, while further pages
 * arrive as bare lists of string maps. Both fail callbacks also pass a code.
 */
package com.ms.smart.biz.inter;

import com.ms.smart.bean.RespListBean;

import java.util.List;
import java.util.Map;

public interface IBusinessListBiz {
    public interface OnBusListListenner{
        void OnBusListSuccess(RespListBean listBean);
        void OnBusListFail(String failMsg,String code);
        void OnBusListException(String msg);
    }
    public interface OnloadMoreBusListListener{
        void onMoreBusListSuccess(List<Map<String,String>> values);
        void onMoreBusListFail(String failMsg,String acCode);
        void onMoreBusListException(String msg);
    }
    public void getBusList(String type,String status,String username,String currentPage,OnBusListListenner listenner);
    public void loadMoreBusList(String type,String status,String username,String currentPage,OnloadMoreBusListListener listener);
}
