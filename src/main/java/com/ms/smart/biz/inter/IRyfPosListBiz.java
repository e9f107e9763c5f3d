/*
 * Fetches a device list and unbinds a device by its identifier string, each through its own
 * listener.
 */
package com.ms.smart.biz.inter;

import java.util.List;
import java.util.Map;

public interface IRyfPosListBiz {
    void getRyfPosList(OnPosListListenner listener);

    void unbindDevice(String device, OnUnbindDeviceListener listener);

    interface OnPosListListenner {
        void onPosListSuccess(List<Map<String, String>> list);

        /**
         * Besides a list, the list listener can also receive a single string map through this
         * callback.
         */
        void onPosMapSuccess(Map<String, String> stringStringMap);

        void onPosListFail(String code, String msg);

        void onPosListException(String msg);
    }

    interface OnUnbindDeviceListener {
        void onUnbindDeviceSuccess();

        /**
         * The unbind listener has only success and failure callbacks, and no exception callback.
         */
        void onUnbindDeviceFail(String msg);
    }
}
