/*
 * Withdrawal screen that walks a request through several server steps. clickDeposit validates the
 * amount, password and agreement checkbox, then calls withdrawCheck. Its callback either prompts
 * the user to sign a withdrawal agreement or calls incomeDeposit. incomeSuccess then shows the fee
 * text in a confirm dialog, and confirming sends feeDeposit with today's date; depositSuccess
 * posts FeeDepositSuccessEvent. At every step, type 1 selects channel code "8" and any other type
 * selects "7". The amount and password captured by checkInput sit in fields that the later
 * callbacks reuse.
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
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.enums.PopupAnimation;
import com.ms.smart.R;
import com.ms.smart.activity.CxWebActivity;
import com.ms.smart.base.ProgressFragment;
import com.ms.smart.bean.RespBean;
import com.ms.smart.context.DataContext;
import com.ms.smart.context.InfoContext;
import com.ms.smart.event.deposit.ToDepositRecordsEvent;
import com.ms.smart.event.fee.FeeDepositSuccessEvent;
import com.ms.smart.presenter.impl.FeeDepositPresenterImpl;
import com.ms.smart.presenter.impl.IncomeCashPresenterImpl;
import com.ms.smart.presenter.inter.IFeeDepositPresenter;
import com.ms.smart.presenter.inter.IIcomeCashPresenter;
import com.ms.smart.util.SharedPrefsUtil;
import com.ms.smart.util.SnackUtils;
import com.ms.smart.util.ToastUtils;
import com.ms.smart.util.ZftUtils;
import com.ms.smart.view.webview.CreditLoanActivity;
import com.ms.smart.viewInterface.IFeeDepositView;
import com.ms.smart.viewInterface.IIncomeCashView;
import com.squareup.picasso.Picasso;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.greenrobot.eventbus.EventBus;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 提现
 */
public class IncomeDepositFragment extends ProgressFragment implements IFeeDepositView, IIncomeCashView {

    @ViewInject(R.id.iv_card)
    private ImageView mIvCard;

    @ViewInject(R.id.tv_cardno)
    private TextView mTvBankNo;

    @ViewInject(R.id.tv_card_desc)
    private TextView mTvCardDesc;
    @ViewInject(R.id.et_amount)
    private EditText mEtAmount;
    @ViewInject(R.id.tv_phone)
    private TextView mTvPhone;
    /**
     * Shows the amount from the FEE_ACTIVE argument, formatted by fen2Display.
     */
    @ViewInject(R.id.tv_max)
    private TextView mTvFeeActive;
    @ViewInject(R.id.et_pwd)
    private EditText mEtPwd;

    @ViewInject(R.id.checkBox)
    private CheckBox mCb;
    /**
     * mPwd and mAmount are set only in checkInput and read later by the async callbacks, so they
     * hold the values from the last submit.
     */
    private String mPwd;
    private CoordinatorLayout coordinatorLayout;
    private String mAmount;
    /**
     * Handles only the final feeDeposit step, while mPresenter runs the earlier withdrawCheck and
     * incomeDeposit steps.
     */
    private IFeeDepositPresenter presenter;
    private View mContentView;

    public static final String FEE_ACTIVE = "FEE_ACTIVE";
    public static final String FEE_ACTIVE_RYF = "FEE_ACTIVE_RYF";
    /**
     * Comes from the FEE_ACTIVE_RYF argument. The value 1 sends code "8" and every other value
     * sends "7".
     */
    private int type;
    @ViewInject(R.id.rb_quick)
    private RadioButton mQuick;
    @ViewInject(R.id.tv_quick)
    private TextView mTvQuick;
    @ViewInject(R.id.tv_quick_istop)
    private TextView mTvQuickIstop;
    @ViewInject(R.id.tv_quick_istype)
    private TextView mTvQuickIstype;

    private IIcomeCashPresenter mPresenter;

    public static final int FUNC_INCOME_DEPOSTI = 0;
    public static final int FUNC_INCOME_DEPOSTI_RYF = 1;
    public static final int FUNC_INCOME_DEPOSTI_RYF_SHARE = 2;//分享提现


    private String withdrawfeeinfo;

    /**
     * The amount is a long, and initData shows it through fen2Display.
     */
    public static IncomeDepositFragment newInstance(long amount, int type){
        IncomeDepositFragment fragment = new IncomeDepositFragment();
        Bundle bundle = new Bundle();
        bundle.putLong(FEE_ACTIVE, amount);
        bundle.putInt(FEE_ACTIVE_RYF, type);
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        mContentView = inflater.inflate(R.layout.fragment_income_deposit, container, false);
        x.view().inject(IncomeDepositFragment.this, mContentView);

        presenter = new FeeDepositPresenterImpl(this);
        mPresenter = new IncomeCashPresenterImpl(this);
        // Looked up in the host activity and used as the anchor for checkInput's snackbars.
        // findViewById returns null if the activity has no view with that id.
        coordinatorLayout = (CoordinatorLayout) mActivity.findViewById(R.id.coordinatorLayout);

        initListener();
        initData();

        // Returns the base class's view, not mContentView. The inflated layout is handed over
        // later in onViewCreated through setContentView.
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Marks the content as shown and successful immediately, with no loading phase in between.
        setContentView(mContentView);
        setContentShown(true);
        setContentSuccess(true);

    }

