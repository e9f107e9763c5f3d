/*
 * Password step of a withdrawal. newInstance stores a mode and an amount as arguments; the screen
 * shows the amount, collects the password and passes it, with the current date as yyyyMMdd, to
 * TakeCashPresenterImpl. On success it posts DepositSuccessEvent carrying the server message for a
 * subscriber to act on. Animated loading states lock the submit button while a request is in
 * flight.
 */
package com.ms.smart.fragment.deposit;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.ms.smart.R;
import com.ms.smart.base.ProgressFragment;
import com.ms.smart.event.deposit.DepositSuccessEvent;
import com.ms.smart.presenter.impl.TakeCashPresenterImpl;
import com.ms.smart.presenter.inter.ITakeCashPresenter;
import com.ms.smart.util.KeyBoardUtils;
import com.ms.smart.util.SnackUtils;
import com.ms.smart.viewInterface.ITakeCashView;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.greenrobot.eventbus.EventBus;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class DepositPwdFragment extends ProgressFragment implements ITakeCashView {
    public static final String EXTRA_MODE = "EXTRA_MODE";
    public static final String EXTRA_AMOUNT = "EXTRA_AMOUNT";


    @ViewInject(R.id.et_pwd)
    private EditText mEtPwd;
    @ViewInject(R.id.tv_amount)
    private TextView mTvAmount;
    @ViewInject(R.id.bt_submit)
    private Button mBtSubmit;
    @ViewInject(R.id.tv_info)
    private TextView mTvInfo;

    private String mMode;
    private String mAmount;
    private String mPwd;
    private View mContentView;
    private CoordinatorLayout coordinatorLayout;

    private ITakeCashPresenter presenter;

    /**
     * Mode and amount travel as fragment arguments so they survive recreation; initData reads them
     * without a null check, so this factory is the expected way to create the fragment.
     */
    public static DepositPwdFragment newInstance(String mode, String amount) {
        DepositPwdFragment fragment = new DepositPwdFragment();
        Bundle args = new Bundle();
        args.putString(EXTRA_MODE, mode);
        args.putString(EXTRA_AMOUNT, amount);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mContentView = inflater.inflate(R.layout.fragment_deposit_pwd, container, false);
        x.view().inject(this, mContentView);
        presenter = new TakeCashPresenterImpl(this);
        coordinatorLayout = mActivity.findViewById(R.id.coordinatorLayout);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setContentView(mContentView);
        // The form needs no initial load, so the content is shown immediately instead of the
        // progress state.
        setContentShown(true);
        initData();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Whenever this fragment is shown again after being hidden, it pops the top back-stack
        // entry.
        if (!hidden)
            getFragmentManager().popBackStack();
    }

    private void initData() {
        //接收获取Bundle
        Bundle bundle = getArguments();
        mMode = bundle.getString(EXTRA_MODE);
        mAmount = bundle.getString(EXTRA_AMOUNT);
        mTvAmount.setText("￥" + mAmount);
        // Mode "3" hides the info text; any other mode leaves it visible.
        if (mMode.equals("3")) {
            mTvInfo.setVisibility(View.GONE);
        }
    }

    /**
     * 确认按钮
     *
     * @param view
     */
    @Event(R.id.bt_submit)
    private void submit(View view) {
        // Unlike the entry screen, the password is not trimmed before use.
        mPwd = mEtPwd.getText().toString();
        if (TextUtils.isEmpty(mPwd)) {
            SnackUtils.showShortSnack(coordinatorLayout, "请输入密码");
            return;
        }
        // The date comes from the device clock at submit time, formatted as eight digits: year,
        // month, day.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
        String date = sdf.format(new Date());
        KeyBoardUtils.hideSoftInput(mActivity);
        presenter.takeCash(mAmount, mMode, mPwd, date);
    }

    @Override
    public void showLoading(boolean animate) {
        super.showLoading(animate);
        // Only animated calls toggle the button; non-animated loading changes leave its state as
        // it was.
        if (animate) {
            mBtSubmit.setPressed(true);
            mBtSubmit.setClickable(false);
        }
    }

    @Override
    public void hideLoading(boolean animate) {
        super.hideLoading(animate);
        if (animate) {
            mBtSubmit.setPressed(false);
            mBtSubmit.setClickable(true);
        }
    }

    /**
     * The mode argument is not used here; only msg is forwarded.
     */
    @Override
    public void takeCashSuccess(String mode, String msg) {
        //通知主界面加载提现成功布局
        EventBus.getDefault().post(new DepositSuccessEvent(msg));
    }
}
