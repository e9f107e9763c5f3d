/*
 * Loads area lists by area type and parent area code. getArea shows a loading state and passes
 * both values, with this presenter as listener, to AreaReqBizImpl. Each callback hides the loading
 * state before giving the map list to the view or showing the error.
 */
package com.ms.smart.presenter.impl;

import com.ms.smart.biz.impl.AreaReqBizImpl;
import com.ms.smart.biz.inter.IAreaReqBiz;
import com.ms.smart.presenter.inter.IAreaReqPresenter;
import com.ms.smart.viewInterface.IAreaReqView;

import java.util.List;
import java.util.Map;

public class AreaReqPresenterImpl implements IAreaReqPresenter,IAreaReqBiz.OnAreaReqListener {

    private IAreaReqView areaReqView;
    private AreaReqBizImpl mBiz;

    public AreaReqPresenterImpl(IAreaReqView areaReqView) {
        this.areaReqView = areaReqView;
        mBiz = new AreaReqBizImpl();
    }

    @Override
    public void getArea(String areaType, String parentAreaCode) {
        areaReqView.showLoading(true);
        mBiz.getAreaReq(areaType, parentAreaCode, this);
    }

    @Override
    public void onAreaReqSuccess(List<Map<String, String>> mapList) {
        areaReqView.hideLoading(true);
        areaReqView.getAreaReqSucceed(mapList);
    }

    @Override
    public void onAreaReqFail(String respDesc) {
        areaReqView.hideLoading(true);
        // A null title is passed here, where the other presenters in this document pass an empty
        // string. Failure and exception are displayed identically.
        areaReqView.showError(null,respDesc,true);
    }

    @Override
    public void onAreaReqException(String respDesc) {
        areaReqView.hideLoading(true);
        areaReqView.showError(null,respDesc,true);
    }
}
