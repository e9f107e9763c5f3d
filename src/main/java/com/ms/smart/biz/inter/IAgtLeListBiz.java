/*
 * Declares getTeamLevel, whose listener gets a RespListBean on success or a failure message
 * otherwise.
 */
package com.ms.smart.biz.inter;

import com.ms.smart.bean.RespListBean;

public interface IAgtLeListBiz {
    public interface onAgtLeListListener{
        void onAgtLeListSuccess(RespListBean listBean);
        void onAgtLeListFail(String failMessage);
    }
    public void getTeamLevel(onAgtLeListListener listener);
}
