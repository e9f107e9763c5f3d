/*
 * Lets the user withdraw part of an available fee balance. newInstance stores the balance in the
 * arguments, and onCreateView injects the views, creates the presenter and shows the balance. A
 * deposit click checks the amount and password, then has the presenter submit them with today's
 * date. The presenter reports back through depositSuccess, which broadcasts a
 * FeeDepositSuccessEvent.
 */
package com.ms.smart.fragment.fee;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.ms.smart.R;
import com.ms.smart.base.ProgressFragment;
import com.ms.smart.event.fee.FeeDepositSuccessEvent;
import com.ms.smart.presenter.impl.FeeDepositPresenterImpl;
import com.ms.smart.presenter.inter.IFeeDepositPresenter;
import com.ms.smart.util.SnackUtils;
import com.ms.smart.util.ZftUtils;
import com.ms.smart.viewInterface.IFeeDepositView;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.greenrobot.eventbus.EventBus;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class FeeDepositFragment extends ProgressFragment implements IFeeDepositView {

    /**
     * Argument key for the available balance, stored as a long by newInstance and read back by
     * initData.
     */
    public static final String FEE_ACTIVE = "FEE_ACTIVE";
    @ViewInject(R.id.et_amount)
    private EditText mEtAmount;
    @ViewInject(R.id.et_pwd)
    private EditText mEtPwd;
    @ViewInject(R.id.tv_max)
    private TextView mTvFeeActive;
    private String mAmount;
    private String mPwd;
    private View mContentView;
    private IFeeDepositPresenter presenter;
    private CoordinatorLayout coordinatorLayout;

    public static FeeDepositFragment newInstance(long feeActive) {
        FeeDepositFragment fragment = new FeeDepositFragment();
        Bundle bundle = new Bundle();
        bundle.putLong(FEE_ACTIVE, feeActive);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mContentView = inflater.inflate(R.layout.fragment_fee_deposit, container, false);
        // Injection must run before initListener and initData, because both use the injected
        // fields.
        x.view().inject(this, mContentView);
        presenter = new FeeDepositPresenterImpl(this);
        // Looked up on the hosting activity, not in this fragment's view; checkInput uses it as
        // the anchor for its snackbars.
        coordinatorLayout = mActivity.findViewById(R.id.coordinatorLayout);
        initListener();
        initData();
        // The inflated view is not returned here; onViewCreated hands it to the base class through
        // setContentView.
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setContentView(mContentView);
        setContentShown(true);
        setContentSuccess(true);
    }

    private void initData() {
        Bundle arguments = getArguments();
        // Read as a long in the same unit newInstance was given; fen2Display turns it into the
        // text shown after the ￥ sign.
        long feeActiveFen = arguments.getLong(FEE_ACTIVE);
        String feeActive = ZftUtils.fen2Display(feeActiveFen);
        mTvFeeActive.setText("￥" + feeActive);
    }

    private void initListener() {
        ZftUtils.constrainEtAmount(mEtAmount);
    }



    @Event(2131298400)
    private void clickBack(View v) {
        mActivity.onBackPressed();
    }

    @Event(2131296435)
    private void clickDeposit(View v) {
        // checkInput returns true when input is missing, so a true result stops the request.
        if (checkInput()) return;
        // The date is sent as eight digits (year, month, day) taken from the device clock at click
        // time.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd");
        Date date = new Date();
        String dateStr = dateFormat.format(date);
        presenter.feeDeposit(mAmount, "7", mPwd, dateStr);
    }

    private boolean checkInput() {
        // Trimmed values are kept in fields so clickDeposit sends exactly what was checked; input
        // of only spaces counts as empty.
        mAmount = mEtAmount.getText().toString().trim();
        mPwd = mEtPwd.getText().toString().trim();
        // The amount is checked first, so with both fields empty only the amount message appears.
        if (TextUtils.isEmpty(mAmount)) {
            SnackUtils.showShortSnack(coordinatorLayout, "提现金额不能为空");
            return true;
        } else if (TextUtils.isEmpty(mPwd)) {
            SnackUtils.showShortSnack(coordinatorLayout, "密码不能为空");
            return true;
        }
        return false;
    }

    @Override
    public void depositSuccess() {
        // FeeFragment subscribes to this event and fetches its totals again.
        EventBus.getDefault().post(new FeeDepositSuccessEvent());
    }
}
