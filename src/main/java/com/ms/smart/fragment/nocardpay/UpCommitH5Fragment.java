/*
 * Runs a merchant-upgrade payment inside a WebView. It shows the payer prompt with the amount and
 * card image, then loads the address passed as creditactno. Navigation to payment-app schemes is
 * handed to other apps, while ordinary pages stay in the WebView. If nothing handles the alipays
 * scheme, a non-cancellable dialog offers only to exit. Completion arrives separately as a
 * DataSynEvent on the main thread. When the event matches the stored phone, a success status and
 * this order number, CreditLoanActivity opens with the upgrade-success type.
 */
package com.ms.smart.fragment.nocardpay;

import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.mingle.widget.LoadingView;
import com.ms.smart.R;
import com.ms.smart.base.BaseFragment;
import com.ms.smart.context.DataContext;
import com.ms.smart.event.nocardpay.DataSynEvent;
import com.ms.smart.util.SharedPrefsUtil;
import com.ms.smart.util.SweetDialogUtil;
import com.ms.smart.view.webview.CreditLoanActivity;
import com.squareup.picasso.Picasso;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * Description : 无卡支付商户升级
 */
public class UpCommitH5Fragment extends BaseFragment {
    @ViewInject(R.id.help_webview)
    private WebView mWebView;
    @ViewInject(R.id.tv_commit_body)
    private TextView mBody;
    @ViewInject(R.id.tv_commit_looding)
    private TextView mLooding;
    @ViewInject(R.id.tv_commit_title)
    private TextView mTitle;
    @ViewInject(R.id.loadView)
    private LoadingView mLoadingView;
    @ViewInject(R.id.iv_commit_h5)
    private ImageView mImageView;
    private Handler myHandler;
    private Runnable runable;

    private static final String TAG = "YlzfShortcutFragment";
    public static final String EXTRA_AMOUNT = "EXTRA_AMOUNT";
    public static final String EXTRA_CREDITPIC = "EXTRA_CREDITPIC";
    public static final String EXTRA_CREDITACTNO = "EXTRA_CREDITACTNO";
    public static final String EXTRA_ORDERNO = "EXTRA_ORDERNO";
    public static final String EXTRA_ISSNAM = "EXTRA_ISSNAM";
    public static final String EXTRA_CRDNAM = "EXTRA_CRDNAM";

    /**
     * Filled from the arguments in initDate; mCreditactno is the first page loaded, and mOrderno
     * is compared against pushed order numbers.
     */
    private String mAmount, mCreditpic, mCreditactno, mOrderno;

    public static UpCommitH5Fragment newInstance(String amount, String creditpic, String creditactno, String orderno) {
        UpCommitH5Fragment fragment = new UpCommitH5Fragment();

        Bundle args = new Bundle();
        args.putString(EXTRA_AMOUNT, amount);
        args.putString(EXTRA_CREDITPIC, creditpic);
        args.putString(EXTRA_CREDITACTNO, creditactno);
        args.putString(EXTRA_ORDERNO, orderno);

        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected boolean isUseEventBus() {
        // Returning true tells BaseFragment to use EventBus, which onDataSynEvent depends on for
        // payment pushes.
        return true;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.fragment_ylzf_h5, container, false);
        x.view().inject(this, contentView);
        // Settings are applied before initDate loads the first page, so that page already runs
        // with JavaScript and DOM storage.
        initWebSettings();
        initDate();
        return contentView;
    }

    private void initWebSettings() {
        WebSettings webSettings = mWebView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        mWebView.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setAllowFileAccess(true);
        webSettings.setBuiltInZoomControls(true);
        // Pages are always fetched from the network rather than from cache.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setDomStorageEnabled(true);
        webSettings.setGeolocationEnabled(true);// 启用地理定位
    }

