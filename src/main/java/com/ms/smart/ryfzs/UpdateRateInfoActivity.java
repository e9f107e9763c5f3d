/*
 * Shows a DlsRateReviseFragment created with the "TYPE_UPDATE" argument, under a fixed
 * rate-revision title, placed in the frame layout by a single replace in onCreate. The back button
 * calls onBackPressed, which leaves the activity, since nothing is put on the back stack.
 */
package com.ms.smart.ryfzs;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.ms.smart.R;
import com.ms.smart.base.BaseActivity;
import com.ms.smart.ryfzs.fragment.DlsRateReviseFragment;

import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class UpdateRateInfoActivity extends BaseActivity {
    private FragmentManager mFm;

    @ViewInject(R.id.tv_title)
    private TextView mTvTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        x.view().inject(this);
        mFm = getSupportFragmentManager();
        initDate();
    }

    private void initDate() {
       mTvTitle.setText("修改费率");
        FragmentTransaction transaction = mFm.beginTransaction();
        // The literal passed here is the only input this activity gives the fragment.
        Fragment rateInfoRevise = DlsRateReviseFragment.newInstance("TYPE_UPDATE");

        // No tag and no back-stack entry are used, so the fragment is never looked up or popped
        // later.
        transaction.replace(R.id.framelayout, rateInfoRevise);

        transaction.commit();
    }

    @Event(2131296970) //返回前一页面
    private void click(View view) {
        onBackPressed();
    }
    @Override
    protected int getLayout() {
        return R.layout.activity_dls_list;
    }
}
