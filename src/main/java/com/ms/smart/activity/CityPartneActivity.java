/*
 * Shows a partner page in a WebView whose address is first fetched from the server. onCreate
 * enables JavaScript and hands GetherHelpTask to a cached thread pool. The task sends
 * GetherHelpProc, a request with trancode getCompanionUrl and the names ryf and cityPartner, and
 * passes the response to ZftUtils.dealResp. On success the URL field is loaded, and later links
 * open in the same WebView. Failures and exceptions are only logged, so the page stays blank.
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

public class CityPartneActivity extends BaseActivity {

    private static final String TAG = "CityPartneActivity";
    private WebView mWebview;
    private ImageView mIvBack;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mWebview = findViewById(R.id.city_partne_webview);
        mIvBack = findViewById(R.id.iv_back);
        // JavaScript is turned on before any URL loads, so the fetched page can run its scripts.
        mWebview.getSettings().setJavaScriptEnabled(true);
        init();
        initEvent();
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_city_partne;
    }
    private void initEvent() {
        mIvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
    private void init() {
        // The request runs off the main thread on the pool returned by getCashedUtil.
        Runnable task = new GetherHelpTask();
        ThreadHelper.getCashedUtil().execute(task);
    }
    private class GetherHelpProc extends BaseProtocalV2 {

        private String ryf;
        private String cityPartner;

        public GetherHelpProc(String ryf, String cityPartner) {
            this.ryf = ryf;
            this.cityPartner = cityPartner;
        }
        @Override
        protected Map<String, String> getSpecalMap() {
            Map<String, String> map = new LinkedHashMap();
            // APPNAME and TYPENAME carry the two strings given to the constructor, "ryf" and
            // "cityPartner" from GetherHelpTask.
            map.put("APPNAME", ryf);
            map.put("TYPENAME", cityPartner);
            return map;
        }

        @Override
        protected String setTrancode() {
            return "getCompanionUrl";
        }
    }

    private class GetherHelpTask implements Runnable {
        private String ryf = "ryf";
        private String cityPartner = "cityPartner";

        @Override
        public void run() {
            RespBean result = new GetherHelpProc(ryf,cityPartner).executeRequest();
            ZftUtils.dealResp(result, new ProcHelper() {

                @Override
                public void onSuccess(RespBean respBean) {

                    // The page address is read from the URL entry of the response map passed to
                    // the success callback.
                    String url = respBean.getMap().get("URL");
                    mWebview.loadUrl(url);

                    mWebview.setWebViewClient(new WebViewClient() {
                        @Override
                        public boolean shouldOverrideUrlLoading(WebView view, String url) {
                            // Loading the link in the same view and returning true keeps
                            // navigation inside this WebView instead of handing it to another app.
                            view.loadUrl(url);
                            return true;
                        }
                    });

                }

                @Override
                public void onFail(String rsp_code, String rsp_msg) {
                    // A failure is only logged; the screen stays open and the back button still
                    // closes it.
                    Logger.d(TAG, "onFail=" + rsp_code + "1111111111"+rsp_msg);
                }

                @Override
                public void onException(String message) {
                    Logger.d(TAG, "onException=" + message);
                }
            });
        }
    }
}
