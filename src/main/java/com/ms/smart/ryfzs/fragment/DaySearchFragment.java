/*
 * Shows one day's transactions under a summary header. initData requests page 1 through the
 * presenter, which calls back refreshViewByData for the first page, setMoreData for later pages
 * and showError on failure. mDatas holds the rows and the inner adapter renders them. mIndex is
 * the next page to request and advances only when a page brings rows. The day total and count go
 * to views in the host activity and, via refreshSum, out as a RefreshSumEvent. A
 * DealDayFilterEvent restarts paging with a phone and transaction-type filter, and tapping a row
 * posts a ToDaybookDetailEvent built from that row's map.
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
import com.ms.smart.event.bill.RefreshSumEvent;
import com.ms.smart.ryfzs.base.ProgressRyfzsFragment;
import com.ms.smart.ryfzs.event.DaybookDetailBean;
import com.ms.smart.ryfzs.event.DealDayFilterEvent;
import com.ms.smart.ryfzs.event.ToDaybookDetailEvent;
import com.ms.smart.ryfzs.presenter.DaySearchPresenterImpl;
import com.ms.smart.ryfzs.viewinterface.IDayDearchPresenter;
import com.ms.smart.ryfzs.viewinterface.IDaySearchView;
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
 * A simple {@link Fragment} subclass.
 */
public class DaySearchFragment extends ProgressRyfzsFragment implements IDaySearchView{

    private static final String TAG = "DaySearchFragment";
    @ViewInject(R.id.recyclerview)
    private XRecyclerView mRecyclerView;
    private DaySearchAdapter mAdapter;
    /**
     * Rows from the presenter. The first page's list replaces it and later pages are appended to
     * that same list. It stays null until a non-empty first page arrives, and getItemCount reports
     * 0 until then.
     */
    private List<Map<String, String>> mDatas;
    private IDayDearchPresenter presenter;

    private TextView mDayMoney;
    private TextView mDayDate;
    /**
     * Next page number to request. It is reset to 1 on start and on each filter change, and
     * incremented after every non-empty page, so once page 1 has arrived a load-more asks for page
     * 2.
     */
    private int mIndex;

    /**
     * Scratch value reused by onBindViewHolder for the row being bound, so it only ever holds the
     * last bound row's amount.
     */
    private long mPaymoney;
    /**
     * Day total parsed from tradesum. It is zero when tradesum is missing or after a code 99
     * error, and refreshSum formats it into the posted event.
     */
    private long mSum;
    /**
     * Today's date as yyyy-MM-dd, set in initData and passed with every page request; refreshSum
     * parses it back into a Date.
     */
    private String mDateStr;
    /**
     * Active filters from the last DealDayFilterEvent, where empty strings mean no filter.
     * onLoadMore reuses them so that later pages match the first.
     */
    private String mPhone = "";
    private String mTransactionType = "";
    private TextView mTvBusinessCount;



    /**
     * Required empty public constructor
     */
    public DaySearchFragment() {
        // Required empty public constructor
    }

    @Override
    protected void initFragment() {
        super.initFragment();
        // The presenter gets this fragment as its view and answers through the IDaySearchView
        // callbacks below.
        presenter = new DaySearchPresenterImpl(this);
    }

