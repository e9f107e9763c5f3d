/*
 * Withdrawal screen: the presenter loads the agent's balance when the page is first shown or
 * pulled to refresh. setData stores the cash balance, withdrawal limit and tax rate in DataContext
 * and shows the rate, masked card number and limit. While an amount is typed, a watcher shows the
 * tax for it. The deposit button checks the input, converts the amount to fen and sends it through
 * the presenter. On success a dialog appears, and the same fen amount is subtracted from the
 * stored balance and limit.
 */
package com.ms.smart.ryfzs.fragment;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.ms.smart.R;
import com.ms.smart.context.DataContext;
import com.ms.smart.ryfzs.QureyActivity;
import com.ms.smart.ryfzs.base.ProgressFragmentVp;
import com.ms.smart.ryfzs.presenter.DepostiPresenterImpl;
import com.ms.smart.ryfzs.viewinterface.IDepositPresenter;
import com.ms.smart.ryfzs.viewinterface.IDepositView;
import com.ms.smart.util.SharedPrefsUtil;
import com.ms.smart.util.ToastUtils;
import com.ms.smart.util.UIUtils;
import com.ms.smart.util.ZftUtils;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.Map;

import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

public class DepositFragment extends ProgressFragmentVp implements IDepositView {

    private static final String TAG = "DepositFragment";
    @ViewInject(R.id.tv_bank_name)
    private TextView mTvBankName;
    @ViewInject(R.id.tv_card_no)
    private TextView mTvCardNo;
    @ViewInject(R.id.et_amount)
    private EditText mEtAmount;
    @ViewInject(R.id.et_pwd)
    private EditText mEtPwd;
    @ViewInject(R.id.home_taxpoint)
    private TextView mTaxpoint;
    @ViewInject(R.id.tv_max)
    private TextView mTvMax;
    @ViewInject(R.id.ptrclassicframelayout)
    private PtrClassicFrameLayout ptrClassicFrameLayout;

    private IDepositPresenter presenter;
    private String mPwd;
    /**
     * Trimmed amount text from the last checkInput call, before conversion to fen.
     */
    private String yuanS ="0";
    /**
     * Amount of the last submitted withdrawal in fen, set by checkInput. depositSucesss subtracts
     * this value, so it must still match what was sent to the presenter.
     */
    private long fenL;
    private CoordinatorLayout coordinatorLayout;
    @ViewInject(R.id.home_taxpoint_tv)
    private TextView mTaxpointTv;
    /** The tax rate of the last account answer, which the watcher multiplies the typed amount by. */
    private double taxpoint;

    @Override
    protected void initFragment() {
        presenter = new DepostiPresenterImpl(this);
        Log.d(TAG, "setData: = initFragment");
    }

    @Override
    protected View initContentView(LayoutInflater inflater, ViewGroup container) {
        Log.d(TAG, "setData: = initContentView");
        return inflater.inflate(R.layout.fragment_deposit_ryfzs,container,false);
    }

