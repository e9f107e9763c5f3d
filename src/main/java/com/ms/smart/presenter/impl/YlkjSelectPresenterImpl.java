/*
 * Drives a screen that lists cards, creates an order and creates a promoter, each through its own
 * biz object built in the constructor. Card loading uses loading flag false, while order and
 * promoter requests use true, and the matching callbacks hide loading with the same flag. This
 * object is passed as the listener to both the order biz and the promoter biz, so results of
 * either request arrive through the same onOrder handlers. Those handlers cannot tell from their
 * arguments which request finished.
 */
package com.ms.smart.presenter.impl;

import com.ms.smart.biz.impl.PromoterBizImpl;
import com.ms.smart.biz.impl.YlkjCardsBizImpl;
import com.ms.smart.biz.impl.YlzfBizImpl;
import com.ms.smart.biz.inter.IPromoterBiz;
import com.ms.smart.biz.inter.IYlkjCardsBiz;
import com.ms.smart.biz.inter.IYlzfBiz;
import com.ms.smart.presenter.inter.IYlkjSelectPresenter;
import com.ms.smart.viewInterface.IYlkjSelectView;

import java.util.List;
import java.util.Map;

public class YlkjSelectPresenterImpl
		implements IYlkjSelectPresenter, IYlkjCardsBiz.OnYlkjCardsListenner, IYlzfBiz.OnOrderListener, com.ms.smart.biz.inter.IPromoterBiz.OnOrderListener {

	private IYlkjSelectView mYlkjSelectView;
	private IYlkjCardsBiz mYlkjCardsBiz;
	private IYlzfBiz mYlzfBiz;
	private IPromoterBiz mPromoterBiz;

	public YlkjSelectPresenterImpl(IYlkjSelectView mYlkjSelectView) {
		this.mYlkjSelectView = mYlkjSelectView;
		this.mYlkjCardsBiz = new YlkjCardsBizImpl();
		this.mYlzfBiz = new YlzfBizImpl();
		this.mPromoterBiz = new PromoterBizImpl();
	}

	@Override
	public void getYlkjCards() {
		mYlkjSelectView.showLoading(false);
		mYlkjCardsBiz.getYlkjCards(this);
	}

	@Override
	public void onYlkjCardsSuccess(List<Map<String, String>> cards) {
		this.mYlkjSelectView.hideLoading(false);
		this.mYlkjSelectView.setData(cards);

	}

	@Override
	public void onYlkjCardsFail(String errorCode, String errorMessage) {
		this.mYlkjSelectView.hideLoading(false);
		this.mYlkjSelectView.showError(errorCode, errorMessage, false);

	}

	@Override
	public void onYlkjCardsException(String errorMessage) {
		this.mYlkjSelectView.hideLoading(false);
		this.mYlkjSelectView.showException(errorMessage, false);

	}

	/**
	 * repayDay fills the third argument of the order biz call, and amount stays a string; nothing
	 * is parsed or checked here.
	 */
	@Override
	public void createOrder(String cardNo, String amount, String repayDay) {
		this.mYlkjSelectView.showLoading(true);
		this.mYlzfBiz.createOrder(cardNo, amount, repayDay, this);

	}

	@Override
	public void onOrderSuccess(Map<String, String> info) {
		this.mYlkjSelectView.hideLoading(true);
		this.mYlkjSelectView.showOrderSuccess(info);

	}

	@Override
	public void onOrderFail(String errorMessage) {
		this.mYlkjSelectView.hideLoading(true);
		// The order listener reports no error code, so an empty string fills the code argument.
		this.mYlkjSelectView.showError("", errorMessage, true);

	}

	@Override
	public void onOrderException(String errorMessage) {
		this.mYlkjSelectView.hideLoading(true);
		this.mYlkjSelectView.showException(errorMessage, true);

	}

	/**
	 * All nine fields are forwarded in order, with this presenter appended as the listener; no
	 * field is checked here. Its result comes back through the onOrder handlers above.
	 */
	@Override
	public void createPromoter(long mPromoterId, String name, String mobileNo, String identityCard, String cardNo, String bankName, String openAddressWithoutBank, String provinceName, String cityName) {
		mYlkjSelectView.showLoading(true);
		this.mPromoterBiz.createPromoter(mPromoterId,name,mobileNo,identityCard,cardNo,bankName,openAddressWithoutBank,provinceName,cityName,this);
	}
}
