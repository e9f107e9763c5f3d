/*
 * Shows one help document. The title from the starting intent appears at once; then setUpData
 * requests the post by its id extra, and onLoadResult fills in the post's title and HTML-rendered
 * content.
 */
package com.valvavia.cyvelix;

import android.text.Html;
import android.widget.TextView;

import com.cyvelix.internet.presenter.contact.HelpCenterTypeDetailsContact;
import com.cyvelix.internet.presenter.response.HelpCenterTypeDetailsResponseAPI;
import com.cyvelix.model.Post;

/**
 * 帮助中心文档详情: extra "id" 为文档 id, "title" 为标题
 */
public class HelpCenterTypeDetailsActivity extends BaseActivity implements HelpCenterTypeDetailsResponseAPI {

    private TextView tvTitle;
    private TextView tvContent;

    @Override
    protected String getViewName() {
        return "kf5_activity_help_center_type_details";
    }

    @Override
    protected void initView() {
        tvTitle = getWidgetByName("kf5_post_title");
        tvContent = getWidgetByName("kf5_post_content");
        setTvTitleText(getIntent().getStringExtra("title"));
        setTvRightViewInvisible();
    }

    @Override
    protected void setUpData() {
        super.setUpData();
        new HelpCenterTypeDetailsContact(this, this).sendGetPostDetailRequest(true, "", getIntent().getStringExtra("id"));
    }

    @Override
    public void onLoadResult(int resultCode, String resultMessage, Post post) {
        // A null post is treated as a failure even when the code is OK, so the fields are never
        // set from it.
        if (resultCode != HTTP_OK || post == null) {
            showInternetRequestNotOkDialog(resultMessage);
            return;
        }
        tvTitle.setText(post.getTitle());
        // Null content is shown as blank text.
        tvContent.setText(Html.fromHtml(post.getContent() == null ? "" : post.getContent()));
    }

    @Override
    public void onError() {
        showInternetErrorToast();
    }
}
