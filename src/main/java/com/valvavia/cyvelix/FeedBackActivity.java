/*
 * Screen where the user writes feedback, which the title bar's right button submits as a ticket
 * through FeedBackContact. The results come back through the FeedBackResponseAPI callbacks here. A
 * successful ticket closes the screen, a refused one shows the server message in a dialog, and a
 * network error shows a toast.
 */
package com.valvavia.cyvelix;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.cyvelix.internet.presenter.contact.FeedBackContact;
import com.cyvelix.internet.presenter.response.FeedBackResponseAPI;
import com.cyvelix.model.Attachment;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 意见反馈: 填写内容后提交为一个工单
 */
public class FeedBackActivity extends BaseActivity implements FeedBackResponseAPI {

    private EditText etContent;
    private FeedBackContact contact;

    @Override
    protected String getViewName() {
        return "kf5_activity_feed_back";
    }

    @Override
    protected void initView() {
        etContent = getWidgetByName("kf5_feed_back_content_et");
        setTvTitleText("意见反馈");
        setTvRightViewText("提交");
        contact = new FeedBackContact(this, this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v == tvRightView) {
            String content = etContent.getText().toString().trim();
            // Trimmed text that is empty, whitespace only included, stops here with a prompt.
            if (TextUtils.isEmpty(content)) {
                showToast("请输入反馈内容");
                return;
            }
            Map<String, String> map = new HashMap<>();
            // The title is at most 20 characters: a 25-character text gives its first 20, while a
            // 12-character text is both title and content.
            map.put("title", content.length() > 20 ? content.substring(0, 20) : content);
            map.put("content", content);
            contact.createTicket(true, "正在提交...", map);
        }
    }

    @Override
    public void loadCreateTicketData(int resultCode, String resultMessage) {
        if (resultCode == HTTP_OK) {
            showToast("反馈已提交");
            finish();
        } else {
            showInternetRequestNotOkDialog(resultMessage);
        }
    }

    @Override
    public void loadUploadAttachmentData(int resultCode, String resultMessage, List<Attachment> attachments, File file) {
    }

    @Override
    public void onError() {
        showInternetErrorToast();
    }
}
