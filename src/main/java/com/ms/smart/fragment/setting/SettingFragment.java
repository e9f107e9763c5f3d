/*
 * Settings screen: shows the app version and a switch for update notices, opens the service
 * agreement and privacy policy pages, and sends navigation events for changing the password or
 * phone number. It also opens the system app-details page, clears caches and preferences, and asks
 * for confirmation before requesting account cancellation or logging out. onCreateView must inject
 * the views and create SPUtil and the presenter before initData and initListener use them. The
 * cancellation request goes through RqstOutPresenterImpl, which reports back through
 * RqstOutSucceed or RqstOutFail on this fragment.
 */
package com.ms.smart.fragment.setting;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextPaint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.Switch;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.enums.PopupAnimation;
import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.ms.smart.R;
import com.ms.smart.activity.CxWebActivity;
import com.ms.smart.base.ProgressFragment;
import com.ms.smart.config.TranCode;
import com.ms.smart.context.DataContext;
import com.ms.smart.event.LogOutEvent;
import com.ms.smart.event.setting.ToPhoneModifyEvent;
import com.ms.smart.event.setting.ToPwdModifyEvent;
import com.ms.smart.presenter.impl.RqstOutPresenterImpl;
import com.ms.smart.presenter.inter.IRqstOutPresenter;
import com.ms.smart.ryfzs.viewinterface.IRqstOutView;
import com.ms.smart.util.CleanUtils;
import com.ms.smart.util.CommonUtil;
import com.ms.smart.util.IntentUtils;
import com.ms.smart.util.SPUtil;
import com.ms.smart.util.SharedPrefsUtil;
import com.ms.smart.util.SnackUtils;
import com.ms.smart.util.SweetDialogUtil;
import com.ms.smart.util.UIUtils;
import com.ms.smart.view.BottomView.LogOutView;
import com.orhanobut.hawk.Hawk;

import org.greenrobot.eventbus.EventBus;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * Acts as the view side of the cancellation presenter, and as the logout listener for the bottom
 * logout view.
 */
