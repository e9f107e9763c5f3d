/*
 * Submits a merchant authentication request with transaction code "microMerAuth" and reports the
 * outcome to a listener. reqMerchant wraps the listener in an XwReqTask and hands it to
 * ThreadHelper's executor. The task runs XwReqProc, whose field map is filled from the stored
 * phone number and from the NetworkContext and AuthContext singletons at the moment the request is
 * built, so those must be populated before reqMerchant is called. The response is then handled
 * inside a runnable given to UIUtils.postTaskSafely.
 */
package com.ms.smart.biz.impl;

import com.ms.smart.base.BaseProtocalV2;
import com.ms.smart.bean.RespBean;
import com.ms.smart.biz.inter.IXwReqBiz;
import com.ms.smart.context.AuthContext;
import com.ms.smart.context.NetworkContext;
import com.ms.smart.util.SharedPrefsUtil;
import com.ms.smart.util.ThreadHelper;
import com.ms.smart.util.UIUtils;

import java.util.LinkedHashMap;
import java.util.Map;

public class XwReqBizImpl implements IXwReqBiz {

    @Override
    public void reqMerchant(OnXwReqListener listener) {
        Runnable task=new XwReqTask(listener);
        ThreadHelper.getCashedUtil().execute(task);
    }

    private class XwReqTask implements Runnable{
        private OnXwReqListener listener;

        public XwReqTask(OnXwReqListener listener){
            this.listener=listener;
        }
        @Override
        public void run() {
            final RespBean bean = new XwReqProc().executeRequest();
            UIUtils.postTaskSafely(new Runnable() {
                @Override
                public void run() {
                    String excpInfo=bean.getExcpInfo();
                    // Exception info takes precedence: when it is set, the response code is not
                    // looked at and only onXwReqException fires. When it is null, either success
                    // or failure fires.
                    if (excpInfo==null) {
                        // Only the code "00" counts as success; any other code, such as "05", goes
                        // to onXwReqFail with the server's message.
                        if (bean.getRespCode().equals("00")) {
                            listener.onXwReqSuccess();
                        } else {
                            listener.onXwReqFail(bean.getRespMsg());
                        }
                    }else{
                        listener.onXwReqException(excpInfo);
                    }
                }
            });
        }
    }

    private class XwReqProc extends BaseProtocalV2{

        @Override
        protected String setTrancode() {
            return "microMerAuth";
        }

        @Override
        protected Map<String, String> getSpecalMap() {
            Map<String,String> map=new LinkedHashMap<>();
            // mTranCode is inherited from BaseProtocalV2. The LinkedHashMap keeps insertion order,
            // so TRANCODE stays the first entry.
            map.put("TRANCODE",mTranCode);
            map.put("PHONENUMBER", SharedPrefsUtil.Companion.getInstance().getPhone());
            map.put("OPNBNKNAM", NetworkContext.getInstance().getOpnbnknam());
            map.put("CREDITPRONAME", NetworkContext.getInstance().getCreditProName());
            map.put("CREDITCITYNAME",NetworkContext.getInstance().getCreditCityName());
            map.put("MYPIC", AuthContext.getInstance().getXwIdFront());
            map.put("HANDIDCARDBACK", AuthContext.getInstance().getXwIdBack());
            map.put("CASHIERDESKPIC", AuthContext.getInstance().getXwCounter());
            map.put("STOREPIC", AuthContext.getInstance().getXwEnvironment());
            map.put("HANDIDCARDFRONTDOORHEAD", AuthContext.getInstance().getXwDoorHead());
            // The bank card front image is the only optional field: when it is null the key is
            // left out entirely, whereas the other image fields are put even if their getters
            // return null.
            if (AuthContext.getInstance().getUrlBankCardFront()!=null)
                map.put("BANKCARDFRONT", AuthContext.getInstance().getUrlBankCardFront());
            return map;
        }
    }
}
