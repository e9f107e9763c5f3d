/*
 * Loads the detail of one order identified by sn. getOrderDetail shows loading and hands sn to an
 * OrderDetailBizImpl created in the constructor, with this presenter as listener. Each of the
 * three callbacks hides loading, then sets the returned map on the view or reports the code and
 * message or the exception message.
 */
package com.ms.smart.ryfzs.presenter;

import com.ms.smart.ryfzs.biz.OrderDetailBizImpl;
import com.ms.smart.ryfzs.viewinterface.IOrderDetailBiz;
import com.ms.smart.ryfzs.viewinterface.IOrderDetailPresenter;
import com.ms.smart.ryfzs.viewinterface.IOrderDetailView;

import java.util.Map;

public class OrderDetailPresenterImpl implements IOrderDetailPresenter,IOrderDetailBiz.OnOrderDetailListenner{
	
	private IOrderDetailView orderDetailView;
	private IOrderDetailBiz orderDetailBiz;
	
	public OrderDetailPresenterImpl(IOrderDetailView orderDetailView){
		this.orderDetailView = orderDetailView;
		orderDetailBiz = new OrderDetailBizImpl();
	}

	@Override
	public void getOrderDetail(String sn) {
		orderDetailView.showLoading(false);
		orderDetailBiz.getOrderDetail(sn, this);
	}

	@Override
	public void onOrderDetailSuccess(Map<String, String> map) {
		orderDetailView.hideLoading(false);
		orderDetailView.setData(map);
	}

	@Override
	public void onOrderDetailFail(String code, String msg) {
		orderDetailView.hideLoading(false);
		orderDetailView.showError(code, msg, false);
	}

	@Override
	public void onOrderDetailException(String msg) {
		orderDetailView.hideLoading(false);
		orderDetailView.showException(msg, false);
	}

	
}
