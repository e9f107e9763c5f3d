/*
 * Presenter for a receiving-address view, backed by five business objects. One adds and edits an
 * address, one reads the current address, and three load the province, city and area lists for
 * picking a location. Each request passes this object as the listener, and every callback hides
 * loading before handing the result, the message or the exception text to the view. Reading the
 * current address uses the loading flag false, and every other callback uses true. getCitys takes
 * a province id and getAreas a city id.
 */
package com.ms.smart.presenter.impl;

import com.ms.smart.biz.impl.GetAreasBizImpl;
import com.ms.smart.biz.impl.GetCitysBizImpl;
import com.ms.smart.biz.impl.GetProvincesBizImpl;
import com.ms.smart.biz.impl.GetReceiverBizImpl;
import com.ms.smart.biz.impl.ReceiverBizImpl;
import com.ms.smart.biz.inter.IGetAreasBiz;
import com.ms.smart.biz.inter.IGetCitysBiz;
import com.ms.smart.biz.inter.IGetProvincesBiz;
import com.ms.smart.biz.inter.IGetReceiverBiz;
import com.ms.smart.biz.inter.IReceiverBiz;
import com.ms.smart.presenter.inter.IReceiverPresenter;
import com.ms.smart.viewInterface.IReceiverView;

import java.util.List;
import java.util.Map;

public class ReceiverPresenterImpl implements IReceiverPresenter, IReceiverBiz.OnReceiverAddListenner, IGetProvincesBiz.GetProvincesListener,
        IGetCitysBiz.GetCitysListener, IGetAreasBiz.GetAreasListener, IReceiverBiz.OnReceiverEditListenner,IGetReceiverBiz.OnGetReceiverListenner {

    /**
     * All five business objects are created in the constructor and never reassigned in this class.
     */
    private IReceiverView receiverView;
    private IReceiverBiz receiverBiz;
    private IGetProvincesBiz getProvincesBiz;
    private IGetCitysBiz getCitysBiz;
    private IGetAreasBiz getAreasBiz;
    private IGetReceiverBiz getReceiverBiz;

    public ReceiverPresenterImpl(IReceiverView receiverView) {
        this.receiverView = receiverView;
        receiverBiz = new ReceiverBizImpl();
        getProvincesBiz = new GetProvincesBizImpl();
        getCitysBiz = new GetCitysBizImpl();
        getAreasBiz = new GetAreasBizImpl();
        getReceiverBiz=new GetReceiverBizImpl();
    }

    @Override
    public void getReceiver() {
        receiverView.showLoading(false);
        getReceiverBiz.getReceiver(this);
    }

    @Override
    public void addReceiver(String addr_owner, String addr_province_id, String addr_city_id, String addr_county_id, String addr_detail) {
        receiverView.showLoading(true);
        receiverBiz.addReceiver(addr_owner, addr_province_id, addr_city_id, addr_county_id, addr_detail, this);
    }

    /**
     * Takes addr_id to pick the address to change and, unlike addReceiver, no county id. Add and
     * edit go through the same receiverBiz with this object as the listener.
     */
    @Override
    public void editReceiver(String addr_id, String addr_owner, String addr_province_id, String addr_city_id, String addr_detail) {
        receiverView.showLoading(true);
        receiverBiz.editReceiver(addr_id, addr_owner, addr_province_id, addr_city_id, addr_detail, this);
    }

    @Override
    public void getProvinces() {
        receiverView.showLoading(true);
        getProvincesBiz.getProvinces(this);
    }

    /**
     * Requests the cities of the given province without calling showLoading. The list arrives in
     * onGetCitysSuccess and goes straight to getCitySuccess.
     */
    @Override
    public void getCitys(String provinceId) {
        getCitysBiz.getCitys(provinceId, this);
    }

    /**
     * Requests the areas of the given city without calling showLoading. The list arrives in
     * onGetAreasSuccess and goes straight to getAreaSuccess.
     */
    @Override
    public void getAreas(String cityId) {
        getAreasBiz.getAreas(cityId, this);
    }

    @Override
    public void onAddSuccess() {
        receiverView.hideLoading(true);
        receiverView.addReceiverSuccess();
    }

    @Override
    public void onAddFail(String msg) {
        receiverView.hideLoading(true);
        receiverView.showError("", msg, true);
    }

    /**
     * Failures in this class go to showError with an empty code, and exceptions go to
     * showException with the exception text.
     */
    @Override
    public void onAddException(String exception) {
        receiverView.hideLoading(true);
        receiverView.showException(exception, true);
    }

    @Override
    public void onGetProvincesSuccess(List<Map<String, String>> list) {
        receiverView.hideLoading(true);
        receiverView.getProvincesSuccess(list);
    }

    @Override
    public void onGetProvincesFail(String msg) {
        receiverView.hideLoading(true);
        receiverView.showError("", msg, true);
    }

    @Override
    public void onGetProvincesException(String exception) {
        receiverView.hideLoading(true);
        receiverView.showException(exception, true);
    }

    @Override
    public void onGetCitysSuccess(List<Map<String, String>> list) {
        receiverView.hideLoading(true);
        receiverView.getCitySuccess(list);
    }

    @Override
    public void onGetCitysFail(String msg) {
        receiverView.hideLoading(true);
        receiverView.showError("", msg, true);
    }

    @Override
    public void onGetCitysException(String exception) {
        receiverView.hideLoading(true);
        receiverView.showException(exception, true);
    }

    @Override
    public void onGetAreasSuccess(List<Map<String, String>> list) {
        receiverView.hideLoading(true);
        receiverView.getAreaSuccess(list);
    }

    @Override
    public void onGetAreasFail(String msg) {
        receiverView.hideLoading(true);
        receiverView.showError("", msg, true);
    }

    @Override
    public void onGetAreasException(String exception) {
        receiverView.hideLoading(true);
        receiverView.showException(exception, true);
    }

    @Override
    public void onEditSuccess() {
        receiverView.hideLoading(true);
        receiverView.editReceiverSuccess();
    }

    @Override
    public void onEditFail(String msg) {
        receiverView.hideLoading(true);
        receiverView.showError("", msg, true);
    }

    @Override
    public void onEditException(String exception) {
        receiverView.hideLoading(true);
        receiverView.showException(exception, true);
    }

    /**
     * The map goes to the view as is. onGetReceiverFail can also reach getReceiverSuccess, but
     * with null.
     */
    @Override
    public void onGetReceiverSuccess(Map<String, String> map) {
        receiverView.hideLoading(false);
        receiverView.getReceiverSuccess(map);
    }

    /**
     * Code "040006" is not reported as an error. The view gets getReceiverSuccess(null) instead,
     * so getReceiverSuccess must accept a null map. Any other code shows msg through showError
     * with an empty code and the false flag used for this request. code must not be null, since
     * equals is called on it.
     */
    @Override
    public void onGetReceiverFail(String code, String msg) {
        receiverView.hideLoading(false);
        if (code.equals("040006")) {
            receiverView.getReceiverSuccess(null);
        } else {
            receiverView.showError("", msg, false);
        }
    }

    @Override
    public void onGetReceiverException(String exception) {
        receiverView.hideLoading(false);
        receiverView.showException(exception, false);
    }
}
