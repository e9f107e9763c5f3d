/*
 * Base activity that wraps a subclass's data-bound layout inside a shared shell holding a title
 * bar, a progress bar and an error panel. onCreate sets the shell as the content view, sets up or
 * hides the title, inflates the layout from getLayout() into the shell's frame, then calls
 * initView() and then initData(). Subclasses switch among loading, content and error states with
 * showProgress, showSuccess and showFail. A tap on the error panel calls onErrorRefresh.
 */
package com.ms.smart.base;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ms.smart.R;
import com.ms.smart.activity.BaseMvpActivity;
import com.ms.smart.view.TitleView;
import com.ms.smart.view.alpha.XUIAlphaLinearLayout;

/**
 * 描    述： 针对DataBinding 实现  xml 响应Error 点击事件
 */
public abstract class BaseDataBingDingActivity<T extends ViewDataBinding> extends BaseMvpActivity {

    /**
     * Returns false because onCreate below calls setContentView itself with the shell layout.
     */
    @Override
    protected boolean isSetContentView() {
        return false;
    }

    protected TitleView mTitleView;

    /**
     * 初始化数据
     */
    protected abstract void initData();

    /**
     * 初始化页面
     */
    protected abstract void initView();

    /**
     * A subclass returns true to hide the title view, and titleBarStr() is then not called.
     */
    protected boolean isHideTitleBar() {
        return false;
    }

    /**
     * 标题文字
     */
    protected abstract String titleBarStr();

    private FrameLayout frameLayout;
    private ProgressBar mProgressBar;
    private TextView tvMainError;
    private XUIAlphaLinearLayout llError;
    protected T mBinding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The shell must be in place before the findViewById lookups below, which search it for
        // the frame, progress bar, error panel and title view.
        setContentView(R.layout.base_activity_layout);
        this.frameLayout = findViewById(R.id.mainFrameLayout);
        this.mProgressBar = findViewById(R.id.mainProgressBar);
        this.llError = findViewById(R.id.ll_mainError);
        this.tvMainError = findViewById(R.id.tv_mainError);
        mTitleView = findViewById(R.id.titleView);
        if (!isHideTitleBar()) {
            mTitleView.init(this, titleBarStr());
        } else {
            mTitleView.setVisibility(View.GONE);
        }

        llError.setOnClickListener(v -> onErrorRefresh());
        // attachToRoot is false so the binding root can be added with the addView call below.
        // mBinding is already set when initView runs, so subclasses may use it there.
        mBinding = DataBindingUtil.inflate(getLayoutInflater(), getLayout(), frameLayout, false);
        frameLayout.addView(mBinding.getRoot());
        initView();
        initData();
    }

    protected void onErrorRefresh() {
    }

    /**
     * Each of the three state methods makes exactly one of progress bar, content frame and error
     * panel visible and sets the other two to GONE.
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
        showFail("获取失败，点击重试");
    }

    /**
     * This overload also replaces the error text. The no-argument overload passes a default
     * message asking the user to tap to retry.
     */
    protected void showFail(String errorInfo) {
        this.mProgressBar.setVisibility(View.GONE);
        this.frameLayout.setVisibility(View.GONE);
        this.llError.setVisibility(View.VISIBLE);
        this.tvMainError.setText(errorInfo);
    }


    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


}
