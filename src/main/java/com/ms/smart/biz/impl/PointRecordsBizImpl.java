/*
 * Fetches the logged-in user's point records off the caller's thread and reports the outcome to a
 * listener. getPointRecords hands a PointRecordsTask to the shared executor. The task runs
 * PointRecordsProc's request, then posts a Runnable through UIUtils.postTaskSafely that picks one
 * of three listener callbacks. PointRecordsProc gives the base list protocol its list keys, the
 * phone number from SharedPrefsUtil and the transaction code.
 */
package com.ms.smart.biz.impl;

import com.ms.smart.base.BaseProtocalListV2;
import com.ms.smart.bean.RespListBean;
import com.ms.smart.biz.inter.IPointRecordsBiz;
import com.ms.smart.config.ListKeys;
import com.ms.smart.util.SharedPrefsUtil;
import com.ms.smart.util.ThreadHelper;
import com.ms.smart.util.UIUtils;

import java.util.LinkedHashMap;
import java.util.Map;

public class PointRecordsBizImpl implements IPointRecordsBiz {
    @Override
    public void getPointRecords(OnPointRecordsListenner listenner) {
        // Returns as soon as the task is queued; the listener hears back later.
        ThreadHelper.getCashedUtil().execute(new PointRecordsTask(listenner));
    }

    private class PointRecordsTask implements Runnable{

        private OnPointRecordsListenner listenner;

        public PointRecordsTask(OnPointRecordsListenner listenner) {
            this.listenner = listenner;
        }

        @Override
        public void run() {
            // executeRequest blocks this pool thread until the base protocol returns a bean, and
            // result handling is then handed to UIUtils.postTaskSafely rather than run here.
            final RespListBean bean = new PointRecordsProc().executeRequest();
            UIUtils.postTaskSafely(new Runnable() {
                @Override
                public void run() {
                    String excpInfo = bean.getExcpInfo();
                    // An exception message wins over any response code. Only when excpInfo is null
                    // is the code checked: "00" goes to success with the list, and any other code
                    // goes to failure with the server's message.
                    if (excpInfo == null) {
                        if (bean.getRespCode().equals("00")){
                            listenner.onPointRecordSuccesss(bean.getList());
                        }else {
                            listenner.onPointRecordFail(bean.getRespMsg());
                        }
                    }else {
                        listenner.onPointRecordException(excpInfo);
                    }
                }
            });
        }
    }

    private class PointRecordsProc extends BaseProtocalListV2{

        @Override
        public String[] initListKeyArr() {
            return ListKeys.GET_POINT_RECORDS;
        }

        @Override
        protected Map<String, String> getSpecalMap() {
            LinkedHashMap<String, String> paramsMap = new LinkedHashMap<>();
            paramsMap.put("TRANCODE", mTranCode);
            paramsMap.put("PHONENUMBER", SharedPrefsUtil.Companion.getInstance().getPhone());
            return paramsMap;
        }

        @Override
        protected String setTrancode() {
            return "getPointDetail";
        }
    }
}
