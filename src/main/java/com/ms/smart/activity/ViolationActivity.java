/*
 * Shows a web page whose address the server supplies. onCreate looks up the views, configures the
 * WebView and its clients, then hands a ViolationTask to ThreadHelper's executor. That task sends
 * a getCompanionUrl request described by ViolationProc and, on success, loads the returned URL.
 * The back button simply finishes the activity.
 */
package com.ms.smart.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;

import com.ms.smart.R;
import com.ms.smart.base.BaseActivity;
import com.ms.smart.base.BaseProtocalV2;
import com.ms.smart.bean.RespBean;
import com.ms.smart.util.Logger;
import com.ms.smart.util.ProcHelper;
import com.ms.smart.util.ThreadHelper;
import com.ms.smart.util.UIUtils;
import com.ms.smart.util.ZftUtils;

import java.util.LinkedHashMap;
import java.util.Map;

public class ViolationActivity extends BaseActivity {
    private static final String TAG = "ViolationActivity";
    private WebView mWebview;
    private ImageView mIvBack;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mWebview = findViewById(R.id.violation_webview);
        mIvBack = findViewById(R.id.iv_back);
        // initWebview runs before init, so the settings and clients are in place before the
        // background request can reach loadUrl.
        initWebview();
        init();
        initEvent();
    }

    private void initWebview() {
        WebSettings webSettings = mWebview.getSettings();
        // 支持JavaScript
        webSettings.setJavaScriptEnabled(true);
        // 支持本地存储
        webSettings.setDomStorageEnabled(true);
        webSettings.setDatabaseEnabled(true);
        // 启用或禁用插件
        webSettings.setPluginState(WebSettings.PluginState.ON);

        //设置使pageview中的内容缩放到屏幕大小的API
        webSettings.setUseWideViewPort(true);//调整到适合webView大小
        webSettings.setLoadWithOverviewMode(true);// 缩放至屏幕的大小
        // 设置支持缩放
        webSettings.setSupportZoom(true);
        // 设置出现缩放工具
        webSettings.setBuiltInZoomControls(true);
        // Pinch zoom still works through the built-in controls; only the on-screen buttons are
        // hidden.
        webSettings.setDisplayZoomControls(false);// 不显示webView缩放按钮
        //缓存的处理
        webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);//默认使用缓存

        //======== 通用设置 ===============
        //允许WebView使用File协议
        webSettings.setAllowFileAccess(true);
        //支持通过JS打开新窗口
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        //设置WebView是否加载图片资源
        webSettings.setLoadsImagesAutomatically(true);
        //=========编码=========
        webSettings.setDefaultTextEncodingName("utf-8");
        //设置是否允许定位
        webSettings.setGeolocationEnabled(true);

        // Setting a WebViewClient keeps link navigation inside this WebView instead of handing it
        // to another app. The overrides below only log, so a load error leaves whatever WebView
        // shows by default.
        mWebview.setWebViewClient(new WebViewClient() {
            /**
             * 接收报错信息
             * @param view
             * @param errorCode
             * @param description
             * @param failingUrl
             */
            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                Logger.d(TAG, "onReceivedError:"+"errorCode="+errorCode+";description="+description);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                Logger.d(TAG, "onPageStarted:"+"url="+url);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                Logger.d(TAG, "onPageFinished:"+"url="+url);
            }
        });
        mWebview.setWebChromeClient(new WebChromeClient());
    }

    private void initEvent() {
        mIvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ViolationActivity.this.finish();
            }
        });
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_violation;
    }

    private void init() {
        // 开启线程进行请求
        ThreadHelper.getCashedUtil()
                .execute(new ViolationTask());
    }

    private class ViolationTask implements Runnable {
        private String ryf = "ryf";
        private String carMistake = "carMistake";

        @Override
        public void run() {
            // A new ViolationProc is built for each run, so each task sends its own request.
            BaseProtocalV2 protocal = new ViolationProc(ryf, carMistake);
            ZftUtils.dealResp(protocal.executeRequest(), new ProcHelper() {
                @Override
                public void onSuccess(RespBean bean) {
                    // The page to show comes from the URL entry of the response map. On failure or
                    // exception nothing is loaded, and the WebView stays empty.
                    String url = bean.getMap().get("URL");
                    mWebview.loadUrl(url);
                }

                @Override
                public void onFail(String rc, String data) {
                    Logger.d(TAG, "onFail=" + rc + "1111111111" + data);
                }

                @Override
                public void onException(String msg) {
                    Logger.d(TAG, "onException=" + msg);
                }
            });
        }
    }

    /**
     * Supplies the transaction code and the request-specific parameters that BaseProtocalV2 uses
     * when executeRequest is called.
     */
    private class ViolationProc extends BaseProtocalV2 {
        private String ryf, carMistake;

        public ViolationProc(String ryf, String carMistake) {
            this.ryf = ryf;
            this.carMistake = carMistake;
        }

        @Override
        protected String setTrancode() {
            return "getCompanionUrl";
        }

        @Override
        protected Map<String, String> getSpecalMap() {
            // LinkedHashMap keeps the parameters in insertion order, APPNAME then TYPENAME.
            // TYPENAME carries the carMistake value that ViolationTask passes in.
            Map<String, String> map = new LinkedHashMap<>();
            map.put("APPNAME", UIUtils.getString(R.string.app_name));
            map.put("TYPENAME",carMistake);
            return map;
        }
    }
}
