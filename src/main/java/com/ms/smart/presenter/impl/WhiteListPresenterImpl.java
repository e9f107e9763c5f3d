/*
 * Fetches the white list for a view, showing loading with flag false before the request and hiding
 * it with the same flag in every callback. Success hands the returned map to the view. A failure
 * is not shown to the view: its message is stored in the DataContext singleton and its error code
 * is dropped. An exception is shown to the view with flag false.
 */
package com.ms.smart.presenter.impl;

import com.ms.smart.biz.impl.WhiteListBizImpl;
import com.ms.smart.biz.inter.IWhiteListBiz;
import com.ms.smart.context.DataContext;
import com.ms.smart.presenter.inter.IWhitListPresenter;
import com.ms.smart.viewInterface.IWhiteListView;

import java.util.Map;

public class WhiteListPresenterImpl implements IWhitListPresenter, IWhiteListBiz.OnWhiteListListenner {

	private IWhiteListView feeView;
	private IWhiteListBiz feeBiz;

	public WhiteListPresenterImpl(IWhiteListView feeView) {
		this.feeView = feeView;
		this.feeBiz = new WhiteListBizImpl();
	}

	@Override
	public void getWhiteList() {
		feeView.showLoading(false);
		feeBiz.getWhiteList(this);
	}

	@Override
	public void onWhiteListSuccess(Map<String, String> info) {
		feeView.hideLoading(false);
		feeView.getWhiteData(info);
	}

	@Override
	public void onWhiteListFail(String errorCode, String message) {
		feeView.hideLoading(false);
		DataContext.getInstance().setWalletMsg(message);
	}

	@Override
	public void onWhiteListException(String errorMessage) {
		feeView.hideLoading(false);
		feeView.showException(errorMessage, false);
	}

}
