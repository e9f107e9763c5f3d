/*
 * Maps the names the page calls to handler classes and builds a handler for each call.
 * addJsListener links a WebView to a new JavascriptBridge that points back to this factory.
 * getAction creates the registered class, passing it the activity and that bridge.
 */
package com.ms.smart.view.webview;

import android.app.Activity;
import android.webkit.WebView;

import java.lang.reflect.InvocationTargetException;
import java.util.HashMap;

/**
 * 控件工厂
 *
 */
public class WebViewFactory {

    private Activity mContext;
    private JavascriptBridge mJsb;

    private WebViewFactory(Activity context){
        this.mContext = context;
    }

    /**
     * Returns a new factory on every call rather than a shared one.
     */
    public static WebViewFactory getInstance(Activity context) {
        WebViewFactory factory = new WebViewFactory(context);

        return factory;
    }

    /**
     * 为控件加载js监听
     */
    public void addJsListener(WebView webView){
        // Registers the ryfApp object on the WebView and keeps the bridge, so handlers built later
        // can call back into the page.
        mJsb = new JavascriptBridge(webView, this);
    }

    /**
     * 添加交互方法,H5中添加新H5调用的方法名，并创建继承自WebFunction的类,并重写execute()方法
     */
    private static final HashMap<String, Class> classes = new HashMap<String, Class>() {{
        // To expose a handler, add its name and class here. The class needs a constructor taking
        // (Activity, JavascriptBridge).
        put(BackFunction.JS_METHOD_NAME, BackFunction.class);
    }};


    /**
     * 通过方法名来获取相应的行为
     * @param widget JS调用的方法名
     */
    public JavascriptBridge.Function getAction(String widget) {
        WebFunction function = null;
        // For example, shareLink maps to BackFunction and yields new BackFunction(mContext, mJsb);
        // an unregistered name returns null.
        Class clazz = classes.get(widget);
        if (clazz != null) {
            try {

                function = (WebFunction)
                        clazz.getDeclaredConstructor(
                                Activity.class,
                                JavascriptBridge.class
                        ).newInstance(mContext, mJsb);
            } catch (InstantiationException e) {
                // Reflection failures are only printed, and the method then returns null, which
                // the bridge passes to the page.
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (NoSuchMethodException e) {
                e.printStackTrace();
            } catch (InvocationTargetException e) {
                e.printStackTrace();
            }
        }


        return function;
    }
}
