/*
 * Fetches the list named by ListKeys.GET_PROMOTER_LIST for the logged-in user, with separate entry
 * points for a first load and a refresh. Both queue a task that runs the same DistributionProc.
 * The first load inspects the bean itself in a posted Runnable and gives the listener the whole
 * bean. The refresh goes through ZftUtils.dealResp and gives only the list. DistributionProc also
 * asks the base protocol for extra response keys from ListExtraKeys.GET_COMMIT, which only the
 * whole-bean path exposes to the caller.
 */
package com.ms.smart.biz.impl;

import com.ms.smart.R;
import com.ms.smart.base.BaseProtocalListV2;
import com.ms.smart.bean.RespListBean;
import com.ms.smart.biz.inter.IUpCommitListBiz;
import com.ms.smart.config.ListExtraKeys;
import com.ms.smart.config.ListKeys;
import com.ms.smart.util.ProcListHelper;
import com.ms.smart.util.SharedPrefsUtil;
import com.ms.smart.util.ThreadHelper;
import com.ms.smart.util.UIUtils;
import com.ms.smart.util.ZftUtils;

import java.util.LinkedHashMap;
import java.util.Map;

public class PromoterListBizImpl implements IUpCommitListBiz {
    @Override
    public void getDistributions(String levelId, OnDistributionListener listener) {
        ThreadHelper.getCashedUtil().execute(new DistributionTask(levelId,listener));
    }

    @Override
    public void refreshDistributions(String levelId, OnRefreshDistributionListener listener) {
        ThreadHelper.getCashedUtil().execute(new RefreshDistributionTask(levelId,listener));
    }

    private class RefreshDistributionTask implements Runnable{

        private String levelId;
        private OnRefreshDistributionListener mListener;

        public RefreshDistributionTask(String levelId, OnRefreshDistributionListener listener) {
            this.levelId = levelId;
            this.mListener = listener;
        }

        @Override
        public void run() {
            // Sends the same request as the first load; only the way the result is delivered
            // differs.
            final RespListBean bean = new DistributionProc(levelId).executeRequest();
            ZftUtils.dealResp(bean, new ProcListHelper() {
                @Override
                public void onSuccess(RespListBean bean) {
                    mListener.onRefreshDistributionSuccess(bean.getList());
                }

                @Override
                public void onFail(String respCode, String respMsg) {
                    mListener.onRefreshDistributionFail(respCode,respMsg);
                }

                @Override
                public void onException(String excpInfo) {
                    mListener.onRefreshDistributionException(excpInfo);
                }
            });
        }
    }


    private class DistributionTask implements Runnable{

        private String levelId;
        private OnDistributionListener mListener;


        public DistributionTask(String levelId, OnDistributionListener listener) {
            this.levelId = levelId;
            this.mListener = listener;
        }

        @Override
        public void run() {
            final RespListBean bean = new DistributionProc(levelId).executeRequest();
            // Unlike the refresh path, the three-way decision is made here. An exception message
            // takes precedence; otherwise "00" means success, and any other code is a failure
            // reported with both code and message.
            UIUtils.postTaskSafely(new Runnable() {
                @Override
                public void run() {
                    String excpInfo = bean.getExcpInfo();
                    if (excpInfo == null) {
                        if (bean.getRespCode().equals("00")){
                            // The whole bean is passed so the caller can read the extra response
                            // fields as well as the list.
                            mListener.onDistributionSuccess(bean);
                        }else {
                            mListener.onDistributionFail(bean.getRespCode(),bean.getRespMsg());
                        }
                    }else {
                        mListener.onDistributionException(excpInfo);
                    }
                }
            });
        }
    }

    private class DistributionProc extends BaseProtocalListV2{

        private String levelId;

        public DistributionProc(String levelId) {
            this.levelId = levelId;
        }


        @Override
        public String[] initListKeyArr() {
            return ListKeys.GET_PROMOTER_LIST;
        }
        @Override
        protected Map<String, String> getSpecalMap() {
            LinkedHashMap<String, String> paramsMap = new LinkedHashMap<>();
            paramsMap.put("TRANCODE", mTranCode);
            paramsMap.put("PHONENUMBER", SharedPrefsUtil.Companion.getInstance().getPhone());
            // APPNAME comes from a string resource and BUYVERSION is fixed at "1.0.1", so neither
            // depends on the arguments.
            paramsMap.put("APPNAME", UIUtils.getString(R.string.checkVerName));
            paramsMap.put("BUYVERSION", "1.0.1");
            return paramsMap;
        }

        /**
         * These are extra top-level keys the base protocol reads from the response besides the
         * list.
         */
        @Override
        protected String[] initRespKeyArr() {
            return ListExtraKeys.GET_COMMIT;
        }

        @Override
        protected String setTrancode() {
            return "toBeGeneralizer";
        }
    }
}
