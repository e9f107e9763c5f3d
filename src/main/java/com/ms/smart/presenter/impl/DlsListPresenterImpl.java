/*
 * Serves a device list screen through three request paths on one DlsListBizImpl. getDlsList loads
 * a page and getMoreDlsList loads a further page. Both send the same six strings, with the page as
 * a string, and report back to this presenter as the listener. getStrategyReturnByTermphyno uses
 * its own anonymous listener and returns a single map. First-page callbacks close the loading
 * state and set or report data. Further-page callbacks end the load-more state and append rows, or
 * show a toast. The strategy callbacks call showProgress(true) before passing a map or showing a
 * toast.
 */
package com.ms.smart.presenter.impl;

import com.ms.smart.biz.impl.DlsListBizImpl;
import com.ms.smart.biz.inter.IDlsListBiz;
import com.ms.smart.presenter.inter.DlsListPresenter;
import com.ms.smart.ryfzs.viewinterface.IDlsListView;
import com.ms.smart.util.ToastUtils;
import com.ms.smart.util.UIUtils;

import java.util.List;
import java.util.Map;

public class DlsListPresenterImpl implements DlsListPresenter,
        IDlsListBiz.OnDlsListListener, IDlsListBiz.OnMoreDlsListListener{

    private IDlsListView dlsListView;
    private IDlsListBiz  dlsListBiz;

    public DlsListPresenterImpl(IDlsListView dlsListView){
        this.dlsListView = dlsListView;
        this.dlsListBiz = new DlsListBizImpl();
    }

    /**
     * 获取设备列表信息
     */
    @Override
    public void getDlsList(String merchantno, String agentno, String posType,String posNo,
                           String agentModeId, String page) {
        // This entry point opens no loading state itself, yet the onDlsList callbacks below call
        // hideLoading.
        dlsListBiz.getDlsList(merchantno, agentno, posType,posNo,agentModeId, page, this);
    }

    @Override
    public void getMoreDlsList(String merchantno, String agentno, String posType,String posNo,
                                String agentModeId, String page) {
        // Results for extra pages arrive through the onMoreDlsList callbacks, so the caller picks
        // the page value.
        dlsListBiz.getMoreDlsList(merchantno, agentno, posType,posNo,agentModeId, page, this);
    }

    @Override
    public void getStrategyReturnByTermphyno(String devNo,String agentNo,String mac,
                                             String merchno,String posType, String requestId,
                                             String remark,String termphyno) {
        // Eight strings are forwarded in the order received. Results come through an inline
        // OnDataBackListen rather than through this presenter's own listener methods.
        dlsListBiz.getStrategyReturnByTermphyno(devNo, agentNo, mac,
        merchno, posType, requestId, remark,termphyno,
                new IDlsListBiz.OnDataBackListen() {
                    @Override
                    public void onBackDataSuccess(Map<String, String> mapList) {
                        // Both the success and the fail branch call showProgress(true) first, so
                        // the progress call runs on either outcome.
                        dlsListView.showProgress(true);
                        dlsListView.getStrategyReturnByTermphyno(mapList);
                    }

                    @Override
                    public void onBackDataFail(String msg) {
                        dlsListView.showProgress(true);
                        // This toast uses the ToastUtils overload that takes only the message,
                        // unlike the load-more toasts below, which pass the application context.
                        ToastUtils.showShortToast(msg);
                    }
                });

    }

    @Override
    public void onDlsListSuccess(List<Map<String, String>> list) {
        dlsListView.hideLoading(false);
        // The first page is delivered through setDlsData, which is separate from setDlsMoreData
        // used for appended pages.
        dlsListView.setDlsData(list);
    }

    @Override
    public void onDlsListFail(String type, String msg) {
        dlsListView.hideLoading(false);
        // The type and message go to showError, so a first-page failure is reported by the view
        // rather than by a toast.
        dlsListView.showError(type, msg, false);
    }

    @Override
    public void onDlsListException(String msg) {
        dlsListView.hideLoading(false);
        dlsListView.showException(msg, false);
    }

    @Override
    public void onMoreDlsListSuccess(List<Map<String, String>> list) {
        dlsListView.loadDlsMoreComplete();
        // loadDlsMoreComplete runs before the rows are appended, so the footer state ends first.
        dlsListView.setDlsMoreData(list);
    }

    @Override
    public void onMoreDlsListFail(String type, String msg) {
        dlsListView.loadDlsMoreComplete();
        // A failed extra page shows only the message as a toast, and the type is dropped.
        ToastUtils.showShortToast(UIUtils.getContext(), msg);
    }

    @Override
    public void onMoreDlsListException(String msg) {
        dlsListView.loadDlsMoreComplete();
        // Exceptions on the load-more path are reported the same way as failures.
        ToastUtils.showShortToast(UIUtils.getContext(), msg);
    }
}
