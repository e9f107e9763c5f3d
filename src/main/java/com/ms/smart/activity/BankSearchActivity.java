/*
 * Bank search screen that shows a NewBankSearchFragment in its frame layout and closes on the back
 * button.
 */
package com.ms.smart.activity;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentTransaction;

import com.ms.smart.R;
import com.ms.smart.base.BaseActivity;
import com.ms.smart.fragment.NewBankSearchFragment;

import org.xutils.view.annotation.Event;
import org.xutils.x;

public class BankSearchActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        x.view().inject(this);
        // After recreation the fragment manager restores the earlier fragment. This check stops a
        // second copy from being stacked on top.
        if (getSupportFragmentManager().findFragmentById(R.id.framelayout) == null) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.add(R.id.framelayout, new NewBankSearchFragment());
            transaction.commit();
        }
    }

    @Event(R.id.tv_back)
    private void clickBack(View v) {
        finish();
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_bank_search;
    }
}
