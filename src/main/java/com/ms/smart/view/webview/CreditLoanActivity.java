/*
 * Shows an embedded web page picked by the TYPEURL extra and lets that page drive the native
 * screen. initWebSettings builds a JSON payload of account, device and order fields, encrypts it,
 * appends it after "data=" in the page address, and loads it. The page calls back through the
 * "ryfApp" bridge (JsInteration) to set the title bar, register JS function names for the back and
 * right buttons, close the screen or open native activities. A file chooser request stores its
 * callback in mUploadCallbackAboveL, passes the camera permission check, shows a camera/gallery
 * dialog, and onActivityResult hands the picked URIs back to that callback before clearing it.
 * onPageStarted clears the registered back and right-button hooks, so each new page has to
 * register its own.
 */
package com.ms.smart.view.webview;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.fragment.app.FragmentManager;

import com.ms.smart.R;
import com.ms.smart.activity.EwmRequestActivity;
import com.ms.smart.base.BaseActivity;
import com.ms.smart.base.BaseApplication;
import com.ms.smart.config.TranCode;
import com.ms.smart.context.DataContext;
import com.ms.smart.pay.PublickCounterActivity;
import com.ms.smart.util.AES;
import com.ms.smart.util.CommonUtil;
import com.ms.smart.util.CryptUtils;
import com.ms.smart.util.Logger;
import com.ms.smart.util.PhotoUtils;
import com.ms.smart.util.ScreenSizeUtils;
import com.ms.smart.util.SharedPrefsUtil;
import com.ms.smart.util.ToastUtils;
import com.ms.smart.util.UIUtils;
import com.ms.smart.util.ZftUtils;
import com.squareup.picasso.Picasso;
import com.tencent.smtt.export.external.interfaces.WebResourceError;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import java.io.File;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnNeverAskAgain;
import permissions.dispatcher.OnPermissionDenied;
import permissions.dispatcher.OnShowRationale;
import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.RuntimePermissions;

/**
 * 加载Web的页面Activity
 */


@Deprecated
@RuntimePermissions
public class CreditLoanActivity extends BaseActivity {
    private static final String TAG = "CreditLoanActivity";
    /**
     * Values for the TYPEURL extra; initWebSettings switches on them to choose the page address
     * and the title-bar text.
     */
    public static final String TYPE_UPGRADE_SUCCESS = "TYPE_UPGRADE_SUCCESS";
    public static final String TYPE_FIND_HOT = "TYPE_FIND_HOT";
    public static final String TYPE_EQUIPMENT_AMOUNT = "TYPE_EQUIPMENT_AMOUNT";
    public static final String TYPE_PENDING = "TYPE_PENDING";
    public static final String TYPE_REQ_DEV = "TYPE_REQ_DEV";
    public static final String TYPE_REQ_SERVICE = "TYPE_REQ_SERVICE";
    public static final String TYPE_REAL_NAME = "TYPE_REAL_NAME";
    public static final String TYPE_SELF_MERCHANTS = "TYPE_SELF_MERCHANTS";
    /**
     * Used as an intent extra key rather than a page type; only the TYPE_MYACCOUNT_DEPOST branch
     * reads it, to fill PAYTYPE.
     */
    public static final String TYPE_PAY = "TYPE_PAY";
    public static final String TYPE_COUPON = "TYPE_COUPON";
    public static final String TYPE_MESSAGE = "TYPE_MESSAGE";
    public static final String TYPE_SHOP = "TYPE_SHOP";
    public static final String TYPE_SERVICE_INFO = "TYPE_SERVICE_INFO";
    public static final String TYPE_HELP = "TYPE_HELP";
    public static final String TYPE_RECEIOT_BILLS = "TYPE_RECEIOT_BILLS";
    public static final String TYPE_BUSINESS_SHAREHOLDERS = "TYPE_BUSINESS_SHAREHOLDERS";
    public static final String TYPE_RATE = "TYPE_RATE";
    public static final String TYPE_AUTH = "TYPE_AUTH";
    public static final String TYPE_MYACCOUNT_DEPOST = "TYPE_MYACCOUNT_DEPOST";
    public static final String TYPE_SHARE = "TYPE_SHARE"; //分润
    public static final String TYPE_FIND_RANKING = "TYPE_FIND_RANKING"; //排行榜
    public static final String TYPE_OPEN_ADDRESS = "TYPE_OPEN_ADDRESS"; //H5详情页
    /******************页面type和需要用到的key值********************/
    public static final String TYPEORDERNO = "TYPEORDERNO"; // 订单号
    /**
     * Extra keys read in initWebSettings; their values are copied into the payload's INTERFACETYPE
     * and AMOUNT fields.
     */
    public static  String EXTRA_INTERFACETYPE = "EXTRA_INTERFACETYPE";
    public static  String EXTRA_AMOUNT = "EXTRA_AMOUNT";
    /**
     * Callers must supply this extra, because switching on a null String throws
     * NullPointerException, and only JSONException is caught around the switch.
     */
    public static final String TYPEURL = "TYPEURL";
    public static String EXTRA_TITLE = "EXTRA_TITLE";
    /**
     * Read only for TYPE_OPEN_ADDRESS, where "?data=" is appended to the given address before the
     * encrypted payload.
     */
    public static String EXTRA_LOAD_URL = "EXTRA_LOAD_URL";
    public static String EXTRA_PAGE = "EXTRA_PAGE";
    /*********************************************/

