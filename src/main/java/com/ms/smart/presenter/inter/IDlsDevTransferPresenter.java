/*
 * Transfers a terminal to a recipient, recording the operator's identity, the address, time,
 * merchant and a code.
 */
package com.ms.smart.presenter.inter;

public interface IDlsDevTransferPresenter {
    void devTransfer(String terminalId, String toWho, String oprName, String oprIdCardNo, String address, String operatTime, String merchantNo, String telCode);

}
