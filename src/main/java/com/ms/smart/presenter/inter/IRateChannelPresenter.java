/*
 * Channel update and query, plus reading and setting an app switch string.
 */
package com.ms.smart.presenter.inter;

public interface IRateChannelPresenter {
    void updateChannel(String upChannel);
    void queryChanne();

    void queryAppSetSwitch();

    void appSetSwitch(String aswitch);
}
