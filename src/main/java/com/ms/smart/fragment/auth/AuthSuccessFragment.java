/*
 * Shows the fragment_auth_success layout, and its single confirm button closes the hosting
 * activity.
 */
package com.ms.smart.fragment.auth;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ms.smart.R;
import com.ms.smart.base.BaseFragment;

import org.xutils.view.annotation.Event;
import org.xutils.x;

public class AuthSuccessFragment extends BaseFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_auth_success,container,false);
        x.view().inject(this,view);
        return view;
    }

    /**
     * xUtils binds this private method to bt_confirm's click only through the inject call in
     * onCreateView.
     */
    @Event(R.id.bt_confirm)
    private void clickConfirm(View v){
        getActivity().finish();
    }
}
