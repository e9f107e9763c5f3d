/*
 * Base for screens implementing BaseViewInterface, which supplies a shared loading dialog,
 * toast-based error reporting and a logout prompt when the token is rejected. Dialog calls are
 * posted to the main looper, so callers on any thread can use them.
 */
package com.ms.smart.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.ms.smart.base.BaseActivity;
import com.ms.smart.base.BaseViewInterface;
import com.ms.smart.util.CXUtilKt;
import com.ms.smart.view.LoadingDialog;

public abstract class BaseMvpActivity extends BaseActivity implements BaseViewInterface {

    private LoadingDialog mBaseDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void showLoading(boolean bool) {
        // Posted to the main thread because dialogs must be touched on the UI thread. The dialog
        // is created lazily on first use and then reused.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (mBaseDialog == null)
                    mBaseDialog = new LoadingDialog(BaseMvpActivity.this);
                mBaseDialog.show("正在加载中...", true);
            }
        });
    }

    @Override
    public void hideLoading(boolean bool) {
        // Posting from the same thread keeps a show followed by a hide in order. If nothing was
        // ever shown, the hide does nothing.
        new Handler(Looper.getMainLooper()).post(() -> {
            if (mBaseDialog != null)
                mBaseDialog.cancel();
        });
    }

    @Override
    public void showEmpty() {
    }

    @Override
    public void showError(String result, String msg, boolean bool) {
        CXUtilKt.toast(msg);
    }

    @Override
    public void showException(String msg, boolean bool) {
        CXUtilKt.toast(msg);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels the dialog and drops the reference so the destroyed activity's window is not
        // kept alive.
        if (mBaseDialog != null) {
            mBaseDialog.cancel();
            mBaseDialog = null;
        }
    }

    @Override
    public void tokenNo() {
        // Called when the server reports an invalid token. It shows the base class's logout dialog
        // with an expired-session message.
        showLoginOutDialog("提示", "身份信息已过期，请重新登录");
    }
}
