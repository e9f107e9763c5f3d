/*
 * Declares a first fetch and a load-more fetch filtered only by title and currentPage. The first
 * returns a RespListBean and load-more a bare list of string maps. Both fail callbacks also pass
 * acCode.
 */
package com.ms.smart.biz.inter;

import com.ms.smart.bean.RespListBean;

import java.util.List;
import java.util.Map;

public interface ICopyWriterBiz {
    void getCopyWriter(String title, String currentPage, OnGetCopyWriterListener listener);
    void loadMoreCopyWriter(String title, String currentPage, OnMoreCopyWriterListener listener);
    interface OnGetCopyWriterListener{
        void onGetCopyWriterSuccess(RespListBean listBean);
        void onGetCopyWriterFail(String failMsg,String acCode);
        void onGetCopyWriterException(String msg);
    }
    interface OnMoreCopyWriterListener{
        void onMoreCopyWriterSuccess(List<Map<String,String>> bankCards);
        void onMoreCopyWriterFail(String failMsg,String acCode);
        void onMoreCopyWriterException(String msg);
    }
}
