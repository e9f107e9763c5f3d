/*
 * Fragment that inflates the bank card layout and binds its field with xUtils. On the next button
 * it checks that a card number was typed, then posts an empty event on the default EventBus;
 * whichever subscriber receives it moves the flow on.
 */
package com.ms.smart.fragment.auth;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.ms.smart.R;
import com.ms.smart.base.BaseFragment;
import com.ms.smart.event.auth.GoAuthCardZfbFragmentEvent;
import com.ms.smart.util.ToastUtils;

import org.greenrobot.eventbus.EventBus;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/** Bank card step of the v3 real-name flow: takes the card number, then goes to the card photos. */
public class AuthBankInfoFragment extends BaseFragment {
    @ViewInject(R.id.et_bank_card)
    private EditText mEtBankCard;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_auth_bank_info, container, false);
        // Injection must run on the inflated view before it is returned, or mEtBankCard stays null
        // and clickNext would throw.
        x.view().inject(this, view);
        return view;
    }

    @Event(R.id.bt_next)
    private void clickNext(View v) {
        // Trimming first makes a field of only spaces count as empty. Only the presence of a
        // number is checked, and the number itself is not put in the event.
        if (TextUtils.isEmpty(mEtBankCard.getText().toString().trim())) {
            ToastUtils.showShortToast("请输入银行卡号");
            return;
        }
        EventBus.getDefault().post(new GoAuthCardZfbFragmentEvent());
    }
}
