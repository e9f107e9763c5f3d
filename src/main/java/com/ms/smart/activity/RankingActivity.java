/*
 * Shows one of several web pages in a WebView, chosen by the string extra stored under WEB_URL.
 * initView builds the request data for that key: a JSON object for one group of keys, or a map of
 * separately encrypted values for the rest. getUrl sets the title, picks the base address and
 * appends that data. initData loads the result. onCreate must run injection, initView and
 * initWebSettings before initData, because getUrl reads the injected title view and the fields
 * that initView fills.
 */
package com.ms.smart.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import com.ms.smart.R;
import com.ms.smart.base.BaseActivity;
import com.ms.smart.config.TranCode;
import com.ms.smart.util.AES;
import com.ms.smart.util.CommonUtil;
import com.ms.smart.util.CryptUtils;
import com.ms.smart.util.SharedPrefsUtil;
import com.ms.smart.util.UIUtils;

import java.util.HashMap;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class RankingActivity extends BaseActivity {

    /**
     * Intent extra key whose string value must equal one of the WEB_ constants below; initView and
     * getUrl both switch on it, and both throw if the extra is missing, since a switch on a null
     * string fails.
     */
    public static final String WEB_URL = "WEB_URL";
    public static final String WEB_COPYWRITER = "WEB_COPYWRITER";
    public static String EXTRA_FUNC = "EXTRA_FUNC";
    public static final String WEB_RANKING = "WEB_RANKING";
    public static final String WEB_NETPROFIT = "WEB_NETPROFIT";
    public static final String WEB_UPDATE = "WEB_UPDATE";
    public static final String WEB_RULE = "WEB_RULE";
    public static final String WEB_WEICHATGROUP = "WEB_WEICHATGROUP";
    public static final String WEB_PROTOCOL = "WEB_PROTOCOL";
    public static final String WEB_COPYWRITER_RULES = "WEB_COPYWRITER_RULES";
    public static final String WEB_RULE_FIN = "WEB_RULE_FIN";
    public static final String WEB_HOT_RULES = "WEB_HOT_RULES";
    public static final String WEB_BILL_RULES = "WEB_BILL_RULES";
    public static final String WEB_BUSINESS_SHAREHOLDERS = "WEB_BUSINESS_SHAREHOLDERS";
    public static final String WEB_BORROW_MONEY = "WEB_BORROW_MONEY";
    public static final String WEB_VIEW_ABOUT = "WEB_VIEW_ABOUT";
    public static final String WEB_CERTIFICATE = "WEB_CERTIFICATE";
    public static final String WEB_INSURE = "WEB_INSURE";

    @ViewInject(R.id.tv_title)
    private TextView mTvTitle;
    @ViewInject(R.id.ranking_webview)
    private WebView mWebview;
    private boolean mAddToBackStack;
    private FragmentManager mFm;
    private static final String TAG = "PromoterActivity";

    @ViewInject(R.id.tv_title_right)
    private TextView mTvRight;
    private JSONObject jsonObject;

    /**
     * Filled only for keys outside the JSON group, with every value AES-encrypted; getUrl turns it
     * into query pairs.
     */
    HashMap<String, String> params = new HashMap<>();

    @Override
    protected int getLayout() {
        return R.layout.activity_ranking;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection comes first so that mTvTitle and mWebview are bound before getUrl and
        // initWebSettings use them.
        x.view().inject(this);
        mFm = getSupportFragmentManager();
        initView();
        initWebSettings();
        initData();
    }

    private void initView() {
        String webKey = getIntent().getStringExtra(WEB_URL);

        // webType is 1 for the five keys whose page takes one encrypted JSON payload, and 0 for
        // all other keys, which take per-field encrypted parameters.
        int webType = -1;
        switch (webKey) {
            case WEB_RANKING:
            case WEB_HOT_RULES:
            case WEB_BILL_RULES:
            case WEB_BUSINESS_SHAREHOLDERS:
            case WEB_BORROW_MONEY:
                webType = 1;
                // Builds plain JSON with app name, phone, version and device; getUrl encrypts the
                // whole string in one step, so encryption happens only once for these keys.
                jsonObject = new JSONObject();
                try {
                    jsonObject.put("APPNAME", UIUtils.getString(R.string.checkVerName));
                    jsonObject.put("PHONENUMBER",
                            SharedPrefsUtil.Companion.getInstance().getPhone());
                    jsonObject.put("APPVERSION", CommonUtil.getVersionName(this));
                    jsonObject.put("DEVICE", "Android");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            default:
                webType = 0;
                break;
        }

        switch (webType) {
            case 1:

                break;
            default:
                // Each field is encrypted on its own, using the MD5 digest of a fixed string as
                // the key, so the query carries four separate ciphertexts instead of one payload.
                params.put("APPNAME", AES.encryptString(
                        UIUtils.getString(R.string.checkVerName),
                        CryptUtils.encryptToMD5("dynamicode")));
                params.put("PHONENUMBER", AES.encryptString(
                        SharedPrefsUtil.Companion.getInstance().getPhone(),
                        CryptUtils.encryptToMD5("dynamicode")));
                Log.d(TAG, "initView: =  " + CommonUtil.getVersionName(this));
                params.put("APPVERSION", AES.encryptString(
                        CommonUtil.getVersionName(this),
                        CryptUtils.encryptToMD5("dynamicode")));
                params.put("DEVICE", AES
                        .encryptString("Android", CryptUtils.encryptToMD5("dynamicode")));
                break;
        }


    }

    /**
     * Sets the title as a side effect and returns the address to load. The JSON-group keys get the
     * encrypted JSON appended after their base. The about, certificate and upgrade keys return
     * their fixed address unchanged. Every other key gets the params pairs appended.
     */
    private String getUrl(HashMap<String, String> params) {
        String webKey = getIntent().getStringExtra(WEB_URL);
        String url = "https://portal.example:6001/qrcode/marketingrule.tran?data=";
        // Stays null until the first pair is appended, which is how the loop knows to start with
        // "?" instead of "&".
        StringBuffer buffer = null;
        switch (webKey) {
            case WEB_RANKING:
                mTvTitle.setText("排行榜");
                url = "https://portal.example:6001/app/index.html#/rinks?data=";
                break;
            case WEB_UPDATE:
                mTvTitle.setText("快速升级");
                url = TranCode.WebUrls.WEB_UPGRADE;
                break;
            case WEB_INSURE:
                mTvTitle.setText(R.string.ranking_title);
                url = "http://notice.example/Insurance_notice.html";
                break;
            case WEB_BUSINESS_SHAREHOLDERS:
                mTvTitle.setText("事业股东");
                url = "https://portal.example:6001/app/index.html#/partner?data=";
                break;
            case WEB_WEICHATGROUP:
                mTvTitle.setText("推广商交流群");
                url = "https://portal.example:6001/qrcode/weichatgroup.tran?data=";
                break;
            case WEB_PROTOCOL:
                mTvTitle.setText("推广商服务协议");
                url = "https://portal.example:6001/qrcode/protocol.tran?data=";
                break;
            case WEB_CERTIFICATE:
                mTvTitle.setText("资质证书");
                url = TranCode.WebUrls.WEB_CERTIFICATE;
                break;
            case WEB_RULE_FIN:
                mTvTitle.setText("推广之路");
                url = "https://portal.example:6001/qrcode/promotion.tran?data=";
                break;
            case WEB_COPYWRITER:
                mTvTitle.setText("宣传库");
                url = "https://portal.example:6001/qrcode/copywriter.tran?data=";
                break;
            case WEB_NETPROFIT:
                mTvTitle.setText("网赚大厅");
                url = "https://portal.example:6001/qrcode/netprofit.tran?data=";
                break;

            // These two keys set no address, so they keep the initial marketing-rule base and
            // later get the params pairs appended to it.
            case WEB_COPYWRITER_RULES:
                mTvTitle.setText("活动细则");
                break;
            case WEB_RULE:
                mTvTitle.setText("活动规则");
                break;
            case WEB_VIEW_ABOUT:
                mTvTitle.setText("关于我们");
                url = TranCode.WebUrls.WEB_VIEW_ABOUT;
                break;
            case WEB_HOT_RULES:
                mTvTitle.setText("热门活动");
                url = "https://portal.example:6001/app/index.html#/hotActive?data=";
                break;
            case WEB_BILL_RULES:
                mTvTitle.setText("收款明细");
                url = TranCode.WebUrls.WEB_BILL_RULES;
                break;
            case WEB_BORROW_MONEY:
                mTvTitle.setText("我要借款");
                url = TranCode.WebUrls.WEB_BORROW_MONEY;
                break;
            default:
                // An unknown key leaves url null; the code below still runs for it.
                url = null;
                break;

        }

        // The same five keys that initView gave a JSON payload; jsonObject is null only if
        // initView took the other path, and then the base address is returned alone.
        if (webKey.equals(WEB_RANKING) || webKey.equals(WEB_HOT_RULES) || webKey.equals(WEB_BILL_RULES)
                || webKey.equals(WEB_BUSINESS_SHAREHOLDERS) || webKey.equals(WEB_BORROW_MONEY)) {
            if (jsonObject != null) {
                url = url + AES.encryptString(jsonObject.toString(), CryptUtils.encryptToMD5("dynamicode"));
            }
        } else if (!WEB_VIEW_ABOUT.equals(webKey) && !WEB_CERTIFICATE.equals(webKey)
                && !WEB_UPDATE.equals(webKey)) {
            Set<String> strings = params.keySet();
            // HashMap iteration order is not defined, so the order of the four pairs in the
            // address is not fixed either.
            for (String key : strings) {
                String value = params.get(key);
                if (buffer == null) {
                    buffer = new StringBuffer();
                    buffer.append("?");
                } else {
                    buffer.append("&");
                }
                buffer.append(key);
                buffer.append("=");
                buffer.append(value);
            }
            url = url + buffer.toString();
        }
        return url;
    }

    private void initData() {

        // params is the field that initView filled, so initView must have run before this call.
        String url = getUrl(params);

        Log.d(TAG, "initData: url = " + url);
        mWebview.loadUrl(url);

        // Loading every followed link in this same WebView keeps navigation inside the activity
        // instead of handing it to an outside browser.
        mWebview.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });

    }

    private void initWebSettings() {
        // JavaScript and DOM storage are turned on before initData loads the page; wide viewport
        // with overview mode fits the page width to the screen.
        WebSettings webSettings = mWebview.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
    }

    @Event(R.id.iv_back)
    private void clickBack(View view) {
        onBackPressed();
    }
}
