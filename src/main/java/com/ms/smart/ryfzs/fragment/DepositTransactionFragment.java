/*
 * Shows a paged list of deposit transactions, with a total amount, a transaction count and a date
 * label above it. The presenter fetches pages of 20 rows and calls back into this view.
 * refreshViewByData replaces the list with a first page, and setMoreData appends later pages. Both
 * raise the shared page counter mIndex only when a page has rows. A HistoricalFilterEvent resets
 * paging, stores the filter for later load-more calls and reloads. Each total is broadcast as a
 * RefreshSumEvent, and a tapped row is turned into a DaybookDetailBean and posted on the EventBus.
 */
package com.ms.smart.ryfzs.fragment;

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
import com.ms.smart.event.bill.RefreshSumEvent;
import com.ms.smart.ryfzs.base.ProgressRyfzsFragment;
import com.ms.smart.ryfzs.event.DaybookDetailBean;
import com.ms.smart.ryfzs.event.HistoricalFilterEvent;
import com.ms.smart.ryfzs.event.ToDaybookDetailEvent;
import com.ms.smart.ryfzs.presenter.HistoricalSearchPersenterImpl;
import com.ms.smart.ryfzs.viewinterface.IDaySearchView;
import com.ms.smart.ryfzs.viewinterface.IHistoricalPresenter;
import com.ms.smart.util.Logger;
import com.ms.smart.util.ToastUtils;
import com.ms.smart.util.UIUtils;
import com.ms.smart.util.ZftUtils;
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
 * 押金交易
 */
public class DepositTransactionFragment extends ProgressRyfzsFragment implements IDaySearchView {

    /**
     * This field and the two other header views are injected, then reassigned in initViews by a
     * lookup on the host activity.
     */
    @ViewInject(R.id.day_search_money)
    private TextView mDayMoney;//总金额
    @ViewInject(R.id.day_search_date)
    private TextView mDayDate;//截至日期

    @ViewInject(R.id.recyclerview)
    private XRecyclerView mRecyclerView;

    private DaySearchAdapter mAdapter;
    /**
     * Holds the list reference given by the first page. Later pages are appended to it, and a
     * filter change clears it.
     */
    private List<Map<String, String>> mDatas;

    private IHistoricalPresenter presenter;
    /**
     * The next page number to request. It is set to 1 by initData and by each filter event, and is
     * raised after every non-empty page, so after page 1 arrives load-more asks for page 2.
     */
    private int mIndex;
    private String mPhone = "";
    /**
     * The filter fields start empty, which the initial request also sends for an unfiltered query.
     * Each filter event overwrites them so that load-more pages keep the same filter.
     */
    private String mTradeidfid = "";//交易类型
    private String mStrat = "";//开始时间
    private String mEnd = "";//结束时间
    /**
     * Today's date as yyyy-MM-dd, set in initData. refreshSum parses it, so initData must run
     * before any result arrives.
     */
    private String mDateStr;//默认日期
    /**
     * The latest total, as passed to ZftUtils.fen2Display. It is reset to 0 when the server
     * answers with code 99.
     */
    private long mSum;//总金额
    /**
     * Shared by every bind call, so it only holds the amount of the row bound last.
     */
    private long mPaymoney; //当前条目金额
    @ViewInject(R.id.tv_business_count)
    private TextView mTvBusinessCount;

    @Override
    protected boolean isUseEventBus() {
        return true;
    }


