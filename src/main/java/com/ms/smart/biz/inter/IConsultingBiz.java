/*
 * Declares a first fetch and a load-more fetch of consulting items, both filtered by title, status
 * and currentPage. The first fetch returns a RespListBean, while load-more returns a bare list of
 * string maps. Each fail callback also passes acCode.
 */
package com.ms.smart.biz.inter;

import com.ms.smart.bean.RespListBean;

import java.util.List;
import java.util.Map;

public interface IConsultingBiz {
    void getConsulting(String title, String status, String currentPage, OnGetConsultingListener listener);
    void loadMoreConsulting(String title, String status, String currentPage, OnMoreConsultingListener listener);
    interface OnGetConsultingListener{
        void onGetConsultingSuccess(RespListBean listBean);
        void onGetConsultingFail(String failMsg,String acCode);
        void onGetConsultingException(String msg);
    }
    interface OnMoreConsultingListener{
        void onMoreConsultingSuccess(List<Map<String,String>> consultings);
        void onMoreConsultingFail(String failMsg,String acCode);
        void onMoreConsultingException(String msg);
    }
}
