/*
 * Requests records for a user id through ScobusBizImpl and hands the resulting list of maps to an
 * IScobusView. The presenter is its own callback, so getScobusInfo shows loading with true and
 * each of the three callbacks hides it with the same flag before it reports a result.
 */
package com.ms.smart.presenter.impl;

import com.ms.smart.biz.impl.ScobusBizImpl;
import com.ms.smart.biz.inter.IScobusBiz;
import com.ms.smart.presenter.inter.IScobusPresenter;
import com.ms.smart.viewInterface.IScobusView;

import java.util.List;
import java.util.Map;

public class ScobusPresenterImpl implements IScobusPresenter,IScobusBiz.OnScobusListenner {

    private IScobusView scobusView;
    private ScobusBizImpl scobusbiz;

    public ScobusPresenterImpl(IScobusView scobusView){
        this.scobusView = scobusView;
        scobusbiz = new ScobusBizImpl();
    }

    @Override
    public void getScobusInfo(String userId) {
        scobusView.showLoading(true);
        // Passing this sends the outcome to onGetScobusSuccess, onGetScobusFail or
        // onGetScobusException.
        scobusbiz.getScobusInfo(userId,this);
    }

    @Override
    public void onGetScobusSuccess(List<Map<String, String>> scobusList) {
        scobusView.hideLoading(true);
        scobusView.getScobusSuccess(scobusList);
    }

    @Override
    public void onGetScobusFail(String msg) {
        scobusView.hideLoading(true);
        scobusView.getScobusFail(msg);
    }

    @Override
    public void onGetScobusException(String msg) {
        scobusView.hideLoading(true);
        // The exception path also calls getScobusFail, so the view gets the same call for a
        // failure and for an exception.
        scobusView.getScobusFail(msg);
    }
}
