/*
 * Shows one web page in a WebView under a title bar. onCreate injects the views, enables
 * JavaScript and DOM storage, then chooses the address. The title always comes from the EXTRA_PAGE
 * number through pageTitle, even when EXTRA_URL supplied the page. The title bar's back icon walks
 * the WebView's history before closing the screen.
 */
package com.ms.smart.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.ms.smart.R;
import com.ms.smart.base.BaseActivity;
import com.ms.smart.config.TranCode;

import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * Plain web page: EXTRA_URL if given, otherwise the page that EXTRA_PAGE names.
 */
public class WebViewActivity extends BaseActivity {
    public static final String EXTRA_PAGE = "EXTRA_PAGE";
    public static final String EXTRA_URL = "EXTRA_URL";
    /** EXTRA_PAGE values of the callers. */
    public static final int PAGE_FAQ = 11;
    public static final int PAGE_LOAN_HELP = 14;
    public static final int PAGE_ZX = 19;
    public static final int PAGE_YLSM = 22;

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
        // Fills the @ViewInject fields from the layout that super.onCreate set, so it must run
        // before any use of mWebView or mTvTitle.
        x.view().inject(this);
        WebSettings settings = mWebView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        mWebView.setWebViewClient(new WebViewClient());
        String url = getIntent().getStringExtra(EXTRA_URL);
        // This is -1 when the extra is absent, which both switches send to their default case:
        // EXTRA_URL alone loads the page with a blank title.
        int page = getIntent().getIntExtra(EXTRA_PAGE, -1);
        if (TextUtils.isEmpty(url)) {
            url = pageUrl(page);
        }
        mTvTitle.setText(pageTitle(page));
        // With no EXTRA_URL and an unknown number, url stays null, so nothing loads.
        if (!TextUtils.isEmpty(url)) {
            mWebView.loadUrl(url);
        }
    }

    static String pageUrl(int page) {
        switch (page) {
            case PAGE_FAQ:
                return TranCode.WebUrls.WEB_FAQ;
            case PAGE_LOAN_HELP:
                return TranCode.WebUrls.WEB_LOAN_HELP;
            case PAGE_ZX:
                return TranCode.WebUrls.WEB_ZX_PROTOCAL;
            case PAGE_YLSM:
                return TranCode.WebUrls.WEB_YLSM;
            default:
                return null;
        }
    }

    private static String pageTitle(int page) {
        switch (page) {
            case PAGE_FAQ:
                return "常见问题";
            case PAGE_LOAN_HELP:
                return "小微贷款说明";
            case PAGE_ZX:
                return "授权协议";
            case PAGE_YLSM:
                return "智慧收款";
            default:
                return "";
        }
    }

    /**
     * Only this icon uses the WebView history. The system back key goes through
     * BaseActivity.onBackPressed, which skips the history.
     */
    @Event(R.id.iv_back)
    private void clickBack(View view) {
        if (mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            finish();
        }
    }
}
