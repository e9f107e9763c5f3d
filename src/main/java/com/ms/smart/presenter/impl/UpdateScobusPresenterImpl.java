/*
 * Triggers an update request that takes no arguments on an UpdateScobusBizImpl and relays its
 * outcome to an IUpdateScobusView. updateScobus shows loading and registers this presenter as the
 * listener. Each callback hides loading first. Success then calls UpdateScobusSuccess, and both
 * failure paths call UpdateScobusFail.
 */
package com.ms.smart.presenter.impl;

import com.ms.smart.biz.impl.UpdateScobusBizImpl;
import com.ms.smart.biz.inter.IUpdateScobusBiz;
import com.ms.smart.presenter.inter.IUpdateScobusPresenter;
import com.ms.smart.viewInterface.IUpdateScobusView;

/**
 * desc: 更新分润
 */
public class UpdateScobusPresenterImpl implements IUpdateScobusPresenter, IUpdateScobusBiz.OnUpdateScobusListenner {
    private IUpdateScobusView scobusView;
    private UpdateScobusBizImpl scobusbiz;

    public UpdateScobusPresenterImpl(IUpdateScobusView scobusView) {
        this.scobusView = scobusView;
        scobusbiz = new UpdateScobusBizImpl();
    }

    @Override
    public void updateScobus() {
        scobusView.showLoading(true);
        scobusbiz.updateScobus(this);
    }

    @Override
    public void onUpdateScobusSuccess() {
        scobusView.hideLoading(true);
        scobusView.UpdateScobusSuccess();
    }

    @Override
    public void onUpdateScobusFail(String code) {
        scobusView.hideLoading(true);
        // On failure the view receives the code, while on exception it receives the message, both
        // through the same method.
        scobusView.UpdateScobusFail(code);
    }

    @Override
    public void onUpdateScobusException(String message) {
        scobusView.hideLoading(true);
        scobusView.UpdateScobusFail(message);
    }

}
