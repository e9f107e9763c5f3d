/*
 * Sends feedback text through a TrainBizImpl and reports the outcome to an ITrainView.
 * upFeedbackContent shows a loading indicator and registers this presenter as the listener. Each
 * of the three callbacks hides the indicator before passing on the result map or the error.
 */
package com.ms.smart.presenter.impl;

import com.ms.smart.biz.impl.TrainBizImpl;
import com.ms.smart.biz.inter.ITrainBiz;
import com.ms.smart.presenter.inter.ITrainPresenter;
import com.ms.smart.viewInterface.ITrainView;

import java.util.Map;

public class TrainPresenterImpl implements ITrainPresenter,
		ITrainBiz.OnTrainListener {
	ITrainView trainView;
	private final TrainBizImpl mTrainBiz;

	public TrainPresenterImpl(ITrainView trainView) {
		this.trainView = trainView;
		mTrainBiz = new TrainBizImpl();
	}

	@Override
	public void upFeedbackContent(String content) {
		trainView.showLoading(true);
		mTrainBiz.upFeedbackContent(content, this);
	}

	@Override
	public void onTrainSuccess(Map<String,String> body) {
		trainView.hideLoading(true);
		trainView.feedbacSucceed(body);

	}

	@Override
	public void onTrainFail(String code, String message) {
		trainView.hideLoading(true);
		trainView.showError(code, message, true);
	}

	@Override
	public void onTrainException(String message) {
		trainView.hideLoading(true);
		// Exceptions carry no code, so an empty string is passed as the code.
		trainView.showError("", message, true);
	}

}
