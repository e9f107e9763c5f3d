/*
 * Shows the agent's profit-sharing records as a paged list, 20 per page, plus summary totals.
 * getFeeRecords loads page 1 into setData, which forwards the totals to the parent MyLipFragment
 * and replaces the list. onLoadMore requests the page in mIndex, and setMoreData appends it.
 * mIndex always holds the next page to ask for, because each non-empty response moves it on by
 * one. A date-range filter arrives through FeeRecordsFilterEvent, and becoming visible again can
 * also restart from page 1.
 */
package com.ms.smart.ryfzs.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.ms.smart.R;
import com.ms.smart.bean.RespListBean;
import com.ms.smart.context.DataContext;
import com.ms.smart.ryfzs.base.ProgressRyfzsFragment;
import com.ms.smart.ryfzs.event.FeeRecordsFilterEvent;
import com.ms.smart.ryfzs.presenter.FeeRecordsPresenterImpl;
import com.ms.smart.ryfzs.viewinterface.IFeeRecordsPresenter;
import com.ms.smart.ryfzs.viewinterface.IFeeRecordsView;
import com.ms.smart.util.SharedPrefsUtil;
import com.ms.smart.util.ToastUtils;
import com.ms.smart.util.UIUtils;
import com.ms.smart.util.ZftUtils;
import com.squareup.picasso.Picasso;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 分润记录
 */
public class FeeRecordsFragment extends ProgressRyfzsFragment implements IFeeRecordsView {
    @ViewInject(R.id.recycleview)
    private XRecyclerView mRv;

    private IFeeRecordsPresenter presenter;
    private FeeAdapter mAdapter;
    private List<Map<String, String>> mDatas;
    private String mDateStr;
    /**
     * Next page number to request. Each reload resets it to 1, and each non-empty response
     * increments it.
     */
    private int mIndex;

    private String startTime = "";
    private String endTime = "";
    private boolean visual = false;
    /**
     * visual records whether the page is currently shown to the user. visualCount counts how many
     * times it has been reported hidden.
     */
    private int visualCount = 0;


    public FeeRecordsFragment() {
    }

    @Override
    protected void initFragment() {
        super.initFragment();
        presenter = new FeeRecordsPresenterImpl(this);
    }

