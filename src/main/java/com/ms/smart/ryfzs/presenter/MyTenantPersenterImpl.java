/*
 * Serves a tenant list screen through the same IDaySearchView interface used by the deposit
 * search, with a MyTenantBizImpl created in the constructor as the data source. getDeposits and
 * loadMoreDeposits forward four filters unchanged and register this presenter for the matching
 * callbacks. A first load is bracketed by showLoading(false) and a hideLoading(false) in each
 * outcome, then refreshes the view or reports the code and message. A further page ends each
 * outcome with loadMoreComplete, appends the list on success and otherwise only toasts the
 * message.
 */
package com.ms.smart.ryfzs.presenter;

import com.ms.smart.bean.RespListBean;
import com.ms.smart.ryfzs.biz.MyTenantBizImpl;
import com.ms.smart.ryfzs.viewinterface.IDaySearchView;
import com.ms.smart.ryfzs.viewinterface.IMyTenantBiz;
import com.ms.smart.ryfzs.viewinterface.IMyTenantPresenter;
import com.ms.smart.util.ToastUtils;
import com.ms.smart.util.UIUtils;

import java.util.List;
import java.util.Map;

public class MyTenantPersenterImpl implements IMyTenantPresenter,
		IMyTenantBiz.OnGetDepositsListener, IMyTenantBiz.OnMoreDepositsListener{
	
	private IDaySearchView mDaySearchView;
	private IMyTenantBiz mDaySearchBiz;
	
	public MyTenantPersenterImpl(IDaySearchView mDaySearchView){
		this.mDaySearchView = mDaySearchView;
		mDaySearchBiz = new MyTenantBizImpl();
	}
	
	@Override
	public void getDeposits(String filter1, String filter2, String filter3,
			String filter4) {
		// This must come before the request, since only the first-load callbacks hide it.
		mDaySearchView.showLoading(false);
		mDaySearchBiz.getDeposits(filter1, filter2, filter3, filter4, this);
	}

	@Override
	public void loadMoreDeposits(String filter1, String filter2,
			String filter3, String filter4) {
		mDaySearchBiz.loadMoreDeposits(filter1, filter2, filter3, filter4, this);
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
		ToastUtils.showShortToast(UIUtils.getContext(), msg);
	}

	@Override
	public void onMoreDepositsException(String msg) {
		mDaySearchView.loadMoreComplete();
		ToastUtils.showShortToast(UIUtils.getContext(), msg);
	}

}
