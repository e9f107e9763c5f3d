/*
 * Creates a payment order and forwards the response map to a listener, using the same task and
 * proc arrangement as YlzfBizImpl. createOrder runs an OrderTask on ThreadHelper's executor, which
 * executes an OrderProc and routes the RespBean through ZftUtils.dealResp. The request is built
 * from the caller's amount, card and phone, the transaction code and rate id in ChannelContext,
 * and the holder data in DataContext. The difference in the map is that the holder name and ID
 * number are put exactly as returned, with no empty string substituted for null.
 */
package com.ms.smart.biz.impl;

import com.ms.smart.base.BaseProtocalV2;
import com.ms.smart.bean.RespBean;
import com.ms.smart.biz.inter.IYlzfH5Biz;
import com.ms.smart.context.ChannelContext;
import com.ms.smart.context.DataContext;
import com.ms.smart.util.ProcHelper;
import com.ms.smart.util.SharedPrefsUtil;
import com.ms.smart.util.ThreadHelper;
import com.ms.smart.util.ZftUtils;

import java.util.LinkedHashMap;
import java.util.Map;

public class YlzfH5BizImpl implements IYlzfH5Biz {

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

        public OrderTask(String amount, String cardNo,
                         String phoneNo,OnOrderListener listenner){
            this.amount=amount;
            this.cardNo=cardNo;
            this.phoneNo=phoneNo;
            this.listenner=listenner;
        }
        @Override
        public void run() {
            OrderProc proc=new OrderProc(amount, cardNo, phoneNo);
            final RespBean bean=proc.executeRequest();
            ZftUtils.dealResp(bean, new ProcHelper() {
                @Override
                public void onSuccess(RespBean bean) {
                    listenner.onOrderSuccess(bean.getMap());
                }

                @Override
                public void onFail(String code, String message) {
                    // Only the message is forwarded; the server code is discarded.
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

        public OrderProc(String amount, String cardNo,
                         String phoneNo){
            this.amount=amount;
            this.cardNo=cardNo;
            this.phoneNo=phoneNo;

        }

        @Override
        protected String setTrancode() {
            // This is read when the proc asks for its code, so ChannelContext must already hold
            // the channel chosen for this order.
            return ChannelContext.getInstance().getTrancode();
        }

        @Override
        protected Map<String, String> getSpecalMap() {
            Map<String,String> map=new LinkedHashMap<>();
            map.put("TRANCODE",mTranCode);
            map.put("PHONENUMBER",SharedPrefsUtil.Companion.getInstance().getPhone());
            map.put("AMOUNT",amount);
            // These values go in unchanged, so a null from DataContext becomes a null map value,
            // which LinkedHashMap accepts.
            map.put("CRDNAME", DataContext.getInstance().getAccountName());
            map.put("IDENTIFYNO", DataContext.getInstance().getPersonID());
            map.put("CRDNO", cardNo);
            map.put("CREDITPHONE", phoneNo);

            // String concatenation converts the rate id to text; for example, 12 becomes "12".
            map.put("IDFID", ChannelContext.getInstance().getRateId()+"");
            return map;
        }
    }
}
