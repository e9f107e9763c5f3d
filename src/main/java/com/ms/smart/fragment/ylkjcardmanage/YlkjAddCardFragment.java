/*
 * Adds a card for the signed-in user. It shows the account name and ID from DataContext and takes
 * a card number and a phone number. The submit button is enabled only while the card field is
 * non-empty and the phone passes RegexUtils.isMobileSimple. A length check then runs before
 * presenter.addCard. On success it posts AddCardSuccessEvent, which YlkjCardsFraqment subscribes
 * to so it can refetch its list.
 */
package com.ms.smart.fragment.ylkjcardmanage;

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
import android.widget.Toast;

import com.ms.smart.R;
import com.ms.smart.base.ProgressFragment;
import com.ms.smart.context.DataContext;
import com.ms.smart.event.kjcardmanage.AddCardSuccessEvent;
import com.ms.smart.presenter.impl.KjCardAddPresenterImpl;
import com.ms.smart.presenter.inter.IKjCardAddPresenter;
import com.ms.smart.util.KeyBoardUtils;
import com.ms.smart.util.ToastUtils;
import com.ms.smart.util.easyimage.RegexUtils;
import com.ms.smart.viewInterface.IKjCardAddView;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 功能描述：银联快捷添加银行卡
 */

public class YlkjAddCardFragment extends ProgressFragment implements IKjCardAddView {
    public static final String TAG = "YlkjAddCardFragment";

    /**
     * Belongs to the host activity's layout, not this fragment, and is looked up in onViewCreated.
     */
    private TextView mTvTitle;

    private View mContentView;

    @ViewInject(R.id.tv_name)
    private TextView mTvName;
    @ViewInject(R.id.tv_person_id)
    private TextView mTvPersonId;
    @ViewInject(R.id.et_cardno)
    private EditText mEtCardNo;
    @ViewInject(R.id.et_phoneno)
    private EditText mEtPhoneNo;
    @ViewInject(R.id.btn_submit)
    private Button mBtnSubmit;

    private IKjCardAddPresenter mPresenter;

    /**
     * Last phone validation result. The card watcher reads it, so together the two watchers enable
     * submit only when both fields pass.
     */
    private boolean mLegalPhone;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mContentView = inflater.inflate(R.layout.fragment_card_add_kj, container, false);
        x.view().inject(this, mContentView);
        // Must run after injection, because it writes into the injected views.
        initData();
        mPresenter = new KjCardAddPresenterImpl(this);
        // The base class's view is returned, and the inflated layout is handed to it later through
        // setContentView in onViewCreated.
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    private void initData() {
        mTvName.setText(DataContext.getInstance().getAccountName());
        mTvPersonId.setText(DataContext.getInstance().getPersonID());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setContentView(mContentView);
        setContentShown(true);
        // Shown straight away in its success state, since this form loads nothing first.
        setContentSuccess(true);

        mTvTitle = (TextView) mActivity.findViewById(R.id.tv_title);

        initListener();
    }

    private void initListener() {
        mEtCardNo.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Whitespace alone counts as non-empty here, so it can enable submit. The trimmed
                // length check in clickSubmit then rejects it.
                if (TextUtils.isEmpty(s.toString())) {
                    mBtnSubmit.setEnabled(false);
                } else if (mLegalPhone) {
                    mBtnSubmit.setEnabled(true);
                }
            }
        });
        mEtPhoneNo.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // A valid phone enables submit only when the trimmed card field is also non-empty.
                // An invalid phone always disables it.
                if (RegexUtils.isMobileSimple(s.toString().trim())) {
                    mLegalPhone = true;
                    if (!TextUtils.isEmpty(mEtCardNo.getText().toString().trim())) {
                        mBtnSubmit.setEnabled(true);
                    }
                } else {
                    mLegalPhone = false;
                    mBtnSubmit.setEnabled(false);
                }
            }
        });
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        mTvTitle.setText("添加银行卡");
    }

    @Event(value = {R.id.btn_submit}, type = View.OnClickListener.class)
    private void clickSubmit(View view) {
        KeyBoardUtils.hideSoftInput(mActivity);

        String cardno = mEtCardNo.getText().toString().trim();
        String phoneno = mEtPhoneNo.getText().toString().trim();
        // 卡号长度须在 12 到 27 位之间
        if (cardno.length() < 12 || cardno.length() > 27) {
            ToastUtils.showShortToastSafe(mActivity, "卡号不正确", Toast.LENGTH_SHORT);
            return;
        }

        // add card
        mPresenter.addCard(cardno, phoneno);
    }

    @Override
    public void addCardSuccess(Map<String, String> map) {
        EventBus.getDefault().post(new AddCardSuccessEvent());
    }
}