    private void initData() {

        long amount = getArguments().getLong(FEE_ACTIVE);
        type = getArguments().getInt(FEE_ACTIVE_RYF);
        mTvFeeActive.setText("￥" + ZftUtils.fen2Display(amount));


        mTvPhone.setText(SharedPrefsUtil.Companion.getInstance().getPhone());
        // Shows only the last four characters of the shielded card number, for example "…5678"
        // becomes "尾号5678". Nothing is set when the number has four or fewer characters.
        String cardNo = ZftUtils.getShieldCardNo(DataContext.getInstance().getCardNo());
        if (!TextUtils.isEmpty(cardNo) && cardNo.length() > 4) {
            mTvBankNo.setText("尾号" + cardNo.substring(cardNo.length() - 4));
        }

        mQuick.setText("快速提现");

        Log.d("ProgressFragment", "initData: InfoContext.getInstance().getProfitfee() = " + InfoContext.getInstance().getProfitfee());
        // Converts the profit fee string with input2Fen, divides the result by 100 and formats it
        // with fen2Display to build the fee label.
        mTvQuick.setText("手续费¥" + ZftUtils.fen2Display(ZftUtils.input2Fen(InfoContext.getInstance().getProfitfee()) / 100) + "元");
        mTvQuickIstop.setText("D+0快速提现:8:00-22:00");
        mTvQuickIstype.setText("提现额度:最高单笔1000元,日限1000元");

        if (!TextUtils.isEmpty(DataContext.getInstance().getCreditpic())){
            // Loads the card image only when a URL exists and shows the placeholder while it
            // loads.
            Picasso.with(mActivity).load(DataContext.getInstance().getCreditpic()).placeholder(R.drawable.loading_shop_order).into(mIvCard);
        }
        mTvCardDesc.setText(DataContext.getInstance().getBankName());

    }

    private void initListener() {
        // 排除非法输入
        ZftUtils.constrainEtAmount(mEtAmount);

    }

    @Event(R.id.ibtn_back)
    private void clickBack(View view) {
        mActivity.onBackPressed();
    }

    // 提现协议
    @Event({R.id.tv_agreement})
    private void clickProtocol(View view){
        // Opens the agreement page in CreditLoanActivity, using extras that pick the
        // withdrawal-agreement content.
        Intent intent = new Intent(mActivity, CreditLoanActivity.class);
        intent.putExtra("TYPEURL","TYPE_MYACCOUNT_DEPOST");
        intent.putExtra("TYPE_PAY","8");
        startActivity(intent);
    }

    @Event({R.id.tv_btn_left})
    private void clickRecord(View view) {
        // Posts an event instead of navigating directly, so whichever subscriber handles
        // ToDepositRecordsEvent opens the records.
        EventBus.getDefault().post(new ToDepositRecordsEvent());
    }


    @Override
    public void incomeSuccess(RespBean respBean) {

        // WITHDRAWFEEINFO arrives with literal backslash-n pairs. The replace turns each pair into
        // a real line break, so "a\nb" shows on two lines.
        withdrawfeeinfo =   respBean.getMap().get("WITHDRAWFEEINFO");
        AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
        builder.setTitle("确认提现");
        builder.setMessage(withdrawfeeinfo.replace("\\n","\n"));

        builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

                // Sends today's date as yyyyMMdd along with the amount, channel code and password
                // that checkInput stored.
                SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
                String format = sdf.format(new Date());
                if (1 == type){
                    presenter.feeDeposit(mAmount, "8", mPwd, format);
                }else{
                    presenter.feeDeposit(mAmount, "7", mPwd, format);
                }
            }
        });

        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        });
        builder.show();
    }

    @Override
    public void withdrawCheck(RespBean respBean) {

        // A non-empty DATA means the user has not signed the withdrawal agreement. DATA is passed
        // to CxWebActivity as "info", and the method returns without withdrawing. Only an empty
        // DATA moves on to incomeDeposit.
        String info = respBean.getMap().get("DATA");
        if (!TextUtils.isEmpty(info)) {
            new XPopup.Builder(getContext())
                    .popupAnimation(PopupAnimation.NoAnimation)
                    .asConfirm("提示", "您尚未进行提现签约，是否前往签约？",
                            () -> {
                                Intent intent = new Intent(getContext(), CxWebActivity.class);
                                intent.putExtra("title", "提现签约");
                                intent.putExtra("info", info);
                                intent.putExtra("isKeepData", false);
                                startActivity(intent);
                            })
                    .show();
            return;
        }

        // Same channel rule as the other steps: type 1 sends "8", anything else sends "7".
        if (1 == type) {
            mPresenter.incomeDeposit(mAmount, "8");
        }else{
            mPresenter.incomeDeposit(mAmount, "7");
        }



    }


    @Event(R.id.btn_commit)
    private void clickDeposit(View view) {


        // checkInput returns true when validation fails, so true stops the submit.
        if (checkInput()) {
            return;
        }
        // The agreement checkbox is checked after the field validation, so an empty field is
        // reported first.
        if (!mCb.isChecked()) {
            ToastUtils.showShortToast(mActivity, "请阅读并同意提现协议");
            return;
        }

        // Starts the server chain. Each later step runs only from the callback of the step before
        // it.
        if (1 == type){
            mPresenter.withdrawCheck("8");
        }else{
            mPresenter.withdrawCheck("7");
        }


    }

    private boolean checkInput() {

        // Trims both inputs, so input made only of spaces counts as empty.
        mAmount = mEtAmount.getText().toString().trim();
        mPwd = mEtPwd.getText().toString().trim();

        if (TextUtils.isEmpty(mAmount)) {
            SnackUtils.showShortSnack(coordinatorLayout, "提现金额不能为空");
            return true;
        }

        if (TextUtils.isEmpty(mPwd)) {
            SnackUtils.showShortSnack(coordinatorLayout, "密码不能为空");
            return true;
        }
        return false;
    }

    @Override
    public void depositSuccess() {
        // Posted only after feeDeposit reports success. Subscribers to FeeDepositSuccessEvent
        // react to the finished withdrawal.
        EventBus.getDefault().post(new FeeDepositSuccessEvent());
    }


}
