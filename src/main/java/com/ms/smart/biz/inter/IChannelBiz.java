/*
 * Declares paged channel fetching by an int currentPage. Channels return as a list of string maps,
 * and failure passes two strings.
 */
package com.ms.smart.biz.inter;

import java.util.List;
import java.util.Map;

public interface IChannelBiz {
    public interface OnChannelListenner{
        void onChannelSuccess(List<Map<String,String>> Channels);
        void onChannelFail(String failMsg, String message);
        void onChannelException(String msg);
    }
    public void getChannels(int currentPage, OnChannelListenner listenner);
}
