/*
 * Loads the helper home data once per getHelperHome call. The request goes to a
 * GetHelperHomeBizImpl made in the constructor, with this presenter as listener. Each of the three
 * callbacks closes the loading state opened by the request, then hands the map to setHelperHome or
 * reports the message.
 */
package com.ms.smart.ryfzs.presenter;

import com.ms.smart.ryfzs.biz.GetHelperHomeBizImpl;
import com.ms.smart.ryfzs.viewinterface.IGetHelperHomeBiz;
import com.ms.smart.ryfzs.viewinterface.IHelperHomePresenter;
import com.ms.smart.ryfzs.viewinterface.IHelperHomeView;

import java.util.Map;

public class IHelperHomePresenterImpl implements IHelperHomePresenter,IGetHelperHomeBiz.OnGetHelperHomeListenner {
	
	private IHelperHomeView mHomeView;
	private IGetHelperHomeBiz getAccountBiz;
	
	public IHelperHomePresenterImpl(IHelperHomeView mHomeView){
		this.mHomeView = mHomeView;
		getAccountBiz = new GetHelperHomeBizImpl();
	}

	@Override
	public void getHelperHome() {
		mHomeView.showLoading(false);
		getAccountBiz.getHelperHome(this);
	}

	@Override
	public void onGetHelperHomeSuccess(Map<String, String> map) {
		mHomeView.hideLoading(false);
		mHomeView.setHelperHome(map);
	}

	@Override
	public void onGetHelperHomeFail(String msg) {
		mHomeView.hideLoading(false);
		mHomeView.showError("", msg, false);
	}

	@Override
	public void onGetHelperHomeException(String msg) {
		mHomeView.hideLoading(false);
		mHomeView.showException(msg, false);
	}

	
}
