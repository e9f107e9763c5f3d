/*
 * Drives a deposits search screen through the IDaySearchView interface. getDeposits and
 * loadMoreDeposits pass six filter strings unchanged to a HistoricalSearchBizImpl built in the
 * constructor, with this presenter as listener for both kinds of request. A first search shows
 * loading, and every outcome hides it before filling the view from the RespListBean or reporting
 * the code and message. A further page skips the loading state and finishes with loadMoreComplete,
 * then appends the list on success or toasts the message otherwise.
 */
package com.ms.smart.ryfzs.presenter;

import com.ms.smart.bean.RespListBean;
import com.ms.smart.ryfzs.biz.HistoricalSearchBizImpl;
import com.ms.smart.ryfzs.viewinterface.IDaySearchView;
import com.ms.smart.ryfzs.viewinterface.IHistoricalBiz;
import com.ms.smart.ryfzs.viewinterface.IHistoricalPresenter;
import com.ms.smart.util.ToastUtils;
import com.ms.smart.util.UIUtils;

import java.util.List;
import java.util.Map;

public class HistoricalSearchPersenterImpl implements IHistoricalPresenter,
		IHistoricalBiz.OnGetDepositsListener, IHistoricalBiz.OnMoreDepositsListener{
	
	private IDaySearchView mDaySearchView;
	private IHistoricalBiz mDaySearchBiz;
	
	public HistoricalSearchPersenterImpl(IDaySearchView mDaySearchView){
		this.mDaySearchView = mDaySearchView;
		mDaySearchBiz = new HistoricalSearchBizImpl();
	}
	
	@Override
	public void getDeposits(String filter1, String filter2, String filter3,
			String filter4, String filter5, String filter6) {
		mDaySearchView.showLoading(false);
		mDaySearchBiz.getDeposits(filter1, filter2, filter3, filter4, filter5, filter6, this);
	}

	@Override
	public void loadMoreDeposits(String filter1, String filter2,
			String filter3, String filter4, String filter5, String filter6) {
		// No loading state is opened here; the load-more indicator is closed by loadMoreComplete
		// in each of the three more-deposits callbacks.
		mDaySearchBiz.loadMoreDeposits(filter1, filter2, filter3, filter4, filter5, filter6, this);
	}

	@Override
	public void onGetDepositsSuccess(RespListBean bean) {
		mDaySearchView.hideLoading(false);
		mDaySearchView.refreshViewByData(bean);
	}

	@Override
	public void onGetDepositsFail(String code, String msg) {
		mDaySearchView.hideLoading(false);
		mDaySearchView.showError(code, msg, false);
	}

	@Override
	public void onGetDepositsException(String msg) {
		mDaySearchView.hideLoading(false);
		mDaySearchView.showException(msg, false);
	}

	@Override
	public void onMoreDepositsSuccess(List<Map<String, String>> list) {
		mDaySearchView.loadMoreComplete();
		mDaySearchView.setMoreData(list);
	}

	@Override
	public void onMoreDepositsFail(String code, String msg) {
		mDaySearchView.loadMoreComplete();
		// Unlike the first-load failure, the code is dropped and only the message is shown, as a
		// short toast through the application context.
		ToastUtils.showShortToast(UIUtils.getContext(), msg);
	}

	@Override
	public void onMoreDepositsException(String msg) {
		mDaySearchView.loadMoreComplete();
		ToastUtils.showShortToast(UIUtils.getContext(), msg);
	}

}
