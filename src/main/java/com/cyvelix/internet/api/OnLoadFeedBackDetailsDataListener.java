/*
 * Callbacks for a ticket's detail screen: the loaded replies, an uploaded attachment with its
 * file, a sent reply with its tag, or a failed request.
 */
package com.cyvelix.internet.api;

import java.io.File;

public interface OnLoadFeedBackDetailsDataListener {
    void onRequestError(String requestId);

    void onLoadGetTicketReplyDetailData(String data);

    void onLoadUploadAttachmentData(String data, File file);

    void onLoadReplyTicketData(String data, int tag);
}
