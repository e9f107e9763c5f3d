/*
 * Shows a web page inside a fragment and lets that page drive the native title bar and open native
 * screens. The url and title come from the fragment arguments; initWebView builds a JSON object of
 * user, device and session values, appends its encrypted form to the url and loads the result
 * through AgentWeb. When isHrt is true the page reaches native code through a BridgeWebView with
 * named handlers; otherwise it calls methods of JsInteration, exposed as the "ryfApp" object. On
 * both paths the page stores JavaScript function names in webBackMethod and rightBtnMethod, which
 * the title bar's left and right clicks later call back. Payment results from EventBus go to the
 * page the same way, and the fragment's pause, resume and destroy are passed on to AgentWeb.
 */
package com.ms.smart.fragment;

import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.github.lzyzsd.jsbridge.BridgeHandler;
import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.github.lzyzsd.jsbridge.BridgeWebViewClient;
import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.gyf.immersionbar.ImmersionBar;
import com.just.agentweb.AgentWeb;
import com.just.agentweb.WebViewClient;
import com.ms.smart.R;
import com.ms.smart.activity.EwmRequestActivity;
import com.ms.smart.activity.MainActivity;
import com.ms.smart.base.BaseDataBingDingFragment;
import com.ms.smart.context.DataContext;
import com.ms.smart.databinding.FragmentDataBinding;
import com.ms.smart.event.DealResultEvent;
import com.ms.smart.pay.PublickCounterActivity;
import com.ms.smart.util.AES;
import com.ms.smart.util.CommonUtil;
import com.ms.smart.util.CryptUtils;
import com.ms.smart.util.SharedPrefsUtil;
import com.ms.smart.util.UIUtils;
import com.ms.smart.view.TitleView;
import com.ms.smart.view.webview.FileImageUpload;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;

import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * webview 负责web数据显示
 */
public class WebDataFragment extends BaseDataBingDingFragment<FragmentDataBinding> {

    /**
     * Argument keys: param1 holds the base url that the encrypted parameters are appended to, and
     * param2 holds the initial title. Both are read in initWebView.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";


    private String mParam1;
    private String mParam2;
    /**
     * Created in initWebView, which initData calls. The lifecycle overrides below dereference it,
     * so they depend on initData having run first.
     */
    private AgentWeb mAgentWeb;
    private String url;
    /**
     * Name of a page JavaScript function, set through setAppNavigationBar. When it is null or
     * empty, the left title button goes back in the web history instead.
     */
    private String webBackMethod;
    /**
     * Page function for the right title button, set the same way. When it is empty, a right click
     * does nothing.
     */
    private String rightBtnMethod;
    /**
     * Assigned only when isHrt is true. Every use of it sits behind an isHrt check, so the other
     * variant never touches it.
     */
    private BridgeWebView bridgeWebView;


    public WebDataFragment() {
        // Required empty public constructor
    }

