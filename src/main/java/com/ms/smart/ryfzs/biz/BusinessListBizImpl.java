/*
 * Queries the logged-in agent's merchant list page by page through the merchant/agentMerInfoQry
 * transaction. getBusinessList and loadMoreBusinessList each queue a task that builds the same
 * GetBusinessListProc from the paging and filter arguments. The first-page task checks the
 * response itself inside a runnable posted through UIUtils.postTaskSafely and hands the listener
 * the whole RespListBean. The load-more task routes the response through ZftUtils.dealResp and
 * passes on only the parsed list. The caller must advance index for each further page.
 */
package com.ms.smart.ryfzs.biz;

import com.ms.smart.R;
import com.ms.smart.bean.RespListBean;
import com.ms.smart.config.ListExtraKeys;
import com.ms.smart.config.ListKeys;
import com.ms.smart.ryfzs.base.BaseProtocalListV2Ryfzs;
import com.ms.smart.util.ProcListHelper;
import com.ms.smart.util.SharedPrefsUtil;
import com.ms.smart.util.ThreadHelper;
import com.ms.smart.util.UIUtils;
import com.ms.smart.util.ZftUtils;
import com.ms.smart.viewInterface.IBusinessListBiz;

import java.util.LinkedHashMap;
import java.util.Map;

public class BusinessListBizImpl implements IBusinessListBiz{

    @Override
    public void getBusinessList(String index, String count, final String phone, String isreach, String type, String levelid, OnGetBusinessListListener listener) {
        // The first page and every later page use the same request; only the listener type and the
        // shape of the result differ.
        ThreadHelper.getCashedUtil().execute(new GetBusinessListTask(listener,index,count,phone,isreach,type,levelid));
    }

    @Override
    public void loadMoreBusinessList(String index, String count, String phone, String isreach, String type, String levelid, OnMoreBusinessListListener listener) {
        ThreadHelper.getCashedUtil().execute(new MoreBusinessListTask(listener,index,count,phone,isreach,type,levelid));
    }
    /**
     * Holds one query's paging and filter values and maps them onto request fields;
     * ListKeys.GET_MYTENANT_SEARCH names the per-row keys and ListExtraKeys.GET_BUSINESS_LIST
     * names the extra top-level keys read from the response.
     */
    private class GetBusinessListProc extends BaseProtocalListV2Ryfzs{
        private String index;
        private String count;
        private String phone;
        private String isreach;
        private String type;
        private String levelid;


        public GetBusinessListProc(String index, String count, String phone,String isreach,String type,String levelid) {
            this.index = index;
            this.count = count;
            this.phone = phone;
            this.isreach = isreach;
            this.type = type;
            this.levelid = levelid;
        }


        @Override
        protected Map<String, String> getSpecalMap() {
            Map<String,String> map = new LinkedHashMap<>();
            map.put("AGENTID", SharedPrefsUtil.Companion.getInstance().getAgentId());
            map.put("APPNAME", UIUtils.getString(R.string.checkVerName));
            map.put("PHONENUMBER", phone);
            map.put("PAGENUM", index);
            map.put("PAGESIZE", count);
            map.put("ISREACH",isreach);
            map.put("TYPE",type);
            map.put("LEVELID",levelid);
            return map;
        }

        @Override
        public String[] initListKeyArr() {
            return ListKeys.GET_MYTENANT_SEARCH;
        }

        @Override
        protected String[] initRespKeyArr() {
            return ListExtraKeys.GET_BUSINESS_LIST;
        }

        @Override
        protected String setTrancode() {
            return "merchant/agentMerInfoQry";
        }
    }

    private class GetBusinessListTask implements Runnable {
        private OnGetBusinessListListener listener;
        private String index;
        private String count;
        private String phone;
        private String isreach;
        private String type;
        private String levelid;

        public GetBusinessListTask(OnGetBusinessListListener listener, String index, String count, String phone,String isreach,String type,String levelid) {
            this.listener = listener;
            this.index = index;
            this.count = count;
            this.phone = phone;
            this.isreach = isreach;
            this.type = type;
            this.levelid = levelid;
        }

        @Override
        public void run() {
            // The request runs on the executor thread; the result is captured as final so the
            // posted runnable can read it.
            final RespListBean bean = new GetBusinessListProc(index,count,phone,isreach,type,levelid).executeRequest();
            UIUtils.postTaskSafely(new Runnable() {
                @Override
                public void run() {
                    // A non-null excpInfo means the request never produced a server reply, so it
                    // takes priority over the response code; only when it is null is respCode
                    // compared.
                    String excpInfo = bean.getExcpInfo();
                    if(excpInfo == null){
                        String respCode = bean.getRespCode();
                        // Only the code "00" counts as success; any other code goes to the fail
                        // callback with the server's message, for example "05" with its respMsg.
                        if(respCode.equals("00")){
                            // The whole bean is passed, so the listener can read the extra keys
                            // from GET_BUSINESS_LIST as well as the list.
                            listener.onGetBusinessListSuccess(bean);
                        }else{
                            listener.onGetBusinessListFail(bean.getRespCode(),bean.getRespMsg());
                        }
                    }else{
                        listener.onGetBusinessListException(excpInfo);
                    }
                }
            });
        }
    }

    private class MoreBusinessListTask implements Runnable {
        private OnMoreBusinessListListener listenner;
        private String index;
        private String count;
        private String isreach;
        private String type;
        private String levelid;
        private String phone;


        public MoreBusinessListTask(OnMoreBusinessListListener listenner, String index, String count, String phone, String isreach, String type, String levelid) {
            this.listenner = listenner;
            this.index = index;
            this.count = count;
            this.phone = phone;
            this.isreach = isreach;
            this.type = type;
            this.levelid = levelid;
        }

        @Override
        public void run() {
            // Unlike GetBusinessListTask, the code check is delegated to ZftUtils.dealResp, and on
            // success only bean.getList() is forwarded for appending to the list already shown.
            ZftUtils.dealResp(new GetBusinessListProc(index,count,phone,isreach,type,levelid).executeRequest(), new ProcListHelper() {
                @Override
                public void onSuccess(RespListBean bean) {
                    listenner.onMoreBusinessListSuccess(bean.getList());
                }

                @Override
                public void onFail(String code, String msg) {
                    listenner.onMoreBusinessListFail(code,msg);

                }

                @Override
                public void onException(String exception) {
                    listenner.onMoreBusinessListException(exception);
                }
            });
        }
    }
}
