/*
 * Creates a payment order for a card and forwards the server's result map to a listener.
 * createOrder copies the amount, card number and phone into an OrderTask run on ThreadHelper's
 * executor. The task builds an OrderProc with the same values, executes it and lets
 * ZftUtils.dealResp choose the success, failure or exception callback. The transaction code and
 * rate id come from ChannelContext, and the holder name and ID number from DataContext. All of
 * these are read when the request map is built, so the channel must be selected before createOrder
 * is called.
 */
package com.ms.smart.biz.impl;

import com.ms.smart.base.BaseProtocalV2;
import com.ms.smart.bean.RespBean;
import com.ms.smart.biz.inter.IYlzfBiz;
import com.ms.smart.context.ChannelContext;
import com.ms.smart.context.DataContext;
import com.ms.smart.util.ProcHelper;
import com.ms.smart.util.SharedPrefsUtil;
import com.ms.smart.util.ThreadHelper;
import com.ms.smart.util.ZftUtils;

import java.util.LinkedHashMap;
import java.util.Map;

public class YlzfBizImpl implements IYlzfBiz {
    @Override
    public void createOrder(String amount,String cardNo,String phoneNo,OnOrderListener listener) {
        Runnable task=new OrderTask(amount, cardNo, phoneNo,listener);
        ThreadHelper.getCashedUtil().execute(task);
    }

    private class OrderTask implements Runnable{
        private String amount;
        private String cardNo;
        private String phoneNo;
        private OnOrderListener listenner;

        public OrderTask(String amount,String cardNo,String phoneNo,OnOrderListener listenner){
            this.amount=amount;
            this.cardNo=cardNo;
            this.phoneNo=phoneNo;
            this.listenner=listenner;
        }
        @Override
        public void run() {
            // A fresh OrderProc per task keeps each order's inputs separate when several orders
            // run at once.
            OrderProc proc=new OrderProc(amount, cardNo, phoneNo);
            final RespBean bean=proc.executeRequest();
            ZftUtils.dealResp(bean, new ProcHelper() {
                @Override
                public void onSuccess(RespBean bean) {
                    // The whole response map is passed on, so the listener decides which keys to
                    // read.
                    listenner.onOrderSuccess(bean.getMap());
                }

                @Override
                public void onFail(String code, String message) {
                    // The failure code is dropped; only the message reaches the listener.
                    listenner.onOrderFail(message);
                }

                @Override
                public void onException(String message) {
                    listenner.onOrderException(message);
                }
            });
        }
    }

    private class OrderProc extends BaseProtocalV2{
        private String amount;
        private String cardNo;
        private String phoneNo;

        public OrderProc(String amount,String cardNo,String phoneNo){
            this.amount=amount;
            this.cardNo=cardNo;
            this.phoneNo = phoneNo;

        }

        @Override
        protected String setTrancode() {
            // The code is taken from the currently selected channel, so this class creates orders
            // for whichever channel ChannelContext holds.
            return ChannelContext.getInstance().getTrancode();
        }

        @Override
        protected Map<String, String> getSpecalMap() {
            Map<String,String> map=new LinkedHashMap<>();
            map.put("TRANCODE",mTranCode);
            map.put("PHONENUMBER",SharedPrefsUtil.Companion.getInstance().getPhone());
            map.put("AMOUNT",amount);
            // A missing holder name or ID number is sent as an empty string rather than null, so
            // both keys are present with a text value.
            if (DataContext.getInstance().getAccountName()== null) {
                map.put("CRDNAME", "");
            } else {
                map.put("CRDNAME", DataContext.getInstance().getAccountName());
            }
            if (DataContext.getInstance().getPersonID()==null){
                map.put("IDENTIFYNO","");
            }else{
                map.put("IDENTIFYNO", DataContext.getInstance().getPersonID());
            }

            map.put("CRDNO", cardNo);
            map.put("CREDITPHONE", phoneNo);


            // Appending "" turns the rate id into text; for example, a rate id of 3 is sent as
            // "3".
            map.put("IDFID", ChannelContext.getInstance().getRateId() + "");

            return map;
        }
    }
}
