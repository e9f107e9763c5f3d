/*
 * Declares two void methods, each taking the same single id string.
 */
package com.ms.smart.presenter.inter;

public interface IUpCommitListPresenter {
    void getUpCommit(String id);
    void refreshDistributions(String id);
}
