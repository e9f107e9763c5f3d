/*
 * Single parameterless request for home page data, returning nothing.
 */
package com.ms.smart.presenter.inter;

public interface IHlmHomePresenter {
    //获取首页顶部数据
    void getHomeInfo();
}
