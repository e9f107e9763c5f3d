/*
 * Shows a help page in a WebView whose address comes from the server. onCreate enables JavaScript
 * and starts DrawMoneyHelpTask on an executor. The task sends a getCompanionUrl request built by
 * DrawmoneyHelpProc, and on success it loads the response's URL field, keeping later link clicks
 * inside the same WebView.
 */
package com.ms.smart.activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;

import com.ms.smart.R;
import com.ms.smart.base.BaseActivity;
import com.ms.smart.base.BaseProtocalV2;
import com.ms.smart.bean.RespBean;
import com.ms.smart.util.Logger;
import com.ms.smart.util.ProcHelper;
import com.ms.smart.util.ThreadHelper;
import com.ms.smart.util.ZftUtils;

import java.util.LinkedHashMap;
import java.util.Map;

public class DrawMoneyHelpActivity extends BaseActivity {
    private static final String TAG = "DrawMoneyHelpActivity";
    private WebView mWebview;
    private ImageView mIvBack;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mWebview = (WebView) findViewById(R.id.draw_money_webview);
        // JavaScript is switched on before any page is loaded, so scripts on the server page run
        // from its first load.
        mWebview.getSettings().setJavaScriptEnabled(true);
        mIvBack = (ImageView) findViewById(R.id.iv_back);
        // init runs before initEvent; init only queues the task, so the page can arrive after the
        // back button is wired.
        init();
        initEvent();
    }

    private void initEvent() {
        mIvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    private void init() {
        // The request is not sent inline in onCreate; it runs as a task on the executor returned
        // by ThreadHelper.
        ThreadHelper.getCashedUtil().execute(new DrawMoneyHelpTask());
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_draw_money_help;
    }

    private class DrawMoneyHelpTask implements Runnable {
        /**
         * These two fixed values are sent to the server as APPNAME and TYPENAME.
         */
        private String appName = "ryf";
        private String drawMoney = "drawMoney";

        @Override
        public void run() {
            // executeRequest builds the request from getSpecalMap and setTrancode below, and
            // ZftUtils.dealResp hands the result to the callbacks.
            RespBean rspBean = new DrawmoneyHelpProc(appName,drawMoney).executeRequest();
            ZftUtils.dealResp(rspBean, new ProcHelper() {
                @Override
                public void onSuccess(RespBean respBean) {
                    // The page address is read from the response map under the key URL.
                    mWebview.loadUrl(respBean.getMap().get("URL"));
                    mWebview.setWebViewClient(new WebViewClient(){
                        @Override
                        public boolean shouldOverrideUrlLoading(WebView view, String url) {
                            view.loadUrl(url);//在当前的webview中跳转到新的url
                            // Returning true marks the navigation as handled here, so the WebView
                            // does not offer the link to another app.
                            return true;
                        }
                    });
                }

                @Override
                public void onFail(String code, String msg) {
                    // Failures and exceptions are only logged, so no page is loaded and the user
                    // can only leave through the back button.
                    Logger.d(TAG,"onFail="+code+"1111111111"+msg);
                }

                @Override
                public void onException(String msg) {
                    Logger.d(TAG,"onException="+msg);
                }
            });
        }
    }

    private class DrawmoneyHelpProc extends BaseProtocalV2 {

        private String appName;
        private String drawMoney;

        public DrawmoneyHelpProc(String appname,String drawMoney) {
            appName = appname;
            this.drawMoney = drawMoney;
        }

        @Override
        protected Map<String, String> getSpecalMap() {
            // LinkedHashMap keeps APPNAME ahead of TYPENAME when the map is iterated.
            Map<String, String> map = new LinkedHashMap<>();
            map.put("APPNAME", appName);
            map.put("TYPENAME", drawMoney);
            return map;
        }

        @Override
        protected String setTrancode() {
            // Transaction code that identifies this request to BaseProtocalV2.
            return "getCompanionUrl";
        }
    }

}
