/*
 * Runs the card-change screen's server calls away from the caller: each public method hands a
 * Runnable task to ThreadHelper's executor and returns at once. Each task builds a request object
 * that subclasses BaseProtocalV2 or BaseProtocalListV2. That object names its transaction code in
 * setTrancode and its fields in getSpecalMap, and its executeRequest result goes to a listener.
 * Single-record tasks route the reply through ZftUtils.dealResp. The province and city list tasks
 * do their own dispatch inside a Runnable given to UIUtils.postTaskSafely. The card-change request
 * reads the stored phone from SharedPrefsUtil and bank details from AuthContext when it is sent.
 */
package com.ms.smart.biz.impl;

import com.ms.smart.base.BaseProtocalListV2;
import com.ms.smart.base.BaseProtocalV2;
import com.ms.smart.bean.RespBean;
import com.ms.smart.bean.RespListBean;
import com.ms.smart.biz.inter.ICardModifyBiz;
import com.ms.smart.config.ListKeys;
import com.ms.smart.context.AuthContext;
import com.ms.smart.util.ProcHelper;
import com.ms.smart.util.SharedPrefsUtil;
import com.ms.smart.util.ThreadHelper;
import com.ms.smart.util.UIUtils;
import com.ms.smart.util.ZftUtils;

import java.util.LinkedHashMap;
import java.util.Map;

public class CardModifyBizImpl implements ICardModifyBiz{

    /**
     * 获取信息
     */
    @Override
    public void getInfo(final GetInfoListener listener) {
        // Returns before any network work starts; the name and ID number reach the listener later,
        // through GetInfoTask.
        ThreadHelper.getCashedUtil().execute(new GetInfoTask(listener));
    }

    /**
     * 获取省列表
     */
    @Override
    public void getProvinces(final GetProvincesListener listener) {
        ThreadHelper.getCashedUtil().execute(new GetProvinceTask(listener));
    }

    /**
     * 获取城市列表
     */
    @Override
    public void getCitys(String provCode, GetCitysListener listener) {
        // provCode is carried through GetCityTask into GetCitysProc, where it is sent as PARCOD to
        // narrow the city list to that province.
        ThreadHelper.getCashedUtil().execute(new GetCityTask(provCode,listener));
    }

    /**
     * 获取验证码
     */
    @Override
    public void getCode(final String phoneNumber, final String type, final GetCodeListener listener) {
        // This overload sends the given phone and a TYPE field; the overload below sends no phone
        // at all, only SMSTYPE, under the same transaction code.
        ThreadHelper.getCashedUtil().execute(new GetVerCodeTask(phoneNumber,type,listener));
    }

    /**
     * 按短信类型获取验证码
     */
    @Override
    public void getCode(final String type, final GetCodeListener listener){
        ThreadHelper.getCashedUtil().execute(new GetVerCodeTaskNew(type,listener));
    }

    /**
     * 提交信息
     * @param phoneNumber 手机号码
     */
    @Override
    public void upLoadInfo(String phoneNumber, String type, ModifyListener listener) {
        ThreadHelper.getCashedUtil().execute(new CardModifyTask(phoneNumber,type, listener));
    }

    /**
     * 信用卡更换
     */
    @Override
    public void mofifyCard(String creditPhone, String cardNo, ModifyListener listener) {
        // creditPhone ends up as CREDITPHONE and cardNo as BANKACCOUNT in CardModifyProc; the
        // account's own phone is taken from SharedPrefsUtil instead.
        ThreadHelper.getCashedUtil().execute(new CardModifyTask(creditPhone,cardNo, listener));
    }

    /**
     * Request for the modifyBankCard transaction; its constructor takes the phone first and the
     * card number second, the same order CardModifyTask passes them in.
     */
    private class CardModifyProc extends BaseProtocalV2 {

        private String cardNo;
        private String phoneNo;
        public CardModifyProc( String phoneNo,String cardNo) {
            this.cardNo = cardNo;
            this.phoneNo = phoneNo;
        }

        @Override
        protected String setTrancode() {
            return "modifyBankCard";
        }

        @Override
        protected Map<String, String> getSpecalMap() {
            // LinkedHashMap keeps the fields in the order they are put, so whatever the base class
            // builds from this map sees TRANCODE first and CREDITPHONE last.
            Map<String,String> map = new LinkedHashMap<>();
            map.put("TRANCODE",mTranCode);
            map.put("PHONENUMBER", SharedPrefsUtil.Companion.getInstance().getPhone());
            // Bank code, name and number are read from the AuthContext singleton when the map is
            // built on the worker thread, not when the task is queued, so they must already be set
            // by then.
            map.put("BIGBANKCOD", AuthContext.getInstance().getBankCode());
            map.put("BIGBANKNAM", AuthContext.getInstance().getBankName());
            map.put("BANKACCOUNT",cardNo);
            map.put("BANKNO",AuthContext.getInstance().getBankNo());
            map.put("CREDITPHONE",phoneNo);
            return map;
        }
    }

