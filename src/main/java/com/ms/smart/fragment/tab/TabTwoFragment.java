/*
 * Shows a web page in a tab and lets that page control the native title bar. The page URL is built
 * once, by appending an AES-encrypted JSON of session and device fields to a base address; the
 * WebView is configured and loaded at creation and reloaded each time the tab becomes visible. The
 * page calls the "ryfApp" JavaScript bridge: setAppNavigationBar stores the back and right-button
 * function names in fields and posts the image URL to a handler, which shows or hides the back,
 * image and text buttons. Taps on those buttons call back into the page by loading
 * "javascript:<name>()" URLs, or fall back to the activity's back press. Saving a screenshot of
 * the page goes through the companion permission dispatcher, which calls viewCapture once storage
 * access is granted.
 */
package com.ms.smart.fragment.tab;

import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.provider.ContactsContract;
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

public class TabTwoFragment extends BaseFragment {


    private static final String TAG = "TabTwoFragment";
    @ViewInject(R.id.iv_back)
    public ImageView mIvBack;
    @ViewInject(R.id.tv_title)
    public TextView mTvTitle;
    @ViewInject(R.id.iv_share_ryf)
    public ImageView mIvShareRyf;
    @ViewInject(R.id.ranking_webview)
    private WebView mWebview;
    private String url;
    private RadioGroup mRadiogroup;

