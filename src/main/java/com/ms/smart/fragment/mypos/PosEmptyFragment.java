/*
 * Empty-state screen with two actions: one posts a ToDevListEvent on the default EventBus for
 * whichever subscriber handles it, the other opens ShopActivity and closes the host activity.
 */
package com.ms.smart.fragment.mypos;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ms.smart.R;
import com.ms.smart.activity.ShopActivity;
import com.ms.smart.base.BaseFragment;
import com.ms.smart.event.pos.ToDevListEvent;

import org.greenrobot.eventbus.EventBus;
import org.xutils.view.annotation.Event;
import org.xutils.x;

public class PosEmptyFragment extends BaseFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_pos_empty, container, false);
        x.view().inject(this, view);
        return view;
    }

    @Event(R.id.tv_to_dev_list)
    private void clickBind(View view) {
        // The fragment only broadcasts the request; any screen switch is done by an EventBus
        // subscriber.
        EventBus.getDefault().post(new ToDevListEvent());
    }

    @Event(R.id.tv_buy)
    private void clickBuy(View view){
        startActivity(new Intent(getContext(), ShopActivity.class));
        // Finishing the host means pressing back from the shop does not return here.
        mActivity.finish();
    }
}