    /**
     * 信用卡更换
     */
    private class CardModifyTask implements Runnable{

        /**
         * Held only until run builds the request; each task instance serves a single call.
         */
        private String creditPhone;
        private String cardNo;
        private ModifyListener listener;

        public CardModifyTask(String creditPhone, String cardNo, ModifyListener listener) {
            this.creditPhone = creditPhone;
            this.cardNo = cardNo;
            this.listener = listener;
        }

        @Override
        public void run() {
            // executeRequest returns the finished RespBean, so this worker thread waits for the
            // reply; dealResp then picks exactly one of the three callbacks below.
            RespBean resp = new CardModifyProc(creditPhone,cardNo).executeRequest();
            ZftUtils.dealResp(resp,new ProcHelper(){
                @Override
                public void onSuccess(RespBean bean) {
                    // Success hands the listener the whole response map rather than picking fields
                    // out of it.
                    listener.onModifySuccess(bean.getMap());
                }

                @Override
                public void onFail(String respCode, String respMsg) {
                    // Only the message reaches the listener; respCode is dropped here.
                    listener.onModifyFail(respMsg);
                }

                @Override
                public void onException(String excpInfo) {
                    listener.onModifyException(excpInfo);
                }
            });
        }
    }

    /**
     * Request for transaction P77023, carrying only the stored login phone besides TRANCODE.
     */
    private class GetInfoProc extends BaseProtocalV2 {

        @Override
        protected String setTrancode() {
            return "P77023";
        }

        @Override
        protected Map<String, String> getSpecalMap() {
            Map<String,String> map = new LinkedHashMap<>();
            map.put("TRANCODE",mTranCode);
            map.put("PHONENUMBER", SharedPrefsUtil.Companion.getInstance().getPhone());
            return map;
        }
    }

    /**
     * 获取信息
     */
    private class GetInfoTask implements Runnable{

        private GetInfoListener listener;

        public GetInfoTask(GetInfoListener listener) {
            this.listener = listener;
        }

        @Override
        public void run() {
            RespBean resp = new GetInfoProc().executeRequest();
            ZftUtils.dealResp(resp,new ProcHelper(){
                @Override
                public void onSuccess(RespBean bean) {
                    // Only ACTNAM and CORPORATEIDENTITY are read. A key absent from the response
                    // comes through as null, because Map.get returns null for missing keys.
                    Map<String,String> map = bean.getMap();
                    String actnam = map.get("ACTNAM");
                    String idNumber = map.get("CORPORATEIDENTITY");
                    listener.onGetInfoSuccess(actnam,idNumber);
                }

                @Override
                public void onFail(String respCode, String respMsg) {
                    listener.onGetInfoFail(respMsg);
                }

                @Override
                public void onException(String excpInfo) {
                    listener.onGetInfoException(excpInfo);
                }
            });
        }
    }

    /**
     * List request for 199031 with no field beyond TRANCODE; initListKeyArr gives the list parser
     * the keys to read from each row.
     */
    private class GetProvincesProc extends BaseProtocalListV2 {
        @Override
        protected String setTrancode() {
            return "199031";
        }

        @Override
        protected Map<String, String> getSpecalMap() {
            Map<String,String> map = new LinkedHashMap<>();
            map.put("TRANCODE",mTranCode);
            return map;
        }

        @Override
        public String[] initListKeyArr() {
            return ListKeys.GET_PROVINCES;
        }
    }

    /**
     * 获取省列表
     */
    private class GetProvinceTask implements Runnable{

        /**
         * Final because the anonymous Runnable posted in run reads it after run has moved on.
         */
        private final GetProvincesListener listener;

        public GetProvinceTask(GetProvincesListener listener) {
            this.listener = listener;
        }

        @Override
        public void run() {
            // resp is final so the posted Runnable can read it after the request has finished.
            final RespListBean resp = new GetProvincesProc().executeRequest();
            // Unlike the single-record tasks, this one does its own dispatch inside a Runnable
            // passed to UIUtils.postTaskSafely, so the listener runs wherever that helper runs
            // posted tasks.
            UIUtils.postTaskSafely(new Runnable() {
                @Override
                public void run() {
                    String excpInfo = resp.getExcpInfo();
                    // excpInfo is checked first: a non-null value goes to onGetProvinceException
                    // whatever respCode says. Only when it is null does respCode decide: "00"
                    // delivers the list, and any other code, for example "01", sends respMsg to
                    // onGetProvincesFail.
                    if(excpInfo==null){
                        if(resp.getRespCode().equals("00")){
                            listener.onGetProvincesSuccess(resp.getList());
                        }else {
                            listener.onGetProvincesFail(resp.getRespMsg());
                        }
                    }else {
                        listener.onGetProvinceException(excpInfo);
                    }
                }
            });
        }
    }

    /**
     * City list request for 199032; the province code passed to the constructor travels as PARCOD.
     */
    private class GetCitysProc extends BaseProtocalListV2 {
        private String provCode;

