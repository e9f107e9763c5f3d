/*
 * Order form for a payment whose amount arrives as a fragment argument. It shows the account name
 * and ID number from DataContext and reads a card number and a phone number. On submit it
 * validates them, asks for runtime permissions and hands amount, card and phone to the presenter's
 * createOrder. The order data comes back through showOrderSuccess, which packs it into a JSON
 * request and launches the Payeco pay plugin. The plugin's answer is shown as a toast when it
 * carries an error code or a W101 respCode; any other answer is posted on the default EventBus as
 * a ToYlzfResultEvent holding the raw result string.
 */
package com.ms.smart.fragment.nocardpay;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;

import com.ms.smart.R;
import com.ms.smart.base.ProgressFragment;
import com.ms.smart.context.DataContext;
import com.ms.smart.event.nocardpay.ToYlzfResultEvent;
import com.ms.smart.presenter.impl.YlzfOrderPresenterImpl;
import com.ms.smart.presenter.inter.IYlzfOrderPresenter;
import com.ms.smart.util.AppUtils;
import com.ms.smart.util.SnackUtils;
import com.ms.smart.util.ToastUtils;
import com.ms.smart.util.UIUtils;
import com.ms.smart.util.easyimage.RegexUtils;
import com.ms.smart.viewInterface.IYlzfOrderView;
import com.payeco.android.plugin.PayecoPluginPayCallBack;
import com.payeco.android.plugin.PayecoPluginPayIn;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 银联直付下单
 */

public class YlzfOrderFragment extends ProgressFragment implements IYlzfOrderView {

    /**
     * Bundle key under which newInstance stores the amount and initData reads it back.
     */
    public static final String EXTRA_AMOUNT = "EXTRA_AMOUNT";

    @ViewInject(R.id.coordinatorLayout)
    private CoordinatorLayout coordinatorLayout;

    @ViewInject(R.id.tv_name)
    private TextView mTvName;
    @ViewInject(R.id.tv_person_id)
    private TextView mTvPersonId;
    @ViewInject(R.id.et_cardno)
    private EditText mEtCardNo;
    @ViewInject(R.id.et_phoneno)
    private EditText mEtPhoneNo;

    /**
     * Amount taken from the arguments; clickSubmit sends it to the presenter as its decimal
     * string, so 1000 becomes "1000".
     */
    private long mAmountL;
    private View mContentView;
    /**
     * Trimmed input copied here by checkInput; clickSubmit passes these fields, not the EditText
     * contents, to createOrder.
     */
    private String mPhoneNo;
    private String mCardNo;

    private IYlzfOrderPresenter presenter;
    private static final String BROADCAST_PAY_END = "com.merchant.demo.broadcast";

    public static YlzfOrderFragment newInstance(long amount) {
        YlzfOrderFragment fragment = new YlzfOrderFragment();
        Bundle args = new Bundle();
        args.putLong(EXTRA_AMOUNT, amount);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is inflated and injected here, but it is only handed to the ProgressFragment
        // base in onViewCreated via setContentView; the view returned below is the base class's.
        mContentView = inflater.inflate(R.layout.fragment_ylzf_order, container, false);
        x.view().inject(this, mContentView);
        presenter = new YlzfOrderPresenterImpl(this);
        // Replaces the injected coordinatorLayout with the one looked up in the host activity, so
        // the validation snacks in checkInput attach to the activity's layout.
        coordinatorLayout = mActivity.findViewById(R.id.coordinatorLayout);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setContentView(mContentView);
        setContentShown(true);
        setContentSuccess(true);
        initData();
    }

    private void initData() {
        String accountName = DataContext.getInstance().getAccountName();

        String personID = DataContext.getInstance().getPersonID();

        if (!TextUtils.isEmpty(accountName)) {
            mTvName.setText(accountName);
        }
        if (!TextUtils.isEmpty(personID)) {
            mTvPersonId.setText(personID);
        }

        // Bundle.getLong yields 0 when the key is absent, so a fragment built without newInstance
        // orders an amount of 0.
        mAmountL = getArguments().getLong(EXTRA_AMOUNT);
    }

    @Event(R.id.ibtn_warn_close)
    private void clickWarn(View view) {
        view.setVisibility(View.GONE);
    }

    @Event(R.id.btn_submit)
    private void clickSubmit(View view) {
        // checkInput returns true on a blank card number, a blank phone number or a phone number
        // failing RegexUtils.isMobileSimple, not only on blank fields.
        boolean isInputBlank = checkInput();
        if (isInputBlank) {
            return;
        }
        // requestPermissions only starts the system dialog; createOrder runs right after it
        // without waiting for the answer handled in onRequestPermissionsResult.
        requestNeedPermissions();
        presenter.createOrder(mAmountL + "", mCardNo, mPhoneNo);

    }

    private void requestNeedPermissions() {
        // Runtime permissions exist only from Android 6.0 (API 23); on older versions nothing is
        // requested.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            /**
             * 判断是否有所需权限
             */
            List<String> permissions = new ArrayList<String>();
            List<String> requestPermissions = new ArrayList<String>();

            if (!addPermission(mActivity, requestPermissions, Manifest.permission.READ_PHONE_STATE)) {
                permissions.add("获取手机信息");
            }
            if (!addPermission(mActivity, requestPermissions, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                permissions.add("读取数据卡");
            }
            if (!addPermission(mActivity, requestPermissions, Manifest.permission.ACCESS_FINE_LOCATION)) {
                permissions.add("定位");
            }
            if (!addPermission(mActivity, requestPermissions, Manifest.permission.ACCESS_COARSE_LOCATION)) {
                permissions.add("定位");
            }
            // Request code 111 ties this request to the case handled in
            // onRequestPermissionsResult; when every permission is already granted, no dialog is
            // shown.
            if (requestPermissions.size() > 0) {
                requestPermissions(requestPermissions.toArray(new String[requestPermissions.size()]), 111);
            }
        }
    }


