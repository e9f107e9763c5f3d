/*
 * Fetches four fee totals through the presenter once the view exists and shows them. It keeps the
 * available amount as a raw string for the withdraw button. Clicks on records and withdraw are
 * posted as EventBus events, and a FeeDepositSuccessEvent triggers a fresh fetch so the totals
 * reflect the withdrawal.
 */
package com.ms.smart.fragment.fee;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ms.smart.R;
import com.ms.smart.base.ProgressFragment;
import com.ms.smart.event.fee.FeeDepositSuccessEvent;
import com.ms.smart.event.fee.ToFeeDepositEvent;
import com.ms.smart.event.fee.ToFeeRecordsEvent;
import com.ms.smart.presenter.impl.FeePresenterImpl;
import com.ms.smart.presenter.inter.IFeePresenter;
import com.ms.smart.util.ZftUtils;
import com.ms.smart.viewInterface.IFeeView;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 分润首页的fragment
 */
public class FeeFragment extends ProgressFragment implements IFeeView {

    @ViewInject(R.id.tv_fee_yesterday)
    private TextView mTvFeeYesterday;
    @ViewInject(R.id.tv_fee_today)
    private TextView mTvFeeToday;
    @ViewInject(R.id.tv_fee_activie)
    private TextView mTvFeeActive;
    @ViewInject(R.id.tv_fee_sum)
    private TextView mTvFeeSum;
    private View mContentView;
    private IFeePresenter presenter;
    private String mFeeActive;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mContentView = inflater.inflate(R.layout.fragment_fee, container, false);
        x.view().inject(this, mContentView);
        // The inflated view goes to the base class later, through setContentView in onViewCreated.
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setContentView(mContentView);
        // The presenter is created after injection and must exist before loadData calls getFee.
        presenter = new FeePresenterImpl(this);
        loadData();
    }

    @Event(2131296970)
    private void clickBack(View v) {
        mActivity.onBackPressed();
    }

    /**
     * 跳转分润记录界面
     */
    @Event(R.id.tv_records)
    private void clickRecords(View v) {
        EventBus.getDefault().post(new ToFeeRecordsEvent());
    }

    /**
     * 提现
     */
    @Event(2131296485)
    private void clickDeposit(View v) {
        // Sends the available amount that setData stored, parsed to a long.
        EventBus.getDefault().post(new ToFeeDepositEvent(Long.parseLong(mFeeActive)));
    }

    @Override
    public void setData(Map<String, String> feeMap) {
        // Marks the content as loaded before the fields are filled.
        setContentSuccess(true);
        String feeYesterdayStr = feeMap.get("YESTDAYSPLITFEE");
        String feeTodayStr = feeMap.get("TODAYSPLITFEE");
        // Kept as the raw string so clickDeposit forwards the same number that is displayed.
        mFeeActive = feeMap.get("SPLITFEEAMOUNT");
        String feeSumStr = feeMap.get("TOTALSPLITFEE");
        // Each of the four values must be a numeric string, because Long.parseLong throws on a
        // missing or non-numeric entry.
        mTvFeeYesterday.setText(ZftUtils.fen2Display(Long.parseLong(feeYesterdayStr)));
        mTvFeeToday.setText(ZftUtils.fen2Display(Long.parseLong(feeTodayStr)));
        mTvFeeActive.setText(ZftUtils.fen2Display(Long.parseLong(mFeeActive)));
        mTvFeeSum.setText(ZftUtils.fen2Display(Long.parseLong(feeSumStr)));
    }

    @Override
    protected void loadData() {
        super.loadData();
        presenter.getFee();
    }

    @Subscribe
    public void onMessageEvent(FeeDepositSuccessEvent event) {
        presenter.getFee();//提现成功后刷新数据
    }

    @Override
    protected boolean isUseEventBus() {
        return true;
    }
}
