/*
 * Loads a shop web page in a Tencent X5 web view and connects it to native screens through a JS
 * bridge. initWebSettings builds the page address by appending AES-encrypted JSON of user, device
 * and session fields to the shop URL. initData then registers the handlers the page calls to style
 * the title bar, open native activities, close the host or open the pay counter. The fields
 * webBackMethod, rightBtnImage, rightBtnMethod, rightBtnName and hiddenBackBtn hold the JS handler
 * names and button settings the page last sent. onPageStarted clears the two method names, and the
 * back and right buttons call back into the page by those names. Payment results arriving on
 * EventBus are passed to the page the same way.
 */
package com.ms.smart.fragment.tab;

import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.github.lzyzsd.jsbridge.BridgeHandler;
import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.just.agentweb.WebChromeClient;
import com.just.agentweb.WebViewClient;
import com.ms.smart.R;
import com.ms.smart.activity.EwmRequestActivity;
import com.ms.smart.activity.MainActivity;
import com.ms.smart.base.BaseDataBingDingFragment;
import com.ms.smart.config.TranCode;
import com.ms.smart.context.DataContext;
import com.ms.smart.databinding.FragmentBridgeWebBinding;
import com.ms.smart.event.DealResultEvent;
import com.ms.smart.pay.PublickCounterActivity;
import com.ms.smart.util.AES;
import com.ms.smart.util.CommonUtil;
import com.ms.smart.util.CryptUtils;
import com.ms.smart.util.SharedPrefsUtil;
import com.ms.smart.util.UIUtils;
import com.ms.smart.view.webview.FileImageUpload;
import com.squareup.picasso.Picasso;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;

