/*
 * Shows the transaction record list and, on request, a receipt page stacked over it. onCreate
 * binds the views and puts a DaybookFragment into the container. When a ShowSmallTicketEvent
 * arrives, the list is hidden and a SmallTicketFragment carrying the event's URL is added on the
 * back stack, so the back arrow's onBackPressed pops back to the list.
 */
package com.ms.smart.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.ms.smart.R;
import com.ms.smart.base.BaseActivity;
import com.ms.smart.event.bill.ShowSmallTicketEvent;
import com.ms.smart.fragment.daybook.DaybookFragment;
import com.ms.smart.fragment.daybook.SmallTicketFragment;

import org.greenrobot.eventbus.Subscribe;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class DaybookActivity extends BaseActivity {

    /**
     * Bundle key under which onMessageEvent hands the event's URL to SmallTicketFragment.
     */
    public static final String TICKET_URL="TICKET_URL";
    @ViewInject(R.id.tv_title)
    private TextView mTvTitle;

    private FragmentManager  mFm;
    /**
     * Held so the event handler can hide the list instead of removing it, which keeps its state
     * for when the receipt page is popped.
     */
    private DaybookFragment mDaybookFragment;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injects the @ViewInject fields and wires the @Event method through xUtils; must precede
        // showDaybook, which writes to mTvTitle.
        x.view().inject(this);

        mFm = getSupportFragmentManager();
        showDaybook();
    }

    private void showDaybook() {
        mTvTitle.setText("交易记录");
        DaybookFragment daybookFragment=new DaybookFragment();
        this.mDaybookFragment=daybookFragment;
        FragmentTransaction ft=mFm.beginTransaction();
        ft.replace(R.id.framelayout,daybookFragment);
        ft.commit();
    }


    @Event(R.id.img_back)
    private void back(View v){
        this.onBackPressed();
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_daybook;
    }

    @Override
    protected boolean isUseEventBus() {
        return true;
    }

    @Subscribe
    public void onMessageEvent(ShowSmallTicketEvent event) {
        mTvTitle.setText("小票详情");
         FragmentTransaction ft = mFm.beginTransaction();
        SmallTicketFragment f=new SmallTicketFragment();
        Bundle b=new Bundle();
        b.putString(TICKET_URL,event.url);
        f.setArguments(b);
        // Enter and exit run on this push; the last two run when back pops the receipt page off
        // the stack.
        ft.setCustomAnimations(R.anim.slide_in_right,
                R.anim.slide_out_left,
                R.anim.slide_in_left,
                R.anim.slide_out_right);

        ft.hide(mDaybookFragment);
        ft.add(R.id.framelayout,f);
        ft.addToBackStack(null);
        ft.commit();
    }

}