    /**
     * 未授予的权限加入申请列表；需要显示申请理由时返回 false
     */
    private boolean addPermission(Context mContext, List<String> permissionsList, String permission) {
        //android 6.0+ 需要动态申请权限
        if (ContextCompat.checkSelfPermission(mContext, permission) != PackageManager.PERMISSION_GRANTED) {
            permissionsList.add(permission);
            if (shouldShowRequestPermissionRationale(permission)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case 111: {
                // Walks permissions and grantResults in parallel; a denied WRITE_EXTERNAL_STORAGE
                // shows a long toast and ends the loop, while denials of phone state or location
                // fall through with no action.
                for (int i = 0; i < permissions.length; i++) {
                    if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                        if (Manifest.permission.WRITE_EXTERNAL_STORAGE.equals(permissions[i])) {
                            Toast.makeText(UIUtils.getContext(), "插件必须要数据卡读写权限！", Toast.LENGTH_LONG).show();
                            return;
                        } else if (Manifest.permission.READ_PHONE_STATE.equals(permissions[i])) {
                        } else if (Manifest.permission.ACCESS_FINE_LOCATION.equals(permissions[i])) {
                        } else if (Manifest.permission.ACCESS_COARSE_LOCATION.equals(permissions[i])) {
                        }
                    }
                }
            }
            break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                break;

        }
    }

    private boolean checkInput() {
        // Both inputs are trimmed before checking, so whitespace-only entries count as empty. The
        // checks run in the order card, phone presence, phone format and stop at the first
        // failure, showing a single snack.
        mCardNo = mEtCardNo.getText().toString().trim();
        mPhoneNo = mEtPhoneNo.getText().toString().trim();

        if (TextUtils.isEmpty(mCardNo)) {
            SnackUtils.showShortSnack(coordinatorLayout, "卡号不能为空");
            return true;
        } else if (TextUtils.isEmpty(mPhoneNo)) {
            SnackUtils.showShortSnack(coordinatorLayout, "手机号不能为空");
            return true;
        } else if (!RegexUtils.isMobileSimple(mPhoneNo)) {
            SnackUtils.showShortSnack(coordinatorLayout, "请输入正确的手机号码");
            return true;
        }
        return false;
    }

    /**
     * Receives the order fields under upper-case keys and copies each one to the camel-case name
     * the plugin request uses. A key missing from the map gives null, and org.json's put with a
     * null value leaves that name out of the object.
     */
    @Override
    public void showOrderSuccess(Map<String, String> data) {
        //接入易联支付插件
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("Version", data.get("VERSION"));
            jsonObject.put("MerchOrderId", data.get("MERCHORDERID"));
            jsonObject.put("MerchantId", data.get("MERCHANTID"));
            jsonObject.put("Amount", data.get("AMOUNT"));
            jsonObject.put("TradeTime", data.get("TRADETIME"));
            jsonObject.put("OrderId", data.get("ORDERID"));
            jsonObject.put("Sign", data.get("SIGN"));

            String upPayReq = jsonObject.toString();
            Log.i("test", "请求易联支付插件，参数：" + upPayReq);


            Map<String, Object> params = new HashMap<String, Object>();
            // The environment value and the package name go alongside the serialized request under
            // the keys the plugin reads; "upPay.Req" carries the JSON string built above.
            params.put("Environment", "01");  //设置环境
            params.put("upPay.Req", upPayReq);  //设置下单请求串
            params.put("thePackageName", AppUtils.getAppPackageName(UIUtils.getContext()));  //设置包名

            PayecoPluginPayIn.doPay(mActivity, params, new PayecoPluginPayCallBack() {

                @Override
                public void callBack(String result, String errCode, String errMsg) {
                    // A non-null errCode means the plugin call itself failed; the toast shows code
                    // and message, and no result event is posted.
                    if (errCode != null) {
                        Log.e("test", "errCode:" + errCode);
                        Log.e("test", "errMsg:" + errMsg);
                        ToastUtils.showShortToast(UIUtils.getContext(), String.format("发生异常，错误码：%s，错误描述：%s", errCode, errMsg));
                    } else {
                        try {
                            JSONObject obj = new JSONObject(result);
                            String respCode = obj.getString("respCode");
                            String respDesc = obj.getString("respDesc");

                            // A W101 respCode only toasts respDesc and returns before posting. Any
                            // other respCode reaches the post below, as does a result that is not
                            // JSON or lacks respCode or respDesc, because the JSONException is
                            // caught and execution continues.
                            if ("W101".equals(respCode)) {
                                ToastUtils.showShortToast(UIUtils.getContext(), respDesc);
                                return;
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // The raw result string is posted unchanged, not the parsed object, for
                        // whichever subscriber handles ToYlzfResultEvent.
                        EventBus.getDefault().post(new ToYlzfResultEvent(result));
                    }
                }
            });

        } catch (JSONException e) {
            // A JSONException while building the request is only logged, so the plugin is never
            // launched and the user sees no message.
            Log.e("test", "解析处理失败！", e);
            e.printStackTrace();
        }
    }
}