    public static final String TYPE_MY_ROLL = "1";
    public static final String TYPE_SWIPING_CARD = "2";
    /**
     * Request code for the camera prompt raised in initData; that result also reaches
     * onRequestPermissionsResult and is forwarded to the dispatcher.
     */
    public static final int EXTERNAL_STORAGE_REQ_CAMERA_CODE = 10;
    /**
     * Shared by the camera and gallery intents, so onActivityResult cannot tell which one returned
     * and decides by whether the result Intent carries a URI.
     */
    private static final int PHOTO_REQUEST = 1000;
    /**********
     * H5页面按钮返回时执行的方法名
     ***********/
    private String webBackMethod;
    /** 右边图片或者 文本 方法名 **/
    private String rightBtnMethod;
    /** 标题栏右边文字 **/
    private String rightBtnName;
    /** 标题栏右边图标 图片  优先匹配该图片路径 再进行 匹配 rightBtnName **/
    private String rightBtnImage;
    /** 是否隐藏返回按钮 **/
    private String hiddenBackBtn;
    /** 是否隐藏标题栏 值为 YES NO **/
    private String hiddenNavigationBar;
    /**
     * Payload sent to the page; filled in initWebSettings, then serialized, encrypted and appended
     * to the address.
     */
    private JSONObject jsonObject;
    private String orderNo;
    private String interfacetype;
    private String mAmount;
    private boolean isLoadUrl;

    /**
     * Bound by x.view().inject in onCreate and null before that call.
     */
    @ViewInject(R.id.ranking_webview)
    private WebView mWebview;
    /**
     * Set by takePhoto before an intent is launched; it becomes the result when the camera returns
     * no data of its own.
     */
    private Uri imageUri;//拍照时的  intent返回的Uri
    private FragmentManager mFm;
    /**
     * WebView 选择图片的回调
     **/
    private ValueCallback<Uri[]> mUploadCallbackAboveL;
    /**
     * 标题栏
     */
    @ViewInject(R.id.rl_status_bar)
    private RelativeLayout mStatusBar;
    @ViewInject(R.id.iv_back)
    public ImageView mIvBack;
    @ViewInject(R.id.iv_share_ryf)
    public ImageView mIvShareRyf;
    @ViewInject(R.id.tv_title)
    public TextView mTvTitle;
    @ViewInject(R.id.tv_right_ryf)
    private TextView mTvRightRyf;
    /**
     * Refreshes the back button and the right-hand title-bar controls from fields set by
     * setAppNavigationBar; msg.obj carries rightBtnImage. The back button is hidden only when
     * hiddenBackBtn is exactly "YES". The right controls appear only while rightBtnMethod is set,
     * and an image is preferred over text. Example: method "share", image null, name "Rules" gives
     * a hidden image and a visible text button reading "Rules".
     */
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            String imgUrl = (String) msg.obj;
            if ("YES".equals(hiddenBackBtn)) {
                mIvBack.setVisibility(View.GONE);
            } else {
                mIvBack.setVisibility(View.VISIBLE);
            }
            // Without a registered JS function a right button would do nothing when tapped, so
            // both views are hidden.
            if (rightBtnMethod != null) {
                if (imgUrl != null) {
                    mIvShareRyf.setVisibility(View.VISIBLE);
                    //加载图片及设置占位图
                    Picasso.with(CreditLoanActivity.this).load(imgUrl).placeholder(R.drawable.loading_shop_order).into(mIvShareRyf);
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
    protected int getLayout() {
        return R.layout.activity_creditloan;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must come first, because initWebSettings writes to mTvTitle and mWebview.
        x.view().inject(this);
        mFm = getSupportFragmentManager();
        // The permission request in initData is asynchronous, so the page loads without waiting
        // for the user's answer.
        initData();
        initWebSettings();
    }

    /**
     * 获取相机权限
     **/
    private void initData() {
        // Runtime permissions exist only from API 23, so older devices skip the check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, EXTERNAL_STORAGE_REQ_CAMERA_CODE);
            }
        }
    }

