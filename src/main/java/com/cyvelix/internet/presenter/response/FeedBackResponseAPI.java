/*
 * Passes the parsed results of creating a ticket or uploading an attachment to a screen; onError
 * has no arguments.
 */
package com.cyvelix.internet.presenter.response;

import com.cyvelix.model.Attachment;

import java.io.File;
import java.util.List;

public interface FeedBackResponseAPI {
    void loadCreateTicketData(int resultCode, String resultMessage);

    void loadUploadAttachmentData(int resultCode, String resultMessage, List<Attachment> attachments, File file);

    void onError();
}
