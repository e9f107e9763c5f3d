/*
 * Fetches one help-center post by id and hands it to HelpCenterTypeDetailsResponseAPI. All the
 * logic sits in the anonymous callback built in sendGetPostDetailRequest. Transport errors and
 * parse exceptions both call onError directly. A reply is parsed into a Post with ModelManager,
 * or, if it carries "error", into the server's code and message, which are stored in the inherited
 * resultCode and resultMessage fields. No listener interface is implemented; the callback calls
 * the response API itself.
 */
package com.cyvelix.internet.presenter.contact;

import android.content.Context;

import com.cyvelix.internet.HttpRequestManager;
import com.cyvelix.internet.api.HttpResultCallBack;
import com.cyvelix.internet.presenter.response.HelpCenterTypeDetailsResponseAPI;
import com.cyvelix.internet.request.HelpCenterTypeDetailsPresenter;
import com.cyvelix.internet.subscriber.HttpSubscriber;
import com.cyvelix.model.Post;
import com.cyvelix.model.service.KFSDKEntityBuilder;
import com.cyvelix.model.service.ModelManager;

import org.json.JSONObject;

/**
 * 帮助中心分类详情接口提供者
 *
 */
public class HelpCenterTypeDetailsContact extends BaseContact implements HelpCenterTypeDetailsPresenter {

    /**
     * Listener for the result; when it is null, the reply is parsed but nothing is reported,
     * errors included.
     */
    private HelpCenterTypeDetailsResponseAPI responseAPI;

    public HelpCenterTypeDetailsContact(Context context, HelpCenterTypeDetailsResponseAPI responseAPI) {
        super(context);
        this.responseAPI = responseAPI;
    }

    /**
     * postId is forwarded unchanged, and the loading flag and title go to the HttpSubscriber that
     * wraps the callback.
     */
    @Override
    public void sendGetPostDetailRequest(boolean showLoading, String loadingTitle, String postId) {
        HttpRequestManager.getInstance(context).sendGetPostDetailRequest(context, postId, new HttpSubscriber(context, showLoading, loadingTitle, new HttpResultCallBack() {
            @Override
            public void onError(String errorMessage) {
                if (responseAPI != null) {
                    responseAPI.onError();
                }
            }

            @Override
            public void onSuccess(String data) {
                try {
                    JSONObject json = new JSONObject(data);
                    Post ticketPost = null;
                    // On an error reply the listener gets a null post. A success reply without a
                    // "post" object throws and the listener gets onError.
                    if (json.has("error")) {
                        resultCode = json.getInt("error");
                        resultMessage = KFSDKEntityBuilder.safeGet(json, "message");

                    } else {
                        JSONObject postObject = json.getJSONObject("post");
                        // The code is set to 0 before buildPost runs. If buildPost throws, the
                        // field stays 0 and the listener gets onError.
                        resultCode = 0;
                        ticketPost = ModelManager.getInstance().buildPost(postObject.toString());
                    }
                    if (responseAPI != null) {
                        responseAPI.onLoadResult(resultCode, resultMessage, ticketPost);

                    }

                } catch (Exception e) {
                    // Parse failures and exceptions thrown by the listener land here. This class
                    // has no onRequestError helper, so the null check is repeated inline.
                    e.printStackTrace();
                    if (responseAPI != null) {
                        responseAPI.onError();
                    }
                }

            }
        }));
    }
}
