/*
 * Withdrawal entry screen. It fills the card, phone and remaining-limit views from DataContext,
 * then validates the typed amount and password when submit is pressed. Submitting runs a chain of
 * calls: the income-cash presenter's withdrawCheck either offers the signing web page or asks for
 * fee info, incomeSuccess shows the fee confirmation, and confirming it makes the agent presenter
 * submit the withdrawal in fen. depositSuccess then subtracts the withdrawn fen from the cached
 * limit and cash balance. mCash, mPwd and fenL are captured by checkInput and read by these later
 * callbacks, so they hold the values from the last valid submit.
 */
package com.ms.smart.fragment.deposit;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.enums.PopupAnimation;
import com.ms.smart.R;
import com.ms.smart.activity.CxWebActivity;
import com.ms.smart.base.ProgressFragment;
import com.ms.smart.bean.RespBean;
import com.ms.smart.biz.inter.IAgentWithdrawPresenter;
import com.ms.smart.context.DataContext;
import com.ms.smart.event.deposit.ToDepositPwdEvent;
import com.ms.smart.presenter.impl.AgentWithdrawPresenterImpl;
import com.ms.smart.presenter.impl.IncomeCashPresenterImpl;
import com.ms.smart.presenter.inter.IIcomeCashPresenter;
import com.ms.smart.ryfzs.DepositRecordsActivity;
import com.ms.smart.util.SharedPrefsUtil;
import com.ms.smart.util.SnackUtils;
import com.ms.smart.util.ToastUtils;
import com.ms.smart.util.ZftUtils;
import com.ms.smart.view.webview.CreditLoanActivity;
import com.ms.smart.viewInterface.IFeeDepositView;
import com.ms.smart.viewInterface.IIncomeCashView;
import com.squareup.picasso.Picasso;

