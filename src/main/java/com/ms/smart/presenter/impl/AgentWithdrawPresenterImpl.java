/*
 * Submits a withdrawal of an amount from an account, with a trade password, through
 * AgentWithdrawBizImpl and reports the outcome to a deposit view. Each callback first hides the
 * loading state that agentWithdraw showed. It then calls depositSuccess, showError or
 * showException.
 */
package com.ms.smart.presenter.impl;

import com.ms.smart.biz.impl.AgentWithdrawBizImpl;
import com.ms.smart.biz.inter.IAgentWithdrawBiz;
import com.ms.smart.biz.inter.IAgentWithdrawPresenter;
import com.ms.smart.viewInterface.IFeeDepositView;

public class AgentWithdrawPresenterImpl implements IAgentWithdrawPresenter, IAgentWithdrawBiz.OnTakeCashListenner {
    private IFeeDepositView feeDepositView;
    private IAgentWithdrawBiz agentCashBiz;

    public AgentWithdrawPresenterImpl(IFeeDepositView feeDepositView) {
        this.feeDepositView = feeDepositView;
        agentCashBiz = new AgentWithdrawBizImpl();
    }

    @Override
    public void agentWithdraw(String amount, String accountId, String tradePassword) {
        feeDepositView.showLoading(true);
        agentCashBiz.agentWithdraw(amount, accountId, tradePassword, this);
    }

    /**
     * The message and response code are not used; the view is only told that the withdrawal went
     * through.
     */
    @Override
    public void onTakeCashSuccess(String messo, String respCode) {
        feeDepositView.hideLoading(true);
        feeDepositView.depositSuccess();
    }

    @Override
    public void onTakeCashFail(String respDesc) {
        feeDepositView.hideLoading(true);
        feeDepositView.showError("", respDesc, true);
    }

    @Override
    public void onTakeCashException(String respDesc) {
        feeDepositView.hideLoading(true);
        feeDepositView.showException(respDesc, true);
    }

}
