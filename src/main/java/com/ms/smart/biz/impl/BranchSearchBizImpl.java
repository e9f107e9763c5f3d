/*
 * Loads a branch list from the server on a pooled worker thread and reports it to an
 * OnBranchListenner. getBranchList queues a GetBranchesTask, which runs a GetBranchesProc list
 * request under the transaction code "getSubBankInf". The request is built from the stored phone
 * number and from the bank number and city name held in AuthContext. The task then posts a
 * runnable through UIUtils that calls the listener's success, failure or exception method.
 */
package com.ms.smart.biz.impl;

import android.text.TextUtils;

import com.ms.smart.base.BaseProtocalListV2;
import com.ms.smart.bean.RespListBean;
import com.ms.smart.biz.inter.IBranchSearchBiz;
import com.ms.smart.config.ListKeys;
import com.ms.smart.context.AuthContext;
import com.ms.smart.util.SharedPrefsUtil;
import com.ms.smart.util.ThreadHelper;
import com.ms.smart.util.UIUtils;

import java.util.LinkedHashMap;
import java.util.Map;

public class BranchSearchBizImpl implements IBranchSearchBiz {

    @Override
    public void getBranchList(OnBranchListenner listenner) {
        // Returns at once; the listener is called later from the posted runnable, never from
        // within this call.
        ThreadHelper.getCashedUtil().execute(new GetBranchesTask(listenner));
    }

    private class GetBranchesTask implements Runnable {


        private OnBranchListenner listenner;

        public GetBranchesTask(OnBranchListenner listenner) {
            this.listenner = listenner;
        }

        @Override
        public void run() {
            final RespListBean bean = new GetBranchesProc().executeRequest();
            UIUtils.postTaskSafely(new Runnable() {
                @Override
                public void run() {
                    // Exception text is checked before the response code, so a request that
                    // produced an exception always goes to onBranchException.
                    String exception = bean.getExcpInfo();
                    if (exception == null) {
                        // Only code "00" counts as success; any other code passes the server
                        // message to onBranchFail.
                        if (bean.getRespCode().equals("00")) {
                            listenner.onBranchSuccess(bean.getList());
                        } else {
                            listenner.onBranchFail(bean.getRespMsg());
                        }
                    } else {
                        listenner.onBranchException(exception);
                    }
                }
            });
        }
    }

    private class GetBranchesProc extends BaseProtocalListV2 {

        @Override
        protected Map<String, String> getSpecalMap() {
            Map<String, String> map = new LinkedHashMap<String, String>();
            map.put("TRANCODE",mTranCode);
            map.put("PHONENUMBER", SharedPrefsUtil.Companion.getInstance().getPhone());

            // Bank number and city name are read from AuthContext when the request is built on the
            // worker thread, not when getBranchList was called.
            String bankNo = AuthContext.getInstance().getBankNo();

            map.put("BIGBANKNO",bankNo);

            String cityName = AuthContext.getInstance().getCityName();
            // A null or empty city name is sent as an empty string rather than null.
            map.put("AREANAM ", TextUtils.isEmpty(cityName)?"":cityName);


            return map;
        }

        @Override
        public String[] initListKeyArr() {
            // Names the keys used to read each row of the returned list.
            return ListKeys.GET_BRANCHES;
        }

        @Override
        protected String setTrancode() {
            return "getSubBankInf";
        }
    }
}
