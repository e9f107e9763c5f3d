/*
 * Searches documents, or loads posts paged by nextPage and pageSize, either under one post id or
 * unfiltered.
 */
package com.cyvelix.internet.request;

public interface HelpCenterTypeChildPresenter {
    void searchDocument(boolean isShowLoading, String loadingTitle, String query);

    void getTicketPostByID(boolean isShowLoading, String loadingTitle, String postId, int nextPage, int pageSize);

    void getTicketPostList(boolean isShowLoading, String loadingTitle, int nextPage, int pageSize);
}
