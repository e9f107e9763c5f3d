/*
 * Shows a web page in a WebView under a native title bar, and lets the page control that bar
 * through a JavaScript bridge named ryfApp. On creation, the views are injected and a JSON of
 * user, device and token values is AES-encrypted and appended to the fixed page address, which the
 * configured WebView then loads. A page call to setAppNavigationBar stores title, back and
 * right-button settings in fields, and a Handler message applies them on the main thread. The back
 * and right-button taps later read those fields to call named page functions. The page can also
 * request a gallery screenshot, gated by the storage permission dispatcher, or open one of this
 * app's activities when the current page shares the home page's scheme and host.
 */
package com.ms.smart.fragment.tab;

import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.ms.smart.R;
import com.ms.smart.base.BaseFragment;
import com.ms.smart.config.TranCode;
import com.ms.smart.context.DataContext;
import com.ms.smart.util.AES;
import com.ms.smart.util.CommonUtil;
import com.ms.smart.util.CryptUtils;
import com.ms.smart.util.ScreenshotUtils;
import com.ms.smart.util.SharedPrefsUtil;
import com.ms.smart.util.SnackUtils;
import com.ms.smart.util.UIUtils;
import com.ms.smart.view.webview.FileImageUpload;
import com.squareup.picasso.Picasso;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

import permissions.dispatcher.PermissionRequest;

public class TabThreeFragment extends BaseFragment {

    private static final String TAG = "TabThreeFragment";
    private JSONObject jsonObject;
    /**
     * Full address loaded at start: the base address followed by the encrypted parameter text.
     * initViews builds it, and it must be built before initWebSettings loads it.
     */
    private String url;
    private RadioGroup mRadiogroup;
    /**
     * Name of a page JavaScript function that the back arrow calls instead of leaving. Every
     * setAppNavigationBar call overwrites it with what the parsed map holds for its key.
     */
    private String webBackMethod;
    private String rightBtnName;
    private String rightBtnImage;
    /**
     * Page function called with no arguments by both right-hand views. When it is null, the
     * handler hides both views.
     */
    private String rightBtnMethod;
    /**
     * Only the exact string YES hides the back arrow; any other value, including null, shows it.
     */
    private String hiddenBackBtn;
    private String callBackMethod;
    @ViewInject(R.id.iv_back)
    public ImageView mIvBack;
    @ViewInject(R.id.tv_title)
    public TextView mTvTitle;
    @ViewInject(R.id.ranking_webview)
    private WebView mWebview;
    @ViewInject(R.id.iv_share_ryf)
    public ImageView mIvShareRyf;
    @ViewInject(R.id.tv_right_ryf)
    private TextView mTvRightRyf;
    @ViewInject(R.id.rl_container_tdcode)
    private View mTdCodeContainer;


    /**
     * Created with no Looper argument, so it binds to the thread that constructs the fragment,
     * normally the main thread, and updates the bar there. msg.obj carries rightBtnImage; every
     * other setting is read from the fields when the message is handled.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            String obj = (String) msg.obj;

          /*
            是否隐藏返回按钮*/
            if ("YES".equals(hiddenBackBtn)) {
                mIvBack.setVisibility(View.GONE);
            } else {
                mIvBack.setVisibility(View.VISIBLE);
            }

            /*
            如果右点击事件不为空则要显示图片或者字体,否则都隐藏起来*/
            if (rightBtnMethod != null) {
                if (obj != null) {//图片不为空
                    mIvShareRyf.setVisibility(View.VISIBLE);
                    // Picasso fetches the image asynchronously and shows the placeholder until it
                    // arrives.
                    Picasso.with(mActivity).load(obj)
                            .placeholder(R.drawable.loading_shop_order).into(mIvShareRyf);
                    if (rightBtnName != null) {
                        mTvRightRyf.setVisibility(View.VISIBLE);
                        mTvRightRyf.setText(rightBtnName);
                    } else {
                        mTvRightRyf.setVisibility(View.GONE);
                    }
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

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_income, container, false);
        // Injection must come first because mWebview and the other @ViewInject fields stay null
        // until then. initViews then builds url before initWebSettings loads it.
        x.view().inject(this, root);
        mRadiogroup = mActivity.findViewById(R.id.radiogroup);
        initViews();
        initWebSettings();

        return root;
    }


