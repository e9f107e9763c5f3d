/*
 * Hosts a web page, loading the URL passed in the launching intent and optionally appending an
 * AES-encrypted JSON of app and session values to it. `isHrt()` picks one of two bridges. One is a
 * JsBridge `BridgeWebView` with registered handlers. The other is a plain AgentWeb view that
 * exposes `JsInteration` to scripts as "ryfApp" and wires file inputs to a camera-or-gallery
 * chooser. Both bridges let the page restyle the title bar, name its own JS functions for the back
 * and right buttons (kept in `webBackMethod` and `rightBtnMethod`), open native screens and close
 * the activity. File uploads work in three steps: a chooser callback is parked in a field,
 * `take()` launches the picker, and `onActivityResult` delivers the result and clears the field;
 * payment results from EventBus are pushed back to the page.
 */
package com.ms.smart.activity;

import android.Manifest;
import android.content.ClipData;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.os.Parcelable;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.github.lzyzsd.jsbridge.BridgeHandler;
import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.github.lzyzsd.jsbridge.BridgeWebViewClient;
import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.just.agentweb.AgentWeb;
import com.just.agentweb.DefaultWebClient;
import com.just.agentweb.WebChromeClient;
import com.just.agentweb.WebViewClient;
import com.ms.smart.R;
import com.ms.smart.base.BaseDataBingDingActivity;
import com.ms.smart.context.DataContext;
import com.ms.smart.databinding.ActivityCxWebBinding;
import com.ms.smart.event.DealResultEvent;
import com.ms.smart.pay.PublickCounterActivity;
import com.ms.smart.util.AES;
import com.ms.smart.util.CommonUtil;
import com.ms.smart.util.CryptUtils;
import com.ms.smart.util.SharedPrefsUtil;
import com.ms.smart.util.UIUtils;
import com.ms.smart.util.WBH5FaceVerifySDK;
import com.ms.smart.view.TitleView;
import com.ms.smart.view.webview.FileImageUpload;
import com.permissionx.guolindev.PermissionX;
import com.permissionx.guolindev.callback.RequestCallback;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.sdk.WebView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The layout supplies `mBinding.llMain` as the container the web view is attached to; `mTitleView`
 * comes from the base class and is driven both by intent extras and by the page.
 */
public class CxWebActivity extends BaseDataBingDingActivity<ActivityCxWebBinding> {


    private static final String TAG = "CxWebActivity";
    public static final String TITLE = "title";
    /**
     * Base URL to load. When `IS_KEEP_DATA` is on, the ciphertext is concatenated straight onto
     * the end of this string, so the URL must already end where the data belongs.
     */
    public static final String INFO = "info";//基础信息拼接加密
    /**
     * Read with a default of true, so leaving the extra out still appends the encrypted data.
     */
    public static final String IS_KEEP_DATA = "isKeepData";//拼接加密数据 true
    public static final String LAST_TAG = "?data=";

    private AgentWeb mAgentWeb;
    private BridgeWebView bridgeWebView;
    /**
     * Names of page JS functions set through `setAppNavigationBar`. While empty or null, the back
     * and right buttons fall back to native behaviour.
     */
    private String webBackMethod;
    private String rightBtnMethod;
    /**
     * Pending file-chooser callbacks for the single-URI and URI-array forms of the chooser. Each
     * is cleared after delivery so the web view can open another chooser.
     */
    private ValueCallback<Uri> mUploadMessage;
    private ValueCallback<Uri[]> mUploadCallbackAboveL;
    /**
     * File URI that camera apps are told to write to; it is used as the result when the picker
     * returns no data of its own.
     */
    private Uri imageUri;
    /**
     * Request code that ties the picker launched in `take()` to `onActivityResult`.
     */
    private final static int FILECHOOSER_RESULTCODE = 121;

    @Override
    protected int getLayout() {
        return R.layout.activity_cx_web;
    }

