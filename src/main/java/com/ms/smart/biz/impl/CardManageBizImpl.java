/*
 * Lists the user's bank cards and deletes one by card number, each on a pooled worker thread.
 * getBankCards runs a GetBankCardsProc list request for "P10057" and posts a runnable through
 * UIUtils that checks the result itself. delCard runs a DelCardProc for "P10058" and lets
 * ZftUtils.dealResp route the response. Both requests identify the user by the phone number from
 * SharedPrefsUtil. The delete result hands back the list position that the caller passed in.
 */
package com.ms.smart.biz.impl;

import com.ms.smart.base.BaseProtocalListV2;
import com.ms.smart.base.BaseProtocalV2;
import com.ms.smart.bean.RespBean;
import com.ms.smart.bean.RespListBean;
import com.ms.smart.biz.inter.ICardManageBiz;
import com.ms.smart.config.ListKeys;
import com.ms.smart.util.ProcHelper;
import com.ms.smart.util.SharedPrefsUtil;
import com.ms.smart.util.ThreadHelper;
import com.ms.smart.util.UIUtils;
import com.ms.smart.util.ZftUtils;

import java.util.LinkedHashMap;
import java.util.Map;

public class CardManageBizImpl implements ICardManageBiz {

    @Override
    //查询卡列表
    public void getBankCards(OnGetCardsListenner listenner) {
        ThreadHelper.getCashedUtil().execute(new GetBankCardsTask(listenner));
    }

    @Override
    public void delCard(String cardNo,int position, OnDelCardListener listener) {
        ThreadHelper.getCashedUtil().execute(
                new DelCardTask(listener,cardNo,position));
    }


    private class DelCardTask implements Runnable {

        private OnDelCardListener listener;
        private String cardNo;
        private int position;

        public DelCardTask(OnDelCardListener listener, String cardNo,int position) {
            super();
            this.listener = listener;
            this.cardNo=cardNo;
            // Kept so the success callback can report which row was deleted.
            this.position=position;

        }

        @Override
        public void run() {
            ZftUtils.dealResp(
                    new DelCardProc(cardNo).executeRequest(),
                    new ProcHelper() {
                        @Override
                        public void onSuccess(RespBean resp) {
                            // Echoes the caller's position whatever the response holds; for
                            // example, deleting the third row (position 2) reports 2.
                            listener.onDelCardSuccess(position);
                        }

                        @Override
                        public void onFail(String respCode, String respMsg) {
                            listener.onDelCardFail(respMsg);
                        }

                        // Exceptions go to the same onDelCardFail as server failures, so the
                        // listener receives only text in both cases.
                        @Override
                        public void onException(String excpText) {
                            listener.onDelCardFail(excpText);
                        }
                    });
        }

    }

    private class DelCardProc extends BaseProtocalV2 {
        private String cardNo;

        public DelCardProc(String cardNo) {
            super();
            this.cardNo = cardNo;

        }

        @Override
        protected Map<String, String> getSpecalMap() {
            Map<String, String> map = new LinkedHashMap<String, String>();
            map.put("TRANCODE", mTranCode);
            map.put("PHONENUMBER", SharedPrefsUtil.Companion.getInstance().getPhone());
            // The card number is sent under the key CREDITACTNO.
            map.put("CREDITACTNO", cardNo);

            return map;
        }

        @Override
        protected String setTrancode() {
            return "P10058";
        }

    }

    private class GetBankCardsTask implements Runnable {

        private OnGetCardsListenner listenner;

        public GetBankCardsTask(OnGetCardsListenner listenner) {
            this.listenner = listenner;
        }

        @Override
        public void run() {

            // The request runs on the worker thread, and only the result handling below is posted
            // through UIUtils.
            final RespListBean resp = new GetBankCardsProc().executeRequest();
            UIUtils.postTaskSafely(new Runnable() {
                @Override
                public void run() {

                    String exception = resp.getExcpInfo();

                    // Exception text is checked first. After that, only code "00" is success, and
                    // any other code passes the server message to onGetCardsFail.
                    if (exception == null) {
                        if (resp.getRespCode().equals("00")) {
                            listenner.onGetCardsSuccess(resp.getList());
                        } else {
                            listenner.onGetCardsFail(resp.getRespMsg());
                        }

                    } else {
                        listenner.onGetCardsException(exception);
                    }

                }
            });

        }

    }

    private class GetBankCardsProc extends BaseProtocalListV2 {

        @Override
        protected Map<String, String> getSpecalMap() {
            Map<String, String> map = new LinkedHashMap<String, String>();
            map.put("TRANCODE", mTranCode);
            map.put("PHONENUMBER", SharedPrefsUtil.Companion.getInstance().getPhone());
            return map;
        }

        @Override
        public String[] initListKeyArr() {
            // Keys used to read each card row from the list response.
            return ListKeys.GET_CREDIT_CARDS;
        }

        @Override
        protected String setTrancode() {
            return "P10057";
        }

    }
}
