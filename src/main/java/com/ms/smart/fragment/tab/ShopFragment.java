/*
 * Shows the shop web page in a tab. It builds the address by appending an AES-encrypted JSON of
 * user, device and session fields, loads it in a WebView, and registers a JavaScript bridge named
 * ryfApp through which the page sets the title bar, opens native screens or finishes the host
 * activity. Callback names the page supplies (webBackMethod, rightBtnMethod) are kept in fields
 * and later run as javascript: URLs when the back or right-hand buttons are tapped. onPageStarted
 * clears them, so each page must register its own. Payment results arriving over EventBus are
 * passed back to the page through checkoutCounterPaymentResult.
 */
package com.ms.smart.fragment.tab;

import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.ContactsContract;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.ms.smart.R;
import com.ms.smart.activity.EwmRequestActivity;
import com.ms.smart.activity.MainActivity;
import com.ms.smart.base.BaseFragment;
import com.ms.smart.config.TranCode;
import com.ms.smart.context.DataContext;
import com.ms.smart.event.DealResultEvent;
import com.ms.smart.pay.PublickCounterActivity;
import com.ms.smart.util.AES;
import com.ms.smart.util.CommonUtil;
import com.ms.smart.util.CryptUtils;
import com.ms.smart.util.Logger;
import com.ms.smart.util.ScreenshotUtils;
import com.ms.smart.util.SharedPrefsUtil;
import com.ms.smart.util.SnackUtils;
import com.ms.smart.util.UIUtils;
import com.ms.smart.view.webview.FileImageUpload;
import com.squareup.picasso.Picasso;
import com.tencent.smtt.export.external.interfaces.WebResourceError;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

import permissions.dispatcher.PermissionRequest;

public class ShopFragment extends BaseFragment {
    
    // the fragment initialization parameters, e.g. ARG_ITEM_NUMBER
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    
    private String mParam1;
    private String mParam2;
    /**
     * Any message whose what is 0 opens the system contact picker with request code 100; messages
     * with other what values are ignored.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 0) {
                
                //跳转到电话簿界面
                Intent intent = new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI);
                startActivityForResult(intent, 100);
            }
        }
    };
    private String phoneNo = "";
    
    private static final String TAG = "shopFragment";
    
    @ViewInject(R.id.iv_back)
    public ImageView mIvBack;
    
    @ViewInject(R.id.tv_title)
    public TextView mTvTitle;
    
    @ViewInject(R.id.iv_share_ryf)
    public ImageView mIvShareRyf;
    /**
     * Anchor view for the snack messages shown by viewCapture and the permission callbacks.
     */
    @ViewInject(R.id.rl_container_tdcode)
    private View mTdCodeContainer;
    
    private MainActivity mMainActivity;
    private RadioGroup mRadiogroup;
    private WebView mWebview;
    /**
     * Full address, meaning the base shop URL plus the encrypted parameters. It is built once in
     * initViews and loaded again each time the tab becomes visible.
     */
    private String url;
    private JSONObject jsonObject;
    @ViewInject(R.id.tv_right_ryf)
    private TextView mTvRightRyf;
    /**
     * Name of a page JavaScript function, set by setAppNavigationBar and cleared on every page
     * start. While it is null, the right-hand buttons are hidden and tapping them does nothing.
     */
    private String rightBtnMethod;
    
    /**
     * When non-null, the back button calls this page function instead of moving through WebView
     * history.
     */
    private String webBackMethod;
    private String rightBtnImage;
    private String rightBtnName;
    private String hiddenBackBtn;
    private String callBackMethod;
    
    public ShopFragment() {
        // Required empty public constructor
    }
    
