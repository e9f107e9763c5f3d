/*
 * Links a WebView page and native code in both directions. The constructor exposes an object named
 * ryfApp. Its require(name, args) asks WebViewFactory for a handler and returns that handler's
 * result string to the page. requireJavascript goes the other way and runs a named page function
 * with an optional JSON argument.
 */
package com.ms.smart.view.webview;

import android.util.Log;
import android.webkit.WebView;

import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

public class JavascriptBridge {

    private static final String TAG = "JavascriptBridge";
    public static final String API_NAMESPACE      = "ryfApp";

    private WebView mWebView  = null;
    private Gson gson = new Gson();
    private WebViewFactory webViewFactory = null;

    public JavascriptBridge(WebView webView, WebViewFactory factory) {
        this.webViewFactory = factory;
        this.mWebView = webView;
        mWebView.addJavascriptInterface(new JavascriptInterface(), API_NAMESPACE);
    }


    public void requireJavascript(final String methodName, JSONObject arg) {
        // Builds a javascript: URL; for example, method cb with {"a":1} gives
        // javascript:cb({"a":1}), and a null argument gives javascript:cb().
        final StringBuilder builder = new StringBuilder("javascript:");
        if(arg != null){
            builder.append(methodName).append("(").append(arg.toString()).append(")");
        }else{
            builder.append(methodName).append("()");
        }
        Log.d(TAG, "requireJavascript: 调用的方法 = "+builder.toString());
        // WebView methods must run on its UI thread; posting lets this be called from any thread,
        // including the one serving JavaScript calls.
        this.mWebView.post(new Runnable() {
            @Override
            public void run() {
                mWebView.loadUrl(builder.toString());
            }
        });
    }

    /**
     * 调用H5方法函数接口
     */
    public static interface Function {


        /**
         * 调用的java方法
         */
        String execute(JSONObject arg);

        /**
         * 调用H5的js方法
         */
        void requireJs(String methodName, JSONObject arg);
    }

    class JavascriptInterface {

        @android.webkit.JavascriptInterface
        public String require(String name, String args) {
            // A new handler is built on each call, so handlers keep no state between page calls.
            Function action = webViewFactory.getAction(name);
            if (action != null) {
                try {
                    return action.execute(new JSONObject(args)).toString();
                } catch (JSONException e) {
                    e.printStackTrace();
                    return action.execute(null);
                }
            }
            // Unregistered names return null to the page.
            return null;
        }
    }

    private static long seed = 0;

    private static long getSerial() {

        // Returns 1, 2, 3 and so on; the counter is static and shared by every bridge.
        return ++seed;
    }

}
