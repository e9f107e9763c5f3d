/*
 * Starts ticket creation from form fields, or an attachment upload, with an optional loading box.
 */
package com.cyvelix.internet.request;

import java.io.File;
import java.util.Map;

public interface FeedBackPresenter {
    void createTicket(boolean showLoading, String loadingTitle, Map<String, String> paramMap);

    void uploadAttachment(boolean showLoading, String loadingTitle, File file);
}