import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class BridgeWebFragment extends BaseDataBingDingFragment<FragmentBridgeWebBinding> {
    /**
     * Shop entry address plus the encrypted parameter text, built in initWebSettings and reloaded
     * whenever the tab becomes visible.
     */
    private String url;
    private MainActivity mMainActivity;
    /**
     * Name of a JS handler the page wants called instead of native back navigation; null means the
     * back button uses history or the exit prompt.
     */
    private String webBackMethod;
    private String rightBtnImage;
    private String rightBtnMethod;
    private String rightBtnName;
    private String hiddenBackBtn;
    /**
     * Runs on the main looper, so the title-bar views change on the UI thread wherever the bridge
     * callback ran. msg.obj carries the right-button image URL. For example, the data
     * {rightBtnMethod:"share", rightBtnName:"分享"} with no image hides the image and shows the text
     * "分享". With no rightBtnMethod, both right views are hidden, even if an image or a name was
     * sent.
     */
    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            String urlImage = (String) msg.obj;
            //判断返回按钮显示与否
            if ("YES".equals(hiddenBackBtn)) {
                mBinding.ivBack.setVisibility(View.GONE);
            }else {
                mBinding.ivBack.setVisibility(View.VISIBLE);
            }
            if (rightBtnMethod != null) {
                if (urlImage != null) {
                    mBinding.ivShareRyf.setVisibility(View.VISIBLE);

                    //加载图片
                    Picasso.with(mActivity)
                            .load(urlImage)
                            .placeholder(R.drawable.loading_shop_order)
                            .into(mBinding.ivShareRyf);

                    //判断右侧按钮是否显示文字
                    if (rightBtnName != null){
                        mBinding.tvRightRyf.setVisibility(View.VISIBLE);
                        mBinding.tvRightRyf.setText(rightBtnName);
                    }else {
                        mBinding.tvRightRyf.setVisibility(View.GONE);
                    }
                }else {
                    mBinding.ivShareRyf.setVisibility(View.GONE);

                    //判断右侧按钮是否显示文字
                    if (rightBtnName != null){
                        mBinding.tvRightRyf.setVisibility(View.VISIBLE);
                        mBinding.tvRightRyf.setText(rightBtnName);
                    }else {
                        mBinding.tvRightRyf.setVisibility(View.GONE);
                    }
                }
            }else {
                mBinding.ivShareRyf.setVisibility(View.GONE);
                mBinding.tvRightRyf.setVisibility(View.GONE);
            }


        }
    };

    public static BridgeWebFragment newInstance() {
        return new BridgeWebFragment();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        if (isVisibleToUser) {
            mBinding.webView.loadUrl(url);
        }
        super.setUserVisibleHint(isVisibleToUser);
    }

    /**
     * Steps back one page in the web view's history; when there is no history it does nothing.
     */
    public void returnLast() {
        if (mBinding.webView.canGoBack()) {
            mBinding.webView.goBack();
        }
    }
    public boolean isCanGoBack() {
         return mBinding.webView.canGoBack();
    }
    @Override
    protected int getLayout() {
        return R.layout.fragment_bridge_web;
    }

    @Override
    protected boolean isUseEventBus() {
        return true;
    }

    private void initWebSettings() {
        mBinding.tvTitle.setText("商城");
        // The encrypted JSON is appended directly to this base string with no separator added, so
        // the base must already end where the parameter belongs.
        url = TranCode.WebUrls.WEB_MACHINE_SHOP;
        JSONObject jsonObject = new JSONObject();
        // A JSONException from put leaves the fields added so far, and the partial object is still
        // encrypted and sent.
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
            jsonObject.put("INTERFACETYPE", "2");
            jsonObject.put("TOKEN", DataContext.getInstance().getAppToken());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The key passed to AES.encryptString is the MD5 result of a fixed string from
        // CryptUtils.encryptToMD5, so the page must derive the same key to read these parameters.
        url = url + AES.encryptString(jsonObject.toString(), CryptUtils.encryptToMD5("YOUR_AES_PASSPHRASE"));
        com.tencent.smtt.sdk.WebSettings settings = mBinding.webView.getSettings();
        //支持执行Javascript
        settings.setJavaScriptEnabled(true);
        //设置默认字符编码
        settings.setDefaultTextEncodingName("UTF-8");
        //启用DOM存储API
        settings.setDomStorageEnabled(true);
        //设置缓存模式
        settings.setCacheMode(2);
        //设置可以访问文件
        settings.setAllowFileAccess(true);
        //将网页调整到屏幕的宽度
        settings.setUseWideViewPort(true);
        //缩放至屏幕的大小
        settings.setLoadWithOverviewMode(true);
        //设置WebView的布局算法
        settings.setLayoutAlgorithm(com.tencent.smtt.sdk.WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        //设置WebView的缩放热度是100%
        settings.setTextZoom(100);
        //是否阻止加载网络图片
        settings.setBlockNetworkImage(false);
        mBinding.webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(com.tencent.smtt.sdk.WebView view, WebResourceRequest webResourceRequest) {
                // A request without a URL is left to the web view's default handling by returning
                // false.
                String url = webResourceRequest.getUrl() == null ? null : webResourceRequest.getUrl().toString();
                if (url == null) return false;
                try {
                    // These app, mail and phone schemes cannot be shown in the web view, so they
                    // are handed to the system as ACTION_VIEW intents.
                    if (url.startsWith("weixin:") //微信
                            || url.startsWith("alipays:") //支付宝
                            || url.startsWith("mailto:") //邮箱
                            || url.startsWith("tel:")//电话
                            || url.startsWith("dianping:"))//大众点评
                    {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        startActivity(intent);
                        return true;
                    }
                } catch (Exception e) { //防止crash (如果手机上没有安装处理某个scheme开头的url的APP, 会导致crash)
                    return true;//没有安装该app时，返回true，表示拦截自定义链接，但不跳转，避免弹出上面的错误页面
                }
                // Any other URL is loaded in this same view, and returning true stops a second
                // default load.
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onPageStarted(com.tencent.smtt.sdk.WebView webView, String s, Bitmap bitmap) {
                super.onPageStarted(webView, s, bitmap);
                // Handler names the previous page registered must not survive navigation. Clearing
                // them makes back fall back to history until the new page calls
                // setAppNavigationBar again. The right button views keep their current visibility
                // until the handler runs again.
                webBackMethod = null;
                rightBtnMethod = null;
            }

            @Override
            public void onPageFinished(com.tencent.smtt.sdk.WebView webView, String s) {
                super.onPageFinished(webView, s);
            }
        });
        mBinding.webView.setWebChromeClient(new MyWebChromeClient(BridgeWebFragment.this));
        mBinding.webView.loadUrl(url);
    }

    @Override
    protected void initData() {
        // Assumes the host is MainActivity; the cast throws otherwise, and the back button later
        // needs it for showExitApp.
        mMainActivity = (MainActivity) getActivity();
        initWebSettings();
        //bridge 初始化
        mBinding.webView.registerHandler("setAppNavigationBar", new BridgeHandler() {

            @Override
            public void handler(String data, CallBackFunction function) {
                try {
                    // Values are cast to String, so a non-string value such as a number throws
                    // ClassCastException and is only logged. Fields already assigned keep their
                    // new values, and the rest keep the old ones.
                    Map jsonObject = FileImageUpload.jsonToObject(data);
                    String title = (String) jsonObject.get("title");
                    webBackMethod = (String) jsonObject.get("webBackMethod");
                    rightBtnImage = (String) jsonObject.get("rightBtnImage");
                    rightBtnMethod = (String) jsonObject.get("rightBtnMethod");
                    rightBtnName = (String) jsonObject.get("rightBtnName");
                    hiddenBackBtn = (String) jsonObject.get("hiddenBackBtn");
                    // An empty or missing title keeps the current title text.
                    if (!TextUtils.isEmpty(title)) {
                        mBinding.tvTitle.setText(title.trim());
                    }
                    //利用handler更新UI
                    Message message = handler.obtainMessage();
                    message.obj = rightBtnImage;
                    handler.sendMessage(message);
                    Toast.makeText(getContext(), "fromJS--->，" + data, Toast.LENGTH_SHORT).show();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        //调用本地原生activity
        mBinding.webView.registerHandler("jumpAppNative", new BridgeHandler() {

            @Override
            public void handler(String data, CallBackFunction function) {
                try {
                    // Native launches are accepted only while the current page shares the shop
                    // URL's scheme and host; calls from any other page return without action.
                    if (!isShopPage()) return;
                    Map nativeName = FileImageUpload.jsonToObject(data);
                    String nativeName2 = (String) nativeName.get("androidNativeName");
                    Intent nativeIntent = new Intent();
                    // The component is resolved inside this app's own package, with
                    // androidNativeName used as the class name. A missing class ends in an
                    // exception that is caught and logged.
                    nativeIntent.setComponent(new ComponentName(getActivity().getPackageName(), nativeName2));
                    startActivity(nativeIntent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        //关闭H5
        mBinding.webView.registerHandler("closeWeb", new BridgeHandler() {

            @Override
            public void handler(String data, CallBackFunction function) {
                // Finishes the whole host activity, not just this fragment.
                getActivity().finish();
            }
        });
        // Behaves the same as closeWeb.
        mBinding.webView.registerHandler("backRootPage", new BridgeHandler() {

            @Override
            public void handler(String data, CallBackFunction function) {
                getActivity().finish();
            }
        });
        //跳转结算页面
        mBinding.webView.registerHandler("jumpNativePageWithID", new BridgeHandler() {

            @Override
            public void handler(String data, CallBackFunction function) {
                try {
                    Map mData = FileImageUpload.jsonToObject(data);
                    String pageID = (String) mData.get("pageID");
                    String extras = (String) mData.get("extras");
                    // extras is parsed before pageID is checked, so both must be present and
                    // extras must be valid JSON text; otherwise the call ends in the catch block.
                    JSONObject jData = new JSONObject(extras);
                    if (TextUtils.isEmpty(pageID)) return;
                    // Unrecognized page IDs fall through the switch and are ignored.
                    switch (pageID) {
                        case "checkoutCounter":
                            String PAYTYPE = (String) jData.get("PAYTYPE");
                            // PARAM may be any JSON value; toString turns a nested object into its
                            // JSON text, which is passed on as a string.
                            String PARAM = jData.get("PARAM").toString();
                            Intent intent = new Intent(getContext(), PublickCounterActivity.class);
                            intent.putExtra("TAG_PAYTYPE", PAYTYPE);
                            intent.putExtra("TAG_PARAM", PARAM);
                            startActivity(intent);
                            break;
                        case "merchant":
                            String merchantType = (String) jData.get("merchantType");
                            Intent intent1 = new Intent(getContext(), EwmRequestActivity.class);
                            intent1.putExtra("TAG_TYPE", merchantType);
                            startActivity(intent1);
                            break;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        // Back order: a page-supplied handler first, then web history, then MainActivity's exit
        // prompt.
        mBinding.ivBack.setOnClickListener(v -> {
            mBinding.tvRightRyf.setVisibility(View.GONE);
            if (webBackMethod != null) {
                mBinding.webView.callHandler(webBackMethod, "原生里的数据", new CallBackFunction() {

                    @Override
                    public void onCallBack(String data) {
                        Toast.makeText(getContext(), "fromJS--->，" + data, Toast.LENGTH_SHORT).show();
                    }
                });
            } else if (mBinding.webView.canGoBack()) {
                mBinding.webView.goBack();
            } else {
                mMainActivity.showExitApp();
            }

        });
        mBinding.ivShareRyf.setOnClickListener(v -> {
            // Sends the handler name the page last supplied. Since onPageStarted clears it, a tap
            // after navigation but before the new page registers passes null.
            mBinding.webView.callHandler(rightBtnMethod, "原生里的数据", new CallBackFunction() {

                @Override
                public void onCallBack(String data) {
                    Toast.makeText(getContext(), "fromJS--->，" + data, Toast.LENGTH_SHORT).show();
                }
            });
        });
        mBinding.tvRightRyf.setOnClickListener(v -> {
            mBinding.webView.callHandler(rightBtnMethod, "原生里的数据", new CallBackFunction() {

                @Override
                public void onCallBack(String data) {
                    Toast.makeText(getContext(), "fromJS--->，" + data, Toast.LENGTH_SHORT).show();
                }
            });
        });
    }

    /**
     * Compares only the scheme and host, case-insensitively, and ignores path, query and port. A
     * page on the shop host under another path passes, while the same host over http instead of
     * https fails.
     */
    private boolean isShopPage() {
        String current = mBinding.webView.getUrl();
        if (current == null) return false;
        Uri page = Uri.parse(current);
        Uri shop = Uri.parse(TranCode.WebUrls.WEB_MACHINE_SHOP);
        return shop.getHost() != null
                && shop.getHost().equalsIgnoreCase(page.getHost())
                && shop.getScheme() != null
                && shop.getScheme().equalsIgnoreCase(page.getScheme());
    }

    /**
     * Delivered on the main thread. Passes the pay-counter result JSON to the page's
     * checkoutCounterPaymentResult handler, closing the loop opened by the checkoutCounter page
     * ID.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(DealResultEvent event) {
        mBinding.webView.callHandler("checkoutCounterPaymentResult", event.resultJson, new CallBackFunction() {

            @Override
            public void onCallBack(String data) {
                Toast.makeText(getContext(), "fromJS--->，" + data, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Installed by initWebSettings as the chrome client. It keeps the fragment passed in and adds
     * no overrides, so the web view gets WebChromeClient's default behavior.
     */
    class MyWebChromeClient extends WebChromeClient {

        private BridgeWebFragment activity;

        public MyWebChromeClient(BridgeWebFragment activity) {
            this.activity = activity;
        }

    }
}
