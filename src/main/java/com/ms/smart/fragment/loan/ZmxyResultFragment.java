/*
 * Shows a score read from LoanCreditContext and a status label picked by the score's range. The
 * back arrow, the finish button and the system back press all call backToIdentify2, so every way
 * out of this screen pops the back stack the same way.
 */
package com.ms.smart.fragment.loan;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import com.ms.smart.R;
import com.ms.smart.base.BaseFragment;
import com.ms.smart.context.LoanCreditContext;

import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class ZmxyResultFragment extends BaseFragment {

    @ViewInject(R.id.tv_point)
    private TextView mTvPoint;
    @ViewInject(R.id.tv_status)
    private TextView mTvStatus;


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_zmxy_result, container, false);
        x.view().inject(this, view);
        initData();
        return view;
    }

    /**
     * Runs once per view creation, after injection has filled the TextViews. An empty or null
     * score leaves both views as inflated. The ranges are inclusive: for example, 600 falls in
     * 551–600 and gets the second label. A score below 350 or above 950 still sets the point text
     * but leaves the status text unchanged.
     */
    private void initData() {
        String zmPoint = LoanCreditContext.getInstance().getZmPoint();
        if (TextUtils.isEmpty(zmPoint)) {
            return;
        }
        mTvPoint.setText(zmPoint);
        int point = Integer.parseInt(zmPoint);
        if (point >= 350 && point <= 550) {
            mTvStatus.setText("信用较差");
        } else if (point >= 551 && point <= 600) {
            mTvStatus.setText("信用中等");
        } else if (point >= 601 && point <= 650) {
            mTvStatus.setText("信用良好");
        } else if (point >= 651 && point <= 700) {
            mTvStatus.setText("信用优秀");
        } else if (point >= 701 && point <= 950) {
            mTvStatus.setText("信用极好");
        }
    }

    @Event(R.id.iv_back)
    private void clickBack(View view) {
        backToIdentify2();
    }

    /**
     * Returning true reports the back press as handled once the stack has been popped.
     */
    @Override
    public boolean onBackPressedSupport() {
        backToIdentify2();
        return true;
    }

    /**
     * POP_BACK_STACK_INCLUSIVE pops the entry named TAG_ZMXY_ACCREDIT as well as everything above
     * it.
     */
    private void backToIdentify2() {
        getFragmentManager().popBackStack("TAG_ZMXY_ACCREDIT", FragmentManager.POP_BACK_STACK_INCLUSIVE);
    }

    @Event(R.id.btn_finish)
    private void clickFinish(View view) {
        backToIdentify2();
    }
}
