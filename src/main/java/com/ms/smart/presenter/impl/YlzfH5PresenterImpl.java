/*
 * Creates orders through the H5 order biz and promoters through the promoter biz for a shortcut
 * view, showing loading with flag true before each request. This object is the listener for both,
 * so success, failure and exception from either request are handled by the same three onOrder
 * methods. Each of those hides loading with true, then shows the info map, an error with an empty
 * code, or the exception message.
 */
package com.ms.smart.presenter.impl;

import com.ms.smart.biz.impl.PromoterBizImpl;
import com.ms.smart.biz.impl.YlzfH5BizImpl;
import com.ms.smart.biz.inter.IPromoterBiz;
import com.ms.smart.biz.inter.IYlzfH5Biz;
import com.ms.smart.presenter.inter.IYlzfOrderPresenter;
import com.ms.smart.viewInterface.IYlzfAShortcut;

import java.util.Map;

public class YlzfH5PresenterImpl implements IYlzfOrderPresenter, IYlzfH5Biz.OnOrderListener, com.ms.smart.biz.inter.IPromoterBiz.OnOrderListener {

	private IYlzfAShortcut mYlzfShortcutView;
	private IYlzfH5Biz mYlzfBiz;
	private IPromoterBiz mPromoterBiz;

	public YlzfH5PresenterImpl(IYlzfAShortcut ylzfH5View) {
		this.mYlzfShortcutView = ylzfH5View;
		this.mYlzfBiz = new YlzfH5BizImpl();
		this.mPromoterBiz = new PromoterBizImpl();
	}

	@Override
	public void createOrder(String cardNo, String amount, String repayDay) {
		this.mYlzfShortcutView.showLoading(true);
		this.mYlzfBiz.createOrder(cardNo, amount, repayDay, this);
	}

	@Override
	public void onOrderSuccess(Map<String, String> info) {
		this.mYlzfShortcutView.hideLoading(true);
		this.mYlzfShortcutView.showOrderSuccess(info);
	}

	@Override
	public void onOrderFail(String errorMessage) {
		this.mYlzfShortcutView.hideLoading(true);
		this.mYlzfShortcutView.showError("", errorMessage, true);

	}

	@Override
	public void onOrderException(String errorMessage) {
		this.mYlzfShortcutView.hideLoading(true);
		this.mYlzfShortcutView.showException(errorMessage, true);

	}

	/**
	 * Loading is shown before this call as well, so the shared onOrder handlers, which hide it,
	 * balance it for promoter requests too.
	 */
	@Override
	public void createPromoter(long mPromoterId, String name, String mobileNo, String identityCard, String cardNo, String bankName, String openAddressWithoutBank, String provinceName, String cityName) {
		mYlzfShortcutView.showLoading(true);
		this.mPromoterBiz.createPromoter(mPromoterId,name,mobileNo,identityCard,cardNo,bankName,openAddressWithoutBank,provinceName,cityName,this);
	}
}
