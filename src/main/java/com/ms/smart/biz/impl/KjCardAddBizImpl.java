/*
 * Adds a bank card for the stored user by sending a bankCardAdd request. addCard queues an
 * AddCardTask on ThreadHelper's executor. The task builds an AddCardProc from the card number and
 * bind phone, runs executeRequest and hands the RespBean to ZftUtils.dealResp, which chooses the
 * success, fail or exception callback. The holder's name and ID are not passed in but read from
 * DataContext when the request map is built, so they must be set there before addCard is called.
 */
package com.ms.smart.biz.impl;

import com.ms.smart.base.BaseProtocalV2;
import com.ms.smart.bean.RespBean;
import com.ms.smart.biz.inter.IKjCardAddBiz;
import com.ms.smart.context.DataContext;
import com.ms.smart.util.ProcHelper;
import com.ms.smart.util.SharedPrefsUtil;
import com.ms.smart.util.ThreadHelper;
import com.ms.smart.util.ZftUtils;

import java.util.LinkedHashMap;
import java.util.Map;

public class KjCardAddBizImpl implements IKjCardAddBiz {

    @Override
    public void addCard(String cardNo, String bindPhone, AddCardListener listener) {
        ThreadHelper.getCashedUtil().execute(new AddCardTask(cardNo,bindPhone,listener));
    }


     /***********************************************************************************************
     *
     * 添加卡的执行类
     *
     ***********************************************************************************************/
    private class AddCardTask implements Runnable {


        private String cardNo;
        private String bindPhone;
        private AddCardListener mListener;

        public AddCardTask(String cardNo, String bindPhone, AddCardListener listener) {
            this.cardNo = cardNo;
            this.bindPhone = bindPhone;
            this.mListener = listener;
        }

        @Override
        public void run() {
            // bean is final so that the fail callback below can read it.
            final RespBean bean = new AddCardProc(cardNo, bindPhone).executeRequest();

            ZftUtils.dealResp(bean, new ProcHelper() {
                @Override
                public void onSuccess(RespBean bean) {
                    mListener.addCardSuccess(bean.getMap());
                }

                @Override
                public void onFail(String code, String msg) {
                    // Reports the code and message read straight from the response bean, not the
                    // code and msg arguments that dealResp passes in.
                    mListener.addCardFail(bean.getRespCode(),bean.getRespMsg());
                }

                @Override
                public void onException(String message) {
                    mListener.addCardException(message);
                }
            });
        }
    }

    /***********************************************************************************************
     *
     * 请求协议类
     *
     ***********************************************************************************************/
    private class AddCardProc extends BaseProtocalV2 {


        private String cardNo;
        private String bindPhone;

        public AddCardProc(String cardNo, String bindPhone) {
            this.cardNo = cardNo;
            this.bindPhone = bindPhone;
        }


        @Override
        protected Map<String, String> getSpecalMap() {
            LinkedHashMap<String, String> map = new LinkedHashMap<>();
            // No TRANCODE entry is put in this map, unlike the income requests.
            map.put("PHONENUMBER", SharedPrefsUtil.Companion.getInstance().getPhone());
            map.put("CREDITACTNO", cardNo);
            // CREDITNAME and CORPORATEIDENTITY come from the shared DataContext, while CREDITPHONE
            // is the phone given for this card, which can differ from PHONENUMBER.
            map.put("CREDITNAME", DataContext.getInstance().getAccountName());
            map.put("CORPORATEIDENTITY", DataContext.getInstance().getPersonID());
            map.put("CREDITPHONE", bindPhone);

            return map;
        }


        @Override
        protected String setTrancode() {
            return "bankCardAdd";
        }

    }
}
