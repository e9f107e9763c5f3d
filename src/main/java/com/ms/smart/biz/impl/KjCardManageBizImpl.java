/*
 * Deletes a stored bank card by sending a bankCardDel request with the user's phone and the card
 * number. delete queues a KjCardDeleteTask on ThreadHelper's executor. The task runs a DeleteProc
 * request and passes the RespBean to ZftUtils.dealResp. The callback it chooses is forwarded to
 * the listener as deleteSuccess with the response map, as deleteFail, or as deleteException.
 */
package com.ms.smart.biz.impl;

import com.ms.smart.base.BaseProtocalV2;
import com.ms.smart.bean.RespBean;
import com.ms.smart.biz.inter.IKjCardManageBiz;
import com.ms.smart.util.ProcHelper;
import com.ms.smart.util.SharedPrefsUtil;
import com.ms.smart.util.ThreadHelper;
import com.ms.smart.util.ZftUtils;

import java.util.LinkedHashMap;
import java.util.Map;

public class KjCardManageBizImpl implements IKjCardManageBiz{

    @Override
    public void delete(String cardNo, OnDeleteListener listener) {
        ThreadHelper.getCashedUtil().execute(new KjCardDeleteTask(cardNo,listener));
    }



    /***********************************************************************************************
     *
     * 执行类
     *
     ***********************************************************************************************/
    private class KjCardDeleteTask implements Runnable {


        private String cardNo;
        private OnDeleteListener mListener;

        public KjCardDeleteTask(String cardNo, OnDeleteListener listener) {
            this.cardNo = cardNo;
            this.mListener = listener;
        }

        @Override
        public void run() {
            // Kept final so that the fail callback can read the code and message from the response
            // itself.
            final RespBean bean = new DeleteProc(cardNo).executeRequest();

            ZftUtils.dealResp(bean, new ProcHelper() {
                @Override
                public void onSuccess(RespBean bean) {
                    mListener.deleteSuccess(bean.getMap());
                }

                @Override
                public void onFail(String code, String msg) {
                    // The code and msg arguments are ignored; the listener gets the bean's own
                    // response code and message.
                    mListener.deleteFail(bean.getRespCode(),bean.getRespMsg());
                }

                @Override
                public void onException(String message) {
                    mListener.deleteException(message);
                }
            });
        }
    }


    /***********************************************************************************************
     *
     * 删除的请求协议类
     *
     ***********************************************************************************************/
    private class DeleteProc extends BaseProtocalV2 {

        /**
         * Package-private; set once in the constructor and sent as CREDITACTNO.
         */
        String cardNo;

        public DeleteProc(String cardNo) {
            this.cardNo = cardNo;
        }

        @Override
        protected Map<String, String> getSpecalMap() {

            LinkedHashMap<String, String> map = new LinkedHashMap<>();

            map.put("PHONENUMBER", SharedPrefsUtil.Companion.getInstance().getPhone());
            // CREDITACTNO identifies the card to delete, the same key the add request uses for the
            // card number.
            map.put("CREDITACTNO", cardNo);

            return map;
        }



        @Override
        protected String setTrancode() {
            return "bankCardDel";
        }
    }
}
