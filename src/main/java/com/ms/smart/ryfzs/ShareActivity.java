/*
 * Hosts a MyLipFragment in the frame layout under TAG_BILL, added in onCreate after view
 * injection. The chose button opens FeeRecordsFilterActivity with request code 101, and the back
 * button finishes the activity.
 */
package com.ms.smart.ryfzs;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.ms.smart.R;
import com.ms.smart.base.BaseActivity;
import com.ms.smart.ryfzs.fragment.MyLipFragment;

import org.xutils.view.annotation.Event;
import org.xutils.x;

/**
 * 分享码容器
 */

public class ShareActivity extends BaseActivity {

    private static final String TAG = "ShareActivity";
    private FragmentManager mFm;
    /**
     * Tag under which the MyLipFragment is added, so it can be found through the fragment manager.
     */
    public static final String TAG_BILL = "TAG_BILL";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        x.view().inject(this);
        mFm = getSupportFragmentManager();
        initBill();
    }



    private void initBill() {
        Log.d(TAG, "initBill: "+"初始化fragment");

        FragmentTransaction transaction = mFm.beginTransaction();
        Fragment billFragment = new MyLipFragment();
        // Replace is used without a back-stack entry, so the fragment stays until the activity
        // finishes.
        transaction.replace(R.id.framelayout, billFragment, TAG_BILL);
        transaction.commit();
    }


    /***
     * 筛选点击事件
     * @param view
     */
    @Event(R.id.tv_chose)
    private void clickFilter(View view) {
        startActivityForResult(new Intent(ShareActivity.this, FeeRecordsFilterActivity.class), 101);
    }

    /***
     * 返回点击事件
     *
     * @param view
     */
    @Event(2131296970)
    private void clickBack(View view) {
        // Finishing is used because no fragment was stacked for onBackPressed to pop.
        finish();
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_share;
    }
}
