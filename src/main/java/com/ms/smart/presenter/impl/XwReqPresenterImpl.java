/*
 * Sends a merchant request and reports its outcome to the view, showing loading before the call
 * and hiding it in each callback, with the flag true in both places. Failures and exceptions both
 * end in showError with a null code, so that call alone does not tell the view which one happened.
 */
package com.ms.smart.presenter.impl;

import com.ms.smart.biz.impl.XwReqBizImpl;
import com.ms.smart.biz.inter.IXwReqBiz;
import com.ms.smart.presenter.inter.IXwReqPresenter;
import com.ms.smart.viewInterface.IXwReqView;

public class XwReqPresenterImpl implements IXwReqPresenter, IXwReqBiz.OnXwReqListener {

	private IXwReqView xwReqView;
	private XwReqBizImpl mBiz;

	public XwReqPresenterImpl(IXwReqView xwreqView) {
		this.xwReqView = xwreqView;
		this.mBiz = new XwReqBizImpl();
	}

	@Override
	public void reqMerchant() {
		this.xwReqView.showLoading(true);
		this.mBiz.reqMerchant(this);
	}

	@Override
	public void onXwReqSuccess() {
		this.xwReqView.hideLoading(true);
		this.xwReqView.reqMerchantSucceed();
	}

	@Override
	public void onXwReqFail(String errorMessage) {
		this.xwReqView.hideLoading(true);
		this.xwReqView.showError(null, errorMessage, true);
	}

	@Override
	public void onXwReqException(String errorMessage) {
		this.xwReqView.hideLoading(true);
		this.xwReqView.showError(null, errorMessage, true);
	}

}
