/*
 * Creates an order through the order biz for an order view and relays the result. createOrder
 * shows loading with flag true, and each callback hides it with true before showing the info map,
 * an error with an empty code, or the exception message. Only the order biz is held, so no
 * promoter request is sent from here.
 */
package com.ms.smart.presenter.impl;

import com.ms.smart.biz.impl.YlzfBizImpl;
import com.ms.smart.biz.inter.IYlzfBiz;
import com.ms.smart.presenter.inter.IYlzfOrderPresenter;
import com.ms.smart.viewInterface.IYlzfOrderView;

import java.util.Map;

public class YlzfOrderPresenterImpl implements IYlzfOrderPresenter, IYlzfBiz.OnOrderListener {

	private IYlzfOrderView ylzfOrderView;
	private IYlzfBiz ylzfBiz;

	public YlzfOrderPresenterImpl(IYlzfOrderView ylzfOrderView) {
		this.ylzfOrderView = ylzfOrderView;
		this.ylzfBiz = new YlzfBizImpl();
	}

	@Override
	public void createOrder(String cardNo, String amount, String remark) {
		this.ylzfOrderView.showLoading(true);
		this.ylzfBiz.createOrder(cardNo, amount, remark, this);
	}

	@Override
	public void onOrderSuccess(Map<String, String> info) {
		this.ylzfOrderView.hideLoading(true);
		this.ylzfOrderView.showOrderSuccess(info);
	}

	@Override
	public void onOrderFail(String errorMessage) {
		this.ylzfOrderView.hideLoading(true);
		this.ylzfOrderView.showError("", errorMessage, true);
	}

	@Override
	public void onOrderException(String errorMessage) {
		this.ylzfOrderView.hideLoading(true);
		this.ylzfOrderView.showException(errorMessage, true);
	}

	@Override
	public void createPromoter(long mPromoterId, String name, String mobileNo, String identityCard, String cardNo, String bankName, String openAddressWithoutBank, String provinceName, String cityName) {

	}
}
