/*
 * Fetches one page of users filtered by status, direction and amount under transaction
 * getAutonymUserList, with rows read by ListKeys.GET_DISTRIBUTION_LIST. getDeposits and
 * loadMoreDeposits queue a Runnable on ThreadHelper's executor, and each runnable builds a
 * DistributionProc from five positional strings. The first-page task checks the bean itself inside
 * UIUtils.postTaskSafely and hands over the whole bean. The load-more task delegates to
 * ZftUtils.dealResp and hands over just the list. Since every argument is a String, a swapped
 * argument compiles and silently fills the wrong request field.
 */
package com.ms.smart.biz.impl;

import com.ms.smart.R;
import com.ms.smart.base.BaseProtocalListV2;
import com.ms.smart.bean.RespListBean;
import com.ms.smart.biz.inter.IDistributionUserBiz;
import com.ms.smart.config.ListKeys;
import com.ms.smart.util.ProcListHelper;
import com.ms.smart.util.SharedPrefsUtil;
import com.ms.smart.util.ThreadHelper;
import com.ms.smart.util.UIUtils;
import com.ms.smart.util.ZftUtils;

import java.util.LinkedHashMap;
import java.util.Map;

public class DistributionUserBizImpl implements IDistributionUserBiz {

    @Override
    public void getDeposits(String level, String amount, String directflag, String mPageIndex, String pageSize,
                            OnGetDepositsListener listener) {
        // Arguments keep their order into the task: level, amount, directflag, page index, page
        // size.
        ThreadHelper.getCashedUtil().execute(new DistributionTask(level, amount, directflag, mPageIndex, pageSize,
                listener));
    }

    @Override
    public void loadMoreDeposits(String level, String amount, String directflag, String mPageIndex, String pageSize,
                                 OnMoreDepositsListener listener) {
        ThreadHelper.getCashedUtil().execute(new RefreshDistributionTask(level, amount, directflag, mPageIndex,
                pageSize, listener));
    }

    /**
     * Load-more task. It forwards only respListBean.getList() on success.
     */
    private class RefreshDistributionTask implements Runnable {

        private String amount, level, directflag, index, count;
        private OnMoreDepositsListener mListener;

        public RefreshDistributionTask(String level, String amount, String directflag, String index, String count,
                                       OnMoreDepositsListener listener) {
            this.level = level;
            this.amount = amount;
            this.mListener = listener;
            this.directflag = directflag;
            this.index = index;
            this.count = count;
        }

        @Override
        public void run() {
            // Runs the request synchronously on this worker thread, then dealResp chooses among
            // the success, fail and exception callbacks.
            RespListBean respBean = new DistributionProc(level, amount, directflag, index, count).executeRequest();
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
     * First-page task. It inspects excpInfo and respCode itself rather than going through
     * dealResp.
     */
    private class DistributionTask implements Runnable {

        private String amount, level, directflag, index, count;
        private OnGetDepositsListener mListener;

        public DistributionTask(String level, String amount, String directflag, String pageIndex, String pageSize,
        OnGetDepositsListener listener) {
            this.level = level;
            this.amount = amount;
            this.directflag = directflag;
            this.index = pageIndex;
            this.count = pageSize;
            this.mListener = listener;
        }

        @Override
        public void run() {
            // Final so the Runnable passed to postTaskSafely can capture it.
            final RespListBean bean = new DistributionProc(level, amount, directflag, index, count)
                    .executeRequest();

            UIUtils.postTaskSafely(new Runnable() {
                @Override
                public void run() {
                    // excpInfo is checked first; only when it is null is respCode compared with
                    // "00". For example, a bean with excpInfo null and respCode "00" reaches
                    // onGetDepositsSuccess, while any other code goes to onGetDepositsFail with
                    // that code and respMsg.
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
     * Request definition. The field map, row keys and transaction code are handed to
     * BaseProtocalListV2 through these overrides.
     */
    private class DistributionProc extends BaseProtocalListV2 {
        private String level, directflag, index, count, amount;

        public DistributionProc(String level, String amount, String directflag, String index, String count) {
            this.level = level;
            this.amount = amount;
            this.directflag = directflag;
            this.index = index;
            this.count = count;
        }

        @Override
        protected Map<String, String> getSpecalMap() {
            Map<String, String> map = new LinkedHashMap<>();

            map.put("TRANCODE", mTranCode);
            map.put("PHONENUMBER", SharedPrefsUtil.Companion.getInstance().getPhone());
            map.put("DIRECTFLAG", directflag);
            // The level argument is sent as AUTONYMSTATUS, not as a level field. Callers must
            // therefore pass a status value here.
            map.put("AUTONYMSTATUS", level);
            // APPNAME comes from the string resource checkVerName, resolved through UIUtils on
            // every request.
            map.put("APPNAME", UIUtils.getString(R.string.checkVerName));
            map.put("PAGENUM", index);
            map.put("PAGESIZE", count);
            map.put("AMOUNT", amount);

            return map;
        }

        @Override
        public String[] initListKeyArr() {
            return ListKeys.GET_DISTRIBUTION_LIST;
        }

        @Override
        protected String setTrancode() {
            return "getAutonymUserList";
        }
    }
}
