/*
 * Declares one parameterless void request for insider data.
 */
package com.ms.smart.presenter.inter;

public interface IInsiderPresenter {
    void getInsider();
}
