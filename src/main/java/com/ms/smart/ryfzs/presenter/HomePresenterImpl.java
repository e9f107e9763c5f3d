/*
 * Runs a home screen with three request paths, each through a biz object created in the
 * constructor. getBalance and refreshBalance both go to GetHomeBizImpl, and checkUrl goes to
 * UrlCheckBizImpl, with this presenter as listener every time. getBalance shows loading with
 * false, and its success, failure and exception callbacks all hide with false. checkUrl uses true
 * on both sides. refreshBalance shows nothing, and its callbacks end with refreshComplete. Account
 * results from a load and from a refresh both go to setData.
 */
package com.ms.smart.ryfzs.presenter;

import com.ms.smart.ryfzs.biz.GetHomeBizImpl;
import com.ms.smart.ryfzs.biz.UrlCheckBizImpl;
import com.ms.smart.ryfzs.viewinterface.IGetHomeBiz;
import com.ms.smart.ryfzs.viewinterface.IHomePresenter;
import com.ms.smart.ryfzs.viewinterface.IHomeView;
import com.ms.smart.ryfzs.viewinterface.IUrlCheckBiz;
import com.ms.smart.util.ToastUtils;
import com.ms.smart.util.UIUtils;

import java.util.Map;

public class HomePresenterImpl implements IHomePresenter,
		IGetHomeBiz.OnGetAccountListenner,IGetHomeBiz.OnRefreshAccountListenner,IUrlCheckBiz.UrlCheckListener {
	
	private IHomeView mHomeView;
	private IGetHomeBiz getAccountBiz;
	private IUrlCheckBiz mIUrlCheckBiz;
	
	public HomePresenterImpl(IHomeView mHomeView){
		this.mHomeView = mHomeView;
		getAccountBiz = new GetHomeBizImpl();
		mIUrlCheckBiz = new UrlCheckBizImpl();
	}

	@Override
	public void getBalance() {
		mHomeView.showLoading(false);
		getAccountBiz.getAccount(this);
	}

	@Override
	public void refreshBalance() {
		getAccountBiz.refreshAccount(this);
	}
	
	@Override
	public void checkUrl(String url) {
		mHomeView.showLoading(true);
		mIUrlCheckBiz.checkUrl(url, this);
	}

	@Override
	public void onGetAccountSuccess(Map<String, String> map) {
		mHomeView.hideLoading(false);
		mHomeView.setData(map);
	}

	@Override
	public void onGetAccountFail(String msg) {
		mHomeView.hideLoading(false);
		// No code comes with this failure, so the code argument is left blank. This path passes
		// true as the last flag, while the exception path below passes false.
		mHomeView.showError("", msg, true);
	}

	@Override
	public void onGetAccountException(String msg) {
		mHomeView.hideLoading(false);
		mHomeView.showException(msg, false);
	}

	@Override
	public void onRefreshAccountSuccess(Map<String, String> map) {
		mHomeView.refreshComplete();
		mHomeView.setData(map);
	}

	@Override
	public void onRefreshAccountFail(String msg) {
		mHomeView.refreshComplete();
		ToastUtils.showShortToast(UIUtils.getContext(), msg);
	}

	@Override
	public void onChckSuccess(String url, String result) {
		mHomeView.hideLoading(true);
		mHomeView.getUrlSuccess(url, result);
	}

	@Override
	public void onChckFail(String msg) {
		mHomeView.hideLoading(true);
		mHomeView.showError("", msg, true);
	}

	@Override
	public void onCheckException(String msg) {
		mHomeView.hideLoading(true);
		mHomeView.showException(msg, true);
	}

}
