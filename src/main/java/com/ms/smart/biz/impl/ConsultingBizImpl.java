/*
 * Loads paged work-order lists, using one request type for both the first load and later pages.
 * getConsulting runs a ConsultingTask and loadMoreConsulting runs a RefreshConsultingTask. Each
 * executes a ConsultingProc on a cached-pool worker with the caller's level, page number and page
 * size. The first-load task does its own success, fail or exception branching inside a Runnable
 * given to UIUtils.postTaskSafely, and it hands the listener the whole RespListBean. The load-more
 * task goes through ZftUtils.dealResp and hands over only the parsed list.
 */
package com.ms.smart.biz.impl;

import com.ms.smart.base.BaseProtocalListV2;
import com.ms.smart.bean.RespListBean;
import com.ms.smart.biz.inter.IConsultingBiz;
import com.ms.smart.config.ListKeys;
import com.ms.smart.util.ProcListHelper;
import com.ms.smart.util.ThreadHelper;
import com.ms.smart.util.UIUtils;
import com.ms.smart.util.ZftUtils;

import java.util.LinkedHashMap;
import java.util.Map;

public class ConsultingBizImpl implements IConsultingBiz
{
    @Override
    public void getConsulting(String level, String pageNum, String count, OnGetConsultingListener listener)
    {
        ThreadHelper.getCashedUtil().execute(new ConsultingTask(level, pageNum, count, listener));
    }

    @Override
    public void loadMoreConsulting(String level, String pageNum, String count, OnMoreConsultingListener listener)
    {
        ThreadHelper.getCashedUtil().execute(new RefreshConsultingTask(level, pageNum, count, listener));
    }

    /**
     * This is the load-more path. It forwards resp.getList() rather than the bean, so nothing else
     * carried on the bean reaches OnMoreConsultingListener.
     */
    private class RefreshConsultingTask implements Runnable
    {
        private OnMoreConsultingListener mListener;
        private String index;
        private String count;
        private String level;

        public RefreshConsultingTask(String level, String index, String count, OnMoreConsultingListener listener)
        {
            this.level = level;
            this.mListener = listener;
            this.index = index;
            this.count = count;
        }

        @Override
        public void run()
        {
            ConsultingProc proc = new ConsultingProc(level, index, count);
            RespListBean bean = proc.executeRequest();
            ZftUtils.dealResp(bean, new ProcListHelper()
            {
                @Override
                public void onSuccess(RespListBean resp)
                {
                    // The listener gets only the rows of the requested page. Merging them with
                    // earlier pages is left to the caller.
                    mListener.onMoreConsultingSuccess(resp.getList());
                }

                @Override
                public void onFail(String respCode, String respMsg)
                {
                    mListener.onMoreConsultingFail(respCode, respMsg);
                }

                @Override
                public void onException(String msg)
                {
                    mListener.onMoreConsultingException(msg);
                }
            });
        }
    }

    private class ConsultingTask implements Runnable
    {
        private String level;
        private String index;
        private String count;
        private OnGetConsultingListener mListener;

        public ConsultingTask(String level, String index, String count, OnGetConsultingListener listener)
        {
            this.level = level;
            this.index = index;
            this.count = count;
            this.mListener = listener;
        }

        @Override
        public void run()
        {
            ConsultingProc proc = new ConsultingProc(level, index, count);
            // The request finishes on the worker first. bean is final so the posted Runnable can
            // capture the completed result.
            final RespListBean bean = proc.executeRequest();
            UIUtils.postTaskSafely(new Runnable()
            {
                @Override
                public void run()
                {
                    // A non-null excpInfo takes priority over any response code. respCode is only
                    // examined when excpInfo is null.
                    String excpInfo = bean.getExcpInfo();
                    if (excpInfo == null)
                    {
                        // Only the exact string "00" counts as success. Any other code, for
                        // example "01", goes to onGetConsultingFail together with the message.
                        if (bean.getRespCode().equals("00"))
                        {
                            mListener.onGetConsultingSuccess(bean);
                        }
                        else
                        {
                            mListener.onGetConsultingFail(bean.getRespCode(), bean.getRespMsg());
                        }
                    }
                    else
                    {
                        mListener.onGetConsultingException(excpInfo);
                    }
                }
            });
        }
    }

    private class ConsultingProc extends BaseProtocalListV2
    {
        private String level;
        private String index;
        private String count;

        public ConsultingProc(String level, String index, String count)
        {
            this.level = level;
            this.index = index;
            this.count = count;
        }

        @Override
        protected Map<String, String> getSpecalMap()
        {
            LinkedHashMap<String, String> linkedHashMap = new LinkedHashMap<String, String>();
            linkedHashMap.put("TRANCODE", mTranCode);
            // The caller's level is sent under the STATUS key. All three values are sent as the
            // strings given, with no parsing or range check.
            linkedHashMap.put("STATUS", level);
            linkedHashMap.put("PAGENUM", index);
            linkedHashMap.put("PAGESIZE", count);
            return linkedHashMap;
        }

        @Override
        public String[] initListKeyArr()
        {
            // Supplies the list key array that the base list protocol asks for. This query uses
            // ListKeys.GET_CONSULTING_LIST.
            return ListKeys.GET_CONSULTING_LIST;
        }

        @Override
        protected String setTrancode()
        {
            return "queryWorkOrder";
        }
    }
}
