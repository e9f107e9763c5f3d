/*
 * Fetches the cash-back records and shows them in a list. getCashBackRecords raises the loading
 * indicator and registers this presenter as listener. Each callback lowers the indicator before
 * passing the record list, the error text or the exception message to the view. The request takes
 * no arguments.
 */
package com.ms.smart.presenter.impl;

import com.ms.smart.biz.impl.CashBackRecordsBizImpl;
import com.ms.smart.biz.inter.ICashBackRecordsBiz;
import com.ms.smart.presenter.inter.ICashBackRecordsPresenter;
import com.ms.smart.viewInterface.ICashBackRecordsView;

import java.util.List;
import java.util.Map;

public class CashBackRecordsPresenterImpl implements ICashBackRecordsPresenter,ICashBackRecordsBiz.OnCashBackRecordsListenner{

    private ICashBackRecordsView cashBackRecordsView;

    private ICashBackRecordsBiz cashBackRecordsBiz;

    public CashBackRecordsPresenterImpl(ICashBackRecordsView view) {
        this.cashBackRecordsView = view;
        cashBackRecordsBiz = new CashBackRecordsBizImpl();
    }

    @Override
    public void getCashBackRecords() {
        cashBackRecordsView.showLoading(false);
        cashBackRecordsBiz.getCashBackRecords(this);
    }

    @Override
    public void onCashBackRecordSuccesss(List<Map<String, String>> listBeen) {
        cashBackRecordsView.hideLoading(false);
        cashBackRecordsView.refreshViewByData(listBeen);
    }

    @Override
    public void onCashBackRecordFail(String error) {
        cashBackRecordsView.hideLoading(false);
        // No error code is available here, so an empty string fills the code slot.
        cashBackRecordsView.showError("",error,false);
    }

    @Override
    public void onCashBackRecordException(String errorMsg) {
        cashBackRecordsView.hideLoading(false);
        cashBackRecordsView.showException(errorMsg,false);
    }
}
