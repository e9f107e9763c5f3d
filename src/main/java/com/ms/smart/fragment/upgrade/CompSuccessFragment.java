/*
 * Shows a confirmation message in the tv_tip text view and handles its button. The message comes
 * in through newInstance as an argument and is read back in initData. The click handler either
 * finishes the host activity or pops the back stack up to and including the entry named
 * "TAG_COMPANY_REG".
 */
package com.ms.smart.fragment.upgrade;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import com.ms.smart.R;
import com.ms.smart.base.BaseFragment;

import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class CompSuccessFragment extends BaseFragment {
    public static final String EXTRA_MSG = "EXTRA_MSG";
    @ViewInject(R.id.tv_tip)
    private TextView mTvTip;

    /**
     * Stores msg under EXTRA_MSG, the key initData reads. A fragment created without this factory
     * has no arguments bundle for initData to read from.
     */
    public static CompSuccessFragment newInstance(String msg){
        CompSuccessFragment mFragmnet = new CompSuccessFragment();
        Bundle bundle = new Bundle();
        bundle.putString(EXTRA_MSG,msg);
        mFragmnet.setArguments(bundle);
        return mFragmnet;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.fragment_success_notitle, container, false);
        // Injection must run before initData, because mTvTip stays null until it is bound here.
        x.view().inject(this,contentView);
        initData();
        return contentView;
    }

    private void initData() {
        Bundle bundle = getArguments();
        String value = bundle.getString(EXTRA_MSG);
        mTvTip.setText(value);
    }

    @Event(value = 2131296478)
    private void clickSubmit(View view){
        // With an empty back stack there is nothing to pop, so the activity closes instead.
        // Otherwise every entry down to "TAG_COMPANY_REG", including that one, is removed.
        if (getFragmentManager().getBackStackEntryCount() ==0){
            mActivity.finish();
        }else {
            getFragmentManager().popBackStack("TAG_COMPANY_REG",FragmentManager.POP_BACK_STACK_INCLUSIVE);

        }
    }



}