public class SettingFragment extends ProgressFragment implements
        LogOutView.OnLogOutListenner, IRqstOutView {

    @ViewInject(R.id.tv_version_name)
    private TextView mTvVerName;
    @ViewInject(R.id.switch_version)
    private Switch mSwitchVer;
    @ViewInject(R.id.private_policy)
    private TextView tvPrivatePolicy;
    @ViewInject(R.id.tv_login)
    private TextView tvLogin;

    /**
     * One preference helper, created in onCreateView and shared by the switch listener and
     * initData.
     */
    private SPUtil mSpUtil;
    private LogOutView mLogOutView;
    private CoordinatorLayout coordinatorLayout;
    private IRqstOutPresenter mRqstOutPresenter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_setting, container, false);
        x.view().inject(this, view);
        mSpUtil = new SPUtil(UIUtils.getContext());
        // Taken from the host activity, not this fragment's layout, so the activity must contain
        // that id; it anchors the failure snackbar in clickClean.
        coordinatorLayout = (CoordinatorLayout) mActivity.findViewById(R.id.coordinatorLayout);
        mRqstOutPresenter = new RqstOutPresenterImpl(this);
        // initData runs before initListener, so the initial setChecked does not fire the listener
        // and write the stored value back.
        initData();
        initListener();
        return view;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // The shared title bar belongs to the activity, so the title is set again each time this
        // fragment becomes visible.
        if (!hidden){
            TextView tv_title = (TextView) mActivity.findViewById(R.id.tv_title);
            tv_title.setText("应用设置");
        }
    }

    private void initListener() {
        mSwitchVer.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Each toggle is saved at once under VERSION_NOTIFY, the same key initData reads.
                mSpUtil.putBoolean("VERSION_NOTIFY", isChecked);
            }
        });
    }

    private void initData() {
        mTvVerName.setText(CommonUtil.getVersionName(UIUtils.getContext()));
        // A missing key counts as enabled, so a fresh install shows the switch on.
        mSwitchVer.setChecked(mSpUtil.getBoolean("VERSION_NOTIFY", true));
    }

    @Event(R.id.tv_login)
    private void clickLogin(View view) {
        // The underline is set on the text paint at click time, so the link text is not underlined
        // before its first tap.
        TextPaint tp=tvLogin.getPaint();
        tp.setFlags(Paint.UNDERLINE_TEXT_FLAG);//下划线

        // CxWebActivity receives the page address under "info" and the screen title under "title";
        // the query parameter is sent with an empty value.
        startActivity(new Intent(getContext(), CxWebActivity.class)
                .putExtra("info", TranCode.WebUrls.WEB_PRIVACY_PUBLIC + "?data=")
                .putExtra("title", "服务协议"));
    }

    @Event(R.id.private_policy)
    private void privateClick(View view) {
        TextPaint tp=tvPrivatePolicy.getPaint();
        tp.setFlags(Paint.UNDERLINE_TEXT_FLAG);//下划线

        startActivity(new Intent(getContext(), CxWebActivity.class)
                .putExtra("info", "http://agreement.example/priagreement.html" + "?data=")
                .putExtra("title", "隐私政策"));
    }

    @Event(R.id.layout_pwd_modify)
    private void clickPwdModify(View view) {
        EventBus.getDefault().post(new ToPwdModifyEvent());
    }

    @Event(R.id.layout_phone_modify)
    private void clickPhoneModify(View view){
        EventBus.getDefault().post(new ToPhoneModifyEvent());
    }

    @Event(R.id.layout_appSetting)
    private void clickAppSetting(View view) {
        startActivity(IntentUtils.getAppDetailsSettingIntent(UIUtils.getPackageName()));
    }

    @Event(R.id.tv_clean)
    private void clickClean(View view) {
        boolean b1 = CleanUtils.cleanInternalSP(UIUtils.getContext());
        boolean b2 = CleanUtils.cleanInternalCache(UIUtils.getContext());
        boolean b3 = CleanUtils.cleanExternalCache(UIUtils.getContext());
        // The single & keeps all three cleaning calls running even when an earlier one fails; isOk
        // is true only when all three return true.
        boolean isOk = b1 & b2 & b3;

        // The preference helper is cleared whatever the outcome of the cache cleaning.
        SPUtil spUtil = new SPUtil(UIUtils.getContext());
        spUtil.clear();

        if (isOk){
            SweetDialogUtil.showSuccess(mActivity,"操作成功","缓存文件已清理");
        }else {
            SnackUtils.showShortSnack(coordinatorLayout, "操作失败,请手动清理");
        }
    }

    @Event(R.id.layout_rqstOut)
    private void clickRqstOut(View view){
        // The cancellation request is sent only if the user confirms; dismissing the popup sends
        // nothing.
        new XPopup.Builder(getContext())
                .popupAnimation(PopupAnimation.NoAnimation)
                .asConfirm("温馨提示",
                        "您正在申请注销账号,注销后将无法登录使用,是否继续?",
                        new OnConfirmListener() {
                            @Override
                            public void onConfirm() {
                                mRqstOutPresenter.rqstOut();
                            }
                        }).show();
    }

    @Event(R.id.btn_logout)
    private void clickLogout(View view) {
        showLogoutWindow();
    }

    private void showLogoutWindow() {
        new XPopup.Builder(getContext())
                .popupAnimation(PopupAnimation.NoAnimation)
                .asConfirm("退出应用", "确定要退出App吗？",
                        new OnConfirmListener() {
                            @Override
                            public void onConfirm() {
                                logout();
                            }
                        }).show();
    }

    private void logout() {
        // Logout clears state in a fixed order: the stored token, the in-memory app token (reset
        // to a fixed placeholder), all values in SharedPrefsUtil, the sticky LogOutEvent and the
        // saved encrypted password, and only then backToLogin.
        new SPUtil(getActivity()).setToken("");
        DataContext.getInstance().setAppToken("初始化");
        SharedPrefsUtil.Companion.getInstance().clearAllValue();
        // Posted as sticky, so a subscriber that registers after this call still receives the
        // event.
        EventBus.getDefault().postSticky(new LogOutEvent());
        Hawk.delete("ENCRYPTED_PWD");

        backToLogin();
    }

    @Override
    public void onLogOut() {
        // The bottom view is dismissed before the logout state is cleared.
        mLogOutView.dismiss();
        logout();
    }

    @Override
    public void RqstOutSucceed() {
        SweetDialogUtil.showSuccess(getActivity(),"提示","申请成功,稍后为您处理");
    }

    @Override
    public void RqstOutFail(String errorMsg) {
        SweetDialogUtil.showError(getActivity(),"操作失败",errorMsg);
    }
}