    @Override
    protected void initViews() {
        super.initViews();
        // These header views sit in the host activity's layout, not in this fragment's inflated
        // view, so they are looked up through getActivity().
        mDayMoney = (TextView) getActivity().findViewById(R.id.day_search_money);
        mDayDate = (TextView) getActivity().findViewById(R.id.day_search_date);
        mTvBusinessCount = (TextView) getActivity().findViewById(R.id.tv_business_count);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        mAdapter = new DaySearchAdapter();
        mRecyclerView.setAdapter(mAdapter);

        // Only load-more paging is active; the empty onRefresh is never triggered because pull
        // refresh is switched off.
        mRecyclerView.setLoadingMoreEnabled(true);
        mRecyclerView.setPullRefreshEnabled(false);
        mRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {

            }

            @Override
            public void onLoadMore() {
                // Asks for page mIndex with page size 20 and the current phone and transaction-type
                // filters.
                presenter.loadMoreDeposits(mDateStr, mIndex + "", "20", mPhone, mTransactionType);
            }
        });

    }

    @Override
    protected View initContentView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.fragment_day_search, container, false);
        return view;
    }

    @Override
    protected void initData() {
        super.initData();

        mIndex = 1;
        // First page, 20 rows, with empty phone and transaction-type filters.
        presenter.getDeposits(mDateStr, mIndex + "", "20","","");
        setContentShownNoAnimation(true);
        setContentSuccess(true);
        Date date = new Date();
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        // Formatted with the device's default time zone and locale.
        mDateStr = dateFormat.format(date);
        mDayDate.setText("今天  "+ mDateStr);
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
    public void refreshViewByData(RespListBean data) {
        Log.d(TAG, "refreshViewByData: = ");
        //交易总额数据
        String tradesum = data.getMap().get("tradesum");
        Log.d(TAG, "refreshViewByData: = " + tradesum + "  当日交易总金额");
        // An empty or missing tradesum counts as zero; a non-numeric value throws
        // NumberFormatException.
        mSum = TextUtils.isEmpty(tradesum) ? 0L : Long.parseLong(tradesum);

        //当日交易总笔数
        String tradecount = data.getMap().get("TRADECOUNT");
        // Shown as received; a missing count appears as the text null through string
        // concatenation.
        mTvBusinessCount.setText("交易笔数(笔)：" + tradecount);

        //把金额显示到界面
        mDayMoney.setText(ZftUtils.fen2Display(mSum));
        refreshSum();
        List<Map<String, String>> datas = data.getList();

        // An empty first page shows the empty state and leaves mIndex alone, so the next request
        // asks for the same page again.
        if (datas == null || datas.size() == 0) {
            setContentEmpty(true);
            setEmptyText("当日交易记录为空");
        } else {
            Log.d(TAG, "refreshViewByData: = " + datas.size() + "  长度");
            // Advances paging and replaces the list with this page's rows.
            mIndex++;
            setContentSuccess(true);
            mDatas = datas;
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void showError(String code, String msg, boolean isShortError) {
        // Code 99 is treated as a day with no records: the empty state is shown and a zero total
        // is posted. Every other code goes to the base class's error handling.
        if (code.equals("99")) {
            showEmpty();
            setEmptyText("当日交易记录为空");
            mSum = 0L;
            refreshSum();
        } else {
            super.showError(code, msg, isShortError);
        }
    }

    //发送日期和总金额的事件
    private void refreshSum() {
        // Parses mDateStr with the dashed pattern and posts it in the long form along with the
        // total; if parsing fails only a stack trace is printed and no event is sent.
        Date date2 = null;
        try {
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
            date2 = simpleDateFormat.parse(mDateStr);
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd日");
            String date = sdf.format(date2);
            EventBus.getDefault().post(new RefreshSumEvent(date, "累计提现:¥" + ZftUtils.fen2Display(mSum)));
        } catch (ParseException e) {
            e.printStackTrace();
        }

    }

    @Override
    public void tokenNo() {

    }

    @Override
    public void setMoreData(List<Map<String, String>> data) {
        // An empty page leaves mIndex unchanged and only shows a toast.
        if (data == null || data.size() == 0) {
            ToastUtils.showShortToast(UIUtils.getContext(), "没有更多数据");
        } else {
            mIndex++;
            // Appends to the list kept from the first page, so refreshViewByData must already have
            // set mDatas.
            mDatas.addAll(data);
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void loadMoreComplete() {
    // Stops the XRecyclerView load-more indicator so that a later scroll can trigger onLoadMore
    // again.
    mRecyclerView.loadMoreComplete();
    }

    /**
     * Copies one row's map into the parcelable detail bean. tradetime goes through
     * ZftUtils.str2DateAndTime and is rewritten as yyyy-MM-dd HH:mm:ss. tradecash is trimmed and
     * parsed as a long (empty gives 0) before fen2Display. The other fields are copied as raw
     * strings, with tradeType taken from RSPCODE. A ParseException from the time conversion
     * reaches the click handler.
     */
    private DaybookDetailBean getItemBean(int position) throws ParseException {
        Map<String, String> map = mDatas.get(position);
        DaybookDetailBean bean = new DaybookDetailBean();
        //商户名称
        bean.name = map.get("mercnam");
        //商户号
        bean.orderNo = map.get("mercid");
        //交易时间
        String tradetime = map.get("tradetime");
        Date date = ZftUtils.str2DateAndTime(tradetime);
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        bean.time = dateFormat.format(date);
        //交易金额
        String money = map.get("tradecash").trim();
        long amount = TextUtils.isEmpty(money) ? 0L : Long.parseLong(money);
        bean.amount = ZftUtils.fen2Display(amount);
        //手续费
        bean.fee = map.get("fee");
        //卡号
        String crdno = map.get("crdno");
        bean.cardNo = crdno;
        //终端号
        bean.ImplementNumber = map.get("termphyno");
        //流水号
        bean.serialNumber = map.get("logno");
        //费率
        bean.rate = map.get("feerat");

        //交易类型
        bean.tradeType = map.get("RSPCODE");
        Log.d(TAG, "getItemBean:4444  " + map.get("RSPCODE"));
        return bean;
    }

    //订阅筛选面板传来的值
    @Subscribe
    public void onMessageEvent(DealDayFilterEvent event) {
        //用筛选的手机号码和交易类型重新请求

        mIndex=1;
        // Stored so that onLoadMore keeps applying the same filter to later pages.
        mPhone = event.mPhone;
        mTransactionType = event.mTransactionType;
        presenter.getDeposits(mDateStr,mIndex+"","20",event.mPhone, event.mTransactionType);
        // Old rows are cleared at once, so the list empties while the filtered first page is
        // requested; refreshViewByData then replaces mDatas with the response.
        if (mDatas != null) mDatas.clear();
        mAdapter.notifyDataSetChanged();

        Log.d(TAG, "onMessageEvent: aaa    " + event.mPhone +"    "+ event.mTransactionType);
    }


    @Override
    protected boolean isUseEventBus() {
        // Answers the base class's event-bus hook with true. The @Subscribe filter handler above
        // only receives events while the fragment is registered.
        return true;
    }

    /**
     * Renders mDatas rows with item_sweep_record. The count follows mDatas and each bind reads the
     * row map afresh, so notifyDataSetChanged after any change to mDatas keeps the list in step.
     */
    public class DaySearchAdapter extends RecyclerView.Adapter<DaySearchAdapter.Myholder>{
        @Override
        public DaySearchAdapter.Myholder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(mActivity).inflate(R.layout.item_sweep_record, parent, false);
            return new Myholder(view);
        }

        @Override
        public void onBindViewHolder(DaySearchAdapter.Myholder holder, int position) {
            Map<String, String> map = mDatas.get(position);
            String tradecash = map.get("tradecash").trim();
            String tradetime = map.get("tradetime");
            String ioc = map.get("ioc");
            final String idfnam = map.get("idfnam");
            Log.d(TAG, "onBindViewHolder: = " + tradecash + "," + tradetime + "," + ioc + "," + idfnam);
            // An empty tradecash shows as zero; the amount is passed through fen2Display and given
            // a ¥ prefix.
            mPaymoney = TextUtils.isEmpty(tradecash)?0L:Long.parseLong(tradecash);
            Log.d(TAG, "onBindViewHolder: "+ mPaymoney +"  88888888888888   "+ZftUtils.fen2Display(mPaymoney));
            holder.tvAmount.setText("¥"+ZftUtils.fen2Display(mPaymoney));
            holder.tvTaxpoint.setText(idfnam);
            //年月日
            String date = tradetime.substring(0, 8);
            String s1 = tradetime.substring(8);
            Date date1 = null;
            // Cleared first because holders are recycled; without this, a failed parse would leave
            // the previous row's date and time on screen.
            holder.tvDate.setText("");
            holder.tvTime.setText("");
            try {
                // On a ParseException the date and time views stay empty for this row.
                date1 = ZftUtils.str2Date(date);
                SimpleDateFormat simpleDateFormat1 = new SimpleDateFormat("yyyy-MM-dd");
                String s3 = simpleDateFormat1.format(date1);
                holder.tvDate.setText(s3);
                //时间
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("HHmmss");
                Date parse = simpleDateFormat.parse(s1);
                SimpleDateFormat simpleDateFormat3 = new SimpleDateFormat("HH:mm:ss");
                String s = simpleDateFormat3.format(parse);
                holder.tvTime.setText(s);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            //加载图片
            Picasso.with(mActivity).load(ioc).into(holder.ivIcon);

        }

        @Override
        public int getItemCount() {
            // Returns zero while mDatas is still null, before any page has arrived.
            if (mDatas != null) {
                return mDatas.size();
            }
            return 0;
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
                // xUtils fills the annotated fields from itemView; this must happen before
                // onBindViewHolder uses them.
                x.view().inject(this, itemView);

                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            Logger.d(TAG, "position=" + getPosition() + ",laoutPosition=" + getLayoutPosition() + ",adapterPosition=" + getAdapterPosition());
                            // The layout position is shifted down by one to index mDatas, so
                            // layout position 3 opens mDatas.get(2). A row whose time cannot be
                            // parsed shows a toast instead of opening the detail.
                            EventBus.getDefault().post(new ToDaybookDetailEvent(getItemBean(getLayoutPosition() - 1)));
                        } catch (ParseException e) {
                            ToastUtils.showShortToast(UIUtils.getContext(), "日期格式异常");
                            e.printStackTrace();
                        }

                    }

                });
            }
        }
    }
}
