/*
 * Filter screen for the deal-day list. The user types a phone number and picks a transaction type
 * from a bottom dialog. Submit then posts both values as a DealDayFilterEvent on the default
 * EventBus and closes with RESULT_OK. mTransactionType is the shared state: the dialog's option
 * listeners write it, reset clears it, and submit reads it together with the trimmed phone text.
 * The submit button switches to the active drawable when the phone field gains text or a type is
 * picked, and back to the inactive drawable only on reset.
 */
package com.ms.smart.ryfzs;

import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.ms.smart.R;
import com.ms.smart.base.BaseActivity;
import com.ms.smart.ryfzs.event.DealDayFilterEvent;
import com.ms.smart.util.ScreenSizeUtils;
import com.ms.smart.util.UIUtils;

import org.greenrobot.eventbus.EventBus;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class DealDayFilterActivity extends BaseActivity {

    /**
     * Used only as the log tag for the two Log.d calls in clickSubmit.
     */
    private static final String TAG = "HomeFilterActivity";
    @ViewInject(R.id.btn_home_submit)
    private Button btnSubmit;
    @ViewInject(R.id.et_phoneno)
    private EditText mEtPhone;

    @ViewInject(R.id.tv_transaction_type)
    private TextView mTvTransaction;

    /**
     * Assigned only in clickSubmit, from the trimmed field text, so it holds nothing before the
     * first submit.
     */
    private String mPhone;

    /**
     * An empty string means no type is chosen. It starts empty and reset puts it back, so a submit
     * without a choice posts "" rather than null.
     */
    private String mTransactionType = "";

    @Override
    protected int getLayout() {
        return R.layout.activity_dealday_filter;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @ViewInject fields. initListener uses mEtPhone and btnSubmit, so it must run
        // after this or those fields are still null.
        x.view().inject(this);
        initListener();
    }

    private void initListener() {
        mEtPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only the non-empty case changes the drawable. Deleting the text by hand does not
                // restore the inactive look; only clickReset does.
                if (s.length() > 0) {
                    btnSubmit.setBackgroundResource(R.drawable.btn_filter_shape);
                }
            }
        });
    }

    /**
     * xUtils binds this to a click on the view with the id given as this literal. It closes the
     * screen without posting any filter or setting a result.
     */
    @Event(2131296960)
    private void clickBack(View view){
        finish();
    }

    @Event(R.id.btn_reset)
    private void clickReset(View v) {
        // Setting empty text also fires afterTextChanged. That does nothing for length 0, so the
        // inactive drawable set at the end of this method stays.
        mEtPhone.setText("");

        mTransactionType = "";
        mTvTransaction.setText("请选择交易类型");
        mTvTransaction.setTextColor(UIUtils.getColor(R.color.starttime));

        btnSubmit.setBackgroundResource(R.drawable.btn_filter_no_shape);
    }

    @Event(R.id.btn_home_submit)
    private void clickSubmit(View view) {
        // Trimmed so that a field of only spaces posts an empty phone; for example " 12 " is sent
        // as "12".
        mPhone = mEtPhone.getText().toString().trim();
        Log.d(TAG, "initViews: 我的值是   "+mPhone+"    "+mTransactionType);
        // The event carries the values at this moment. Subscribers on the default bus get them,
        // while the caller only sees RESULT_OK and no data.
        EventBus.getDefault().post(
                new DealDayFilterEvent(mPhone, mTransactionType));
        Log.d(TAG, "onMessageEvent: 我发出了消息啊!!!!!");
        setResult(RESULT_OK);
        finish();
    }

    /**
     * A fresh dialog is built on every tap, so it does not mark the earlier choice. The choice
     * lives only in mTransactionType and mTvTransaction.
     */
    @Event(2131298423)
    private void clickTransaction(View v) {
        // 自定义主题
        final Dialog dialog = new Dialog(DealDayFilterActivity.this,
                R.style.NormalDialogStyle);
// 自定义Dialog
        View inflate = View.inflate(DealDayFilterActivity.this, R.layout.dialog_bottom, null);
// 设置自定义dialog为布局
        dialog.setContentView(inflate);
// 设置点击可以取消dialog
        dialog.setCanceledOnTouchOutside(true);
// 设置自定义dialog的大小
        inflate.setMinimumHeight((int) (ScreenSizeUtils.getInstance(DealDayFilterActivity.this).getScreenHeight() * 0.23f));
        // dialog的宽度为屏幕的0.9倍，高度为wrap_content，位于底部
        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams params = dialogWindow.getAttributes(); // 获取对话框当前的参数值
        params.width = (int) (ScreenSizeUtils.getInstance(DealDayFilterActivity.this).getScreenWidth() * 0.9f); // 宽度为 屏幕宽度的0.9 倍
        params.height = WindowManager.LayoutParams.WRAP_CONTENT ; // 高度设置为wrap_content
        params.gravity = Gravity.BOTTOM;
        // Width and bottom gravity are written back before show, so the dialog appears at 0.9 of
        // the screen width, pinned to the bottom.
        dialogWindow.setAttributes(params);
        dialog.show();
// 实例化dialog内部的组件
        View btnLocalService = inflate
                .findViewById(R.id.btn_pos_pay);
        View btnCityService = inflate
                .findViewById(R.id.btn_pos_jx);

        View btnWeixin = inflate
                .findViewById(R.id.btn_pos_sf);
        View btnZhifubao = inflate
                .findViewById(R.id.btn_ylewm);
        View btnYinLian = inflate
                .findViewById(R.id.btn_ylkj);
        // Listeners are wired by view id, not by variable name. btnWeixin holds btn_pos_sf,
        // btnUnionPay holds btn_weixin, btnCancel holds btn_zhifubao and btnY holds btn_cancel.
        View btnUnionPay = inflate
                .findViewById(R.id.btn_weixin);
        View btnCancel = inflate
                .findViewById(R.id.btn_zhifubao);

        View btnY = inflate
                .findViewById(R.id.btn_cancel);

        // 点击事件
        btnLocalService.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each option does the same four steps: store the code posted on submit, show the
                // label in the dark colour that marks a chosen value (reset restores the starttime
                // colour), activate submit, and dismiss. Code strings are passed on exactly as
                // written.
                mTransactionType = "5";
                mTvTransaction.setText("POS刷卡");
                mTvTransaction.setTextColor(Color.parseColor("#444444"));

                btnSubmit.setBackgroundResource(R.drawable.btn_filter_shape);
                dialog.dismiss();
            }
        });

        btnCityService.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mTransactionType = "2";
                mTvTransaction.setText("POS精选");
                mTvTransaction.setTextColor(Color.parseColor("#444444"));

                btnSubmit.setBackgroundResource(R.drawable.btn_filter_shape);
                dialog.dismiss();
            }
        });

        btnWeixin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mTransactionType = "25";
                mTvTransaction.setText("POS闪付");
                mTvTransaction.setTextColor(Color.parseColor("#444444"));

                btnSubmit.setBackgroundResource(R.drawable.btn_filter_shape);
                dialog.dismiss();
            }
        });

        btnZhifubao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mTransactionType = "15";
                mTvTransaction.setText("银联二维码");
                mTvTransaction.setTextColor(Color.parseColor("#444444"));

                btnSubmit.setBackgroundResource(R.drawable.btn_filter_shape);
                dialog.dismiss();
            }
        });

        btnYinLian.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mTransactionType = "9";
                mTvTransaction.setText("银联快捷");
                mTvTransaction.setTextColor(Color.parseColor("#444444"));

                btnSubmit.setBackgroundResource(R.drawable.btn_filter_shape);
                dialog.dismiss();
            }
        });

        btnUnionPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mTransactionType = "6";
                mTvTransaction.setText("微信");
                mTvTransaction.setTextColor(Color.parseColor("#444444"));

                btnSubmit.setBackgroundResource(R.drawable.btn_filter_shape);
                dialog.dismiss();
            }
        });

        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mTransactionType = "12";
                mTvTransaction.setText("支付宝");
                mTvTransaction.setTextColor(Color.parseColor("#444444"));

                btnSubmit.setBackgroundResource(R.drawable.btn_filter_shape);
                dialog.dismiss();
            }
        });

        // btnY is the btn_cancel view. It dismisses without touching mTransactionType, so any
        // earlier selection and label stay.
        btnY.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

}
