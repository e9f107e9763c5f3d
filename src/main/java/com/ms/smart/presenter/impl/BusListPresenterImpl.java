/*
 * Pages through a business list filtered by line, province and city. getShopsList fetches a page
 * under the full loading indicator, and its results go to refreshViewByData. loadMoreShopList
 * fetches a further page without the indicator. Its callbacks end the view's load-more state with
 * loadMoreComplete, then append the rows on success or show a short toast on failure. The same
 * presenter instance is the listener for both kinds of request.
 */
package com.ms.smart.presenter.impl;

import com.ms.smart.bean.RespListBean;
import com.ms.smart.biz.impl.BusinessListBizImpl;
import com.ms.smart.biz.inter.IBusinessListBiz;
import com.ms.smart.presenter.inter.IBusinessListPresenter;
import com.ms.smart.util.ToastUtils;
import com.ms.smart.util.UIUtils;
import com.ms.smart.viewInterface.IBusinessListView;

import java.util.List;
import java.util.Map;

public class BusListPresenterImpl implements IBusinessListPresenter,IBusinessListBiz.OnBusListListenner,IBusinessListBiz.OnloadMoreBusListListener{

    private IBusinessListView deviceListView;

    private IBusinessListBiz busListBiz;



    public BusListPresenterImpl(IBusinessListView deviceListView){

        this.deviceListView = deviceListView;

        busListBiz = new BusinessListBizImpl();
    }

    @Override
    public void getShopsList(String line, String province, String city, String pageIndex) {
        deviceListView.showLoading(false);
        busListBiz.getBusList(line,province,city,pageIndex,this);
    }

    @Override
    public void loadMoreShopList(String line,String province,String city,String pageIndex){
        // No showLoading is called here, so the load-more callbacks close the load-more state
        // instead of calling hideLoading.
        busListBiz.loadMoreBusList(line,province,city,pageIndex,this);
    }

    @Override
    public void OnBusListSuccess(RespListBean sb) {
        deviceListView.hideLoading(false);
        deviceListView.refreshViewByData(sb);
    }

    @Override
    public void OnBusListFail(String code, String error) {
        deviceListView.hideLoading(false);
        deviceListView.showError("",error,false);

    }

    @Override
    public void OnBusListException(String errorMsg) {
        deviceListView.hideLoading(false);
        deviceListView.showException(errorMsg,false);
    }

    @Override
    public void onMoreBusListSuccess(List<Map<String, String>> sb) {
        deviceListView.loadMoreComplete();
        deviceListView.setMoreData(sb);
    }

    @Override
    public void onMoreBusListFail(String code, String error) {
        deviceListView.loadMoreComplete();
        // Load-more failures use a toast through the application context instead of the view's
        // error display.
        ToastUtils.showShortToast(UIUtils.getContext(),error);

    }

    @Override
    public void onMoreBusListException(String errorMsg) {
        deviceListView.loadMoreComplete();
        ToastUtils.showShortToast(UIUtils.getContext(),errorMsg);
    }


}
