/*
 * Shows the saved bank name with the last four characters of the saved card number, collects a
 * phone number and a code, and hands them to BankCardPresenterImpl. The presenter is built in
 * onCreate with this fragment as its IChangePhoneView, so its success comes back through
 * ChangePhoneSuccess, which posts a ToNewPhoneEvent for subscribers elsewhere to act on. The
 * inflated layout is kept in mContentView and is placed into the ProgressFragment container only
 * in onViewCreated.
 */
package com.ms.smart.fragment.setting;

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
import com.ms.smart.context.DataContext;
import com.ms.smart.presenter.impl.BankCardPresenterImpl;
import com.ms.smart.util.KeyBoardUtils;
import com.ms.smart.util.ToastUtils;
import com.ms.smart.viewInterface.IChangePhoneView;

import org.greenrobot.eventbus.EventBus;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 银行卡信息验证
 */
public class BankCardFragment extends ProgressFragment implements IChangePhoneView {

    /**
     * Inflated in onCreateView but shown only once onViewCreated passes it to setContentView;
     * onCreateView itself returns the base class's view.
     */
    private View mContentView;


    @ViewInject(R.id.tv_bank_card_name)
    private TextView tvBankName;
    private BankCardPresenterImpl presenter;
    @ViewInject(R.id.phone)
    private EditText mEtPhone;
    @ViewInject(R.id.code)
    private EditText mEtCode;
    @ViewInject(R.id.btn_next)
    private Button mBtnNext;
    private String mPhoneNumber;
    private String mCodeNumber;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = new BankCardPresenterImpl(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mContentView = inflater.inflate(R.layout.fragment_bank_card, container, false);
        x.view().inject(this,mContentView);
        initView();
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    private void initView() {
        String cardNo = DataContext.getInstance().getCardNo();
        // The card number must have at least four characters, or substring gets a negative start
        // and throws; for 6222020000001234 the label ends in (尾号1234).
        tvBankName.setText(DataContext.getInstance().getBankName() + "(尾号" + cardNo.substring(cardNo.length() - 4) + ")");

        mEtCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Only restyles the next button according to whether the code field is empty; it
                // does not enable or disable the button, so clickNext still validates.
                if (editable.length() > 0) {
                    mBtnNext.setBackgroundResource(R.drawable.bg_tv_filter_selector);
                } else {
                    mBtnNext.setBackgroundResource(R.drawable.bg_btn_phone_normal);
                }
            }
        });

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setContentView(mContentView);
        setContentShownNoAnimation(true);
        setContentSuccess(true);
    }

    @Event(value = R.id.iv_title_left)
    private void clickBack(View view) {
        getFragmentManager().popBackStack();
    }
    
    @Event(value = R.id.btn_next)
    private void clickNext(View view){
        KeyBoardUtils.hideSoftInput(mActivity);
        getInput();
        // checkInput returns true when something is missing, so true means stop without calling
        // the presenter.
        if(checkInput()){
            return;
        }
        // The code field's text goes first and the phone field's text second.
        presenter.changePhone(mCodeNumber,mPhoneNumber);
    }
    
    private void getInput(){
        mPhoneNumber  = mEtPhone.getText().toString();
        mCodeNumber = mEtCode.getText().toString();
    }
    
    /**
     * Checks the phone field before the code field, so with both empty only the first toast
     * appears; any non-empty text passes.
     */
    private boolean checkInput(){
        if(TextUtils.isEmpty(mPhoneNumber)){
            ToastUtils.showShortToast(mActivity,"请输入银行卡号");
            return true;
        }else if(TextUtils.isEmpty(mCodeNumber)){
            ToastUtils.showShortToast(mActivity,"请输入身份证号");
            return true;
        }
        return false;
    }

    @Override
    public void ChangePhoneSuccess() {
        EventBus.getDefault().post(new ToNewPhoneEvent());
    }
}
