/*
 * Second step of a loan identification flow. It shows a score read from the shared
 * LoanCreditContext singleton and lets the user open a web page, trigger authorization or submit.
 * The view is inflated and injected in onCreateView but handed to ProgressFragment in
 * onViewCreated. initData runs again whenever the fragment is shown, so a score obtained elsewhere
 * appears. An empty score means not yet authorized wherever it is read. Submission delegates to
 * the presenter, which answers through submitSuccess or submitFail.
 */
package com.ms.smart.fragment.loan;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.ms.smart.R;
import com.ms.smart.activity.WebViewActivity;
import com.ms.smart.base.ProgressFragment;
import com.ms.smart.context.LoanCreditContext;
import com.ms.smart.event.loan.ToZmxyAccreditEvent;
import com.ms.smart.presenter.impl.LoanIdentify2PresenterImpl;
import com.ms.smart.presenter.inter.ILoanIdentify2Presenter;
import com.ms.smart.util.SnackUtils;
import com.ms.smart.util.SweetDialogUtil;
import com.ms.smart.util.UIUtils;
import com.ms.smart.viewInterface.ILoanIdentify2View;

import org.greenrobot.eventbus.EventBus;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class LoanIdentify2Fragment extends ProgressFragment implements ILoanIdentify2View{
    private View mContentView;
    @ViewInject(R.id.cb)
    private CheckBox mCb;
    @ViewInject(R.id.tv_zmpoint)
    private TextView mTvZmPoint;

    private CoordinatorLayout coordinatorLayout;

    private ILoanIdentify2Presenter presenter;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mContentView = inflater.inflate(R.layout.fragment_loan_identify2, container, false);
        // Fills the @ViewInject fields and binds the @Event click methods; it must run before
        // initData touches mTvZmPoint.
        x.view().inject(this,mContentView);
        //初始化presenter
        presenter = new LoanIdentify2PresenterImpl(this);
        // Looked up in the host activity, not this fragment's layout, and used only as the anchor
        // for snackbars.
        coordinatorLayout = (CoordinatorLayout) mActivity.findViewById(R.id.coordinatorLayout);
        // Returns the base class's wrapper view; the real content is attached later through
        // setContentView in onViewCreated.
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setContentView(mContentView);
        setContentShown(true);
        setContentSuccess(true);
        initData();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Hide and show do not recreate the view, so the score is refreshed here each time the
        // fragment becomes visible.
        if(!hidden){
            initData();
        }
    }

    private void initData() {
        String zmPoint = LoanCreditContext.getInstance().getZmPoint();
        // Leaves the previous text in place when no score exists yet.
        if (TextUtils.isEmpty(zmPoint)) {
            //未授权
            return;
        }
        //显示芝麻分值
        mTvZmPoint.setText(zmPoint);
    }

    @Event(R.id.iv_back)
    private void clickBack(View v){
        mActivity.onBackPressed();
    }

    @Event(R.id.tv_zx)
    private void clickZx(View v){
        //查看央行征信
        Intent intent = new Intent(UIUtils.getContext(), WebViewActivity.class);
        intent.putExtra("EXTRA_PAGE", 19);
        startActivity(intent);
    }

    @Event(R.id.layout_zmxy_point)
    private void clickZmxy(View v){
        //芝麻授权
        String zmscore = LoanCreditContext.getInstance().getZmPoint();
        // Once a score is present, tapping again does nothing.
        if (!TextUtils.isEmpty(zmscore)) {
            //已授权,不再处理
            return;
        }
        // This fragment does not wait for a reply; the score shows up only when initData next
        // runs.
        EventBus.getDefault().post(new ToZmxyAccreditEvent());
    }

    @Event(R.id.btn_next)
    private void clickNext(View v){
        //提交并获取
        if (!mCb.isChecked()) {
            // The agreement box is checked first, so a user missing both sees only this message.
            SnackUtils.showShortSnack(coordinatorLayout,"请选勾选同意协议");
            return;
        }
        if (TextUtils.isEmpty(LoanCreditContext.getInstance().getZmPoint())) {
            SnackUtils.showShortSnack(coordinatorLayout,"请授权芝麻信用");
            return;
        }

        //执行提交动作
        presenter.submit();
    }

    @Event(R.id.layout_loan)
    private void clickLoan(View v){
    }


    @Override
    public void submitSuccess() {
        SweetDialogUtil.showSuccess(mActivity, "操作成功", "成功提交认证", new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sweetAlertDialog) {
                // The dialog is dismissed before the host activity is finished, ending the whole
                // flow after a successful submit.
                sweetAlertDialog.dismiss();
                //结束这个Activity
                mActivity.finish();
            }
        });
    }

    @Override
    public void submitFail(String errInfo) {
        // The presenter's error text is shown as is, with no retry offered.
        SweetDialogUtil.showError(mActivity, "操作失败", errInfo);
    }
}
