/*
 * Fetches a business list for one screen. getMyBusiness shows loading and asks a
 * MyBusinessBizImpl, created in the constructor, for the data, with this presenter as listener.
 * Each callback hides loading first, then passes the RespListBean to refreshViewByData or reports
 * the failure code and message or the exception message.
 */
package com.ms.smart.ryfzs.presenter;

import com.ms.smart.bean.RespListBean;
import com.ms.smart.ryfzs.biz.MyBusinessBizImpl;
import com.ms.smart.ryfzs.viewinterface.IMyBusinessBiz;
import com.ms.smart.ryfzs.viewinterface.IMyBusinessPresenter;
import com.ms.smart.ryfzs.viewinterface.IMyBusinessView;

public class MyBusinessPresenterImpl implements IMyBusinessPresenter,
		IMyBusinessBiz.OnMyBusinessListener{
	
	private IMyBusinessView myBusinessView;
	private IMyBusinessBiz myBusinessBiz;
	
	public MyBusinessPresenterImpl(IMyBusinessView myBusinessView){
		this.myBusinessView = myBusinessView;
		myBusinessBiz = new MyBusinessBizImpl();
	}

	@Override
	public void getMyBusiness() {
		myBusinessView.showLoading(false);
		myBusinessBiz.getMyBusiness(this);
	}

	@Override
	public void onMyBusinessSuccess(RespListBean bean) {
		myBusinessView.hideLoading(false);
		myBusinessView.refreshViewByData(bean);
	}

	@Override
	public void onMyBusinessFail(String code, String msg) {
		myBusinessView.hideLoading(false);
		myBusinessView.showError(code, msg, false);
	}

	@Override
	public void onMyBusinessException(String msg) {
		myBusinessView.hideLoading(false);
		myBusinessView.showException(msg, false);
	}

}
