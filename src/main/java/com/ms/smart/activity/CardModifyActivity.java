/*
 * Hosts a card-modification screen in one container and layers bank or branch search screens over
 * it when the matching event-bus events arrive. onCreate injects views and adds the card-modify
 * fragment under a fixed tag. Each event handler later looks that fragment up by the tag, hides
 * it, adds a fresh search fragment and records the transaction on the back stack. Pressing back
 * pops that entry, which removes the search fragment and shows the card-modify fragment again.
 */
package com.ms.smart.activity;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.ms.smart.R;
import com.ms.smart.base.BaseActivity;
import com.ms.smart.event.ToBankSearchEvent;
import com.ms.smart.event.ToBranchSearchEvent;
import com.ms.smart.fragment.BankSearchFragment;
import com.ms.smart.fragment.BranchSearchFragment;
import com.ms.smart.fragment.cardmodify.CardModifyFragment;

import org.greenrobot.eventbus.Subscribe;
import org.xutils.view.annotation.Event;
import org.xutils.x;

public class CardModifyActivity extends BaseActivity {
    public static final String TAG_CARD_MODIFY = "TAG_CARD_MODIFY";
    public static final String TAG_BANK_SEARCH = "TAG_BANK_SEARCH";
    public static final String TAG_BRANCH_SEARCH = "TAG_BRANCH_SEARCH";
    /**
     * Set in initData during onCreate; both event handlers use it, so they depend on onCreate
     * having run first.
     */
    private FragmentManager mFm;

    @Override
    protected int getLayout() {
        return R.layout.activity_card_modify;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        x.view().inject(this);
        initData();
    }

    private void initData() {
        mFm = getSupportFragmentManager();
        FragmentTransaction ft = mFm.beginTransaction();
        CardModifyFragment cardModifyFragment = new CardModifyFragment();
        // The tag is how both search handlers find this fragment again in order to hide it.
        ft.add(R.id.framelayout, cardModifyFragment, TAG_CARD_MODIFY);
        ft.commit();
    }

    @Event(R.id.ly_back)
    private void clickBack(View view){
        onBackPressed();
    }



    @Subscribe
    public void onMessageEvent(ToBankSearchEvent e){
        FragmentTransaction ft = mFm.beginTransaction();
        // The first pair slides the search screen in from the right; the second pair runs when the
        // back stack is popped and slides the other way.
        ft.setCustomAnimations(
                R.anim.slide_in_right, R.anim.slide_out_left,
                R.anim.slide_in_left, R.anim.slide_out_right);
        Fragment cardModifyFragment = mFm.findFragmentByTag(TAG_CARD_MODIFY);
        ft.hide(cardModifyFragment);
        BankSearchFragment bankSearchFragment = new BankSearchFragment();
        ft.add(R.id.framelayout, bankSearchFragment);
        // The back-stack entry makes a single back press undo both the hide and the add together.
        ft.addToBackStack(TAG_BANK_SEARCH);
        ft.commit();
    }

    @Subscribe
    public void onMessageEvent(ToBranchSearchEvent e){
        FragmentTransaction ft = mFm.beginTransaction();
        ft.setCustomAnimations(
                R.anim.slide_in_right, R.anim.slide_out_left,
                R.anim.slide_in_left, R.anim.slide_out_right);
        Fragment cardModifyFragment = mFm.findFragmentByTag(TAG_CARD_MODIFY);
        ft.hide(cardModifyFragment);
        BranchSearchFragment branchSearchFragment = new BranchSearchFragment();
        ft.add(R.id.framelayout, branchSearchFragment);
        ft.addToBackStack(TAG_BRANCH_SEARCH);
        ft.commit();
    }

    @Override
    protected boolean isUseEventBus() {
        return true;
    }

}
