/*
 * Shows one month of payment records as a paged list, plus that month's total, and reloads when
 * another month is chosen. The month is held as a yyyyMM string, and a one-based page counter says
 * which page of 20 to ask the presenter for next. The first page is fetched on lazy init and
 * arrives in refreshViewByData, which replaces the list and reads the total. Load-more pages
 * arrive in setMoreData and are appended. The total and the month label are posted as a
 * RefreshSumEvent whenever they change and each time the fragment becomes visible. A tap on a row
 * posts a ToDaybookDetailEvent built from that row.
 */
package com.ms.smart.fragment.daybook;

import android.os.Bundle;
import android.text.TextUtils;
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
import com.ms.smart.bean.DaybookDetailBean;
import com.ms.smart.bean.RespListBean;
import com.ms.smart.event.bill.MonthSearchEvent;
import com.ms.smart.event.bill.RefreshSumEvent;
import com.ms.smart.event.bill.ToDaybookDetailEvent;
import com.ms.smart.presenter.impl.DayBookPresenterImpl;
import com.ms.smart.presenter.inter.IDayBookPresenter;
import com.ms.smart.util.Logger;
import com.ms.smart.util.ToastUtils;
import com.ms.smart.util.UIUtils;
import com.ms.smart.util.ZftUtils;
import com.ms.smart.viewInterface.IDayBookView;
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

/**
 * <ul>
 * <li>文件名：DaybookFragment.java</li>
 * <li>说明：DaybookFragment</li>
 * </ul>
 */
public class DaybookFragment extends ProgressFragment implements IDayBookView{
    public static String TAG = "DaybookFragment";

    private View mContentView;

    /**
     * Month total in the raw integer unit the server sends; it is shown only through
     * ZftUtils.fen2Display.
     */
    private long mSum;
    private String mDateStr;  // 月份 yyyyMM
    /**
     * Next page number to request, starting at 1; it moves up only after a non-empty page arrives.
     */
    private int mIndex;

    private IDayBookPresenter presenter;

    private List<Map<String, String>> mDatas;
    private DayBookAdapter mAdapter;

    @ViewInject(R.id.recycleview)
    private XRecyclerView mRv;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The real content is inflated here and only attached in onViewCreated through
        // setContentView; the base class builds the view that is returned.
        mContentView = inflater.inflate(R.layout.fragment_daybook, container, false);

        x.view().inject(this, mContentView);

        initViews();

        initData();

        // Created last, but the load-more listener reads the presenter field only when it fires,
        // so the order is safe.
        presenter = new DayBookPresenterImpl(this);

