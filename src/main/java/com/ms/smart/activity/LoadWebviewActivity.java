/*
 * Shows one web page in a WebView and lets that page drive the native title bar. onCreate runs
 * initView, which picks the URL and caption from the launching Intent, then initWebSettings and
 * initData, which configure the WebView, attach clients and load the URL. Pages call the
 * JsInteration methods through the ryfApp object; setAppNavigationBar stores the page's back
 * handler, right-button handler, label, image and back-button flag in fields, and the Handler
 * redraws the bar from them. clickBack and clickUrl read those fields to call back into the page
 * with a javascript: URL, and page starts clear the stored handler names, so each new page must
 * register them again.
 */
package com.ms.smart.activity;

import android.annotation.SuppressLint;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import com.ms.smart.R;
import com.ms.smart.base.BaseActivity;
import com.ms.smart.util.AES;
import com.ms.smart.util.CommonUtil;
import com.ms.smart.util.CryptUtils;
import com.ms.smart.util.SharedPrefsUtil;
import com.ms.smart.util.UIUtils;
import com.ms.smart.view.webview.FileImageUpload;
import com.squareup.picasso.Picasso;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * desc: 原生加载网页类
 */
public class LoadWebviewActivity extends BaseActivity {
    private static final String TAG = "PromoterActivity";

    //跳转一条新的URL
    public static String EXTRA_LOAD_URL = "EXTRA_LOAD_URL";
    //跳转URL网页的标题
    public static String EXTRA_TITLE = "EXTRA_TITLE";
    //跳转URL网页的钱包余额标题
    public static String EXTRA_TITLE_RHB = "EXTRA_TITLE_RHB";
    //跳转URL网页的功能类型
    public static String EXTRA_FUNC = "EXTRA_FUNC";

    //网页返回时调用的方法名
    private String webBackMethod;
    //HTML5页面右上角按钮点击时调用的方法名
    private String rightBtnMethod;
    //隐藏原生返回按钮(参数为YES时，隐藏)
    private String hiddenBackBtn;
    //右上角的文本
    private String rightBtnName;
    //右侧按钮图片的网络地址
    private String rightBtnImage;

    private FragmentManager mFm;
    @ViewInject(R.id.ranking_webview)
    private WebView mWebview;
    private String url;
    @ViewInject(R.id.tv_title_right)
    private TextView mTvRightRyf;//右上角字
    @ViewInject(R.id.iv_share_ryf)
    public ImageView mIvShareRyf;//右上角分享按钮
    @ViewInject(R.id.tv_title)
    private TextView mTvTitle;//中间的标题
    @ViewInject(R.id.iv_back)
    public ImageView mIvBack;
    /**
     * Common parameters built in initView; only the default branch sends them, AES-encrypted, as
     * the data query parameter.
     */
    private JSONObject jsonObject;

    @Override
    protected int getLayout() {
        return R.layout.activity_ranking;
    }

