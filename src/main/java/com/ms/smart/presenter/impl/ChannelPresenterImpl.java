/*
 * Loads the channel list of a given type. getChannel raises the loading indicator and registers
 * this presenter as listener, and each callback lowers the indicator before updating the view. A
 * failure is shown as an empty state rather than an error, while an exception still goes to
 * showException.
 */
package com.ms.smart.presenter.impl;

import com.ms.smart.biz.impl.ChannelBizImpl;
import com.ms.smart.biz.inter.IChannelBiz;
import com.ms.smart.presenter.inter.IChannelPresenter;
import com.ms.smart.viewInterface.IChannelView;

import java.util.List;
import java.util.Map;

public class ChannelPresenterImpl implements IChannelPresenter,IChannelBiz.OnChannelListenner{

    private IChannelView mChannelView;

    private IChannelBiz mChannelBiz;

    public ChannelPresenterImpl(IChannelView v){
        this.mChannelView = v;
        mChannelBiz = new ChannelBizImpl();
    }

    @Override
    public void getChannel(int type) {
        mChannelView.showLoading(false);
        mChannelBiz.getChannels(type,this);
    }

    @Override
    public void onChannelSuccess(List<Map<String, String>> channel) {
        mChannelView.hideLoading(false);
        mChannelView.setData(channel);
    }

    @Override
    public void onChannelFail(String code, String msg) {
        mChannelView.hideLoading(false);
        mChannelView.showEmpty();
    }

    @Override
    public void onChannelException(String errorMsg) {
        mChannelView.hideLoading(false);
        mChannelView.showException(errorMsg,false);
    }
}
