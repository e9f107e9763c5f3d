/*
 * Single action that requests unread data.
 */
package com.ms.smart.presenter.inter;

public interface IQueryUnreadPresenter {
    void getQueryUnread();
}
