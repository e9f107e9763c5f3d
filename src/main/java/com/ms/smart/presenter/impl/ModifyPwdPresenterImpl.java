/*
 * Changes the login password after checking the three inputs. modifyPwd asks the business object
 * to check them first, with this presenter as the check listener, and sends the change request
 * only when the check returns true. The result callbacks return early once onDestroy has cleared
 * the view.
 */
package com.ms.smart.presenter.impl;

import com.ms.smart.biz.impl.ModifyPwdBizImpl;
import com.ms.smart.biz.inter.IModifyPwdBiz;
import com.ms.smart.presenter.inter.IModifyPwdPresenter;
import com.ms.smart.util.ToastUtils;
import com.ms.smart.util.UIUtils;
import com.ms.smart.viewInterface.IModifyPwdView;

public class ModifyPwdPresenterImpl implements IModifyPwdPresenter
        ,IModifyPwdBiz.onCheckInfoListener,IModifyPwdBiz.onModifyListener {
    private IModifyPwdView modifyPwdView;
    private IModifyPwdBiz modifyPwdBiz;

    public ModifyPwdPresenterImpl(IModifyPwdView modifyPwdView) {
        this.modifyPwdView = modifyPwdView;
        modifyPwdBiz = new ModifyPwdBizImpl();
    }

    @Override
    public void modifyPwd(String oldPwd, String newPwd, String confirmPwd) {
        boolean tip = modifyPwdBiz.checkInput(oldPwd,newPwd,confirmPwd,this);
        // When the check returns false, no loading is shown, so nothing needs to be hidden.
        if (!tip) return;
        modifyPwdView.showLoading(true);
        // confirmPwd is not sent. It is only used by checkInput.
        modifyPwdBiz.modifyPwd(oldPwd,newPwd,this);
    }

    @Override
    public void onDestroy() {
        // The callbacks below dereference modifyPwdView, so they return early once it is null.
        this.modifyPwdView = null;
    }

    @Override
    public void onFormatError(String msg) {
        // The toast uses the application context, so this callback works without modifyPwdView,
        // even after onDestroy.
        ToastUtils.showShortToast(UIUtils.getContext(),msg);
    }

    @Override
    public void onSuccess() {
        if (modifyPwdView == null) return;
        modifyPwdView.hideLoading(true);
        modifyPwdView.showSuccess();
    }

    @Override
    public void onError(String msg) {
        if (modifyPwdView == null) return;
        modifyPwdView.hideLoading(true);
        modifyPwdView.showError("",msg,true);
    }

    @Override
    public void onException(String msg) {
        if (modifyPwdView == null) return;
        modifyPwdView.hideLoading(true);
        modifyPwdView.showException(msg,true);
    }
}
