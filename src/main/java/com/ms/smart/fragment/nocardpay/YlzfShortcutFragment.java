/*
 * Shows a card payment confirmation screen and submits the payment through the presenter.
 * newInstance packs the amount, card and order details into the arguments Bundle, and initDate
 * reads them back to fill the card icon, bank text, card tail and pay button label. A tap on the
 * pay button needs a non-empty password; it then opens a waiting dialog and passes the order data
 * and password to mPresenter. The IYlzfAShortcut callbacks finish the flow: showException and
 * showError close that dialog and show a message dialog, while showOrderSuccess closes it and
 * posts a ToShortcutResultEvent on the default EventBus.
 */
package com.ms.smart.fragment.nocardpay;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.ms.smart.R;
import com.ms.smart.base.BaseFragment;
import com.ms.smart.event.nocardpay.ToShortcutResultEvent;
import com.ms.smart.presenter.impl.YlzfShortcutPresenterImpl;
import com.ms.smart.presenter.inter.IYlzfShortcutPresenter;
import com.ms.smart.util.ZftUtils;
import com.ms.smart.viewInterface.IYlzfAShortcut;
import com.squareup.picasso.Picasso;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 银联支付快捷界面
 */
public class YlzfShortcutFragment extends BaseFragment implements IYlzfAShortcut {
    private static final String TAG = "YlzfShortcutFragment";
    public static final String EXTRA_AMOUNT = "EXTRA_AMOUNT";
    public static final String EXTRA_CREDITPIC = "EXTRA_CREDITPIC";
    public static final String EXTRA_ISSNAM = "EXTRA_ISSNAM";
    public static final String EXTRA_CRDNAM = "EXTRA_CRDNAM";
    public static final String EXTRA_ISTYPE = "EXTRA_ISTYPE";
    public static final String EXTRA_CREDITACTNO = "EXTRA_CREDITACTNO";
    public static final String EXTRA_CHANNELID = "EXTRA_CHANNELID";
    public static final String EXTRA_QUICKPAYTYPE = "EXTRA_QUICKPAYTYPE";
    public static final String EXTRA_ORDERNO = "EXTRA_ORDERNO";
    /**
     * Amount as stored in the arguments; it is passed unchanged to the presenter, the success
     * event and ZftUtils.fen2Display for the button label.
     */
    private long mAmount;
    private String mCreditpic;
    private String mIssnam;
    private String mCrdnam;
    private String mCreditactno;
    private String mChannelid;
    private String mQuickpaytype;
    private String mOrderno;
    private boolean isType;

    @ViewInject(R.id.iv_ylzf_icon)
    private ImageView mIcon;
    @ViewInject(R.id.tv_ylzf_bank)
    private TextView mBank;
    @ViewInject(R.id.tv_ylzf_cardNo)
    private TextView mCardNo;
    @ViewInject(R.id.bt_ylzf_mount)
    private Button mMount;
    @ViewInject(R.id.et_ylzf_phone)
    private EditText mPhone;
    @ViewInject(R.id.et_ylzf_pwd)
    private EditText mPwd;
    /**
     * Trimmed password text, refreshed on each pay button tap just before the presenter call.
     */
    private String bankPwd;
    private String bankPhone;
    private IYlzfShortcutPresenter mPresenter;
    /**
     * Waiting dialog opened by btClick; showException, showError and showOrderSuccess each dismiss
     * it before showing their result.
     */
    private AlertDialog builder;

