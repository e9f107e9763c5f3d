/*
 * Backs a terminal list screen, again through IDaySearchView. It passes thirteen filters, from
 * status and type through the stime/etime and beginDate/endDate pairs to province, city, county
 * and bindMobile, unchanged and in the same order to a MyTerminalBizImpl built in the constructor.
 * The presenter registers itself for both first-load and load-more results. First-load outcomes
 * close the loading state opened by getDeposits before refreshing the view or reporting the error.
 * Load-more outcomes call loadMoreComplete, then either append rows or show a short toast.
 */
package com.ms.smart.ryfzs.presenter;

import com.ms.smart.bean.RespListBean;
import com.ms.smart.ryfzs.biz.MyTerminalBizImpl;
import com.ms.smart.ryfzs.viewinterface.IDaySearchView;
import com.ms.smart.ryfzs.viewinterface.IMyTerminalBiz;
import com.ms.smart.ryfzs.viewinterface.IMyTerminalPresenter;
import com.ms.smart.util.ToastUtils;
import com.ms.smart.util.UIUtils;

import java.util.List;
import java.util.Map;

public class MyTerminalPersenterImpl implements IMyTerminalPresenter,
		IMyTerminalBiz.OnGetDepositsListener, IMyTerminalBiz.OnMoreDepositsListener{
	
	private IDaySearchView mDaySearchView;
	private IMyTerminalBiz mDaySearchBiz;
	
	public MyTerminalPersenterImpl(IDaySearchView mDaySearchView){
		this.mDaySearchView = mDaySearchView;
		mDaySearchBiz = new MyTerminalBizImpl();
	}
	
	@Override
	public void getDeposits(String status, String type, String stime,
			String etime, String mobile, String subMchId, String key,
			String beginDate, String endDate, String province, String city,
			String county, String bindMobile) {
		mDaySearchView.showLoading(false);
		// The argument order must match the biz signature exactly: all thirteen are plain strings,
		// so a swapped pair would still compile.
		mDaySearchBiz.getDeposits(status, type, stime, etime, mobile,subMchId,key,beginDate,endDate, province, city, county, bindMobile, this);
		
	}

	@Override
	public void loadMoreDeposits(String status, String type, String stime,
			String etime, String mobile, String subMchId, String key,
			String beginDate, String endDate, String province, String city,
			String county, String bindMobile) {
		mDaySearchBiz.loadMoreDeposits(status, type, stime, etime, mobile,subMchId,key,beginDate,endDate, province, city, county, bindMobile, this);
		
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
		// Only the message reaches the user; the code is discarded.
		ToastUtils.showShortToast(UIUtils.getContext(), msg);
		
	}

	@Override
	public void onMoreDepositsException(String msg) {
		mDaySearchView.loadMoreComplete();
		ToastUtils.showShortToast(UIUtils.getContext(), msg);
		
	}

}
