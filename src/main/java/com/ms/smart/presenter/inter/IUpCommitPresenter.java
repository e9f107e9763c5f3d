/*
 * Declares one void upgrade method taking six string arguments.
 */
package com.ms.smart.presenter.inter;

/**
 * 提交升级Presenter
 */

public interface IUpCommitPresenter {
    public void upgrade(String payname, String paysfzh, String paybankcard, String ssss, String province, String idCardKEy);

}
