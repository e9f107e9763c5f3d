/*
 * Loads the branch list for a search screen, following the same flow as bank search. getBranchList
 * shows loading and registers this presenter as the biz listener. The success, failure and
 * exception callbacks each hide loading before handing the list, the error text or the message to
 * the view.
 */
package com.ms.smart.presenter.impl;

import com.ms.smart.biz.impl.BranchSearchBizImpl;
import com.ms.smart.biz.inter.IBranchSearchBiz;
import com.ms.smart.presenter.inter.IBranchSearchPresenter;
import com.ms.smart.viewInterface.IBranchSearchView;

import java.util.List;
import java.util.Map;

public class BranchSearchPresenterImpl implements IBranchSearchPresenter,IBranchSearchBiz.OnBranchListenner{

    private IBranchSearchView branchSearchView;
    private IBranchSearchBiz branchSearchBiz;

    public BranchSearchPresenterImpl(IBranchSearchView view) {
        this.branchSearchView = view;
        branchSearchBiz = new BranchSearchBizImpl();
    }


    @Override
    public void getBranchList() {
        branchSearchView.showLoading(false);
        branchSearchBiz.getBranchList(this);
    }

    @Override
    public void onBranchSuccess(List<Map<String, String>> datas) {

        branchSearchView.hideLoading(false);
        branchSearchView.getDatasSuccess(datas);
    }

    @Override
    public void onBranchFail(String error) {

        branchSearchView.hideLoading(false);
        // This callback supplies no error code, so an empty string fills the code slot of
        // showError.
        branchSearchView.showError("",error,false);
    }

    @Override
    public void onBranchException(String error) {

        branchSearchView.hideLoading(false);
        branchSearchView.showException(error,false);
    }
}
