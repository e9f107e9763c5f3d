/*
 * Loads the deposit payment records, as a single unpaged list, from DepositRecordsBizImpl into
 * IDepositRecordsView. getDepositRecords shows loading before asking the biz. Each of the three
 * callbacks hides loading before passing the view the row maps, an error code and message, or an
 * exception description.
 */
package com.ms.smart.ryfzs.presenter;

import com.ms.smart.ryfzs.biz.DepositRecordsBizImpl;
import com.ms.smart.ryfzs.viewinterface.IDepositRecordsBiz;
import com.ms.smart.ryfzs.viewinterface.IDepositRecordsPresenter;
import com.ms.smart.ryfzs.viewinterface.IDepositRecordsView;

import java.util.List;
import java.util.Map;

/**
 * 缴纳保证金记录 presenter
 */
public class DepositRecordsPresenterImpl implements IDepositRecordsPresenter ,IDepositRecordsBiz.OnDepositRecordsListener {

    private IDepositRecordsView depositRecordsView;
    private IDepositRecordsBiz depositRecordsBiz;

    public DepositRecordsPresenterImpl(IDepositRecordsView depositRecordsView) {
        this.depositRecordsView = depositRecordsView;
        this.depositRecordsBiz = new DepositRecordsBizImpl();
    }

    /**
     * 获取缴纳保证金记录
     */
    @Override
    public void getDepositRecords() {

        depositRecordsView.showLoading(false);
        // No paging arguments are sent; the whole list arrives in one callback.
        depositRecordsBiz.getDepositRecords(this);
    }

    @Override
    public void onDepositRecordsSuccess(List<Map<String, String>> datas) {

        depositRecordsView.hideLoading(false);
        // Rows are passed as the biz returns them, so an empty list reaches setData too.
        depositRecordsView.setData(datas);
    }

    @Override
    public void onDepositRecordsFail(String code, String error) {

        depositRecordsView.hideLoading(false);
        depositRecordsView.showError(code, error, false);
    }

    @Override
    public void onDepositRecordsException(String desc) {

        depositRecordsView.hideLoading(false);
        depositRecordsView.showException(desc, false);
    }
}
