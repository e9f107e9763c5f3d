/*
 * Loads a paged forum list, one forum's contents by id, or document search results.
 */
package com.cyvelix.internet.request;

public interface HelpCenterTypePresenter {
    void getTicketForumList(boolean showLoading, String loadingTitle, int nextPage, int pageSize);

    void searchDocument(boolean showLoading, String loadingTitle, String query);

    void getTicketForumByID(boolean showLoading, String loadingTitle, String forumId, int nextPage, int pageSize);
}
