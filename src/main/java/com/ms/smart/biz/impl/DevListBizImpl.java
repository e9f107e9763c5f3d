/*
 * Fetches the list of device types on a background thread and hands the outcome to a listener
 * inside a Runnable posted through UIUtils.postTaskSafely. The request sends transaction "300143"
 * together with the string resource dev_list_name. The response list is read with the
 * ListKeys.GET_DEV_TYPES keys.
 */
package com.ms.smart.biz.impl;

import com.ms.smart.R;
import com.ms.smart.base.BaseProtocalListV2;
import com.ms.smart.bean.RespListBean;
import com.ms.smart.biz.inter.IDeviceListBiz;
import com.ms.smart.config.ListKeys;
import com.ms.smart.util.ThreadHelper;
import com.ms.smart.util.UIUtils;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 获取设备类型列表
 */
public class DevListBizImpl implements IDeviceListBiz{

    @Override
    public void getDevList(OnDevListListenner listenner) {   //获取设备列表
        ThreadHelper.getCashedUtil().execute(new DevListTask(listenner));
    }

    private class DevListTask implements Runnable{

        private OnDevListListenner listenner;

        public DevListTask(OnDevListListenner listenner) {
            this.listenner = listenner;
        }

        @Override
        public void run() {
            // Blocks the worker thread until the response is parsed; the bean is final so the
            // posted Runnable can capture it.
            final RespListBean bean = new DevListProc().executeRequest();

            UIUtils.postTaskSafely(new Runnable() {
                @Override
                public void run() {
                    // Exception text takes priority. "00".equals(respCode) also accepts a null
                    // code, which falls into the fail branch, and that branch passes only respMsg
                    // to the listener.
                    String excpInfo = bean.getExcpInfo();
                    if (excpInfo ==null){
                        String respCode  = bean.getRespCode();
                        if ("00".equals(respCode)) {
                            listenner.onDevListSuccess(bean.getList());
                        }else {
                            String respMsg = bean.getRespMsg();
                            listenner.onDevListFail(respMsg);
                        }
                    }else{
                        listenner.onDevListException(excpInfo);
                    }

                }
            });
        }

    }

    private class DevListProc extends BaseProtocalListV2 {

        @Override
        protected Map<String, String> getSpecalMap() {
            Map<String, String> datamap = new LinkedHashMap<>();
            // Unlike the other requests here, no phone number is sent; the map holds only the code
            // and the name from resources.
            datamap.put("TRANCODE", mTranCode);
            datamap.put("name", UIUtils.getString(R.string.dev_list_name));  //应用名称
            return datamap;
        }

        @Override
        public String[] initListKeyArr() {
            return ListKeys.GET_DEV_TYPES;
        }

        @Override
        protected String setTrancode() {
            return "300143";
        }

    }
}