    /**
     * x.view().inject must run before initView because initView writes to mTvTitle, and initView
     * must run before the other two because both pass url to loadUrl.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        x.view().inject(this);
        mFm = getSupportFragmentManager();
        initView();
        initWebSettings();
        initData();

    }


    private void initView() {
        // APPNAME, PHONENUMBER, APPVERSION and DEVICE form the payload; a JSONException here is
        // only printed, and keys put before it stay in the object.
        jsonObject = new JSONObject();
        try {
            jsonObject.put("APPNAME", UIUtils.getString(R.string.checkVerName));
            jsonObject.put("PHONENUMBER", SharedPrefsUtil.Companion.getInstance().getPhone());
            jsonObject.put("APPVERSION", CommonUtil.getVersionName(this));
            jsonObject.put("DEVICE", "Android");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        //标题栏
        String title = getIntent().getStringExtra(EXTRA_TITLE);
        if ("TYPE_PAY_RYF".equals(title)) {//交易
            url = getIntent().getStringExtra(EXTRA_LOAD_URL);
            mTvTitle.setText("交易");
        } else if ("TYPE_WALLET_YRD".equals(title)) {//钱包余额
            // For the wallet type the caption comes from EXTRA_TITLE_RHB instead; if that extra is
            // empty or absent the title view keeps its layout text.
            title = getIntent().getStringExtra(EXTRA_TITLE_RHB);
            url = getIntent().getStringExtra(EXTRA_LOAD_URL);//网址
            if (!TextUtils.isEmpty(title)) {
                mTvTitle.setText(title);
            }
        } else if ("TYPE_REGIST_YSF".equals(title)) {//注册协议
            url = getIntent().getStringExtra(EXTRA_LOAD_URL);//网址
            mTvTitle.setText("注册协议");
        } else if ("TYPE_PRIVATE_POLICY".equals(title)) {//隐私政策
            url = getIntent().getStringExtra(EXTRA_LOAD_URL);//网址
            mTvTitle.setText("隐私政策");
        } else if ("TYPE_NETWORK_PTC".equals(title)) {//入网协议
            url = getIntent().getStringExtra(EXTRA_LOAD_URL);//网址
            mTvTitle.setText("入网协议");
        } else {//其他条目进来的，附带加密的公共参数
            // Any other title gets a data parameter: with EXTRA_LOAD_URL "base" the result is
            // "base?data=" followed by the AES output of the JSON payload, keyed with the MD5
            // value CryptUtils derives from the fixed seed string.
            url = getIntent().getStringExtra(EXTRA_LOAD_URL) + "?data=";//网址
            Log.d(TAG, "initView: url = " + url);
            String s = AES.encryptString(jsonObject.toString(), CryptUtils.encryptToMD5("YOUR_AES_KEY_SEED"));
            url = url + s;
            mTvTitle.setText(title);
        }
    }

    /**
     * Loads url and installs a WebViewClient; it runs after initWebSettings, so this client, which
     * clears both webBackMethod and rightBtnMethod on every page start, is the one attached when
     * onCreate ends.
     */
    private void initData() {
        Log.d(TAG, "initData: url = " + url);
        mWebview.loadUrl(url);
        mWebview.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Loading the link in the same view and returning true keeps each navigation
                // inside this WebView instead of handing it to another app.
                view.loadUrl(url);
                return true;
            }

