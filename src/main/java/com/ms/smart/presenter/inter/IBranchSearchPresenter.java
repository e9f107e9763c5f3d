/*
 * Single parameterless request for the branch list, with no return value.
 */
package com.ms.smart.presenter.inter;

public interface IBranchSearchPresenter {
    void getBranchList();

}
