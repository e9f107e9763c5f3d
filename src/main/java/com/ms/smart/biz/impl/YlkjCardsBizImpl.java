/*
 * Fetches the bank cards bound to the stored phone number using transaction code "bankCardQry" and
 * passes the list to a listener. getYlkjCards schedules a YlkjCardTask on ThreadHelper's executor.
 * The task runs YlkjCardsProc, a list-returning protocol configured with the keys in
 * ListKeys.GET_YLKJ_CARDS, and ZftUtils.dealResp routes the RespListBean to the success, failure
 * or exception callback.
 */
package com.ms.smart.biz.impl;

import com.ms.smart.base.BaseProtocalListV2;
import com.ms.smart.bean.RespListBean;
import com.ms.smart.biz.inter.IYlkjCardsBiz;
import com.ms.smart.config.ListKeys;
import com.ms.smart.util.ProcListHelper;
import com.ms.smart.util.SharedPrefsUtil;
import com.ms.smart.util.ThreadHelper;
import com.ms.smart.util.ZftUtils;

import java.util.LinkedHashMap;
import java.util.Map;

public class YlkjCardsBizImpl implements IYlkjCardsBiz {

    @Override
    public void getYlkjCards(OnYlkjCardsListenner listenner) {
        Runnable task=new YlkjCardTask(listenner);
        ThreadHelper.getCashedUtil().execute(task);
    }

    private class YlkjCardTask implements Runnable{
        private OnYlkjCardsListenner mListenner;

        public YlkjCardTask(OnYlkjCardsListenner listenner){
            mListenner=listenner;
        }
        @Override
        public void run() {
            RespListBean bean=new YlkjCardsProc().executeRequest();
            ZftUtils.dealResp(bean, new ProcListHelper() {
                @Override
                public void onSuccess(RespListBean bean) {
                    // Only the parsed list is forwarded, not the rest of the bean.
                    mListenner.onYlkjCardsSuccess(bean.getList());
                }

                @Override
                public void onFail(String code, String message) {
                    // Both the server code and the message are forwarded, so the listener can tell
                    // kinds of failure apart.
                    mListenner.onYlkjCardsFail(code,message);
                }

                @Override
                public void onException(String message) {
                    mListenner.onYlkjCardsException(message);
                }
            });
        }
    }

    private class YlkjCardsProc extends BaseProtocalListV2{

        @Override
        protected Map<String, String> getSpecalMap() {
            Map<String,String> map=new LinkedHashMap<>();
            // The phone number is the only request field. No TRANCODE entry is put here, unlike
            // the single-response procs in this package.
            map.put("PHONENUMBER", SharedPrefsUtil.Companion.getInstance().getPhone());
            return map;
        }

        @Override
        public String[] initListKeyArr() {
            // Supplies the key array from ListKeys that the list protocol base is configured with
            // for this response.
            return ListKeys.GET_YLKJ_CARDS;
        }

        @Override
        protected String setTrancode() {
            return "bankCardQry";
        }
    }
}
