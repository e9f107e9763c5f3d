package com.ms.smart.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.ms.smart.activity.LoginActivity;
import com.ms.smart.config.BasicActivityConfig;

import org.greenrobot.eventbus.EventBus;

/**
 * Base of the app's fragments: keeps the host in mActivity, registers on EventBus when
 * isUseEventBus() says so, and tells when the user starts or stops seeing the fragment
 * (onSupportVisible / onSupportInvisible, onLazyInitView before the first time). Shown means
 * resumed, not hidden, its pager page current, and a BaseFragment parent shown too.
 */
public abstract class BaseFragment extends Fragment {

    protected FragmentActivity mActivity;
    private boolean mSupportVisible;
    private boolean mLazyInitDone;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        mActivity = getActivity();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (isUseEventBus()) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    protected boolean isUseEventBus() {
        return false;
    }

    /** Back pressed while this fragment is on screen; true when it took the press. */
    public boolean onBackPressedSupport() {
        return false;
    }

    /** Once, when the fragment is shown for the first time, just before onSupportVisible. */
    public void onLazyInitView() {
    }

    public void onSupportVisible() {
    }

    public void onSupportInvisible() {
    }

    @Override
    public void onResume() {
        super.onResume();
        dispatchSupportVisible(isShownToUser());
    }

    @Override
    public void onPause() {
        super.onPause();
        dispatchSupportVisible(false);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        dispatchSupportVisible(isShownToUser());
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        dispatchSupportVisible(isShownToUser());
    }

    private boolean isShownToUser() {
        Fragment parent = getParentFragment();
        boolean parentShown = !(parent instanceof BaseFragment) || ((BaseFragment) parent).mSupportVisible;
        return isResumed() && !isHidden() && getUserVisibleHint() && parentShown;
    }

    private void dispatchSupportVisible(boolean visible) {
        if (visible == mSupportVisible) {
            return;
        }
        mSupportVisible = visible;
        if (visible) {
            if (!mLazyInitDone) {
                mLazyInitDone = true;
                onLazyInitView();
            }
            onSupportVisible();
        } else {
            onSupportInvisible();
        }
        if (isAdded()) {
            for (Fragment child : getChildFragmentManager().getFragments()) {
                if (child instanceof BaseFragment) {
                    BaseFragment baseChild = (BaseFragment) child;
                    baseChild.dispatchSupportVisible(baseChild.isShownToUser());
                }
            }
        }
    }

    /** Opens the login screen without the welcome steps and closes the host activity. */
    protected void backToLogin() {
        Intent intent = new Intent(mActivity, LoginActivity.class);
        intent.putExtra(BasicActivityConfig.IS_HIDE_WELCOME, true);
        startActivity(intent);
        mActivity.finish();
    }
}