        return super.onCreateView(inflater, container, savedInstanceState);
    }

    private void initData() {
        //日期默认为当前月份
        Date date = new Date();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMM");
        mDateStr = sdf.format(date);

        // Each new month restarts paging from the first page.
        mIndex = 1;
    }

    private void initViews() {
        mAdapter = new DayBookAdapter();

        mRv.setLayoutManager(new LinearLayoutManager(mActivity));
        mRv.setAdapter(mAdapter);
        mRv.setLoadingMoreEnabled(true);
        mRv.setPullRefreshEnabled(false);
        mRv.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {

            }

            @Override
            public void onLoadMore() {
                // Requests the next page of 20 for the current month; the presenter answers
                // through setMoreData and loadMoreComplete.
                presenter.loadMoreDaybook(mDateStr, mIndex + "", "20");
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
        loadData();
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        // Reposts the current month and total on every return to view, so subscribers show this
        // fragment's values again.
        refreshSum();
    }

    @Override
    public void onSupportInvisible() {
        super.onSupportInvisible();
    }

    @Override
    protected void loadData() {
        super.loadData();
        // Fetches page mIndex, which is 1 on the first load, with a page size of 20.
        presenter.getDaybook(mDateStr, "" + mIndex, "20");
    }

    @Override
    public void refreshViewByData(RespListBean resp) {
        Map<String, String> map = resp.getMap();
        String feeSum = map.get("RECEIPTAMTSUM");
        // A missing or empty total counts as zero instead of failing to parse.
        mSum = TextUtils.isEmpty(feeSum) ? 0L : Long.parseLong(feeSum);

        refreshSum();

        List<Map<String, String>> datas = resp.getList();

        // The total is posted before this check, so an empty month still shows its total.
        if (datas == null || datas.size() == 0) {
            showEmpty();
            setEmptyText("当前收款记录为空");
            return;
        }

        // After page 1 succeeds, mIndex becomes 2, so the next load-more asks for page 2.
        mIndex++;
        setContentSuccess(true);
        mDatas = datas;
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void showError(String retCode, String retMsg, boolean requestCode) {
        // Code "99" is shown as an empty month with a zero total rather than as an error screen.
        if (retCode.equals("99")) {
            showEmpty();
            setEmptyText("当前收款记录为空");
            mSum = 0;
            refreshSum();
        } else {
            super.showError(retCode, retMsg, requestCode);
        }
    }

    private void refreshSum() {
        SimpleDateFormat sdFormat = new SimpleDateFormat("yyyyMM");
        try {
            // mDateStr is parsed back from yyyyMM so it can be reformatted with Chinese year and
            // month labels; if it fails to parse, no event is posted.
            Date date = sdFormat.parse(mDateStr);

            sdFormat = new SimpleDateFormat("yyyy年MM月");
            String dateStr = sdFormat.format(date);

            EventBus.getDefault().post(new RefreshSumEvent(dateStr, "累计收款:￥" + ZftUtils.fen2Display(mSum)));
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setMoreData(List<Map<String, String>> datas) {
        // Without a page the counter stays put, so the next load-more asks for the same page
        // again.
        if(datas == null || datas.size() == 0){
            ToastUtils.showShortToast(UIUtils.getContext(), "没有更多数据");
            return;
        }
        mIndex++;
        // Appends to the list set by refreshViewByData, so a first page has to have arrived before
        // this runs.
        mDatas.addAll(datas);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void loadMoreComplete() {
        mRv.loadMoreComplete();
    }

    /**
     * Turns one row into the detail bean; the timestamp is reformatted as yyyy-MM-dd HH:mm:ss, and
     * empty amount or fee fields become zero before display formatting. A bad timestamp throws to
     * the caller.
     */
    private DaybookDetailBean getItemBean(int position) throws ParseException{
        Map<String, String> map = mDatas.get(position);
        DaybookDetailBean detailBean = new DaybookDetailBean();

        detailBean.orderNo = map.get("LOGNO");

        String dateStr = map.get("SYSDAT");
        Date date = ZftUtils.str2DateAndTime(dateStr);
        detailBean.time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(date);

        detailBean.type = map.get("TRANTYPE");
        detailBean.channel = map.get("PAYCHANNEL");

        String amountStr = map.get("TXNAMT");
        long amount = TextUtils.isEmpty(amountStr) ? 0L : Long.parseLong(amountStr);
        detailBean.amount = ZftUtils.fen2Display(amount);

        detailBean.name = map.get("MERNAM");

        String feeStr = map.get("FEE");
        long fee = TextUtils.isEmpty(feeStr) ? 0L : Long.parseLong(feeStr);
        detailBean.fee = ZftUtils.fen2Display(fee);

        detailBean.cardNo = map.get("CRDNO");

        return detailBean;
    }

    @Subscribe
    public void onMessageEvent(MonthSearchEvent event) {
        // Switching months resets paging and replaces the list with page 1 of the new month.
        mDateStr = event.dateStr;
        mIndex = 1;
        presenter.getDaybook(mDateStr, "" + mIndex, "20");
    }

    @Override
    protected boolean isUseEventBus() {
        return true;
    }

    private class DayBookAdapter extends RecyclerView.Adapter<DayBookAdapter.MyHolder> {

        @Override
        public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(mActivity).inflate(R.layout.item_daybook, parent, false);

            return new MyHolder(view);
        }

        @Override
        public void onBindViewHolder(MyHolder holder, int position) {
            Map<String, String> map = mDatas.get(position);

            String dateStr = map.get("SYSDAT");
            String channelUrl = map.get("PAYCHANNELPIC");
            String txnAmt = map.get("TXNAMT");
            String channelName = map.get("PAYCHANNEL");
            String type = map.get("TRANTYPE");
            String cardNo = map.get("CRDNO");

            // Cleared first, so a recycled row whose timestamp fails to parse shows blanks instead
            // of the previous row's date.
            holder.tvDate.setText("");
            holder.tvTime.setText("");
            try {
                Date date = ZftUtils.str2DateAndTime(dateStr);
                SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
                SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm:ss");

                holder.tvDate.setText(dateFormat.format(date));
                holder.tvTime.setText(timeFormat.format(date));
            } catch (ParseException e) {
                e.printStackTrace();
            }

            Picasso.with(mActivity).load(channelUrl).into(holder.ivChannel);

            // An empty amount is shown as zero.
            long longFee = TextUtils.isEmpty(txnAmt) ? 0L : Long.parseLong(txnAmt);
            String strAmount = ZftUtils.fen2Display(longFee);
            holder.tvAmount.setText("￥" + strAmount);

            holder.tvChannel.setText(type);

            boolean isEmpty = TextUtils.isEmpty(cardNo);

            // With no card number the field is hidden; otherwise the number is shown through
            // ZftUtils.getShieldCardNo.
            holder.tvCardNo.setVisibility(isEmpty ? View.GONE : View.VISIBLE);
            holder.tvCardNo.setText(isEmpty ? "" : ZftUtils.getShieldCardNo(cardNo));
        }

        @Override
        public int getItemCount() {
            // Zero before the first page arrives, when mDatas is still null.
            return (mDatas == null ? 0 : mDatas.size());
        }

        public class MyHolder extends RecyclerView.ViewHolder {
            @ViewInject(R.id.tv_date)
            private TextView tvDate;

            @ViewInject(R.id.tv_time)
            private TextView tvTime;

            @ViewInject(R.id.iv_channel)
            private ImageView ivChannel;

            @ViewInject(R.id.tv_channel)
            private TextView tvChannel;

            @ViewInject(R.id.tv_amount)
            private TextView tvAmount;

            @ViewInject(R.id.tv_cardno)
            private TextView tvCardNo;

            public MyHolder(View itemView) {
                super(itemView);
                x.view().inject(MyHolder.this, itemView);

                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            Logger.d(TAG, "position=" + getPosition() + ",laoutPosition="
                                    + getLayoutPosition() + ",adapterPosition=" + getAdapterPosition());
                            // 列表带有头部，布局位置需减一
                            EventBus.getDefault().post(new ToDaybookDetailEvent(getItemBean(getLayoutPosition() - 1)));
                        } catch (ParseException e) {
                            // A row whose timestamp cannot be parsed shows a toast instead of
                            // opening the detail screen.
                            ToastUtils.showShortToast(UIUtils.getContext(), "日期格式异常");
                            e.printStackTrace();
                        }
                    }
                });
            }
        }
    }
}
