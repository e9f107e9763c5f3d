/*
 * Declares the presenter calls for loading a first page of deposits and then further pages.
 */
package com.ms.smart.ryfzs.viewinterface;

public interface IMyTenantPresenter {
    void getDeposits(String loginName,String pageSize,String page,String keywordType);
    void loadMoreDeposits(String loginPwd,String orderDate,String pageSize,String page);
}
