/*
 * Shows the withdrawal screen and checks a withdrawal request before passing it on. On creation it
 * asks AccountPresenterImpl for the account, which answers through showAccountInfo (card number,
 * limit, status) or showFrozen (an error page that closes the activity). The status stored by
 * showAccountInfo gates checkInput. A valid amount plus the ticked agreement box posts a
 * ToDepositPwdEvent carrying that amount. A sticky AccountChangeEvent of type "2" requests the
 * account again, and the record and protocol links hand off to other screens.
 */
package com.ms.smart.fragment.deposit;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.ms.smart.R;
import com.ms.smart.base.ProgressFragment;
import com.ms.smart.context.DataContext;
import com.ms.smart.event.AccountChangeEvent;
import com.ms.smart.event.deposit.ToDepositPwdEvent;
import com.ms.smart.event.deposit.ToDepositRecordsEvent;
import com.ms.smart.presenter.impl.AccountPresenterImpl;
import com.ms.smart.presenter.inter.IAccountPresenter;
import com.ms.smart.util.Logger;
import com.ms.smart.util.SharedPrefsUtil;
import com.ms.smart.util.SnackUtils;
import com.ms.smart.util.ToastUtils;
import com.ms.smart.util.UIUtils;
import com.ms.smart.util.ZftUtils;
import com.ms.smart.view.webview.CreditLoanActivity;
import com.ms.smart.viewInterface.IAccountView;
import com.squareup.picasso.Picasso;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class DepositFragment extends ProgressFragment implements IAccountView {

    private static final String TAG = "DepositFragment";


    @ViewInject(R.id.tv_cardno)
    private TextView mTvBankNo;
    @ViewInject(R.id.tv_max)
    private TextView mTvLimit;
    @ViewInject(R.id.tv_phone)
    private TextView mTvPhone;
    @ViewInject(R.id.iv_card)
    private ImageView mIvCard;
    @ViewInject(R.id.tv_card_desc)
    private TextView mTvCardDesc;
    @ViewInject(R.id.tv_deposit_all)
    private TextView mTvAll;
    @ViewInject(R.id.checkBox)
    private CheckBox mCb;
    @ViewInject(R.id.et_amount)
    public EditText etAmount;

    /**
     * Inflated layout kept so onViewCreated can give it to the base class's setContentView;
     * onCreateView itself returns the base class's wrapper view.
     */
    private View mContentView;
    private IAccountPresenter mPresenter;

    /**
     * Amount text copied by checkInput and sent by takeCash; it is read before takeCash clears the
     * field.
     */
    private String mCash;
    /**
     * Account status from showAccountInfo. It is null until the first reply, so checkInput refuses
     * submission as unverified until then, and any value other than "0" is treated as frozen.
     */
    private String mAcStatus;
    private CoordinatorLayout coordinatorLayout;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mContentView = inflater.inflate(R.layout.fragment_deposit, container, false);
        x.view().inject(this, mContentView);
        mPresenter = new AccountPresenterImpl(this);
        // Looked up in the host activity, not in this fragment's layout; every snackbar from
        // checkInput is shown there.
        coordinatorLayout = (CoordinatorLayout) mActivity.findViewById(R.id.coordinatorLayout);
        return super.onCreateView(inflater, container, savedInstanceState);
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Hands the inflated layout to the base class before initData starts the account request,
        // whose reply switches it to content or error.
        setContentView(mContentView);
        initData();
        initListener();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // The title view belongs to the activity, so it is set again each time this fragment is
        // shown after being hidden.
        if (!hidden) {
            TextView tv_title = (TextView) mActivity.findViewById(R.id.tv_title);
            tv_title.setText("提现");
        }
    }

    private void initData() {
        mTvPhone.setText(SharedPrefsUtil.Companion.getInstance().getPhone());
        // The card image is only requested when a picture address is stored; otherwise the
        // layout's own image stays.
        if (!TextUtils.isEmpty(DataContext.getInstance().getCreditpic())) {
            Picasso.with(mActivity).load(DataContext.getInstance().getCreditpic()).placeholder(R.drawable.loading_shop_order).into(mIvCard);
        }
        mTvCardDesc.setText(DataContext.getInstance().getBankName());
        loadData();


    }

    private void initListener() {
        ZftUtils.constrainEtAmount(etAmount);
    }

    @Override
    protected boolean isUseEventBus() {
        return true;
    }


    @Event(R.id.btn_submit)
    private void clickSubmit(View v) {
        // checkInput returns true on failure after it has shown the reason, so a true result just
        // stops here.
        if (checkInput()) {
            return;
        }
        if (mCb.isChecked()) {
            takeCash();
        } else {
            ToastUtils.showShortToast(mActivity,"请阅读并同意提现协议");
        }
    }


    public void takeCash() {
        // Clearing is safe for the event only because checkInput has already copied the text into
        // mCash.
        etAmount.setText("");
        EventBus.getDefault().post(new ToDepositPwdEvent("2",mCash));
    }

    private boolean checkInput() {
        mCash = etAmount.getText().toString();
        // Status is checked before the amount, so an unverified or frozen account gets its message
        // even when no amount is entered.
        if (TextUtils.isEmpty(mAcStatus)) {
            SnackUtils.showShortSnack(coordinatorLayout, "请先实名认证");
            return true;
        } else if (!mAcStatus.equals("0")) {
            SnackUtils.showShortSnack(coordinatorLayout, "此账户已被冻结，请联系客服");
            return true;
        }
        if (TextUtils.isEmpty(mCash)) {
            SnackUtils.showShortSnack(coordinatorLayout, "请输入提现金额");
            return true;
        }


        return false;
    }


    @Event(R.id.tv_history)
    private void clickRecord(View v) {
        EventBus.getDefault().post(new ToDepositRecordsEvent());
    }


    @Override
    public void showAccountInfo(String actno, String withdrawAmt, String status) {
        setContentSuccess(true);
        mAcStatus = status;
        String shieldCardNo = ZftUtils.getShieldCardNo(actno);

        // For builds whose checkVerName string is "ryf", "ysf" or "leshengfu", the limit is shown
        // without ￥ and the card as 尾号 plus the last four characters of the masked number; other
        // builds show ￥ and the whole masked number.
        if ("ryf".equals(UIUtils.getString(R.string.checkVerName))||"ysf".equals(UIUtils.getString(R.string.checkVerName))||"leshengfu".equals(UIUtils.getString(R.string.checkVerName))) {
            mTvLimit.setText(withdrawAmt);
            String substring = shieldCardNo.substring(shieldCardNo.length() - 4);
            mTvBankNo.setText("尾号"+substring);
        }else {
            mTvLimit.setText("￥"+withdrawAmt);
            mTvBankNo.setText(shieldCardNo);
        }

        // A status other than "0" also locks the amount field, in line with the frozen message in
        // checkInput.
        if (!status.equals("0"))
            etAmount.setEnabled(false);

    }

    @Override
    public void showFrozen(String errMsg) {
        // Replaces the content with an error page whose tap closes the host activity instead of
        // retrying.
        setContentError(true);
        setErrorText(errMsg);
        setOnErrorClickListenner(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mActivity.finish();
            }
        });
    }

    @Override
    protected void loadData() {
        super.loadData();
        // The reply arrives in showAccountInfo or showFrozen.
        mPresenter.getAccountInfo();
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(AccountChangeEvent event) {
        Logger.d(TAG, "onEvent:AccountChangeEvent");
        // Removing the sticky copy means each change is handled once; the returned copy, not the
        // parameter, is tested, so if it has already been removed nothing is reloaded. Only type
        // "2" triggers a new request.
        AccountChangeEvent stickyEvent = EventBus.getDefault().removeStickyEvent(AccountChangeEvent.class);
        if (stickyEvent != null && stickyEvent.getType().equals("2")) {
            mPresenter.getAccountInfo();
        }
    }

    @Event(R.id.protocol)
    private void clickProtocol(View view) {
        // Opens CreditLoanActivity from the protocol link with TYPEURL and TYPE_PAY as fixed
        // extras.
        Intent intent = new Intent(mActivity, CreditLoanActivity.class);
        intent.putExtra("TYPEURL", "TYPE_MYACCOUNT_DEPOST");
        intent.putExtra("TYPE_PAY", "2");
        startActivity(intent);
    }

}
