package com.ms.smart.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.ms.smart.R;
import com.ms.smart.base.BaseActivity;

import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 网页界面: EXTRA_PAGE 为页面编号, EXTRA_URL 为要打开的地址(可无)
 */
public class WebViewActivity extends BaseActivity {

    public static final String EXTRA_PAGE = "EXTRA_PAGE";
    public static final String EXTRA_URL = "EXTRA_URL";

    @ViewInject(R.id.tv_title)
    private TextView mTvTitle;
    @ViewInject(R.id.webview)
    private WebView mWebView;

    @Override
    protected int getLayout() {
        return R.layout.activity_web_view;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        x.view().inject(this);
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.setWebViewClient(new WebViewClient());
        String url = getIntent().getStringExtra(EXTRA_URL);
        if (!TextUtils.isEmpty(url)) {
            mWebView.loadUrl(url);
        }
    }

    @Event(R.id.iv_back)
    private void clickBack(View view) {
        finish();
    }
}
