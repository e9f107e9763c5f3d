/*
 * Fetches one page of a user list under transaction code getUserGraderrList, through two paths
 * that share a single request builder. getDeposits and loadMoreDeposits each wrap their six string
 * arguments in a Runnable and pass it to ThreadHelper's executor. Both runnables build a
 * DistributionProc from those arguments and call executeRequest. The first-page task checks the
 * response itself inside UIUtils.postTaskSafely and gives the listener the whole RespListBean. The
 * load-more task goes through ZftUtils.dealResp and passes on only the list. Every argument is a
 * positional String, so swapping two of them at any call site still compiles.
 */
package com.ms.smart.biz.impl;

import com.ms.smart.R;
import com.ms.smart.base.BaseProtocalListV2;
import com.ms.smart.bean.RespListBean;
import com.ms.smart.biz.inter.IDistributionUserRyfBiz;
import com.ms.smart.config.ListExtraKeys;
import com.ms.smart.config.ListKeys;
import com.ms.smart.util.ProcListHelper;
import com.ms.smart.util.SharedPrefsUtil;
import com.ms.smart.util.ThreadHelper;
import com.ms.smart.util.UIUtils;
import com.ms.smart.util.ZftUtils;

import java.util.LinkedHashMap;
import java.util.Map;

public class DistributinoUserRyfBizImpl implements IDistributionUserRyfBiz {

    /**
     * Page index and page size stay strings all the way into PAGENUM and PAGESIZE. Nothing on this
     * path checks or converts them.
     */
    @Override
    public void getDeposits(String level, String amount, String directflag, String mPageIndex, String pageSize, String
            querytype, OnGetDepositsListener listener) {
        ThreadHelper.getCashedUtil().execute(new DistributionTask(level, amount, directflag, mPageIndex, pageSize,
                querytype, listener));
    }

    @Override
    public void loadMoreDeposits(String level, String amount, String directflag, String mPageIndex, String pageSize,
                                 String querytype, OnMoreDepositsListener listener) {
        // Takes the same arguments as getDeposits. The listener type is what routes the call to
        // the load-more task instead of the first-page one.
        ThreadHelper.getCashedUtil().execute(new RefreshDistributionTask(level, amount, directflag, mPageIndex,
                pageSize, querytype, listener));
    }

    /**
     * Load-more task. Its success callback receives only respListBean.getList(), so response
     * fields outside the rows do not reach the listener from this path.
     */
    private class RefreshDistributionTask implements Runnable {

        private String amount, level, directflag, index, count, querytype;
        private OnMoreDepositsListener mListener;

        public RefreshDistributionTask(String level, String amount, String directflag, String index, String count,
                                       String querytype, OnMoreDepositsListener listener) {
            this.level = level;
            this.amount = amount;
            this.mListener = listener;
            this.directflag = directflag;
            this.index = index;
            this.count = count;
            this.querytype = querytype;
        }

        @Override
        public void run() {
            // executeRequest returns the response bean directly, so the request finishes on this
            // worker thread before dealResp chooses the success, fail or exception callback.
            RespListBean respBean = new DistributionProc(level, amount, directflag, index, count, querytype)
                    .executeRequest();
            ZftUtils.dealResp(respBean, new ProcListHelper() {
                @Override
                public void onSuccess(RespListBean respListBean) {
                    mListener.onMoreDepositsSuccess(respListBean.getList());
                }

                @Override
                public void onFail(String respCode, String respMsg) {
                    mListener.onMoreDepositsFail(respCode, respMsg);
                }

                @Override
                public void onException(String excpInfo) {
                    mListener.onMoreDepositsException(excpInfo);
                }
            });
        }
    }

    /**
     * First-page task. Unlike the load-more task, it classifies the response itself rather than
     * through ZftUtils.dealResp.
     */
    private class DistributionTask implements Runnable {

        private String amount, level, directflag, index, count, querytype;
        private OnGetDepositsListener mListener;

        public DistributionTask(String level, String amount, String directflag, String pageIndex, String pageSize,
                                String querytype, OnGetDepositsListener listener) {
            this.level = level;
            this.amount = amount;
            this.directflag = directflag;
            this.index = pageIndex;
            this.count = pageSize;
            this.querytype = querytype;
            this.mListener = listener;
        }

        @Override
        public void run() {
            // Declared final so the anonymous Runnable posted below can capture it.
            final RespListBean bean = new DistributionProc(level, amount, directflag, index, count, querytype)
                    .executeRequest();

            UIUtils.postTaskSafely(new Runnable() {
                @Override
                public void run() {
                    // A non-null excpInfo means the request itself failed, and it wins over any
                    // response code; the code is read only when excpInfo is null. Example: with
                    // excpInfo null, respCode "00" calls onGetDepositsSuccess with the full bean,
                    // and respCode "99" calls onGetDepositsFail("99", respMsg).
                    String excpInfo = bean.getExcpInfo();
                    if (excpInfo == null) {
                        if (bean.getRespCode().equals("00")) {
                            mListener.onGetDepositsSuccess(bean);
                        } else {
                            mListener.onGetDepositsFail(bean.getRespCode(), bean.getRespMsg());
                        }
                    } else {
                        mListener.onGetDepositsException(excpInfo);
                    }
                }
            });
        }
    }

    /**
     * Request definition for BaseProtocalListV2. It supplies the field map, the row keys, the
     * extra response keys and the transaction code, and the inherited executeRequest uses them.
     */
    private class DistributionProc extends BaseProtocalListV2 {
        private String level, directflag, index, count, querytype, amount;

        public DistributionProc(String level, String amount, String directflag, String index, String count, String
                querytype) {
            this.level = level;
            this.amount = amount;
            this.directflag = directflag;
            this.index = index;
            this.count = count;
            this.querytype = querytype;
        }

        @Override
        protected Map<String, String> getSpecalMap() {
            // LinkedHashMap keeps insertion order, so the request fields iterate in the order they
            // are put below. mTranCode is inherited from the base class.
            Map<String, String> map = new LinkedHashMap<>();

            map.put("TRANCODE", mTranCode);
            map.put("PHONENUMBER", SharedPrefsUtil.Companion.getInstance().getPhone());
            map.put("APPNAME", UIUtils.getString(R.string.checkVerName));
            map.put("LEVELID", level);
            map.put("QUERYTYPE", querytype);
            map.put("PAGENUM", index);
            map.put("PAGESIZE", count);
            map.put("DIRECTFLAG", directflag);
            map.put("AMOUNT", amount);

            return map;
        }

        @Override
        public String[] initListKeyArr() {
            return ListKeys.GET_DISTRIBUTION_LIST_RYF;
        }

        @Override
        protected String[] initRespKeyArr() {
            return ListExtraKeys.GET_QUERYTYPEAMOUNT;
        }

        @Override
        protected String setTrancode() {
            return "getUserGraderrList";
        }
    }
}
