/*
 * Loads the point history for IPointRecordsView. getPointRecords shows loading and asks
 * IPointRecordsBiz for the records, with this presenter as listener. The success, fail and
 * exception callbacks each close loading with the same false flag, then show the list, the error
 * or the exception.
 */
package com.ms.smart.presenter.impl;

import com.ms.smart.biz.impl.PointRecordsBizImpl;
import com.ms.smart.biz.inter.IPointRecordsBiz;
import com.ms.smart.presenter.inter.IPointRecordsPresenter;
import com.ms.smart.viewInterface.IPointRecordsView;

import java.util.List;
import java.util.Map;

/**
 * 积分记录的Presenter实现类
 */

public class PointRecordsPresenterImpl implements IPointRecordsPresenter, IPointRecordsBiz.OnPointRecordsListenner {

    private IPointRecordsView pointRecordsView;
    private IPointRecordsBiz pointRecordsBiz;

    public PointRecordsPresenterImpl(IPointRecordsView view) {
        this.pointRecordsView = view;
        pointRecordsBiz = new PointRecordsBizImpl();
    }

    /**
     * 获取积分记录
     */

    @Override
    public void getPointRecords() {
        pointRecordsView.showLoading(false);
        pointRecordsBiz.getPointRecords(this);
    }

    /**
     * 获取积分记录成功
     */
    @Override
    public void onPointRecordSuccesss(List<Map<String, String>> list) {
        pointRecordsView.hideLoading(false);
        // The list is passed on as received, with no paging or merging here.
        pointRecordsView.refreshViewByData(list);
    }

    /**
     * 获取积分记录失败
     * @param message 失败提示
     */
    @Override
    public void onPointRecordFail(String message) {
        pointRecordsView.hideLoading(false);
        // The fail callback carries only a message, so showError is given an empty error code.
        pointRecordsView.showError("", message, false);
    }

    /**
     * 获取积分记录异常
     * @param message 异常提示
     */
    @Override
    public void onPointRecordException(String message) {
        pointRecordsView.hideLoading(false);
        pointRecordsView.showException(message, false);
    }
}