    @Override
    protected void initData() {
        Log.d(TAG, "setData: = initData");
        setContentShownNoAnimation(true);
        setContentSuccess(true);
        ZftUtils.constrainEtAmount(mEtAmount);
        mTvCardNo.setText(ZftUtils.getShieldCardNo(DataContext.getInstance().getReceiptCardNo()));
        // Recalculate the tax shown while the amount is typed
        mEtAmount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String s1 = mEtAmount.getText().toString();
                double amount = 0;
                // An empty field is parsed as "0.00", so clearing the input shows a tax of 0.
                amount = amount + Double.parseDouble("".equals(s1.toString()) ? "0.00":s1.toString());
                double taxpoint1 = 0;
                // Only positive amounts are taxed. Example: taxpoint 0.006 and amount 100 give
                // 0.6. Before setData has run, taxpoint is still 0, so the tax shown is 0.
                if(amount > 0) {
                    taxpoint1 = taxpoint * amount;
                }
                String taxpointStr = "税费 (元) : "+taxpoint1;
                mTaxpoint.setText(taxpointStr);
            }
        });

    }

    @Override
    protected void initViews() {
        super.initViews();
        Log.d(TAG, "setData: = initViews");
        ptrClassicFrameLayout.setLastUpdateTimeRelateObject(this);
        ptrClassicFrameLayout.setPtrHandler(new PtrHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // A pull uses refreshBalance rather than getBalance, and the spinner stops only
                // when the view's refreshComplete is called.
                presenter.refreshBalance(SharedPrefsUtil.Companion.getInstance().getAgentId());
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);

            }
        });

    }

    @Override
    protected void doLazyLoad() {
        super.doLazyLoad();
        // The first balance load waits until the fragment is lazily loaded; the view is then
        // filled by setData.
        presenter.getBalance(SharedPrefsUtil.Companion.getInstance().getAgentId());
        Log.d(TAG, "setData: = doLazyLoad");
    }

    @Event(R.id.btn_deposit)
    private void clickDeposit(View view) {
        boolean b = checkInput();
        // checkInput returns true when the input was rejected, so a true result stops the click
        // here.
        if(b) return;
        presenter.deposit(SharedPrefsUtil.Companion.getInstance().getAgentId(),mPwd,fenL+"");
        Log.d(TAG, "setData: = clickDeposit");
    }

    @Event(R.id.home_iv_qurey)
    private void clickLogin(View view) {
        int i = view.getId();
        if(i == R.id.home_iv_qurey) {
            startActivity(new Intent(mActivity, QureyActivity.class));
        }
    }

    /**
     * Rejects an empty amount or password with a toast and returns true. Otherwise it returns
     * false and leaves yuanS, mPwd and fenL set for the request and for depositSucesss.
     */
    private boolean checkInput() {
        yuanS = mEtAmount.getText().toString().trim();
        mPwd = mEtPwd.getText().toString().trim();
        if(TextUtils.isEmpty(yuanS)) {
            ToastUtils.showShortToast(UIUtils.getContext(),"提现金额不能为空");
            return true;
        } else if(TextUtils.isEmpty(mPwd)) {
            ToastUtils.showShortToast(UIUtils.getContext(),"密码不能为空");
            return true;
        }
        // fenL is updated only after both checks pass, so a rejected click keeps the previous
        // amount.
        fenL = ZftUtils.input2Fen(yuanS);
        return false;
    }

    @Override
    public void setData(Map<String, String> map) {
        Log.d(TAG, "setData: = setData");
        setContentSuccess(true);
        String cash_ac_bal = map.get("cash_ac_bal");
        String withdrawmaxval = map.get("withdrawmaxval");
        String taxpoint = map.get("taxpoint");
        Log.d(TAG, "setData: = "+cash_ac_bal);
        DataContext.getInstance().setWithdrawmaxval(withdrawmaxval);
        DataContext.getInstance().setCashAcBal(cash_ac_bal);
        DataContext.getInstance().setTaxpoint(taxpoint);
        // Keeps the rate as a double for the amount watcher; the raw string is also stored in
        // DataContext.
        this.taxpoint = Double.parseDouble(taxpoint);
        mTaxpointTv.setText("("+"税点"+taxpoint+")");
        Log.d(TAG, "setData: = "+DataContext.getInstance().getReceiptCardNo());
        mTvCardNo.setText(ZftUtils.getShieldCardNo(DataContext.getInstance().getReceiptCardNo()));
        // The limit is a count of fen read back from DataContext; an empty value leaves the limit
        // text blank.
        String display = TextUtils.isEmpty(withdrawmaxval) ? "" : ZftUtils.fen2Display(Long.parseLong(DataContext.getInstance().getWithdrawmaxval()));
        Log.d(TAG, "setData: = "+DataContext.getInstance().getWithdrawmaxval()+", .... "+" "+display);
        mTvMax.setText(display);
    }

    @Override
    public void refreshComplete() {
        ptrClassicFrameLayout.refreshComplete();
        Log.d(TAG, "setData: = refreshComplete");
    }

    @Override
    public void depositSucesss(Map<String,String> map) {
        SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(mActivity,SweetAlertDialog.SUCCESS_TYPE);
        sweetAlertDialog.setTitleText("提示");
        sweetAlertDialog.setContentText("提现成功");
        sweetAlertDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sweetAlertDialog) {
                sweetAlertDialog.dismiss();
                mEtPwd.setText("");
                // Runs only when the dialog is confirmed. It deducts the withdrawal from the
                // stored limit, for example 50000 − 10000 leaves 40000 fen, saved and shown with a
                // ￥ prefix.
                long withdrawmaxval = Long.parseLong(DataContext.getInstance().getWithdrawmaxval());
                DataContext.getInstance().setWithdrawmaxval(String.valueOf(withdrawmaxval - fenL));
                mTvMax.setText("￥"+ZftUtils.fen2Display(withdrawmaxval-fenL));
            }
        }).show();
        // The cash balance is deducted at once when success arrives, whether or not the dialog is
        // confirmed.
        long cash_ac_bal = Long.parseLong(DataContext.getInstance().getCashAcBal());
        DataContext.getInstance().setCashAcBal(String.valueOf(cash_ac_bal - fenL));

    }

    /**
     * Left empty, so this view takes no action on this callback.
     */
    @Override
    public void tokenNo() {

    }


}
