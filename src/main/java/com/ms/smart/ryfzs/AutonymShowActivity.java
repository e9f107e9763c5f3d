/*
 * Shows AutonymShowFragment in the shared public layout under a fixed title, and goes back when
 * the back arrow is pressed.
 */
package com.ms.smart.ryfzs;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.ms.smart.R;
import com.ms.smart.base.BaseActivity;
import com.ms.smart.ryfzs.fragment.AutonymShowFragment;

import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class AutonymShowActivity extends BaseActivity {

    @ViewInject(R.id.tv_title)
    private TextView mTvTitle;
    private FragmentManager mFm;

    @Override
    protected int getLayout() {
        return R.layout.activity_public;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        x.view().inject(this);
        mFm = getSupportFragmentManager();
        initData();
    }

    @Event(R.id.iv_back)
    private void onClickBack(View v) {
        onBackPressed();
    }

    private void initData() {
        mTvTitle.setText("实名认证");
        FragmentTransaction transaction = mFm.beginTransaction();
        // Added without a tag on every onCreate. Replace swaps out any fragment already in the
        // container, such as one restored after recreation, instead of stacking a second copy.
        transaction.replace(R.id.framelayout, new AutonymShowFragment());
        transaction.commit();
    }
}
