/*
 * Hosts the withdrawal flow in a single frame. For FUNC_DEPOSIT, the default value of EXTRA_FUNC,
 * it shows a DepositFragment under TAG_DEPOSIT. It reuses that fragment if the fragment manager
 * has restored one, so no second copy is stacked on top. When a DepositSuccessEvent arrives, it
 * hides the fragment tagged TAG_DEPOSIT_PWD and slides in a DepositSuccessFragment that carries
 * the event's message. The back control closes the whole activity.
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
import com.ms.smart.event.deposit.DepositSuccessEvent;
import com.ms.smart.fragment.deposit.DepositSuccessFragment;
import com.ms.smart.ryfzs.fragment.DepositFragment;

import org.greenrobot.eventbus.Subscribe;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class HomeDepositActivity extends BaseActivity {

    public static final int FUNC_DEPOSIT = 0;

    public static final int FUNC_DEPOSIT_PWD = 1;

    public static final String EXTRA_FUNC = "EXTRA_FUNC";

    public static final String TAG_DEPOSIT = "TAG_DEPOSIT";

    public static final String TAG_DEPOSIT_PWD = "TAG_DEPOSIT_PWD";

    public static final String TAG_DEPOSIT_SUCCESS = "TAG_DEPOSIT_SUCCESS";

    public static final String TAG_DEPOSIT_HISTORY = "TAG_DEPOSIT_HISTORY";

    private FragmentManager mFm;

    private int func;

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
        func = getIntent().getIntExtra(EXTRA_FUNC, FUNC_DEPOSIT);
        // Any other func value leaves the frame empty.
        if (func == FUNC_DEPOSIT) {
            initDeposit();
        }
    }

    private void initDeposit() {
        mTvTitle.setText("提现");
        // After recreation, the fragment manager has already re-added the fragment under its tag.
        // Adding a new one here would stack a duplicate on top.
        Fragment restored = mFm.findFragmentByTag(TAG_DEPOSIT);
        if (restored != null) {
            // A restored fragment is not told again that it is visible, so it would not load.
            restored.setUserVisibleHint(true);
            return;
        }
        FragmentTransaction transaction = mFm.beginTransaction();
        DepositFragment depositFragment = new DepositFragment();
        // Shown alone, not in a pager: the fragment reads its account once told it is visible.
        depositFragment.setUserVisibleHint(true);

        // It is added rather than replaced, and not on the back stack, so back does not remove it.
        transaction.add(R.id.framelayout, depositFragment, TAG_DEPOSIT);
        transaction.commit();
    }


    @Subscribe
    public void onMessageEvent(DepositSuccessEvent event) {
        toDepositSuccess(event);
    }

    private void toDepositSuccess(DepositSuccessEvent event) {
        FragmentTransaction transaction = mFm.beginTransaction();
        transaction.setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left);
        // Expects a fragment tagged TAG_DEPOSIT_PWD to be in the manager when the event arrives.
        // That fragment is hidden, not removed, so popping the entry can show it again.
        transaction.hide(mFm.findFragmentByTag(TAG_DEPOSIT_PWD));
        transaction.add(R.id.framelayout, DepositSuccessFragment.newInstance(event.msg));
        if (func == FUNC_DEPOSIT) {//如果是从存钱过来的,需要加入回退栈
            // The named entry makes a back press undo this transaction. For other func values,
            // back is not absorbed by this step.
            transaction.addToBackStack(TAG_DEPOSIT_SUCCESS);
        }
        transaction.commit();
    }

    @Event(2131296970)
    private void click(View view){
        // Closes the activity outright, whatever fragments are on the back stack.
        finish();
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_home_deposit;
    }

}
