/*
 * Loads help-center forums, a forum's contents by id, and search results. getTicketForumList,
 * getTicketForumByID and searchDocument send requests through HttpRequestManager with anonymous
 * callbacks; both forum requests route replies to onLoadTicketForum and searches to
 * onLoadSearchResult. Each parser checks "error" and either stores the server's code and message
 * in the inherited resultCode and resultMessage fields, or builds HelpCenterItem lists with
 * ModelManager from "forums" or "posts" and reports code 0 with next_page. Results go to
 * HelpCenterTypeResponseAPI, and transport or parse failures go to its onError.
 */
package com.cyvelix.internet.presenter.contact;

import android.content.Context;

import com.cyvelix.internet.HttpRequestManager;
import com.cyvelix.internet.api.HttpResultCallBack;
import com.cyvelix.internet.api.OnLoadHelpCenterTypeDataListener;
import com.cyvelix.internet.presenter.response.HelpCenterTypeResponseAPI;
import com.cyvelix.internet.request.HelpCenterTypePresenter;
import com.cyvelix.internet.subscriber.HttpSubscriber;
import com.cyvelix.model.HelpCenterItem;
import com.cyvelix.model.service.KFSDKEntityBuilder;
import com.cyvelix.model.service.ModelManager;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 帮助中心分类接口提供者
 *
 */
public class HelpCenterTypeContact extends BaseContact implements OnLoadHelpCenterTypeDataListener, HelpCenterTypePresenter {

    /**
     * Listener for every result; when it is null, replies are parsed but nothing is reported.
     */
    private HelpCenterTypeResponseAPI helpCenterTypeResponseAPI;

    public HelpCenterTypeContact(Context context, HelpCenterTypeResponseAPI helpCenterTypeResponseAPI) {
        super(context);
        this.helpCenterTypeResponseAPI = helpCenterTypeResponseAPI;
    }

    /**
     * This handles replies to both getTicketForumList and getTicketForumByID. Both are read from
     * "forums" and reported through onLoadTicketForum, so the listener cannot tell them apart. An
     * error reply must include "message", otherwise getString throws and onError is reported.
     */
    @Override
    public void onLoadTicketForum(String data) {
        try {
            JSONObject jsonObject = new JSONObject(data);
            int nextPage = 0;
            List<HelpCenterItem> tickets = new ArrayList<>();
            if (jsonObject.has("error")) {
                resultCode = jsonObject.getInt("error");
                resultMessage = jsonObject.getString("message");
            } else {
                // getJSONArray throws when "forums" is absent, so such a success reply is reported
                // through onError.
                JSONArray arr = jsonObject.getJSONArray("forums");
                tickets.addAll(ModelManager.getInstance().getHelpCenterItemList(arr.toString()));
                resultCode = 0;
                resultMessage = null;
                nextPage = KFSDKEntityBuilder.safeInt(jsonObject, "next_page");
            }
            if (helpCenterTypeResponseAPI != null) {
                helpCenterTypeResponseAPI.onLoadTicketForum(resultCode, resultMessage, nextPage, tickets);
            }
        } catch (Exception e) {
            e.printStackTrace();
            onRequestError(e.toString());
        }

    }

    /**
     * Search replies are read from "posts" and reported through onSearchSuccess. As in
     * onLoadTicketForum, an error reply must include "message" or getString throws.
     */
    @Override
    public void onLoadSearchResult(String data) {
        try {
            JSONObject jsonObject = new JSONObject(data);
            int nextPage = 0;
            List<HelpCenterItem> newHelpCenterItems = new ArrayList<>();
            if (jsonObject.has("error")) {
                resultCode = jsonObject.getInt("error");
                resultMessage = jsonObject.getString("message");
            } else {
                // A success reply without "posts" throws here and ends in onError.
                JSONArray postsArray = jsonObject.getJSONArray("posts");
                newHelpCenterItems.addAll(ModelManager.getInstance().getHelpCenterItemList(postsArray.toString()));
                resultCode = 0;
                resultMessage = null;
                nextPage = KFSDKEntityBuilder.safeInt(jsonObject, "next_page");

            }
            if (helpCenterTypeResponseAPI != null) {
                helpCenterTypeResponseAPI.onSearchSuccess(resultCode, resultMessage, nextPage, newHelpCenterItems);
            }

        } catch (Exception e) {
            // Parse failures and listener exceptions end here and are reported through onError.
            e.printStackTrace();
            onRequestError(e.toString());
        }

    }

    /**
     * The request id or exception text is ignored; the listener gets onError with no details.
     */
    @Override
    public void onRequestError(String requestId) {
        if (helpCenterTypeResponseAPI != null) {
            helpCenterTypeResponseAPI.onError();
        }
    }

    /**
     * nextPage and pageSize are forwarded as given, and the reply's next_page comes back to the
     * listener as the nextPage argument of onLoadTicketForum.
     */
    @Override
    public void getTicketForumList(boolean showLoading, String loadingTitle, int nextPage, int pageSize) {
        HttpRequestManager.getInstance(context).sendGetTicketForumListRequest(context, nextPage, pageSize, new HttpSubscriber(context, showLoading, loadingTitle, new HttpResultCallBack() {
            @Override
            public void onError(String errorMessage) {
                onRequestError(errorMessage);
            }

            @Override
            public void onSuccess(String data) {
                onLoadTicketForum(data);
            }
        }));
    }

    @Override
    public void searchDocument(boolean showLoading, String loadingTitle, String query) {
        HttpRequestManager.getInstance(context).sendSearchDocumentRequest(context, query, new HttpSubscriber(context, showLoading, loadingTitle, new HttpResultCallBack() {
            @Override
            public void onError(String errorMessage) {
                onRequestError(errorMessage);
            }

            @Override
            public void onSuccess(String data) {
                onLoadSearchResult(data);
            }
        }));


    }

    /**
     * This shares onLoadTicketForum with getTicketForumList, so a forum's contents must also
     * arrive under "forums", or the reply is reported through onError.
     */
    @Override
    public void getTicketForumByID(boolean showLoading, String loadingTitle, String forumId, int nextPage, int pageSize) {
        HttpRequestManager.getInstance(context).sendGetTicketForumByIDRequest(context, forumId, nextPage, pageSize, new HttpSubscriber(context, showLoading, loadingTitle, new HttpResultCallBack() {
            @Override
            public void onError(String errorMessage) {
                onRequestError(errorMessage);
            }

            @Override
            public void onSuccess(String data) {
                onLoadTicketForum(data);
            }
        }));
    }
}
