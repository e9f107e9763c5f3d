/*
 * Fetches the member list for one level and status without blocking the caller. getMembers queues
 * a GetMembersTask on the pool from ThreadHelper.getCashedUtil() and returns at once. The task
 * builds a GetMembersProc, runs executeRequest(), and passes the result to ZftUtils.dealResp. It
 * passes along a ProcListHelper whose callbacks forward the parsed list, the failure code and
 * message, or the exception message to the caller's OnMemberListener.
 */
package com.ms.smart.biz.impl;

import com.ms.smart.base.BaseProtocalListV2;
import com.ms.smart.bean.RespListBean;
import com.ms.smart.biz.inter.IMemberBiz;
import com.ms.smart.config.ListKeys;
import com.ms.smart.util.ProcListHelper;
import com.ms.smart.util.SharedPrefsUtil;
import com.ms.smart.util.ThreadHelper;
import com.ms.smart.util.ZftUtils;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 会员管理业务层接口的实现类
 */

public class MemberBizImpl implements IMemberBiz{
    /**
     * 会员列表数据请求
     * @param id
     * @param status
     * @param listener
     */
    @Override
    public void getMembers(String id, String status, IMemberBiz.OnMemberListener listener) {
        // The call returns before the request is sent, so results reach the caller only through
        // the listener.
        ThreadHelper.getCashedUtil().execute(new GetMembersTask(id,status,listener));
    }

    /**
     * Keeps the arguments so that the request can be built later, when the pool runs the task.
     */
    private class GetMembersTask implements Runnable{
        private String id;
        private String status;
        private OnMemberListener listener;
        public GetMembersTask(String id, String status, OnMemberListener listener) {
            this.id=id;
            this.status = status;
            this.listener=listener;
        }

        @Override
        public void run() {
            ZftUtils.dealResp(new GetMembersProc(id,status).executeRequest(), new ProcListHelper() {
                @Override
                public void onSuccess(RespListBean bean) {
                    // Only the list is handed on, and the rest of the RespListBean is dropped.
                    listener.onMemberSuccess(bean.getList());
                }
                @Override
                public void onFail(String code, String msg) {
                    listener.onMemberFail(code,msg);
                }
                @Override
                public void onException(String msg) {
                    listener.onMemberException(msg);
                }
            });
        }
    }

    private class GetMembersProc extends BaseProtocalListV2{
        private String id;
        private String status;

        public GetMembersProc(String id, String status) {
            this.id=id;
            this.status=status;
        }

        @Override
        protected Map<String, String> getSpecalMap() {
            // LinkedHashMap keeps insertion order, so the fields go out as TRANCODE, PHONENUMBER,
            // LEVELID, STATUS.
            Map<String, String> map=new LinkedHashMap<>();
            map.put("TRANCODE",mTranCode);
            // The phone is read from SharedPrefsUtil each time the map is built, so it is the
            // value stored at request time, not at the getMembers call.
            String phoneNumber= SharedPrefsUtil.Companion.getInstance().getPhone();
            map.put("PHONENUMBER",phoneNumber);
            // The id and status are sent exactly as given, with no empty or null check here.
            map.put("LEVELID",id);
            map.put("STATUS",status);
            return map;
        }

        @Override
        public String[] initListKeyArr() {
            return ListKeys.GET_MEMBERS;
        }

        @Override
        protected String setTrancode() {
            return  "getMerReferDetail";
        }
    }

}
