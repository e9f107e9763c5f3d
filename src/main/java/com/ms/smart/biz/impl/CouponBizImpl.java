/*
 * Fetches the user's coupon list one page at a time. getCoupons and loadMoreCoupons both build a
 * GetCouponsProc from an integer page number and page size and run it on a cached-pool worker.
 * They differ only in the task class and listener type that receive the result. Each task passes
 * the RespListBean to ZftUtils.dealResp with callbacks that forward the parsed list, the failure
 * code and message, or the exception text.
 */
package com.ms.smart.biz.impl;

import com.ms.smart.base.BaseProtocalListV2;
import com.ms.smart.bean.RespListBean;
import com.ms.smart.biz.inter.ICouponBiz;
import com.ms.smart.config.ListKeys;
import com.ms.smart.util.ProcListHelper;
import com.ms.smart.util.ThreadHelper;
import com.ms.smart.util.ZftUtils;

import java.util.LinkedHashMap;
import java.util.Map;

public class CouponBizImpl implements ICouponBiz
{
    @Override
    public void getCoupons(int pagenum, int numperpag, OnCouponListenner listenner)
    {
        ThreadHelper.getCashedUtil().execute(new GetCouponTask(pagenum, numperpag, listenner));
    }

    @Override
    public void loadMoreCoupons(int pagenum, int numperpag, OnMoreCouponListener listener)
    {
        // MoreCouponTask takes the listener as its first constructor argument, unlike
        // GetCouponTask. pagenum and numperpag still keep the same relative order.
        ThreadHelper.getCashedUtil().execute(new MoreCouponTask(listener, pagenum, numperpag));
    }

    private class MoreCouponTask implements Runnable
    {
        private OnMoreCouponListener listenner;
        private int pagenum;
        private int numperpag;

        public MoreCouponTask(OnMoreCouponListener listenner, int pagenum, int numperpag)
        {
            this.listenner = listenner;
            this.pagenum = pagenum;
            this.numperpag = numperpag;
        }

        @Override
        public void run()
        {
            RespListBean bean = new GetCouponsProc(pagenum, numperpag).executeRequest();
            ZftUtils.dealResp(bean, new ProcListHelper()
            {
                @Override
                public void onSuccess(RespListBean resp)
                {
                    // Only the list is forwarded, so the load-more listener never sees the rest of
                    // the response bean.
                    listenner.onMoreCouponSuccess(resp.getList());
                }

                @Override
                public void onFail(String respCode, String respMsg)
                {
                    listenner.onMoreCouponFail(respCode, respMsg);
                }

                @Override
                public void onException(String msg)
                {
                    listenner.onMoreCouponException(msg);
                }
            });
        }
    }

    private class GetCouponTask implements Runnable
    {
        private int pagenum;
        private int numperpag;
        private OnCouponListenner mListenner;

        public GetCouponTask(int pagenum, int numperpag, OnCouponListenner mListenner)
        {
            this.pagenum = pagenum;
            this.numperpag = numperpag;
            this.mListenner = mListenner;
        }

        @Override
        public void run()
        {
            RespListBean bean = new GetCouponsProc(pagenum, numperpag).executeRequest();
            ZftUtils.dealResp(bean, new ProcListHelper()
            {
                @Override
                public void onSuccess(RespListBean resp)
                {
                    mListenner.onCouponSuccess(resp.getList());
                }

                @Override
                public void onFail(String respCode, String respMsg)
                {
                    mListenner.onCouponFail(respCode, respMsg);
                }

                @Override
                public void onException(String msg)
                {
                    mListenner.onCouponException(msg);
                }
            });
        }
    }

    private class GetCouponsProc extends BaseProtocalListV2
    {
        private int pagenum;
        private int numperpag;

        public GetCouponsProc(int pagenum, int numperpag)
        {
            this.pagenum = pagenum;
            this.numperpag = numperpag;
        }

        @Override
        protected Map<String, String> getSpecalMap()
        {
            // The raw LinkedHashMap still holds only strings, because both ints are converted
            // before they are inserted.
            LinkedHashMap map = new LinkedHashMap();
            map.put("TRANCODE", mTranCode);
            // The ints become decimal strings through concatenation. For example, pagenum 3 and
            // numperpag 20 are sent as "3" and "20", and zero or negative values are sent
            // unchanged.
            map.put("PAGENUM", pagenum + "");
            map.put("NUMPERPAG", numperpag + "");
            return map;
        }

        @Override
        public String[] initListKeyArr()
        {
            // Supplies the list key array the base list protocol asks for, here
            // ListKeys.GET_COUPON_LIST.
            return ListKeys.GET_COUPON_LIST;
        }

        @Override
        protected String setTrancode()
        {
            return "getUserCoupon";
        }
    }
}
