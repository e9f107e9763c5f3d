/*
 * getTeamLevel shows a loading state and passes this presenter to the biz object as the listener.
 * Both callbacks hide the loading state again, then either hand the RespListBean to the view or
 * show the error description.
 */
package com.ms.smart.presenter.impl;

import com.ms.smart.bean.RespListBean;
import com.ms.smart.biz.impl.AgtLeListBizImpl;
import com.ms.smart.biz.inter.IAgtLeListBiz;
import com.ms.smart.presenter.inter.IAgtLeListPresenter;
import com.ms.smart.viewInterface.IAgtLeListView;

/**
 * 获取代理商团队等级列表
 */
public class AgtLeListPresenterImpl implements IAgtLeListPresenter,IAgtLeListBiz.onAgtLeListListener{

    private IAgtLeListView agtLeListView;
    /**
     * Declared as the concrete AgtLeListBizImpl type and final, so it is fixed once the
     * constructor has run.
     */
    private final AgtLeListBizImpl mAgtLeListBiz;

    public AgtLeListPresenterImpl(IAgtLeListView agtLeListView) {
        this.agtLeListView = agtLeListView;
        mAgtLeListBiz = new AgtLeListBizImpl();
    }

    @Override
    public void getTeamLevel() {
        agtLeListView.showLoading(false);
        mAgtLeListBiz.getTeamLevel(this);
    }

    @Override
    public void onAgtLeListSuccess(RespListBean respBean) {
        agtLeListView.hideLoading(false);
        agtLeListView.getTeamLevelSucceed(respBean);
    }

    @Override
    public void onAgtLeListFail(String respDesc) {
        agtLeListView.hideLoading(false);
        agtLeListView.showError("", respDesc, true);
    }

}
