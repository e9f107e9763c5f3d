/*
 * Runs a basic check on company, name, mobile, code and area values. basicCheck shows a loading
 * state and passes the values, with this presenter as listener, to AddDlsBiz. Every callback hides
 * the loading state with the same true flag; success then calls basicCheckSuccess.
 */
package com.ms.smart.presenter.impl;

import com.ms.smart.biz.impl.AddDlsBiz;
import com.ms.smart.biz.inter.IAddDlsBiz;
import com.ms.smart.presenter.inter.IAddDlsPresenter;
import com.ms.smart.ryfzs.viewinterface.IAddDlsView;

public class AddDlsPresenterImpl implements IAddDlsPresenter, IAddDlsBiz.OnIAddDlsListenner{

    private IAddDlsView addDlsView;
    private IAddDlsBiz mAddDlsBiz;

    public AddDlsPresenterImpl(IAddDlsView addDlsView) {
        this.addDlsView = addDlsView;
        mAddDlsBiz = new AddDlsBiz();
    }

    @Override
    public void basicCheck(String company,String cname,String mobile,String dlscode,String area) {
        addDlsView.showLoading(true);
        mAddDlsBiz.basicCheck(company,cname,mobile,dlscode,area,this);
    }

    @Override
    public void onIAddDlsSuccess() {
        addDlsView.hideLoading(true);
        addDlsView.basicCheckSuccess();
    }

    @Override
    public void onIAddDlsFail(String respDesc) {
        addDlsView.hideLoading(true);
        addDlsView.basicCheckFail(respDesc);
    }

    /**
     * An exception reaches the view the same way as a failure, through basicCheckFail with the
     * description.
     */
    @Override
    public void onIAddDlsException(String respDesc) {
        addDlsView.hideLoading(true);
        addDlsView.basicCheckFail(respDesc);
    }

}
