/*
 * Does the same job as the order-delivery presenter for the signing screen, using its own
 * GetOrdersBizImpl instance and an IOrdersSignView. getOrders brackets the request with
 * showLoading(false) and a hideLoading(false) in every initial outcome. refreshOrders relies on
 * refreshComplete in each refresh outcome instead. Successful initial and refresh loads both hand
 * the list to setData. An initial or refresh failure goes to showError with its code, while a
 * refresh exception is only toasted.
 */
package com.ms.smart.ryfzs.presenter;

import com.ms.smart.ryfzs.biz.GetOrdersBizImpl;
import com.ms.smart.ryfzs.viewinterface.IGetOrdersBiz;
import com.ms.smart.ryfzs.viewinterface.IOrderSignPresenter;
import com.ms.smart.ryfzs.viewinterface.IOrdersSignView;
import com.ms.smart.util.ToastUtils;
import com.ms.smart.util.UIUtils;

import java.util.List;
import java.util.Map;

public class OrderSignPresenterImpl implements IOrderSignPresenter,IGetOrdersBiz.OnOrdersListener, IGetOrdersBiz.OnOrdersRefreshListener{
	
	private IOrdersSignView ordersSignView;
	private IGetOrdersBiz ordersBiz;
	
	public OrderSignPresenterImpl(IOrdersSignView ordersSignView){
		this.ordersSignView = ordersSignView;
		ordersBiz = new GetOrdersBizImpl();
	}
	
	@Override
	public void getOrders(String status, String userId, String source,
			String startTime, String endTime, String pageIndex) {
		ordersSignView.showLoading(false);
		ordersBiz.getOrders(status, userId, source, startTime,endTime, pageIndex, this);

	}

	@Override
	public void refreshOrders(String status, String userId, String source,
			String startTime, String endTime, String pageIndex) {
		// No loading state is shown for a refresh, so pageIndex and the filters go straight to the
		// biz layer.
		ordersBiz.refreshOrders(status, userId, source, startTime, endTime, pageIndex, this);

	}

	@Override
	public void onOrdersSuccess(List<Map<String, String>> list) {
		ordersSignView.hideLoading(false);
		ordersSignView.setData(list);
	}

	@Override
	public void onOrdersFail(String code, String msg) {
		ordersSignView.hideLoading(false);
		ordersSignView.showError(code,msg,false);
	}

	@Override
	public void onOrdersException(String msg) {
		ordersSignView.hideLoading(false);
		ordersSignView.showException(msg, false);
	}

	@Override
	public void onOrdersRefreshSuccess(List<Map<String, String>> list) {
		ordersSignView.refreshComplete();
		ordersSignView.setData(list);
	}

	@Override
	public void onOrdersRefreshFail(String code, String msg) {
		ordersSignView.refreshComplete();
		ordersSignView.showError(code,msg,false);
	}

	@Override
	public void onOrdersRefreshException(String msg) {
		ordersSignView.refreshComplete();
		ToastUtils.showShortToast(UIUtils.getContext(), msg);
	}

}