    /**
     * 实例WebView 设置默认属性
     *
     */
    private void initWebSettings() {
        String url = null;
        final String type_url = getIntent().getStringExtra(TYPEURL);
        orderNo = getIntent().getStringExtra(TYPEORDERNO);
        interfacetype = getIntent().getStringExtra(EXTRA_INTERFACETYPE);
        mAmount = getIntent().getStringExtra(EXTRA_AMOUNT);
        try {
            jsonObject = new JSONObject();

            // Each case sets a base address ending in "data=" plus a title; TYPE_SELF_MERCHANTS
            // keeps the title from the layout.
            switch (type_url) {
                case TYPE_FIND_HOT:
                    url = "https://h5.example:6001/app/index.html#/hotActive?data=";
                    mTvTitle.setText("热门活动");
                    break;
                case TYPE_BUSINESS_SHAREHOLDERS:
                    url = "https://h5.example:6001/app/index.html#/partner?data=";
                    mTvTitle.setText("事业股东");
                    break;
                case TYPE_FIND_RANKING:
                    url = "https://h5.example:6001/app/index.html#/rinks?data=";
                    mTvTitle.setText("排行榜");
                    break;
                case TYPE_EQUIPMENT_AMOUNT:
                    url = "https://h5.example:6001/app/index.html#/mach_line?data=";
                    mTvTitle.setText("机具额度");
                    break;
                case TYPE_UPGRADE_SUCCESS:
                    url = "https://h5.example:6001/app/index.html#/Upgrades?data=";
                    mTvTitle.setText("升级结果");
                    break;
                case TYPE_REAL_NAME:
                    url = "https://h5.example:6001/app/index.html#/mach_Realname?data=";
                    mTvTitle.setText("实名结果");
                    break;
                case TYPE_RECEIOT_BILLS:
                    url = TranCode.WebUrls.WEB_BILL_RULES;
                    mTvTitle.setText("收款明细");
                    break;
                case TYPE_MESSAGE:
                    url = TranCode.WebUrls.WEB_MESSAGE;
                    mTvTitle.setText("消息中心");
                    break;
                case TYPE_SHOP:
                    url = TranCode.WebUrls.WEB_SHOP;
                    mTvTitle.setText("积分商城");
                    break;
                case TYPE_SHARE:
                    url = TranCode.WebUrls.WEB_SHARE;
                    mTvTitle.setText("我的分润");
                    // The title changes when the checkVerName string resource equals "hlm".
                    if ("hlm".equals(UIUtils.getString(R.string.checkVerName))) {
                        mTvTitle.setText("团队收益");
                    }
                    jsonObject.put("AGENTID", SharedPrefsUtil.Companion.getInstance().getAgentId());
                    break;
                case TYPE_RATE:
                    url = TranCode.WebUrls.WEB_RATE;
                    mTvTitle.setText("额度及费率");
                    break;
                case TYPE_MYACCOUNT_DEPOST:
                    url = "https://h5.example:6001/ysf/index.html#/protocol?data=";
                    mTvTitle.setText("提现协议");
                    String mPayType = getIntent().getStringExtra(TYPE_PAY);
                    // If the TYPE_PAY extra is absent, JSONObject.put with a null value removes
                    // the key, so PAYTYPE is simply left out.
                    jsonObject.put("PAYTYPE", mPayType);
                    break;
                case TYPE_COUPON:
                    url = TranCode.WebUrls.WEB_COUPON;
                    mTvTitle.setText("手续费抵用券套餐");
                    break;
                case TYPE_PENDING:
                    url = TranCode.WebUrls.WEB_PENDING;
                    mTvTitle.setText("待处理任务");
                    break;
                case TYPE_REQ_DEV:
                    url = TranCode.WebUrls.WEB_REQ_DEV;
                    mTvTitle.setText("机具申请");
                    break;
                case TYPE_REQ_SERVICE:
                    url = TranCode.WebUrls.WEB_REQ_SERVICE;
                    mTvTitle.setText("服务商申请中");
                    break;
                case TYPE_SERVICE_INFO:
                    url = TranCode.WebUrls.WEB_SERVICE_INFO;
                    mTvTitle.setText("用户服务商详情");
                    break;
                case TYPE_AUTH:
                    url = TranCode.WebUrls.WEB_AUTH;
                    mTvTitle.setText("商户认证");
                    break;
                case TYPE_HELP:
                    url = TranCode.WebUrls.WEB_HELP_CENTER;
                    mTvTitle.setText("帮助中心");
                    break;
                case TYPE_SELF_MERCHANTS:
                    url = TranCode.WebUrls.WEB_SELF_MERCHANTS;
                    break;
                case TYPE_OPEN_ADDRESS:
                    //根据传入路径加载相应H5页面
                    String title = getIntent().getStringExtra(EXTRA_TITLE);
                    // A missing EXTRA_LOAD_URL is concatenated as the text "null", so callers must
                    // provide it with this type.
                    url = getIntent().getStringExtra(EXTRA_LOAD_URL) + "?data=";
                    mTvTitle.setText(title);
                    Log.d(TAG, "initWebSettings: 访问链接是 url = " + url);
                    break;
                default:
                    break;
            }
            Log.d(TAG, "initWebSettings: CheckX() = " + DataContext.getInstance().getCheckX() + " " + DataContext.getInstance().getCheckY());
            // Fields common to every type. Any value that is null (for example ORDERNO when no
            // order extra was passed) removes its key instead of storing a JSON null.
            jsonObject.put("APPNAME", UIUtils.getString(R.string.checkVerName));
            jsonObject.put("PHONENUMBER", SharedPrefsUtil.Companion.getInstance().getPhone());
            jsonObject.put("CrdName", DataContext.getInstance().getAccountName());
            jsonObject.put("IdentifyNo", DataContext.getInstance().getPersonID());
            jsonObject.put("AGENTID", SharedPrefsUtil.Companion.getInstance().getAgentId());
            jsonObject.put("APPVERSION", CommonUtil.getVersionName(this));
            jsonObject.put("INTERFACETYPE", interfacetype);
            jsonObject.put("AMOUNT", mAmount);
            jsonObject.put("DEVICE", "Android");
            jsonObject.put("MERCID", SharedPrefsUtil.Companion.getInstance().getMercId());
            jsonObject.put("CHECKX", DataContext.getInstance().getCheckX());
            jsonObject.put("CHECKY", DataContext.getInstance().getCheckY());
            jsonObject.put("ORDERNO", orderNo);
            // This overwrites the INTERFACETYPE put above; with no extra the page receives "2",
            // otherwise the caller's value, e.g. "1" stays "1".
            jsonObject.put("INTERFACETYPE", interfacetype != null ? interfacetype : "2");
            jsonObject.put("TOKEN", DataContext.getInstance().getAppToken());

        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The serialized payload is AES-encrypted with a key derived from an MD5 digest of a fixed
        // seed, and the result is appended directly after "data=".
        url = url + AES.encryptString(jsonObject.toString(), CryptUtils.encryptToMD5("YOUR_KEY_SEED"));
        // 参数中含有令牌和身份信息，不输出内容
        Logger.e(TAG, "H5参数已生成");
        WebSettings settings = mWebview.getSettings();
        settings.setJavaScriptEnabled(true); //设置支持Js
        settings.setDefaultTextEncodingName("UTF-8"); //设置默认编码
        settings.setDomStorageEnabled(true); //设置调用DOM storage
        // 不使用缓存，只从网络获取数据
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        settings.setAllowFileAccess(true); // 设置允许访问文件数据
        settings.setUseWideViewPort(true); //设置加载进来的页面自适应手机屏幕
        settings.setLoadWithOverviewMode(true);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN); //支持内容重新布局
        settings.setTextZoom(100);
        settings.setBlockNetworkImage(false);
        //H5向APP传值
        mWebview.addJavascriptInterface(new JsInteration(), "ryfApp");
        mWebview.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String url) {
                if (url == null)
                    return false;
                Log.e(TAG, "shouldOverrideUrlLoading == " + url);
                try {
                    // The listed external schemes go to the system as ACTION_VIEW intents. If no
                    // app handles one, startActivity throws, the catch returns true, and the page
                    // stays where it was.
                    if (url.startsWith("weixin:") //微信
                            || url.startsWith("alipays:") //支付宝
                            || url.startsWith("mailto:") //邮箱
                            || url.startsWith("tel:") //电话
                            || url.startsWith("dianping:")) { //大众点评
                        //其他自定义的scheme
                        Intent intent = new Intent(Intent.ACTION_VIEW,
                                Uri.parse(url));
                        startActivity(intent);
                        return true;
                    }
                } catch (Exception e) {
                    return true;
                }
                // All other addresses are loaded explicitly in this same view, so links never open
                // an outside browser.
                webView.loadUrl(url);
                return true;
            }