    @Override
    protected View initContentView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.fragment_deposit_transaction, container,false);
    }

    @Override
    protected void initFragment() {
        super.initFragment();
        // The presenter calls back into this fragment through the IDaySearchView methods.
        presenter = new HistoricalSearchPersenterImpl(this);
    }

    @Override
    protected void initViews() {
        super.initViews();
        mDayMoney = (TextView) getActivity().findViewById(R.id.day_search_money);
        mDayDate = (TextView) getActivity().findViewById(R.id.day_search_date);
        mTvBusinessCount = (TextView) getActivity().findViewById(R.id.tv_business_count);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        mAdapter = new DaySearchAdapter();

        mRecyclerView.setAdapter(mAdapter);
        // Only paging at the bottom is enabled, so the empty onRefresh is never needed.
        mRecyclerView.setLoadingMoreEnabled(true);
        mRecyclerView.setPullRefreshEnabled(false);
        mRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {

            }

            @Override
            public void onLoadMore() {
                // Requests page mIndex with 20 rows, using whatever filter the last
                // HistoricalFilterEvent stored.
                presenter.loadMoreDeposits(mIndex + "", "20", mPhone, mTradeidfid, mStrat, mEnd);
            }
        });

    }

    @Override
    public void onLazyInitView() {
        super.onLazyInitView();
        initData();
    }

    @Override
    protected void initData() {
        super.initData();
        // Marks the content as shown before any data arrives; refreshViewByData or showError
        // switch it to the list or the empty state later.
        setContentShownNoAnimation(true);
        setContentSuccess(true);
        Date d = new Date();
        SimpleDateFormat sdf2 = new SimpleDateFormat("yyyy-MM-dd");
        mDateStr = sdf2.format(d);

        mDayDate.setText("截至 " + " " + mDateStr);
        mIndex = 1;
        // The first page is requested with empty phone, type and date strings.
        presenter.getDeposits(mIndex + "", "20", "", "", "", "");
    }

    @Override
    public void refreshViewByData(RespListBean resp) {
        Map<String, String> bean = resp.getMap();
        String tradeSum = bean.get("tradesum");//总金额
        Log.d("ProgressFragment", "refreshViewByData: = " + tradeSum + "  历史交易总金额");
        // An empty or missing total is shown as 0.
        long money = TextUtils.isEmpty(tradeSum) ? 0 : Long.parseLong(tradeSum);
        mSum = money;
        mDayMoney.setText(ZftUtils.fen2Display(money));

        String tradecount = bean.get("TRADECOUNT");//交易笔数
        mTvBusinessCount.setText("交易笔数(笔)：" + tradecount);

        // Posts the new total before the list is updated, so listeners get it even when the page
        // is empty.
        refreshSum();
        List<Map<String, String>> datas = resp.getList();
        if (datas != null && datas.size() != 0) {
            Log.d("ProgressFragment", "refreshViewByData: = " + datas.size() + "  长度");
            // Only a non-empty first page moves the counter on; an empty one shows the empty text
            // and keeps page 1.
            mIndex++;
            setContentSuccess(true);
            mDatas = datas;
            mAdapter.notifyDataSetChanged();
        } else {
            setContentEmpty(true);
            setEmptyText("历史交易记录为空");
        }
    }

    //更新总金额
    private void refreshSum() {
        Log.d("ProgressFragment", "refreshSum: = ");
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            Date date = sdf.parse(mDateStr);
            SimpleDateFormat sdf2 = new SimpleDateFormat("yyyy年MM月");
            String date2Str = sdf2.format(date);
            EventBus.getDefault().post(new RefreshSumEvent(date2Str, "总金额:¥" + ZftUtils.fen2Display(mSum)));
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setMoreData(List<Map<String, String>> datas) {
        if (datas != null && datas.size() != 0) {
            mIndex++;
            mDatas.addAll(datas);
            mAdapter.notifyDataSetChanged();
        } else {
            ToastUtils.showShortToast(UIUtils.getContext(), "没有更多数据");
        }
    }

    @Override
    public void loadMoreComplete() {
        // Ends the load-more footer state of the XRecyclerView after each load-more request.
        mRecyclerView.loadMoreComplete();
    }

    @Override
    public void tokenNo() {
    }

    @Override
    public void showError(String dmErrCode, String dmErrMsg, boolean isShowProgress) {
        Log.d("ProgressFragment", "showError: = ");
        // Code 99 is handled as "no records": the empty text is shown and a zero total is posted.
        // Every other code goes to the base class.
        if (dmErrCode.equals("99")) {
            showEmpty();
            setEmptyText("历史交易记录为空");
            mSum = 0;
            refreshSum();
        } else {
            super.showError(dmErrCode, dmErrMsg, isShowProgress);
        }
    }

    //跳转流水详情
    private DaybookDetailBean getItemBean(int index) throws ParseException {
        Map<String, String> data = mDatas.get(index);
        DaybookDetailBean itemBean = new DaybookDetailBean();
        itemBean.name = data.get("mercnam");//商户名称
        itemBean.orderNo = data.get("mercid");//商户编号
        String tradetime = data.get("tradetime");
        Date date = ZftUtils.str2DateAndTime(tradetime);
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String format = sdf.format(date);
        itemBean.time = format;//交易时间
        String tradecash = data.get("tradecash");//交易金额
        // Trims the value first, so a value made only of spaces also counts as 0.
        long money = TextUtils.isEmpty(tradecash.trim()) ? 0 : Long.parseLong(tradecash.trim());
        itemBean.amount = ZftUtils.fen2Display(money);//交易金额
        itemBean.fee = data.get("fee");//手续费
        itemBean.cardNo = data.get("crdno");//卡号
        itemBean.ImplementNumber = data.get("termphyno");//设备号
        itemBean.serialNumber = data.get("logno");//流水号
        itemBean.rate = data.get("feerat");//费率
        itemBean.tradeType = data.get("RSPCODE");
        Log.d("ProgressFragment", "getItemBean:4444  " + data.get("RSPCODE"));
        return itemBean;
    }

    //筛选条件传递
    @Subscribe
    public void onMessageEvent(HistoricalFilterEvent event) {
        // A new filter always starts again from page 1.
        mIndex = 1;
        Log.d("ProgressFragment", "onMessageEvent: aaa    " + event.mPhone + "    " + event.mTransactionType + mStrat + mEnd);
        mPhone = event.mPhone;
        mTradeidfid = event.mTransactionType;
        mStrat = event.mStrat;
        mEnd = event.mEnd;
        String strat = event.mStrat;
        String end = event.mEnd;
        // With no start and no end, the label returns to today's "截至" text and the icon_bg_data2
        // background. Otherwise it shows a range on icon_bg_data1.
        if (TextUtils.isEmpty(event.mStrat) && TextUtils.isEmpty(event.mEnd)) {
            mDayDate.setText("截至 " + " " + mDateStr);
            mDayDate.setBackgroundResource(R.drawable.icon_bg_data2);
        } else {
            if (!TextUtils.isEmpty(event.mStrat)) {
                try {
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                    // If parsing fails, strat keeps the raw event string, so the label shows the
                    // unformatted value.
                    String s = sdf.format(ZftUtils.str2Date(event.mStrat));
                    strat = s;
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
            if (!TextUtils.isEmpty(event.mEnd)) {
                try {
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                    String s = sdf.format(ZftUtils.str2Date(event.mEnd));
                    end = s;
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
            // When only one bound is set, the other side of the label is empty.
            mDayDate.setText(strat + " 至 " + end);
            mDayDate.setBackgroundResource(R.drawable.icon_bg_data1);
        }

        // Sends the raw event values, not the reformatted label strings.
        presenter.getDeposits(mIndex + "", "20", event.mPhone, event.mTransactionType, event.mStrat, event.mEnd);
        // Clears the old rows at once so they are not shown while the new first page loads.
        // refreshViewByData later replaces mDatas.
        if (mDatas != null) {
            mDatas.clear();
            mAdapter.notifyDataSetChanged();
        }
    }


    //RecyclerView适配器
    public class DaySearchAdapter extends RecyclerView.Adapter<DaySearchAdapter.Myholder> {


        @Override
        public Myholder onCreateViewHolder(ViewGroup parent, int viewType) {
            Log.d("ProgressFragment", "onCreateViewHolder: = ");
            View view = LayoutInflater.from(mActivity)
                    .inflate(R.layout.item_sweep_record, parent, false);
            return new Myholder(view);
        }

        @Override
        public void onBindViewHolder(Myholder holder, int position) {
            // Rows are read straight from mDatas by position, so the list must not change between
            // notify calls.
            Map<String, String> itemdata = mDatas.get(position);
            String tradecash = itemdata.get("tradecash").trim();//交易金额
            String tradetime = itemdata.get("tradetime");//交易时间
            String ioc = itemdata.get("ioc");
            String stypnm = itemdata.get("idfnam");//交易类型
            Log.d("ProgressFragment", "onBindViewHolder: = " + tradecash + ","
                    + tradetime + "," + ioc + "," + stypnm);

            // An empty amount is shown as ¥ followed by the display form of 0.
            mPaymoney = TextUtils.isEmpty(tradecash) ? 0 : Long.parseLong(tradecash);
            Log.d("ProgressFragment", "onBindViewHolder: " + mPaymoney + "  88888888888888   "
                    + ZftUtils.fen2Display(mPaymoney));
            holder.tvAmount.setText("¥" + ZftUtils.fen2Display(mPaymoney));
            holder.tvTaxpoint.setText(stypnm);

            // tradetime is split into eight date characters followed by an HHmmss time part. The
            // two parts are parsed separately below.
            String dateStr = tradetime.substring(0, 8);
            String timeStr = tradetime.substring(8);

            // If parsing fails, the date and time views stay empty.
            holder.tvDate.setText("");
            holder.tvTime.setText("");
            try {
                Date date = ZftUtils.str2Date(dateStr);
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                String format = sdf.format(date);
                holder.tvDate.setText(format);

                // If the date part fails to parse, this line is skipped, so the time view also
                // stays empty.
                Date time = new SimpleDateFormat("HHmmss").parse(timeStr);
                SimpleDateFormat sdf2 = new SimpleDateFormat("HH:mm:ss");
                String format1 = sdf2.format(time);
                holder.tvTime.setText(format1);
            } catch (ParseException e) {
                e.printStackTrace();
            }

            //加载图片
            Picasso.with(mActivity).load(ioc).into(holder.ivIcon);
        }

        @Override
        public int getItemCount() {
            // Reports 0 rows until the first page has set mDatas.
            return mDatas != null ? mDatas.size() : 0;
        }

        public class Myholder extends RecyclerView.ViewHolder {


            @ViewInject(R.id.iv_icon)
            private ImageView ivIcon;
            @ViewInject(R.id.tv_amount)
            private TextView tvAmount;
            @ViewInject(R.id.tv_date)
            private TextView tvDate;
            @ViewInject(R.id.tv_time)
            private TextView tvTime;
            @ViewInject(R.id.tv_taxpoint)
            private TextView tvTaxpoint;

            public Myholder(View itemView) {
                super(itemView);
                // Binds the five annotated views from the inflated row layout.
                x.view().inject(this, itemView);
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            Logger.d("ProgressFragment", "position=" + getPosition() + ",laoutPosition=" +
                                    getLayoutPosition() + ",adapterPosition=" + getAdapterPosition());
                            // Uses the layout position minus one as the mDatas index, which
                            // expects one row in the list ahead of the data rows.
                            EventBus.getDefault().post(new ToDaybookDetailEvent(getItemBean(getLayoutPosition() - 1)));
                        } catch (ParseException e) {
                            // A tradetime that str2DateAndTime cannot parse posts no event and
                            // only shows a toast.
                            ToastUtils.showShortToast(UIUtils.getContext(), "日期格式异常");
                            e.printStackTrace();
                        }
                    }
                });
            }
        }
    }

}
