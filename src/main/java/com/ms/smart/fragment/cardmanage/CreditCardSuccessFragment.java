/*
 * Shows the credit card success screen and posts a RefreshCardsEvent on the default EventBus each
 * time its view is created, so subscribers can reload card data.
 */
package com.ms.smart.fragment.cardmanage;

import android.app.FragmentManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ms.smart.R;
import com.ms.smart.base.BaseFragment;
import com.ms.smart.event.cardmanage.RefreshCardsEvent;

import org.greenrobot.eventbus.EventBus;
import org.xutils.view.annotation.Event;
import org.xutils.x;

public class CreditCardSuccessFragment extends BaseFragment {


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_card_credit_successs, container, false);
        x.view().inject(this, view);
        EventBus.getDefault().post(new RefreshCardsEvent());
        return view;
    }


    @Event(R.id.btn_next)
    private void clickNextBtn(View view) {
        // With an empty back stack, finishing the activity is the way out. Otherwise the pop is
        // inclusive, so the entry tagged TAG_CARD_CREDIT is removed along with everything above
        // it.
        if (getFragmentManager().getBackStackEntryCount() == 0) {
            mActivity.finish();
        } else {
            getFragmentManager().popBackStack("TAG_CARD_CREDIT", FragmentManager.POP_BACK_STACK_INCLUSIVE);
        }
    }
}
