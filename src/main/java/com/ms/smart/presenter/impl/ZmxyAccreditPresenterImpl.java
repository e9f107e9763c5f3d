/*
 * Runs three steps against one accredit biz for a view: an authorization started from an Activity,
 * an encrypt call and a point query. Each step has its own listener interface, which this
 * presenter implements. Encrypt uses loading flag false and the point query uses true, and their
 * callbacks hide loading with the same flag. Authorization failure and cancellation hide loading
 * with true, while its success only notifies the view. Failures show an error with an empty code,
 * and cancellation shows a fixed tip text instead.
 */
package com.ms.smart.presenter.impl;

import android.app.Activity;

import com.ms.smart.biz.impl.ZmxyAccreditBizImpl;
import com.ms.smart.biz.inter.IZmxyAccreditBiz;
import com.ms.smart.presenter.inter.IZmxyAccreditPresenter;
import com.ms.smart.viewInterface.IZmxyAccreditView;

public class ZmxyAccreditPresenterImpl
		implements IZmxyAccreditPresenter, IZmxyAccreditBiz.OnAccreditListener, IZmxyAccreditBiz.OnEncryptListener, IZmxyAccreditBiz.OnGetPointListener {

	private IZmxyAccreditView zmxyAccreditView;
	private IZmxyAccreditBiz zmxyAccreditBiz;

	public ZmxyAccreditPresenterImpl(IZmxyAccreditView view) {
		this.zmxyAccreditView = view;
		this.zmxyAccreditBiz = new ZmxyAccreditBizImpl();
	}

	@Override
	public void doCreditRequest(Activity activity) {
		// The Activity is handed to the biz together with this presenter as the authorization
		// listener.
		this.zmxyAccreditBiz.accredit(activity, this);
	}

	@Override
	public void encrept() {
		this.zmxyAccreditView.showLoading(false);
		this.zmxyAccreditBiz.encrypt(this);
	}

	@Override
	public void getZmxyPoint() {
		this.zmxyAccreditView.showLoading(true);
		this.zmxyAccreditBiz.getZmxyPoint(this);
	}

	@Override
	public void onAccreditSuccess() {
		this.zmxyAccreditView.accrditSuccess();
	}

	@Override
	public void onAccreditFail(String message) {
		this.zmxyAccreditView.hideLoading(true);
		this.zmxyAccreditView.showError("", message, true);
	}

	@Override
	public void onAccreditCancel() {
		this.zmxyAccreditView.hideLoading(true);
		this.zmxyAccreditView.showTip("授权失败");
	}

	@Override
	public void onEncryptSuccess() {
		this.zmxyAccreditView.hideLoading(false);

	}

	@Override
	public void onEncryptFail(String message) {
		this.zmxyAccreditView.hideLoading(false);
		this.zmxyAccreditView.showError("", message, false);

	}

	@Override
	public void onGetPointSunccess() {
		this.zmxyAccreditView.hideLoading(true);
		this.zmxyAccreditView.getZmxyPointSuccess();
	}

	@Override
	public void onGetPointFail(String message) {
		this.zmxyAccreditView.hideLoading(true);
		this.zmxyAccreditView.showError("", message, true);
	}

}