    @Override
    protected void initView() {
        //标题栏返回按钮
        mTitleView.setLeftClick(new TitleView.ITitleLeftClick() {
            @Override
            public void onTitleLeftClick(TextView tvLeft, ImageView ivLeft) {
                onBackPressed();
            }
        });
        //标题栏右侧按钮，调用网页指定的方法
        mTitleView.setRightClick(new TitleView.ITitleRightClick() {
            @Override
            public void onTitleRightClick(TextView tvRight, ImageView ivRight) {
                // The right button does nothing until the page has registered a function name for
                // it.
                if (!TextUtils.isEmpty(rightBtnMethod)) {
                    // The function is invoked through whichever bridge `initWebView` set up for
                    // this build.
                    if (isHrt()) {
                        bridgeWebView.callHandler(rightBtnMethod, "", null);
                    } else {
                        mAgentWeb.getJsAccessEntrace().quickCallJs(rightBtnMethod);
                    }
                }
            }
        });
        //传过来的标题
        String title = getIntent().getStringExtra(TITLE);
        // The intent title is only an initial value; the page can replace it later through
        // `setAppNavigationBar`.
        if (!TextUtils.isEmpty(title)) {
            mTitleView.setTitle(title);
        }
        mTitleView.setCloseVisibility(View.VISIBLE);

    }

    @Override
    protected void initData() {
        initWebView();
    }

    @Override
    protected void onStart() {
        super.onStart();

    }

    @Override
    public void onBackPressed() {
        // With no page back function, the back press first walks the web history and finishes only
        // when AgentWeb reports there is no earlier page. Once the page sets `webBackMethod`, back
        // never finishes the activity here; the page must call `closeWeb` or send a new
        // `setAppNavigationBar` without that key, which sets it back to null.
        if (TextUtils.isEmpty(webBackMethod)) {
            if (!mAgentWeb.back()) {
                finish();
            }
            return;
        }
        if (isHrt()) {
            bridgeWebView.callHandler(webBackMethod, "", null);
        } else {
            mAgentWeb.getJsAccessEntrace().quickCallJs(webBackMethod);
        }
    }

