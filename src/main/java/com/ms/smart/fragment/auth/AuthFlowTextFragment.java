/*
 * Collects the real-name authentication text step: name, ID number, bank account, bank-reserved
 * phone and an SMS code. On creation two presenters are started. The getAuthFlow response arrives
 * through setAuthData(Map), and the getAuthInfo response arrives through showAuthInfo; both end in
 * setAuthData(), which fills, masks or unlocks the form. Input travels through the AuthContext
 * singleton, and the flags that decide the form mode live in DataContext. A successful submit
 * locks the form and posts GoAuthZfbFragmentEvent. A 60-second CountDownTimer blocks the get-code
 * button after a code is sent.
 */
package com.ms.smart.fragment.auth;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ms.smart.R;
import com.ms.smart.base.ProgressFragment;
import com.ms.smart.context.AuthContext;
import com.ms.smart.context.DataContext;
import com.ms.smart.event.auth.GoAuthZfbFragmentEvent;
import com.ms.smart.presenter.impl.AuthFlowPresenterImpl;
import com.ms.smart.presenter.impl.AuthFlowTextPresenterImpl;
import com.ms.smart.presenter.inter.IAuthFlowPresenter;
import com.ms.smart.presenter.inter.IAuthFlowTextPresenter;
import com.ms.smart.util.AnimationUtils;
import com.ms.smart.util.CommonUtil;
import com.ms.smart.util.SnackUtils;
import com.ms.smart.util.ToastUtils;
import com.ms.smart.util.UIUtils;
import com.ms.smart.viewInterface.IAuthFlowTextView;
import com.ms.smart.viewInterface.IAuthFlowView;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class AuthFlowTextFragment extends ProgressFragment implements IAuthFlowTextView,IAuthFlowView{
    @ViewInject(R.id.person_info_view_id)
    private EditText mEtViewId;

    @ViewInject(R.id.person_info_view_name)
    private EditText mEtViewName;

    @ViewInject(R.id.bank_info_et_account)
    private EditText mEtBankAccount;

    @ViewInject(R.id.view_phone)
    private EditText mEtViewPhone;

    @ViewInject(R.id.et_vercode)
    private EditText mEtCode;

    @ViewInject(R.id.person_bt_next)
    private Button mBtnNext;
    /**
     * Inflated in onCreateView and only handed to setContentView in onViewCreated, so onCreateView
     * must run first.
     */
    private View mContentView;
    /**
     * Looked up in the host activity, not in this layout; every snack message in this class is
     * anchored to it.
     */
    private View mCordinatorLayout;
    private IAuthFlowTextPresenter presenter;
    /**
     * Stays null until the flow response arrives; only the value "0" lets setAuthData restore or
     * lock fields.
     */
    private String basicmsg;

    @ViewInject(R.id.btn_get_vercode)
    private Button mBtGetVerCode;

    @ViewInject(R.id.tv_container_code)
    private TextView mTvContainer;

    @ViewInject(R.id.container_code)
    private View mCodeContainner;

    @ViewInject(R.id.container_auth_phone)
    private LinearLayout mAuthPhone;

    /**
     * Holds the trimmed code from the last submit attempt; it is validated here and passed
     * straight to authTextSubmit.
     */
    private String mCode;

    private IAuthFlowPresenter mPresenter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mContentView = inflater.inflate(R.layout.fragment_auth_flow_text, container, false);
        x.view().inject(this, mContentView);
        mCordinatorLayout = getActivity().findViewById(R.id.coordinatorLayout);
        presenter = new AuthFlowTextPresenterImpl(this);
        mPresenter = new AuthFlowPresenterImpl(this);
        // setAuthData() reads basicmsg, which only the getAuthFlow response sets, so that response
        // refreshes the form as well.
        initDate();
        return super.onCreateView(inflater, container, savedInstanceState);
    }



    /**
     * Both requests are fired without waiting for each other, so setAuthData may run twice, in
     * either order.
     */
    private void initDate() {
        mPresenter.getAuthFlow();
        presenter.getAuthInfo();
    }

    @Override
    protected boolean isUseEventBus() {
        return true;
    }

    @Subscribe
    public void onMessageEvent(GoAuthZfbFragmentEvent event) {

    }
    /**
     * Built in onCreate, which runs before onCreateView, so it exists before any code can be
     * requested.
     */
    private TimeCount timer;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs 60000 ms with 1000 ms ticks; with 45300 ms left the button reads 45 (integer
        // division by 1000).
        timer = new TimeCount(60000, 1000);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The base ProgressFragment gets the inflated view here and shows it at once as loaded
        // content.
        setContentView(mContentView);
        setContentShownNoAnimation(true);
        setContentSuccess(true);
    }

    @Event(value = R.id.btn_get_vercode)
    private void clickGetCode(View view){
        // The phone is stored before validation, so even a rejected number overwrites the
        // AuthContext value.
        AuthContext.getInstance().setBindPhone(mEtViewPhone.getText()
                .toString().trim());
        if (TextUtils.isEmpty(AuthContext.getInstance().getBindPhone())) {
            SnackUtils.showShortSnack(mCordinatorLayout, "请输入手机号");
            return;
        }

        if (!CommonUtil.verifyPheNumber(AuthContext.getInstance().getBindPhone())) {
            SnackUtils.showShortSnack(mCordinatorLayout, "请输入正确的手机号");
            return;
        }

        // getMsgCode takes no argument; the number it needs was left in AuthContext above.
        presenter.getMsgCode();
    }

    @Event(value = R.id.person_bt_next)
    private void clickBtNext(View view){

        // Must run before checkInputInfo, because the checks read the values this step copies into
        // AuthContext.
        getInputInfo();
        if (checkInputInfo()) {

        } else {
            return;
        }
        presenter.authTextSubmit(mCode);
    }

    @Override
    public void showAuthInfo() {
        setContentSuccess(true);
        setAuthData();
    }

    @Override
    public void authTextSuccess() {
        ToastUtils.showShortToast(UIUtils.getContext(),"提交实名认证文本信息成功");
        DataContext.getInstance().setIsAuthInfoShow(true);
        DataContext.getInstance().setIsAuthEditable(false);
        setAuthData();
        EventBus.getDefault().post(new GoAuthZfbFragmentEvent());
    }



    /**
     * 获取输入信息
     */
    private void getInputInfo() {
        // Empty fields are stored as "" rather than null, so later TextUtils.isEmpty checks treat
        // them as missing.
        AuthContext.getInstance().setUserName(mEtViewName.getText().toString().trim());
        AuthContext.getInstance().setPersonID(mEtViewId.getText().toString().trim());
        AuthContext.getInstance().setCardNo(mEtBankAccount.getText().toString().trim());
        AuthContext.getInstance().setBindPhone(mEtViewPhone.getText().toString().trim());
        mCode = mEtCode.getText().toString().trim();
        AuthContext.getInstance().setEtCode(mEtCode.getText()
                .toString().trim());
    }


    /**
     * 检查用户输入信息
     */
    private boolean checkInputInfo() {
        // Checks run in a fixed order and stop at the first failure. One shake animation is
        // shared, and only the failing field runs it.
        TranslateAnimation anim = UIUtils.getShakeAnim();
        if (TextUtils.isEmpty(AuthContext.getInstance().getUserName())) {
            SnackUtils.showShortSnack(mCordinatorLayout, "请输入真实姓名");
            mEtViewName.startAnimation(anim);
            return false;
        }

        if (TextUtils.isEmpty(AuthContext.getInstance().getPersonID())) {
            SnackUtils.showShortSnack(mCordinatorLayout, "请输入身份证号码");
            mEtViewId.startAnimation(anim);
            return false;
        }
        // Runs after the emptiness check, so a one-character name reaches this rule and is
        // rejected here.
        if (AuthContext.getInstance().getUserName().length() < 2) {
            SnackUtils.showShortSnack(mCordinatorLayout, "请填写真实姓名");
            AnimationUtils.doStandUpAnim(mEtViewName);
            return false;
        }

        // Any non-zero result from verifyIDCard rejects the number.
        if (CommonUtil.verifyIDCard(AuthContext.getInstance().getPersonID()) != 0) {
            SnackUtils.showShortSnack(mCordinatorLayout, "请检查身份证号码");
            AnimationUtils.doStandUpAnim(mEtViewId);
            return false;
        }

        if (TextUtils.isEmpty(AuthContext.getInstance().getCardNo())) {
            SnackUtils.showShortSnack(mCordinatorLayout, "请输入银行帐号");
            mEtBankAccount.startAnimation(anim);
            return false;
        }

        if (TextUtils.isEmpty(AuthContext.getInstance().getBindPhone())) {
            SnackUtils.showShortSnack(mCordinatorLayout, "请输入银行预留手机号码");
            AnimationUtils.doStandUpAnim(mEtViewPhone);
            return false;
        }
        if (TextUtils.isEmpty(mCode)) {
            SnackUtils.showShortSnack(mCordinatorLayout, "请输入验证码");
            AnimationUtils.doStandUpAnim(mEtCode);
            return false;
        }
        return true;
    }


    /**
     * When basicmsg is "0", "show" fills the fields and hides the button; "not editable" then
     * masks the card and ID and disables input. Otherwise the button is shown again, so the later
     * call wins: with show true and editable true the button ends visible. Any other basicmsg just
     * shows the button.
     */
    public void setAuthData() {
        if ("0".equals(basicmsg)) {
            if (DataContext.getInstance().isAuthInfoShow()) {
                Log.d("ProgressFragment", "setAuthData: " +
                        AuthContext.getInstance().getShopName()+"  9999999999");
                mEtBankAccount.setText(AuthContext.getInstance().getCardNo());
                mEtViewName.setText(AuthContext.getInstance().getUserName());
                mEtViewId.setText(AuthContext.getInstance().getPersonID());
                mEtCode.setText(AuthContext.getInstance().getBankName());
                mBtnNext.setVisibility(View.GONE);
            } else {
                mBtnNext.setVisibility(View.VISIBLE);
            }
            if (!DataContext.getInstance().isAuthEditable()) {
                //信息不可修改
                String shieldCardNo = getShieldCardNo(AuthContext.getInstance().getCardNo());
                if (AuthContext.getInstance().getPersonID() != null) {
                    mEtViewId.setText(CommonUtil.getShieldPersonId(AuthContext.getInstance()
                            .getPersonID()));
                }
                mEtBankAccount.setText(shieldCardNo);

                mEtViewName.setEnabled(false);
                mEtViewId.setEnabled(false);
                mEtBankAccount.setEnabled(false);
                mEtViewPhone.setEnabled(false);
                mEtBankAccount.setEnabled(false);
                mEtCode.setEnabled(false);
                mBtnNext.setVisibility(View.GONE);
                mAuthPhone.setVisibility(View.GONE);

                // The code row is relabelled for read-only display once the phone row is hidden.
                mTvContainer.setText("银行名称");
            } else {
                mBtnNext.setVisibility(View.VISIBLE);
            }
        } else {
            mBtnNext.setVisibility(View.VISIBLE);
        }
    }


    /**
     * 获取屏蔽卡号
     */
    private String getShieldCardNo(String cardNo) {
        if (cardNo == null) {
            return "";
        }
        int length = cardNo.length();
        String bank_no_top;
        String bank_no_bottom;
        String center = "";
        bank_no_top = cardNo.substring(0, 6);
        bank_no_bottom = cardNo.substring(length - 4, length);
        for (int i = length - 10; i > 0; i--) {
            center += "*";
        }
        return bank_no_top + center + bank_no_bottom;
    }

    @Override
    public void getCodeSuccess() {
        mEtCode.requestFocus();
        timer.start();
        SnackUtils.showShortSnack(mCordinatorLayout, "验证码已发送，请查看信息");
    }

    @Override
    public void setAuthData(Map<String, String> map) {
        basicmsg = map.get("BASICMSG");
        setAuthData();
    }

    @Override
    public void onDestroyView() {
        // Cancelled here so ticks do not keep writing to the button after the view is torn down.
        timer.cancel();
        super.onDestroyView();
    }

    /**
     * Inner (non-static) so the callbacks can reach mBtGetVerCode; it disables the button while
     * counting and restores it when done.
     */
    class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);//参数依次为总时长,和计时的时间间隔
        }

        @Override
        public void onFinish() {//计时完毕时触发
            mBtGetVerCode.setBackgroundResource(R.drawable.btn_yellow_selector);
            mBtGetVerCode.setClickable(true);
            mBtGetVerCode.setText("获取验证码");
        }

        @Override
        public void onTick(long millisUntilFinished) {//计时过程显示
            mBtGetVerCode.setBackgroundResource(R.drawable.rect_grey);
            mBtGetVerCode.setClickable(false);
            mBtGetVerCode.setText(millisUntilFinished / 1000 + "秒后重新获取");
        }
    }
}
