/*
 * Shows the add-card success screen. Each time its view is created it posts a RefreshCardsEvent on
 * the default EventBus so that subscribers can reload their cards. Its back button then closes the
 * add-card flow.
 */
package com.ms.smart.fragment.ylkjcardmanage;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentManager;

import com.ms.smart.R;
import com.ms.smart.base.BaseFragment;
import com.ms.smart.event.cardmanage.RefreshCardsEvent;

import org.greenrobot.eventbus.EventBus;
import org.xutils.view.annotation.Event;
import org.xutils.x;

public class AddCardSuccessFragment extends BaseFragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_card_add_successs, container, false);
        x.view().inject(this, view);
        // 发出刷新卡片的事件
        EventBus.getDefault().post(new RefreshCardsEvent());
        return view;
    }


    /**
     * Pops every back-stack entry down to and including the one named TAG_CARD_ADD, so the whole
     * add-card sequence closes at once instead of stepping back one screen.
     */
    @Event(R.id.btn_back)
    private void clickBack(View view) {
        //返回到添加卡队列的开始
        getFragmentManager().popBackStack("TAG_CARD_ADD", FragmentManager.POP_BACK_STACK_INCLUSIVE);
    }

}
