/*
 * Submits merchant shop details (trancode 699001) on a background executor, reusing the IAuth2Biz
 * submit contract. AuthSubmitProc reads the shop name, licence, contact and photo URLs from
 * AuthContext, the shop location and bank-opening names from NetworkContext, and the coordinates
 * from DataContext. AuthSubmitTask executes it, and ZftUtils.dealResp selects the callback.
 * NetworkContext is cleared only after a successful submit, so its values remain for a retry after
 * a failure or exception.
 */
package com.ms.smart.biz.impl;

import android.util.Log;

import com.ms.smart.base.BaseProtocalV2;
import com.ms.smart.bean.RespBean;
import com.ms.smart.biz.inter.IAuth2Biz;
import com.ms.smart.context.AuthContext;
import com.ms.smart.context.DataContext;
import com.ms.smart.context.NetworkContext;
import com.ms.smart.util.ProcHelper;
import com.ms.smart.util.SharedPrefsUtil;
import com.ms.smart.util.ThreadHelper;
import com.ms.smart.util.ZftUtils;

import java.util.LinkedHashMap;
import java.util.Map;

public class Auth3BizImpl implements IAuth2Biz {
    private static final String TAG = "Auth3BizImpl";
    @Override
    public void authSubmit(OnSubmitListener listener) {
        ThreadHelper.getCashedUtil().execute(new AuthSubmitTask(listener));
    }

    private class AuthSubmitTask implements Runnable {

        private OnSubmitListener listener;

        public AuthSubmitTask(OnSubmitListener listener) {
            this.listener = listener;
        }

        @Override
        public void run() {
            ZftUtils.dealResp(new AuthSubmitProc().executeRequest(), new ProcHelper() {
                @Override
                public void onSuccess(RespBean rb) {
                    // The listener is notified before NetworkContext is cleared, so a listener
                    // that reads those values during submitSuccess still sees them.
                    listener.submitSuccess();
                    NetworkContext.getInstance().clear();
                }

                @Override
                public void onFail(String rspCod, String rspMsg) {
                    // Logs the code and message, then passes only the message on.
                    Log.d(TAG, "onFail: 666666666"+rspCod+"    "+rspMsg);
                    listener.submitFail(rspMsg);
                }

                @Override
                public void onException(String errMsg) {
                    // The log tag text reads onFail, but this line runs on the exception path.
                    Log.d(TAG, "onFail: 666666666"+errMsg);
                    listener.submitException(errMsg);
                }
            });
        }
    }

    private class AuthSubmitProc extends BaseProtocalV2 {
        @Override
        protected Map<String, String> getSpecalMap() {
            Map<String, String> map = new LinkedHashMap<>();
            map.put("TRANCODE", mTranCode);
            String phoneMy = SharedPrefsUtil.Companion.getInstance().getPhone();
            map.put("PHONENUMBER", phoneMy);
            map.put("BUSNAM", AuthContext.getInstance().getShopNames()); //商户名称

            // BUSSINESSNAME, BUSSINESSBEGINTIME, BUSSINESSENDTIME, COUNTRY and BANKCARDFRONT are
            // added only when non-null; every other key is put even when its getter returns null.
            if (AuthContext.getInstance().getBusinessName() != null) {
                map.put("BUSSINESSNAME", AuthContext.getInstance().getBusinessName());
            }

            map.put("BUSINESSNO", AuthContext.getInstance().getBusinessCode());
            if (AuthContext.getInstance().getBusinesStartTime() != null) {
                map.put("BUSSINESSBEGINTIME", AuthContext.getInstance().getBusinesStartTime());
            }
            if (AuthContext.getInstance().getBusinesEndTime() != null) {
                map.put("BUSSINESSENDTIME", AuthContext.getInstance().getBusinesEndTime());
            }

            map.put("CONTACTTELEPHONE", AuthContext.getInstance().getShopPhone()); //商户联系方式

            // The shop address parts come from NetworkContext, which the success callback clears.
            map.put("PROVINCE", NetworkContext.getInstance().getProvince()); //商户省

            map.put("CITY", NetworkContext.getInstance().getCity()); //商户市

            if (NetworkContext.getInstance().getArea() != null) {
                map.put("COUNTRY", NetworkContext.getInstance().getArea()); //商户县
            }

            map.put("ADDRESS", NetworkContext.getInstance().getAddress()); //商户地址

            map.put("SHOPINTRODUCE", AuthContext.getInstance().getShopIntroduction()); //店铺简介

            // OPNBNKNAM and the two CREDIT names that follow are also read from NetworkContext, so
            // they are lost after a successful submit too.
            map.put("OPNBNKNAM", NetworkContext.getInstance().getOpnbnknam()); //所属银行

            map.put("CREDITPRONAME", NetworkContext.getInstance().getCreditProName()); //开户省份

            map.put("CREDITCITYNAME", NetworkContext.getInstance().getCreditCityName()); //开户城市

            map.put("CASHIERDESKPIC", AuthContext.getInstance().getUrlCashierDesk()); //收银台照片

            map.put("BUSINESSPIC", AuthContext.getInstance().getUrlBusiness()); //营业执照照片

            map.put("DOORHEADSIGN", AuthContext.getInstance().getUrlDoor()); //门头照照片

            map.put("STOREPIC", AuthContext.getInstance().getUrlStore()); //店内照照片

            // LATITUDE takes DataContext's checkX, and LONGITUDE takes its checkY.
            map.put("LATITUDE", DataContext.getInstance().getCheckX());

            map.put("LONGITUDE", DataContext.getInstance().getCheckY());

            //银行卡正面
            if (AuthContext.getInstance().getUrlBankCardFront()!=null) {
                map.put("BANKCARDFRONT", AuthContext.getInstance().getUrlBankCardFront());
            }
            return map;
        }

        @Override
        protected String setTrancode() {
            return "699001";
        }
    }
}
