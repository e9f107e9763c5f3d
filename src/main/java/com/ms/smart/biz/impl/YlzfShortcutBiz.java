/*
 * Places a shortcut card payment order. Besides the amount, card number and phone, the order
 * carries the card password, validity, CVN2 and the app name. createOrder bundles the six values
 * into an OrderTask run on ThreadHelper's executor. The task copies them into an OrderProc,
 * executes it and lets ZftUtils.dealResp route the RespBean to the success, failure or exception
 * callback. The transaction code and rate id are read from ChannelContext, and the holder name and
 * ID number from DataContext, when the map is built, so those contexts must be set up first.
 */
package com.ms.smart.biz.impl;

import com.ms.smart.R;
import com.ms.smart.base.BaseProtocalV2;
import com.ms.smart.bean.RespBean;
import com.ms.smart.biz.inter.IYlzfShortcutBiz;
import com.ms.smart.context.ChannelContext;
import com.ms.smart.context.DataContext;
import com.ms.smart.util.ProcHelper;
import com.ms.smart.util.SharedPrefsUtil;
import com.ms.smart.util.ThreadHelper;
import com.ms.smart.util.UIUtils;
import com.ms.smart.util.ZftUtils;

import java.util.LinkedHashMap;
import java.util.Map;

public class YlzfShortcutBiz implements IYlzfShortcutBiz {
    @Override
    public void createOrder(String amount, String cardNo, String phoneNo, String pwd,
                            String validity, String cvn2,
                            OnOrderListener listener) {
        // The arguments are passed by position through both constructors in the order amount,
        // card, phone, pwd, validity, cvn2. All six are Strings, so the compiler would not catch a
        // swap, and the order must match in OrderTask and OrderProc.
        Runnable task=new OrderTask(amount, cardNo, phoneNo,pwd,validity,cvn2,listener);
        ThreadHelper.getCashedUtil().execute(task);
    }

    private class OrderTask implements Runnable{
        private String amount;
        private String cardNo;
        private String phoneNo;
        private String pwd;
        private String validity;
        private String cvn2;
        private OnOrderListener listenner;

        public OrderTask(String amount,String cardNo,String phoneNo,
                         String pwd,String validity,String cvn2,
                         OnOrderListener listenner){
            this.amount=amount;
            this.cardNo=cardNo;
            this.phoneNo=phoneNo;
            this.pwd=pwd;
            this.validity=validity;
            this.cvn2=cvn2;
            this.listenner=listenner;
        }
        @Override
        public void run() {
            OrderProc proc=new OrderProc(amount, cardNo, phoneNo,pwd,validity,cvn2);
            final RespBean bean=proc.executeRequest();
            ZftUtils.dealResp(bean, new ProcHelper() {
                @Override
                public void onSuccess(RespBean bean) {
                    listenner.onOrderSuccess(bean.getMap());
                }

                @Override
                public void onFail(String code, String message) {
                    // The failure code is discarded; only the message reaches the listener.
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
        private String pwd;
        private String validity;
        private String cvn2;

        public OrderProc(String amount,String cardNo,String phoneNo,
                         String pwd,String validity,String cvn2){
            this.amount=amount;
            this.cardNo=cardNo;
            this.phoneNo = phoneNo;
            this.pwd=pwd;
            this.validity=validity;
            this.cvn2=cvn2;

        }

        @Override
        protected String setTrancode() {
            return ChannelContext.getInstance().getTrancode();
        }

        @Override
        protected Map<String, String> getSpecalMap() {
            Map<String,String> map=new LinkedHashMap<>();
            map.put("TRANCODE",mTranCode);
            map.put("PHONENUMBER", SharedPrefsUtil.Companion.getInstance().getPhone());
            map.put("AMOUNT",amount);
            // A null holder name or ID number becomes an empty string, so the key is still sent
            // with text.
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


            // Concatenation turns the rate id into text; for example, 7 is sent as "7".
            map.put("IDFID", ChannelContext.getInstance().getRateId() + "");

            // The card credentials are put exactly as the caller gave them, after the common order
            // fields; no formatting or checking is done here.
            map.put("PWD",pwd);
            map.put("VALIDITY",validity);
            map.put("CVN2",cvn2);
            // The app name comes from the checkVerName string resource, so it is fixed by the
            // app's resources rather than passed in per call.
            map.put("APPNAME",UIUtils.getString(R.string.checkVerName));
            return map;
        }
    }
}