    private void initWebView() {
        // If `INFO` is empty, nothing is created or loaded.
        String info = getIntent().getStringExtra(INFO);
        if (!TextUtils.isEmpty(info)) {
            boolean isKeepData = getIntent().getBooleanExtra(IS_KEEP_DATA, true);
            if (isKeepData) {
                // Keys are fixed strings that the page side reads after decryption. `APPNAME` is
                // the same resource that `isHrt()` compares against.
                JSONObject postData = new JSONObject();
                try {
                    postData.put("APPNAME", UIUtils.getString(R.string.checkVerName));
                    postData.put("PHONENUMBER", SharedPrefsUtil.Companion.getInstance().getPhone());//手机号
                    postData.put("APPVERSION", CommonUtil.getVersionName(this));
                    postData.put("DEVICE", "Android");
                    postData.put("AGENTID", SharedPrefsUtil.Companion.getInstance().getAgentId());
                    postData.put("APPVERSION", CommonUtil.getVersionName(this));
                    postData.put("CHECKX", DataContext.getInstance().getCheckX());
                    postData.put("CHECKY", DataContext.getInstance().getCheckY());
                    postData.put("MERCID", SharedPrefsUtil.Companion.getInstance().getMercId());
                    postData.put("TOKEN", DataContext.getInstance().getAppToken());
                    postData.put("SmrzStatus", DataContext.getInstance().getAuthStatus());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // The AES key is derived from the MD5 of a fixed seed string, and the ciphertext
                // is appended as-is. For example, an info ending in "?data=" becomes that URL
                // followed directly by the ciphertext.
                String resultData = AES.encryptString(postData.toString(), CryptUtils.encryptToMD5("AES_KEY_SEED_PLACEHOLDER"));
                info = info + resultData;
            }
            if (isHrt()) {
                // Must be assigned before `getWebViewClient()` runs, because that client builds
                // its `BridgeWebViewClient` from this field when it is constructed.
                bridgeWebView = new BridgeWebView(this);
                mAgentWeb = AgentWeb.with(this)
                        .setAgentWebParent(mBinding.llMain, -1, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT))
                        .useDefaultIndicator(-1, 3)
                        .setWebViewClient(getWebViewClient())
                        .setWebChromeClient(new WebChromeClient())
                        .setSecurityType(AgentWeb.SecurityType.STRICT_CHECK)
                        .setMainFrameErrorView(R.layout.agentweb_error_page, -1)
                        .setOpenOtherPageWays(DefaultWebClient.OpenOtherPageWays.DISALLOW)
                        .setWebView(bridgeWebView)
                        .createAgentWeb()
                        .ready()
                        .go(info);
                // Page call that restyles the title bar. The payload is parsed into a map, and
                // each value is cast to String, so a non-string value throws and the change is
                // dropped by the catch below.
                bridgeWebView.registerHandler("setAppNavigationBar", new BridgeHandler() {
                    @Override
                    public void handler(String data, CallBackFunction function) {
                        try {
                            Log.e("setAppNavigationBar", data);
                            Map map = FileImageUpload.jsonToObject(data);
                            String title = (String) map.get("title");
                            String rightBtnName = (String) map.get("rightBtnName");
                            // Both function names are overwritten on every call. A payload without
                            // these keys therefore resets back and right-button handling to
                            // native.
                            webBackMethod = (String) map.get("webBackMethod");
                            rightBtnMethod = (String) map.get("rightBtnMethod");
                            String hiddenBackBtn = (String) map.get("hiddenBackBtn");
                            // A title that is blank after trimming leaves the current title
                            // unchanged.
                            if (title != null && !TextUtils.isEmpty(title.trim())) {
                                mTitleView.setTitle(title);
                            }
                            // With no button name, the right view is hidden and its text cleared,
                            // so a stale label never remains visible.
                            if (!TextUtils.isEmpty(rightBtnName)) {
                                mTitleView.setTvRightText(rightBtnName);
                                mTitleView.getRightView().setVisibility(View.VISIBLE);
                            } else {
                                mTitleView.getRightView().setVisibility(View.GONE);
                                mTitleView.setTvRightText("");
                            }
                            // The back arrow is hidden only for the exact, case-sensitive value
                            // "YES"; any other value or a missing key shows it.
                            if (!TextUtils.isEmpty(hiddenBackBtn) && hiddenBackBtn.equals("YES")) {
                                mTitleView.getLeftView().setVisibility(View.GONE);
                            } else {
                                mTitleView.getLeftView().setVisibility(View.VISIBLE);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
                // Opens an activity named by the page, as an explicit component in a fixed
                // package. A missing name or an unknown class throws inside `startActivity` and is
                // only logged.
                bridgeWebView.registerHandler("jumpAppNative", new BridgeHandler() {
                    @Override
                    public void handler(String data, CallBackFunction function) {
                        try {
                            Map map = FileImageUpload.jsonToObject(data);
                            String androidNativeName = (String) map.get("androidNativeName");
                            Intent intent = new Intent();
                            intent.setComponent(new ComponentName("com.ryfms.smart", androidNativeName));
                            startActivity(intent);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
                // `closeWeb` and `backRootPage` both simply finish this activity.
                bridgeWebView.registerHandler("closeWeb", new BridgeHandler() {
                    @Override
                    public void handler(String data, CallBackFunction function) {
                        finish();
                    }
                });
                bridgeWebView.registerHandler("backRootPage", new BridgeHandler() {
                    @Override
                    public void handler(String data, CallBackFunction function) {
                        finish();
                    }
                });
                // Opens a native screen chosen by `pageID`. `extras` is parsed before `pageID` is
                // checked, so a missing or malformed `extras` string ends the call in the catch
                // even when the `pageID` is valid.
                bridgeWebView.registerHandler("jumpNativePageWithID", new BridgeHandler() {
                    @Override
                    public void handler(String paramJson, CallBackFunction function) {
                        try {
                            Map objectMap = FileImageUpload.jsonToObject(paramJson);
                            String pageID = (String) objectMap.get("pageID");
                            String extras = (String) objectMap.get("extras");
                            JSONObject extras2 = new JSONObject(extras);
                            if (TextUtils.isEmpty(pageID)) {
                                return;
                            }
                            // Unknown page IDs fall through the switch and nothing happens.
                            switch (pageID) {
                                case "merchant":
                                    // "merchant" needs a string `merchantType` inside `extras`; it
                                    // is passed on as `TAG_TYPE`.
                                    String merchantType = (String) extras2.get("merchantType");
                                    Intent intent = new Intent(CxWebActivity.this, EwmRequestActivity.class);
                                    intent.putExtra("TAG_TYPE", merchantType);
                                    startActivity(intent);
                                    break;
                                case "checkoutCounter":
                                    Intent payIntent = new Intent(CxWebActivity.this, PublickCounterActivity.class);
                                    // The checkout screen receives the raw `extras` JSON string
                                    // rather than the parsed object.
                                    payIntent.putExtra("TAG_PARAM", extras);
                                    startActivity(payIntent);
                                    break;
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            } else {
                // Non-hrt path: a standard AgentWeb view whose chrome client handles file inputs,
                // with JS calls arriving through `JsInteration`.
                mAgentWeb = AgentWeb.with(this)
                        .setAgentWebParent(mBinding.llMain, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT))
                        .useDefaultIndicator(-1, 3)
                        .setWebChromeClient(new WebChromeClient() {
                            @Override
                            public boolean onShowFileChooser(WebView webView, com.tencent.smtt.sdk.ValueCallback<Uri[]> filePathCallback, com.tencent.smtt.sdk.WebChromeClient.FileChooserParams fileChooserParams) {
                                //人脸识别
                                boolean isTtrue = WBH5FaceVerifySDK.getInstance().recordVideoForApi21(webView, filePathCallback, CxWebActivity.this, fileChooserParams);
                                if (isTtrue) {
                                    return true;
                                }
                                // The callback is parked for `onActivityResult`; returning true
                                // tells the engine the chooser is being handled here.
                                mUploadCallbackAboveL = filePathCallback;
                                take();
                                return true;
                            }

                            @Override
                            public void openFileChooser(final com.tencent.smtt.sdk.ValueCallback<Uri> valueCallback) {
                                // The grant result is ignored: the callback is stored and `take()`
                                // runs either way, and `take()` itself requests the camera
                                // permission again.
                                PermissionX.init(CxWebActivity.this).permissions(Manifest.permission.CAMERA).request(new RequestCallback() {
                                    @Override
                                    public void onResult(boolean allGranted, @NonNull List<String> grantedList, @NonNull List<String> deniedList) {
                                        mUploadMessage = valueCallback;
                                        take();
                                    }
                                });

                            }

                            @Override
                            public void openFileChooser(final com.tencent.smtt.sdk.ValueCallback uploadMsg, final String acceptType) {
                                PermissionX.init(CxWebActivity.this).permissions(Manifest.permission.CAMERA).request(new RequestCallback() {
                                    @Override
                                    public void onResult(boolean allGranted, @NonNull List<String> grantedList, @NonNull List<String> deniedList) {
                                        boolean isTtrue = WBH5FaceVerifySDK.getInstance().recordVideoForApiBelow21(uploadMsg, acceptType, CxWebActivity.this);
                                        if (isTtrue) {
                                            return;
                                        }
                                        mUploadMessage = uploadMsg;
                                        take();
                                    }
                                });
                            }

                            @Override
                            public void openFileChooser(final com.tencent.smtt.sdk.ValueCallback<Uri> uploadMsg, final String acceptType, final String capture) {
                                PermissionX.init(CxWebActivity.this).permissions(Manifest.permission.CAMERA).request(new RequestCallback() {
                                    @Override
                                    public void onResult(boolean allGranted, @NonNull List<String> grantedList, @NonNull List<String> deniedList) {
                                        boolean isTtrue = WBH5FaceVerifySDK.getInstance().recordVideoForApiBelow21(uploadMsg, acceptType, CxWebActivity.this);
                                        if (isTtrue) {
                                            return;
                                        }
                                        mUploadMessage = uploadMsg;
                                        take();
                                    }
                                });
                            }
                        })
                        .createAgentWeb()
                        .ready()
                        .go(info);
                // Applies the face-verification helper's settings to the web view AgentWeb
                // created; it only runs on this path.
                WBH5FaceVerifySDK.getInstance().setWebViewSettings(mAgentWeb.getWebCreator().getWebView(),this);
                //定义Javascript方法
                mAgentWeb.getJsInterfaceHolder()
                        .addJavaObject("ryfApp", new JsInteration());//自定义标识

            }
        }
    }

    /**
     * Build switch decided by a string resource; every bridge choice in this class goes through
     * it.
     */
    private boolean isHrt() {
        //是否是 hrt 版本
        return "hrt".equals(UIUtils.getString(R.string.checkVerName));
    }

    private WebViewClient getWebViewClient() {
        WebViewClient webViewClient = new WebViewClient() {
            // Initialised when the anonymous client is constructed, so it captures whatever
            // `bridgeWebView` holds at that moment.
            BridgeWebViewClient mBridgeWebViewClient = new BridgeWebViewClient(bridgeWebView);

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // The bridge consumes its own message URLs; any other URL is handled by JsBridge's
                // own logic in this overload.
                return mBridgeWebViewClient.shouldOverrideUrlLoading(view, url);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                final String url = request.getUrl().toString();
                // Bridge messages are consumed here, and everything else goes to AgentWeb's
                // default handling.
                if (mBridgeWebViewClient.shouldOverrideUrlLoading(view, url)) {
                    return true;
                }
                return super.shouldOverrideUrlLoading(view, request);
            }

            @Override
            public void onPageStarted(WebView webView, String s, Bitmap bitmap) {
                super.onPageStarted(webView, s, bitmap);
            }

            @Override
            public void onPageFinished(WebView webView, String s) {
                super.onPageFinished(webView, s);
                // Lets the bridge run its page-load step after AgentWeb's own; bridge handlers
                // depend on it.
                mBridgeWebViewClient.onPageFinished(webView, s);
            }
        };
        return webViewClient;
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Key events that AgentWeb consumes, such as going back in web history, stop here. Only
        // the ones it declines reach the default handling.
        if (mAgentWeb.handleKeyEvent(keyCode, event)) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    @Override
    public void onPause() {
        // Keeps the web view's timers and media in step with the activity's pause and resume.
        mAgentWeb.getWebLifeCycle().onPause();
        super.onPause();

    }

    @Override
    public void onResume() {
        mAgentWeb.getWebLifeCycle().onResume();
        super.onResume();
    }

    @Override
    protected boolean isUseEventBus() {
        return true;
    }

    @Override
    protected String titleBarStr() {
        return "";
    }

    /**
     * Runs on the main thread and forwards the payment result JSON to the page's
     * `checkoutCounterPaymentResult` function through the active bridge; any return value is
     * ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(DealResultEvent event) {
        if (isHrt()) {
            bridgeWebView.callHandler("checkoutCounterPaymentResult", event.resultJson, null);
        } else {
            mAgentWeb.getJsAccessEntrace()
                    .quickCallJs("checkoutCounterPaymentResult", event.resultJson);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mAgentWeb.getWebLifeCycle().onDestroy();

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // The face-verification helper sees every result first and, if it claims it, nothing else
        // runs.
        boolean isReceive = WBH5FaceVerifySDK.getInstance().receiveH5FaceVerifyResult(requestCode, resultCode, intent);
        if (isReceive) {
            return;
        }
        if (FILECHOOSER_RESULTCODE != requestCode) {
            return;
        }
        // The result is ignored when no chooser is waiting, for example after a callback has
        // already been delivered.
        if (mUploadMessage == null && mUploadCallbackAboveL == null) {
            return;
        }
        // A `resultCode` other than `RESULT_OK`, or a null intent, gives a null result here.
        Uri result = (intent == null || resultCode != RESULT_OK) ? null : intent.getData();
        // The URI-array callback takes precedence. It gets the raw result so it can read
        // multi-select clip data.
        if (mUploadCallbackAboveL != null) {
            onActivityResultAboveL(requestCode, resultCode, intent);
        } else if (mUploadMessage != null) {
            Log.e("result", "" + result);
            // With OK but no data URI, the camera is assumed to have written `imageUri`. A cancel
            // delivers null so the page's file input still completes.
            if (result == null) {
                mUploadMessage.onReceiveValue(resultCode == RESULT_OK ? imageUri : null);
                mUploadMessage = null;
                Log.e("imageUri", "" + imageUri);
            } else {
                mUploadMessage.onReceiveValue(result);
                mUploadMessage = null;
            }

        }
    }

    private void onActivityResultAboveL(int requestCode, int resultCode, Intent intent) {
        // Guards against being reached without a pending array callback or with a foreign request
        // code.
        if (requestCode != FILECHOOSER_RESULTCODE
                || mUploadCallbackAboveL == null) {
            return;
        }
        Uri[] results = null;
        if (resultCode == RESULT_OK) {
            // `&&` binds tighter than `||`. So a null intent, or an intent with neither a data
            // string nor clip data, means the camera path, and the result is `imageUri`.
            if (intent == null || intent.getDataString() == null && intent.getClipData() == null) {
                results = new Uri[]{imageUri};
            } else {
                String dataString = intent.getDataString();
                ClipData clipData = intent.getClipData();
                // Multi-select results arrive as clip items, one URI per item. For example, three
                // picked images give an array of length 3.
                if (clipData != null) {
                    results = new Uri[clipData.getItemCount()];
                    for (int i = 0; i < clipData.getItemCount(); i++) {
                        ClipData.Item item = clipData.getItemAt(i);
                        results[i] = item.getUri();
                    }
                }
                // A single data string replaces any clip-data array built above, so the result
                // then holds just that one URI.
                if (dataString != null) {
                    results = new Uri[]{Uri.parse(dataString)};
                }
            }
        }
        // The callback is always answered, with null on cancel, and then cleared. Leaving it
        // unanswered would block later file inputs on the page.
        if (results != null) {
            mUploadCallbackAboveL.onReceiveValue(results);
            mUploadCallbackAboveL = null;
        } else {
            Uri[] results2 = null;
            mUploadCallbackAboveL.onReceiveValue(results2);
            mUploadCallbackAboveL = null;
        }

    }

    private void take() {
        // The chooser is built inside the permission callback whether or not the camera was
        // granted.
        PermissionX.init(this).permissions(Manifest.permission.CAMERA).request(new RequestCallback() {
            @Override
            public void onResult(boolean allGranted, @NonNull List<String> grantedList, @NonNull List<String> deniedList) {
                try {
                    // Photos go to a "MyApp" folder under the shared Pictures directory, which is
                    // created on first use.
                    File imageStorageDir = new File(
                            Environment.getExternalStoragePublicDirectory(
                                    Environment.DIRECTORY_PICTURES)
                            , "MyApp");
                    if (!imageStorageDir.exists()) {
                        imageStorageDir.mkdirs();
                    }
                    // The millisecond timestamp gives each capture a distinct name, for example
                    // `IMG_1700000000000.jpg`.
                    File file = new File(
                            imageStorageDir + File.separator + "IMG_"
                                    + String.valueOf(System.currentTimeMillis())
                                    + ".jpg");
                    // Stored in a field because camera apps return no data; `onActivityResult`
                    // reads it back to learn where the photo was written.
                    imageUri = Uri.fromFile(file);
                    final List<Intent> cameraIntents = new ArrayList<>();
                    final Intent captureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    final PackageManager packageManager = getPackageManager();
                    final List<ResolveInfo> listCam = packageManager.queryIntentActivities(captureIntent, 0);
                    // Builds one explicit intent per installed camera app, each told to write to
                    // `imageUri`.
                    for (ResolveInfo res : listCam) {
                        final String packageName = res.activityInfo.packageName;
                        final Intent intent = new Intent(captureIntent);
                        intent.setComponent(new ComponentName(res.activityInfo.packageName, res.activityInfo.name));
                        intent.setPackage(packageName);
                        intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
                        cameraIntents.add(intent);
                    }
                    final Intent galleryIntent = new Intent(Intent.ACTION_GET_CONTENT);
                    galleryIntent.addCategory(Intent.CATEGORY_OPENABLE);
                    galleryIntent.setType("image/*");
                    // The gallery picker is the main choice, and the camera intents are offered
                    // alongside it as extra initial options.
                    final Intent chooserIntent = Intent.createChooser(galleryIntent, "Image Chooser");
                    chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, cameraIntents.toArray(new Parcelable[]{}));
                    startActivityForResult(chooserIntent, FILECHOOSER_RESULTCODE);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

    }

    /**
     * Methods exposed to page scripts. They are called off the UI thread, so each one posts its
     * work with `runOnUiThread` and returns "android" at once, before that work has run.
     */
    public class JsInteration {
        @JavascriptInterface
        public String appShare(String data) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        // Only parses the payload; nothing is shared or shown.
                        Map objectMap = FileImageUpload.jsonToObject(data);
                        String imgUrl = (String) objectMap.get("imgurl");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });

            return "android";
        }

        /**
         * Same behaviour as the bridge handler of this name. The shared fields are written on the
         * UI thread, where `onBackPressed` and the title clicks read them.
         */
        @JavascriptInterface
        public String setAppNavigationBar(String data) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        Map map = FileImageUpload.jsonToObject(data);
                        String title = (String) map.get("title");
                        String rightBtnName = (String) map.get("rightBtnName");
                        webBackMethod = (String) map.get("webBackMethod");
                        rightBtnMethod = (String) map.get("rightBtnMethod");
                        String hiddenBackBtn = (String) map.get("hiddenBackBtn");
                        if (title != null && !TextUtils.isEmpty(title.trim())) {
                            mTitleView.setTitle(title);
                        }
                        if (!TextUtils.isEmpty(rightBtnName)) {
                            mTitleView.setTvRightText(rightBtnName);
                            mTitleView.getRightView().setVisibility(View.VISIBLE);
                        } else {
                            mTitleView.getRightView().setVisibility(View.GONE);
                            mTitleView.setTvRightText("");
                        }
                        if (!TextUtils.isEmpty(hiddenBackBtn) && hiddenBackBtn.equals("YES")) {
                            mTitleView.getLeftView().setVisibility(View.GONE);
                        } else {
                            mTitleView.getLeftView().setVisibility(View.VISIBLE);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });

            return "android";
        }

        /**
         * Same as the bridge's `jumpAppNative`: an explicit component in a fixed package with the
         * class name from the page, and failures only logged.
         */
        @JavascriptInterface
        public String jumpAppNative(String data) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        Map map = FileImageUpload.jsonToObject(data);
                        String androidNativeName = (String) map.get("androidNativeName");
                        Intent intent = new Intent();
                        intent.setComponent(new ComponentName("com.ryfms.smart", androidNativeName));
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
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    finish();
                }
            });
            return "android";
        }

        @JavascriptInterface
        public String backRootPage() {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    finish();
                }
            });
            return "android";
        }

        @JavascriptInterface
        public String jumpNativePageWithID(String paramJson) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        Map objectMap = FileImageUpload.jsonToObject(paramJson);
                        String pageID = (String) objectMap.get("pageID");
                        String extras = (String) objectMap.get("extras");
                        JSONObject extras2 = new JSONObject(extras);
                        if (TextUtils.isEmpty(pageID)) {
                            return;
                        }
                        switch (pageID) {
                            case "merchant":
                                String merchantType = (String) extras2.get("merchantType");
                                Intent intent = new Intent(CxWebActivity.this, EwmRequestActivity.class);
                                intent.putExtra("TAG_TYPE", merchantType);
                                startActivity(intent);
                                break;
                            case "checkoutCounter":
                                Intent payIntent = new Intent(CxWebActivity.this, PublickCounterActivity.class);
                                payIntent.putExtra("TAG_PARAM", extras);
                                startActivity(payIntent);
                                break;

                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            return "android";
        }
    }
}
