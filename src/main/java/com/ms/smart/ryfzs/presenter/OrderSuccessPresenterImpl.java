/*
 * Presenter for an order list: it passes view requests to a GetOrdersBizImpl it creates itself and
 * maps that object's callbacks onto view calls. A first load raises the loading indicator, and
 * each of its three outcomes lowers it again. A refresh shows no indicator, and each of its
 * outcomes calls refreshComplete instead. Both paths pass this presenter as the listener, so
 * results come back here and go to the same view.
 */
package com.ms.smart.ryfzs.presenter;

import com.ms.smart.ryfzs.biz.GetOrdersBizImpl;
import com.ms.smart.ryfzs.viewinterface.IGetOrdersBiz;
import com.ms.smart.ryfzs.viewinterface.IOrderSuccessPresenter;
import com.ms.smart.ryfzs.viewinterface.IOrdersSuccessView;
import com.ms.smart.util.ToastUtils;
import com.ms.smart.util.UIUtils;

import java.util.List;
import java.util.Map;

//已完成
public class OrderSuccessPresenterImpl implements IOrderSuccessPresenter,
        IGetOrdersBiz.OnOrdersListener, IGetOrdersBiz.OnOrdersRefreshListener {

    private IOrdersSuccessView ordersSuccessView;
    private IGetOrdersBiz ordersBiz;

    public OrderSuccessPresenterImpl(IOrdersSuccessView ordersSuccessView) {
        this.ordersSuccessView = ordersSuccessView;
        // The biz object is built here, so callers supply only the view.
        ordersBiz = new GetOrdersBizImpl();
    }

    @Override
    public void getOrders(String username, String password, String deviceno, String kanbanno, String status, String type) {
        // The indicator is raised before the request, and each of the three first-load callbacks
        // below hides it, so it stays up until a success, failure or exception arrives.
        ordersSuccessView.showLoading(false);
        ordersBiz.getOrders(username, password, deviceno, kanbanno, status, type, this);
    }

    @Override
    public void refreshOrders(String username, String password, String deviceno, String kanbanno, String status, String type) {
        // No indicator here; the onOrdersRefresh callbacks end the view's refresh state instead.
        ordersBiz.refreshOrders(username, password, deviceno, kanbanno, status, type, this);
    }

    @Override
    public void onOrdersSuccess(List<Map<String, String>> ordersList) {
        ordersSuccessView.hideLoading(false);
        ordersSuccessView.setData(ordersList);
    }

    @Override
    public void onOrdersFail(String code, String msg) {
        ordersSuccessView.hideLoading(false);
        ordersSuccessView.showError(code, msg, false);
    }

    @Override
    public void onOrdersException(String msg) {
        ordersSuccessView.hideLoading(false);
        ordersSuccessView.showException(msg, false);
    }

    @Override
    public void onOrdersRefreshSuccess(List<Map<String, String>> ordersList) {
        ordersSuccessView.refreshComplete();
        ordersSuccessView.setData(ordersList);
    }

    @Override
    public void onOrdersRefreshFail(String code, String msg) {
        ordersSuccessView.refreshComplete();
        ordersSuccessView.showError(code, msg, false);

    }

    @Override
    public void onOrdersRefreshException(String msg) {
        ordersSuccessView.refreshComplete();
        // A refresh exception goes to a short toast, whereas a first-load exception calls
        // showException on the view.
        ToastUtils.showShortToast(UIUtils.getContext(), msg);
    }
}
