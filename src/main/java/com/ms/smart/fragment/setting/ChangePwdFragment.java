/*
 * Reads an old password, a new one and a confirmation, checks only the length of the new password
 * here, and leaves the request to ModifyPwdPresenterImpl. The presenter reports back through
 * showSuccess, which posts PwdModifySuccessEvent for subscribers to handle, and onDestroy releases
 * the presenter. The layout is inflated in onCreateView and installed with setContentView in
 * onViewCreated, the same two-step pattern used by the other ProgressFragment screens.
 */
package com.ms.smart.fragment.setting;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.kh.keyboard.KeyBoardDialogUtils;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.enums.PopupAnimation;
import com.ms.smart.R;
import com.ms.smart.base.ProgressFragment;
import com.ms.smart.event.setting.PwdModifySuccessEvent;
import com.ms.smart.presenter.impl.ModifyPwdPresenterImpl;
import com.ms.smart.presenter.inter.IModifyPwdPresenter;
import com.ms.smart.util.KeyBoardUtils;
import com.ms.smart.viewInterface.IModifyPwdView;

import org.greenrobot.eventbus.EventBus;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 修改密码
 */
public class ChangePwdFragment extends ProgressFragment implements IModifyPwdView {

    private View mContentView;
    @ViewInject(R.id.oldpwd)
    private EditText mEtOld;
    @ViewInject(R.id.newpwd)
    private EditText mEtNew;
    @ViewInject(R.id.newpwd2)
    private EditText mEtConfirm;

    private IModifyPwdPresenter mPresenter;
    private KeyBoardDialogUtils keyBoardDialogUtils;
    private CoordinatorLayout coordinatorLayout;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mContentView = inflater.inflate(R.layout.fragment_change_pwd, container, false);
        x.view().inject(this, mContentView);
        coordinatorLayout = (CoordinatorLayout) mActivity.findViewById(R.id.coordinatorLayout);
        // onDestroy calls into this presenter when onCreateView has run.
        mPresenter = new ModifyPwdPresenterImpl(this);
        initListener();
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    private void initListener() {
        keyBoardDialogUtils = new KeyBoardDialogUtils(getActivity());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setContentView(mContentView);
        // Unlike the other setting screens, this one shows its content with the base class's
        // animation.
        setContentShown(true);
        setContentSuccess(true);

    }

    @Event(R.id.submit)
    private void submit(View view) {
        KeyBoardUtils.hideSoftInput(mActivity);
        // Each value is trimmed, so surrounding spaces neither count toward the length nor reach
        // the presenter.
        String oldPwd = mEtOld.getText().toString().trim();
        String newPwd = mEtNew.getText().toString().trim();
        String confirmPwd = mEtConfirm.getText().toString().trim();
        // The bounds are inclusive on the trimmed length: 5 characters fails, 6 and 20 pass, and
        // 21 fails. Although the popup mentions digits and letters, only the length is tested
        // here.
        if (newPwd.length() < 6 || newPwd.length() > 20) {
            new XPopup.Builder(getContext())
                    .popupAnimation(PopupAnimation.NoAnimation)
                    .asConfirm("温馨提示", "请输入6-20位数,必须包含数字和字母,且区分大小写!", "", "好的", null, null, true)
                    .show();
            return;
        }
        mPresenter.modifyPwd(oldPwd, newPwd, confirmPwd);
    }


    @Override
    public void showSuccess() {
        EventBus.getDefault().post(new PwdModifySuccessEvent());
    }

    @Override
    public void onDestroy() {
        // This is null when onCreateView never ran, for example when the fragment is destroyed
        // before its view is created.
        if (mPresenter != null) {
            mPresenter.onDestroy();
        }
        super.onDestroy();
    }
}