    private void initDate() {
        mAmount = getArguments().getString(EXTRA_AMOUNT);
        mCreditpic = getArguments().getString(EXTRA_CREDITPIC);
        mCreditactno = getArguments().getString(EXTRA_CREDITACTNO);
        mOrderno = getArguments().getString(EXTRA_ORDERNO);

        String accountName = DataContext.getInstance().getAccountName();

        // For account name M and amount 12.50, the prompt says merchant M is requesting a payment
        // of 12.50 yuan.
        String body = "商家" + accountName + "正在向您发起一笔金额为" + mAmount + "元的付款";
        // 加载url图片
        Picasso.with(mActivity).load(mCreditpic).placeholder(R.drawable.loading_shop_order).into(mImageView);
        mBody.setText(body);

        // The dialog does not halt setup; the client is still installed and the page still loads
        // beneath it until the user exits.
        if (!checkAliPayInstalled(mActivity)) {
            Log.d(TAG, "onMessageEvent: 检查到手机没安装支付宝2222222222222222222");
            AlertDialog.Builder dialog = new AlertDialog.Builder(mActivity);
            dialog.setTitle("提示");
            dialog.setMessage("即将跳往支付，系统检测到您尚未安装，请安装后重新操作。谢谢！");
            dialog.setCancelable(false);
            dialog.setNegativeButton("退出", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    mActivity.finish();
                }
            });
            dialog.show();
        }

        Log.d(TAG, "shouldOverrideUrlLoading: 6666666666  url = " + mCreditactno);

        mWebView.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Log.e(TAG, "访问的url地址：" + url);
                if (url.startsWith("weixin://wap/pay?")) {
                    Intent ie = new Intent();
                    ie.setAction("android.intent.action.VIEW");
                    ie.setData(Uri.parse(url));
                    startActivity(ie);
                    return true;
                } else if (parseScheme(url)) {
                    try {
                        Uri.parse(url);
                        // The URL is parsed as an intent: URI. Clearing the component and selector
                        // and adding BROWSABLE limits the launch to activities that accept
                        // browsable links. A failure in parsing or launching is swallowed, and the
                        // status text then stays unchanged.
                        Intent intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
                        intent.addCategory("android.intent.category.BROWSABLE");
                        intent.setComponent(null);
                        intent.setSelector(null);
                        startActivity(intent);
                        // The status text changes only after the external app has been launched.
                        mLooding.setText("正在返回支付结果...");
                    } catch (Exception e) {
                    }
                } else {
                    Log.d(TAG, "shouldOverrideUrlLoading: 55555555555  url = " + url);
                    // Every other URL stays in this WebView and is reloaded with an explicit
                    // Referer header. The final return true stops the WebView from also loading it
                    // on its own.
                    Map<String, String> extraHeaders = new HashMap<String, String>();
                    extraHeaders.put("Referer", "http://www.payhost.example");
                    view.loadUrl(url, extraHeaders);
                }
                return true;
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Any certificate error cancels the load instead of proceeding.
                handler.cancel();
            }

        });
        mWebView.loadUrl(mCreditactno);
    }

    public boolean parseScheme(String url) {
        myHandler = new Handler();
        runable = new Runnable() {
            public void run() {
                mWebView.loadUrl(mCreditactno);
            }
        };
        /**
         * 支持支付宝wap
         */

        if (url.contains("/platformapi/startapp")) {
            myHandler.removeCallbacks(runable);
            return true;
        } else if (url.contains("mqqapi://")) {
            return true;
        }
        else if (url.contains("web-other")) {
            return false;
        }
        return false;
    }

    //检查是否安装支付宝
    public static boolean checkAliPayInstalled(Context context) {
        // Resolving a VIEW intent for the alipays scheme tests whether any installed activity can
        // handle it; a null component means none can.
        Uri uri = Uri.parse("alipays://platformapi/startApp");
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        ComponentName componentName = intent.resolveActivity(context.getPackageManager());
        return componentName != null;
    }

    @Override
    public boolean onBackPressedSupport() {
        // The first button only closes the dialog, leaving the payment page open; the second
        // closes it and finishes the activity.
        SweetDialogUtil.showConfirmWithListener(mActivity, "提示", "如果您对本次交易有疑问,可以查看收益明细进行确认,或联系客服进行反馈,我们会及时为您处理!", "等待完成", "确认离开", new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog dialog) {
                dialog.dismiss();
            }
        }, new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog dialog) {
                if (dialog != null) {
                    dialog.dismiss();
                }
                mActivity.finish();
            }
        });

        // Always consumes the back press, so leaving requires the dialog's confirm button.
        return true;
    }

    @Override
    public void onStart() {
        super.onStart();

    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDataSynEvent(DataSynEvent event) {
        String ordernumber = event.OrderNumber;
        String pushtarget = event.PushTarget;
        String paymentstatus = event.PaymentStatus;
        Log.d(TAG, "onDataSynEvent: 33333333333333333333333" + ordernumber + pushtarget + paymentstatus + "   orderno= " + mOrderno.substring(5, mOrderno.length()) + "  SharedPrefsUtil.Companion.getInstance().getPhone()= " + SharedPrefsUtil.Companion.getInstance().getPhone());
        // Only pushes addressed to the stored phone with PaymentStatus "1" are considered.
        if (event.PushTarget.equals(SharedPrefsUtil.Companion.getInstance().getPhone()) && "1".equals(event.PaymentStatus)) {
            Log.d(TAG, "onDataSynEvent: 44444444444444444");
            // Skips matching when no amount was read from the arguments.
            if (mAmount != null) {
                // The pushed number may equal either the full order number or that number without
                // its first five characters. For order number ABCDE123, both ABCDE123 and 123
                // match.
                if (ordernumber.equals(mOrderno.substring(5, mOrderno.length())) || event.OrderNumber.equals(mOrderno)) {
                    Log.d(TAG, "onMessageEvent: 发出了支付宝成功跳转的消息2222222222222222222");
                    Intent intent = new Intent(mActivity, CreditLoanActivity.class);
                    intent.putExtra("TYPEURL", "TYPE_UPGRADE_SUCCESS");
                    intent.putExtra("TYPEORDERNO", mOrderno);
                    mActivity.startActivity(intent);
                }
            }
        }
    }
}
