/*
 * Loads help-center categories and search results. getTicketCategoriesList and searchDocument send
 * requests through HttpRequestManager, and each anonymous callback passes the raw JSON to
 * onLoadResult or onLoadSearchResult. Both parsers branch on an "error" key. On an error they
 * store the code and message in the inherited resultCode and resultMessage fields; otherwise they
 * build HelpCenterItem lists with ModelManager from "categories" or "posts" and report code 0 with
 * next_page. Results go to HelpCenterResponseAPI through onSuccess or onSearchSuccess, and network
 * failures and parse exceptions both end in its onError.
 */
package com.cyvelix.internet.presenter.contact;

import android.content.Context;

import com.cyvelix.internet.HttpRequestManager;
import com.cyvelix.internet.api.HttpResultCallBack;
import com.cyvelix.internet.api.OnLoadHelpCenterDataListener;
import com.cyvelix.internet.presenter.response.HelpCenterResponseAPI;
import com.cyvelix.internet.request.HelpCenterPresenter;
import com.cyvelix.internet.subscriber.HttpSubscriber;
import com.cyvelix.model.HelpCenterItem;
import com.cyvelix.model.service.KFSDKEntityBuilder;
import com.cyvelix.model.service.ModelManager;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 帮助中心接口提供者
 *
 */
public class HelpCenterContact extends BaseContact implements OnLoadHelpCenterDataListener, HelpCenterPresenter {

    /**
     * Listener for every result; when it is null, replies are parsed but not reported.
     */
    private HelpCenterResponseAPI helpCenterResponseAPI;

    public HelpCenterContact(Context context, HelpCenterResponseAPI helpCenterResponseAPI) {
        super(context);
        this.helpCenterResponseAPI = helpCenterResponseAPI;
    }


    /**
     * This parses a page of categories. An error reply must include "message", because getString
     * throws without it and then onError is reported. On error the listener gets nextPage 0 and an
     * empty list.
     */
    @Override
    public void onLoadResult(String data) {
        try {
            JSONObject jsonObject = new JSONObject(data);
            JSONArray datasArray;
            List<HelpCenterItem> newHelpCenterItems = new ArrayList<>();
            int nextPage = 0;
            if (jsonObject.has("error")) {
                resultCode = jsonObject.getInt("error");
                resultMessage = jsonObject.getString("message");

            } else {
                datasArray = jsonObject.getJSONArray("categories");
                newHelpCenterItems.addAll(ModelManager.getInstance().getHelpCenterItemList(datasArray.toString()));
                resultCode = 0;
                resultMessage = null;
                nextPage = KFSDKEntityBuilder.safeInt(jsonObject, "next_page");
            }
            if (helpCenterResponseAPI != null) {
                helpCenterResponseAPI.onSuccess(resultCode, resultMessage, nextPage, newHelpCenterItems);
            }

        } catch (Exception e) {
            // Parse failures and listener exceptions end here and are reported through onError.
            e.printStackTrace();
            onRequestError(e.toString());
        }
    }

    /**
     * Parses search results, which come from "posts" rather than "categories" and go to
     * onSearchSuccess. It otherwise matches onLoadResult, including the need for "message" on an
     * error reply.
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
                // getJSONArray throws when "posts" is absent, so a success reply without it is
                // reported through onError.
                JSONArray postsArray = jsonObject.getJSONArray("posts");
                newHelpCenterItems.addAll(ModelManager.getInstance().getHelpCenterItemList(postsArray.toString()));
                resultCode = 0;
                resultMessage = null;
                nextPage = KFSDKEntityBuilder.safeInt(jsonObject, "next_page");
            }

            if (helpCenterResponseAPI != null) {
                helpCenterResponseAPI.onSearchSuccess(resultCode, resultMessage, nextPage, newHelpCenterItems);
            }

        } catch (Exception e) {
            e.printStackTrace();
            onRequestError(e.toString());
        }


    }

    /**
     * The request id or exception text is ignored; the listener gets onError with no details.
     */
    @Override
    public void onRequestError(String requestId) {
        if (helpCenterResponseAPI != null) {
            helpCenterResponseAPI.onError();
        }
    }

    /**
     * nextPage and pageSize are forwarded unchanged, and the server's next_page reaches the
     * listener as the nextPage argument of onSuccess.
     */
    @Override
    public void getTicketCategoriesList(boolean showLoading, String loadingTitle, int nextPage, int pageSize) {
        HttpRequestManager.getInstance(context).sendGetTicketCategoriesListRequest(context, nextPage, pageSize, new HttpSubscriber(context, showLoading, loadingTitle, new HttpResultCallBack() {
            @Override
            public void onError(String errorMessage) {
                onRequestError(errorMessage);
            }

            @Override
            public void onSuccess(String data) {
                onLoadResult(data);
            }
        }));

    }

    /**
     * Search takes only a query and no paging values, yet the reply's next_page is still passed to
     * onSearchSuccess.
     */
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
}
