/*
 * Fetches province and city lists for a view, using one biz object for provinces and another for
 * cities, with this presenter as the listener for both. getProvinces and getAllProvinces call
 * different methods on the province biz but report to the same callbacks. As a result, the view
 * cannot tell from the callback which call produced the list. Each request shows a loading state
 * with true, and each callback hides it with true before passing a list of string maps or an error
 * to the view.
 */
package com.ms.smart.presenter.impl;

import com.ms.smart.biz.impl.GetCitysBizImpl;
import com.ms.smart.biz.impl.GetProvincesBizImpl;
import com.ms.smart.biz.inter.IGetCitysBiz;
import com.ms.smart.biz.inter.IGetProvincesBiz;
import com.ms.smart.presenter.inter.IAreaCityPresenter;
import com.ms.smart.viewInterface.ICityPresenterView;

import java.util.List;
import java.util.Map;

public class AreaCityPresenterImpl implements IAreaCityPresenter, IGetProvincesBiz.GetProvincesListener, IGetCitysBiz.GetCitysListener{
    private IGetProvincesBiz getProvincesBiz;
    private final GetCitysBizImpl getCitysBiz;

    private final ICityPresenterView mICityPresenterView;

    public AreaCityPresenterImpl(ICityPresenterView iCityPresenterView) {
        mICityPresenterView = iCityPresenterView;
        getProvincesBiz = new GetProvincesBizImpl();
        getCitysBiz = new GetCitysBizImpl();
    }

    @Override
    public void getProvinces() {
        mICityPresenterView.showLoading(true);
        getProvincesBiz.getProvinces(this);
    }

    @Override
    public void getAllProvinces() {
        mICityPresenterView.showLoading(true);
        getProvincesBiz.getAllProvinces(this);
    }

    /**
     * provinceCode selects the province whose cities are loaded and is handed to the city biz
     * along with this presenter.
     */
    @Override
    public void getCitys(String provinceCode) {
        mICityPresenterView.showLoading(true);
        getCitysBiz.getCitys(provinceCode,this);
    }

    @Override
    public void onGetCitysSuccess(List<Map<String, String>> mapList) {
        mICityPresenterView.hideLoading(true);
        mICityPresenterView.getCitySuccess(mapList);
    }

    @Override
    public void onGetCitysFail(String respDesc) {
        mICityPresenterView.hideLoading(true);
        mICityPresenterView.showError("",respDesc,true);
    }

    /**
     * Exceptions go through showError exactly like failures, not through a separate exception
     * display.
     */
    @Override
    public void onGetCitysException(String respDesc) {
        mICityPresenterView.hideLoading(true);
        mICityPresenterView.showError("",respDesc,true);
    }

    @Override
    public void onGetProvincesSuccess(List<Map<String, String>> mapList) {
        mICityPresenterView.hideLoading(true);
        mICityPresenterView.getProvincesSuccess(mapList);
    }

    @Override
    public void onGetProvincesFail(String respDesc) {
        mICityPresenterView.hideLoading(true);
        mICityPresenterView.showError("",respDesc,true);
    }

    @Override
    public void onGetProvincesException(String respDesc) {
        mICityPresenterView.hideLoading(true);
        mICityPresenterView.showError("",respDesc,true);
    }
}
