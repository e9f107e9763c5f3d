/*
 * Shows the loan application conditions and, when the loan button is tapped, asks
 * ILoanHelpPresenter for the user's loan info. The presenter answers through the ILoanHelpView
 * callbacks here. Each callback except the under-review status turns the answer into an EventBus
 * event (ToLoanEvent, LoanErrorEvent or ToLoanIdentifyEvent) for a subscriber elsewhere to act on.
 * The layout must be inflated and injected before initData runs, because initData writes to the
 * injected condition TextView.
 */
package com.ms.smart.fragment.tab;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ms.smart.R;
import com.ms.smart.base.ProgressFragment;
import com.ms.smart.context.InfoContext;
import com.ms.smart.event.loan.LoanErrorEvent;
import com.ms.smart.event.loan.ToLoanEvent;
import com.ms.smart.event.loan.ToLoanIdentifyEvent;
import com.ms.smart.presenter.impl.LoanHelpPresenterImpl;
import com.ms.smart.presenter.inter.ILoanHelpPresenter;
import com.ms.smart.util.SweetDialogUtil;
import com.ms.smart.viewInterface.ILoanHelpView;

import org.greenrobot.eventbus.EventBus;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class LoanGuideFragment extends ProgressFragment implements ILoanHelpView {


    private View mRootView;
    @ViewInject(R.id.tv_condition)
    private TextView mTvCondition;
    private ILoanHelpPresenter presenter;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mRootView = inflater.inflate(R.layout.fragment_loan_guide, container, false);
        // Fills the @ViewInject fields and binds the @Event click handlers; mTvCondition stays
        // null until this runs, so it has to come before initData.
        x.view().inject(this, mRootView);
        presenter = new LoanHelpPresenterImpl(this);
        initData();
        return mRootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Hands the same inflated layout to ProgressFragment and marks it shown and successful, so
        // no loading state is left on screen.
        setContentView(mRootView);
        setContentShown(true);
        setContentSuccess(true);
    }


    private void initData() {
        //设置申请条件
        String textLoanCondition = InfoContext.getInstance().getTextLoanCondition();
        // On a null or empty condition text, the layout's own text stays in place.
        if(!TextUtils.isEmpty(textLoanCondition)){
            mTvCondition.setText(textLoanCondition);
        }

    }

    @Event(R.id.ib_back)
    private void clickBack(View view){
        mActivity.finish();
    }

    @Event(R.id.bt_loan)
    private void clickLoan(View view){
        presenter.getLoanInfo();

    }


    @Override
    public void showToalLeak() {
        // Reported as error code 0; dealStatus uses codes 1 and 2 for its own error cases.
        EventBus.getDefault().post(new LoanErrorEvent(0));
    }

    @Override
    public void dealStatus(int status) {
        // Statuses 0, 3, 4, 5 and 6 all continue to the loan flow, 2 maps to error code 2, 7 maps
        // to error code 1, and any other value does nothing.
        switch (status) {
            case 0:
                EventBus.getDefault().post(new ToLoanEvent());

                break;
            case 1: //审核中
                SweetDialogUtil.showTitleWithTextUnder(getActivity(),"提示","正在审核贷款申请!");
                break;
            case 2:
                EventBus.getDefault().post(new LoanErrorEvent(2));
                break;
            case 3:
                EventBus.getDefault().post(new ToLoanEvent());
                break;
            case 4:
                EventBus.getDefault().post(new ToLoanEvent());

                break;
            case 5:
                EventBus.getDefault().post(new ToLoanEvent());
                break;
            case 6:
                EventBus.getDefault().post(new ToLoanEvent());
                break;
            case 7:
                EventBus.getDefault().post(new LoanErrorEvent(1));
                break;
        }
    }

    @Override
    public void goAccredit() {
        EventBus.getDefault().post(new ToLoanIdentifyEvent());
    }
}
