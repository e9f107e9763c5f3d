/*
 * Gates a card-swipe action behind a chain of checks and serves as the view half of a presenter
 * pair. `swipe()` reads the shared `DataContext` singleton for authentication status and device
 * binding, then checks network and location, and stops at the first check that fails with a
 * dialog, toast or fragment. The `SwipePresenterImpl` built in `onCreate` gets this activity as
 * its `ISwipeView`. Its callbacks then reach the shared progress dialog through
 * `showLoading`/`hideLoading`, errors through `showError`, and `doUnionPay` through
 * `checkSuccess`.
 */
package com.ms.smart.activity;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.ms.smart.R;
import com.ms.smart.base.BaseActivity;
import com.ms.smart.context.DataContext;
import com.ms.smart.fragment.dialog.DevBindDialogFragment;
import com.ms.smart.presenter.impl.SwipePresenterImpl;
import com.ms.smart.presenter.inter.ISwipePresenter;
import com.ms.smart.util.CommonUtil;
import com.ms.smart.util.NetWorkUtils;
import com.ms.smart.util.SweetDialogUtil;
import com.ms.smart.util.ToastUtils;
import com.ms.smart.util.UIUtils;
import com.ms.smart.viewInterface.ISwipeView;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class SwipeCardActivity extends BaseActivity implements ISwipeView {

    private static final String TAG = "SwipeCardActivity";
    private String amountStr;
    /**
     * Created lazily by `showLoading` and reused afterwards; `hideLoading` and `onDestroy` both
     * dismiss it through `UIUtils`.
     */
    private ProgressDialog mDialog;
    private ISwipePresenter presenter;
    public static final String EXTRA_SWIPE_BIND_DEVICE = "EXTRA_SWIPE_BIND_DEVICE";
    @ViewInject(R.id.tv_tip)
    private TextView mTvTip;


    @Override
    protected int getLayout() {
        return 0;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the `@ViewInject` fields such as `mTvTip`; it runs after `super.onCreate` so the
        // base activity's setup comes first.
        x.view().inject(this);
        // The presenter is built with this activity as its view, so its results come back through
        // the `ISwipeView` methods below.
        presenter = new SwipePresenterImpl(this);
        initData();
    }

    private void initData() {
    }

    private void doUnionPay() {
    }


    public void btn_num_click(View view) {
    }

    public void swipe(View view) {

        // A null status is turned into "" so the `equals` calls below cannot throw; "" matches
        // none of the listed codes and falls through to the network check.
        if (DataContext.getInstance().getAuthStatus() == null)
            DataContext.getInstance().setAuthStatus("");

        // Status checks come before any device or network work: "6" or "7" offers to start
        // authentication, "3" offers to retry it, "5" only shows a toast; each branch returns
        // early.
        if (DataContext.getInstance().getAuthStatus().equals("6") || DataContext.getInstance().getAuthStatus().equals("7")) {
            goAuthPageDialog("您尚未进行实名认证,是否立即认证?");
            return;
        } else if (DataContext.getInstance().getAuthStatus().equals("3")) {
            goAuthPageDialog("实名认证未通过,立即重新认证?");
            return;
        } else if (DataContext.getInstance().getAuthStatus().equals("5")) {
            ToastUtils.showShortToast(this, "实名认证正在审核中,请稍后再试");
            return;
        }

        if (NetWorkUtils.isConnected(this)) {
            //检查GPS是否开启
            if (!CommonUtil.checkLocationFunc())
                return;
            //检查设备是否绑定
            if (!DataContext.getInstance().isDevBound()) {
                // An unbound device opens the binding dialog fragment and stops here; the user
                // must press swipe again after binding.
                DevBindDialogFragment devBindDialogFragment = new DevBindDialogFragment();
                devBindDialogFragment.show(getSupportFragmentManager(), "devBindDialogFragment");
                return;
            }

            Float.parseFloat(amountStr);
        } else {
            // Offline path: the dialog cannot be cancelled, and its only button closes it and
            // opens the system wireless settings screen.
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setMessage("请检查网络设置");
            builder.setCancelable(false);
            builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    SwipeCardActivity.this.startActivity(new Intent("android.settings.WIRELESS_SETTINGS"));
                }
            });
            builder.show();
        }
    }

    public void goToDetectActivity(String gatewayId) {
        // Stores the gateway id as the rate id on the shared `DataContext` singleton, where other
        // screens can read it.
        DataContext.getInstance().setRateId(gatewayId);
    }

    private void goAuthPageDialog(String str) {
        // Confirm opens `AuthActivity` without finishing this screen; cancel has a null listener
        // and so only closes the dialog.
        new AlertDialog.Builder(SwipeCardActivity.this)
                .setTitle("提示")
                .setMessage(str)
                .setPositiveButton("确定",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                Intent intent = new Intent(SwipeCardActivity.this, AuthActivity.class);
                                startActivity(intent);
                            }
                        }).setNegativeButton("取消", null).show();
    }

    public void back(View view) {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismisses a progress dialog that may still be showing, so it does not outlive the
        // activity's window.
        UIUtils.dismissDialogSafely(mDialog);
    }

    @Override
    public void showLoading(String msg) {
        // The first call creates the dialog with the message; later calls only swap the message on
        // the same instance before showing it.
        if (mDialog == null)
            mDialog = UIUtils.getProgressDialog(this, msg);
        else
            mDialog.setMessage(msg);
        mDialog.show();
    }

    @Override
    public void hideLoading() {
        UIUtils.dismissDialogSafely(mDialog);
    }

    @Override
    public void showError(String msg) {
        SweetDialogUtil.showError(this, "操作失败", msg);
    }

    @Override
    public void checkSuccess() {
        // The presenter's success callback passes control to `doUnionPay`.
        doUnionPay();
    }
}
