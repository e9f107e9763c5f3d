/*
 * Passes parsed ticket-detail results to a screen: each load method carries the server's result
 * code and message along with typed data, and onError takes no arguments, so a failure reaches the
 * screen without any code or message.
 */
package com.cyvelix.internet.presenter.response;

import com.cyvelix.model.Attachment;
import com.cyvelix.model.Comment;
import com.cyvelix.model.Requester;

import java.io.File;
import java.util.List;

public interface FeedBackDetailsResponseAPI {
    void loadTicketReplyDetailData(int resultCode, String resultMessage, int nextPage, List<Comment> comments, Requester requester);

    void loadUploadAttachmentData(int resultCode, String resultMessage, List<Attachment> attachments, File file);

    void loadReplyTicketData(int resultCode, String resultMessage, int tag, Requester requester);

    void onError();
}
