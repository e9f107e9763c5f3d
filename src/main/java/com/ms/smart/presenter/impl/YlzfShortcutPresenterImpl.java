/*
 * Creates shortcut orders and promoters, each through its own biz built in the constructor. A
 * shortcut order carries the holder's name, mobile and identity card along with the card, amount
 * and repayDay. This presenter is the listener for both requests, so their outcomes meet in the
 * same onOrder handlers. Those handlers hide loading with flag true, then show the info map, an
 * error with an empty code, or the exception message.
 */
package com.ms.smart.presenter.impl;

import com.ms.smart.biz.impl.PromoterBizImpl;
import com.ms.smart.biz.impl.YlzfShortcutBiz;
import com.ms.smart.biz.inter.IPromoterBiz;
import com.ms.smart.biz.inter.IYlzfShortcutBiz;
import com.ms.smart.presenter.inter.IYlzfShortcutPresenter;
import com.ms.smart.viewInterface.IYlzfAShortcut;

import java.util.Map;

public class YlzfShortcutPresenterImpl implements IYlzfShortcutPresenter, IYlzfShortcutBiz.OnOrderListener, com.ms.smart.biz.inter.IPromoterBiz.OnOrderListener {

	private IYlzfAShortcut mYlzfShortcutView;
	private IYlzfShortcutBiz mYlzfBiz;
	private IPromoterBiz mPromoterBiz;

	public YlzfShortcutPresenterImpl(IYlzfAShortcut ylzfShortcutView) {
		this.mYlzfShortcutView = ylzfShortcutView;
		this.mYlzfBiz = new YlzfShortcutBiz();
		this.mPromoterBiz = new PromoterBizImpl();
	}

	@Override
	public void createOrder(String cardNo, String amount, String repayDay, String name, String mobile, String identityCard) {
		// All six values go to the biz in their declared order, followed by this presenter as the
		// listener.
		this.mYlzfBiz.createOrder(cardNo, amount, repayDay, name, mobile, identityCard, this);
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

	@Override
	public void createPromoter(long mPromoterId, String name, String mobileNo, String identityCard, String cardNo, String bankName, String openAddressWithoutBank, String provinceName, String cityName) {
		this.mPromoterBiz.createPromoter(mPromoterId,name,mobileNo,identityCard,cardNo,bankName,openAddressWithoutBank,provinceName,cityName,this);
	}
}
