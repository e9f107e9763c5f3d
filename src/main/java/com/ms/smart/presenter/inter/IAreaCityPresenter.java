/*
 * Region lookup contract in which getCitys takes its province ids as a single string argument.
 */
package com.ms.smart.presenter.inter;

public interface IAreaCityPresenter {
    void getProvinces();
    void getAllProvinces();
    void getCitys(String provinceIds);
}
