/*
 * Callbacks with raw forum list or search text, or a request error.
 */
package com.cyvelix.internet.api;

public interface OnLoadHelpCenterTypeDataListener {
    void onLoadTicketForum(String data);

    void onLoadSearchResult(String data);

    void onRequestError(String requestId);
}
