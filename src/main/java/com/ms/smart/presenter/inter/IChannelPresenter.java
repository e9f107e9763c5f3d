/*
 * Requests channels, with the kind chosen by an integer type code.
 */
package com.ms.smart.presenter.inter;

public interface IChannelPresenter {
    void getChannel(int type);
}
