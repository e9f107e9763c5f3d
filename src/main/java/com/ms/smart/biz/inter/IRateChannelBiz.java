/*
 * Groups four rate-channel calls: querying channels, updating a channel rate by code, and reading
 * and setting an app switch. Each call has its own listener type with success, failure and
 * exception callbacks, so a caller implements only the ones it uses.
 */
package com.ms.smart.biz.inter;

import java.util.Map;

public interface IRateChannelBiz {
    void queryChannel(OnRateChannelListener listener);

    /**
     * The new rate is chosen by a single code string; the update success callback returns a data
     * map together with a message.
     */
    void updateChannelRate(String code, OnUpdateRateChannelListener listener);

    void queryAppSetSwitch(OnQueryAppSetSwitchListener listener);

    /**
     * Unlike the other three methods, the listener comes first here, and the switch value is
     * passed as a string rather than a boolean.
     */
    void appSetSwitch(AppSetSwitch listener, String isSwich);

    interface OnRateChannelListener {
        void onRateChannelSuccess(Map<String, String> data);

        void onRateChannelFail(String msg);

        void onRateChannelException(String msg);

    }

    interface OnUpdateRateChannelListener {
        void onUpdateRateChannelSuccess(Map<String,String> data, String msg);

        /**
         * Update failure passes a code before the message, unlike query failure, which passes only
         * the message.
         */
        void onUpdateRateChannelFail(String code, String msg);

        /**
         * Update exception also passes a type string before the message.
         */
        void onUpdateRateChannelException(String type,String msg);
    }

    interface OnQueryAppSetSwitchListener {
        void onQueryAppSetSwitchSuccess(Map<String, String> data);

        void onQueryAppSetSwitchFail(String msg);

        void onQueryAppSetSwitchException(String msg);
    }

    interface AppSetSwitch {
        void onAppSetSwitchSuccess(Map<String, String> data);

        void onAppSetSwitchFail(String msg);

        void onAppSetSwitchException(String msg);
    }

}
