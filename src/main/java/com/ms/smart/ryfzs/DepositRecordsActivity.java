/*
 * Shell activity that puts DepositRecordsFragment into its frame on create and closes when the
 * back view is tapped; the records content comes from that fragment.
 */
package com.ms.smart.ryfzs;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.ms.smart.R;
import com.ms.smart.base.BaseActivity;
import com.ms.smart.ryfzs.fragment.DepositRecordsFragment;

import org.xutils.view.annotation.Event;
import org.xutils.x;

public class DepositRecordsActivity extends BaseActivity {

    private FragmentManager mFm;
    @Override
    protected int getLayout() {
        return R.layout.activity_deposit_records;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        x.view().inject(this);
        mFm = getSupportFragmentManager();
        initDepositRecords();
    }

    private void initDepositRecords() {
        FragmentTransaction ft = mFm.beginTransaction();
        // replace runs on every onCreate, including after recreation, and puts a new fragment in
        // place of any restored one.
        ft.replace(R.id.framelayout, new DepositRecordsFragment());
        ft.commit();
    }

    @Event(2131296960)
    private void clickBack(View view){
        finish();
    }
}
