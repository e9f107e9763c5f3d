/*
 * Requests one post's detail by its id, optionally showing a loading box.
 */
package com.cyvelix.internet.request;

public interface HelpCenterTypeDetailsPresenter {
    void sendGetPostDetailRequest(boolean showLoading, String loadingTitle, String postId);
}