import org.greenrobot.eventbus.EventBus;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class DepositNewFragment extends ProgressFragment implements IFeeDepositView, IIncomeCashView {


    @ViewInject(R.id.tv_deposit_all)
    private TextView mTvAll;
    @ViewInject(R.id.et_amount)
    public EditText etAmount;
    @ViewInject(R.id.tv_phone)
    private TextView mTvPhone;
    @ViewInject(R.id.tv_cardno)
    private TextView mTvBankNo;
    @ViewInject(R.id.tv_max)
    private TextView mTvLimit;
    @ViewInject(R.id.iv_card)
    private ImageView mIvCard;
    @ViewInject(R.id.et_pwd)
    private TextView mEtPwd;
    @ViewInject(R.id.tv_card_desc)
    private TextView mTvCardDesc;

    @ViewInject(R.id.checkBox)
    private CheckBox mCb;

    private String mAmount = "";
    /**
     * Raw amount text as typed (yuan), captured by checkInput and reused by withdrawCheck,
     * incomeSuccess (through getInputBalan) and takeCash.
     */
    private String mCash;
    private String mPwd;
    private String mAcStatus;
    /**
     * Amount in fen from ZftUtils.input2Fen, set only once both inputs pass checkInput;
     * depositSuccess subtracts it from the cached limit and balance.
     */
    private long fenL;
    private View mContentView;
    private IAgentWithdrawPresenter mAgentPresenter;
    private CoordinatorLayout coordinatorLayout;
    private static final String TAG = "DepositFragment";

    private IIcomeCashPresenter mbPresenter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mContentView = inflater.inflate(R.layout.fragment_deposit_new, container, false);
        x.view().inject(this, mContentView);
        coordinatorLayout = mActivity.findViewById(R.id.coordinatorLayout);
        // The super view is the progress container; mContentView is attached as its content in
        // onViewCreated.
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Content must be attached before initData, because initData ends by calling hideLoading.
        setContentView(mContentView);
        initData();
        initListener();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // The title view belongs to the host activity and is shared, so it is reset whenever this
        // fragment becomes visible again.
        if (!hidden)
            ((TextView) mActivity.findViewById(R.id.tv_title)).setText("提现");

    }

    private String withdrawfeeinfo;

    private void initData() {
        mAgentPresenter = new AgentWithdrawPresenterImpl(this);
        mbPresenter = new IncomeCashPresenterImpl(this);
        SharedPrefsUtil sharedPrefsUtil = SharedPrefsUtil.Companion.getInstance();
        mTvPhone.setText(sharedPrefsUtil.getPhone());
        String cardNo = ZftUtils.getShieldCardNo(DataContext.getInstance().getCardNo());
        // Only the last four characters are shown; the length guard keeps substring from failing
        // on short values, e.g. a masked number ending in 1234 shows as 尾号1234.
        if (!TextUtils.isEmpty(cardNo) && cardNo.length() > 4)
            mTvBankNo.setText("尾号" + cardNo.substring(cardNo.length() - 4));
        if (!TextUtils.isEmpty(DataContext.getInstance().getCreditpic())) {
            Picasso.with(mActivity).load(DataContext.getInstance().getCreditpic()).placeholder(R.drawable.loading_shop_order).into(mIvCard);
        }
        mTvCardDesc.setText(DataContext.getInstance().getBankName());
        // The limit is held in DataContext as a fen string and converted here for display;
        // parseLong throws if that string is not a number.
        String withdrawMaxVal = ZftUtils.fen2Display(Long.parseLong(DataContext.getInstance().getWithdrawmaxval()));
        Log.d(TAG, "setData: = " +
                DataContext.getInstance().getWithdrawmaxval() + ", .... " + " " + withdrawMaxVal);
        mTvLimit.setText(withdrawMaxVal);
        hideLoading(false);

    }

    @Override
    public void incomeSuccess(RespBean respBean) {
        // The server fee text carries literal backslash-n sequences, which the replace below turns
        // into real line breaks for the dialog.
        withdrawfeeinfo = respBean.getMap().get("WITHDRAWFEEINFO");
        AlertDialog.Builder alert = new AlertDialog.Builder(mActivity);
        alert.setTitle("确认提现");
        alert.setMessage(withdrawfeeinfo.replace("\\n", "\n"));
        alert.setPositiveButton("确认", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                // Only the confirm button submits: the amount goes as a fen string built from
                // mCash, together with the password captured at submit and type "6".
                mAgentPresenter.agentWithdraw(getInputBalan(mCash), mPwd, "6");
            }
        });
        alert.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
            }
        });
        alert.show();
    }

    @Override
    public void withdrawCheck(RespBean respBean) {
        //首次提现签约
        String data = respBean.getMap().get("DATA");
        // A non-empty DATA means signing is still required; that payload is passed to the web page
        // as "info", and the withdrawal does not continue from here.
        if (!TextUtils.isEmpty(data)) {
            //显示签约界面
            new XPopup.Builder(getContext()).popupAnimation(PopupAnimation.NoAnimation)
                    .asConfirm("提示", "您尚未进行提现签约，是否前往签约？", () ->
                            startActivity(new Intent(getContext(), CxWebActivity.class).putExtra("title", "提现签约")
                                    .putExtra("info", data).putExtra("isKeepData", false))).show();
        } else {
            // Without a signing requirement, the fee inquiry is sent with the raw yuan text; its
            // reply arrives in incomeSuccess.
            mbPresenter.incomeDeposit(mCash, "6");
        }
    }

    @Override
    public void depositSuccess() {

        SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(mActivity, SweetAlertDialog.SUCCESS_TYPE);
        sweetAlertDialog.setTitleText("提示")
                .setContentText("提现成功").setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sweetAlertDialog) {
                sweetAlertDialog.dismiss();
                mEtPwd.setText("");
                // Runs only when the success dialog is confirmed: the cached limit and its label
                // both drop by fenL, e.g. limit 100000 minus fenL 1250 gives 98750.
                long d = Long.parseLong(DataContext.getInstance().getWithdrawmaxval());
                DataContext.getInstance().setWithdrawmaxval(String.valueOf(d - fenL));
                mTvLimit.setText("￥" + ZftUtils.fen2Display(d - fenL));
            }
        }).show();
        // The cash balance is reduced right away, unlike the limit, which waits for the dialog's
        // confirm click.
        long l = Long.parseLong(DataContext.getInstance().getCashAcBal());
        DataContext.getInstance().setCashAcBal(String.valueOf(l - fenL));
    }


    /**
     * Builds a fen string by joining the yuan part with two decimal digits, truncating without
     * rounding: "12.5" gives "1250", "12.345" gives "1234", and "12" gives "1200" from the else
     * branch, which reads mCash rather than the parameter.
     */
    private String getInputBalan(String amount) {
        // 将输入金额转换为分
        String[] amountParts = amount.split("\\.");

        if (amountParts.length > 1) {
            String dollars = amountParts[0]; // 元

            String cents = amountParts[1]; // 角分
            if (cents.length() == 1) {
                // A single decimal digit is padded with a zero, so "5" becomes "50".
                cents = String.format(cents + "%s", "0");
            }
            return dollars + (cents.length() > 2 ? cents.substring(0, 2) : cents);
        } else {
            return String.format(mCash + "%s", "00");
        }

    }


    private void initListener() {
        ZftUtils.constrainEtAmount(etAmount);
    }

    @Event(R.id.submit_button)
    private void clickSubmit(View view) {
        // checkInput returns true when input is invalid, so true stops the submit here.
        if (checkInput()) return;
        if (!mCb.isChecked()) {
            ToastUtils.showShortToast(mActivity, "请阅读并同意提现协议");
            return;
        }

        // Starts the chain; the reply comes back through withdrawCheck.
        mbPresenter.withdrawCheck("6");


    }

    /**
     * Clears the amount field and posts the last captured amount with mode "2" for whichever
     * subscriber handles ToDepositPwdEvent.
     */
    public void takeCash() {
        etAmount.setText("");
        EventBus.getDefault().post(new ToDepositPwdEvent("2", mCash));
    }

    /**
     * Returns true on failure, after showing a snackbar. The password is trimmed but the amount is
     * not, and fenL is computed only after both checks pass.
     */
    private boolean checkInput() {

        mCash = etAmount.getText().toString();
        mPwd = mEtPwd.getText().toString().trim();

        if (TextUtils.isEmpty(mCash)) {
            SnackUtils.showShortSnack(coordinatorLayout, "请输入提现金额");
            return true;
        }
        if (TextUtils.isEmpty(mPwd)) {
            SnackUtils.showShortSnack(coordinatorLayout, "密码不能为空");
            return true;
        }

        fenL = ZftUtils.input2Fen(mCash);
        return false;
    }


    @Event(R.id.iv_let_deposit)
    private void clickRecord(View view) {
        Intent intent = new Intent(getActivity(), DepositRecordsActivity.class);
        startActivity(intent);

    }

    @Event(R.id.tv_protocol)
    private void clickProtocol(View view) {
        Intent intent = new Intent(mActivity, CreditLoanActivity.class);
        // These two extras select the withdrawal agreement page that CreditLoanActivity shows.
        intent.putExtra("TYPEURL", "TYPE_MYACCOUNT_DEPOST");
        intent.putExtra("TYPE_PAY", "6");
        startActivity(intent);
    }


}
