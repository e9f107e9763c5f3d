/*
 * Wraps WebView as an in-app browser for partner payment pages. The constructor sets up the page
 * settings and installs PageClient, which handles navigation, and ChromeClient, which handles
 * console output, titles and file choosing. PageClient routes each link by scheme: pay-scheme
 * links go through checkPayParam, which always ends in exitActivity; tel links open the dialer;
 * http links are reloaded through the validating loadUrl. mBackBtnPressed is shared state:
 * exitActivity and load errors set it, and canGoBack then reports false. Image choosing flows from
 * onShowFileChooser through chooseFile and PhotoPicker to photoChoiceListener, which answers the
 * pending mImageChooserCallback once.
 */
package com.braveno.sdk.view.ui.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Build;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.ConsoleMessage;
import android.webkit.DownloadListener;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.braveno.sdk.R;
import com.braveno.sdk.device.BitmapUtil;
import com.braveno.sdk.device.Logger2;
import com.braveno.sdk.device.PhoneNumberUtils;
import com.braveno.sdk.device.PhotoPicker;
import com.braveno.sdk.device.ShellUtils;
import com.braveno.sdk.device.StorageUtil;
import com.braveno.sdk.device.UiUtil;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * @Note 自定义WebView
 */
public class BravenoWebView extends WebView implements View.OnTouchListener {
    /**
     * Local asset page shown when loadUrl gets a url that PhoneNumberUtils.isValidString rejects,
     * and after onReceivedError.
     */
    private static final String ERROR_URL = "file:///android_asset/error.html";
    /**
     * Both scheme strings are exactly 30 characters long, which is why shouldOverrideUrlLoading
     * compares the first 30 characters of a url against them.
     */
    private final String PROTOCAL_PAY = "opencashboxapp://cashboxapppay",
            PROTOCAL_EXIT = "opencashboxapp://exitparterwap";

    private PhotoPicker mImageChooser;
    private BravenoTitleBar mBravenoTitleBar;
    /**
     * Pending answer to the page's file chooser. It is set in ChromeClient.onShowFileChooser and
     * set back to null right after it is called once, so a late picker result cannot reach an old
     * request.
     */
    private ValueCallback<Uri> mImageChooserCallback;

    /**
     * Set by exitActivity and onReceivedError and never cleared in this class, so once it is true
     * canGoBack stays false for the rest of this view's life.
     */
    private boolean mBackBtnPressed = false;
    /**
     * Loading dialog for the current page; it is replaced on every onPageStarted and dismissed
     * when the page finishes or fails.
     */
    private Dialog mLoadView;

    private PageLoadListener mPageLoadListener;

    /**
     * Lets the host follow page loads; the view argument is null when the client is attached to
     * some other WebView.
     */
    public interface PageLoadListener {
        void onPageStarted(BravenoWebView view, String url, Bitmap favicon);

        void onPageFinished(BravenoWebView view, String url);
    }

    public BravenoWebView(Context context, AttributeSet attrs) {
        super(context, attrs);

        setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT
                && (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
            // 远程调试（仅调试版本）
            setWebContentsDebuggingEnabled(true);
        }

        this.getSettings().setLoadsImagesAutomatically(true);

        WebSettings settings = this.getSettings();
        settings.setJavaScriptEnabled(true);   // 设置是否允许执行Javascript脚本，默认为false
        // 支持JavaScript 中调用window.open()新窗口
        settings.setJavaScriptCanOpenWindowsAutomatically(true);

        settings.setSaveFormData(true);
        settings.setSavePassword(true);
        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(true);
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        settings.setDomStorageEnabled(true);

        settings.setUseWideViewPort(true);   // 设置是否使用页面既定的view port
        settings.setPluginState(WebSettings.PluginState.ON_DEMAND); //support Plugin

        settings.setLoadsImagesAutomatically(true);  //自动加载图片
        settings.setBlockNetworkImage(false); //是否阻止加载网络图片

        //允许https页面加载http图片等被动内容
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }

        Log.e("ContentValues", "获取到userAgent >> " + settings.getUserAgentString());

        // Requesting focus on touch lets inputs in the page take keyboard input, and returning
        // false leaves the event to WebView's own handling.
        this.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                requestFocus();
                return false;
            }
        });

        WebChromeClient chromeClient = new ChromeClient();
        setWebChromeClient(chromeClient);

        WebViewClient client = new PageClient();
        setWebViewClient(client);

        // Downloads are handed to whatever app handles ACTION_VIEW for the url; if starting it
        // throws, for example when no app matches, a toast is shown instead.
        setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String
                    mimetype, long contentLength) {
                try {
                    Uri uri = Uri.parse(url);
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    getContext().startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                    UiUtil.showToast(getContext(), R.string.braveno_cannot_download_file);
                }
            }
        });

        mTargetView = getRootView().findViewById(R.id.fl_video_content);

        // This replaces the listener set above, since a View holds one touch listener; onTouch
        // below does the same thing.
        this.setOnTouchListener(this);
        this.setOnLongClickListener(mLongClickListener);
    }

    @Override
    public void loadUrl(final String url, final Map<String, String> additionalHttpHeaders) {
        // Every load passes this check, including the one-argument overload and the javascript:
        // url from exitActivity. A rejected url shows ERROR_URL instead, and null headers choose
        // the plain overload.
        if (PhoneNumberUtils.isValidString(url)) {
            if (additionalHttpHeaders != null) {
                super.loadUrl(url, additionalHttpHeaders);
            } else {
                super.loadUrl(url);
            }
        } else {
            super.loadUrl(ERROR_URL);
        }
    }

    @Override
    public void loadUrl(final String url) {
        loadUrl(url, null);
    }

    @Override
    protected boolean drawChild(Canvas canvas, View child, long drawingTime) {
        return super.drawChild(canvas, child, drawingTime);
    }

    /**
     * 【BravenoTitleBar】
     */
    public void setTitleBar(BravenoTitleBar bravenoTitleBar) {
        mBravenoTitleBar = bravenoTitleBar;
    }

    public void setPageLoadListener(PageLoadListener pageLoadListener) {
        mPageLoadListener = pageLoadListener;
    }

    /**
     * 【ImageChooser】
     */
    public void setImageChooser(PhotoPicker imageChooser) {
        mImageChooser = imageChooser;
    }

    /**
     * 设置标题并以纯文本方式显示内容
     */
    public void loadData(String title, String content) {
        // The given title is kept over the page's own title, because ChromeClient.onReceivedTitle
        // only fills an empty title bar.
        if (mBravenoTitleBar != null) {
            mBravenoTitleBar.setTitle(title);
        }
        // These setting changes stay on this WebView for later loads, since nothing here restores
        // zoom support or text zoom; 130 scales text to 130 percent.
        getSettings().setDefaultTextEncodingName("UTF-8");
        getSettings().setSupportZoom(false);
        getSettings().setTextZoom(130);
        // A null base URL with text/plain shows the content as raw text rather than parsing it as
        // HTML.
        super.loadDataWithBaseURL(null, content, "text/plain", "UTF-8", null);
    }

    /**
     * Only this path feeds mImageChooserCallback through photoChoiceListener. With no SD card a
     * toast appears, and with no PhotoPicker set nothing is started.
     */
    public void chooseFile() {
        if (StorageUtil.isSdCardAvailable()) {
            if (mImageChooser != null) {
                mImageChooser.start(photoChoiceListener);
            }
        } else {
            UiUtil.showToast(getContext(), R.string.braveno_sdcard_is_disabled);
        }
    }

    /**
     * Unlike chooseFile, the result goes to the caller's callback, not to the page's file chooser.
     */
    public void takePhotoFromCamera(PhotoPicker.PhotoCallback photoCallback) {
        if (StorageUtil.isSdCardAvailable()) {
            if (mImageChooser != null) {
                mImageChooser.openCamera(photoCallback);
            }
        } else {
            UiUtil.showToast(getContext(), R.string.braveno_sdcard_is_disabled);
        }
    }

    /**
     * Same SD card and null checks as takePhotoFromCamera, but opens the gallery instead of the
     * camera.
     */
    public void takePhotoFromAlbum(PhotoPicker.PhotoCallback photoCallback) {
        if (StorageUtil.isSdCardAvailable()) {
            if (mImageChooser != null) {
                mImageChooser.openGallery(photoCallback);
            }
        } else {
            UiUtil.showToast(getContext(), R.string.braveno_sdcard_is_disabled);
        }
    }

    /**
     * @Note 校验支付参数，参数有误时提示，之后退出页面
     */
    private void checkPayParam(Uri uri) {
        Set<String> paramNameSet = getQueryParameterNames(uri);

        Map<String, String> paramMap = new ConcurrentHashMap<>();
        for (String paramName : paramNameSet) {
            String value = uri.getQueryParameter(paramName);

            paramMap.put(paramName, value);
        }

        // returnUrl takes precedence; callbackUrl is read only when returnUrl fails the validity
        // check, and outTradeNo backs up orderNo the same way.
        String callbackUrl = uri.getQueryParameter("returnUrl");
        if (!PhoneNumberUtils.isValidString(callbackUrl)) {
            callbackUrl = uri.getQueryParameter("callbackUrl");
        }

        String orderNo = uri.getQueryParameter("orderNo");
        if (!PhoneNumberUtils.isValidString(orderNo)) {
            orderNo = uri.getQueryParameter("outTradeNo");
        }
        String orderAmount = uri.getQueryParameter("orderAmount");

        // The callback url is URL-decoded as UTF-8; if decoding fails, the undecoded value is
        // kept.
        if (callbackUrl != null) {
            try {
                callbackUrl = URLDecoder.decode(callbackUrl, "UTF-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }

        Logger2.logInfo("uri=" + uri.toString());

        Context context = getContext();

        // Checks run in order: a missing callback url is reported first, then a missing order
        // number or amount. Every branch, including the valid one, ends with exitActivity, so the
        // page always closes and only the toast differs.
        if (!ShellUtils.isValidString(callbackUrl)) {
            UiUtil.showToast(context, R.string.braveno_parter_payparam_error);

            exitActivity();
        } else if (!ShellUtils.isValidString(orderNo) ||
                !ShellUtils.isValidString(orderAmount)) {
            UiUtil.showToast(context, R.string.braveno_parter_loginparam_lost);

            exitActivity();
        } else {
            Logger2.logDebug("ContentValues", "checkPayParam");

            exitActivity();
        }
    }

    /**
     * Splits the raw encoded query on '&' and takes each name up to its first '=' or the segment
     * end, decoding it; the LinkedHashSet keeps first-seen order and drops repeats. For a=1&b&a=2
     * the segments give a, then b (its '=' search finds index 7, past end 5), then a again, so the
     * result is {a, b}.
     */
    private Set<String> getQueryParameterNames(Uri uri) {
        String query = uri.getEncodedQuery();
        if (query == null) {
            // No query means no names; an empty but non-null query still runs the loop once and
            // yields one empty name.
            return Collections.emptySet();
        }

        Set<String> names = new LinkedHashSet<String>();
        int start = 0;
        do {
            int equals = query.indexOf('&', start);
            int end = (equals == -1) ? query.length() : equals;

            int separator = query.indexOf('=', start);
            // An '=' found past this segment belongs to a later parameter, so the whole segment is
            // the name.
            if (separator > end || separator == -1) {
                separator = end;
            }

            String name = query.substring(start, separator);
            names.add(Uri.decode(name));

            // Move start past the '&'.
            start = end + 1;
        } while (start < query.length());

        return Collections.unmodifiableSet(names);
    }

    private void exitActivity() {
        // The flag is set before the script runs, so canGoBack already reports false while the
        // exit request runs.
        mBackBtnPressed = true;

        // Asks the page's __JSBridge__ object, through a javascript: url, to run its exit handler
        // with an empty JSON argument; the page must define that object for this to do anything.
        String javaScript = "javascript:window[\"__JSBridge__\"].require(\"exit\",\"{}\")";
        loadUrl(javaScript);
    }

    @Override
    public boolean canGoBack() {
        // Back navigation is refused once mBackBtnPressed is set, even if history exists.
        return super.canGoBack() && !mBackBtnPressed;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        requestFocus();
        //返回true 不分发触摸事件 拦截了
        return false;
    }

    /**
     * 【PhotoPicker.PhotoCallback】
     */
    private PhotoPicker.PhotoCallback photoChoiceListener = new PhotoPicker.PhotoCallback() {
        @Override
        public void onSuccess(String filePath) {
            try {
                if (mImageChooserCallback != null) {
                    //压缩到缓存目录的副本，相册里的原图不动
                    File file = BitmapUtil.compressImage(filePath, new File(getContext().getCacheDir(), new File(filePath).getName()).getPath(), 640, 360);
                    // Answers the page with the compressed copy, then drops the callback so each
                    // chooser request gets exactly one answer.
                    Uri uri = Uri.fromFile(file);
                    mImageChooserCallback.onReceiveValue(uri);
                    mImageChooserCallback = null;
                }
            } catch (Exception e) {
                e.printStackTrace();
                // A failure while compressing still answers the page with null, so the chooser
                // request is not left open.
                if (mImageChooserCallback != null) {
                    mImageChooserCallback.onReceiveValue(null);
                    mImageChooserCallback = null;
                }
            }
        }

        @Override
        public void onFailed() {
            requestFocus();

            if (mImageChooserCallback != null) {
                mImageChooserCallback.onReceiveValue(null);
                mImageChooserCallback = null;
            }
        }

        @Override
        public void onCancel() {
            // Cancel is reported to the page as null, the same as a failure.
            if (mImageChooserCallback != null) {
                mImageChooserCallback.onReceiveValue(null);
                mImageChooserCallback = null;
            }
        }
    };


    /**
     * 【WebViewClient】
     */
    class PageClient extends WebViewClient {

        /**
         * Record the previous navigation request for the 300 ms duplicate filter.
         */
        private long lastTapTime;
        private String lastUrl;

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            //短时间内重复加载同一链接时忽略
            boolean repeat = SystemClock.elapsedRealtime() - lastTapTime < 300;
            // The time is updated even for ignored requests. A burst of the same url at t, t+250
            // and t+500 ms drops the second and third, while a repeat at t+400 alone would go
            // through.
            lastTapTime = SystemClock.elapsedRealtime();

            if (TextUtils.equals(lastUrl, url) && repeat) {
                return true;
            }

            lastUrl = url;

            // The length check keeps the 30-character substring below in range.
            if (ShellUtils.isValidString(url) &&
                    url.startsWith(PROTOCAL_PAY) && url.length() >= 30) {
                String subString = url.substring(0, 30);
                if (PROTOCAL_PAY.equalsIgnoreCase(subString)) {
                    //下单流程
                    checkPayParam(Uri.parse(url));

                    // Returning true stops the WebView from loading the custom-scheme url itself.
                    return true;
                } else if (PROTOCAL_EXIT.equalsIgnoreCase(subString)) {
                    exitActivity();

                    return true;
                } else {
                    view.loadUrl(url);
                }
            } else if (ShellUtils.isValidString(url) &&
                    url.startsWith("tel") && url.length() > 10) {
                // A tel url longer than 10 characters opens the dialer prefilled with it. The
                // method then returns false, so the WebView may also handle the url. A shorter
                // one, such as tel:12345, fails this test and the http test, and is logged and
                // dropped below.
                String subString = url.substring(0, 3);
                if (subString.equalsIgnoreCase("tel")) {
                    Intent intent = new Intent(Intent.ACTION_DIAL);

                    Uri data = Uri.parse(url);
                    intent.setData(data);

                    getContext().startActivity(intent);
                }
            } else if (ShellUtils.isValidString(url) && url.startsWith("http")) {
                // http and https links are reloaded through this class's loadUrl so they pass the
                // same validity check; returning true stops WebView's own load of the same url.
                view.loadUrl(url);
                return true;
            } else {
                // Any other scheme is logged and swallowed.
                Logger2.logError("url not support,url:" + url);
                return true;
            }
            return false;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);

            // The previous page's dialog is dismissed before a new one is created, so overlapping
            // loads don't leave dialogs behind; dismiss is skipped while the Activity is
            // finishing.
            if (mLoadView != null && mLoadView.isShowing()) {
                if (!((Activity) getContext()).isFinishing()) {
                    mLoadView.dismiss();
                }
            }

            Logger2.logInfo(getContext().getClass().getSimpleName() + url);

            mLoadView = UiUtil.createLoadingDialog(getContext(), true);

            if (mPageLoadListener != null) {
                if (view instanceof BravenoWebView) {
                    mPageLoadListener.onPageStarted((BravenoWebView) view, url, favicon);
                } else {
                    Logger2.logError("getView is not a BravenoWebview");
                    mPageLoadListener.onPageStarted(null, url, favicon);
                }
            }
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            if (mLoadView != null && mLoadView.isShowing()) {
                // Dismiss runs only for an Activity context that is not finishing, and any
                // exception from it is printed and ignored.
                if (getContext() instanceof Activity) {
                    if (!((Activity) getContext()).isFinishing()) {
                        try {
                            mLoadView.dismiss();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }

            if (mPageLoadListener != null) {
                if (view instanceof BravenoWebView) {
                    mPageLoadListener.onPageFinished((BravenoWebView) view, url);
                } else {
                    Logger2.logError("getView is not a BravenoWebview" + view.getClass().toString());
                    mPageLoadListener.onPageFinished(null, url);
                }
            }
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            if (mLoadView != null && mLoadView.isShowing()) {
                if (!((Activity) getContext()).isFinishing()) {
                    mLoadView.dismiss();
                }
            }

            // Setting the flag makes canGoBack false, so back navigation won't return into the
            // failed load.
            mBackBtnPressed = true;

            view.stopLoading();
            // Stopping and clearing first lets the error page replace the partial content of the
            // failed load.
            view.clearView();
            view.loadUrl(ERROR_URL);
        }
    }


    /**
     * 【WebChromeClient】
     */
    class ChromeClient extends WebChromeClient {

        @Override
        public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
            // Page console output goes to Logger2 with its source and line number; the super
            // result is returned, so default console handling is unchanged.
            Logger2.logInfo(consoleMessage.sourceId() + "Consele Message:" + consoleMessage.lineNumber() +
                    ":" + consoleMessage.message());

            return super.onConsoleMessage(consoleMessage);
        }

        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
            //页面的文件选择：选好的图片经 photoChoiceListener 交回页面
            mImageChooserCallback = uri -> filePathCallback.onReceiveValue(uri == null ? null : new Uri[]{uri});
            chooseFile();
            return true;
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);

            if (mBravenoTitleBar != null) {
                // Only an empty title bar takes the page title, so a title set earlier, for
                // example by loadData, is kept.
                if (TextUtils.isEmpty(mBravenoTitleBar.getTitle())) {
                    mBravenoTitleBar.setTitle(title);
                }
            }
        }
    }

    /**
     * Returning false leaves the long press unconsumed, so WebView's default long-press handling
     * still runs; this listener only logs.
     */
    View.OnLongClickListener mLongClickListener = new OnLongClickListener() {
        @Override
        public boolean onLongClick(View v) {
            Log.e("DemoWebView", "DemoWebView-onLongClick()");
            return false;
        }
    };

    private View mTargetView;

}
