/*
 * Shows a verification web page in a WebView and passes links for the alipays scheme to the
 * external app that handles it. A normal launch carries EXTRA_URL, which is loaded at creation and
 * again on every onStart. A launch by a deep link whose data holds params= and &sign= sends those
 * two parts to the callback presenter. When setData receives its map, it stores the pass flag and
 * failure reason and asks the auth presenter for the identity state. setAuthData then opens either
 * the result screen or the verification menu.
 */
package com.ms.smart.activity;

import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.ms.smart.R;
import com.ms.smart.base.BaseActivity;
import com.ms.smart.presenter.impl.AuthFlowPresenterImpl;
import com.ms.smart.presenter.impl.CallBackPresenterImpl;
import com.ms.smart.presenter.inter.IAuthFlowPresenter;
import com.ms.smart.presenter.inter.ICallbackPresenter;
import com.ms.smart.util.ToastUtils;
import com.ms.smart.viewInterface.IAuthFlowView;
import com.ms.smart.viewInterface.IFeeView;

import java.util.Map;

import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class AuthFlowZfbWebActivity extends BaseActivity implements IFeeView, IAuthFlowView{

	private static final String TAG = "AuthFlowZfbWebActivity";
	/**
	 * The only page kind initData handles, and the default when EXTRA_PAGE is absent.
	 */
	public static final int WEB_AUTH_FLOW_ZFB = 0;


	public static final String EXTRA_PAGE = "EXTRA_PAGE";
	public static final String EXTRA_URL = "EXTRA_URL";

	@ViewInject(R.id.tv_title)
	private TextView mTvTitle;
	@ViewInject(R.id.webview)
	private WebView mWebView;
	private int mPage;
	private String urlExtra;

	private IAuthFlowPresenter mPresenter;
	private String identity;
	private Runnable runable;
	private Handler myHandler;
	private ICallbackPresenter presenter;
	private String passed;
	private String failedreason;
	/**
	 * params2 holds the deep-link text after params= up to &sign=, and params3 holds the text
	 * after &sign=, or null when there is none.
	 */
	String params2 = null;
	String params3 = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		x.view().inject(this);
		// Both presenters report back to this activity through the IFeeView and IAuthFlowView
		// callbacks below.
		mPresenter = new AuthFlowPresenterImpl(this);
		presenter = new CallBackPresenterImpl(this);

		Intent intent = getIntent();
		mPage = intent.getIntExtra(EXTRA_PAGE, WEB_AUTH_FLOW_ZFB);
		urlExtra = intent.getStringExtra(EXTRA_URL);
		initWebSettings();
		initData();

		//获取scheme协议
		String scheme = intent.getScheme();
		String dataString = intent.getDataString();
		//获取Uri协议
		Uri data = intent.getData();
		System.out.println("scheme:" + scheme );
		// Data is present only when the activity was started from a URI, for example a deep link
		// back from the external app; a plain launch with extras skips the callback.
		if (data != null) {
			//获取完整的url
			String url = data.toString();
			//获取scheme
			String schemes = data.getScheme();
			//获取host
			data.getHost();
			//获取端口
			int port = data.getPort();
			//获取path
			String path = data.getPath();

			String encodedPath = data.getEncodedPath();
			//获取query
			String queryString = data.getQuery();
			Log.d(TAG, "onCreate: url = " + url + "  schemes = " + schemes + "  11111systemInfo = " + data.getQueryParameter("system")
					+ "    2222queryString = " + queryString + "" +
					" 333" + path + encodedPath + port);
			Log.d(TAG, "onCreate: dataString = " + dataString + "   55555555555555555555555555555");

			// Example: for a URL ending in "?params=abc&sign=xyz", str becomes "abc&sign=xyz". If
			// params= is absent, indexOf gives -1 and the substring starts at index 6.
			String str = url.substring(url.indexOf("params=") + 7);
			// split takes a regex, but "&sign=" has no special characters, so it matches
			// literally. "abc&sign=xyz" splits into "abc" and "xyz"; with no &sign= the array has
			// one element.
			String[] separates = str.split("&sign=");
			int len = separates.length;
			for (int i = 0; i < len; i++) {
				params2 = separates[0].toString();
				// The length check keeps params3 null when the link has no sign part.
				params3 = len > 1 ? separates[1].toString() : null;
			}
			Log.d(TAG, "onCreate: params2 = " + params2 + "  params3 = " + params3);
			presenter.getCallBack(params2,params3);
		}
	}

	@Event(value = R.id.iv_fh)
	private void clickBack(View view){
		finish();
	}

	@Override
	protected void onStart() {
		super.onStart();
		// Runs on every start, including a return from the external app, so the page restarts from
		// its entry URL.
		initData();

	}

	public void initData(){
		Log.d(TAG, "initData: urlExtra = " + urlExtra);
		switch (mPage){
			case WEB_AUTH_FLOW_ZFB:
				mTvTitle.setText("人脸认证");
				mWebView.loadUrl(urlExtra);

				break;
		}
	}
	private void initWebSettings() {
		WebSettings settings = mWebView.getSettings();
		//设置支持javaScript
		settings.setJavaScriptEnabled(true);
		settings.setUseWideViewPort(true);
		//设置按概览模式加载页面
		settings.setLoadWithOverviewMode(true);
		//禁止访问文件
		settings.setAllowFileAccess(false);
		settings.setBuiltInZoomControls(true);

		//缓存
		settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
		//设置定位
		settings.setGeolocationEnabled(true);
		//开启 DOM 存储 API
		settings.setDomStorageEnabled(true);
		mWebView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
		// setMixedContentMode exists only from Lollipop on; ALWAYS_ALLOW lets an https page load
		// http resources.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			settings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
		}
		// The dialog cannot be cancelled, so only its exit button closes it, finishing the
		// activity. Setup below still runs either way.
		if (!checkAliPayInstalled(this)) { // 未安装支付宝时提示并退出
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setTitle("提示");
			builder.setMessage("即将跳往支付宝进行支付，系统检测到您尚未安装支付宝，请安装后重新操作。谢谢！");
			builder.setCancelable(false);
			builder.setNegativeButton("退出", new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					finish();
				}
			});
			builder.show();
		}
		mWebView.setWebViewClient(new WebViewClient(){
			@Override
			public void onPageStarted(WebView view, String url, Bitmap favicon) {
				super.onPageStarted(view, url, favicon);
			}

			@Override
			public void onPageFinished(WebView view, String url) {
				super.onPageFinished(view, url);
			}

			@Override
			public boolean shouldOverrideUrlLoading(final WebView view, String url) {
				// parseScheme decides whether the URL goes to the external app or stays in this
				// WebView.
				if (parseScheme(url)) {
					try {
						// finish only marks the activity to close, so startActivity below still
						// runs from this context.
						finish();
						Uri parse = Uri.parse(url);
						Intent intent = null;
						intent = Intent.parseUri(url,Intent.URI_INTENT_SCHEME);
						intent.addCategory("android.intent.category.BROWSABLE");
						// Clearing component and selector and adding BROWSABLE makes the intent
						// resolve implicitly, limited to activities that accept browsable links,
						// rather than to a target named in the URL.
						intent.setComponent(null);
						intent.setSelector(null);
						startActivity(intent);
					} catch (Exception e) {
						// A failure here, such as no app handling the intent, is only logged; the
						// activity is already finishing.
						Log.d(TAG, "shouldOverrideUrlLoading: " + e.toString());
					}
				} else {
					// 在当前 WebView 中加载其他链接
					view.loadUrl(url);
				}
				// Returning true stops the WebView's own loading; the else branch has already
				// loaded the URL itself.
				return true;
			}
		});
	}

	public void back(View v) {
		finish();
	}

	/**
	 * Resolves a VIEW intent for the alipays URI; a non-null component means some installed
	 * activity handles that scheme.
	 */
	public static boolean checkAliPayInstalled(Context context) {

		Uri uri = Uri.parse("alipays://platformapi/startApp");
		Intent intent = new Intent(Intent.ACTION_VIEW, uri);
		ComponentName componentName = intent.resolveActivity(context.getPackageManager());
		return componentName != null;
	}

	public boolean parseScheme(String url) {
		myHandler = new Handler();
		runable = new Runnable(){

			@Override
			public void run() {
				mWebView.loadUrl(urlExtra);
			}
		};
		// contains is case-sensitive, so only the lowercase text "platformapi/startapp" counts as
		// an external-app link.
		if (url.contains("platformapi/startapp")) {
			myHandler.removeCallbacks(runable);
			return true;
		} else if(url.contains("web-other")) {
			return false;
		}
		return false;
	}

	@Override
	public void showLoading(boolean pullToRefresh) {

	}

	@Override
	public void hideLoading(boolean pullToRefresh) {

	}

	@Override
	public void showError(String errorCode, String errorMsg, boolean pullToRefresh) {
		// Both error callbacks show only the message text as a short toast.
		ToastUtils.showShortToast(this,errorMsg);
	}

	@Override
	public void showException(String errorMsg, boolean pullToRefresh) {
		ToastUtils.showShortToast(this,errorMsg);
	}

	@Override
	public void tokenNo() {

	}

	@Override
	public void showEmpty() {

	}

	@Override
	protected int getLayout() {
		return R.layout.activity_web;
	}

	@Override
	public void setData(Map<String, String> map) {
		// The pass flag and failure reason are kept so setAuthData can forward them to the result
		// screen.
		passed = map.get("PASSED");
		failedreason = map.get("FAILEDREASON");
		String data = map.get("DATA");
		mPresenter.getAuthFlow();
	}

	@Override
	public void setAuthData(Map<String, String> map) {
		identity = map.get("IDENTITY");
		Log.d(TAG, "setData: identity = " + identity);
		// "0".equals also handles a null identity. Any value other than "0", including null, opens
		// the verification menu, and this activity stays open.
		if ("0".equals(identity)){
			finish();
			Intent intent = new Intent(this, AuthResultActivity.class);
			// AuthResultActivity receives the stored values under the extra keys PASSED_WEB and
			// FAILEDREASON_WEB.
			intent.putExtra("PASSED_WEB",passed);
			intent.putExtra("FAILEDREASON_WEB",failedreason);
			startActivity(intent);
		}else {
			startActivity(new Intent(this,AuthFlowActivity.class));
		}
	}
}
