/*
 * Loads paged ticket categories or searches documents by a query.
 */
package com.cyvelix.internet.request;

public interface HelpCenterPresenter {
    void getTicketCategoriesList(boolean showLoading, String loadingTitle, int nextPage, int pageSize);

    void searchDocument(boolean showLoading, String loadingTitle, String query);
}
