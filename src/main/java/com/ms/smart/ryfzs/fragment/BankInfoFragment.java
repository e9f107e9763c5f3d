/*
 * Collects the account holder's name, debit card number and bank name, then saves them into
 * AddDlsInfoContext. As the account field changes, input longer than 15 characters is sent to the
 * presenter for lookup, and shorter input clears the bank name and card flag. A successful lookup
 * fills the bank name, stores the card-type flag and puts the bank number into AuthContext. The
 * branch picker opens only after a bank name is shown, and its result comes back through
 * onActivityResult. Confirm runs check() and writes the fields into AddDlsInfoContext only when
 * every rule passes.
 */
package com.ms.smart.ryfzs.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.ms.smart.R;
import com.ms.smart.base.ProgressFragment;
import com.ms.smart.context.AddDlsInfoContext;
import com.ms.smart.context.AuthContext;
import com.ms.smart.presenter.impl.BankInfoPresenterImpl;
import com.ms.smart.presenter.inter.IBankInfoPresenter;
import com.ms.smart.ryfzs.BankSearchActivity;
import com.ms.smart.util.SnackUtils;
import com.ms.smart.viewInterface.IBankInfoView;

import java.util.List;
import java.util.Map;

import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class BankInfoFragment extends ProgressFragment implements IBankInfoView{

    private View mContentView;
    /**
     * Request code passed to startActivityForResult for the branch search, and matched again in
     * onActivityResult.
     */
    public static final int RQS_CODE = 1010;
    private String mName;
    private String mAccount;
    private String mBankName;
    /**
     * Card-type flag from the last successful lookup. check() accepts only "01", and the watcher
     * sets it to null whenever the account has 15 characters or fewer.
     */
    private String mDcflag;
    private String mSelectBranch;
    private List<Map<String,String>> mProvinceDatas;
    private String TAG = "BankInfoFragment";
    private IBankInfoPresenter presenter;

    @ViewInject(R.id.nom_name)
    EditText nomName;
    @ViewInject(R.id.nom_account)
    EditText nomAccount;
    @ViewInject(R.id.nom_bank_name)
    TextView nomBankName;
    @ViewInject(R.id.tv_select_branch)
    TextView tvSelectBranch;
    @ViewInject(R.id.bt_confirm)
    Button btConfirm;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated layout is kept in mContentView and attached to the progress container
        // later, in onViewCreated; super.onCreateView returns that container.
        mContentView = inflater.inflate(R.layout.fragment_bank_info, container, false);
        x.view().inject(this,mContentView);
        // Created before init() because the text watcher calls the presenter on every edit.
        presenter = new BankInfoPresenterImpl(this);
        init();
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    private void init() {
        nomAccount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // For example, a 16-digit number gives length 16 > 15 and triggers a lookup, and
                // each later keystroke past 15 sends another one. Deleting back to 15 clears the
                // shown bank name.
                String account = s.toString();
                int length = account.length();
                // query the bank once the account number is long enough
                if(length>15){
                    presenter.getBankInfo(account);
                }else {
                    nomBankName.setText("");
                    mDcflag = null;
                }
            }
        });
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Content is attached here rather than in onCreateView, so the base class's container
        // already exists.
        setContentView(mContentView);
        setContentShown(true);
        setContentSuccess(true);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only a successful return from the branch search counts; the "BANDK_CODE" extra is shown
        // in the branch field.
        if(resultCode == Activity.RESULT_OK){
            if(requestCode == RQS_CODE){
                String code = data.getStringExtra("BANDK_CODE");
                tvSelectBranch.setText(code);
            }
        }
    }
    @Event({R.id.tv_select_branch,R.id.bt_confirm})
    private void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bt_confirm:
                // check() returns true when a rule fails, so true means stop without saving.
                if (check()){
                    return;
                }else {
                    AddDlsInfoContext.getInstance().setCreditname(mName);
                    AddDlsInfoContext.getInstance().setBankno(mAccount);
                    AddDlsInfoContext.getInstance().setBankname(mBankName);
                }
                break;
            case R.id.tv_select_branch:
                // The branch search is blocked until a lookup has filled in a bank name.
                if(TextUtils.isEmpty(nomBankName.getText().toString())){
                    SnackUtils.showShortSnack(mContentView,"请先输入正确的开户账号");
                    return;
                }
                Intent intent = new Intent(getActivity(), BankSearchActivity.class);
                startActivityForResult(intent, RQS_CODE);
                break;
        }
    }

    /**
     * Stores the trimmed field values in mName, mAccount and mBankName for the confirm branch to
     * use. It tests account, bank name, holder name and card flag in that order, shows a snack for
     * the first failure and returns true.
     */
    private boolean check() {
        mName = nomName.getText().toString().trim();
        mAccount = nomAccount.getText().toString().trim();
        mBankName = nomBankName.getText().toString().trim();
        if(TextUtils.isEmpty(mAccount)){
            SnackUtils.showShortSnack(mContentView,"请输入储蓄卡开户账号");
            return true;
        }
        if(TextUtils.isEmpty(mBankName)){
            SnackUtils.showShortSnack(mContentView,"没找到开户行名称");
            return true;
        }
        if(TextUtils.isEmpty(mName)){
            SnackUtils.showShortSnack(mContentView,"请输入开户人姓名");
            return true;
        }

        // The flag must equal "01"; the message shown says the account must be a savings card.
        if(!mDcflag.equals("01")){
            SnackUtils.showShortSnack(mContentView,"开户账号只能是储蓄卡");
            return true;
        }
        return false;
    }
    @Override
    public void getBankInfoSuccess(Map<String, String> map) {
        // The flag is stored even when no bank name is returned. The bank name and bank number are
        // applied only when ISSNAM is non-empty.
        String bankName = map.get("ISSNAM");
        String BIGBANKNO = map.get("BIGBANKNO");
        mDcflag = map.get("DCFLAG");

        if(!TextUtils.isEmpty(bankName)){
            nomBankName.setText(bankName);
            AuthContext.getInstance().setBankNo(BIGBANKNO);
        }
    }

    @Override
    public void getBankInfoFail() {
        // An empty bank name makes both check() and the branch picker reject input until a later
        // lookup succeeds.
        nomBankName.setText("");
    }
}
