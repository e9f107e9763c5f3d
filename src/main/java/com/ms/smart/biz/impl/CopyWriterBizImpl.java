/*
 * Loads the paged copywriting library for the stored user, with separate entry points for the
 * first page and for later pages. getCopyWriter runs a CopyWriterTask and loadMoreCopyWriter runs
 * a RefreshCopyWriterTask. Both execute the same CopyWriterProc on a cached-pool worker with the
 * caller's page index and row count. The first-load task branches on excpInfo and respCode itself
 * inside a Runnable given to UIUtils.postTaskSafely, and it passes the whole RespListBean. The
 * load-more task relies on ZftUtils.dealResp and passes only the parsed list.
 */
package com.ms.smart.biz.impl;

import com.ms.smart.base.BaseProtocalListV2;
import com.ms.smart.bean.RespListBean;
import com.ms.smart.biz.inter.ICopyWriterBiz;
import com.ms.smart.config.ListKeys;
import com.ms.smart.util.ProcListHelper;
import com.ms.smart.util.SharedPrefsUtil;
import com.ms.smart.util.ThreadHelper;
import com.ms.smart.util.UIUtils;
import com.ms.smart.util.ZftUtils;

import java.util.LinkedHashMap;
import java.util.Map;

public class CopyWriterBizImpl implements ICopyWriterBiz
{
    @Override
    public void getCopyWriter(String index, String count, OnGetCopyWriterListener listener)
    {
        ThreadHelper.getCashedUtil().execute(new CopyWriterTask(index, count, listener));
    }

    @Override
    public void loadMoreCopyWriter(String index, String count, OnMoreCopyWriterListener listener)
    {
        ThreadHelper.getCashedUtil().execute(new RefreshCopyWriterTask(index, count, listener));
    }

    /**
     * This is the load-more path. Its listener receives only resp.getList(), not the bean, so the
     * caller appends rows without seeing the rest of the response.
     */
    private class RefreshCopyWriterTask implements Runnable
    {
        private OnMoreCopyWriterListener mListener;
        private String index;
        private String count;

        public RefreshCopyWriterTask(String index, String count, OnMoreCopyWriterListener listener)
        {
            this.mListener = listener;
            this.index = index;
            this.count = count;
        }

        @Override
        public void run()
        {
            CopyWriterProc proc = new CopyWriterProc(index, count);
            RespListBean bean = proc.executeRequest();
            ZftUtils.dealResp(bean, new ProcListHelper()
            {
                @Override
                public void onSuccess(RespListBean resp)
                {
                    mListener.onMoreCopyWriterSuccess(resp.getList());
                }

                @Override
                public void onFail(String respCode, String respMsg)
                {
                    mListener.onMoreCopyWriterFail(respCode, respMsg);
                }

                @Override
                public void onException(String msg)
                {
                    mListener.onMoreCopyWriterException(msg);
                }
            });
        }
    }

    private class CopyWriterTask implements Runnable
    {
        private String index;
        private String count;
        private OnGetCopyWriterListener mListener;

        public CopyWriterTask(String index, String count, OnGetCopyWriterListener listener)
        {
            this.index = index;
            this.count = count;
            this.mListener = listener;
        }

        @Override
        public void run()
        {
            CopyWriterProc proc = new CopyWriterProc(index, count);
            // The request completes on the worker before anything is posted. The final bean is
            // captured by the Runnable below.
            final RespListBean bean = proc.executeRequest();
            UIUtils.postTaskSafely(new Runnable()
            {
                @Override
                public void run()
                {
                    // A non-null excpInfo means the exception path, whatever respCode holds. With
                    // no exception text, "00" selects success and any other code selects fail.
                    String excpInfo = bean.getExcpInfo();
                    if (excpInfo == null)
                    {
                        if (bean.getRespCode().equals("00"))
                        {
                            mListener.onGetCopyWriterSuccess(bean);
                        }
                        else
                        {
                            mListener.onGetCopyWriterFail(bean.getRespCode(), bean.getRespMsg());
                        }
                    }
                    else
                    {
                        mListener.onGetCopyWriterException(excpInfo);
                    }
                }
            });
        }
    }

    private class CopyWriterProc extends BaseProtocalListV2
    {
        private String index;
        private String count;

        public CopyWriterProc(String index, String count)
        {
            this.index = index;
            this.count = count;
        }

        @Override
        protected Map<String, String> getSpecalMap()
        {
            LinkedHashMap<String, String> linkedHashMap = new LinkedHashMap<String, String>();
            linkedHashMap.put("TRANCODE", mTranCode);
            // Unlike the work-order query, this request also carries the stored phone number. It
            // pages with PAGE and ROWS rather than PAGENUM and PAGESIZE.
            linkedHashMap.put("PHONENUMBER", SharedPrefsUtil.Companion.getInstance().getPhone());
            linkedHashMap.put("PAGE", index);
            linkedHashMap.put("ROWS", count);
            return linkedHashMap;
        }

        @Override
        public String[] initListKeyArr()
        {
            // Supplies the list key array requested by the base list protocol, here
            // ListKeys.GET_COPY_WRITER_LIST.
            return ListKeys.GET_COPY_WRITER_LIST;
        }

        @Override
        protected String setTrancode()
        {
            return "getAppLibrary";
        }
    }
}
