/*
 * Opens a customer-service screen and chooses the fragment from the FUNC extra. HOME, which is
 * also the value used when the extra is missing, shows CustomServiceRyfFragment, and VIOLATION
 * shows ViolationFragment. onCreate removes the title bar and calls ZftUtils.initKf5 before the
 * fragment is placed. onDestroy resets the CYVELIX UI and parameter configuration.
 */
package com.ms.smart.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.Window;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.cyvelix.config.CYVELIXActivityParamsManager;
import com.cyvelix.config.CYVELIXActivityUIManager;
import com.ms.smart.R;
import com.ms.smart.base.BaseActivity;
import com.ms.smart.fragment.customservice.CustomServiceRyfFragment;
import com.ms.smart.fragment.customservice.ViolationFragment;
import com.ms.smart.util.ZftUtils;

public class CustomServiceActivity extends BaseActivity {
    public static final String FUNC = "FUNC";
    public static final int HOME = 0;//首页自定义客服
    public static final int VIOLATION = 1;//违章客服

    private static final String TAG = "CustomServiceActivity";
    private FragmentManager mFm;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // A window feature must be requested before any content is set, so this call comes before
        // super.onCreate.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        ZftUtils.initKf5(this);
        mFm = getSupportFragmentManager();
        init();
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_custom_service;
    }

    private void init() {
        Intent intent = getIntent();
        int func = intent.getIntExtra(FUNC, HOME);
        switch (func) {
            case HOME:
                initHome();
                break;
            case VIOLATION:
                initViolation();
                break;
            // Any other value places no fragment and leaves the container empty.
            default:
                break;
        }
    }

    private void initViolation() {
        FragmentTransaction ft = mFm.beginTransaction();
        ViolationFragment violationFragment = new ViolationFragment();
        // replace removes any fragment already in the container, so only one service fragment is
        // shown at a time.
        ft.replace(R.id.framelayout, violationFragment);
        ft.commit();
    }

    private void initHome() {
        FragmentTransaction ft = mFm.beginTransaction();
        CustomServiceRyfFragment customServiceRyfFragment = new CustomServiceRyfFragment();
        ft.replace(R.id.framelayout, customServiceRyfFragment);
        ft.commit();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //还原颜色
        CYVELIXActivityUIManager.resetActivityUIConfig();
        //对其进行还原
        CYVELIXActivityParamsManager.resetActivityParamsConfig();
    }
}