    // 拼接带加密参数的页面地址
    private void initViews() {
        url = TranCode.WebUrls.WEB_HLM_BILL_RULES;
        jsonObject = new JSONObject();
        // A JSONException from any put is only printed, and url is still built from the values put
        // before it.
        try {
            jsonObject.put("APPNAME", UIUtils.getString(R.string.checkVerName));//APP名称
            jsonObject.put("PHONENUMBER", SharedPrefsUtil.Companion.getInstance().getPhone());//手机号码
            jsonObject.put("APPVERSION", CommonUtil.getVersionName(mActivity));//APP版本号
            jsonObject.put("DEVICE", "Android");//手机系统
            jsonObject.put("AGENTID", SharedPrefsUtil.Companion.getInstance().getAgentId());
            jsonObject.put("APPVERSION", CommonUtil.getVersionName(getActivity()));//APP版本号
            jsonObject.put("CHECKX", DataContext.getInstance().getCheckX());//安全因子
            jsonObject.put("CHECKY", DataContext.getInstance().getCheckY());//安全因子
            jsonObject.put("MERCID", SharedPrefsUtil.Companion.getInstance().getMercId());//商户编号
            jsonObject.put("TOKEN", DataContext.getInstance().getAppToken());//令牌
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The JSON text is encrypted with a key derived by encryptToMD5 from a fixed literal. The
        // ciphertext is appended straight after the base address with no separator.
        url = url + AES.encryptString(jsonObject.toString(), CryptUtils.encryptToMD5("dynamicode"));
        Log.d(TAG, "initData: url = " + TranCode.WebUrls.WEB_HLM_BILL_RULES);
    }

    //初始化WebView的设置
    private void initWebSettings() {
        WebSettings settings = mWebview.getSettings();
        // JavaScript must be on for the page to reach the ryfApp bridge added below.
        settings.setJavaScriptEnabled(true);
        settings.setDefaultTextEncodingName("UTF-8");
        settings.setDomStorageEnabled(true);
        // The cache limit is 1024 * 1024 * 8 = 8,388,608 bytes, kept in the app's cache directory.
        settings.setAppCacheMaxSize(1024 * 1024 * 8);
        String appCachePath = mActivity.getApplicationContext()
                .getCacheDir().getAbsolutePath();
        settings.setAppCachePath(appCachePath);
        settings.setAllowFileAccess(true);
        settings.setAppCacheEnabled(true);
        settings.setUseWideViewPort(true);// 关键点
        settings.setLoadWithOverviewMode(true); // 缩放至屏幕的大小
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN); // 关键点
        settings.setUseWideViewPort(true);
        settings.setTextZoom(100);
        settings.setBlockNetworkImage(false);
        // Mixed-content mode exists only from API 21, hence the version check. Compatibility mode
        // lets an HTTPS page load some HTTP content.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }

        // The bridge and both clients are attached before loadUrl, so the first page already sees
        // window.ryfApp and its link navigations pass through the client below.
        mWebview.addJavascriptInterface(new JsInteration(), "ryfApp");

        //WebView客户端
        mWebview.setWebViewClient(new WebViewClient() {

            @Override
            //  设置不用系统浏览器打开,直接显示在当前Webview
            public boolean shouldOverrideUrlLoading(WebView view, String url) {

                // A null URL returns false and is left to the WebView. Every other URL loads in
                // this same WebView, and returning true stops the default handling, so links never
                // open an outside browser.
                if (url == null) return false;

                Log.e(TAG, "shouldOverrideUrlLoading == " + url);
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);

                Log.e(TAG, "onPageStarted");
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);

                Log.e(TAG, "onPageFinished==" + url);
            }

            // Load errors are ignored: no message, retry or fallback page is shown.
            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                // 加载错误不做处理
            }

        });

        mWebview.setWebChromeClient(new MyWebChromeClient(this));

        Log.d(TAG, "initWebSettings: url= " + TranCode.WebUrls.WEB_HLM_BILL_RULES);
        mWebview.loadUrl(url);


    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }


    /**
     * Both right-hand views trigger the same page function. The call is posted to the WebView's
     * queue and rightBtnMethod is read when the Runnable runs, so if it is null then, the tap does
     * nothing. With a value such as share, the WebView runs javascript:share().
     */
    @Event({R.id.iv_share_ryf, R.id.tv_right_ryf})
    private void clickUrl(View view) {
        switch (view.getId()) {
            case R.id.iv_share_ryf://点击右图标
                mWebview.post(new Runnable() {
                    @Override
                    public void run() {
                        if (rightBtnMethod != null)
                            mWebview.loadUrl("javascript:" + rightBtnMethod + "()");
                    }
                });
                Log.d(TAG, "clickUrl: 点击触发了");
                break;
            case R.id.tv_right_ryf:
                mWebview.post(new Runnable() {
                    @Override
                    public void run() {
                        if (rightBtnMethod != null)
                            mWebview.loadUrl("javascript:" + rightBtnMethod + "()");
                    }
                });
                break;
        }
    }

    /**
     * Hides the right text first in either case. With a page back function set, the page decides
     * what back means via javascript:name(). With none, the tap goes to the activity's
     * onBackPressed, so this fragment never steps back through the WebView history itself.
     */
    @Event(R.id.iv_back)
    private void clickBack(View view) {
        mTvRightRyf.setVisibility(View.GONE);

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
            this.mActivity.onBackPressed();
        }
    }

    class MyWebChromeClient extends WebChromeClient {

        private TabThreeFragment activity;


        public MyWebChromeClient(TabThreeFragment activity) {

            this.activity = activity;

        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);

        }
    }

    public class JsInteration {

        @JavascriptInterface
        public String screenshotsCompleteWebPage() {

            Log.d(TAG, "screenshotsCompleteWebPage: 调用了我的方法");
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // silence is false, so the capture reports its result in a snackbar. The
                    // dispatcher runs it at once if storage permission is held, otherwise only
                    // after a granted permission result.
                    TabThreeFragmentPermissionsDispatcher.viewCaptureWithCheck(TabThreeFragment.this, false);
                }
            });

            return "android";
        }

        @JavascriptInterface
        public String appShare(final String json) {
            Log.d(TAG, "appShare: 调用了我的方法 = " + json);
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        Map hashMap = FileImageUpload.jsonToObject(json);
                        String imgurl = (String) hashMap.get("imgurl");//App自定义分享图标URL地址	String


                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            });
            return "android";
        }

        @JavascriptInterface
        public String setAppNavigationBar(final String json) {
            Log.d(TAG, "setAppNavigationBar: 调用了我的方法 = " + json);
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        // A missing key gives null. A value that is not a String makes its cast
                        // throw into the catch, leaving the fields assigned before that point
                        // changed and the bar not refreshed.
                        Map hashMap = FileImageUpload.jsonToObject(json);
                        final String title = (String) hashMap.get("title");//标题

                        webBackMethod = (String) hashMap.get("webBackMethod");//后退按钮的Webview方法
                        rightBtnImage = (String) hashMap.get("rightBtnImage");//右击VIEW图标地址
                        rightBtnMethod = (String) hashMap.get("rightBtnMethod");//右击按钮点击事件
                        rightBtnName = (String) hashMap.get("rightBtnName");//右侧名称
                        hiddenBackBtn = (String) hashMap.get("hiddenBackBtn");// YES/NO（是否隐藏返回图标）

                        Log.d(TAG, "setAppNavigationBar: " + "title = " + title + "   webBackMethod = " + webBackMethod);

                        // A null or whitespace-only title keeps the title already shown.
                        if (title != null && !TextUtils.isEmpty(title.trim())) {//标题不为空时设置
                            Log.d(TAG, "run: 999999999 title = " + title);
                            mTvTitle.setText(title);
                        }

                        // 这是发送消息的
                        Message message = handler.obtainMessage();
                        // Only the image address rides in msg.obj. The handler reads the other
                        // settings from the fields, which are already assigned because this
                        // Runnable finishes on the main thread before the message is handled.
                        message.obj = rightBtnImage;
                        handler.sendMessage(message);

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            return "android";
        }


        @JavascriptInterface
        public String jumpAppNative(final String json) {
            Log.d(TAG, "jumpAppNative: 调用了我的方法 = " + json);

            mActivity.runOnUiThread(new Runnable() {

                @Override
                public void run() {
                    try {
                        // Only a page whose scheme and host match the home address may open native
                        // screens. Pages reached on other hosts are refused before their JSON is
                        // read.
                        if (!isOnHomeOrigin(mWebview.getUrl())) {
                            Log.w(TAG, "jumpAppNative: page origin not allowed");
                            return;
                        }
                        Map<String, Object> hashMap = FileImageUpload.jsonToObject(json);
                        Object androidNativeName = hashMap.get("androidNativeName");//跳转的android原生类名

                        Intent intent = new Intent();
                        // The component is fixed to this app's package, so only this app's own
                        // classes can be named. A missing name, an unknown class or
                        // ActivityNotFoundException ends in the catch below, and nothing opens.
                        intent.setComponent(new ComponentName(UIUtils.getPackageName(), (String) androidNativeName));
                        startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            });


            return "android";

        }
    }

    // 判断当前页面是否与首页地址同源
    private boolean isOnHomeOrigin(String pageUrl) {
        if (pageUrl == null) return false;
        Uri page = Uri.parse(pageUrl);
        Uri home = Uri.parse(TranCode.WebUrls.WEB_HLM_BILL_RULES);
        return page.getHost() != null && page.getScheme() != null
                && page.getHost().equalsIgnoreCase(home.getHost())
                && page.getScheme().equalsIgnoreCase(home.getScheme());
    }

    /*H5调用原生app方法---------开始*/

    /**
     * 保存截图
     * silence 为 true 时不提示保存结果
     */
    public void viewCapture(boolean silence) {
        // Draws the WebView into a bitmap and saves it to the gallery. Any exception from either
        // step shows the failure snackbar even when silence is true, while success is shown only
        // when silence is false. mTdCodeContainer anchors both snackbars.
        try {
            Bitmap bitmap = ScreenshotUtils.viewShot(mWebview);
            ScreenshotUtils.saveImageToGallery(getActivity(), bitmap);
            if (silence)
                return;
            SnackUtils.showShortSnack(mTdCodeContainer, "成功保存图片!", UIUtils.getColor(R.color.white), UIUtils.getColor(R.color.lightblack));
        } catch (Exception e) {
            e.printStackTrace();
            SnackUtils.showShortSnack(mTdCodeContainer, "保存图片失败!", UIUtils.getColor(R.color.white), UIUtils.getColor(R.color.lightblack));
        }
    }

    /**
     * Proceeds at once without showing anything, so the rationale branch requests the permission
     * just like the first-time branch.
     */
    void showRationaleForSD(PermissionRequest request) {
        request.proceed();
    }

    void showDeniedForSD() {
        SnackUtils.showShortSnack(mTdCodeContainer, "访问手机存储权限被禁止,请在权限管理器中授权");
    }

    void showNeverAskForSD() {
        SnackUtils.showShortSnack(mTdCodeContainer, "访问手机存储被禁止(不再询问),请在权限管理器中授权");
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // This forwarding is required; without it the dispatcher never sees the result and a
        // pending screenshot never runs.
        TabThreeFragmentPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }
/*H5调用原生app方法---------结束*/
}
