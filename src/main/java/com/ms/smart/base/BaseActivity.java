package com.ms.smart.base;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.gyf.immersionbar.ImmersionBar;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.ms.smart.R;
import com.ms.smart.activity.LoginActivity;
import com.ms.smart.config.BasicActivityConfig;
import com.ms.smart.context.DataContext;
import com.ms.smart.event.LogOutEvent;
import com.ms.smart.util.SPUtil;
import com.orhanobut.hawk.Hawk;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.EventBusException;

import java.util.List;

/**
 * Base of the app's activities: sets the layout of getLayout() unless isSetContentView() says no,
 * colours the status bar, registers on EventBus when isUseEventBus() says so, and hands back
 * presses to the fragment on screen first (see BaseFragment.onBackPressedSupport).
 */
public abstract class BaseActivity extends AppCompatActivity {

    protected final FragmentationDelegate mFragmentationDelegate = new FragmentationDelegate();
    private AlertDialog mLoginOutDialog;

    protected abstract int getLayout();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (isSetContentView()) {
            setContentView(getLayout());
        }
        if (isUseInitSystemBar()) {
            initSystemBar();
        }
        if (isUseEventBus()) {
            try {
                EventBus.getDefault().register(this);
            } catch (EventBusException noSubscribeMethods) {
                // a screen that asks for EventBus but has no @Subscribe method (DetectDevActivity) stays off it
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /** False when the subclass sets its content itself (data binding). */
    protected boolean isSetContentView() {
        return true;
    }

    protected boolean isUseEventBus() {
        return false;
    }

    /** Dark status-bar icons; the flavour decides by default. */
    /** Whether the status bar takes the title bar's colour; a screen that draws under it says no. */
    protected boolean isUseInitSystemBar() {
        return true;
    }

    protected boolean isUserDarkBars() {
        return BasicActivityConfig.getInstance().isUserDarkBars();
    }

    protected void initSystemBar() {
        initSystemBar(getResources().getColor(R.color.titleBarColor));
    }

    public void initSystemBar(int statusBarColor) {
        ImmersionBar.with(this)
                .statusBarColorInt(statusBarColor)
                .statusBarDarkFont(isUserDarkBars())
                .navigationBarEnable(false)
                .init();
    }

    @Override
    public void onBackPressed() {
        Fragment fragment = mFragmentationDelegate.getActiveFragment(null, getSupportFragmentManager());
        for (; fragment != null; fragment = fragment.getParentFragment()) {
            if (fragment instanceof BaseFragment && ((BaseFragment) fragment).onBackPressedSupport()) {
                return;
            }
        }
        onBackPressedSupport();
    }

    /** Back that no fragment took: pops the back stack, or finishes when it is empty. */
    protected void onBackPressedSupport() {
        super.onBackPressed();
    }

    /**
     * The login has ended (expired or taken over elsewhere): after the user confirms, the saved
     * password and token are cleared and the login screen replaces this one.
     */
    public void showLoginOutDialog(String title, String message) {
        if (mLoginOutDialog != null && mLoginOutDialog.isShowing()) {
            return;
        }
        AlertDialog dialog = new AlertDialog.Builder(this)
                .setTitle(title)
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton("我知道了", (d, which) -> {
                    Hawk.delete("ENCRYPTED_PWD");
                    DataContext.getInstance().setAppToken("初始化");
                    new SPUtil(this).setToken("");
                    startActivity(new Intent(this, LoginActivity.class));
                    EventBus.getDefault().postSticky(new LogOutEvent());
                    finish();
                }).create();
        dialog.setCanceledOnTouchOutside(false);
        mLoginOutDialog = dialog;
        dialog.show();
    }

    public void showDialog(String content) {
        showDialog(content, null);
    }

    public void showDialog(String content, OnConfirmListener confirmListener) {
        showDialog(content, confirmListener, "确定", false);
    }

    public void showDialog(String content, OnConfirmListener confirmListener, String confirmText,
                           boolean isHideCancel) {
        showDialog(content, confirmListener, confirmText, isHideCancel, true);
    }

    public void showDialog(String content, OnConfirmListener confirmListener, String confirmText,
                           boolean isHideCancel, boolean dismissOnTouchOutside) {
        new XPopup.Builder(this)
                .dismissOnTouchOutside(dismissOnTouchOutside)
                .asConfirm("提示", content, "取消", confirmText, confirmListener, null, isHideCancel)
                .show();
    }

    /** Finds the fragment the user sees. */
    public static class FragmentationDelegate {
        /**
         * The topmost added, shown fragment of fm, followed down into its own children; parent when
         * fm shows none.
         */
        public Fragment getActiveFragment(Fragment parent, FragmentManager fm) {
            List<Fragment> fragments = fm.getFragments();
            for (int i = fragments.size() - 1; i >= 0; i--) {
                Fragment fragment = fragments.get(i);
                if (fragment.isAdded() && !fragment.isHidden() && fragment.getUserVisibleHint()) {
                    return getActiveFragment(fragment, fragment.getChildFragmentManager());
                }
            }
            return parent;
        }
    }
}