    @Override
    protected View initContentView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.fragment_fee_records, container, false);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        if (isVisibleToUser == false) {
            visualCount++;
            visual = false;
        } else {
            visual = true;
            // Reloads page 1 only after more than one hidden report. For example, two calls with
            // false bring visualCount to 2, so the next call with true reloads. The reload uses
            // the filter range stored in DataContext.
            if (visualCount > 1) {
                mIndex = 1;
                Log.d("ProgressFragment", "loadData: = " + SharedPrefsUtil.Companion.getInstance().getAgentId() + "," + mDateStr + "," + mIndex + ",2088888888888888");
                presenter.getFeeRecords(DataContext.getInstance().getStartTime(), DataContext.getInstance().getEndTime(), mIndex + "", "20");
            }
        }
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    protected void initViews() {
        // Clears the shared filter range, so load-more and reload requests start with empty start
        // and end times.
        DataContext.getInstance().setStartTime("");
        DataContext.getInstance().setEndTime("");
        mRv.setLayoutManager(new LinearLayoutManager(mActivity));
        mAdapter = new FeeAdapter();
        mRv.setAdapter(mAdapter);
        mRv.setLoadingMoreEnabled(true);
        mRv.setPullRefreshEnabled(false);
        mRv.setLoadingListener(new XRecyclerView.LoadingListener() {//滚动监听
            @Override
            public void onRefresh() {
            }

            @Override
            public void onLoadMore() {
                // Asks for page mIndex within the DataContext range. The result arrives in
                // setMoreData, and loadMoreComplete stops the footer.
                presenter.loadMoreFeeRecords(DataContext.getInstance().getStartTime(), DataContext.getInstance().getEndTime(), mIndex + "", "20");
            }
        });
    }

    @Override
    public void onLazyInitView() {
        super.onLazyInitView();
        Date date = new Date();
        SimpleDateFormat myFmt1 = new SimpleDateFormat("yyyyMM");
        // Current month formatted as "yyyyMM". For example, a date in March of a year gives "…03".
        // It is only written to the log lines.
        mDateStr = myFmt1.format(date);
        mIndex = 1;
        Log.d("ProgressFragment", "loadData: = " + SharedPrefsUtil.Companion.getInstance().getAgentId() + "," + mDateStr + "," + mIndex + ",2088888888888888");
        // The first request uses the startTime and endTime fields, which begin as empty strings.
        presenter.getFeeRecords(startTime, endTime, mIndex + "", "20");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }


    @Override
    public void setData(RespListBean bean) {
        String profitTotal = bean.getMap().get("PROFITTOTAL");//利润总计
        String tranProfit = bean.getMap().get("TRANDPROFIT");//交易利润
        String activeProfit = bean.getMap().get("ACTIVEPROFIT");//激活利润
        String tranNum = bean.getMap().get("TRANDNUM");//交易单数
        String tranAmountTotal = bean.getMap().get("TRANDAMOUNTTOTAL");//交易金额总和
        String activeNum = bean.getMap().get("ACTIVENUM");//激活数
        String eachProfit = bean.getMap().get("EACHPROFIT");//人均创收

        // The parent fragment must be a MyLipFragment, because the cast fails otherwise. The
        // totals and the current startTime/endTime are passed on even when the list is empty.
        MyLipFragment fragment = (MyLipFragment) getParentFragment();
        fragment.changeMs(profitTotal, tranProfit, activeProfit, tranNum, tranAmountTotal, activeNum, startTime, endTime, eachProfit);
        List<Map<String, String>> list = bean.getList();
        if (list == null || list.size() == 0) {
            showEmpty();
            setEmptyText("当前分润记录为空");
            return;
        }

        // After page 1 loads, mIndex becomes 2, so the first load-more asks for page 2.
        mIndex++;
        setContentSuccess(true);
        mDatas = list;
        mAdapter.notifyDataSetChanged();

    }

    @Override
    public void showError(String code, String msg, boolean requestFoucus) {
        // Code "99" is shown as an empty record list instead of an error.
        if (code.equals("99")) {
            showEmpty();
            setEmptyText("当前分润记录为空");
        } else {
            super.showError(code, msg, requestFoucus);
        }
    }

    @Override
    public void setMoreData(List<Map<String, String>> list) {
        // An empty page shows a toast and leaves mIndex unchanged, so the next scroll asks for the
        // same page again.
        if (list == null || list.size() == 0) {
            ToastUtils.showShortToast(UIUtils.getContext(), "没有更多数据");
            return;
        }
        mIndex++;

        // Appends to the list that setData stored, so setData must have succeeded first.
        mDatas.addAll(list);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void loadMoreComplete() {
        mRv.loadMoreComplete();
    }

    @Override
    protected void loadData() {
        super.loadData();
    }

    public class FeeAdapter extends RecyclerView.Adapter<FeeAdapter.MyHolder> {

        public class MyHolder extends RecyclerView.ViewHolder {
            @ViewInject(R.id.iv_icon)
            private ImageView ivIcon;
            @ViewInject(R.id.tv_orderno)
            private TextView tvOrderno;
            @ViewInject(R.id.tv_logdat)
            private TextView tvLogdat;
            @ViewInject(R.id.tv_profitamount)
            private TextView tvProfitamount;
            @ViewInject(R.id.tv_trandamount)
            private TextView tvTrandamount;

            public MyHolder(View itemView) {
                super(itemView);
                x.view().inject(this, itemView);
            }
        }

        @Override
        public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(mActivity).inflate(R.layout.item_fee_record_ryfzs, parent, false);
            MyHolder holder = new MyHolder(view);
            return holder;
        }

        @Override
        public void onBindViewHolder(FeeAdapter.MyHolder holder, int position) {
            Map<String, String> data = mDatas.get(position);
            String orderno = data.get("ORDERNO");
            String logDat = data.get("LOGDAT");
            String iconUrl = data.get("ICON");
            String tranDAMOUNT = data.get("TRANDAMOUNT");
            String profitAmount = data.get("PROFITAMOUNT");
            Log.d("ProgressFragment", "onBindViewHolder: logdat= " + logDat + ",orderno=" + orderno + ",profitamount=" + profitAmount);
            Date date = null;
            // Clears the date first, so a recycled row shows no date rather than an old one when
            // LOGDAT fails to parse.
            holder.tvLogdat.setText("");
            try {
                date = ZftUtils.str2Date(logDat);
                SimpleDateFormat myFmt1 = new SimpleDateFormat("yyyy-MM-dd");
                String format = myFmt1.format(date);
                holder.tvLogdat.setText(format);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            holder.tvOrderno.setText("订单号：" + orderno);
            String fen2Display1;
            // Empty amounts are shown as 0. Non-empty amounts must parse as long integers before
            // being formatted by fen2Display.
            if (TextUtils.isEmpty(profitAmount)) {
                fen2Display1 = ZftUtils.fen2Display(0L);
            } else {
                fen2Display1 = ZftUtils.fen2Display(Long.parseLong(profitAmount));
            }
            holder.tvProfitamount.setText("分润：¥" + fen2Display1);


            String fen2Display2;
            if (TextUtils.isEmpty(tranDAMOUNT)) {
                fen2Display2 = ZftUtils.fen2Display(0L);
            } else {
                fen2Display2 = ZftUtils.fen2Display(Long.parseLong(tranDAMOUNT));
            }
            holder.tvTrandamount.setText("交易：" + "¥" + fen2Display2);
            Picasso.with(mActivity).load(iconUrl).into(holder.ivIcon);
        }

        @Override
        public int getItemCount() {
            return mDatas != null ? mDatas.size() : 0;
        }
    }

    @Subscribe
    public void onMessageEvent(FeeRecordsFilterEvent event) {
        // Filter events are ignored while the page is hidden. A visible page stores the event's
        // range in the fields that setData passes to the parent, restarts at page 1, and requests
        // using the range held in DataContext.
        if (visual) {
            startTime = event.mStrat;
            endTime = event.mEnd;
            mIndex = 1;
            Log.d("ProgressFragment", "loadData: = " + SharedPrefsUtil.Companion.getInstance().getAgentId() + "," + mDateStr + "," + mIndex + ",2088888888888888");
            presenter.getFeeRecords(DataContext.getInstance().getStartTime(), DataContext.getInstance().getEndTime(), mIndex + "", "20");
        }
    }


    @Override
    public void tokenNo() {

    }

    @Override
    protected boolean isUseEventBus() {
        return true;
    }
}