    /**
     * Both values are read back from the Bundle in initWebView, which relies on getArguments()
     * being non-null. A fragment built through the empty constructor without arguments would fail
     * there.
     */
    public static WebDataFragment newInstance(String param1, String param2) {
        WebDataFragment fragment = new WebDataFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    protected void initData() {
        // Pads titleView below the status bar and switches to dark status-bar icons, leaving the
        // navigation bar alone.
        ImmersionBar.with(this)
                .titleBar(mBinding.titleView)
                .statusBarDarkFont(true)
                .navigationBarEnable(false)
                .init();
        // Must run before the click listeners are set, because both listeners use mAgentWeb and,
        // in the bridge variant, bridgeWebView.
        initWebView();
        mBinding.titleView.init(getActivity());
        mBinding.titleView.setLeftClick(new TitleView.ITitleLeftClick() {
            @Override
            public void onTitleLeftClick(TextView tv, ImageView iv) {
                // With no page-registered back method, AgentWeb steps back in the web history.
                // Otherwise the named page function is invoked with empty data and no callback:
                // through the bridge when isHrt is true, or by quickCallJs otherwise.
                if (TextUtils.isEmpty(webBackMethod)) {
                    mAgentWeb.back();
                } else {
                    if (isHrt()) {
                        bridgeWebView.callHandler(webBackMethod, "", null);
                    } else {
                        mAgentWeb.getJsAccessEntrace().quickCallJs(webBackMethod);
                    }
                }
            }
        });

        mBinding.titleView.setRightClick(new TitleView.ITitleRightClick() {
            @Override
            public void onTitleRightClick(TextView tv, ImageView iv) {//点击回调的监听事件
                // The empty branch is deliberate: the right button stays inert until the page
                // supplies rightBtnMethod.
                if (TextUtils.isEmpty(rightBtnMethod)) {
                } else {
                    if (isHrt()) {
                        bridgeWebView.callHandler(rightBtnMethod, "", null);
                    } else {
                        mAgentWeb.getJsAccessEntrace().quickCallJs(rightBtnMethod);
                    }
                }
            }
        });
    }


    private void initWebView() {
        url = getArguments().getString(ARG_PARAM1);
        String title = getArguments().getString(ARG_PARAM2);
        mBinding.titleView.setTitle(title);
        // Each value comes from shared preferences, DataContext or the app version. A
        // JSONException is only printed, so on failure the object keeps whatever keys were added
        // before it.
        JSONObject basicParam = new JSONObject();
        try {
            basicParam.put("APPNAME", UIUtils.getString(R.string.checkVerName));
            basicParam.put("PHONENUMBER", SharedPrefsUtil.Companion.getInstance().getPhone());
            basicParam.put("APPVERSION", CommonUtil.getVersionName(mActivity));
            basicParam.put("DEVICE", "Android");
            basicParam.put("AGENTID", SharedPrefsUtil.Companion.getInstance().getAgentId());
            basicParam.put("APPVERSION", CommonUtil.getVersionName(getContext()));
            basicParam.put("CHECKX", DataContext.getInstance().getCheckX());
            basicParam.put("CHECKY", DataContext.getInstance().getCheckY());
            basicParam.put("MERCID", SharedPrefsUtil.Companion.getInstance().getMercId());
            basicParam.put("TOKEN", DataContext.getInstance().getAppToken());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // the page receives the basic parameters AES-encrypted and appended to its url
        String loadUrl = url + AES.encryptString(basicParam.toString(), CryptUtils.encryptToMD5("YOUR_AES_KEY_SEED"));


        // The bridge variant needs the custom WebViewClient so bridge message urls are
        // intercepted. The other variant uses AgentWeb's default client and injects JsInteration
        // instead.
        if (isHrt()) {
            // Must exist before getWebViewClient() runs in the builder chain below, because that
            // client builds its BridgeWebViewClient from this field.
            bridgeWebView = new BridgeWebView(getContext());
            // closeIndicator drops AgentWeb's progress indicator. The page fills llMain, and
            // ready().go starts loading loadUrl at once.
            mAgentWeb = AgentWeb.with(this)
                    .setAgentWebParent(mBinding.llMain, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT))
                    .closeIndicator()
                    .setWebViewClient(getWebViewClient())
                    .setWebView(bridgeWebView)
                    .setSecurityType(AgentWeb.SecurityType.STRICT_CHECK)
                    .createAgentWeb()
                    .ready()
                    .go(loadUrl);

            // data is a JSON string parsed into a string map. A blank title keeps the current one.
            // An empty rightBtnName hides the right button and clears its text. Any parse failure
            // is printed and leaves the title bar as it was.
            bridgeWebView.registerHandler("setAppNavigationBar", new BridgeHandler() {
                @Override
                public void handler(String data, CallBackFunction function) {
                    try {
                        Log.e("setAppNavigationBar", data);
                        Map<String, String> params = FileImageUpload.jsonToObject(data);
                        String title = params.get("title");
                        String rightBtnName = params.get("rightBtnName");
                        String webBackMethod = params.get("webBackMethod");
                        String rightBtnMethod = params.get("rightBtnMethod");
                        String isHiddenBackBtn = params.get("hiddenBackBtn");
                        // Both fields are overwritten on every call, including with null. A later
                        // call that omits a method name therefore restores the default button
                        // behaviour.
                        WebDataFragment.this.webBackMethod = webBackMethod;
                        WebDataFragment.this.rightBtnMethod = rightBtnMethod;
                        if (title != null && !TextUtils.isEmpty(title.trim())) {
                            mBinding.titleView.setTitle(title);
                        }
                        if (!TextUtils.isEmpty(rightBtnName)) {
                            mBinding.titleView.setTvRightText(rightBtnName);
                            mBinding.titleView.getRightView().setVisibility(View.VISIBLE);
                        } else {
                            mBinding.titleView.getRightView().setVisibility(View.GONE);
                            mBinding.titleView.setTvRightText("");
                        }
                        // The comparison is case-sensitive: {"hiddenBackBtn":"YES"} hides the left
                        // layout, but "yes" or a missing key shows it. INVISIBLE keeps the
                        // button's space, so the title does not shift.
                        if (!TextUtils.isEmpty(isHiddenBackBtn) && isHiddenBackBtn.equals("YES")) {
                            mBinding.titleView.getLeftLayout().setVisibility(View.INVISIBLE);
                        } else {
                            mBinding.titleView.getLeftLayout().setVisibility(View.VISIBLE);
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            // Starts an activity by class name inside the package fixed in the ComponentName. A
            // null androidNativeName throws in ComponentName, and an unknown class throws from
            // startActivity; both are caught and printed, so nothing opens.
            bridgeWebView.registerHandler("jumpAppNative", new BridgeHandler() {
                @Override
                public void handler(String data, CallBackFunction function) {
                    try {
                        final Map<String, String> params = FileImageUpload.jsonToObject(data);
                        String androidNativeName = params.get("androidNativeName");
                        Intent it = new Intent();
                        it.setComponent(new ComponentName("com.ryfms.smart", androidNativeName));
                        startActivity(it);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            // Finishes the hosting activity, but only while the fragment is attached; after
            // detach, getActivity() is null and the call does nothing.
            bridgeWebView.registerHandler("closeWeb", new BridgeHandler() {
                @Override
                public void handler(String data, CallBackFunction function) {
                    if (null != getActivity()) {
                        getActivity().finish();
                    }
                }
            });
            // The tab bar is hidden only when "tabbar" is exactly "1". For example, {"tabbar":"1"}
            // gives setTabBarVisible(false), while a missing key, null or "0" shows it. This has
            // an effect only when the host is MainActivity.
            bridgeWebView.registerHandler("isTabbar", new BridgeHandler() {
                @Override
                public void handler(String data, CallBackFunction function) {

                    try {
                        JSONObject jsonObject = new JSONObject(data);
                        String tabbar = "";
                        if (!jsonObject.isNull("tabbar")) {
                            tabbar = jsonObject.getString("tabbar");
                        }
                        if (getActivity() instanceof MainActivity) {
                            ((MainActivity) getActivity()).setTabBarVisible(TextUtils.isEmpty(tabbar) || !tabbar.equals("1"));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });

            // Behaves the same as closeWeb here: the hosting activity is finished if it is
            // attached.
            bridgeWebView.registerHandler("backRootPage", new BridgeHandler() {
                @Override
                public void handler(String data, CallBackFunction function) {
                    if (null != getActivity()) {
                        getActivity().finish();
                    }
                }
            });

            // extras is parsed as a JSON object before pageID is checked. A missing or malformed
            // extras therefore throws, the exception is printed, and no page opens even when
            // pageID is valid. An empty or unmatched pageID also does nothing.
            bridgeWebView.registerHandler("jumpNativePageWithID", new BridgeHandler() {
                @Override
                public void handler(String data, CallBackFunction function) {
                    try {
                        final Map<String, String> params = FileImageUpload.jsonToObject(data);
                        String pageID = params.get("pageID");
                        String extras = params.get("extras");
                        JSONObject o = new JSONObject(extras);
                        if (TextUtils.isEmpty(pageID)) {

                        } else {
                            switch (pageID) {
                                // merchantType must be a JSON string; a number would fail the
                                // String cast and abort the call. It is passed on as TAG_TYPE.
                                case "merchant":
                                    String merchantType = (String) o.get("merchantType");
                                    Intent intent = new Intent(getContext(), EwmRequestActivity.class);
                                    intent.putExtra("TAG_TYPE", merchantType);
                                    startActivity(intent);
                                    break;
                                // The whole extras string, not a single field, is forwarded as
                                // TAG_PARAM.
                                case "checkoutCounter":
                                    Intent intent2 = new Intent(getContext(), PublickCounterActivity.class);
                                    intent2.putExtra("TAG_PARAM", extras);
                                    startActivity(intent2);
                                    break;

                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        } else {
            // No custom client is needed here, because page calls arrive through the injected Java
            // object rather than through intercepted urls.
            mAgentWeb = AgentWeb.with(this)
                    .setAgentWebParent(mBinding.llMain, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT))
                    .closeIndicator()
                    .createAgentWeb()
                    .ready()
                    .go(loadUrl);
            // Page JavaScript reaches these methods as ryfApp.methodName(...). Only methods marked
            // @JavascriptInterface are visible to it.
            mAgentWeb.getJsInterfaceHolder().addJavaObject("ryfApp", new JsInteration());
        }


    }


    /**
     * 收款结果
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(DealResultEvent resultEvent) {
        // Runs on the main thread because of ThreadMode.MAIN. It calls the page function
        // checkoutCounterPaymentResult with the result JSON as its argument, taking the same two
        // paths as the title buttons.
        if (isHrt()) {
            bridgeWebView.callHandler("checkoutCounterPaymentResult", resultEvent.resultJson, null);
        } else {
            mAgentWeb.getJsAccessEntrace().quickCallJs("checkoutCounterPaymentResult", resultEvent.resultJson);
        }
    }


    /**
     * Wraps a BridgeWebViewClient inside AgentWeb's client. AgentWeb keeps its own callbacks while
     * the bridge still sees url loads and page completion.
     */
    private WebViewClient getWebViewClient() {
        return new WebViewClient() {

            // Built once, when the anonymous client is created, from the bridgeWebView present at
            // that moment, so that field must already be set.
            BridgeWebViewClient mBridgeWebViewClient = new BridgeWebViewClient(bridgeWebView);

            @Override
            public boolean shouldOverrideUrlLoading(com.tencent.smtt.sdk.WebView view, String url) {
                // Hands the decision entirely to the bridge client, which consumes the bridge's
                // own message urls so they are not loaded as pages.
                return mBridgeWebViewClient.shouldOverrideUrlLoading(view, url);
            }

            @Override
            public boolean shouldOverrideUrlLoading(com.tencent.smtt.sdk.WebView view, WebResourceRequest request) {
                // The bridge gets the first look. Urls it does not claim fall through to
                // AgentWeb's default handling.
                if (mBridgeWebViewClient.shouldOverrideUrlLoading(view, request.getUrl().toString())) {
                    return true;
                }
                return super.shouldOverrideUrlLoading(view, request);
            }

            @Override
            public void onPageStarted(com.tencent.smtt.sdk.WebView webView, String s, Bitmap bitmap) {
                super.onPageStarted(webView, s, bitmap);
            }

            @Override
            public void onPageFinished(com.tencent.smtt.sdk.WebView webView, String s) {
                super.onPageFinished(webView, s);
                // The bridge client needs this call to set up its JavaScript side in each loaded
                // page; without it, the registered handlers would receive no calls.
                mBridgeWebViewClient.onPageFinished(webView, s);
            }
        };
    }


    /**
     * JavaScript calls these methods off the UI thread. Each method posts its view and activity
     * work with runOnUiThread and returns "android" at once, before that work has run.
     * getActivity() must be non-null at call time.
     */
    public class JsInteration {
        @JavascriptInterface
        public String appShare(final String param) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        Map<String, String> params = FileImageUpload.jsonToObject(param);
                        String imgUrl = params.get("imgurl");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            return "android";
        }

        @JavascriptInterface
        public String setAppNavigationBar(final String param) {
            // Applies the same keys and title bar rules as the bridge handler of the same name, on
            // the UI thread.
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        Map<String, String> params = FileImageUpload.jsonToObject(param);
                        String title = params.get("title");
                        String rightBtnName = params.get("rightBtnName");
                        String webBackMethod = params.get("webBackMethod");
                        String rightBtnMethod = params.get("rightBtnMethod");
                        String isHiddenBackBtn = params.get("hiddenBackBtn");
                        WebDataFragment.this.webBackMethod = webBackMethod;
                        WebDataFragment.this.rightBtnMethod = rightBtnMethod;
                        if (title != null && !TextUtils.isEmpty(title.trim())) {
                            mBinding.titleView.setTitle(title);
                        }
                        if (!TextUtils.isEmpty(rightBtnName)) {
                            mBinding.titleView.setTvRightText(rightBtnName);
                            mBinding.titleView.getRightView().setVisibility(View.VISIBLE);
                        } else {
                            mBinding.titleView.getRightView().setVisibility(View.GONE);
                            mBinding.titleView.setTvRightText("");
                        }
                        if (!TextUtils.isEmpty(isHiddenBackBtn) && isHiddenBackBtn.equals("YES")) {
                            mBinding.titleView.getLeftLayout().setVisibility(View.INVISIBLE);
                        } else {
                            mBinding.titleView.getLeftLayout().setVisibility(View.VISIBLE);
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            return "android";
        }

        @JavascriptInterface
        public String jumpAppNative(final String param) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        final Map<String, String> params = FileImageUpload.jsonToObject(param);
                        String androidNativeName = params.get("androidNativeName");
                        Intent it = new Intent();
                        it.setComponent(new ComponentName("com.ryfms.smart", androidNativeName));
                        startActivity(it);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            return "android";
        }

        @JavascriptInterface
        public String closeWeb() {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                }
            });
            return "android";
        }

        @JavascriptInterface
        public String backRootPage() {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                }
            });
            return "android";
        }

        @JavascriptInterface
        public String jumpNativePageWithID(final String param) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        final Map<String, String> params = FileImageUpload.jsonToObject(param);
                        String pageID = params.get("pageID");
                        String extras = params.get("extras");
                        JSONObject o = new JSONObject(extras);
                        if (TextUtils.isEmpty(pageID)) {

                        } else {
                            switch (pageID) {
                                case "merchant":
                                    String merchantType = (String) o.get("merchantType");
                                    Intent intent = new Intent(getContext(), EwmRequestActivity.class);
                                    intent.putExtra("TAG_TYPE", merchantType);
                                    startActivity(intent);
                                    break;
                                case "checkoutCounter":
                                    Intent intent2 = new Intent(getContext(), PublickCounterActivity.class);
                                    intent2.putExtra("TAG_PARAM", extras);
                                    startActivity(intent2);
                                    break;

                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            return "android";
        }
    }


    /**
     * The choice depends only on the checkVerName string resource, which is also sent as APPNAME.
     * The resource does not change at run time, so every call agrees with the branch initWebView
     * took.
     */
    private boolean isHrt() {
        return "hrt".equals(UIUtils.getString(R.string.checkVerName));
    }

    @Override
    public void onPause() {
        // Pauses the WebView together with the fragment. This needs mAgentWeb, which initData
        // creates.
        mAgentWeb.getWebLifeCycle().onPause();
        super.onPause();
    }

    @Override
    public void onResume() {
        mAgentWeb.getWebLifeCycle().onResume();
        super.onResume();
    }

    @Override
    public void onDestroyView() {
        // The WebView is torn down when the view goes, before the super call, so it no longer
        // refers to views that are being destroyed.
        mAgentWeb.getWebLifeCycle().onDestroy();
        super.onDestroyView();
    }


    @Override
    protected int getLayout() {
        // The layout must provide titleView and llMain, the container AgentWeb loads the page
        // into.
        return R.layout.fragment_data;
    }

    @Override
    protected boolean isUseEventBus() {
        // Returns true. The @Subscribe method onMessageEvent is the receiver of DealResultEvent in
        // this class.
        return true;
    }

}
