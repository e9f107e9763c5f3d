/*
 * Loan application screen that shows the accumulated swipe total, the loan limit on an arc gauge,
 * and a picker of loan amounts. initData reads amount strings in hundredths from DataContext and
 * converts them to whole units. It builds the picker only when a limit string is present.
 * Submitting checks the limit and then opens the picker. A selection sends the amount times 100 to
 * the presenter, and loanSuccess posts ToLoanSuccessEvent with that amount. Other navigation posts
 * EventBus events. A LoanRefreshEvent reruns initData so the figures and picker are rebuilt.
 */
package com.ms.smart.fragment.loan;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.bigkoo.pickerview.OptionsPickerView;
import com.ms.smart.R;
import com.ms.smart.activity.WebViewActivity;
import com.ms.smart.base.ProgressFragment;
import com.ms.smart.context.DataContext;
import com.ms.smart.context.InfoContext;
import com.ms.smart.event.loan.LoanRefreshEvent;
import com.ms.smart.event.loan.ToLoanImproveEvent;
import com.ms.smart.event.loan.ToLoanRecordsEvent;
import com.ms.smart.event.loan.ToLoanSuccessEvent;
import com.ms.smart.presenter.impl.LoanPresenterImpl;
import com.ms.smart.presenter.inter.ILoanPresenter;
import com.ms.smart.util.SnackUtils;
import com.ms.smart.util.UIUtils;
import com.ms.smart.view.ArcProgress;
import com.ms.smart.viewInterface.ILoanView;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 描述:贷款
 */
public class LoanFragment extends ProgressFragment implements ILoanView {
    private View mContentView;
    @ViewInject(R.id.loan_sum)
    private TextView mTvSum;
    @ViewInject(R.id.tv_flow)
    private TextView mTvFlow;
    @ViewInject(R.id.arc_progress)
    private ArcProgress mArcProgress;
    @ViewInject(R.id.bt_loan_submit)
    private Button mBtSubmit;
    private long mSum;
    private long mLoanLimit;
    private long mLoanAmount;
    private ILoanPresenter presenter;
    private CoordinatorLayout coordinatorLayout;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mContentView = inflater.inflate(R.layout.fragment_loan,container,false);
        x.view().inject(this,mContentView);
        presenter = new LoanPresenterImpl(this);
        coordinatorLayout = (CoordinatorLayout) mActivity.findViewById(R.id.coordinatorLayout);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initData fills the injected views before they are handed to the base class and shown as
        // loaded content.
        initData();
        setContentView(mContentView);
        setContentShown(true);
        setContentSuccess(true);
    }

    private void initData() {
        // The gauge maximum, 500000, is the same figure initProgress divides by.
        mArcProgress.setMaxSum(500000.0);
        String textLoanFlow = InfoContext.getInstance().getTextLoanFlow();
        if(!TextUtils.isEmpty(textLoanFlow)){
            mTvFlow.setText(textLoanFlow);
        }
        if(!TextUtils.isEmpty(DataContext.getInstance().getSwipeSum())) {
            mSum = Long.parseLong(DataContext.getInstance().getSwipeSum()) / 100;
            mTvSum.setText("￥" + mSum);
        }
        // With no limit string, mLoanLimit stays at its earlier value (0 initially) and pvOptions
        // is not built; clickSubmit then stops at the zero check before pvOptions.show.
        if(!TextUtils.isEmpty(DataContext.getInstance().getLoanLimit())){
            mLoanLimit = Long.parseLong(DataContext.getInstance().getLoanLimit())/100;
            mArcProgress.setAmount(mLoanLimit,true,initProgress());
            initOptionSelect();
        }
    }
    /**
     * Picker entries in whole units; the selected index maps back into this list in the select
     * listener.
     */
    private ArrayList<Long> options1Items = new ArrayList<>();
    OptionsPickerView pvOptions;
    @Event(R.id.bt_loan_submit)
    private void clickSubmit(View view){
        // The zero check runs first, then the 1000 minimum, so only limits of 1000 or more reach
        // pvOptions.show.
        if(mLoanLimit == 0){
            SnackUtils.showShortSnack(coordinatorLayout,"当前贷款额度为零",
                    UIUtils.getColor(R.color.white),UIUtils.getColor(R.color.lightblack));
            return;
        }
        else if(mLoanLimit <1000){
            SnackUtils.showShortSnack(coordinatorLayout,"当前可贷款金额小于最低贷款额度1000",
                    UIUtils.getColor(R.color.white),UIUtils.getColor(R.color.lightblack));

            return;
        }
        pvOptions.show();
    }

    private void initOptionSelect(){
        pvOptions = new OptionsPickerView<Long>(mActivity);
        // The list is cleared because each LoanRefreshEvent rebuilds the picker and would
        // otherwise append duplicate entries.
        options1Items.clear();
        // 从1000起每500一档，直到额度上限
        long tempLoan = 1000;
        while(tempLoan <= mLoanLimit){
            options1Items.add(tempLoan);
            tempLoan = tempLoan + 500;
        }
        // A limit that is not a multiple of 500 is added as a final entry. For example, a limit of
        // 2300 yields 1000, 1500 and 2000 from the loop, then 2300 because 2300 % 500 = 300; a
        // limit of 2500 is already added by the loop.
        if(mLoanLimit % 500 > 0){
            options1Items.add(mLoanLimit);
        }
        pvOptions.setPicker(options1Items);
        pvOptions.setTitle("");
        pvOptions.setCyclic(false);
        pvOptions.setSelectOptions(0);
        pvOptions.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3) {
                mLoanAmount = options1Items.get(options1);
                // The amount is converted back to hundredths as a string, e.g. 1500 is sent as
                // "150000".
                presenter.loan(mLoanAmount*100+"");
            }
        });
    }

    @Event(R.id.iv_loan_back)
    private void clickBack(View view){
        mActivity.finish();
    }

    @Event(R.id.tv_loan_balance)
    private void clickBalance(View view){
        EventBus.getDefault().post(new ToLoanRecordsEvent());
    }

    private int initProgress(){
        if(mLoanLimit == 0){
            return 0;
        }
        // The limit is given as a percentage of 500000 with a floor of 30. For example, 100000
        // gives 20, raised to 30, and 250000 gives 50; the value is not capped above 100.
        int percent = (int) (mLoanLimit * 100 / 500000);
        return percent < 30? 30 : percent;
    }

    @Event(R.id.tv_loan_help)
    private void clickHelp(View view){
        Intent intent = new Intent(UIUtils.getContext(), WebViewActivity.class);
        intent.putExtra("EXTRA_PAGE",14);
        startActivity(intent);
    }

    @Event(R.id.tv_loan_improve)
    private void clickImprove(View view){
        EventBus.getDefault().post(new ToLoanImproveEvent());
    }

    @Override
    public void loanSuccess() {
        // mLoanAmount holds the value chosen in the picker listener just before presenter.loan was
        // called.
        EventBus.getDefault().post(new ToLoanSuccessEvent(mLoanAmount));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(LoanRefreshEvent event){
        // Re-reads DataContext and InfoContext, so the displayed sum, gauge and picker reflect the
        // latest stored values.
        initData();
    }

    @Override
    protected boolean isUseEventBus() {
        return true;
    }
}
