package com.braveno.sdk.webview;

import android.app.Activity;
import android.webkit.WebView;

import java.util.HashMap;

/**
 * SDK 的 H5 方法表：方法名 → 处理它的 Function
 */
public class WebViewFactory {

    private interface Maker {
        JavascriptBridge.Function make(Activity context, JavascriptBridge bridge);
    }

    private static final HashMap<String, Maker> MAKERS = new HashMap<>();

    static {
        MAKERS.put(AlertFunction.JS_METHOD_NAME, AlertFunction::new);
        MAKERS.put(BackFunction.JS_METHOD_NAME, BackFunction::new);
        MAKERS.put(ExitActivityFunction.JS_METHOD_NAME, ExitActivityFunction::new);
        MAKERS.put(GetClientInfoFunction.JS_METHOD_NAME, GetClientInfoFunction::new);
        MAKERS.put(GetCoordinateAndDeviceInfoFunction.JS_METHOD_NAME, GetCoordinateAndDeviceInfoFunction::new);
        MAKERS.put(GetLocationFunction.JS_METHOD_NAME, GetLocationFunction::new);
        MAKERS.put(OpenAddressBookSetting.JS_METHOD_NAME, OpenAddressBookSetting::new);
        MAKERS.put(TakePhotoFromAlbumFunction.JS_METHOD_NAME, TakePhotoFromAlbumFunction::new);
    }

    private final Activity mContext;
    private JavascriptBridge mJsb;

    public WebViewFactory(Activity context) {
        mContext = context;
    }

    public void addJsListener(WebView webView) {
        mJsb = new JavascriptBridge(webView, this);
    }

    public JavascriptBridge.Function getAction(String name) {
        Maker maker = MAKERS.get(name);
        return maker == null ? null : maker.make(mContext, mJsb);
    }
}
