package com.cyvelix.internet.presenter.contact;

import android.content.Context;

import com.cyvelix.internet.HttpRequestManager;
import com.cyvelix.internet.api.HttpResultCallBack;
import com.cyvelix.internet.api.OnLoadFeedBackListener;
import com.cyvelix.internet.presenter.response.FeedBackResponseAPI;
import com.cyvelix.internet.request.FeedBackPresenter;
import com.cyvelix.internet.subscriber.HttpSubscriber;
import com.cyvelix.model.Attachment;
import com.cyvelix.model.service.KFSDKEntityBuilder;
import com.cyvelix.model.service.ModelManager;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 反馈接口提供者
 *
 */
public class FeedBackContact extends BaseContact implements OnLoadFeedBackListener, FeedBackPresenter {

    /**
     * Receives every parsed result. It may be null, in which case replies are still parsed and the
     * results dropped.
     */
    private FeedBackResponseAPI responseAPI;

    public FeedBackContact(Context context, FeedBackResponseAPI responseAPI) {
        super(context);
        this.responseAPI = responseAPI;
    }

    /**
     * 创建工单请求成功回调
     *
     * @param data 解析Json
     */
    @Override
    public void onCreateTicketSuccess(String data) {
        try {
            JSONObject json = new JSONObject(data);
            // Ticket creation treats a reply without an "error" key as success and reports code 0.
            // Otherwise the server's code is passed on; either way, so is its "message" text.
            if (json.has("error")) {
                resultCode = json.getInt("error");
            } else {
                resultCode = 0;
            }
            resultMessage = KFSDKEntityBuilder.safeGet(json, "message");
            if (responseAPI != null) {
                responseAPI.loadCreateTicketData(resultCode, resultMessage);
            }
        } catch (Exception e) {
            // Any JSON parse failure ends here, as does any exception thrown by the listener
            // itself. In both cases the listener gets onError.
            e.printStackTrace();
            onRequestError(e.toString());
        }

    }

    /**
     * An upload reply must carry an "error" field; without it getInt throws and the listener gets
     * onError. The local resultCode and resultMessage shadow the shared fields, so an upload
     * leaves those fields untouched.
     */
    @Override
    public void onUploadAttachment(String data, File file) {
        try {
            JSONObject json = new JSONObject(data);
            JSONArray attachmentArray;
            int resultCode = json.getInt("error");
            // The list is never null: on a nonzero code the listener gets an empty list.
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
     * 请求错误
     */
    @Override
    public void onRequestError(String requestId) {
        // requestId actually holds the callback's error text. It is not passed on, so the listener
        // only learns that a request failed.
        if (responseAPI != null) {
            responseAPI.onError();
        }
    }

    @Override
    public void createTicket(boolean showLoading, String loadingTitle, Map<String, String> paramMap) {
        // Both outcomes are routed back into this object's own handlers, which do the parsing.
        HttpRequestManager.getInstance(context).sendCreateTicketRequest(context, paramMap, new HttpSubscriber(context, showLoading, loadingTitle, new HttpResultCallBack() {
            @Override
            public void onError(String errorMessage) {
                onRequestError(errorMessage);
            }

            @Override
            public void onSuccess(String data) {
                onCreateTicketSuccess(data);
            }
        }));
    }

    /**
     * file is final so the anonymous callback can capture it. The same File is handed back with
     * the parsed attachments so the caller can match the result to its upload.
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
                onUploadAttachment(data, file);
            }
        }));
    }


}