            // Handler names from the previous page are dropped here, so back and right-button taps
            // fall back to native behaviour until the new page calls setAppNavigationBar.
            @Override
            public void onPageStarted(WebView view, String url, Bitmap facIcon) {   //开始加载
                super.onPageStarted(view, url, facIcon);
                //清空
                webBackMethod = null;
                rightBtnMethod = null;
            }
        });
    }


    /**
     * 初始化参数设置
     */
    @SuppressLint("SetJavaScriptEnabled")
    private void initWebSettings() {
        // JavaScript must be enabled here for the page to reach the ryfApp bridge at all.
        WebSettings webSettings = mWebview.getSettings();
        //JavaScript
        webSettings.setJavaScriptEnabled(true);
        //DomStorage
        webSettings.setDomStorageEnabled(true);

        //自适应屏幕
        webSettings.setUseWideViewPort(true);
        //缩放至屏幕大小
        webSettings.setLoadWithOverviewMode(true);
        // A fixed 100 percent text zoom keeps the page's font sizes independent of the system font
        // scale.
        webSettings.setTextZoom(100);
        webSettings.setBlockNetworkImage(false);//是否阻止加载网络图片
        //是否支持 file 协议（其中包含 asset/android_asset 方式）
        webSettings.setAllowFileAccess(true);
        //缓存
        webSettings.setAppCacheEnabled(true);
        // SINGLE_COLUMN asks the WebView to reflow content to the screen width.
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        //设置编码格式
        webSettings.setDefaultTextEncodingName("UTF-8");

        // The app cache lives in the app's cache directory and is capped at 1024 * 1024 * 8 =
        // 8,388,608 bytes.
        String appCachePath = getApplicationContext().getCacheDir().getAbsolutePath();
        //设置webview缓存的大小
        webSettings.setAppCacheMaxSize(1024 * 1024 * 8);
        webSettings.setAppCachePath(appCachePath);
        // setMixedContentMode exists only from API 21, hence the version check; compatibility mode
        // lets an HTTPS page load some HTTP resources.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            //5.0以上开启混合模式进行访问
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }

        // Exposes JsInteration to page scripts as window.ryfApp; only its methods marked
        // @JavascriptInterface are callable from JavaScript.
        mWebview.addJavascriptInterface(new JsInteration(), "ryfApp");//给页面提供回调方法
        //在WebViewClient中处理返回的事件
        mWebview.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap facIcon) {   //开始加载
                super.onPageStarted(view, url, facIcon);
                //清空
                webBackMethod = null;
                Log.e(TAG, "preUrl == ");
            }

            @Override
            public void onPageFinished(WebView view, String url) { //加载完成
                super.onPageFinished(view, url);
                Log.e(TAG, "onPageFinished");
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            }
        });
        // MyWebChromeClient only forwards progress changes to the default implementation.
        mWebview.setWebChromeClient(new MyWebChromeClient(this));
        Log.d(TAG, "initWebSettings: url= " + url);
        //加载
        mWebview.loadUrl(url);
    }

    /**
     * Handles taps on the views with ids iv_share_ryf and tv_right_ryf by calling the page's
     * registered right-button function, e.g. rightBtnMethod "share" becomes
     * loadUrl("javascript:share()"); nothing happens while no function is registered.
     */
    @Event({R.id.iv_share_ryf, R.id.tv_right_ryf})
    private void clickUrl(View view) {
        switch (view.getId()) {
            case R.id.iv_share_ryf:
            case R.id.tv_right_ryf:
                // Posting to the WebView's queue runs the call on the UI thread after the current
                // click handling returns.
                mWebview.post(new Runnable() {
                    @Override
                    public void run() {
                        if (rightBtnMethod != null) {
                            mWebview.loadUrl("javascript:" + rightBtnMethod + "()");
                        }
                    }
                });
                break;
        }
    }

    /**
     * Back arrow: if the page registered webBackMethod, that JavaScript function runs and the
     * activity stays open; otherwise the normal back behaviour runs.
     */
    @Event({R.id.iv_back})
    private void clickBack(View view) {
        if (webBackMethod != null) {
            Log.d(TAG, "clickBack:  走了1111111 = " + webBackMethod);
            mWebview.post(new Runnable() {
                @Override
                public void run() {
                    mWebview.loadUrl("javascript:" + webBackMethod + "()");
                }
            });
        } else {
            Log.d(TAG, "clickBack:  走了1111111");
            Log.d(TAG, "clickBack: 33333333333333333");

            onBackPressed();
        }
    }

    /**
     * 根据H5的设置刷新导航栏的返回按钮和右上角按钮
     */
    private Handler handler = new Handler() {
        // The Handler was created while the activity was being constructed on the main thread, so
        // it delivers here on the main thread and may change views.
        @Override
        public void handleMessage(Message msg) {
            // The image URL comes from the message, taken when setAppNavigationBar ran; the other
            // settings are read from the fields.
            String rightBtnImage = (String) msg.obj;

            //返回操作
            if ("YES".equals(hiddenBackBtn)) {
                mIvBack.setVisibility(View.GONE);
            } else {
                mIvBack.setVisibility(View.VISIBLE);
            }

            // Without a right-button function both right-side views are hidden even if a label or
            // image was supplied; with one, an image URL wins over a label, and the label shows in
            // mTvRightRyf only when it is non-null.
            if (rightBtnMethod != null) {
                if (rightBtnImage != null) {
                    mIvShareRyf.setVisibility(View.VISIBLE);

                    // Picasso shows the loading_shop_order drawable until the remote image
                    // arrives.
                    Picasso.with(LoadWebviewActivity.this)
                            .load(rightBtnImage) //通过Load（url）
                            .placeholder(R.drawable.loading_shop_order)
                            .into(mIvShareRyf);

                } else {
                    mIvShareRyf.setVisibility(View.GONE);
                    if (rightBtnName != null) {
                        mTvRightRyf.setVisibility(View.VISIBLE);
                        mTvRightRyf.setText(rightBtnName);
                    } else {
                        mTvRightRyf.setVisibility(View.GONE);
                    }
                }
            } else {
                mIvShareRyf.setVisibility(View.GONE);
                mTvRightRyf.setVisibility(View.GONE);
            }

        }
    };

    /**
     * Passes progress changes straight to the default WebChromeClient.
     */
    class MyWebChromeClient extends WebChromeClient {
        private LoadWebviewActivity activity;

        public MyWebChromeClient(LoadWebviewActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
        }
    }

    /**
     * H5与安卓交互的方法，以 "ryfApp" 注入页面
     */
    public class JsInteration {
        //1.分享。参数：imgurl

        @JavascriptInterface
        public String appShare(String data) {
            // The WebView calls bridge methods on a background thread, so each one posts its work
            // with runOnUiThread and returns "android" to the page at once, before that work runs.
            Log.d(TAG, "appShare: 调用了我的方法 = " + data);
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        Map<String, Object> objectMap = FileImageUpload.jsonToObject(data);

                        //分享图片路径
                        String imgurl = (String) objectMap.get("imgurl");

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            return "android";
        }

//2.返回操作事件以及标题设置
//            title：h5页面传入的标题
//            webBackMethod：网页返回时调用的方法名
//            hiddenBackBtn：隐藏原生返回按钮(参数为YES时，隐藏)
//            rightBtnImage：右侧按钮图片的网络地址
//            rightBtnMethod：右上角按钮点击时调用的方法名
//            rightBtnName：右上角的文本(未设置右侧按钮图片时显示)
        @JavascriptInterface
        public String setAppNavigationBar(String data) {
            Log.d(TAG, "setAppNavigationBar: 调用了我的方法 = " + data);
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        // Each key missing from the payload sets its field to null, so every call
                        // replaces the whole navigation-bar state instead of merging; a parse
                        // error or non-string value is caught and printed, and fields assigned
                        // before it keep their new values.
                        Map<String, Object> objectMap = FileImageUpload.jsonToObject(data);
                        //js返回的标题
                        String title = (String) objectMap.get("title");
                        //网页返回时调用的方法名
                        webBackMethod = (String) objectMap.get("webBackMethod");
                        //右侧按钮图片的网络地址
                        rightBtnImage = (String) objectMap.get("rightBtnImage");
                        //HTML5页面右上角按钮点击时调用的方法名
                        rightBtnMethod = (String) objectMap.get("rightBtnMethod");
                        //右上角的文本
                        rightBtnName = (String) objectMap.get("rightBtnName");
                        //隐藏原生返回按钮(参数为YES时，隐藏)
                        hiddenBackBtn = (String) objectMap.get("hiddenBackBtn");

                        Log.d(TAG, "setAppNavigationBar: title = " + title + "   webBackMethod = " + webBackMethod);

                        // The caption changes only for a non-blank title; "  " or a missing title
                        // keeps the current one.
                        if (!TextUtils.isEmpty(title) && !TextUtils.isEmpty(title.trim())) {
                            Log.d(TAG, "run: 999999999 title = " + title);
                            mTvTitle.setText(title);
                        }
                        //刷新导航栏按钮
                        Message message = handler.obtainMessage();
                        message.obj = rightBtnImage;
                        handler.sendMessage(message);

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            return "android";
        }

//3.原生应用页面跳转
//        参数：androidNativeName ：android原生页面名称

        @JavascriptInterface
        public String jumpAppNative(String data) {
            Log.d(TAG, "jumpAppNative: 调用了我的方法 = " + data);
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        Map<String, Object> objectMap = FileImageUpload.jsonToObject(data);
                        // androidNativeName is used as the class name of an activity inside a
                        // fixed package; if no such activity exists, startActivity throws and the
                        // exception is caught and printed.
                        String androidNativeNames = (String) objectMap.get("androidNativeName");
                        Intent intent = new Intent();
                        intent.setComponent(new ComponentName("com.ryfms.smart", androidNativeNames));
                        startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            return "android";
        }

        //4.关闭H5页面
        @JavascriptInterface
        public String closeWeb() {
            // Finishing the activity returns to whatever is below it in the task.
            Log.d(TAG, "closeWeb: 111111111");
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    finish();// 原生返回上一栈界面
                }
            });
            return "android";
        }

//5.原生返回根页面
        @JavascriptInterface
        public String backRootPage() {
            // Finishes this activity on the UI thread, exactly as closeWeb does.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Log.d(TAG, "run: 原生返回根页面");
                    finish();//关闭当前页面
                }
            });
            return "android";
        }

//6.页面ID跳转原生指定页面（目前只关闭当前页面）

        @JavascriptInterface
        public String jumpNativePageWithID(String data) {
            // The data argument is ignored; the call only finishes this activity.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Log.d(TAG, "run: 页面ID跳转原生指定页面");
                    finish();//关闭当前页面
                }
            });
            return "android";
        }
    }
}
