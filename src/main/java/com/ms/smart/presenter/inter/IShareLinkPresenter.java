/*
 * Single parameterless share link request, returning nothing.
 */
package com.ms.smart.presenter.inter;

public interface IShareLinkPresenter {
    void getShareLink();
}
