package com.braveno.sdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.braveno.sdk.callback.LifecycleCallback;
import com.braveno.sdk.callback.ResultCallback;
import com.braveno.sdk.callback.StateCallback;
import com.braveno.sdk.device.PermissionUtils2;
import com.braveno.sdk.device.PhotoPicker;
import com.braveno.sdk.view.ui.widget.BravenoTitleBar;
import com.braveno.sdk.view.ui.widget.BravenoWebView;
import com.braveno.sdk.webview.GetLocationFunction;
import com.braveno.sdk.webview.WebViewFactory;

import org.json.JSONObject;

/**
 * SDK 的 H5 宿主页：打开 url，H5 经 JavascriptBridge 调用 webview 包中的方法
 */
public class BravenoWebViewActivity extends Activity {

    private static final String EXTRA_URL = "url";
    private static final String EXTRA_TOKEN = "tpfToken";
    private static final String EXTRA_PARAMS = "jsonParams";
    private static final int CODE_PHONE_STATE = 2;
    private static final int CODE_FINE_LOCATION = 5;

    private BravenoWebView mWebView;
    private PhotoPicker mPhotoPicker;
    private PermissionUtils2.PermissionCallback mPermissionCallback;

    public static void loadWeb(Context context, String url, String tpfToken, JSONObject params) {
        Intent intent = new Intent(context, BravenoWebViewActivity.class);
        intent.putExtra(EXTRA_URL, url);
        intent.putExtra(EXTRA_TOKEN, tpfToken);
        intent.putExtra(EXTRA_PARAMS, params == null ? "{}" : params.toString());
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.braveno_activity_webview);
        BravenoTitleBar titleBar = (BravenoTitleBar) findViewById(R.id.braveno_title_bar);
        titleBar.setBackBtnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        mWebView = (BravenoWebView) findViewById(R.id.braveno_web_view);
        mWebView.setTitleBar(titleBar);
        mPhotoPicker = new PhotoPicker(this);
        mWebView.setImageChooser(mPhotoPicker);
        new WebViewFactory(this).addJsListener(mWebView);
        mWebView.loadUrl(getIntent().getStringExtra(EXTRA_URL));
    }

    public String getJsonParams() {
        return getIntent().getStringExtra(EXTRA_PARAMS);
    }

    public String getTpfToken() {
        return getIntent().getStringExtra(EXTRA_TOKEN);
    }

    public void accessFineLocationOrCoarseLocation(final GetLocationFunction.LocationServicePermissionCallbackListener listener) {
        request(CODE_FINE_LOCATION, new PermissionUtils2.PermissionCallback() {
            @Override
            public void onPermissionGranted(int code) {
                listener.onSuccess();
            }

            @Override
            public void onPermissionDenied(int code) {
                listener.onFailed();
            }
        });
    }

    public void readPhoneState(final StateCallback callback) {
        request(CODE_PHONE_STATE, new PermissionUtils2.PermissionCallback() {
            @Override
            public void onPermissionGranted(int code) {
                callback.onEnable();
            }

            @Override
            public void onPermissionDenied(int code) {
                callback.onDisable();
            }
        });
    }

    public void showCameraAndWriteExternal(final LifecycleCallback callback) {
        mPermissionCallback = new PermissionUtils2.PermissionCallback() {
            @Override
            public void onPermissionGranted(int code) {
                callback.onStart();
            }

            @Override
            public void onPermissionDenied(int code) {
                callback.onStop();
            }
        };
        PermissionUtils2.requestStorageAndCameraPermissions(this, mPermissionCallback);
    }

    public void takePhotoFromAlbum(final ResultCallback callback) {
        mWebView.takePhotoFromAlbum(new PhotoPicker.PhotoCallback() {
            @Override
            public void onSuccess(String path) {
                callback.onResult(path);
            }

            @Override
            public void onFailed() {
                callback.onCancel();
            }

            @Override
            public void onCancel() {
                callback.onCancel();
            }
        });
    }

    private void request(int code, PermissionUtils2.PermissionCallback callback) {
        mPermissionCallback = callback;
        PermissionUtils2.requestPermission(this, code, callback);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionUtils2.onPermissionResult(this, requestCode, permissions, grantResults, mPermissionCallback);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        mPhotoPicker.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        if (mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            super.onBackPressed();
        }
    }
}