    private String callBackMethod;
    /**
     * Name of a page function set by setAppNavigationBar; while non-null, the back icon calls it
     * instead of leaving the screen.
     */
    private String webBackMethod;
    /**
     * Image URL for the right-hand icon, as last sent by the page.
     */
    private String rightBtnImage;
    /**右上角图标点击后要执行的方法名*/
    private String rightBtnMethod;
    /**
     * Only the exact string "YES" hides the back icon; any other value, including null, shows it.
     */
    private String hiddenBackBtn;
    @ViewInject(R.id.tv_right_ryf)
    private TextView mTvRightRyf;
    /**
     * Label for the right-hand text button; null hides that button.
     */
    private String rightBtnName;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_income, container, false);
        // Binds the @ViewInject fields and @Event handlers. It must run before initViews and
        // initWebSettings, which use mWebview and the title views.
        x.view().inject(this, v);

        // Looked up in the host activity's layout, not in this fragment's inflated view.
        mRadiogroup = (RadioGroup) mActivity.findViewById(R.id.radiogroup);

        // initViews must come first because initWebSettings loads url and compares page hosts
        // against it.
        initViews();
        initWebSettings();

        return v;
    }

    private void initViews() {
        // String.replace swaps every occurrence of "transaction" in the base address for "bill".
        url = TranCode.WebUrls.WEB_NEW_BILL_RULES.replace("transaction", "bill");
        jsonObject = new JSONObject();
        try {
            jsonObject.put("APPNAME", UIUtils.getString(R.string.checkVerName));
            jsonObject.put("PHONENUMBER", SharedPrefsUtil.Companion.getInstance().getPhone());
            jsonObject.put("APPVERSION", CommonUtil.getVersionName(mActivity));
            jsonObject.put("DEVICE", "Android");
            jsonObject.put("AGENTID", SharedPrefsUtil.Companion.getInstance().getAgentId());
            jsonObject.put("APPVERSION", CommonUtil.getVersionName(getActivity()));
            jsonObject.put("CHECKX", DataContext.getInstance().getCheckX());
            jsonObject.put("CHECKY", DataContext.getInstance().getCheckY());
            jsonObject.put("MERCID", SharedPrefsUtil.Companion.getInstance().getMercId());//商户号
            jsonObject.put("TOKEN", DataContext.getInstance().getAppToken());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The encrypted text is concatenated straight onto the base address with no separator
        // added here. The key is the MD5 digest of a fixed string.
        url = url + AES.encryptString(jsonObject.toString(), CryptUtils.encryptToMD5("aes-key-placeholder"));
        Log.d(TAG, "initData: url built");
    }

    private void initData() {
        mWebview.loadUrl(url);

        // A WebView holds one client at a time, so calling this after initWebSettings would
        // replace the host-checking client with one that loads every link in place.
        mWebview.setWebViewClient(new WebViewClient() {//设置在webView点击打开的新网页在当前界面显示,而不跳转到新的浏览器中
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });
    }

    /**
     * Value returned to the page from every bridge method.
     */
    private static final String HOST_APP = "android";
    private JSONObject jsonObject;
    private String phoneNo = "";

    /**
     * 初始化WebView
     */
    private void initWebSettings() {
        WebSettings settings = mWebview.getSettings();
        // JavaScript is required both for the page and for the "ryfApp" bridge added below.
        settings.setJavaScriptEnabled(true);//支持js
        settings.setDefaultTextEncodingName("UTF-8");
        settings.setDomStorageEnabled(true);//设置适应Html5
        settings.setAppCacheMaxSize(8 * 1024 * 1024);
        settings.setAppCachePath(mActivity.getApplicationContext().getCacheDir().getAbsolutePath());
        settings.setAllowFileAccess(true);
        settings.setAppCacheEnabled(true);
        settings.setUseWideViewPort(true);//设置加载进来的页面自适应手机屏幕
        settings.setLoadWithOverviewMode(true);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        settings.setUseWideViewPort(true);
        settings.setTextZoom(100);
        settings.setBlockNetworkImage(false);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // 兼容模式：https 页面不加载 http 脚本等主动内容
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }

        //设置与h5Js交互的桥梁
        mWebview.addJavascriptInterface(new JsInteration(), "ryfApp");
        // Links on the same host as this.url stay inside the WebView. Any other host, or a URI
        // with no host such as "tel:123", is handed to the system as ACTION_VIEW.
        mWebview.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (url == null) return false;
                Log.e(TAG, "shouldOverrideUrlLoading == " + url);
                String host = Uri.parse(url).getHost();
                // The parameter named url shadows the field, so the field is reached through
                // TabTwoFragment.this.
                if (host == null || !host.equals(Uri.parse(TabTwoFragment.this.url).getHost())) {
                    try {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Returns true even if no app could open the link, so the WebView never tries
                    // to load it.
                    return true;
                }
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
                Log.e(TAG, "onPageFinished");
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            }
        });

        mWebview.setWebChromeClient(new MyWebChromeClient(this));
        Log.d(TAG, "initWebSettings: loading url");
        // First load of the page. Later loads come from setUserVisibleHint.
        mWebview.loadUrl(url);

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        if (isVisibleToUser) {
            // url is built only once in initViews, so each reload sends the same encrypted
            // parameters.
            mWebview.loadUrl(url);
        }
        super.setUserVisibleHint(isVisibleToUser);
    }


    /**
     * The icon and the text button on the right both call the same page function. Until the page
     * has set rightBtnMethod, a tap does nothing.
     */
    @Event({R.id.iv_share_ryf, R.id.tv_right_ryf})
    private void clickUrl(View view) {
        switch (view.getId()) {
            case R.id.iv_share_ryf:
                // Posting queues the JavaScript call on the WebView's UI thread.
                mWebview.post(new Runnable() {
                    @Override
                    public void run() {
                        if (rightBtnMethod != null) {
                            mWebview.loadUrl("javascript:" + rightBtnMethod + "()");
                        }

                    }
                });
                Log.d(TAG, "clickUrl: 点击触发了");
                break;
            case R.id.tv_right_ryf:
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

    @Event({R.id.iv_back})
    private void clickBack(View view) {
        // The right-hand text button is hidden on every back tap, even when the page handles the
        // back itself.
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
            mActivity.onBackPressed();

        }
    }


    private String mImagePath;
    @ViewInject(R.id.rl_container_tdcode)
    private View mTdCodeContainer;

    /**
     * Draws the WebView into a bitmap and saves it to the gallery. silence=true skips only the
     * success message; a failure still shows its message.
     */
    public void viewCapture(boolean silence) {
        try {

            //保存图片到相册
            ScreenshotUtils.saveImageToGallery(getActivity(), ScreenshotUtils.viewShot(mWebview));
            if (silence) return;

            // mTdCodeContainer is only the anchor view for the snackbar.
            SnackUtils.showShortSnack(mTdCodeContainer, "成功保存图片!", UIUtils.getColor(R.color.white), UIUtils.getColor(R.color.lightblack));
        } catch (Exception e) {
            e.printStackTrace();
            SnackUtils.showShortSnack(mTdCodeContainer, "保存图片失败!", UIUtils.getColor(R.color.white), UIUtils.getColor(R.color.lightblack));
        }
    }

    /**
     * Called by the dispatcher when a rationale is due; proceeding at once re-issues the
     * permission request without showing the user anything.
     */
    void showRationaleForSD(PermissionRequest request) {
        //需要解释权限用途时直接继续申请
        request.proceed();
    }

    void showDeniedForSD() {
        //用户拒绝该权限后的处理/提示
        SnackUtils.showShortSnack(mTdCodeContainer, "访问手机存储权限被禁止,请在权限管理器中授权");
    }

    void showNeverAskForSD() {
        //用户拒绝并选择不再询问时的提示
        SnackUtils.showShortSnack(mTdCodeContainer, "访问手机存储被禁止(不再询问),请在权限管理器中授权");
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        //处理权限回调请求结果
        TabTwoFragmentPermissionsDispatcher.onRequestPermissionsResult(TabTwoFragment.this, requestCode, grantResults);
    }


    /**
     * Passes progress updates on to the default behaviour and nothing else.
     */
    class MyWebChromeClient extends WebChromeClient {
        private TabTwoFragment activity;

        public MyWebChromeClient(TabTwoFragment mainActivity) {
            activity = mainActivity;
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
        }
    }

    /**
     * The WebView calls these methods off the UI thread, so each one posts its work with
     * runOnUiThread. It returns HOST_APP at once, before that work runs, so the page never learns
     * whether the action succeeded.
     */
    public class JsInteration {
        @JavascriptInterface //必须添加此注解，否则 JS 无法调用
        public String appShare(final String json) {
            Log.d(TAG, "appShare: 调用了我的方法 = " + json);
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        // Parses the JSON and reads "imgurl"; any parse error is only logged.
                        Map map = FileImageUpload.jsonToObject(json);
                        String imgUrl = (String) map.get("imgurl");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            });
            return HOST_APP;
        }

        @JavascriptInterface //必须添加此注解，否则 JS 无法调用
        public String setAppNavigationBar(final String json) {
            Log.d(TAG, "setAppNavigationBar: 调用了我的方法 = " + json);
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        Map map = FileImageUpload.jsonToObject(json);
                        String title = (String) map.get("title");
                        // Every call overwrites all of these fields, and a missing key sets its
                        // field to null. A later call without rightBtnMethod therefore hides both
                        // right-hand buttons.
                        webBackMethod = (String) map.get("webBackMethod");
                        rightBtnImage = (String) map.get("rightBtnImage");
                        rightBtnMethod = (String) map.get("rightBtnMethod");
                        rightBtnName = (String) map.get("rightBtnName");
                        hiddenBackBtn = (String) map.get("hiddenBackBtn");

                        Log.d(TAG, "setAppNavigationBar: title = " + title + "   webBackMethod = " + webBackMethod);
                        // A null or blank title keeps the previous title.
                        if (title != null && !TextUtils.isEmpty(title.trim())) {
                            Log.d(TAG, "run: 999999999 title = " + title);
                            mTvTitle.setText(title);
                        }

                        // Only the image URL travels in the message; the handler reads the other
                        // flags from the fields when it runs.
                        android.os.Message msg = handler.obtainMessage();
                        msg.obj = rightBtnImage;
                        handler.sendMessage(msg);


                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            });
            return HOST_APP;
        }

        @JavascriptInterface //必须添加此注解，否则 JS 无法调用
        public String jumpAppNative(final String json) {
            Log.d(TAG, "jumpAppNative: 调用了我的方法 = " + json);
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {

                        Map map = FileImageUpload.jsonToObject(json);
                        String androidNativeName = (String) map.get("androidNativeName");
                        Intent intent=new Intent();
                        // Starts an activity by class name in a fixed package. If the name is null
                        // or no such activity exists, the exception is caught and only logged.
                        ComponentName cn=new ComponentName("com.ryfms.smart",androidNativeName);
                        intent.setComponent(cn);
                        startActivity(intent);

                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            });
            return HOST_APP;
        }
    }

    /**
     * Applies the last navigation settings. Without rightBtnMethod, both right-hand views are
     * hidden; with it, the icon shows only when an image URL was sent and the text only when
     * rightBtnName is set. Example: {"rightBtnMethod":"share","rightBtnName":"Share"} with no
     * image hides the icon and shows "Share".
     */
    private android.os.Handler handler = new android.os.Handler() {
        @Override
        public void handleMessage(Message msg) {
            String img = (String) msg.obj;
            if ("YES".equals(hiddenBackBtn)) {
                mIvBack.setVisibility(View.GONE);
            } else {
                mIvBack.setVisibility(View.VISIBLE);
            }
            if (rightBtnMethod != null) {
                if (img != null) {

                    mIvShareRyf.setVisibility(View.VISIBLE);
                    // Picasso shows the placeholder drawable while the image at that URL loads
                    // into the icon.
                    Picasso.with(mActivity).load(img).placeholder(R.drawable.loading_shop_order).into(mIvShareRyf);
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

    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            // A message with what 0 opens the system contact picker. The picked contact comes back
            // through onActivityResult with request code 100.
            if (msg.what == 0) {    //启动通讯录
                Intent contactsIntent = new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI);
                startActivityForResult(contactsIntent, 100); // 请求码

            }
        }
    };

}
