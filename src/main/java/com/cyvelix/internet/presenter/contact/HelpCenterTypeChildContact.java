/*
 * Loads help-center post lists, posts by id and search results, and acts as its own
 * HttpResultCallBack. All three request methods pass this to HttpSubscriber, so every reply goes
 * through onSuccess to onRequestSuccess and reaches the listener's single onSuccess. The parser
 * reads "posts", builds HelpCenterItem objects with ModelManager and reports next_page with code
 * 0, or it stores the server's error code and message in the inherited fields and passes them on.
 * Because all replies share one path, the listener cannot tell search results from post lists.
 */
package com.cyvelix.internet.presenter.contact;

import android.content.Context;

import com.cyvelix.internet.HttpRequestManager;
import com.cyvelix.internet.api.HttpResultCallBack;
import com.cyvelix.internet.presenter.response.HelpCenterTypeChildResponseAPI;
import com.cyvelix.internet.request.HelpCenterTypeChildPresenter;
import com.cyvelix.internet.subscriber.HttpSubscriber;
import com.cyvelix.model.HelpCenterItem;
import com.cyvelix.model.service.KFSDKEntityBuilder;
import com.cyvelix.model.service.ModelManager;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 帮助中心分类子接口提供者
 *
 */
public class HelpCenterTypeChildContact extends BaseContact implements HelpCenterTypeChildPresenter, HttpResultCallBack {
    /**
     * Listener for every result; when it is null, replies are parsed but nothing is reported.
     */
    private HelpCenterTypeChildResponseAPI responseAPI;

    public HelpCenterTypeChildContact(Context context, HelpCenterTypeChildResponseAPI responseAPI) {
        super(context);
        this.responseAPI = responseAPI;
    }

    /**
     * 请求错误回调
     *
     */
    private void onRequestError() {
        // Takes no argument, so neither the transport message nor the exception text reaches the
        // listener.
        if (responseAPI != null) {
            responseAPI.onError();
        }
    }

    /**
     * 请求成功回调
     *
     * @param data 解析Json
     */
    private void onRequestSuccess(String data) {
        try {
            JSONObject jsonObject = new JSONObject(data);
            int nextPage = 0;
            List<HelpCenterItem> newHelpCenterItems = new ArrayList<>();
            // An error reply must include "message", because getString throws without it and the
            // reply is then reported through onError.
            if (jsonObject.has("error")) {
                resultCode = jsonObject.getInt("error");
                resultMessage = jsonObject.getString("message");
            } else {
                // A success reply without "posts" makes getJSONArray throw, and it is reported
                // through onError.
                JSONArray postsArray = jsonObject.getJSONArray("posts");
                newHelpCenterItems.addAll(ModelManager.getInstance().getHelpCenterItemList(postsArray.toString()));
                resultCode = 0;
                resultMessage = null;
                nextPage = KFSDKEntityBuilder.safeInt(jsonObject, "next_page");
            }
            if (responseAPI != null) {
                responseAPI.onSuccess(resultCode, resultMessage, nextPage, newHelpCenterItems);
            }
        } catch (Exception e) {
            e.printStackTrace();
            onRequestError();
        }
    }

    @Override
    public void searchDocument(boolean isShowLoading, String loadingTitle, String query) {
        // this is the callback, so the search reply arrives in onSuccess just like the two
        // post-list requests.
        HttpRequestManager.getInstance(context).sendSearchDocumentRequest(context, query, new HttpSubscriber(context, isShowLoading, loadingTitle, this));

    }

    @Override
    public void getTicketPostByID(boolean isShowLoading, String loadingTitle, String postId, int nextPage, int pageSize) {
        HttpRequestManager.getInstance(context).sendGetTicketPostByIDRequest(context, postId, nextPage, pageSize, new HttpSubscriber(context, isShowLoading, loadingTitle, this));

    }

    @Override
    public void getTicketPostList(boolean isShowLoading, String loadingTitle, int nextPage, int pageSize) {
        HttpRequestManager.getInstance(context).sendGetTicketPostListRequest(context, nextPage, pageSize, new HttpSubscriber(context, isShowLoading, loadingTitle, this));

    }

    /**
     * Transport failures end here, and parse failures from onRequestSuccess end in the same
     * no-argument onRequestError.
     */
    @Override
    public void onError(String errorMessage) {
        onRequestError();
    }

    @Override
    public void onSuccess(String response) {
        onRequestSuccess(response);
    }
}
