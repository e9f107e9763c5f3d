/*
 * Feeds an order-delivery list from a GetOrdersBizImpl created in the constructor, with this
 * presenter as listener for both initial and refresh requests. getOrders and refreshOrders send
 * the same six arguments, including the caller's pageIndex, so the view decides which page is
 * fetched. An initial load is bracketed by showLoading(false) and hideLoading(false). A refresh
 * shows nothing, and each refresh outcome ends with refreshComplete. Both success paths hand the
 * list to setData.
 */
package com.ms.smart.ryfzs.presenter;

import com.ms.smart.ryfzs.biz.GetOrdersBizImpl;
import com.ms.smart.ryfzs.viewinterface.IGetOrdersBiz;
import com.ms.smart.ryfzs.viewinterface.IOrderDeliverPresenter;
import com.ms.smart.ryfzs.viewinterface.IOrdersDeliverView;
import com.ms.smart.util.ToastUtils;
import com.ms.smart.util.UIUtils;

import java.util.List;
import java.util.Map;

public class OrderDeliverPresenterImpl implements IOrderDeliverPresenter,IGetOrdersBiz.OnOrdersListener, IGetOrdersBiz.OnOrdersRefreshListener{
	
	private IOrdersDeliverView ordersDeliverView;
	private IGetOrdersBiz ordersBiz;
	
	public OrderDeliverPresenterImpl(IOrdersDeliverView ordersDeliverView){
		this.ordersDeliverView = ordersDeliverView;
		ordersBiz = new GetOrdersBizImpl();
	}
	
	@Override
	public void getOrders(String status, String userId, String source,
			String startTime, String endTime, String pageIndex) {
		ordersDeliverView.showLoading(false);
		ordersBiz.getOrders(status, userId, source, startTime,endTime, pageIndex, this);

	}

	@Override
	public void refreshOrders(String status, String userId, String source,
			String startTime, String endTime, String pageIndex) {
		ordersBiz.refreshOrders(status, userId, source, startTime,endTime, pageIndex, this);

	}

	@Override
	public void onOrdersSuccess(List<Map<String, String>> list) {
		ordersDeliverView.hideLoading(false);
		ordersDeliverView.setData(list);
	}

	@Override
	public void onOrdersFail(String code, String msg) {
		ordersDeliverView.hideLoading(false);
		ordersDeliverView.showError(code,msg,false);
	}

	@Override
	public void onOrdersException(String msg) {
		ordersDeliverView.hideLoading(false);
		ordersDeliverView.showException(msg, false);
	}

	@Override
	public void onOrdersRefreshSuccess(List<Map<String, String>> list) {
		ordersDeliverView.refreshComplete();
		ordersDeliverView.setData(list);
	}

	/**
	 * Refresh failures reach the view through showError, while a refresh exception below is only
	 * toasted.
	 */
	@Override
	public void onOrdersRefreshFail(String code, String msg) {
		ordersDeliverView.refreshComplete();
		ordersDeliverView.showError(code,msg,false);
	}

	@Override
	public void onOrdersRefreshException(String msg) {
		ordersDeliverView.refreshComplete();
		ToastUtils.showShortToast(UIUtils.getContext(), msg);
	}

	
}