            @Override
            public void onPageStarted(WebView webView, String url, Bitmap bitmap) {
                super.onPageStarted(webView, url, bitmap);
                // Hooks belong to the page that registered them; clearing them here means back
                // falls through to history or closing, and right-button taps do nothing until the
                // new page calls setAppNavigationBar.
                webBackMethod = null;
                rightBtnMethod = null;
                Log.e(TAG, "preUrl == ");
            }

            @Override
            public void onPageFinished(WebView webView, String url) {
                super.onPageFinished(webView, url);
                Log.e(TAG, "onPageFinished");
            }

            @Override
            public void onReceivedError(WebView webView, WebResourceRequest webResourceRequest, WebResourceError webResourceError) {

            }
        });
        //处理图片上传
        mWebview.setWebChromeClient(new MyWebChromeClient(this));

        Log.d(TAG, "initWebSettings: url= " + url);
        mWebview.loadUrl(url);

    }

    /**
     * 点击拍照
     **/
    @NeedsPermission({Manifest.permission.CAMERA})
    public void takePic(int type) {
        if (!ZftUtils.isFastClick()) {
            return;
        }
        showStatusDialog();
    }

    /**
     * 显示选择拍照或相册的dialog
     */
    public void showStatusDialog() {
        // A bottom-aligned dialog 90% of the screen wide and at least 23% of the screen tall.
        // Example: a 1080x2160 screen gives a width of 972 px and a minimum height of 496 px after
        // truncation.
        final Dialog dialog = new Dialog(this, R.style.NormalDialogStyle);
        View inflate = View.inflate(this, R.layout.dialog_photo_select, null);
        dialog.setContentView(inflate);
        dialog.setCanceledOnTouchOutside(false);
        /*设置弹出框 宽高*/
        inflate.setMinimumHeight((int) (ScreenSizeUtils.getInstance(this).getScreenHeight() * 0.23f));
        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = (int) (ScreenSizeUtils.getInstance(this).getScreenWidth() * 0.90f); // 宽度
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;  // 高度
        lp.gravity = Gravity.BOTTOM;
        dialogWindow.setAttributes(lp);
        dialog.show();

        // btn_active_no leads to the camera and btn_active to the gallery; each dismisses the
        // dialog before launching.
        inflate.findViewById(R.id.btn_active_no).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                takePhoto("相机");
            }
        });
        inflate.findViewById(R.id.btn_active).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                takePhoto("相册");
            }
        });
        // Cancel answers the pending callback with null, so the page learns the choice ended with
        // no file, and the callback is then dropped.
        inflate.findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (mUploadCallbackAboveL != null) {
                    mUploadCallbackAboveL.onReceiveValue(null);
                    mUploadCallbackAboveL = null;
                }
            }
        });
    }


    /**
     * 拍照还是相册
     *
     * @param phone 相机 或 相册
     */
    private void takePhoto(String phone) {
        // SystemClock.currentThreadTimeMillis is the thread's CPU time rather than wall-clock
        // time, and is used only to vary the file name.
        File outputImage = new File(Environment.getExternalStorageDirectory().getPath() + "/" + SystemClock.currentThreadTimeMillis() + ".jpg");
        imageUri = Uri.fromFile(outputImage);
        //在7.0 以上 采用file 会报错 需要FileProvider
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            imageUri = FileProvider.getUriForFile(BaseApplication.getContext(), UIUtils.getPackageName() + ".fileprovider", outputImage);
        }

        // Both choices use PHOTO_REQUEST; only the camera path writes to imageUri, and the gallery
        // result is read from the returned Intent.
        if (phone.equals("相机")) {
            PhotoUtils.takePicture(this, imageUri, PHOTO_REQUEST);
        } else if (phone.equals("相册")) {
            PhotoUtils.openPic(this, PHOTO_REQUEST);
        }

    }

    /**
     * 拍照/相册回调
     *
     * @param requestCode
     * @param resultCode
     * @param data
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only photo results are handled, and they are ignored when no web chooser is waiting, for
        // example after the user cancelled the dialog.
        switch (requestCode) {
            case PHOTO_REQUEST:
                if (mUploadCallbackAboveL == null) {
                    return;
                } else {

                    onActivityResultAboveL(requestCode, resultCode, data);
                }
                break;
        }
    }

    /**
     * 把选择结果交给H5
     *
     * @param resultCode
     * @param data
     */
    private void onActivityResultAboveL(int requestCode, int resultCode, Intent data) {

        if (requestCode != PHOTO_REQUEST || mUploadCallbackAboveL == null) {
            return;
        }
        // Stays null when resultCode is not RESULT_OK, which tells the page that nothing was
        // chosen.
        Uri[] results = null;

        if (resultCode == Activity.RESULT_OK) {

            // && binds tighter than ||, so this reads: no Intent, or an Intent with neither a data
            // string nor clip data. That is the usual camera result, because the picture was
            // written to imageUri.
            if (data == null || data.getDataString() == null && data.getClipData() == null) {
                results = new Uri[]{imageUri};
            } else {
                String dataString = data.getDataString();
                ClipData clipData = data.getClipData();
                // A multi-select picker returns its items in ClipData, one URI per entry.
                if (clipData != null) {
                    results = new Uri[clipData.getItemCount()];
                    for (int i = 0; i < clipData.getItemCount(); i++) {
                        ClipData.Item item = clipData.getItemAt(i);
                        results[i] = item.getUri();
                    }
                }

                // When the Intent has a data string it replaces the ClipData list. Example: a
                // picker filling both with the same single image yields a one-element array from
                // the data string.
                if (dataString != null)
                    results = new Uri[]{Uri.parse(dataString)};
            }
        }

        // The callback is then cleared, so a later onActivityResult with this code returns early
        // and does not answer it a second time.
        mUploadCallbackAboveL.onReceiveValue(results);
        mUploadCallbackAboveL = null;
    }

    /**
     * 点击标题栏右边按钮
     */
    @Event({R.id.iv_share_ryf, R.id.tv_right_ryf})
    private void clickUrl(View v) {
        // Both right-hand views run the same registered function; for example, rightBtnMethod
        // "doShare" loads "javascript:doShare()". The null check sits inside run because a page
        // start can clear the field before the posted task runs.
        switch (v.getId()) {
            case R.id.iv_share_ryf:
                //右边图片按钮 点击时 执行该方法
                mWebview.post(new Runnable() {
                    @Override
                    public void run() {
                        if (rightBtnMethod != null) {
                            mWebview.loadUrl("javascript:" + rightBtnMethod + "()");
                        }
                    }
                });
                break;
            case R.id.tv_right_ryf:
                //右边文字按钮
                mWebview.post(new Runnable() {
                    @Override
                    public void run() {
                        if (rightBtnMethod != null) {
                            mWebview.loadUrl("javascript:" + rightBtnMethod + "()");
                        }
                    }
                });
                break;

            default:
                break;
        }
    }

    @Event(R.id.iv_back)
    private void clickBack(View v) {
        // The title-bar back button hands control to the page's registered function when one is
        // set; otherwise it uses normal activity back handling.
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

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Hardware back tries three things in order: the page's hook (empty counts as unset here),
        // then web history, then onBackPressedSupport. Returning true consumes the key in all
        // three cases.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (!TextUtils.isEmpty(webBackMethod)) {
                mWebview.post(new Runnable() {
                    @Override
                    public void run() {
                        mWebview.loadUrl("javascript:" + webBackMethod + "()");
                    }
                });
            } else {
                if (mWebview.canGoBack()) {
                    mWebview.goBack();
                } else {
                    onBackPressedSupport();
                }
            }
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * H5向Native传值
     */
    public class JsInteration {
        //H5页面打开Native的方法(通用方法)
        @JavascriptInterface
        public String jumpAppNative(final String json) {
            // Every bridge method returns "android" at once, before its posted work has run on the
            // UI thread.
            Log.d(TAG, "jumpAppNative: 调用了我的方法 = " + json);
            CreditLoanActivity.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        // Expects JSON with "androidNativeName" set to a fully qualified activity
                        // class in this app's package. A missing key or an unknown class only
                        // prints a stack trace, and nothing opens.
                        Map paramMap = FileImageUpload.jsonToObject(json);
                        String androidNativeName = (String) paramMap.get("androidNativeName");
                        Intent intent = new Intent();
                        ComponentName cn = new ComponentName(getPackageName(), androidNativeName);
                        intent.setComponent(cn);
                        startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            return "android";
        }

        //H5调Native原生关闭webView的方法
        @JavascriptInterface
        public String closeWeb() {
            // closeWeb and backRootPage both finish this activity.
            CreditLoanActivity.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    finish();
                }
            });
            return "android";
        }

        //H5页面中的按钮执行返回根页面的方法
        @JavascriptInterface
        public String backRootPage() {
            CreditLoanActivity.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    finish();
                }
            });
            return "android";
        }

        //设置Webview的Navagatinbar方法
        @JavascriptInterface
        public String setAppNavigationBar(final String json) {
            Log.d(TAG, "setAppNavigationBar: 调用了我的方法 = " + json);
            CreditLoanActivity.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        // Every call overwrites all six fields, so any key the page leaves out
                        // becomes null. Leaving out webBackMethod therefore removes a hook
                        // registered earlier.
                        Map paramMap = FileImageUpload.jsonToObject(json);
                        String title = (String) paramMap.get("title");
                        webBackMethod = (String) paramMap.get("webBackMethod"); //H5页面按钮返回时执行的方法名
                        rightBtnImage = (String) paramMap.get("rightBtnImage");
                        rightBtnMethod = (String) paramMap.get("rightBtnMethod");
                        rightBtnName = (String) paramMap.get("rightBtnName");// 标题栏右边文字
                        hiddenBackBtn = (String) paramMap.get("hiddenBackBtn");
                        hiddenNavigationBar = (String) paramMap.get("hiddenNavigationBar");

                        Log.d(TAG, "hiddenNavigationBar: = " + hiddenNavigationBar);
                        Log.d(TAG, "setAppNavigationBar:  webBackMethod = " + webBackMethod);

                        //判断标题栏
                        if (!TextUtils.isEmpty(title)) {
                            Log.d(TAG, "run: 999999999 title = " + title);
                            mTvTitle.setText(title.trim());
                        }
                        //隐藏标题栏
                        if (!TextUtils.isEmpty(hiddenNavigationBar)) {
                            if (hiddenNavigationBar.equals("YES")) {
                                mStatusBar.setVisibility(View.GONE);
                            } else {
                                mStatusBar.setVisibility(View.VISIBLE);
                            }
                        }

                        // 通过handler刷新返回按钮和标题栏右边按钮
                        Message msg = handler.obtainMessage();
                        msg.obj = rightBtnImage;
                        handler.sendMessage(msg);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

            });
            return "android";
        }

        //H5界面分享的方法
        @JavascriptInterface
        public String appShare(final String json) {
            Log.d(TAG, "appShare: 调用了我的方法 = " + json);
            CreditLoanActivity.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        Map paramMap = FileImageUpload.jsonToObject(json);
                        String imgUrl = (String) paramMap.get("imgurl");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            return "android";
        }

        /**
         * Expects "pageID" plus "extras", where "extras" is itself a JSON string. extras is parsed
         * before pageID is checked, so a missing or malformed extras opens nothing. An
         * unrecognised pageID also does nothing.
         */
        @JavascriptInterface
        public String jumpNativePageWithID(final String paramJson) {

            CreditLoanActivity.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        Map paramMap = FileImageUpload.jsonToObject(paramJson);
                        String page = (String) paramMap.get("pageID");
                        String extras = (String) paramMap.get("extras");
                        // A local object that shadows the payload field of the same name.
                        JSONObject jsonObject = new JSONObject(extras);
                        if (TextUtils.isEmpty(page)) {
                            return;
                        }
                        switch (page) {
                            case "merchant":
                                // A missing merchantType makes JSONObject.get throw, which skips
                                // the launch.
                                String merchantType = (String) jsonObject.get("merchantType");
                                Intent intent = new Intent(CreditLoanActivity.this, EwmRequestActivity.class);
                                intent.putExtra("TAG_TYPE", merchantType);
                                startActivity(intent);
                                break;
                            case "checkoutCounter":
                                // Both PAYTYPE and PARAM must be present in extras, or
                                // JSONObject.get throws before the cashier screen starts. The
                                // whole extras string is then passed on as TAG_PARAM.
                                String paytype = (String) jsonObject.get("PAYTYPE");
                                Log.d(TAG, "PAYTYPE=" + paytype + "；PARAM=" + jsonObject.get("PARAM").toString());
                                Intent intentcashier = new Intent(CreditLoanActivity.this, PublickCounterActivity.class);
                                intentcashier.putExtra("TAG_PAYTYPE", paytype);
                                intentcashier.putExtra("TAG_PARAM", extras);
                                startActivity(intentcashier);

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

    /**
     * 处理H5选择图片
     */
    class MyWebChromeClient extends WebChromeClient {
        private CreditLoanActivity activity;

        private MyWebChromeClient(CreditLoanActivity activity) {
            this.activity = activity;
        }

        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
            Log.d(TAG, "点击拍照");
            mUploadCallbackAboveL = filePathCallback;
            CreditLoanActivityPermissionsDispatcher.takePicWithCheck(CreditLoanActivity.this, 0);
            return true;
        }

        //进度加载

        /**
         * @param webView
         * @param i       进度
         */
        @Override
        public void onProgressChanged(WebView webView, int i) {
            super.onProgressChanged(webView, i);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    //===============================申请相机权限=========================================
    //需要解释原因
    @OnShowRationale({Manifest.permission.CAMERA})
    void showRationaleForCamera(PermissionRequest request) {
        // Proceeds straight away, so the system prompt appears without any explanation screen
        // first.
        request.proceed();
    }

    //被拒绝授权
    @OnPermissionDenied({Manifest.permission.CAMERA})
    void showDeniedForCamera() {
        // Denial closes the whole web screen, not just the chooser.
        ToastUtils.showShortToast(this, "访问相机权限被禁止,请在权限管理器中授权");
        finish();
    }

    //被拒绝且不再询问
    @OnNeverAskAgain(Manifest.permission.CAMERA)
    void showNeverAskForCamera() {
        ToastUtils.showShortToast(this, "访问相机权限被禁止(不再询问),请在权限管理器中授权");
        finish();
    }

    /**
     * 把授权的全部交给 CreditLoanActivityPermissionsDispatcher
     **/
    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The dispatcher matches its own request codes to call takePic or the denial handlers
        // above.
        CreditLoanActivityPermissionsDispatcher.onRequestPermissionsResult(CreditLoanActivity.this, requestCode, grantResults);
    }
}
