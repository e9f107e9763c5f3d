/*
 * Callbacks with raw help-center list or search text, or a request error.
 */
package com.cyvelix.internet.api;

public interface OnLoadHelpCenterDataListener {
    void onLoadResult(String data);

    void onLoadSearchResult(String data);

    void onRequestError(String requestId);
}
