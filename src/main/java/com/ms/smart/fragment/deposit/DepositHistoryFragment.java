/*
 * Lists withdrawal records one month at a time with paging. The first page comes from getDeposits,
 * started on lazy init, a MonthSearchEvent or an OrderFilterEvent, and returns through
 * refreshViewByData, which replaces the rows; scrolling to the end calls loadMoreDeposits, whose
 * rows setMoreData appends. mIndex is the next page to request and goes back to 1 whenever a new
 * query starts, while mDateStr and the filter fields decide what a load-more repeats. The month
 * total is posted as a RefreshSumEvent, and tapping a row posts a ToDepositDetailEvent built from
 * that row.
 */
package com.ms.smart.fragment.deposit;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.ms.smart.R;
import com.ms.smart.base.ProgressFragment;
import com.ms.smart.bean.DepositDetailBean;
import com.ms.smart.bean.RespListBean;
import com.ms.smart.event.bill.MonthSearchEvent;
import com.ms.smart.event.bill.OrderFilterEvent;
import com.ms.smart.event.bill.RefreshSumEvent;
import com.ms.smart.event.bill.ToDepositDetailEvent;
import com.ms.smart.presenter.impl.HistoryPresenterImpl;
import com.ms.smart.presenter.inter.IHistoryPresenter;
import com.ms.smart.util.ToastUtils;
import com.ms.smart.util.UIUtils;
import com.ms.smart.util.ZftUtils;
import com.ms.smart.viewInterface.IHistoryView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class DepositHistoryFragment extends ProgressFragment implements IHistoryView {


    private static final String TAG = "DepositHistoryFragment";
    @ViewInject(R.id.recycleview)
    private XRecyclerView mRv;
    private DepositAdapter mAdapter;

    private View mContentView;
    /**
     * Rows of the current query, each a map from server field names such as PAYAMT or
     * CREATEDATETIME to strings; null until the first non-empty page, and replaced rather than
     * cleared by a new first page.
     */
    private List<Map<String, String>> mDatas;
    /**
     * Month being queried, as yyyyMM; starts at the current month and only a MonthSearchEvent
     * changes it.
     */
    private String mDateStr;
    /**
     * Next page number to request, page size 20: it becomes 2 after a first page with rows, 3
     * after the next non-empty load-more, and so on.
     */
    private int mIndex;
    /**
     * Month total from the last first-page reply, passed to ZftUtils.fen2Display for display; 0
     * when missing or on code 99.
     */
    private long mSum;
    private IHistoryPresenter presenter;

    /**
     * Filter from the last OrderFilterEvent. startTime being non-null is what makes load-more
     * reuse these four values, and a month search sets it back to null.
     */
    private String startTime;
    private String endTime;
    private String interval;
    private String depost;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mContentView = inflater.inflate(R.layout.fragment_deposit_history, container, false);
        x.view().inject(this, mContentView);
        initViews();
        initData();
        // Created after initViews, which works because the load-more listener only reads this
        // field when it fires.
        presenter = new HistoryPresenterImpl(this);

        return super.onCreateView(inflater, container, savedInstanceState);
    }


    private void initData() {
        Date date = new Date();
        mDateStr = new SimpleDateFormat("yyyyMM").format(date);
        mIndex = 1;

    }

    private void initViews() {
        mRv.setLayoutManager(new LinearLayoutManager(mActivity));
        mAdapter = new DepositAdapter();
        mRv.setAdapter(mAdapter);
        // Only loading more is on; with pull-to-refresh off, the empty onRefresh has nothing to
        // do.
        mRv.setLoadingMoreEnabled(true);
        mRv.setPullRefreshEnabled(false);
        mRv.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {

            }

            @Override
            public void onLoadMore() {
                // An active filter is repeated for the next page; otherwise the four filter
                // arguments go as empty strings, as in a plain month query.
                if (startTime != null) {
                    presenter.loadMoreDeposits(mDateStr, mIndex + "", "20", startTime, endTime, interval, depost);

                } else {
                    presenter.loadMoreDeposits(mDateStr, mIndex + "", "20", "", "", "", "");
                }
            }
        });
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setContentView(mContentView);
    }

    @Override
    public void onLazyInitView() {
        super.onLazyInitView();
        // The first page is requested only when the fragment is first initialised lazily, not in
        // onCreateView.
        loadData();
    }


    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        // Re-posts the month and total each time this fragment becomes visible, using the last
        // values received.
        refreshSum();
    }

    @Override
    public void onSupportInvisible() {
        super.onSupportInvisible();

    }

    @Override
    protected boolean isUseEventBus() {
        return true;
    }

    @Override
    public void refreshViewByData(RespListBean resp) {
        // The total comes from the reply's map under WITHDRAWAMTSUM; an empty value counts as 0.
        String deposit_sum = resp.getMap().get("WITHDRAWAMTSUM");
        mSum = TextUtils.isEmpty(deposit_sum) ? 0 : Long.parseLong(deposit_sum);

        refreshSum();

        List<Map<String, String>> list = resp.getList();
        // A non-empty first page replaces the rows and advances mIndex; an empty one shows the
        // empty state and leaves mIndex and the old rows as they were.
        if (list != null && list.size() != 0) {
            mIndex += 1;
            setContentSuccess(true);
            mDatas = list;
            mAdapter.notifyDataSetChanged();
        } else {
            setContentEmpty(true);
            setEmptyText("当前提现记录为空");
        }
    }

    @Override
    public void showError(String code, String errMsg, boolean flag) {
        // Code "99" is treated as "no records" rather than a failure: empty state plus a zero
        // total. Other codes go to the base class's error handling.
        if (code.equals("99")) {
            showEmpty();
            setEmptyText("当前提现记录为空");

            mSum = 0;
            refreshSum();
        } else {
            super.showError(code, errMsg, flag);
        }
    }


    private void refreshSum() {
        try {
            // Reformats the yyyyMM key into the year-month form with 年 and 月; a ParseException
            // only skips the post.
            Date date = new SimpleDateFormat("yyyyMM").parse(mDateStr);
            String showDate = new SimpleDateFormat("yyyy年MM月").format(date);
            EventBus.getDefault().post(new RefreshSumEvent(showDate, "累计提现:￥" + ZftUtils.fen2Display(mSum)));
        } catch (ParseException e) {
            e.printStackTrace();
        }

    }


    @Override
    public void setMoreData(List<Map<String, String>> list) {
        // Rows are appended to the first page, so mDatas must already have been set by
        // refreshViewByData. An empty page only shows a toast and leaves mIndex unchanged, so the
        // next scroll asks for the same page again.
        if (list != null && list.size() != 0) {
            mIndex++;
            mDatas.addAll(list);
            mAdapter.notifyDataSetChanged();
        } else {
            ToastUtils.showShortToast(UIUtils.getContext(), "没有更多数据");
        }
    }

    @Override
    public void loadMoreComplete() {
        // Called by the presenter after a load-more attempt to end XRecyclerView's loading-more
        // state, so the next scroll can trigger another load.
        mRv.loadMoreComplete();
    }

    @Override
    protected void loadData() {
        super.loadData();
        // This initial load is always a plain month query for the current mIndex, with no filter
        // values.
        presenter.getDeposits(mDateStr, mIndex + "", "20", "", "", "", "");
    }


    /**
     * Builds the detail bean for one row. A missing PAYTYPE becomes -1 and a missing PAYAMT or
     * FEEAMT becomes 0 before formatting; a CREATEDATETIME that ZftUtils.str2DateAndTime cannot
     * parse throws ParseException to the click handler.
     */
    private DepositDetailBean getItemBean(int position) throws ParseException {
        Map<String, String> map = mDatas.get(position);
        DepositDetailBean bean = new DepositDetailBean();
        bean.orderNo = map.get("LOGNO");

        Date date = ZftUtils.str2DateAndTime(map.get("CREATEDATETIME"));
        bean.time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(date);

        String depostType = map.get("PAYTYPE");
        int type = TextUtils.isEmpty(depostType) ? -1 : Integer.parseInt(depostType);
        bean.type = ZftUtils.getDepositType(type);

        String depost = map.get("PAYAMT");
        long amount = TextUtils.isEmpty(depost) ? 0 : Long.parseLong(depost);
        bean.amount = ZftUtils.fen2Display(amount);

        bean.name = map.get("ACTNAME");

        String feeammt = map.get("FEEAMT");
        long fee = TextUtils.isEmpty(feeammt) ? 0 : Long.parseLong(feeammt);
        bean.fee = ZftUtils.fen2Display(fee);

        bean.cardNo = map.get("ACTNO");

        return bean;
    }

    /**
     * Reads the enclosing fragment's mDatas directly, which is why every replace or append is
     * followed by notifyDataSetChanged.
     */
    private class DepositAdapter extends RecyclerView.Adapter<DepositAdapter.MyHolder> {


        @Override
        public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(mActivity).inflate(R.layout.item_deposit_record, parent, false);
            return new MyHolder(view);
        }

        @Override
        public void onBindViewHolder(MyHolder holder, int position) {
            // Uses the same fields as getItemBean, but splits the time into date and clock views
            // and prefixes amount and fee with ￥.
            Map<String, String> map = mDatas.get(position);

            String createtime = map.get("CREATEDATETIME");
            String depost = map.get("PAYAMT");
            String fee = map.get("FEEAMT");
            String PayType = map.get("PAYTYPE");
            String withdrawType= map.get("WITHDRAWTYPE");

            // If the time cannot be parsed, the date and time views stay empty.
            holder.tvDate.setText("");
            holder.tvTime.setText("");
            // Clearing first matters because holders are reused: otherwise a row whose time fails
            // to parse would keep the previous row's date.
            try {
                Date date = ZftUtils.str2DateAndTime(createtime);
                SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
                SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm:ss");

                holder.tvDate.setText(dateFormat.format(date));
                holder.tvTime.setText(timeFormat.format(date));
            } catch (ParseException e) {
                e.printStackTrace();
            }

            long depostLong = TextUtils.isEmpty(depost) ? 0 : Long.parseLong(depost);
            holder.tvAmount.setText("￥" + ZftUtils.fen2Display(depostLong));

            long feeLong = TextUtils.isEmpty(fee) ? 0 : Long.parseLong(fee);
            holder.tvFee.setText("手续费:￥" + ZftUtils.fen2Display(feeLong));

            int payType = TextUtils.isEmpty(PayType) ? -1 : Integer.parseInt(PayType);
            holder.tvChannel.setText(ZftUtils.getDepositType(payType));
            Log.d(TAG, "onBindViewHolder:8888888888 withdrawtype = "+withdrawType);
            // WITHDRAWTYPE is shown as the raw server string, unlike PAYTYPE, which goes through
            // getDepositType.
            holder.tvPresent.setText(withdrawType);
        }

        @Override
        public int getItemCount() {
            // Zero rows until the first page arrives, since mDatas starts as null.
            return mDatas != null ? mDatas.size() : 0;
        }

        /**
         * Views come from item_deposit_record through xUtils injection; the click listener is set
         * once per holder and finds its row from the layout position at click time.
         */
        public class MyHolder extends RecyclerView.ViewHolder {

            @ViewInject(R.id.tv_date)
            private TextView tvDate;
            @ViewInject(R.id.tv_time)
            private TextView tvTime;
            @ViewInject(R.id.tv_amount)
            private TextView tvAmount;
            @ViewInject(R.id.tv_fee)
            private TextView tvFee;
            @ViewInject(R.id.tv_channel)
            private TextView tvChannel;
            @ViewInject(R.id.tv_present_type)
            private TextView tvPresent;


            public MyHolder(View itemView) {
                super(itemView);
                x.view().inject(this, itemView);
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            int layoutPosition = getLayoutPosition();
                            // The layout position is one higher than the mDatas index (the first
                            // row is at position 1), hence the minus one; a date ParseException
                            // shows a toast instead of opening the detail.
                            DepositDetailBean bean = getItemBean(layoutPosition - 1);

                            EventBus.getDefault().post(new ToDepositDetailEvent(bean));
                        } catch (ParseException e) {
                            ToastUtils.showShortToast(UIUtils.getContext(), "日期格式异常");
                            e.printStackTrace();
                        }
                    }
                });
            }
        }


    }

    @Subscribe
    public void onMessageEvent(MonthSearchEvent event) {
        mDateStr = event.dateStr; // 更新时间
        // A new month starts a fresh query at page 1 and drops any filter, so later load-more
        // calls send empty filter values.
        mIndex = 1;
        startTime = null;
        presenter.getDeposits(mDateStr, mIndex + "", "20", "", "", "", "");
    }

    @Subscribe
    public void onMessageEvent(OrderFilterEvent event) {
        Log.d(TAG, "onMessageEvent: " + event.endTime);
        // A filter keeps the current month and restarts at page 1 with all four values, which stay
        // set for later load-more calls until a month search clears startTime.
        startTime = event.startTime;
        endTime = event.endTime;
        interval = event.interval;
        depost = event.mDepost;
        mIndex = 1;
        presenter.getDeposits(mDateStr, mIndex + "", "20", startTime, endTime, interval, depost);
    }


}
