/*
 * A DistributionRyfFragment built from the LEVELID, AMOUNT, DIRECTFLAG and USERLOGO extras fills
 * the container under a fixed title. A DistributionEvent hides that list and stacks a
 * UserDetailsFragment with the event's phone and logo on the back stack, and the back arrow pops
 * it.
 */
package com.ms.smart.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.ms.smart.R;
import com.ms.smart.base.BaseActivity;
import com.ms.smart.event.bill.DistributionEvent;
import com.ms.smart.fragment.deposit.DistributionRyfFragment;
import com.ms.smart.fragment.deposit.UserDetailsFragment;

import org.greenrobot.eventbus.Subscribe;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class DistributionRyfActivity extends BaseActivity {
    public static final String TICKET_PHONE="TICKET_PHONE";
    public static final String TICKET_LOGO="TICKET_LOGO";

    /**
     * Tag for the list fragment; the event handler finds it by this name to hide it, so both must
     * agree.
     */
    public static final String TAG_BILL="TAG_BILL";
    @ViewInject(R.id.tv_title)
    private TextView mTvTitle;
    private FragmentManager mFm;
    private String directflag;
    private String amount;
    private String levelid;
    private String mUserLogo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        x.view().inject(this);

        mFm=getSupportFragmentManager();
        Intent i=getIntent();
        levelid=i.getStringExtra("LEVELID");
        directflag=i.getStringExtra("DIRECTFLAG");
        amount=i.getStringExtra("AMOUNT");
        // Read from USERLOGO here, unlike the LOGO extra that DistributionActivity reads; a
        // missing extra yields null, which goes to newInstance unchanged.
        mUserLogo=i.getStringExtra("USERLOGO");

        initBill();
    }

    private void initBill() {
        mTvTitle.setText("用户列表");
        FragmentTransaction ft=mFm.beginTransaction();
        DistributionRyfFragment f=DistributionRyfFragment.newInstance(levelid,amount,directflag,mUserLogo);
        ft.replace(R.id.framelayout,f,TAG_BILL);
        ft.commit();

    }



    @Event(R.id.img_back)
    private void clickBack(View v){
        this.onBackPressed();
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_bill;
    }


    @Override
    protected boolean isUseEventBus() {
        return true;
    }

    @Subscribe
    public void onMessageEvent(DistributionEvent event) {
        // No custom animations are set, so the details page appears and pops without transition
        // effects.
        mTvTitle.setText("详情");
        FragmentTransaction ft=mFm.beginTransaction();
        UserDetailsFragment f=new UserDetailsFragment();
        Bundle b=new Bundle();
        b.putString(TICKET_PHONE,event.phone);
        b.putString(TICKET_LOGO,event.mLogo);
        f.setArguments(b);
        // hide keeps the list alive under the details page, so popping the back stack shows it
        // again with its state.
        ft.hide(mFm.findFragmentByTag(TAG_BILL));
        ft.add(R.id.framelayout,f);
        ft.addToBackStack(null);
        ft.commit();
    }
}
