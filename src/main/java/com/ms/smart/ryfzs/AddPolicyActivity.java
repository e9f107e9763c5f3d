/*
 * Hosts a two-step policy flow in one container. AddPolicyFragment is placed first under
 * TAG_ADD_POLICY. A RateInfoEvent from the event bus hides it and stacks a DlsRateReviseFragment
 * created with "TYPE_ADD" on top, recording that step on the back stack. Both the back arrow and
 * the back key reset the title and then call onBackPressed to return to the hidden first fragment.
 */
package com.ms.smart.ryfzs;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.ms.smart.R;
import com.ms.smart.base.BaseActivity;
import com.ms.smart.ryfzs.event.RateInfoEvent;
import com.ms.smart.ryfzs.fragment.AddPolicyFragment;
import com.ms.smart.ryfzs.fragment.DlsRateReviseFragment;

import org.greenrobot.eventbus.Subscribe;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class AddPolicyActivity extends BaseActivity {

    @ViewInject(R.id.tv_title)
    private TextView mTvTitle;
    private FragmentManager mFm;
    public static final String TAG_ADD_POLICY ="TAG_ADD_POLICY";
    public static final String TAG_UPDATE_RATE ="TAG_UPDATE_RATE";

    @Override
    protected int getLayout() {
        return R.layout.activity_add_policy;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        x.view().inject(this);
        mFm = getSupportFragmentManager();
        initDate();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    private void initDate() {
        FragmentTransaction transaction = mFm.beginTransaction();
        transaction.replace(R.id.framelayout,new AddPolicyFragment(),TAG_ADD_POLICY);
        transaction.commit();
    }

    /**
     * Finds the first fragment by the tag that initDate gave it, so this must run after initDate's
     * commit. Hiding it, rather than replacing it, keeps its state for when the back stack entry
     * is popped.
     */
    @Subscribe
    public void onMessageEvent(RateInfoEvent event) {
        mTvTitle.setText("新增政策");
        FragmentTransaction transaction = mFm.beginTransaction();
        transaction.setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left);//添加动画
        transaction.hide(mFm.findFragmentByTag(TAG_ADD_POLICY));
        transaction.add(R.id.framelayout, DlsRateReviseFragment.newInstance("TYPE_ADD"), TAG_UPDATE_RATE);
        transaction.addToBackStack(null);
        transaction.commit();
    }

    @Event(R.id.iv_back)
    private void click(View view) {
        mTvTitle.setText("新增政策");
        onBackPressed();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is handled here. After the title reset, onBackPressed is called directly
        // and the key event is not passed on to super.onKeyDown.
        if(keyCode == KeyEvent.KEYCODE_BACK) {
            mTvTitle.setText("新增政策");
            onBackPressed();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected boolean isUseEventBus() {
        return true;
    }

}