        public GetCitysProc(String provCode) {
            this.provCode = provCode;
        }

        @Override
        protected String setTrancode() {
            return "199032";
        }

        @Override
        protected Map<String, String> getSpecalMap() {
            Map<String,String> map = new LinkedHashMap<>();
            map.put("TRANCODE",mTranCode);
            map.put("PARCOD",provCode);
            return map;
        }

        @Override
        public String[] initListKeyArr() {
            return ListKeys.GET_PROVINCES;
        }
    }

    /**
     * 获取城市列表
     */
    private class GetCityTask implements Runnable{

        private GetCitysListener listener;
        private String provCode;

        /**
         * Note the parameter order: provCode comes first here, while getCitys also takes provCode
         * first, so the two line up.
         */
        public GetCityTask(String provCode,GetCitysListener listener) {
            this.listener = listener;
            this.provCode = provCode;
        }

        @Override
        public void run() {
            // Same shape as the province task: request on the worker thread, then dispatch in a
            // posted Runnable.
            final RespListBean resp = new GetCitysProc(provCode).executeRequest();
            UIUtils.postTaskSafely(new Runnable() {
                @Override
                public void run() {
                    String excpInfo = resp.getExcpInfo();
                    // Same order as the province task: exception first, then "00" against any
                    // other respCode.
                    if(excpInfo==null){
                        if(resp.getRespCode().equals("00")){
                            listener.onGetCitysSuccess(resp.getList());
                        }else {
                            listener.onGetCitysFail(resp.getRespMsg());
                        }
                    }else {
                        listener.onGetCitysException(excpInfo);
                    }
                }
            });
        }
    }

    /**
     * Code request for 199018 keyed by phone: the same phoneNumber goes into both PHONENUMBER and
     * TOPHONENUMBER, with type as TYPE.
     */
    private class GetVerCodeProc extends BaseProtocalV2 {

        private String phoneNumber;
        private String type;

        public GetVerCodeProc(String phoneNumber, String type) {
            this.phoneNumber = phoneNumber;
            this.type = type;
        }

        @Override
        protected String setTrancode() {
            return "199018";
        }

        @Override
        protected Map<String, String> getSpecalMap() {
            Map<String,String> map = new LinkedHashMap<>();
            map.put("TRANCODE",mTranCode);
            map.put("PHONENUMBER",phoneNumber);
            map.put("TOPHONENUMBER",phoneNumber);
            map.put("TYPE",type);
            return map;
        }
    }

    /**
     * 获取验证码
     */
    private class GetVerCodeTask implements Runnable{

        private String phoneNumber;
        private String type;
        private GetCodeListener listener;

        public GetVerCodeTask(String phoneNumber, String type, GetCodeListener listener) {
            this.phoneNumber = phoneNumber;
            this.type = type;
            this.listener = listener;
        }

        @Override
        public void run() {
            // The phone sent is the one the caller passed, not the stored login phone.
            RespBean resp = new GetVerCodeProc(phoneNumber,type).executeRequest();
            ZftUtils.dealResp(resp,new ProcHelper(){
                @Override
                public void onSuccess(RespBean bean) {
                    // The success callback takes no data; the response body is not read.
                    listener.onGetCodeSuccess();
                }

                @Override
                public void onFail(String respCode, String respMsg) {
                    listener.onGetCodeFail(respMsg);
                }

                @Override
                public void onException(String excpInfo) {
                    listener.onGetCodeException(excpInfo);
                }
            });
        }
    }

    /**
     * Shares transaction code 199018 with GetVerCodeProc, but its map holds only SMSTYPE.
     */
    private class GetVerCodeProcNew extends BaseProtocalV2{

        private String type;

        public GetVerCodeProcNew(String type) {
            this.type = type;
        }

        @Override
        protected Map<String, String> getSpecalMap() {
            Map<String,String> map = new LinkedHashMap<>();
            map.put("SMSTYPE",type);
            return map;
        }

        @Override
        protected String setTrancode() {
            return "199018";
        }
    }

    /**
     * 获取验证码
     */
    private class GetVerCodeTaskNew implements Runnable{

        private String type;
        private GetCodeListener listener;

        public GetVerCodeTaskNew(String type, GetCodeListener listener) {
            this.type = type;
            this.listener = listener;
        }

        @Override
        public void run() {
            // Reports through the same GetCodeListener methods as GetVerCodeTask, so a listener
            // sees the same three outcomes whichever getCode overload was used.
            RespBean resp = new GetVerCodeProcNew(type).executeRequest();
            ZftUtils.dealResp(resp,new ProcHelper(){
                @Override
                public void onSuccess(RespBean bean) {
                    listener.onGetCodeSuccess();
                }

                @Override
                public void onFail(String respCode, String respMsg) {
                    listener.onGetCodeFail(respMsg);
                }

                @Override
                public void onException(String excpInfo) {
                    listener.onGetCodeException(excpInfo);
                }
            });
        }
    }
}
