// Stands in for JsBridge (com.github.lzyzsd.jsbridge): a WebView whose page and native handlers call each other by name.
package com.github.lzyzsd.jsbridge;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;

import com.tencent.smtt.sdk.WebView;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The page side is window.WebViewJavascriptBridge (registerHandler, callHandler), set up after each
 * page load. Calls reach native code as jsbridge://call/NAME?id=ID&data=DATA and answers to native
 * calls as jsbridge://return/?id=ID&data=DATA, through shouldOverrideUrlLoading.
 */
public class BridgeWebView extends WebView {
    static final String SCHEME = "jsbridge://";
    private static final String PAGE_BRIDGE = "(function(){if(window.WebViewJavascriptBridge)return;"
            + "var h={},c={},n=0;function send(u){var f=document.createElement('iframe');f.style.display='none';"
            + "f.src=u;document.documentElement.appendChild(f);setTimeout(function(){f.parentNode.removeChild(f)},0)}"
            + "function q(d){return encodeURIComponent(typeof d=='string'?d:JSON.stringify(d==null?'':d))}"
            + "window.WebViewJavascriptBridge={registerHandler:function(k,f){h[k]=f},"
            + "callHandler:function(k,d,f){var i='';if(f){i='j'+(++n);c[i]=f}"
            + "send('" + SCHEME + "call/'+encodeURIComponent(k)+'?id='+i+'&data='+q(d))},"
            + "_fromNative:function(k,d,i){var f=h[k];if(f)f(d,function(r){if(i)send('" + SCHEME
            + "return/?id='+i+'&data='+q(r))})},"
            + "_callback:function(i,d){var f=c[i];delete c[i];if(f)f(d)}};"
            + "var e=document.createEvent('Events');e.initEvent('WebViewJavascriptBridgeReady');"
            + "document.dispatchEvent(e)})();";

    private final Map<String, BridgeHandler> handlers = new HashMap<>();
    private final Map<String, CallBackFunction> callbacks = new HashMap<>();
    private List<String> beforeReady = new ArrayList<>();
    private int lastId;

    public BridgeWebView(Context context) {
        super(context);
        init();
    }

    public BridgeWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        getSettings().setJavaScriptEnabled(true);
        setWebViewClient(new BridgeWebViewClient(this));
    }

    public void registerHandler(String name, BridgeHandler handler) {
        handlers.put(name, handler);
    }

    public void callHandler(String name, String data, CallBackFunction callback) {
        String id = "";
        if (callback != null) {
            id = "n" + (++lastId);
            callbacks.put(id, callback);
        }
        run("WebViewJavascriptBridge._fromNative(" + JSONObject.quote(name) + ","
                + JSONObject.quote(data == null ? "" : data) + "," + JSONObject.quote(id) + ")");
    }

    void handle(String url) {
        Uri uri = Uri.parse(url);
        String id = uri.getQueryParameter("id");
        String data = uri.getQueryParameter("data");
        if ("return".equals(uri.getHost())) {
            CallBackFunction callback = callbacks.remove(id);
            if (callback != null) {
                callback.onCallBack(data);
            }
            return;
        }
        BridgeHandler handler = handlers.get(uri.getLastPathSegment());
        // A name with no registered handler is dropped and gets no answer. The library would pass
        // such a call to its default handler.
        if (handler != null) {
            handler.handler(data, answer -> {
                if (id != null && !id.isEmpty()) {
                    run("WebViewJavascriptBridge._callback(" + JSONObject.quote(id) + ","
                            + JSONObject.quote(answer == null ? "" : answer) + ")");
                }
            });
        }
    }

    void onPageReady() {
        evaluateJavascript(PAGE_BRIDGE, null);
        List<String> queued = beforeReady;
        beforeReady = null;
        if (queued != null) {
            for (String js : queued) {
                evaluateJavascript(js, null);
            }
        }
    }

    private void run(String js) {
        if (beforeReady != null) {
            beforeReady.add(js);
        } else {
            evaluateJavascript(js, null);
        }
    }
}
