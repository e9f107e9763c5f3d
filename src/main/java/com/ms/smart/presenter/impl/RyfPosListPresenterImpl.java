/*
 * Fetches the user's POS terminal list and unbinds a terminal through RyfPosListBizImpl, and
 * passes each result to an IReqDevView. The presenter registers itself as the list listener, so
 * getUserTerms starts the request and the onPos* callbacks end the loading state before they
 * forward data or errors. The isFind flag is set in the constructor and picks the boolean that the
 * list request passes to showLoading and hideLoading, so each show call and its hide call get the
 * same value. Unbinding uses its own anonymous listener and passes true to showLoading,
 * hideLoading and showException.
 */
package com.ms.smart.presenter.impl;

import com.ms.smart.biz.impl.RyfPosListBizImpl;
import com.ms.smart.biz.inter.IRyfPosListBiz;
import com.ms.smart.presenter.inter.IRyfPosListPresenter;
import com.ms.smart.viewInterface.IReqDevView;

import java.util.List;
import java.util.Map;

public class RyfPosListPresenterImpl implements IRyfPosListPresenter, IRyfPosListBiz.OnPosListListenner {
    private IReqDevView mChannelView;
    private IRyfPosListBiz mPosListBiz;
    /**
     * Set once in the constructor; it is read only by the list request and its three list
     * callbacks, not by unbindDevice or onPosMapSuccess.
     */
    private boolean isFind;

    public RyfPosListPresenterImpl(IReqDevView channel, boolean isfind) {
        isFind = isfind;
        mChannelView = channel;
        mPosListBiz = new RyfPosListBizImpl();
    }

    @Override
    public void getUserTerms() {
        // The branch amounts to showLoading(isFind); the list success, fail and exception
        // callbacks repeat the same branch so that the hide matches this show.
        if (isFind){
            mChannelView.showLoading(true);
        }else {
            mChannelView.showLoading(false);
        }
        // Passing this routes the outcome to onPosListSuccess, onPosMapSuccess, onPosListFail or
        // onPosListException below.
        mPosListBiz.getRyfPosList(this);
    }

    @Override
    public void unbindDevice(String termId) {
        mChannelView.showLoading(true);
        mPosListBiz.unbindDevice(termId, new IRyfPosListBiz.OnUnbindDeviceListener() {
            @Override
            public void onUnbindDeviceSuccess() {
                mChannelView.hideLoading(true);
                mChannelView.onUnbindDeviceSucceed();
            }

            @Override
            public void onUnbindDeviceFail(String msg) {
                mChannelView.hideLoading(true);
                mChannelView.showException(msg, true);
            }
        });
    }

    @Override
    public void onPosListSuccess(List<Map<String, String>> list) {
        if (isFind){
            mChannelView.hideLoading(true);
        }else {
            mChannelView.hideLoading(false);
        }
        mChannelView.getDevListSucceed(list);
    }

    @Override
    public void onPosMapSuccess(Map<String, String> map) {
        // This callback leaves the loading state alone; only the list success, fail and exception
        // callbacks hide it.
        mChannelView.getDevMapSucceed(map);
    }

    @Override
    public void onPosListFail(String code, String msg) {
        if (isFind){
            mChannelView.hideLoading(true);
        }else {
            mChannelView.hideLoading(false);
        }
        // A failure carries a code and is shown with true, whereas onPosListException below passes
        // false to showException.
        mChannelView.showError(code, msg, true);
    }

    @Override
    public void onPosListException(String msg) {
        if (isFind){
            mChannelView.hideLoading(true);
        }else {
            mChannelView.hideLoading(false);
        }
        mChannelView.showException(msg, false);
    }
}
