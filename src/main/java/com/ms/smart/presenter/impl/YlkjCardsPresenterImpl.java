/*
 * Loads the card list for a view. getYlkjCards shows loading and hands this presenter to the biz
 * as the listener, and each of the three callbacks hides loading with the same false flag before
 * passing on the result. Success delivers the list of card maps to setData. A failure keeps its
 * error code for showError, while an exception carries only a message and goes to showException.
 */
package com.ms.smart.presenter.impl;

import com.ms.smart.biz.impl.YlkjCardsBizImpl;
import com.ms.smart.biz.inter.IYlkjCardsBiz;
import com.ms.smart.presenter.inter.IYlkjCardsPresenter;
import com.ms.smart.viewInterface.IYlkjCardsView;

import java.util.List;
import java.util.Map;

public class YlkjCardsPresenterImpl implements IYlkjCardsPresenter, IYlkjCardsBiz.OnYlkjCardsListenner {

	private IYlkjCardsView mIYlkjCardsView;
	private IYlkjCardsBiz mYlkjCardsBiz;

	public YlkjCardsPresenterImpl(IYlkjCardsView mIYlkjCardsView) {
		this.mIYlkjCardsView = mIYlkjCardsView;
		this.mYlkjCardsBiz = new YlkjCardsBizImpl();
	}

	@Override
	public void getYlkjCards() {
		mIYlkjCardsView.showLoading(false);
		mYlkjCardsBiz.getYlkjCards(this);
	}

	@Override
	public void onYlkjCardsSuccess(List<Map<String, String>> cards) {
		this.mIYlkjCardsView.hideLoading(false);
		this.mIYlkjCardsView.setData(cards);
	}

	@Override
	public void onYlkjCardsFail(String errorCode, String errorMessage) {
		this.mIYlkjCardsView.hideLoading(false);
		this.mIYlkjCardsView.showError(errorCode, errorMessage, false);
	}

	@Override
	public void onYlkjCardsException(String errorMessage) {
		this.mIYlkjCardsView.hideLoading(false);
		this.mIYlkjCardsView.showException(errorMessage, false);
	}
}
