/*
 * Shows a paged list of profit-share records for one month, optionally narrowed by a time filter,
 * and reports the month's total. Requests go through the presenter, which calls setData for a
 * first page and setMoreData for later pages. mIndex holds the next page to request and only
 * advances when a page comes back non-empty. The month, page and filter fields are shared state
 * that the two EventBus handlers reset. Each change of month or total is republished as a
 * RefreshSumEvent, and row clicks turn a record map into a FeeDetailBean posted as a
 * ToFeeDetailEvent.
 */
package com.ms.smart.fragment.fee;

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
import com.ms.smart.base.ProgressFragment;
import com.ms.smart.bean.FeeDetailBean;
import com.ms.smart.bean.RespListBean;
import com.ms.smart.event.bill.MonthSearchEvent;
import com.ms.smart.event.bill.OrderFilterEvent;
import com.ms.smart.event.bill.RefreshSumEvent;
import com.ms.smart.event.bill.ToFeeDetailEvent;
import com.ms.smart.presenter.impl.FeeRecordsPresenterImpl;
import com.ms.smart.presenter.inter.IFeeRecordsPresenter;
import com.ms.smart.util.ToastUtils;
import com.ms.smart.util.UIUtils;
import com.ms.smart.util.ZftUtils;
import com.ms.smart.viewInterface.IFeeRecordsView;
import com.squareup.picasso.Picasso;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class FeeRecordsFragment extends ProgressFragment implements IFeeRecordsView {

    @ViewInject(R.id.recycleview)
    private XRecyclerView mRv;
    private View mContentView;
    private IFeeRecordsPresenter presenter;
    private FeeAdapter mAdapter;
    /**
     * Null until the first non-empty setData; getItemCount treats null as zero rows, and
     * setMoreData appends to it, so it relies on setData having filled it.
     */
    private List<Map<String, String>> mDatas;
    /**
     * Next page to request, page size 20. For example, the first load asks for page 1, a non-empty
     * reply moves it to 2, and the next load-more asks for page 2.
     */
    private int mIndex;
    /**
     * Month being queried, in yyyyMM form; refreshSum reparses it to build the heading.
     */
    private String mDateStr;
    /**
     * Month total as a long, converted with fen2Display when posted.
     */
    private long mSum;
    /**
     * Null until an OrderFilterEvent, and null again after a month change. While set, every
     * load-more request carries the filter's start, end and interval.
     */
    private String startTime;
    private String endTime;
    private String interval;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mContentView = inflater.inflate(R.layout.fragment_fee_records, container, false);
        x.view().inject(this, mContentView);
        presenter = new FeeRecordsPresenterImpl(this);
        initViews();
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    private void initViews() {
        mRv.setLayoutManager(new LinearLayoutManager(mActivity));
        mAdapter = new FeeAdapter();
        mRv.setAdapter(mAdapter);
        mRv.setLoadingMoreEnabled(true);
        // Only load-more is driven by the list; a reload comes from loadData or the event handlers
        // instead.
        mRv.setPullRefreshEnabled(false);
        mRv.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
            }

            @Override
            public void onLoadMore() {
                // startTime alone decides whether the filter applies; the event handlers set or
                // clear all three filter fields together.
                if (startTime != null) {
                    presenter.loadMoreFeeRecords(mDateStr, mIndex+"", "20", startTime, endTime, interval);
                }else{
                    presenter.loadMoreFeeRecords(mDateStr, mIndex+"", "20", "", "", "");
                }

            }
        });
        // Defaults to the current month and page 1 before any request is made.
        Date date = new Date();
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMM");
        mDateStr = dateFormat.format(date);
        mIndex = 1;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setContentView(mContentView);
    }

    @Override
    public void onLazyInitView() {
        super.onLazyInitView();
        // The first page is requested here, not in onCreateView, and always without a filter.
        loadData();
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        // Posted again on each visibility change so the shared heading shows this list's month and
        // total.
        refreshSum();
    }

    @Override
    public void onSupportInvisible() {
        super.onSupportInvisible();
    }

    @Override
    public void setData(RespListBean bean) {
        String sumStr = bean.getMap().get("SPLITFEEAMTSUM");
        // An empty or missing sum counts as 0.
        mSum = TextUtils.isEmpty(sumStr) ? 0 : Long.parseLong(sumStr);
        // The total is posted before the list is checked, so an empty month still updates the
        // heading.
        refreshSum();
        List<Map<String, String>> list = bean.getList();
        // On an empty page mIndex is not advanced and mDatas is not replaced; only the empty view
        // is shown.
        if (list == null || list.size() == 0) {
            showEmpty();
            setEmptyText("当前分润记录为空");
            return;
        }
        mIndex++;
        setContentSuccess(true);
        // The first page replaces the list outright, which is how a month or filter change
        // discards old rows.
        mDatas = list;
        mAdapter.notifyDataSetChanged();
    }

    /**
     * mIndex每次请求成功后都要自增，失败了自动恢复，不用管
     */
    @Override
    public void showError(String errorCode, String message, boolean flag) {
        // Code "99" is treated as an empty result rather than an error, and the total is also
        // reset to 0.
        if (errorCode.equals("99")) {
            showEmpty();
            setEmptyText("当前分润记录为空");
            mSum = 0;
            refreshSum();
        } else {
            super.showError(errorCode, message, flag);
        }
    }

    private void refreshSum() {
        SimpleDateFormat dateFormat1 = new SimpleDateFormat("yyyyMM");
        try {
            // If mDateStr does not parse, the exception is only printed and no RefreshSumEvent is
            // posted.
            Date date = dateFormat1.parse(mDateStr);
            // Reformats the same year and month as a heading with the 年 and 月 characters.
            SimpleDateFormat dateFormat2 = new SimpleDateFormat("yyyy年MM月");
            String dateStr = dateFormat2.format(date);
            EventBus.getDefault().post(new RefreshSumEvent(dateStr, "累计分润:￥" + ZftUtils.fen2Display(mSum)));
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setMoreData(List<Map<String, String>> datas) {
        // An empty page only shows a toast and leaves mIndex unchanged, so the next load-more asks
        // for the same page again.
        if (datas == null || datas.size() == 0) {
            ToastUtils.showShortToast(UIUtils.getContext(), "没有更多数据");
            return;
        }
        mIndex++;
        mDatas.addAll(datas);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void loadMoreComplete() {
        mRv.loadMoreComplete();
    }

    @Override
    protected void loadData() {
        super.loadData();
        // Uses the current mDateStr and mIndex with empty filter strings, whatever filter fields
        // are set.
        presenter.getFeeRecords(mDateStr, mIndex+"", "20", "", "", "");
    }

    /**
     * 查询月份改变了
     */
    @Subscribe
    public void onMessageEvent(MonthSearchEvent event) {
        mDateStr = event.dateStr;
        // A new month restarts at page 1 and drops the filter, so both the first request and later
        // load-more calls go unfiltered.
        mIndex = 1;
        startTime = null;
        endTime = null;
        interval = null;
        presenter.getFeeRecords(mDateStr, mIndex+"", "20", "", "", "");
    }

    @Subscribe
    public void onMessageEvent(OrderFilterEvent event) {
        Log.d("ProgressFragment", "onMessageEvent: "+event.endTime);
        startTime = event.startTime;
        endTime = event.endTime;
        interval = event.interval;
        // The month stays as it is; only the page restarts, and the stored filter then also
        // applies to each load-more.
        mIndex = 1;
        presenter.getFeeRecords(mDateStr, mIndex+"", "20", startTime, endTime, interval);
    }

    @Override
    protected boolean isUseEventBus() {
        return true;
    }

    private FeeDetailBean getItemBean(int index) throws ParseException {
        // index is a position in mDatas, so callers must already have removed the list's header
        // offset.
        Map<String, String> map = mDatas.get(index);
        FeeDetailBean bean = new FeeDetailBean();
        bean.orderNo = map.get("LOGNO");
        // str2Date and str2Time may throw ParseException, which passes to the click handler and
        // shows a toast there.
        Date date = ZftUtils.str2Date(map.get("LOGDAT"));
        SimpleDateFormat dateFormat1 = new SimpleDateFormat("yyyy-MM-dd");
        String dateStr = dateFormat1.format(date);
        Date time = ZftUtils.str2Time(map.get("TXNTM"));
        SimpleDateFormat dateFormat2 = new SimpleDateFormat("HH:mm:ss");
        String timeStr = dateFormat2.format(time);
        // Date and time come from separate fields and are joined as "yyyy-MM-dd HH:mm:ss".
        bean.time = dateStr + " " + timeStr;
        bean.type = map.get("TRANTYPE");
        String amountStr = map.get("TXNAMT");
        // Empty amounts and fees become 0, and an empty level becomes -1 before it is mapped to a
        // name.
        bean.amount = ZftUtils.fen2Display(TextUtils.isEmpty(amountStr) ? 0 : Long.parseLong(amountStr));
        bean.name = map.get("ACTNAM");
        bean.phoneNo = map.get("MERPHONENUMBER");
        String levelStr = map.get("SPLITLEVEL");
        bean.distributionLevel = ZftUtils.getDistributionLevelName(TextUtils.isEmpty(levelStr) ? -1 : Integer.parseInt(levelStr));
        String feeStr = map.get("SPLITFEETXNAMT");
        bean.fee = ZftUtils.fen2Display(TextUtils.isEmpty(feeStr) ? 0 : Long.parseLong(feeStr));
        bean.rank = map.get("MERSTAR");
        bean.rate = map.get("MERFEE");
        return bean;
    }

    private class FeeAdapter extends RecyclerView.Adapter<FeeAdapter.MyHolder> {

        @Override
        public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View inflate = LayoutInflater.from(mActivity).inflate(R.layout.item_fee_record, parent, false);
            return new MyHolder(inflate);
        }

        @Override
        public void onBindViewHolder(MyHolder holder, int position) {
            Map<String, String> map = mDatas.get(position);
            String dateStr = map.get("LOGDAT");
            String timeStr = map.get("TXNTM");
            String url = map.get("PAYCHANNELPIC");
            String amountStr = map.get("TXNAMT");
            String feeName = map.get("ACTNAM");
            String feePhone = map.get("MERPHONENUMBER");
            String feeAmount = map.get("SPLITFEETXNAMT");
            String feeType = map.get("TRANTYPE");//表示商户结算,还是充值等
            String referrerPhone = map.get("REFERRERPHONENO");
            Log.d("ProgressFragment", "onBindViewHolder:9999999999 "+feeAmount);
            // Cleared first so that a recycled holder shows blanks, not the previous row's date,
            // when parsing fails below.
            holder.tvDate.setText("");
            holder.tvTime.setText("");
            try {
                Date date = ZftUtils.str2Date(dateStr);
                Date time = ZftUtils.str2Time(timeStr);
                SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
                SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm:ss");
                holder.tvDate.setText(dateFormat.format(date));
                holder.tvTime.setText(timeFormat.format(time));
            } catch (ParseException e) {
                e.printStackTrace();
            }

            // An empty URL is passed as null, because Picasso rejects an empty path but accepts
            // null.
            Picasso.with(mActivity).load(TextUtils.isEmpty(url) ? null : url).into(holder.ivChannel);
            String amount = ZftUtils.fen2Display(TextUtils.isEmpty(amountStr) ? 0 : Long.parseLong(amountStr));
            holder.tvName.setText(feeName);
            holder.tvPhoneNo.setText(feePhone);
            // In the promotion branch the row shows the referrer's phone and bonus instead of the
            // transaction amount.
            String fee = ZftUtils.fen2Display(TextUtils.isEmpty(feeAmount) ? 0 : Long.parseLong(feeAmount));
            if ("推广".equals(feeType)) {//不是类型为推广,就算是消费金额
                holder.tvAmount.setText("推荐人:" + referrerPhone);
                holder.tvFee.setText("推广奖金:￥" + fee);
            } else {
                holder.tvAmount.setText("交易:￥" + amount);
                holder.tvFee.setText("分润:￥" + fee);
            }
        }

        @Override
        public int getItemCount() {
            return mDatas != null ? mDatas.size() : 0;
        }

        public class MyHolder extends RecyclerView.ViewHolder {
            @ViewInject(R.id.tv_date)
            private TextView tvDate;
            @ViewInject(R.id.tv_time)
            private TextView tvTime;

            @ViewInject(R.id.iv_channel)
            private ImageView ivChannel;
            @ViewInject(R.id.tv_amount)
            private TextView tvAmount;

            @ViewInject(R.id.tv_name)
            private TextView tvName;
            @ViewInject(R.id.tv_phoneNo)
            private TextView tvPhoneNo;
            @ViewInject(R.id.tv_fee)
            private TextView tvFee;

            public MyHolder(View itemView) {
                super(itemView);
                x.view().inject(this, itemView);
                // Each row click rebuilds the full record from mDatas and posts it for the detail
                // view.
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            // XRecyclerView puts a header at position 0
                            FeeDetailBean bean = getItemBean(getLayoutPosition() - 1);
                            EventBus.getDefault().post(new ToFeeDetailEvent(bean));
                        } catch (ParseException e) {
                            // Any date or time that fails to parse cancels the navigation and
                            // shows a toast instead.
                            ToastUtils.showShortToast(UIUtils.getContext(), "日期格式错误");
                            e.printStackTrace();
                        }
                    }
                });
            }
        }
    }
}
