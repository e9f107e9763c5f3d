// Stands in for JsBridge (com.github.lzyzsd.jsbridge): hands the bridge's URLs to the BridgeWebView and sets the bridge up in each loaded page.
package com.github.lzyzsd.jsbridge;

import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

public class BridgeWebViewClient extends WebViewClient {
    private final BridgeWebView webView;

    public BridgeWebViewClient(BridgeWebView webView) {
        this.webView = webView;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        BridgeWebView bridge = view instanceof BridgeWebView ? (BridgeWebView) view : webView;
        if (bridge == null || url == null || !url.startsWith(BridgeWebView.SCHEME)) {
            return false;
        }
        bridge.handle(url);
        return true;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        return shouldOverrideUrlLoading(view, request.getUrl().toString());
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        BridgeWebView bridge = view instanceof BridgeWebView ? (BridgeWebView) view : webView;
        if (bridge != null) {
            bridge.onPageReady();
        }
    }
}
