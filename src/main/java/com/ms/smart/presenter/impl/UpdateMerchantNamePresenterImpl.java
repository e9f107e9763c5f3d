/*
 * Reads and updates a merchant's name through an UpdateMerchantNameBizImpl. It creates a new
 * anonymous listener for each call instead of implementing the listener interfaces itself.
 * getMerchantName and updateMerchantName both show the loading indicator first, and every callback
 * hides it before reporting. Failures and exceptions from either request end in onCommitFail, so
 * the view cannot tell a failed read from a failed update by the callback alone.
 */
package com.ms.smart.presenter.impl;

import com.ms.smart.biz.impl.UpdateMerchantNameBizImpl;
import com.ms.smart.biz.inter.IUpdateMerchantNameBiz;
import com.ms.smart.presenter.inter.IUpdateMerchantNamePresenter;
import com.ms.smart.viewInterface.IUpdateMerchantNameView;

import java.util.Map;

/**
 * desc: 修改商家名称
 */
public class UpdateMerchantNamePresenterImpl implements IUpdateMerchantNamePresenter {
    private IUpdateMerchantNameView updateMerchantNameView;
    private IUpdateMerchantNameBiz updateMerchantNameBiz;

    public UpdateMerchantNamePresenterImpl(IUpdateMerchantNameView updateMerchantNameView) {

        this.updateMerchantNameView = updateMerchantNameView;
        updateMerchantNameBiz = new UpdateMerchantNameBizImpl();
    }

    /**
     * 获取商家名称
     */
    @Override
    public void getMerchantName() {
        updateMerchantNameView.showLoading(true);
        // Success delivers the name data through onMerchantName, the only path that differs from
        // the update request.
        updateMerchantNameBiz.getMerchantName(new IUpdateMerchantNameBiz.OnGetMerchantListener() {
            @Override
            public void onSuccess(Map<String, String> body) {
                updateMerchantNameView.hideLoading(true);
                updateMerchantNameView.onMerchantName(body);
            }

            @Override
            public void onFail(String body) {
                updateMerchantNameView.hideLoading(true);
                updateMerchantNameView.onCommitFail(body);
            }

            // The exception text is shown the same way as a failure body.
            @Override
            public void oException(String e) {
                updateMerchantNameView.hideLoading(true);
                updateMerchantNameView.onCommitFail(e);
            }
        });
    }

    /**
     * 更新商家名称
     */
    @Override
    public void updateMerchantName(String hpKey) {
        updateMerchantNameView.showLoading(true);

        // hpKey is passed through unchanged, and success goes to onCommitSuccess with the response
        // map.
        updateMerchantNameBiz.updateMerchantName(hpKey, new IUpdateMerchantNameBiz.OnUpdateMerchantNameListener() {
            @Override
            public void onSuccess(Map<String, String> body) {
                updateMerchantNameView.hideLoading(true);
                updateMerchantNameView.onCommitSuccess(body);
            }

            @Override
            public void onFail(String body) {
                updateMerchantNameView.hideLoading(true);
                updateMerchantNameView.onCommitFail(body);
            }

            @Override
            public void oException(String e) {
                updateMerchantNameView.hideLoading(true);
                updateMerchantNameView.onCommitFail(e);
            }
        });
    }


}
