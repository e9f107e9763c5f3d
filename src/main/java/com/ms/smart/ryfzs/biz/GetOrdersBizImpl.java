/*
 * Fetches an agent's orders, filtered by time range, phone number, order number and status, then
 * reshapes the flat rows into a list with date headers for a sectioned view. getOrders and
 * refreshOrders each queue a task on the executor from ThreadHelper.getCashedUtil(). Both tasks
 * send the same GetOrdersProc request through ZftUtils.dealResp and, on success, pass the rows
 * through groupList before calling their listener. Every row ends up tagged under VIEW_TYPE, so a
 * consumer can tell header rows from order rows.
 */
package com.ms.smart.ryfzs.biz;

import android.text.TextUtils;

import com.ms.smart.bean.RespListBean;
import com.ms.smart.config.ListKeys;
import com.ms.smart.ryfzs.base.BaseProtocalListV2Ryfzs;
import com.ms.smart.ryfzs.viewinterface.IGetOrdersBiz;
import com.ms.smart.util.ProcListHelper;
import com.ms.smart.util.ThreadHelper;
import com.ms.smart.util.ZftUtils;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class GetOrdersBizImpl implements IGetOrdersBiz{

    /**
     * Stored as strings under the VIEW_TYPE key of each row: "0" marks an inserted date header and
     * "1" an order row.
     */
    public static final int VIEW_TYPE_GROUP = 0;
    public static final int VIEW_TYPE_ITEM = 1;
    public static final String VIEW_TYPE = "VIEW_TYPE";

    @Override
    public void getOrders(String id, String timeStart, String timeEnd,
                          String phoneNo, String orderId, String status, OnOrdersListener listener) {
        ThreadHelper.getCashedUtil().execute(new GetOrdersTask(id, timeStart, timeEnd, phoneNo, orderId,
                status, listener));
    }

    @Override
    public void refreshOrders(String id, String timeStart, String timeEnd,
                              String phoneNo, String orderId, String status, OnOrdersRefreshListener listener) {
        // Same request and grouping as getOrders; only the listener type and its callbacks differ.
        ThreadHelper.getCashedUtil().execute(new RefreshOrdersTask(id, timeStart, timeEnd, phoneNo, orderId, status,listener));  //刷新

    }

    private class RefreshOrdersTask implements Runnable{

        private String id;
        private String timeStart;
        private String timeEnd;
        private String phoneNo;
        private String orderId;
        private String status;
        private OnOrdersRefreshListener listener;

        public RefreshOrdersTask(String id, String timeStart, String timeEnd,
                                 String phoneNo, String orderId, String status, OnOrdersRefreshListener listener) {
            this.id = id;
            this.timeStart = timeStart;
            this.timeEnd = timeEnd;
            this.phoneNo = phoneNo;
            this.orderId = orderId;
            this.status = status;
            this.listener = listener;
        }

        @Override
        public void run() {
            ZftUtils.dealResp(
                    new GetOrdersProc(id, timeStart, timeEnd, phoneNo,
                            orderId, status).executeRequest(),
                    new ProcListHelper() {
                        @Override
                        public void onSuccess(RespListBean bean) {
                            // Grouping happens inside onSuccess, so the listener only ever
                            // receives the list with headers already inserted.
                            List<Map<String, String>> list = bean.getList();
                            List<Map<String, String>> data = groupList(list);
                            listener.onOrdersRefreshSuccess(data);
                        }

                        @Override
                        public void onFail(String code, String msg) {
                            listener.onOrdersRefreshFail(code, msg);
                        }

                        @Override
                        public void onException(String exception) {
                            listener.onOrdersRefreshException(exception);
                        }
                    });
        }
    }

    private class GetOrdersTask implements Runnable{

        private String id;
        private String timeStart;
        private String timeEnd;
        private String phoneNo;
        private String orderId;
        private String status;
        private OnOrdersListener listener;

        public GetOrdersTask(String id, String timeStart, String timeEnd,
                             String phoneNo, String orderId, String status, OnOrdersListener listener) {
            this.id = id;
            this.timeStart = timeStart;
            this.timeEnd = timeEnd;
            this.phoneNo = phoneNo;
            this.orderId = orderId;
            this.status = status;
            this.listener = listener;
        }

        @Override
        public void run() {
            ZftUtils.dealResp(
                    new GetOrdersProc(id, timeStart, timeEnd, phoneNo,
                            orderId, status).executeRequest(),
                    new ProcListHelper() {
                        @Override
                        public void onSuccess(RespListBean bean) {
                            List<Map<String, String>> list = bean.getList();

                            List<Map<String, String>> data = groupList(list);

                            listener.onOrdersSuccess(data);
                        }

                        @Override
                        public void onFail(String code, String msg) {
                            listener.onOrdersFail(code, msg);
                        }

                        @Override
                        public void onException(String exception) {
                            listener.onOrdersException(exception);
                        }
                    });
        }
    }

    /**
     * Unlike the other requests in this package, the agent id comes from the caller's id argument,
     * not from SharedPrefsUtil. It overrides only initListKeyArr for the row keys.
     */
    private class GetOrdersProc extends BaseProtocalListV2Ryfzs{
        private String id;
        private String timeStart;
        private String timeEnd;
        private String phoneNo;
        private String orderId;
        private String status;

        public GetOrdersProc(String id, String timeStart, String timeEnd, String phoneNo, String orderId, String status) {
            this.id = id;
            this.timeStart = timeStart;
            this.timeEnd = timeEnd;
            this.phoneNo = phoneNo;
            this.orderId = orderId;
            this.status = status;
        }

        @Override
        protected String setTrancode() {
            return "order/getOrderInfo";
        }

        @Override
        protected Map<String, String> getSpecalMap() {
            LinkedHashMap<String, String> map = new LinkedHashMap<>();
            map.put("AGENTID", id);
            map.put("STATUS", status);
            // Optional filters: a null or empty value leaves the field out of the request, so an
            // empty string means no filter. AGENTID and STATUS above are always put.
            if (!TextUtils.isEmpty(timeStart)) {
                map.put("ORDERDATEMIN", timeStart);
            }
            if (!TextUtils.isEmpty(timeEnd)) {
                map.put("ORDERDATEMAX", timeEnd);
            }
            if (!TextUtils.isEmpty(phoneNo)) {
                map.put("PHONENUMBER", phoneNo);
            }
            if (!TextUtils.isEmpty(orderId)) {
                map.put("ORDERNO", orderId);
            }
            return map;
        }

        @Override
        public String[] initListKeyArr() {
            return ListKeys.GET_ORDERS_RYFZS;
        }

    }

    /**
     * Inserts a header row before each run of consecutive orders whose orderCreatTime shares its
     * first eight characters, and tags every row with VIEW_TYPE. It changes the given list in
     * place and returns that same list; a null or empty list comes back untouched. Grouping
     * follows consecutive runs only, so keys A, B, A yield two headers for A.
     */
    private List<Map<String,String>> groupList(List<Map<String,String>>list ){
        if (list == null || list.size() == 0 ){
            return list;
        }
        // Starts with no group, so the first row's key never matches it and always opens the first
        // header.
        String lastGroupTime = "";
        // list.size() is reread on each pass because headers are added during the loop. With keys
        // A, A, B: at i=0 a header for A is inserted and the first order moves to 1; i=1 revisits
        // it, which now matches, so nothing is added; i=2 is the second A; at i=3, B gets a header
        // and moves to 4, which is revisited at i=4. Result: header A, A, A, header B, B.
        for (int i = 0; i < list.size(); i++) {
            Map<String, String> map = list.get(i);
            // Each row needs an orderCreatTime of at least eight characters; its first eight are
            // both the grouping key and the header's groupTime.
            String orderTime = map.get("orderCreatTime").substring(0,  8);//订单创建时间substring(0,  8)
            //订单item
            map.put(VIEW_TYPE, String.valueOf(VIEW_TYPE_ITEM));
            if (!lastGroupTime.equals(orderTime)){
                LinkedHashMap<String, String> map2 = new LinkedHashMap<>();
                map2.put(VIEW_TYPE, String.valueOf(VIEW_TYPE_GROUP));
                map2.put("groupTime", orderTime);
                // Inserting at i pushes the current order to i+1, where the next pass sees it
                // again; because lastGroupTime is updated below, that revisit matches and only
                // re-tags the row.
                list.add(i,map2);//时间分组
                lastGroupTime = orderTime;
            }

        }
        return list;
    }

}
