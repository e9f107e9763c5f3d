/*
 * Base fragment that places a subclass's data-bound layout inside a shared shell with a progress
 * bar and an error panel, and implements the loading, error and session-expiry callbacks of
 * BaseViewInterface. onCreateView inflates the shell, binds the layout from getLayout() into its
 * frame and calls initData() before returning the root. A LoadingDialog is created lazily and is
 * shown or cancelled through posts to the main looper, gated by isShowLoading(). onDestroy cancels
 * the dialog and drops it. Errors and exceptions appear as short toasts.
 */
package com.ms.smart.base;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ms.smart.R;
import com.ms.smart.util.ToastUtils;
import com.ms.smart.view.LoadingDialog;
import com.ms.smart.view.alpha.XUIAlphaLinearLayout;

/**
 * 描    述： 继承Fragment:
 * 1、ViewBingDing 形式
 * 2、loadview 自动展示
 * 3、showloaddialog 自动展示
 */
public abstract class BaseDataBingDingFragment<T extends ViewDataBinding> extends BaseFragment implements BaseViewInterface {
    private FrameLayout frameLayout;
    private ProgressBar mProgressBar;
    private LoadingDialog mBaseDialog;
    private XUIAlphaLinearLayout llError;
    protected T mBinding;

    /** -----------------------------------------------------------------------------------------------------------------
     * abstract method
     */
    protected abstract int getLayout();

    protected abstract void initData();


    /** -----------------------------------------------------------------------------------------------------------------
     * override life cycle method
     */

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The shell and the binding both inflate with attachToRoot false. The binding root goes
        // into the frame by hand, and rootView is returned unattached for the fragment framework
        // to add.
        View rootView = LayoutInflater.from(getContext()).inflate(R.layout.base_view_layout, container, false);
        this.frameLayout = rootView.findViewById(R.id.baseFrameLayout);
        this.mProgressBar = rootView.findViewById(R.id.baseProgressBar);
        this.llError = rootView.findViewById(R.id.ll_baseError);
        this.llError.setOnClickListener(v -> onErrorRefresh());
        mBinding = DataBindingUtil.inflate(inflater, getLayout(), frameLayout, false);
        frameLayout.addView(mBinding.getRoot());
        // initData runs inside onCreateView, so mBinding is already set but the view is not yet
        // attached to the activity.
        initData();
        return rootView;
    }

    protected void onErrorRefresh() {
    }

    /**
     * Each state method shows exactly one of progress bar, content frame and error panel. Unlike
     * the activity version, showFail here leaves the error text as the layout defines it.
     */
    protected void showProgress() {
        this.mProgressBar.setVisibility(View.VISIBLE);
        this.frameLayout.setVisibility(View.GONE);
        this.llError.setVisibility(View.GONE);
    }

    protected void showSuccess() {
        this.mProgressBar.setVisibility(View.GONE);
        this.frameLayout.setVisibility(View.VISIBLE);
        this.llError.setVisibility(View.GONE);
    }

    protected void showFail() {
        this.mProgressBar.setVisibility(View.GONE);
        this.frameLayout.setVisibility(View.GONE);
        this.llError.setVisibility(View.VISIBLE);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    /**
     * 是否显示加载框
     *
     * @return
     */
    protected Boolean isShowLoading() {
        return true;
    }


    /**
     * 公共loading
     *
     * @param showProgressDialog
     */
    @Override
    public void showLoading(boolean showProgressDialog) {
        if (isShowLoading()) {
            showLoadingDialog();
        }
    }

    /**
     * 显示加载框
     */
    protected void showLoadingDialog() {
        // Posting to the main looper lets this be called from any thread while the dialog is only
        // touched on the main thread. If the fragment has no context when the post runs, no dialog
        // is created or shown.
        Handler mainHandler = new Handler(Looper.getMainLooper());
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mBaseDialog == null && getContext() != null) {
                    mBaseDialog = new LoadingDialog(getContext());
                }
                if (mBaseDialog != null) {
                    mBaseDialog.show();
                }
            }
        });
    }

    @Override
    public void hideLoading(boolean hideProgressDialog) {
        if (isShowLoading()) {
            hideLoadingDialog();
        }

    }

    /**
     * 隐藏加载框
     */
    protected void hideLoadingDialog() {
        // Posted to the same main looper as showLoadingDialog, so a hide requested after a show
        // runs after it. It does nothing if no dialog was ever created.
        Handler mainHandler = new Handler(Looper.getMainLooper());
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mBaseDialog != null) {
                    mBaseDialog.cancel();
                }
            }
        });
    }

    @Override
    public void showError(String code, String msg, boolean showProgressDialog) {
        ToastUtils.showShortToast(getContext(), msg);
    }


    @Override
    public void showException(String msg, boolean showProgressDialog) {
        ToastUtils.showShortToast(getContext(), msg);
    }

    @Override
    public void showEmpty() {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The dialog is cancelled and its reference cleared, so the fragment no longer holds it
        // after destruction.
        if (mBaseDialog != null) {
            mBaseDialog.cancel();
            mBaseDialog = null;
        }
    }

    @Override
    public void tokenNo() {
        // Acts only when the host activity is a BaseActivity; any other host ignores the expiry.
        // The dialog tells the user that their identity has expired and asks them to log in again.
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).showLoginOutDialog("提示", "身份信息已过期，请重新登录");
        }
    }


}
