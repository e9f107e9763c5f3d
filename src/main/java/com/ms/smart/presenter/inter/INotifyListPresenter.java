/*
 * Notification list load and refresh, each keyed by a token string.
 */
package com.ms.smart.presenter.inter;

public interface INotifyListPresenter {
    void getNotifies(String token);
    void refreshNotifies(String token);
}
