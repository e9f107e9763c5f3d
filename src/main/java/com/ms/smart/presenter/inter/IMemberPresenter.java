/*
 * Lists members for a type and a shop id.
 */
package com.ms.smart.presenter.inter;

/**
 * 我的成员
 */

public interface IMemberPresenter {
    void getMembers(String type,String shopId);
}
