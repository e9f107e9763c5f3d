/*
 * Creates a payment order as soon as it opens, then completes it either in an embedded web page or
 * in the UnionPay payment plugin. onCreateView binds and configures the WebView, reads the order
 * arguments and calls YlzfH5PresenterImpl at once. showOrderSuccess reads PAYURL and ORDERID from
 * the result and branches on the quick-pay type. When the web page asks for a file, the gallery
 * image or camera photo goes back to the page through the stored ValueCallback. Camera permission
 * checks go through the generated PermissionsDispatcher class.
 */
package com.ms.smart.fragment.nocardpay;

import android.Manifest;
import android.app.Activity;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;

import com.ms.smart.R;
import com.ms.smart.base.BaseFragment;
import com.ms.smart.presenter.impl.YlzfH5PresenterImpl;
import com.ms.smart.presenter.inter.IYlzfOrderPresenter;
import com.ms.smart.viewInterface.IYlzfAShortcut;
import com.unionpay.UPPayAssistEx;

import java.util.Map;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnPermissionDenied;
import permissions.dispatcher.RuntimePermissions;

@RuntimePermissions
public class YlzfH5Fragment extends BaseFragment implements IYlzfAShortcut {
    /**
     * Request codes that onActivityResult uses to tell a gallery pick from a camera shot.
     */
    public static final int OPEN_REQUEST_PHONE = 1001;
    public static final int OPEN_REQUEST_CAMERA = 1002;
    public static final String EXTRA_CREDITPIC = "EXTRA_CREDITPIC";
    public static final String EXTRA_AMOUNT = "EXTRA_AMOUNT";
    public static final String EXTRA_CREDITACTNO = "EXTRA_CREDITACTNO";
    public static final String EXTRA_CHANNELID = "EXTRA_CHANNELID";
    public static final String EXTRA_QUICKPAYTYPE = "EXTRA_QUICKPAYTYPE";
    public static final String EXTRA_ORDERNO = "EXTRA_ORDERNO";
    public static final String EXTRA_CRDNAM = "EXTRA_CRDNAM";
    public static final String EXTRA_ISSNAM = "EXTRA_ISSNAM";
    public static final String EXTRA_ISTYPE = "EXTRA_ISTYPE";
    private static final String TAG = "YlzfShortcutFragment";
    private String orderid;

    private AlertDialog.Builder mDialog;
    /**
     * Callback of the page's current file request; each path that ends the request answers it once
     * and sets it to null, and the null checks make later answers do nothing.
     */
    private ValueCallback<Uri[]> mFilePathCallback;
    /**
     * MediaStore entry created by openCamera for the camera to write into; onActivityResult hands
     * it to the page on success.
     */
    private Uri mUri;

    private String mQuickpaytype;
    private String mCreditactno;
    private String mChannelid;
    /**
     * Kept as a string; initDate parses it with Long.valueOf, so it must hold a plain whole number
     * such as "1000", or that call throws.
     */
    private String mAmount;
    private String mCreditpic;
    private String mOrderno;
    private boolean isType;

    private IYlzfOrderPresenter mPresenter;


    @ViewInject(R.id.help_webview)
    private WebView mWebView;


