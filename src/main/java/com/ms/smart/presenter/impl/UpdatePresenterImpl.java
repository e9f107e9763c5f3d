/*
 * Sends a rate update through an UpdateRateBiz and reports the outcome to an
 * IRateInfoView.IRateView. This presenter is registered as the listener for success, failure and
 * exception.
 */
package com.ms.smart.presenter.impl;

import com.ms.smart.biz.impl.UpdateRateBiz;
import com.ms.smart.biz.inter.IUpdateRateBiz;
import com.ms.smart.presenter.inter.IUpdateRatePresenter;
import com.ms.smart.viewInterface.IRateInfoView;

public class UpdatePresenterImpl implements IUpdateRatePresenter,IUpdateRateBiz.OnUpdateRateListenner{
	IRateInfoView.IRateView rateView;
   UpdateRateBiz mUpdateRateBiz;
	public UpdatePresenterImpl(IRateInfoView.IRateView rateView)
	{
		this.rateView=rateView;
		mUpdateRateBiz=new UpdateRateBiz();
	}

	@Override
	public void updateRate(String items) {
		rateView.showLoading(true);
		// items is forwarded unchanged. Every callback hides loading with true, matching the line
		// above.
		mUpdateRateBiz.updateRate(items,this);
	}

	@Override
	public void onUpdateRateSuccess() {
		rateView.hideLoading(true);
		rateView.updateSuccess();
	}


	@Override
	public void onUpdateRateFail(String code,String message) {
		rateView.hideLoading(true);
		// The code argument is dropped and the view only gets the message, so a failure and an
		// exception look the same to it.
		rateView.updateFail(message);
	}

	@Override
	public void onUpdateRateException(String message) {
		rateView.hideLoading(true);
		rateView.updateFail(message);
	}

}
