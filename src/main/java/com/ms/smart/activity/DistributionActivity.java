/*
 * Shows a DistributionFragment built from the launching intent's LEVELID, AMOUNT, DIRECTFLAG and
 * LOGO extras, with LEVELNAME as the title. When a DistributionEvent arrives, that fragment is
 * hidden and a UserDetailsFragment carrying the event's phone and logo is stacked over it on the
 * back stack. The back arrow calls onBackPressed, which pops the details page or leaves the
 * activity.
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
import com.ms.smart.fragment.deposit.DistributionFragment;
import com.ms.smart.fragment.deposit.UserDetailsFragment;

import org.greenrobot.eventbus.Subscribe;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class DistributionActivity extends BaseActivity {
    /**
     * Bundle keys under which the event handler passes phone and logo to UserDetailsFragment.
     */
    public static final String TICKET_PHONE="TICKET_PHONE";
    public static final String TICKET_LOGO="TICKET_LOGO";

    /**
     * The list fragment is added under this tag so the event handler can look it up to hide it.
     */
    public static final String TAG_BILL="TAG_BILL";
    @ViewInject(R.id.tv_title)
    private TextView mTvTitle;
    private FragmentManager mFm;
    private String amount;
    private String levelid;
    private String levelname;
    private String directflag;
    private String logo;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        x.view().inject(this);

        mFm=getSupportFragmentManager();
        Intent i=getIntent();
        levelid=i.getStringExtra("LEVELID");
        levelname=i.getStringExtra("LEVELNAME");
        directflag=i.getStringExtra("DIRECTFLAG");
        amount=i.getStringExtra("AMOUNT");
        logo=i.getStringExtra("LOGO");

        initBill();
    }

    private void initBill() {
        mTvTitle.setText(levelname);
        FragmentTransaction ft=mFm.beginTransaction();
        DistributionFragment f=DistributionFragment.newInstance(levelid,amount,directflag,logo);
        // replace without addToBackStack makes this the bottom page: back from it finishes the
        // activity.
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
        mTvTitle.setText("详情");
        FragmentTransaction ft=mFm.beginTransaction();
        UserDetailsFragment f=new UserDetailsFragment();
        Bundle b=new Bundle();
        b.putString(TICKET_PHONE,event.phone);
        b.putString(TICKET_LOGO,event.mLogo);
        f.setArguments(b);
        // Hiding rather than replacing keeps the list fragment and its state alive beneath the
        // details page.
        ft.hide(mFm.findFragmentByTag(TAG_BILL));
        ft.add(R.id.framelayout,f);
        ft.addToBackStack(null);
        ft.commit();
    }
}
