/*
 * Fetches the signed-in user's authentication record from the server on a background pool thread
 * and copies its fields into the AuthContext and DataContext singletons. getAuthInfo queues a
 * GetAuthTask. The task runs GetAuthProc's request and hands the RespBean to ZftUtils.dealResp. On
 * success it calls saveAuthInfo before notifying the listener, so listeners see both contexts
 * already updated. The failure and exception outcomes pass only the message to the listener and
 * leave the contexts as they were.
 */
package com.ms.smart.biz.impl;

import android.util.Log;

import com.ms.smart.base.BaseProtocalV2;
import com.ms.smart.bean.RespBean;
import com.ms.smart.biz.inter.IGetAuthBiz;
import com.ms.smart.context.AuthContext;
import com.ms.smart.context.DataContext;
import com.ms.smart.util.ProcHelper;
import com.ms.smart.util.SharedPrefsUtil;
import com.ms.smart.util.ThreadHelper;
import com.ms.smart.util.ZftUtils;

import java.util.LinkedHashMap;
import java.util.Map;

public class GetAuthBizImpl implements IGetAuthBiz{
    private static final String TAG = "GetAuthBizImpl";

    /**
     * Returns at once; the request and every listener callback happen later on a task run by
     * ThreadHelper's cached executor.
     */
    @Override
    public void getAuthInfo(OnGetAuthListener listener) {
        ThreadHelper.getCashedUtil().execute(new GetAuthTask(listener));
    }

    /**
     * Builds the request body from mTranCode, inherited from BaseProtocalV2, and the phone number
     * from SharedPrefsUtil. The phone number is read when getSpecalMap runs, not when the task is
     * queued.
     */
    private class GetAuthProc extends BaseProtocalV2{

        @Override
        protected Map<String, String> getSpecalMap() {
            // A LinkedHashMap keeps insertion order, so TRANCODE comes ahead of PHONENUMBER in the
            // map handed to the base protocol.
            Map<String,String> map = new LinkedHashMap<>();
            map.put("TRANCODE",mTranCode);
            map.put("PHONENUMBER", SharedPrefsUtil.Companion.getInstance().getPhone());
            return map;
        }

        @Override
        protected String setTrancode() {
            return "P77023";
        }
    }

    private class GetAuthTask implements Runnable{

        private OnGetAuthListener listener;

        public GetAuthTask(OnGetAuthListener listener) {
            this.listener = listener;
        }

        @Override
        public void run() {

            RespBean bean = new GetAuthProc().executeRequest();
            ZftUtils.dealResp(bean, new ProcHelper() {
                @Override
                public void onSuccess(RespBean respBean) {

                    // The order matters: onGetAuthSuccess takes no arguments, so listeners must
                    // read the results from AuthContext and DataContext, which must already be
                    // filled.
                    saveAuthInfo(respBean.getMap());
                    listener.onGetAuthSuccess();
                }

                @Override
                public void onFail(String respCode, String respMsg) {
                    listener.onGetAuthFail(respMsg);
                }

                @Override
                public void onException(String excpInfo) {
                    listener.onGetAuthException(excpInfo);
                }
            });
        }

    }

    /**
     * 获取信息并保存
     * @param resultMap
     */
    public void saveAuthInfo(Map<String, String> resultMap) {

        // The generalizer flag, status, recommender, card number, user name and ID are written for
        // every status. The bank, shop, terminal and region fields are written only in the else
        // branch below.
        AuthContext.getInstance().setIsGeneralizer(resultMap.get("ISGENERALIZER"));
        Log.d(TAG, "saveAuthInfo: is = "+resultMap.get("ISGENERALIZER"));

        String status = resultMap.get("STATUS");
        DataContext.getInstance().setAuthStatus(status);

        //获得推荐人
        String recommender = resultMap.get("REFEREEPHONENUMBER");
        AuthContext.getInstance().setRecommend(recommender);
        System.out.println("resultmap"+resultMap.toString() );

        AuthContext.getInstance().setCardNo(resultMap.get("ACTNO"));

        String userName = resultMap.get("ACTNAM");
        AuthContext.getInstance().setUserName(userName);
        AuthContext.getInstance().setPersonID(resultMap.get("CORPORATEIDENTITY"));

        Log.d(TAG, "saveAuthInfo: 我的状态是 = "+DataContext.getInstance().getAuthStatus());
        // The status decides editability. Any value other than "0", "2", "3", "5" or "7" makes the
        // info editable: "1" takes this branch, while "5" takes the else branch. The editable
        // branch does not touch isAuthInfoShow, so a true value set by an earlier call stays true.
        if (!DataContext.getInstance().getAuthStatus().equals("0")
                &&!DataContext.getInstance().getAuthStatus().equals("2")
                &&!DataContext.getInstance().getAuthStatus().equals("5")
                &&!DataContext.getInstance().getAuthStatus().equals("7")
                &&!DataContext.getInstance().getAuthStatus().equals("3")

                ) {
            DataContext.getInstance().setIsAuthEditable(true);
        } else {
            // For the listed statuses the record is marked for display and locked against editing.
            // Every bank, shop, terminal and region field from the response is then copied into
            // AuthContext.
            DataContext.getInstance().setIsAuthInfoShow(true);
            DataContext.getInstance().setIsAuthEditable(false);

            userName = resultMap.get("ACTNAM");
            AuthContext.getInstance().setUserName(userName);
            AuthContext.getInstance().setBankName(resultMap.get("BIGBANKNAM"));
            AuthContext.getInstance().setBankCode(resultMap.get("BIGBANKCOD"));
            AuthContext.getInstance().setBankBranchName(resultMap.get("SHOWBANKNAME"));
            AuthContext.getInstance().setShopName(resultMap.get("NAMEOFSHOP"));
            AuthContext.getInstance().setCardNo(resultMap.get("ACTNO"));
            AuthContext.getInstance().setPersonID(resultMap.get("CORPORATEIDENTITY"));

            AuthContext.getInstance().setPosNo(resultMap.get("TERMNO"));
            AuthContext.getInstance().getPosNo();
            AuthContext.getInstance().setCityCode(resultMap.get("BANKAREA"));
            AuthContext.getInstance().setProvinceCode(resultMap.get("PROCOD"));
            AuthContext.getInstance().setBankNo(resultMap.get("BANKNO"));
            AuthContext.getInstance().setProvinceName(resultMap.get("PRONAM"));
            AuthContext.getInstance().setCityName(resultMap.get("AREANAM"));
            AuthContext.getInstance().setBankBranchNo(resultMap.get("BANKCODE"));

            String areaconde = resultMap.get("BANKCODE");
            AuthContext.getInstance().setBankBranchNo(areaconde);

        }


    }
}
