/*
 * Shows why a loan request failed, chosen by an int flag that newInstance stores in the fragment's
 * arguments. initData runs in onCreateView right after view injection and reads that flag. It sets
 * the failure message, plus the swipe total for FLAG_SWIPE_LOSS or the resubmit button for
 * FLAG_CHECK_REJECT. It then fills in the loan-condition text from InfoContext. The back button
 * finishes the activity, and resubmit posts a LoanFail2IdentifyEvent for whichever subscriber
 * handles it.
 */
package com.ms.smart.fragment.loan;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.ms.smart.R;
import com.ms.smart.base.BaseFragment;
import com.ms.smart.context.DataContext;
import com.ms.smart.context.InfoContext;
import com.ms.smart.event.loan.LoanFail2IdentifyEvent;

import org.greenrobot.eventbus.EventBus;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 描述:贷款失败
 */
public class LoanFailFragment extends BaseFragment {
    public static final String EXTRA_MSG = "EXTRA_MSG";
    public static final int FLAG_SWIPE_LOSS = 0;
    public static final int FLAG_CHECK_REJECT = 1;
    public static final int FLAG_CHECK_FAIL = 2;
    @ViewInject(R.id.bt_recommit)
    private Button mBtRecommit;
    @ViewInject(R.id.tv_msg)
    private TextView mTvMsg;
    @ViewInject(R.id.tv_desc)
    private TextView mTvDetail;
    @ViewInject(R.id.tv_condition)
    private TextView mTvCondition;

    /**
     * The fragment relies on this factory: initData reads the flag from getArguments, which is
     * only filled in here.
     */
    public static LoanFailFragment newInstance(int msg){
        LoanFailFragment fragment = new LoanFailFragment();
        Bundle args = new Bundle();
        args.putInt(EXTRA_MSG,msg);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_loan_fail, container, false);
        x.view().inject(this,view);
        initData();
        return view;
    }

    private void initData() {
        Bundle args = getArguments();
        // A flag outside 0 to 2 matches no case, so the message keeps its layout default while the
        // condition text is still applied.
        int flag = args.getInt(EXTRA_MSG);
        switch(flag){
            case FLAG_SWIPE_LOSS:
                mTvMsg.setText("累计消费不足");
                String swipeSum = DataContext.getInstance().getSwipeSum();
                if(!TextUtils.isEmpty(swipeSum)){
                    // The swipe sum is stored in hundredths, and integer division drops the
                    // remainder, e.g. "123456" shows as 1234.
                    long sum = Long.parseLong(swipeSum)/100;
                    mTvDetail.setText("当前累计刷卡:" + sum);
                    mTvDetail.setVisibility(View.VISIBLE);
                }
                break;
            case FLAG_CHECK_REJECT:
                mTvMsg.setText("审核驳回");
                // Only a rejection offers resubmission; the button is otherwise left as the layout
                // defines it.
                mBtRecommit.setVisibility(View.VISIBLE);
                break;
            case FLAG_CHECK_FAIL:
                mTvMsg.setText("审核不通过");
                break;
        }
        String textLoanCondition = InfoContext.getInstance().getTextLoanCondition();
        if(!TextUtils.isEmpty(textLoanCondition)){
            mTvCondition.setText(textLoanCondition);
        }
    }

    @Event(R.id.iv_loan_back)
    private void clickBack(View v){
        mActivity.finish();
    }

    @Event(R.id.bt_recommit)
    private void clickRecommit(View v){
        EventBus.getDefault().post(new LoanFail2IdentifyEvent());
    }
}
