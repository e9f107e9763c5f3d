/*
 * Lets the user pay an order with a credit card in a shortcut flow. newInstance packs the fen
 * amount, card and channel details into arguments; onCreateView binds views, creates the
 * presenter, and initDate fills the card header and the pay button's label. The user types the
 * digits from the card's back and picks an expiry through a lazily built year/month picker, then
 * btClick checks both, shows a blocking image dialog and asks YlzfShortcutPresenterImpl to create
 * the order. The presenter answers through the IYlzfAShortcut callbacks, which close that dialog
 * and either show the message in an alert or post ToShortcutResultEvent.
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

import com.bigkoo.pickerview.OptionsPickerView;
import com.ms.smart.R;
import com.ms.smart.base.BaseFragment;
import com.ms.smart.event.nocardpay.ToShortcutResultEvent;
import com.ms.smart.presenter.impl.YlzfShortcutPresenterImpl;
import com.ms.smart.presenter.inter.IYlzfShortcutPresenter;
import com.ms.smart.util.ZftUtils;
import com.ms.smart.viewInterface.IYlzfAShortcut;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class YlzfCreditShortcutFragment extends BaseFragment implements IYlzfAShortcut {
    public static final String EXTRA_AMOUNT = "EXTRA_AMOUNT";
    public static final String EXTRA_CREDITPIC = "EXTRA_CREDITPIC";
    public static final String EXTRA_ISSNAM = "EXTRA_ISSNAM";
    public static final String EXTRA_CRDNAM = "EXTRA_CRDNAM";
    public static final String EXTRA_CREDITACTNO = "EXTRA_CREDITACTNO";

    public static final String EXTRA_CHANNELID = "EXTRA_CHANNELID";
    public static final String EXTRA_QUICKPAYTYPE = "EXTRA_QUICKPAYTYPE";
    public static final String EXTRA_ORDERNO = "EXTRA_ORDERNO";
    public static final String EXTRA_ISTYPE = "EXTRA_ISTYPE";


    private static final String TAG = "YlzfShortcutFragment";


    /**
     * Amount in fen; formatted for the button with ZftUtils.fen2Display and passed unchanged to
     * the presenter and to the result event.
     */
    private long mAmount;
    private String mCreditpic;
    private String mIssnam;
    private String mCrdnam;
    private String mCreditactno;
    private boolean isType;


    private String bankPwd;
    private String bankPhone;

    private String mChannelid;
    private String mQuickpaytype;
    private String mOrderno;
    /**
     * mMonth and mYear stay null until the picker confirms a choice, and btClick will not submit
     * while either is empty. mMonth holds two digits, such as "03", and mYear four, such as
     * "2025".
     */
    private String mMonth;
    private String mYear;

    private IYlzfShortcutPresenter mPresenter;
    /**
     * Blocking dialog created by btClick; showError, showException and showOrderSuccess dismiss
     * it, so they expect btClick to have run first.
     */
    private AlertDialog builder;
    private OptionsPickerView mPickerView;

    @ViewInject(R.id.iv_ylzf_icon)
    private ImageView mIcon;
    @ViewInject(R.id.tv_ylzf_bank)
    private TextView mBank;
    @ViewInject(R.id.tv_ylzf_cardNo)
    private TextView mCardNo;

    @ViewInject(R.id.bt_ylzf_mount)
    private Button mMount;
    @ViewInject(R.id.et_ylzf_pwd)
    private EditText mPwd;
    @ViewInject(R.id.et_ylzf_phone)
    private TextView mPhone;


    /**
     * Parallel picker data: options2Items holds one month list per entry of options1Items, so a
     * selected year index also picks its month list.
     */
    private ArrayList<String> options1Items = new ArrayList<>();

    private ArrayList<ArrayList<String>> options2Items = new ArrayList<>();


    public static YlzfCreditShortcutFragment newInstance(long amount, String creditPic,
                                                         String mIssnam, String mCrdnam,
                                                         String mCreditactno, String mChannelid,
                                                         String mQuickpaytype, String mOrderno, boolean isType) {
        YlzfCreditShortcutFragment ylzfCreditFragment = new YlzfCreditShortcutFragment();
        Bundle bundle = new Bundle();
        bundle.putLong(EXTRA_AMOUNT, amount);
        bundle.putString(EXTRA_CREDITPIC, creditPic);
        bundle.putString(EXTRA_ISSNAM, mIssnam);
        bundle.putString(EXTRA_CRDNAM, mCrdnam);
        bundle.putString(EXTRA_CREDITACTNO, mCreditactno);
        bundle.putString(EXTRA_CHANNELID, mChannelid);
        bundle.putString(EXTRA_QUICKPAYTYPE, mQuickpaytype);
        bundle.putString(EXTRA_ORDERNO, mOrderno);
        bundle.putBoolean(EXTRA_ISTYPE, isType);
        ylzfCreditFragment.setArguments(bundle);
        return ylzfCreditFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_ylzf_credit, container, false);
        x.view().inject(this, view);
        // The presenter gets this fragment as its IYlzfAShortcut view, so its results come back
        // through the callbacks below.
        mPresenter = new YlzfShortcutPresenterImpl(this);
        initView();
        initDate();
        return view;
    }

    private void initDate() {
        mAmount = getArguments().getLong(EXTRA_AMOUNT);
        mCreditpic = getArguments().getString(EXTRA_CREDITPIC);
        mIssnam = getArguments().getString(EXTRA_ISSNAM);
        mCrdnam = getArguments().getString(EXTRA_CRDNAM);
        mCreditactno = getArguments().getString(EXTRA_CREDITACTNO);

        mChannelid = getArguments().getString(EXTRA_CHANNELID);
        mQuickpaytype = getArguments().getString(EXTRA_QUICKPAYTYPE);

        mOrderno = getArguments().getString(EXTRA_ORDERNO);
        isType = getArguments().getBoolean(EXTRA_ISTYPE);

        if (!TextUtils.isEmpty(mCreditpic)) {
            // Picasso loads the card image into mIcon asynchronously; with no URL the icon is left
            // as inflated.
            Picasso.with(mActivity).load(mCreditpic).into(mIcon);
        }
        mBank.setText(mIssnam);
        // Shows only the last four characters of the card number, such as 5678 for a number ending
        // in those digits; the number needs at least four characters for this substring.
        mCardNo.setText("信用卡|尾号" + mCreditactno.substring(mCreditactno.length() - 4));
        mMount.setText("支付" + ZftUtils.fen2Display(mAmount) + "元");

    }

    @Event(R.id.bt_ylzf_mount)
    private void btClick(View view) {
        bankPwd = mPwd.getText().toString().trim();
        // Checks the digits from the card's back first, then the expiry; the first one missing
        // gets a toast and nothing is sent.
        if (TextUtils.isEmpty(bankPwd))
            Toast.makeText(getActivity(), "请输入银行卡背面的三位数字", Toast.LENGTH_SHORT).show();
        else {
        if (TextUtils.isEmpty(mYear) || TextUtils.isEmpty(mMonth)) {
            Toast.makeText(getActivity(), "请选择有效期", Toast.LENGTH_SHORT).show();
        }
        else {

            ImageView imageView = new ImageView(mActivity);
            imageView.setImageResource(R.drawable.search_ylzf_icon);
            // The dialog cannot be cancelled by the user; only a presenter callback closes it.
            builder = new AlertDialog.Builder(mActivity)
                    .setView(imageView).setCancelable(false).show();
            // Keeps the year's last two digits, so month "03" of "2025" is sent as "0325", month
            // first.
            String v = mYear.substring(2,mYear.length());
            mPresenter.createPromoter(mAmount, mCreditactno, mCrdnam, mChannelid, bankPwd, mMonth + v,
                    "", mOrderno, mQuickpaytype);
        }
        }
    }

    private void initView() {
//        输入框添加监听事件
        mPwd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only changes the button's look: any text gives it the clicked style, while
                // btClick still does its own empty check.
                if (s.length() > 0) {
                    mMount.setBackgroundDrawable(getResources().getDrawable(R.drawable.search_bt_click));
                } else {
                    mMount.setBackgroundDrawable(getResources().getDrawable(R.drawable.search_bt_normol));
                }
            }
        });

    }

    @Override
    public void showLoading(boolean isNetChecked) {

    }

    @Override
    public void showError(String code, String msg, boolean isNetChecked) {
        // Closes the waiting dialog before showing the presenter's message in a plain alert with
        // one OK button.
        builder.dismiss();
        new AlertDialog.Builder(mActivity).setTitle("提示")
                .setMessage(msg).setPositiveButton("确定", null).show();
    }


    @Override
    public void showException(String e, boolean isNetChecked) {
        builder.dismiss();
        new AlertDialog.Builder(mActivity).setTitle("提示")
                .setMessage(e).setPositiveButton("确定", null).show();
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
        Log.d(TAG, "showOrderSuccess: 我进来了");
        builder.dismiss();
        // Hands the amount and order number to subscribers of ToShortcutResultEvent; this fragment
        // does no navigation itself.
        EventBus.getDefault().post(new ToShortcutResultEvent(mAmount, mOrderno));
    }

    @Event(R.id.tv_ylzf_date)
    private void clickSearch(View v) {
        // The picker and its lists are built on the first tap and reused afterwards, so the year
        // and month lists are filled only once.
        if (mPickerView == null) {
            initPickerView();
        }
        mPickerView.show();

    }

    private void initPickerView() {
        //选项1
        Calendar calendar = Calendar.getInstance();
        int minyear = 80;
        int maxyear = calendar.get(Calendar.YEAR) + 21;

        // Years run from 1980 (80 + 1900) to twenty years after the current year. maxyear is exclusive.
        for (int j = minyear + 1900; j < maxyear; j++) {
            options1Items.add(j + "");
        }
        for (int i = minyear + 1900; i < maxyear; i++) {
            ArrayList<String> options2Items01 = new ArrayList<String>();
            // Months 1 to 12 as unpadded strings; padding happens when a choice is confirmed.
            for (int j = 1; j < 12 + 1; j++) {
                options2Items01.add(j + "");
            }
            options2Items.add(options2Items01);
        }
        mPickerView = new OptionsPickerView(mActivity);
        mPickerView.setPicker(options1Items, options2Items, true);
        mPickerView.setTitle("");
        mPickerView.setCyclic(false);
        mPickerView.setCancelable(true);
        // Preselects index 0, the first year in the list.
        mPickerView.setSelectOptions(0);
        //监听确定选择按钮
        mPickerView.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3) {
                // options1 indexes both lists, picking the year and its month list; a one-digit
                // month gets a leading zero, so 3 becomes "03", and the label shows the month
                // before the year.
                mYear = options1Items.get(options1);
                mMonth = options2Items.get(options1).get(options2);
                mMonth = mMonth.length() == 1 ? "0" + mMonth : mMonth;
                mPhone.setText(mMonth+"月/"+mYear+"年");
            }
        });
    }
}
