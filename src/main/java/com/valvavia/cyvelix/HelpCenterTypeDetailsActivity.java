package com.valvavia.cyvelix;

import android.app.Activity;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.cyvelix.internet.presenter.contact.HelpCenterTypeDetailsContact;
import com.cyvelix.internet.presenter.response.HelpCenterTypeDetailsResponseAPI;
import com.cyvelix.model.Post;
import com.ms.smart.R;

/**
 * 帮助中心文档详情: extra "id" 为文档 id, "title" 为标题
 */
public class HelpCenterTypeDetailsActivity extends Activity implements HelpCenterTypeDetailsResponseAPI {

    private TextView tvTitle;
    private TextView tvContent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.kf5_activity_help_center_type_details);
        tvTitle = findViewById(R.id.kf5_post_title);
        tvContent = findViewById(R.id.kf5_post_content);
        ((TextView) findViewById(R.id.kf5_title)).setText(getIntent().getStringExtra("title"));
        findViewById(R.id.kf5_return_img).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        new HelpCenterTypeDetailsContact(this, this)
                .sendGetPostDetailRequest(true, "", getIntent().getStringExtra("id"));
    }

    @Override
    public void onLoadResult(int resultCode, String resultMessage, Post post) {
        if (resultCode != 0 || post == null) {
            Toast.makeText(this, resultMessage, Toast.LENGTH_SHORT).show();
            return;
        }
        tvTitle.setText(post.getTitle());
        tvContent.setText(Html.fromHtml(post.getContent() == null ? "" : post.getContent()));
    }

    @Override
    public void onError() {
        Toast.makeText(this, "网络请求失败", Toast.LENGTH_SHORT).show();
    }
}