    /**
     * Every value is stored under its own EXTRA_ key so that initDate can read it back after the
     * fragment is created or recreated.
     */
    public static YlzfShortcutFragment newInstance(long amount, String creditPic, String isNam, String crdNam, String creditActno, String channelId, String quickPayType, String orderno, boolean isType) {
        YlzfShortcutFragment fragment = new YlzfShortcutFragment();
        Bundle bundle = new Bundle();
        bundle.putLong(EXTRA_AMOUNT, amount);
        bundle.putString(EXTRA_CREDITPIC, creditPic);
        bundle.putString(EXTRA_ISSNAM, isNam);
        bundle.putString(EXTRA_CRDNAM, crdNam);
        bundle.putString(EXTRA_CREDITACTNO, creditActno);
        bundle.putString(EXTRA_CHANNELID, channelId);
        bundle.putString(EXTRA_QUICKPAYTYPE, quickPayType);
        bundle.putString(EXTRA_ORDERNO, orderno);
        bundle.putBoolean(EXTRA_ISTYPE, isType);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_ylzf_shortcut, container, false);
        // Views must be injected before initView and initDate run, since both use the injected
        // fields at once.
        x.view().inject(this, rootView);
        // The presenter is created here, before any click can reach btClick.
        mPresenter = new YlzfShortcutPresenterImpl(this);
        initView();
        initDate();
        return rootView;
    }

    private void initDate() {
        Bundle arguments = getArguments();
        mAmount = arguments.getLong(EXTRA_AMOUNT);
        mCreditpic = arguments.getString(EXTRA_CREDITPIC);
        mIssnam = arguments.getString(EXTRA_ISSNAM);
        mCrdnam = arguments.getString(EXTRA_CRDNAM);
        mCreditactno = arguments.getString(EXTRA_CREDITACTNO);
        mChannelid = arguments.getString(EXTRA_CHANNELID);
        mQuickpaytype = arguments.getString(EXTRA_QUICKPAYTYPE);
        mOrderno = arguments.getString(EXTRA_ORDERNO);
        isType = arguments.getBoolean(EXTRA_ISTYPE);
        // An empty or null picture URL skips Picasso, so the icon keeps whatever the layout sets.
        if (!TextUtils.isEmpty(mCreditpic)) {
            Picasso.with(mActivity).load(mCreditpic).into(mIcon);
        }
        mBank.setText(mIssnam);
        // Keeps only the last four characters of the card number, so "6222000011112222" is shown
        // as "储蓄卡|尾号2222".
        mCardNo.setText("储蓄卡|尾号" + mCreditactno.substring(mCreditactno.length() - 4));
        mMount.setText("支付" + ZftUtils.fen2Display(mAmount) + "元");
        // The phone field is prefilled with mCrdnam, the same value later sent to the presenter.
        mPhone.setText(mCrdnam);
    }

    @Event(R.id.bt_ylzf_mount)
    private void btClick(View view) {
        // Surrounding spaces are removed, so a password of only spaces counts as empty and stops
        // here with a toast.
        bankPwd = mPwd.getText().toString().trim();
        if (TextUtils.isEmpty(bankPwd)) {
            Toast.makeText(getActivity(), "请输入银行卡密码", Toast.LENGTH_SHORT).show();
            return;
        }
        ImageView iv = new ImageView(mActivity);
        iv.setImageResource(R.drawable.search_ylzf_icon);
        // setCancelable(false) also blocks the back key, so the dialog stays up until one of the
        // result callbacks dismisses it.
        builder = new AlertDialog.Builder(mActivity)
                .setView(iv)
                .setCancelable(false)   //点击对话框外，不消失
                .show();
        // Two empty strings fill the sixth and seventh arguments; the amount and order number are
        // the same ones later posted on success.
        mPresenter.createPromoter(mAmount, mCreditactno, mCrdnam, mChannelid, bankPwd, "", "", mOrderno, mQuickpaytype);
    }

    private void initView() {
        mPwd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs after every edit; it only swaps the button's background and does not enable
                // or disable it, so the empty check in btClick is still needed.
                if (s.length() > 0) {
                    mMount.setBackgroundDrawable(getResources().getDrawable(R.drawable.search_bt_click));
                } else {
                    mMount.setBackgroundDrawable(getResources().getDrawable(R.drawable.search_bt_normol));
                }
            }
        });
    }

    @Override
    public void showException(String msg, boolean showDialog) {
        // Closes the waiting dialog first so that the message dialog is not hidden behind it.
        builder.dismiss();
        new AlertDialog.Builder(mActivity)
                .setTitle("提示")
                .setMessage(msg)
                .setPositiveButton("确定", null)
                .show();
    }

    @Override
    public void tokenNo() {

    }

    @Override
    public void showError(String code, String msg, boolean touchable) {
        Log.d(TAG, "showOrderSuccess: " + code + "  我进来了  " + msg + "   " + touchable);
        builder.dismiss();
        new AlertDialog.Builder(mActivity)
                .setTitle("提示")
                .setMessage(msg)
                .setPositiveButton("确定", null)
                .show();
    }

    @Override
    public void showEmpty() {

    }

    @Override
    public void showLoading(boolean cancelable) {

    }

    @Override
    public void hideLoading(boolean cancelable) {

    }

    @Override
    public void showOrderSuccess(Map<String, String> map) {
        Log.d(TAG, "showOrderSuccess: 我进来了");
        builder.dismiss();
        // The amount and order number from the arguments let a subscriber show the result without
        // asking this fragment again.
        EventBus.getDefault().post(new ToShortcutResultEvent(mAmount, mOrderno));
    }
}
