/*
 * Requests for one ticket's screen: each call first takes whether to show a loading box and its
 * title, then that request's own arguments.
 */
package com.cyvelix.internet.request;

import java.io.File;
import java.util.Map;

public interface FeedBackDetailsPresenter {
    void replyTicket(boolean showLoading, String loadingTitle, int tag, Map<String, String> paramMap);

    void getTicketReplyDetail(boolean showLoading, String loadingTitle, String ticketID, int nextPage, int pageSize);

    void uploadAttachment(boolean showLoading, String loadingTitle, File file);
}
