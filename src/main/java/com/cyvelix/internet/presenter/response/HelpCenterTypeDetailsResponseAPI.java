/*
 * Passes one parsed help-center document, or an argument-free error.
 */
package com.cyvelix.internet.presenter.response;

import com.cyvelix.model.Post;

public interface HelpCenterTypeDetailsResponseAPI {
    void onLoadResult(int resultCode, String resultMessage, Post post);

    void onError();
}