    public static YlzfH5Fragment newInstance(String amount, String creditPic, String mCreditactno,
                                             String mChannelid, String mQuickpaytype, String mOrderno, boolean isType) {
        YlzfH5Fragment ylzfH5Fragment = new YlzfH5Fragment();
        Bundle bundle = new Bundle();
        bundle.putString(EXTRA_AMOUNT, amount);
        bundle.putString(EXTRA_CREDITPIC, creditPic);
        bundle.putString(EXTRA_CREDITACTNO, mCreditactno);
        bundle.putString(EXTRA_CHANNELID, mChannelid);
        bundle.putString(EXTRA_QUICKPAYTYPE, mQuickpaytype);
        bundle.putString(EXTRA_ORDERNO, mOrderno);
        bundle.putBoolean(EXTRA_ISTYPE, isType);

        ylzfH5Fragment.setArguments(bundle);
        return ylzfH5Fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_ylzf_scanh5, container, false);
        x.view().inject(this, view);
        mPresenter = new YlzfH5PresenterImpl(this);
        initWebSettings();
        initDate();
        initDialog();
        return view;
    }

    /**
     * Built once and shown for each file request: item 0 opens the gallery for JPEG images, item 1
     * goes through the permission check to openCamera.
     */
    private void initDialog() {
        //设置file 选择弹窗
        mDialog = new AlertDialog.Builder(getActivity()).setTitle("请选择上传方式")
                .setIcon(android.R.drawable.ic_dialog_info)
                .setItems(new String[]{"打开图库", "拍摄照片"}, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        switch (which) {
                            case 0:
                                //打开手机中的照片
                                Intent i = new Intent(Intent.ACTION_GET_CONTENT);
                                i.addCategory(Intent.CATEGORY_OPENABLE);
                                i.setType("image/jpeg");
                                // The result comes back to onActivityResult under
                                // OPEN_REQUEST_PHONE.
                                startActivityForResult(i, OPEN_REQUEST_PHONE);
                                break;
                            case 1:
                                //拍摄照片
                                YlzfH5FragmentPermissionsDispatcher.openCameraWithCheck( YlzfH5Fragment.this);
                                break;
                        }
                    }
                });
        // Closing the dialog without a choice must still answer the page, so the page receives
        // null.
        mDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                if (mFilePathCallback == null) return;
                mFilePathCallback.onReceiveValue(null);
                mFilePathCallback = null;
            }
        });
    }


    private void initWebSettings() {
        WebSettings settings = mWebView.getSettings();
        // Enables JavaScript and DOM storage for the loaded pay page; wide viewport plus overview
        // mode scale the page to fit the screen width.
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
    }

    private void initDate() {
        mAmount = getArguments().getString(EXTRA_AMOUNT);
        mCreditpic = getArguments().getString(EXTRA_CREDITPIC);
        mCreditactno = getArguments().getString(EXTRA_CREDITACTNO);
        mChannelid = getArguments().getString(EXTRA_CHANNELID);
        mQuickpaytype = getArguments().getString(EXTRA_QUICKPAYTYPE);
        mOrderno = getArguments().getString(EXTRA_ORDERNO);
        isType = getArguments().getBoolean(EXTRA_ISTYPE);

        // The order is requested while the view is being created, and the answer arrives through
        // showOrderSuccess or showError. A null mCreditpic is sent as the text "null".
        mPresenter.createPromoter(Long.valueOf(mAmount), "" + mCreditpic, mCreditactno, mChannelid, "", "", "", mOrderno, mQuickpaytype);
    }


    @Override
    public void showLoading(boolean isNetChecked) {

    }

    @Override
    public void showError(String code, String msg, boolean isNetChecked) {

        new AlertDialog.Builder(mActivity).setTitle("提示")
                .setMessage(msg).setPositiveButton("确定", null).show();
    }


    @Override
    public void showException(String e, boolean isNetChecked) {

    }

    @Override
    public void hideLoading(boolean isNetChecked) {

    }

    @Override
    public void tokenNo() {

    }

    @Override
    public void showEmpty() {

    }

    @Override
    public void showOrderSuccess(Map<String, String> payCode) {
        String payUrl = payCode.get("PAYURL");
        Log.d(TAG, "showOrderSuccess:  " + payUrl);
        Log.d(TAG, "showOrderSuccess:  " + mQuickpaytype);

        orderid = payCode.get("ORDERID");
        Log.d(TAG, "showOrderSuccess: " + "ORDERID = " + orderid + "   商户交易流水号");
        // Type "3" opens the pay URL inside this WebView, type "4" starts the UnionPay plugin with
        // the order ID, and any other type leaves the screen unchanged.
        if ("3".equals(mQuickpaytype)) {

            mWebView.loadUrl(payUrl);

            mWebView.setWebViewClient(new WebViewClient() {
                // Loading the URL itself and returning true keeps every link inside this WebView
                // instead of an external browser.
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    view.loadUrl(url);
                    return true;
                }
            });

            mWebView.setWebChromeClient(new WebChromeClient() {
                // Returning true means this fragment owns the request: the callback is stored and
                // must later be answered, which the dialog and result handlers do.
                @Override
                public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
                    mFilePathCallback = filePathCallback;
                    mDialog.show();
                    return true;
                }
            });

        } else if ("4".equals(mQuickpaytype)) {
            Log.d(TAG, "showOrderSuccess: orderid = " + orderid);
            // Starts the UnionPay payment plugin with the ORDERID taken from the order result.
            UPPayAssistEx.startPay(mActivity, null, null, orderid, "00");

        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Forwards the answer to the generated dispatcher, which calls openCamera if granted or
        // onCameraDenied if the camera is refused.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // NOTE: delegate the permission handling to generated method
        YlzfH5FragmentPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    /**
     * Inserts an empty JPEG entry in external images first and passes its Uri as EXTRA_OUTPUT, so
     * the camera writes the photo there; the Uri is kept for onActivityResult.
     */
    @NeedsPermission({Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA})
    public void openCamera() {
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        ContentValues values = new ContentValues(1);
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        mUri = getActivity().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, mUri);
        startActivityForResult(takePictureIntent, OPEN_REQUEST_CAMERA);
    }

    /**
     * A refused camera answers the page with null, as a cancelled chooser does.
     */
    @OnPermissionDenied(Manifest.permission.CAMERA)
    void onCameraDenied() {
        if (mFilePathCallback == null) return;
        mFilePathCallback.onReceiveValue(null);
        mFilePathCallback = null;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case OPEN_REQUEST_PHONE:
                    if (mFilePathCallback == null) return;
                    // parseResult turns the gallery's returned Intent into the Uri array the page
                    // expects.
                    mFilePathCallback.onReceiveValue(WebChromeClient.FileChooserParams.parseResult(resultCode, intent));
                    mFilePathCallback = null;
                    break;
                case OPEN_REQUEST_CAMERA:
                    if (mFilePathCallback == null) return;
                    // The photo was written to mUri, so that Uri is wrapped in an Intent for
                    // parseResult to read.
                    Intent i = new Intent();
                    i.setData(mUri);
                    mFilePathCallback.onReceiveValue(WebChromeClient.FileChooserParams.parseResult(resultCode, i));
                    mFilePathCallback = null;
                    mUri = null;
                    break;
            }
        } else if (resultCode == Activity.RESULT_CANCELED) {
            if (mFilePathCallback == null) return;
            mFilePathCallback.onReceiveValue(null);
            mFilePathCallback = null;
            if (requestCode == OPEN_REQUEST_CAMERA) {
                // A cancelled shot leaves the MediaStore entry from openCamera unused, so it is
                // removed here.
                getActivity().getContentResolver().delete(mUri, "", new String[]{});
                mUri = null;
            }
        }
    }
}
