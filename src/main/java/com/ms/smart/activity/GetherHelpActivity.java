/*
 * Shows a help page in a WebView whose address comes from the server. The HELP_TAG extra picks a
 * type name, and GetherHelpTask runs on the shared cached thread pool. It sends the
 * getCompanionUrl request that GetherHelpProc defines. On success the returned URL is loaded and
 * later link clicks stay inside the WebView; failures and exceptions are only logged.
 */
package com.ms.smart.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import com.ms.smart.R;
import com.ms.smart.base.BaseActivity;
import com.ms.smart.base.BaseProtocalV2;
import com.ms.smart.bean.RespBean;
import com.ms.smart.util.Logger;
import com.ms.smart.util.ProcHelper;
import com.ms.smart.util.SharedPrefsUtil;
import com.ms.smart.util.ThreadHelper;
import com.ms.smart.util.UIUtils;
import com.ms.smart.util.ZftUtils;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 收款帮助
 */

public class GetherHelpActivity extends BaseActivity {

    private WebView mWebview;
    private ImageView mIvBack;
    private TextView mTvTile;

    /**
     * 帮助页类型，对应 HELP_TAG 的取值
     */
    public static final int TYPE_YLKJ = 0;
    public static final int TYPE_SCAN = 1;
    public static final int TYPE_SCAN_PAY = 2;
    public static final int TYPE_YLSM = 3;
    public static final int TYPE_MPOS = 4;
    public static final int TYPE_CARM = 5;
    public static final int TYPE_DRAW = 6;
    public static final int TYPE_CITY = 7;

    public static final String HELP_TAG = "HELP_TAG";
    /**
     * A missing extra defaults to 0, which selects the unionpay page.
     */
    private int mHelp_tag;
    private static final String TAG = "GetherHelpActivity";


    @Override
    protected int getLayout() {
        return R.layout.activity_gether_help;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mWebview = (WebView) findViewById(R.id.help_webview);
        mIvBack = (ImageView) findViewById(R.id.iv_back);
        mTvTile = (TextView) findViewById(R.id.tv_title);

        initWebSettings();//初始化webView配置
        init();//初始化值
        initEvent();//初始化点击事件

    }

    private void initWebSettings() {
        WebSettings webSettings = mWebview.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);//启用localStorage
        webSettings.setUseWideViewPort(true);//优先使用广 视图窗口
        webSettings.setLoadWithOverviewMode(true);//缩放至屏幕宽度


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
        Intent intent = getIntent();
        mHelp_tag = intent.getIntExtra(HELP_TAG, 0);
        String tag;//帮助页类型名

        // Scan and scan-pay share one page. Only the car, withdrawal and city-partner types
        // replace the title; the others keep the layout title. An unknown value gives a null type
        // name, which is still sent.
        switch (mHelp_tag) {
            case TYPE_YLKJ:
                tag = "unionpay";
                break;
            case TYPE_SCAN:
            case TYPE_SCAN_PAY:
                tag = "scanpay";
                break;
            case TYPE_YLSM:
                tag = "bankCodePay";
                break;
            case TYPE_MPOS:
                tag = "MPOScardPay";
                break;
            case TYPE_CARM:
                mTvTile.setText("全国汽车违章缴费");
                tag = "carMistake";
                break;
            case TYPE_DRAW:
                mTvTile.setText("提现帮助");
                tag = "agentWithDraw";
                break;
            case TYPE_CITY:
                mTvTile.setText("城市合伙人");
                tag = "cityPartner";
                break;
            default:
                tag = null;
                break;
        }

        // The request runs off the main thread because it goes over the network.
        ThreadHelper.getCashedUtil().execute(new GetherHelpTask(tag));

    }

    private class GetherHelpTask implements Runnable {

        private String appName = "ryf";
        private String tag = "tag";

        public GetherHelpTask(String tag) {
            this.tag = tag;
        }

        @Override
        public void run() {
            // appName is refreshed from the string resource before the request; the protocol map
            // reads that same resource itself for APPNAME.
            appName = UIUtils.getString(R.string.checkVerName);
            GetherHelpProc proc = new GetherHelpProc(appName, tag);
            RespBean respBean = proc.executeRequest();
            ZftUtils.dealResp(respBean, new ProcHelper() {
                @Override
                public void onSuccess(RespBean respBean) {
                    // The URL is read from the response map. The client is attached after loadUrl,
                    // so it handles link navigation from the loaded page onward.
                    String URL = respBean.getMap().get("URL");
                    mWebview.loadUrl(URL);

                    mWebview.setWebViewClient(new WebViewClient() {
                        @Override
                        public boolean shouldOverrideUrlLoading(WebView view, String url) {
                            // Loading the link in the same view and returning true keeps
                            // navigation in the app instead of handing it to an external browser.
                            view.loadUrl(url);
                            return true;
                        }
                    });


                }

                @Override
                public void onFail(String errorCode, String errorMsg) {
                    Logger.d(TAG, "onFail=" + errorCode + "1111111111" + errorMsg);

                }

                @Override
                public void onException(String e) {
                    Logger.d(TAG, "onException=" + e);
                }
            });
        }
    }

    /**
     * Defines the request for the base protocol: the parameter map and the transaction code
     * getCompanionUrl.
     */
    private class GetherHelpProc extends BaseProtocalV2 {

        private String appName;
        private String tagP;

        public GetherHelpProc(String appName, String tag) {
            this.appName = appName;
            this.tagP = tag;

        }

        @Override
        protected Map<String, String> getSpecalMap() {
            // LinkedHashMap keeps the parameters in insertion order.
            Map<String, String> map = new LinkedHashMap<>();

            map.put("APPNAME", UIUtils.getString(R.string.checkVerName));
            map.put("TYPENAME", tagP);
            // The phone number comes from the stored preferences singleton.
            map.put("PHONENUMBER", SharedPrefsUtil.Companion.getInstance().getPhone());

            return map;
        }

        @Override
        protected String setTrancode() {
            return "getCompanionUrl";
        }

    }
}
