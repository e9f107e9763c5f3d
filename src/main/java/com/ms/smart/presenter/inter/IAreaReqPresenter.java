/*
 * Requests areas for a given pair of province and city ids.
 */
package com.ms.smart.presenter.inter;

public interface IAreaReqPresenter {
     void getArea(String provinceId,String cityId);
}
