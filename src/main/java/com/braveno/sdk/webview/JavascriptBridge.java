package com.braveno.sdk.webview;

import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import org.json.JSONException;
import org.json.JSONObject;

public class JavascriptBridge {

    public static final String API_NAMESPACE = "__JSBridge__";

    private static long seed = 0;

    private WebViewFactory webViewFactory;

    private WebView mWebView;

    public JavascriptBridge(WebView webView, WebViewFactory webViewFactory) {
        this.webViewFactory = webViewFactory;
        this.mWebView = webView;
        webView.addJavascriptInterface(new BridgeInterface(), API_NAMESPACE);
    }

    public interface Function {
        String execute(JSONObject json);

        void requireJs(String callback, JSONObject json);
    }


    class BridgeInterface {
        @JavascriptInterface
        public String require(String funcName, String postArgs) {
            Function function = webViewFactory.getAction(funcName);
            if (function != null) {
                try {
                    return function.execute(new JSONObject(postArgs));
                } catch (JSONException e) {
                    e.printStackTrace();
                    return function.execute(null);
                }
            } else {
                return null;
            }
        }
    }

    public void requireJavascript(String method, JSONObject json) {
        StringBuilder sb = new StringBuilder("javascript:(function(){");
        sb.append("var p=");
        sb.append(JSONObject.quote(method));
        sb.append(".split('.'),o=window,t=window;");
        sb.append("for(var i=0;i<p.length;i++){t=o;o=(o==null)?undefined:o[p[i]];}");
        sb.append("if(typeof o==='function'){o.call(t");
        if (json != null) {
            sb.append(",");
            sb.append(json.toString());
        }
        sb.append(");}})()");
        mWebView.loadUrl(sb.toString());
    }


    private static long getSerial() {
        return ++seed;
    }


}
