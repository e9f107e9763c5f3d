/*
 * Passes parsed forum lists or search results to a screen, each with a result code, a message and
 * a next page number for paging.
 */
package com.cyvelix.internet.presenter.response;

import com.cyvelix.model.HelpCenterItem;

import java.util.List;

public interface HelpCenterTypeResponseAPI {
    void onLoadTicketForum(int resultCode, String resultMessage, int nextPage, List<HelpCenterItem> helpCenterItems);

    void onSearchSuccess(int resultCode, String resultMessage, int nextPage, List<HelpCenterItem> helpCenterItems);

    void onError();
}