    /**
     * The two strings travel in the arguments Bundle, so they survive fragment re-creation;
     * onCreate reads them back into mParam1 and mParam2.
     */
    public static ShopFragment newInstance(String param1, String param2) {
        ShopFragment fragment = new ShopFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        
        return fragment;
    }
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
        // The cast requires the host to be MainActivity, otherwise it throws ClassCastException;
        // clickBack uses this reference for showExitApp.
        mMainActivity = (MainActivity) getActivity();
    }
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.activity_creditloan, container, false);
        // xUtils fills the @ViewInject fields and binds the @Event click handlers here. This must
        // run before initViews, which writes to mTvTitle.
        x.view().inject(this, view);
        // The radio group belongs to the activity layout, so it is looked up through mActivity
        // rather than this fragment's view.
        mRadiogroup = (RadioGroup) mActivity.findViewById(R.id.radiogroup);
        mWebview = (WebView) view.findViewById(R.id.ranking_webview);
        
        // initViews must run first because it builds url, and initWebSettings ends by loading that
        // url.
        initViews();
        
        initWebSettings();
        return view;
    }
    
    
    @Override
    public void onResume() {
        super.onResume();
    }
    
    
    private void initViews() {
        
        mTvTitle.setText("商城");
        url = TranCode.WebUrls.WEB_MACHINE_SHOP;
        jsonObject = new JSONObject();
        
        // Every value is a String, so a field missing from its source is stored as absent rather
        // than aborting. If put fails, the trace is printed and encryption goes ahead with the
        // fields already added.
        try {
            jsonObject.put("APPNAME", UIUtils.getString(R.string.checkVerName));
            jsonObject.put("PHONENUMBER", SharedPrefsUtil.Companion.getInstance().getPhone());
            jsonObject.put("CrdName", DataContext.getInstance().getAccountName());
            jsonObject.put("IdentifyNo", DataContext.getInstance().getPersonID());
            jsonObject.put("AGENTID", SharedPrefsUtil.Companion.getInstance().getAgentId());
            jsonObject.put("APPVERSION", CommonUtil.getVersionName(getContext()));
            jsonObject.put("DEVICE", "Android");
            jsonObject.put("MERCID", SharedPrefsUtil.Companion.getInstance().getMercId());
            jsonObject.put("CHECKX", DataContext.getInstance().getCheckX());
            jsonObject.put("CHECKY", DataContext.getInstance().getCheckY());
            jsonObject.put("INTERFACETYPE","2");
            jsonObject.put("TOKEN", DataContext.getInstance().getAppToken());
            
        } catch (JSONException e) {
            e.printStackTrace();
        }
        
        // No separator is inserted, so the base address itself must end where the ciphertext
        // belongs. The AES key is the MD5 digest produced by CryptUtils from a fixed string.
        url = url + AES.encryptString(jsonObject.toString(), CryptUtils.encryptToMD5("dynamicode"));
        
        // the encrypted part carries the token, so only the base address is logged
        Log.d(TAG, "initData: url = "+TranCode.WebUrls.WEB_MACHINE_SHOP);
    }
    
    
    private void initWebSettings() {
        
        WebSettings webSettings = mWebview.getSettings();
        //设置js可用
        webSettings.setJavaScriptEnabled(true);
        //编码方式
        webSettings.setDefaultTextEncodingName("UTF-8");
        //启用localStorage 和 sessionStorage
        webSettings.setDomStorageEnabled(true);
        
        // With caching off, each reload triggered by setUserVisibleHint fetches the page from the
        // network.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        //设置允许访问文件数据
        webSettings.setAllowFileAccess(true);
    
        // Wide viewport with overview mode fits the page to the screen width, and a text zoom of
        // 100 keeps the system font scale from resizing page text.
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSettings.setTextZoom(100);
        webSettings.setBlockNetworkImage(false);
    
        //与js交互
        mWebview.addJavascriptInterface(new JsInteration(), "ryfApp");
        
        mWebview.setWebViewClient(new WebViewClient() {
            
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning false for a null address leaves the load to the WebView's default
                // handling.
                if (url == null)
                    return false;
                
                Log.e(TAG, "shouldOverrideUrlLoading == " + url);
                
                try {
                    // These schemes are handed to another app through ACTION_VIEW. If no app can
                    // handle one, startActivity throws; returning true then drops the link so the
                    // WebView does not try to load it either.
                    if (url.startsWith("weixin:") || url.startsWith("alipays:") || url.startsWith("mailto:") || url.startsWith("tel:")
                            || url.startsWith("dianping:")) {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        startActivity(intent);
                        return true;
                    }
                } catch (Exception e) { //防止crash (如果手机上没有安装处理某个scheme开头的url的APP, 会导致crash)
                    return true;
                }
                
                // Every other address, http or not, is loaded in this same WebView, and true tells
                // the WebView the request is already handled.
                view.loadUrl(url);
                return true;
            }
            
            
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                
                // Clearing both names keeps a new page from triggering the previous page's
                // callbacks. The button views are not changed here, so a visible right-hand button
                // does nothing until the new page calls setAppNavigationBar.
                webBackMethod = null;
                rightBtnMethod = null;
                Log.e(TAG, "preUrl == ");
            }
            
            
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                Log.e(TAG, "onPageFinished");
            }
    
            @Override
            public void onReceivedError(WebView webView, WebResourceRequest webResourceRequest, WebResourceError webResourceError) {
            }
        });
        
        // MyWebChromeClient overrides nothing, so chrome events get the base class behaviour.
        mWebview.setWebChromeClient(new MyWebChromeClient(this));
        
        Log.d(TAG, "initWebSettings: url= "+TranCode.WebUrls.WEB_MACHINE_SHOP);
        
        mWebview.loadUrl(url);
    }
    
    
    /**
     * Each time the tab becomes visible, the full address is loaded again, restarting the page
     * rather than restoring where the user left it.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        if (isVisibleToUser) {
            mWebview.loadUrl(url);
        }
        super.setUserVisibleHint(isVisibleToUser);
    }
    
    /**
     * Both buttons run the same page function. For example, with rightBtnMethod "function2" either
     * tap loads "javascript:function2()". Posting runs the call after any pending UI work on the
     * WebView.
     */
    @Event({R.id.tv_right_ryf, R.id.iv_share_ryf})
    private void clickUrl(View view) {
        switch (view.getId()) {
            case R.id.tv_right_ryf:
                //唤起h5的方法
                mWebview.post(new Runnable() {
                    @Override
                    public void run() {
                        if (rightBtnMethod != null) {
                            mWebview.loadUrl("javascript:" + rightBtnMethod + "()");
                        }
                        
                    }
                });
                
                break;
            case R.id.iv_share_ryf:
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
        }
    }
    
    /**
     * Holds a reference to the fragment but adds no behaviour to WebChromeClient.
     */
    class MyWebChromeClient extends WebChromeClient {
        
        private ShopFragment activity;

        public MyWebChromeClient(ShopFragment activity) {
            this.activity = activity;
        }
        
        
    }
    
    
    /**
     * Each method returns "android" to the page at once, while any UI work is queued on the main
     * thread and runs afterwards.
     */
    public class JsInteration {
        
        @JavascriptInterface
        public String appShare(final String str) {
            String toastMsg = "appShare: 调用了我的方法 = " + str;
            Log.d(TAG, toastMsg);
            
            
            ShopFragment.this.getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        Map map = FileImageUpload.jsonToObject(str);
                        String imgUrl = (String) map.get("imgurl");
                        
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    
                }
            });
            return "android";
        }
        
        @JavascriptInterface
        public String setAppNavigationBar(final String str) {
            String s1 = "setAppNavigationBar: 调用了我的方法 = " + str;
            Log.d(TAG, s1);
            
            ShopFragment.this.getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        //                            "title":"商户排名",
                        //                            "backgroundColor":"red",
                        //                            "webBackMethod":"function1",(返回时方法)
                        //                            "rightBtnImage":(图片地址),
                        //                            "rightBtnMethod":"function2",(右边按钮时方法)
                        //                            "rightBtnName":"转发",(按钮名称)
                        //                            "hiddenBackBtn":"YES",
                        
                        Map map = FileImageUpload.jsonToObject(str);
                        String title = (String) map.get("title");
                        webBackMethod = (String) map.get("webBackMethod");
                        rightBtnImage = (String) map.get("rightBtnImage");
                        rightBtnMethod = (String) map.get("rightBtnMethod");
                        rightBtnName = (String) map.get("rightBtnName");
                        hiddenBackBtn = (String) map.get("hiddenBackBtn");
                        
                        Log.d(TAG, "setAppNavigationBar:  webBackMethod = " + webBackMethod);
                        // A missing or empty title leaves the current title unchanged.
                        if (!TextUtils.isEmpty(title)) {
                            Log.d(TAG, "run: 999999999 title = " + title);
                            mTvTitle.setText(title.trim());
                        }
                        
                        //让handler在主线程中完成UI更新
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
        
        @JavascriptInterface
        public String jumpAppNative(final String str) {
            final String s1 = "jumpAppNative: 调用了我的方法 = " + str;
            Log.d(TAG, s1);
            
            ShopFragment.this.getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    
                    try {
                        
                        String pageUrl = mWebview.getUrl();
                        // If the base address has no parsable host, getHost returns null, and only
                        // a current page whose host is also null passes.
                        if (pageUrl == null || !TextUtils.equals(Uri.parse(pageUrl).getHost(), Uri.parse(TranCode.WebUrls.WEB_MACHINE_SHOP).getHost())) {
                            return;
                        }
                        
                        String androidNativeName = (String) FileImageUpload.jsonToObject(str).get("androidNativeName");
                        
                        Intent intent = new Intent();
                        
                        intent.setComponent(new ComponentName(getActivity().getPackageName(), androidNativeName));
                        startActivity(intent);
                        
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    
                }
            });
            return "android";
        }
        
        
        @JavascriptInterface
        public String closeWeb() {
            
            ShopFragment.this.getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ShopFragment.this.getActivity().finish();
                }
            });
            return "android";
        }
    
    
        @JavascriptInterface
        public String backRootPage() {
        
            ShopFragment.this.getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ShopFragment.this.getActivity().finish();
                }
            });
            return "android";
        }
    
    
        @JavascriptInterface
        public String jumpNativePageWithID(final String paramJson) {
            ShopFragment.this.getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                	        Map pageIdmap = FileImageUpload.jsonToObject(paramJson);
                	        String pageID = (String) pageIdmap.get("pageID");

                	        String extras = (String) pageIdmap.get("extras");
                	        JSONObject jsonExtras = new JSONObject(extras);
                	        
                	        if (TextUtils.isEmpty(pageID)) { return; }
                	        switch (pageID) {
                		        case "merchant": {
                			        //跳转到商户二维码
                			        String merchantType = (String) jsonExtras.get("merchantType");
                			        Intent intent = new Intent(getContext(), EwmRequestActivity.class);
                			        intent.putExtra("TAG_TYPE", merchantType);
                			        startActivity(intent);
                		        } break;
                		        case "checkoutCounter": {

                			        String payType = (String) jsonExtras.get("PAYTYPE");
                			        // PARAM may be a nested object or a plain value; toString
                			        // turns an object into its JSON text before it goes into the
                			        // intent.
                			        Object modelForm = jsonExtras.get("PARAM");
                			        String param = modelForm.toString();
                			        Log.d(TAG, "PAYTYPE=" + payType + "；PARAM=" + param);

                			        Intent intent = new Intent(getContext(), PublickCounterActivity.class);
                			        intent.putExtra("TAG_PAYTYPE", payType);
                			        intent.putExtra("TAG_PARAM", param);
                			        startActivity(intent);
                		        } break;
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
     * This handler is created with the fragment on the main thread, so the view changes below run
     * there. Example: rightBtnMethod "f2", no image, rightBtnName "转发" gives text only; with
     * rightBtnMethod null, both right-hand views are hidden whatever else is set.
     */
    private Handler handler = new Handler() {
        
        @Override
        public void handleMessage(Message msg) {
            String img = (String) msg.obj;
    
            // Only the exact string "YES" hides the back arrow; null or any other value shows it.
            if ("YES".equals(hiddenBackBtn)) {
                mIvBack.setVisibility(View.GONE);
            } else {
                mIvBack.setVisibility(View.VISIBLE);
            }
            if (rightBtnMethod != null) {
                
                //右上角显示图片
                if (img != null) {
                    mIvShareRyf.setVisibility(View.VISIBLE);
                    // Picasso fetches the image asynchronously and shows the placeholder drawable
                    // until it arrives.
                    Picasso.with(mActivity).load(img).placeholder(R.drawable.loading_shop_order).into(mIvShareRyf);
                    if (rightBtnName != null) {
                        
                        mTvRightRyf.setVisibility(View.VISIBLE);
                        mTvRightRyf.setText(rightBtnName);
                        
                    } else {
                        mTvRightRyf.setVisibility(View.GONE);
                    }
                } else {
                    
                    mIvShareRyf.setVisibility(View.GONE);
                    
                    //right文字显示,实际上是点击两个都会调用右按钮事件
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
     * Precedence is: the page's back function if it registered one, then WebView history, then
     * MainActivity's exit prompt.
     */
    @Event(R.id.iv_back)
    private void clickBack(View view) {
        
        // The text button is hidden before anything else, whichever branch runs.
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
            if (mWebview.canGoBack()) {
                Log.d(TAG, "clickBack: 33333333333333333");
                mWebview.goBack();
            } else {
                mMainActivity.showExitApp();
            }
        }
        
    }
    
    /**
     * Lets the host step back through WebView history; it does nothing when there is no history.
     */
    public void returnLast() {
        if (mWebview.canGoBack()) {
            mWebview.goBack();
        }
    }
    
    public boolean isCanGoBack() {
        return mWebview.canGoBack();
    }
    
    
    /**
     * Renders the WebView to an image and saves it to the gallery. silence hides only the success
     * message, so a failure is always reported. Callers go through
     * ShopFragmentPermissionsDispatcher so that the storage permission is checked first.
     */
    public void viewCapture(boolean silence) {
        try {
            ScreenshotUtils.saveImageToGallery(getActivity(), ScreenshotUtils.viewShot(mWebview));
            if (!silence) {
                SnackUtils.showShortSnack(mTdCodeContainer, "成功保存图片!", UIUtils.getColor(R.color.white), UIUtils.getColor(R.color.lightblack));
            }
        } catch (Exception e) {
            e.printStackTrace();
            SnackUtils.showShortSnack(mTdCodeContainer, "保存图片失败!", UIUtils.getColor(R.color.white), UIUtils.getColor(R.color.lightblack));
        }
    }
    
    /**
     * Proceeds straight away without explaining, so the system permission dialog appears directly.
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
        // The result must be forwarded here, otherwise a pending capture is never granted or
        // reported.
        ShopFragmentPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
        
    }
    
    @Override
    protected boolean isUseEventBus() {
        // Returning true makes this fragment take part in BaseFragment's EventBus handling, which
        // onMessageEvent relies on.
        return true;
    }
    
    //支付完成后,获取参数给h5
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(final DealResultEvent event) {
        Logger.d(TAG, "DealResultEvent:  交易结果返回=" + event.resultJson);
    
        mWebview.post(new Runnable() {
            @Override
            public void run() {
                // resultJson is placed between single quotes in a JavaScript string literal, so it
                // must contain no unescaped single quote for the call to parse.
                mWebview.loadUrl("javascript:checkoutCounterPaymentResult(\'"+ event.resultJson + "\')");
            }
        });
    }
}
