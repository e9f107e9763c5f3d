/*
 * Callbacks for creating a ticket and uploading an attachment, plus a per-request error.
 */
package com.cyvelix.internet.api;

import java.io.File;

public interface OnLoadFeedBackListener {
    void onCreateTicketSuccess(String data);

    void onUploadAttachment(String data, File file);

    void onRequestError(String requestId);
}
