/*
 * Connects a fee-records screen to its data layer. The view calls getFeeRecords or
 * loadMoreFeeRecords, and the presenter passes the four filters to a FeeRecordsBizImpl it creates
 * itself, naming itself as listener so results come back through the callbacks below. A first load
 * opens the view's loading state, and each of its three outcomes closes it before showing data, an
 * error or an exception. A load-more request ends every outcome with loadMoreComplete, and its
 * failures appear as a short toast instead of a view error.
 */
package com.ms.smart.ryfzs.presenter;

import com.ms.smart.bean.RespListBean;
import com.ms.smart.ryfzs.biz.FeeRecordsBizImpl;
import com.ms.smart.ryfzs.viewinterface.IFeeRecordsBiz;
import com.ms.smart.ryfzs.viewinterface.IFeeRecordsPresenter;
import com.ms.smart.ryfzs.viewinterface.IFeeRecordsView;
import com.ms.smart.util.ToastUtils;
import com.ms.smart.util.UIUtils;

import java.util.List;
import java.util.Map;

public class FeeRecordsPresenterImpl implements IFeeRecordsPresenter,
		IFeeRecordsBiz.OnFeeRecordsListener, IFeeRecordsBiz.OnMoreFeeListener{
	
	private IFeeRecordsView feeRecordsView;
	private IFeeRecordsBiz feeRecordsBiz;
	
	public FeeRecordsPresenterImpl(IFeeRecordsView feeRecordsView){
		this.feeRecordsView = feeRecordsView;
		feeRecordsBiz = new FeeRecordsBizImpl();
	}

	@Override
	public void getFeeRecords(String filter1, String filter2, String filter3,
			String filter4) {
		// Shown before the request so that the matching hideLoading(false) in each first-load
		// callback has something to close.
		feeRecordsView.showLoading(false);
		feeRecordsBiz.getFeeRecords(filter1, filter2, filter3, filter4, this);
	}

	@Override
	public void loadMoreFeeRecords(String filter1, String filter2,
			String filter3, String filter4) {
		feeRecordsBiz.loadMoreDaybook(filter1, filter2, filter3, filter4, this);
	}

	@Override
	public void onFeeRecordsSuccess(RespListBean bean) {
		feeRecordsView.hideLoading(false);
		feeRecordsView.setData(bean);
	}

	@Override
	public void onFeeRecordsFail(String code, String msg) {
		feeRecordsView.hideLoading(false);
		feeRecordsView.showError(code,msg,false);
	}

	@Override
	public void onFeeRecordsException(String msg) {
		feeRecordsView.hideLoading(false);
		feeRecordsView.showException(msg,false);
	}

	@Override
	public void onMoreFeeSuccess(List<Map<String, String>> list) {
		feeRecordsView.loadMoreComplete();
		feeRecordsView.setMoreData(list);
	}

	@Override
	public void onMoreFeeFail(String code, String msg) {
		feeRecordsView.loadMoreComplete();
		ToastUtils.showShortToast(UIUtils.getContext(), msg);
	}

	@Override
	public void onMoreFeeException(String msg) {
		feeRecordsView.loadMoreComplete();
		ToastUtils.showShortToast(UIUtils.getContext(), msg);
	}

}
