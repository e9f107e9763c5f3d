/*
 * Shows the loan amount passed in at creation and offers a button that opens a companion app if it
 * is installed, or a fixed web address in a browser if it is not. newInstance stores the amount in
 * the arguments bundle, and onCreateView reads it back after view injection.
 */
package com.ms.smart.fragment.loan;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ms.smart.R;
import com.ms.smart.base.BaseFragment;
import com.ms.smart.util.UIUtils;

import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class LoanSuccessFragment extends BaseFragment {

    public static final String EXTRA_AMOUNT = "EXTRA_AMOUNT";
    public static final String JDB_PKG = "com.rrh.jdb";

    @ViewInject(R.id.tv_loan_money)
    private TextView mTvAmount;

    /**
     * Create the fragment with this factory: initData reads EXTRA_AMOUNT from the arguments, and
     * without setArguments getArguments would return null.
     */
    public static LoanSuccessFragment newInstance(long amount) {
        LoanSuccessFragment fragment = new LoanSuccessFragment();
        Bundle args = new Bundle();
        args.putLong(EXTRA_AMOUNT, amount);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_loan_success, container, false);
        x.view().inject(LoanSuccessFragment.this, view);
        initData();
        return view;
    }

    private void initData() {
        // A missing key falls back to 0. For example, an amount of 5000 is shown as 借款金额:5000元.
        long amount = getArguments().getLong(EXTRA_AMOUNT, 0);
        mTvAmount.setText("借款金额:" + amount + "元");
    }

    @Event(R.id.tv_use_jdb)
    private void clickJDB(View v) {
        // When the app is installed, its launch intent is started if one exists, and this screen
        // closes either way. Otherwise a VIEW intent opens the web address and the screen stays.
        if (isAppInstalled(UIUtils.getContext(), JDB_PKG)) {
            PackageManager packageManager = mActivity.getPackageManager();
            Intent intent = packageManager.getLaunchIntentForPackage(JDB_PKG);
            if (intent != null) {
                startActivity(intent);
            }
            mActivity.onBackPressed();
        } else {
            Intent intent = new Intent();
            intent.setAction("android.intent.action.VIEW");
            Uri content_url = Uri.parse("http://www.jiedaibao.com/phone.html");
            intent.setData(content_url);
            startActivity(intent);
        }
    }

    @Event(R.id.iv_tops_back)
    private void clickBack(View v) {
        mActivity.onBackPressed();
    }


    /**
     * getPackageInfo throws when the package is absent; the exception is caught, so a null result
     * means the app is not installed.
     */
    private boolean isAppInstalled(Context context, String packagename) {
        PackageInfo packageInfo = null;
        try {
            packageInfo = context.getPackageManager().getPackageInfo(packagename, 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return packageInfo != null;
    }


}
