/*
 * Submits a quick card payment order built from card details the caller supplies plus account data
 * held in DataContext, ChannelContext and SharedPrefsUtil. createPromoter copies every argument
 * into an OrderTask and queues it. The task copies them again into an OrderProc, runs the request,
 * and lets ZftUtils.dealResp route the bean to one of the listener's three callbacks. On success
 * the listener receives the response map; on failure, only the message.
 */
package com.ms.smart.biz.impl;

import com.ms.smart.R;
import com.ms.smart.base.BaseProtocalV2;
import com.ms.smart.bean.RespBean;
import com.ms.smart.biz.inter.IPromoterBiz;
import com.ms.smart.context.ChannelContext;
import com.ms.smart.context.DataContext;
import com.ms.smart.util.ProcHelper;
import com.ms.smart.util.SharedPrefsUtil;
import com.ms.smart.util.ThreadHelper;
import com.ms.smart.util.UIUtils;
import com.ms.smart.util.ZftUtils;

import java.util.LinkedHashMap;
import java.util.Map;

public class PromoterBizImpl implements IPromoterBiz {

    @Override
    public void createPromoter(long amount, String cardNo, String phoneNo, String channleid, String pwd, String validity, String cvn2, String orderno, String quickpaytype, OnOrderListener listener) {
        // The argument order must match the OrderTask constructor exactly: most parameters are
        // Strings, so a swapped pair would still compile.
        ThreadHelper.getCashedUtil().execute(new OrderTask(amount, cardNo, phoneNo, channleid, pwd, validity, cvn2,orderno,quickpaytype, listener));
    }

    private class OrderTask implements Runnable{

        private long amount;
        private String cardNo;
        private String phoneNo;
        private String channleid;
        private String pwd;
        private String validity;
        private String cvn2;
        private String orderno;
        private String quickpaytype;

        private OnOrderListener listenner;

        public OrderTask(long amount, String cardNo, String phoneNo, String channleid, String pwd, String validity, String cvn2, String orderno, String quickpaytype, OnOrderListener listenner) {
            this.amount = amount;
            this.cardNo = cardNo;
            this.phoneNo = phoneNo;
            this.listenner = listenner;
            this.channleid = channleid;
            this.pwd = pwd;
            this.validity = validity;
            this.cvn2 = cvn2;
            this.orderno = orderno;
            this.quickpaytype = quickpaytype;
        }

        @Override
        public void run() {
            // The same positional order applies again for OrderProc; the nine values pass through
            // unchanged.
            final RespBean bean = new OrderProc(amount, cardNo, phoneNo, channleid, pwd, validity, cvn2,orderno,quickpaytype).executeRequest();
            ZftUtils.dealResp(bean, new ProcHelper() {
                @Override
                public void onSuccess(RespBean bean) {
                    listenner.onOrderSuccess(bean.getMap());
                }

                @Override
                public void onFail(String errCode, String msg) {
                    listenner.onOrderFail(msg);
                }

                @Override
                public void onException(String errInfo) {
                    listenner.onOrderException(errInfo);
                }
            });
        }
    }

    private class OrderProc extends BaseProtocalV2{

        private long amount;
        private String cardNo;
        private String phoneNo;
        private String channleid;
        private String pwd;
        private String validity;
        private String cvn2;
        private String orderno;
        private String quickpaytype;

        public OrderProc(long amount, String cardNo, String phoneNo, String channleid, String pwd, String validity, String cvn2, String orderno, String quickpaytype) {
            this.amount = amount;
            this.cardNo = cardNo;
            this.phoneNo = phoneNo;
            this.channleid = channleid;
            this.pwd = pwd;
            this.validity = validity;
            this.cvn2 = cvn2;
            this.orderno = orderno;
            this.quickpaytype = quickpaytype;
        }

        @Override
        protected Map<String, String> getSpecalMap() {
            // LinkedHashMap keeps keys in the order they are put here for whatever iterates the
            // map.
            Map<String, String> paramsMap = new LinkedHashMap<>();
            paramsMap.put("TRANCODE", mTranCode);
            // Two phone numbers go out: PHONENUMBER is the stored account phone, and CREDITPHONE
            // is the phoneNo argument.
            paramsMap.put("PHONENUMBER", SharedPrefsUtil.Companion.getInstance().getPhone());
            // The long amount is sent as its decimal text, so 12500 becomes "12500"; no scaling
            // happens here.
            paramsMap.put("AMOUNT", String.valueOf(amount));
            // A null account name or person id is replaced by an empty string, so CRDNAME and
            // IDENTIFYNO are always present. DataContext is read when this map is built, not when
            // the task was created.
            if(DataContext.getInstance().getAccountName() == null){
                paramsMap.put("CRDNAME","");
            }
            else {
                paramsMap.put("CRDNAME",DataContext.getInstance().getAccountName());
            }
            if(DataContext.getInstance().getPersonID() == null){
                paramsMap.put("IDENTIFYNO","");
            }
            else {
                paramsMap.put("IDENTIFYNO",DataContext.getInstance().getPersonID());
            }
            paramsMap.put("CRDNO", cardNo);
            paramsMap.put("CREDITPHONE", phoneNo);
            // Concatenating with "" turns the rate id into its string form.
            paramsMap.put("IDFID",ChannelContext.getInstance().getRateId()+"");
            paramsMap.put("CHANNLEID", channleid);
            // APPNAME is read from a string resource, so it follows the build's resources rather
            // than any argument.
            paramsMap.put("APPNAME", UIUtils.getString(R.string.checkVerName));
            paramsMap.put("PWD", pwd);
            paramsMap.put("VALIDITY", validity);
            paramsMap.put("CVN2", cvn2);
            paramsMap.put("ORDERNO", orderno);
            paramsMap.put("QUICKPAYTYPE", quickpaytype);
            return paramsMap;
        }

        @Override
        protected String setTrancode() {
            return "wholesaleQuickPay";
        }
    }
}
