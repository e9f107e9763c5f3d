/*
 * Turns ticket-reply server calls into listener callbacks. replyTicket, getTicketReplyDetail and
 * uploadAttachment each send a request through HttpRequestManager wrapped in an HttpSubscriber,
 * and the anonymous callback hands the raw JSON to the matching parse method. Each parser uses an
 * "error" key to choose between passing on the server's code and message and building model
 * objects through ModelManager, then calls FeedBackDetailsResponseAPI. Transport failures and
 * parse exceptions both reach onRequestError, which calls onError with no details. The
 * reply-detail parser writes the inherited resultCode and resultMessage fields, while the upload
 * and reply parsers use locals.
 */
package com.cyvelix.internet.presenter.contact;

import android.content.Context;

import com.cyvelix.internet.HttpRequestManager;
import com.cyvelix.internet.api.HttpResultCallBack;
import com.cyvelix.internet.api.OnLoadFeedBackDetailsDataListener;
import com.cyvelix.internet.presenter.response.FeedBackDetailsResponseAPI;
import com.cyvelix.internet.request.FeedBackDetailsPresenter;
import com.cyvelix.internet.subscriber.HttpSubscriber;
import com.cyvelix.model.Attachment;
import com.cyvelix.model.Comment;
import com.cyvelix.model.Requester;
import com.cyvelix.model.service.KFSDKEntityBuilder;
import com.cyvelix.model.service.ModelManager;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 反馈详情接口提供者
 *
 */
public class FeedBackDetailsContact extends BaseContact implements OnLoadFeedBackDetailsDataListener, FeedBackDetailsPresenter {

    /**
     * Listener for every result; when it is null, replies are still parsed but nothing is
     * reported, errors included.
     */
    private FeedBackDetailsResponseAPI responseAPI;

    public FeedBackDetailsContact(Context context, FeedBackDetailsResponseAPI responseAPI) {
        super(context);
        this.responseAPI = responseAPI;
    }

    /**
     * 请求错误
     */
    @Override
    public void onRequestError(String requestId) {
        // The request id or exception text passed in is discarded, so the listener learns only
        // that something failed.
        if (responseAPI != null) {
            responseAPI.onError();
        }
    }

    /**
     * Parses one page of ticket replies. An error reply passes on the code and message with
     * nextPage 0, an empty list and a null requester. Otherwise next_page, the "request" object
     * and the "comments" array are read through KFSDKEntityBuilder, and code 0 with a null message
     * is reported.
     */
    @Override
    public void onLoadGetTicketReplyDetailData(String data) {
        try {
            JSONObject json = new JSONObject(data);
            int nextPage = 0;
            List<Comment> commentList = new ArrayList<>();
            Requester requester = null;
            if (json.has("error")) {
                resultCode = json.getInt("error");
                resultMessage = KFSDKEntityBuilder.safeGet(json, "message");
            } else {
                nextPage = KFSDKEntityBuilder.safeInt(json, "next_page");
                requester = ModelManager.getInstance().buildRequester(KFSDKEntityBuilder.safeObject(json, "request").toString());
                JSONArray commentArray = KFSDKEntityBuilder.safeArray(json, "comments");
                commentList.addAll(ModelManager.getInstance().getCommentList(commentArray));
                resultCode = 0;
                resultMessage = null;

            }
            if (responseAPI != null) {
                responseAPI.loadTicketReplyDetailData(resultCode, resultMessage, nextPage, commentList, requester);
            }
        } catch (Exception e) {
            // Parse failures and exceptions from the listener land here. The listener gets
            // onError.
            e.printStackTrace();
            onRequestError(e.toString());
        }

    }

    /**
     * "error" is required here, because getInt throws without it and the listener gets onError.
     * "datas" is read only when that code is 0, so a nonzero code yields an empty list. The file
     * given to uploadAttachment is handed back so the listener can match the result to its upload.
     */
    @Override
    public void onLoadUploadAttachmentData(String data, File file) {
        try {
            JSONObject json = new JSONObject(data);
            JSONArray attachmentArray;
            // This local shadows the inherited field, so an upload leaves resultCode and
            // resultMessage untouched.
            int resultCode = json.getInt("error");
            List<Attachment> attachmentList = new ArrayList<>();
            String resultMessage = KFSDKEntityBuilder.safeGet(json, "message");
            if (resultCode == 0) {
                attachmentArray = json.getJSONArray("datas");
                attachmentList.addAll(ModelManager.getInstance().buildAttachmentList(attachmentArray.toString()));
            }

            if (responseAPI != null) {
                responseAPI.loadUploadAttachmentData(resultCode, resultMessage, attachmentList, file);
            }

        } catch (Exception e) {
            e.printStackTrace();
            onRequestError(e.toString());
        }

    }

    /**
     * tag comes back untouched so the caller can tell which reply this answer belongs to. Code and
     * message are locals here, so success reports code 0 with a null message. A success reply
     * without a "request" object throws, and the listener gets onError.
     */
    @Override
    public void onLoadReplyTicketData(String data, int tag) {
        try {
            JSONObject json = new JSONObject(data);
            int resultCode = 0;
            Requester requester = null;
            String resultMessage = null;
            if (json.has("error")) {
                resultCode = json.getInt("error");
                resultMessage = KFSDKEntityBuilder.safeGet(json, "message");
            } else {
                JSONObject requesterObject = json.getJSONObject("request");
                requester = ModelManager.getInstance().buildRequester(requesterObject.toString());
            }
            if (responseAPI != null) {
                responseAPI.loadReplyTicketData(resultCode, resultMessage, tag, requester);
            }
        } catch (Exception e) {
            e.printStackTrace();
            onRequestError(e.toString());
        }
    }

    /**
     * tag is final so the anonymous callback can capture it and pass it back with the parsed
     * reply.
     */
    @Override
    public void replyTicket(boolean showLoading, String loadingTitle, final int tag, Map<String, String> paramMap) {
        HttpRequestManager.getInstance(context).sendReplyTicketRequest(context, paramMap, new HttpSubscriber(context, showLoading, loadingTitle, new HttpResultCallBack() {
            @Override
            public void onError(String errorMessage) {
                onRequestError(errorMessage);
            }

            @Override
            public void onSuccess(String data) {
                onLoadReplyTicketData(data, tag);
            }
        }));
    }

    /**
     * nextPage and pageSize are forwarded as given, and the reply's next_page comes back to the
     * listener as the nextPage argument of loadTicketReplyDetailData.
     */
    @Override
    public void getTicketReplyDetail(boolean showLoading, String loadingTitle, String ticketID, int nextPage, int pageSize) {
        HttpRequestManager.getInstance(context).sendGetTicketReplyDetailRequest(context, ticketID, nextPage, pageSize, new HttpSubscriber(context, showLoading, loadingTitle, new HttpResultCallBack() {
            @Override
            public void onError(String errorMessage) {
                onRequestError(errorMessage);
            }

            @Override
            public void onSuccess(String data) {
                onLoadGetTicketReplyDetailData(data);
            }
        }));
    }

    /**
     * file is final so the callback can return it alongside the parsed upload result.
     */
    @Override
    public void uploadAttachment(boolean showLoading, String loadingTitle, final File file) {
        HttpRequestManager.getInstance(context).uploadAttachment(context, file, new HttpSubscriber(context, showLoading, loadingTitle, new HttpResultCallBack() {
            @Override
            public void onError(String errorMessage) {
                onRequestError(errorMessage);
            }

            @Override
            public void onSuccess(String data) {
                onLoadUploadAttachmentData(data, file);
            }
        }));
    }

}
