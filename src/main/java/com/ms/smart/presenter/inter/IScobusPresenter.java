/*
 * Fetches Scobus info for one request id string.
 */
package com.ms.smart.presenter.inter;

public interface IScobusPresenter {
    void getScobusInfo(String requestId);
}
