/*
 * Lets the user pick a bank branch and returns the choice to the caller as an activity result.
 * BranchSearchFragment is hosted for the search. A BranchSelectedEvent on the event bus ends this
 * activity with RESULT_OK and the branch name in the BANDK_CODE extra.
 */
package com.ms.smart.ryfzs;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.ms.smart.R;
import com.ms.smart.base.BaseActivity;
import com.ms.smart.event.BranchSelectedEvent;
import com.ms.smart.fragment.BranchSearchFragment;

import org.greenrobot.eventbus.Subscribe;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class BankSearchActivity extends BaseActivity {
    @ViewInject(R.id.tv_title)
    private TextView mTvTitle;
    private FragmentManager mFm;
    public final static String TAG = "BankSearchActivity";
    public static final String BANDK_CODE = "BANDK_CODE";

    @Override
    protected int getLayout() {
        return R.layout.activity_add_subordinate;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        x.view().inject(this);
        mFm = getSupportFragmentManager();
        initDate();
    }

    private void initDate() {
        mTvTitle.setText("银行卡支行选择");
        // Adds the fragment only when the container is empty. After recreation the fragment
        // manager has already restored one, and adding again would stack a duplicate on top.
        if (mFm.findFragmentById(R.id.framelayout) == null) {
            FragmentTransaction transaction = mFm.beginTransaction();
            transaction.add(R.id.framelayout,new BranchSearchFragment());
            transaction.commit();
        }
    }

    @Event({R.id.iv_back})
    private void onClick(View v){
        onBackPressed();
    }

    @Subscribe
    public void onMessageEvent(BranchSelectedEvent event) {//选择了某个支行的返回事件
        Intent intent = new Intent();
        // The branch name, not a code, is what goes into the extra named BANDK_CODE.
        intent.putExtra(BANDK_CODE,event.name);
        setResult(RESULT_OK,intent);
        finish();
    }

    @Override
    protected boolean isUseEventBus() {
        return true;
    }
}
