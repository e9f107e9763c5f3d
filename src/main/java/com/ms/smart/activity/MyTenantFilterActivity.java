/*
 * Collects filter values for a merchant list: a phone number typed in and a standard-status choice
 * made through ConfirmDialog, which reports back through onBusinessType. Submitting posts a
 * MyTenantFilterEvent with the trimmed phone and the chosen status, sets RESULT_OK and finishes.
 * The EXTRA_TYPE intent extra decides whether the status row is offered at all.
 */
package com.ms.smart.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ms.smart.R;
import com.ms.smart.base.BaseActivity;
import com.ms.smart.ryfzs.event.ConfirmDialog;
import com.ms.smart.ryfzs.event.MyTenantFilterEvent;

import org.greenrobot.eventbus.EventBus;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 筛选页面
 */
public class MyTenantFilterActivity extends BaseActivity implements ConfirmDialog.VersionListenner {

    public static final String EXTRA_TYPE = "EXTRA_TYPE";
    private static final String TAG = "HomeFilterActivity";

    @ViewInject(R.id.et_phoneno)
    private EditText mEtPhone;
    @ViewInject(R.id.btn_home_submit)
    private Button btnSubmit;
    @ViewInject(R.id.rl_business_standard)
    private RelativeLayout rlStandard; //商户达标
    @ViewInject(R.id.tv_business_all)
    private TextView tvAll; //所有商户
    @ViewInject(R.id.textView8)
    private TextView textView8; //交易状态

    private String mPhone;
    /**
     * Status code sent with the filter; stays "0" unless the dialog reports another value, and
     * onBusinessType shows "1" as standard, "2" as non-standard and anything else as all
     * merchants.
     */
    private String mIsreach="0";



    @Override
    protected int getLayout() {
        return R.layout.activity_mytenant_filter;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        x.view().inject(this);
        // Comparing from the literal means a missing extra gives false instead of a
        // NullPointerException, so the status row stays hidden.
        if("0".equals(getIntent().getStringExtra(EXTRA_TYPE))){
            rlStandard.setVisibility(View.VISIBLE);
            textView8.setVisibility(View.VISIBLE);
        }else{
            rlStandard.setVisibility(View.GONE);
            textView8.setVisibility(View.GONE);
        }

        mEtPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only turns the submit button to its active look; clickReset is what puts the
                // inactive look back.
                if (s.length() > 0) {
                    btnSubmit.setBackgroundResource(R.drawable.btn_filter_shape);
                }
            }
        });

    }

    @Event(2131296960)
    private void clickBack(View view) {
        finish();
    }
    @Event(R.id.rl_business_standard)
    private void clickStandard(View view) {
        // Passing this as the listener makes the dialog's choice come back through onBusinessType.
        ConfirmDialog dialog = new ConfirmDialog(this,R.style.dialog);
        dialog.setVersionListenner(this);
        dialog.showDialog();

    }


    @Override
    public void onBusinessType(String type) {
        Log.d(TAG, "onBusinessType: 收到回调 = " + type);
        // The value is kept as given, so a code other than "1" or "2" shows the all-merchants
        // label but is still posted on submit.
        mIsreach=type;
        if ("1".equals(type)) { //达标
            tvAll.setText("达标商户");
        } else if ("2".equals(type)) {
            tvAll.setText("未达标商户");
        } else {
            tvAll.setText("所有商户");
        }
    }

    @Event(R.id.btn_home_reset)
    private void clickReset(View view) {
        // Reset clears the phone text and button look only; mIsreach and its label keep their
        // values.
        mEtPhone.setText("");
        btnSubmit.setBackgroundResource(R.drawable.btn_filter_no_shape);
    }

    @Event(R.id.btn_home_submit)
    private void clickSubmit(View view) {

        mPhone = mEtPhone.getText().toString().trim();

        Log.d(TAG, "initViews: 我的值是   " + mPhone);
        // The event carries the filter to subscribers, and RESULT_OK also tells a caller that
        // started this screen for a result.
        EventBus.getDefault().post(new MyTenantFilterEvent(mPhone,mIsreach));
        Log.d(TAG, "onMessageEvent: 我发出了消息啊!!!!!");

        setResult(RESULT_OK);
        finish();
    }
}
