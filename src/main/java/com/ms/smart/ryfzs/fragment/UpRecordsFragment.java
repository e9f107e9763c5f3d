/*
 * Shows a paged list of profit-share records in an XRecyclerView and posts the month's total to
 * other screens through EventBus. The fragment asks UpRecordsPresenterImpl for page mIndex with
 * page size 20 over DataContext's start and end time. Results come back through the
 * IFeeRecordsView callbacks: setData for a first page, setMoreData for later pages, and
 * loadMoreComplete to end the load-more state. mDatas is shared with the inner FeeAdapter, which
 * renders each row map. A first page is requested on lazy init, each time the fragment becomes
 * visible, and on a MonthSearchEvent while visible, and each of these requests starts at page 1.
 */
package com.ms.smart.ryfzs.fragment;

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
import com.ms.smart.bean.FeeDetailBean;
import com.ms.smart.bean.RespListBean;
import com.ms.smart.context.DataContext;
import com.ms.smart.event.bill.MonthSearchEvent;
import com.ms.smart.event.bill.RefreshSumEvent;
import com.ms.smart.ryfzs.base.ProgressRyfzsFragment;
import com.ms.smart.ryfzs.presenter.UpRecordsPresenterImpl;
import com.ms.smart.ryfzs.viewinterface.IFeeRecordsPresenter;
import com.ms.smart.ryfzs.viewinterface.IFeeRecordsView;
import com.ms.smart.util.SharedPrefsUtil;
import com.ms.smart.util.ToastUtils;
import com.ms.smart.util.UIUtils;
import com.ms.smart.util.ZftUtils;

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
 * 分润查询
 */
public class UpRecordsFragment extends ProgressRyfzsFragment implements IFeeRecordsView {

    /**
     * Created in initFragment and used by every load path in this class.
     */
    private IFeeRecordsPresenter presenter;
    /**
     * The current month as yyyyMM, set in onLazyInitView. It only feeds the log line and the month
     * label in refreshSum; the request range comes from DataContext.
     */
    private String mDateStr;
    /**
     * Next page number to request. It is set to 1 before each first-page load and incremented only
     * after a non-empty page arrives. For example, once the first page is shown mIndex is 2, so
     * load-more asks for page "2".
     */
    private int mIndex;
    /**
     * Row maps read directly by FeeAdapter. Null until the first non-empty page, replaced by
     * setData and appended to by setMoreData.
     */
    private List<Map<String, String>> mDatas;
    private FeeAdapter mAdapter;
    /**
     * Total taken from the response's splitfeesum field; 0 when that field is empty or after a
     * code 99 error.
     */
    private long mSum;
    /**
     * True while the fragment is visible to the user; onMessageEvent reloads only when it is set.
     */
    private boolean visual= false;

    @ViewInject(R.id.recycleview)
    private XRecyclerView mRv;

    @Override
    protected void initFragment() {
        super.initFragment();
        presenter = new UpRecordsPresenterImpl(this);
    }

    @Override
    protected View initContentView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.fragment_fee_records, container, false);
    }

    @Override
    protected void initViews() {
        mRv.setLayoutManager(new LinearLayoutManager(mActivity));
        mAdapter = new FeeAdapter();
        mRv.setAdapter(mAdapter);
        // Only load-more is enabled. Pull-to-refresh is off, so the empty onRefresh is never
        // needed.
        mRv.setLoadingMoreEnabled(true);
        mRv.setPullRefreshEnabled(false);
        mRv.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
            }

            @Override
            public void onLoadMore() {
                // Requests page mIndex, which setData or setMoreData advanced after the previous
                // non-empty page.
                presenter.loadMoreFeeRecords(DataContext.getInstance().getStartTime(),DataContext.getInstance().getEndTime(),mIndex + "","20");

            }
        });
    }

    @Override
    public void onLazyInitView() {
        super.onLazyInitView();
        // Records the current month and starts from page 1 before the first load.
        Date curTime = new Date();
        SimpleDateFormat format = new SimpleDateFormat("yyyyMM");
        mDateStr = format.format(curTime);
        mIndex = 1;
        loadData();
    }

    /**
     * 设置数据
     * @param respBean
     */
    @Override
    public void setData(RespListBean respBean) {
        Map<String, String> map = respBean.getMap();
        String mon = map.get("splitfeesum");
        // An empty or missing total counts as 0. The sum is posted before the list is checked, so
        // the label updates even when the list is empty.
        this.mSum = TextUtils.isEmpty(mon)?0:Long.parseLong(mon);
        refreshSum();
        List<Map<String, String>> list = respBean.getList();
        // An empty page shows the empty state and leaves mIndex unchanged.
        if (list == null || list.size() == 0) {
            showEmpty();
            setEmptyText("当前分润记录为空");
        } else {
            mIndex++;
            setContentSuccess(true);
            // The response list replaces any earlier rows rather than being appended to them.
            this.mDatas = list;
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void showError(String code, String error, boolean clear) {
        // Code 99 is handled as an empty result, showing the empty view and a zero total instead
        // of the base class's error display.
        if (code.equals("99")) {
            showEmpty();
            setEmptyText("当前分润记录为空");
            this.mSum = 0;
            refreshSum();
        } else {
            super.showError(code, error, clear);
        }
    }

    private void refreshSum(){
        try {
            // Parses mDateStr back into a Date to turn yyyyMM into the yyyy年MM月 label, and
            // prefixes the amount from ZftUtils.fen2Display with ￥. A parse failure is only
            // printed, so no event is posted.
            Date dateTime = new SimpleDateFormat("yyyyMM").parse(mDateStr);
            SimpleDateFormat format1 = new SimpleDateFormat("yyyy年MM月");//格式化对象
            String dateStr = format1.format(dateTime);// 格式化日期
            EventBus.getDefault().post(new RefreshSumEvent(dateStr,"￥" + ZftUtils.fen2Display(mSum)));
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setMoreData(List<Map<String, String>> list) {
        // An empty extra page only shows a "no more data" toast and leaves mIndex as it is.
        if (list == null || list.size() == 0) {
            ToastUtils.showShortToast(UIUtils.getContext(), "没有更多数据");
        } else {
            mIndex++;
            // Appends to the list set by setData, which the adapter reads directly.
            mDatas.addAll(list);
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 加载更多完成
     */
    @Override
    public void loadMoreComplete() {
        mRv.loadMoreComplete();
    }

    /**
     * 加载数据
     */
    @Override
    protected void loadData() {
        super.loadData();
        // Logs the agent id, month and page, then asks for page mIndex using DataContext's time
        // range and a page size of 20.
        Log.d("ProgressFragment", "loadData: = "  +
                SharedPrefsUtil.Companion.getInstance().getAgentId() + ","+
                mDateStr + "," + mIndex+",2088888888888888");
        presenter.getFeeRecords(DataContext.getInstance().getStartTime(),DataContext.getInstance().getEndTime(), mIndex + "","20");
    }

    /**
     * RecyclerView的适配器
     */
    public class FeeAdapter extends RecyclerView.Adapter<FeeAdapter.MyHolder> {

        @Override
        public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(mActivity).inflate(R.layout.item_up_record, parent, false);
            MyHolder myHolder = new MyHolder(view);
            return myHolder;
        }

        @Override
        public void onBindViewHolder(MyHolder holder, int position) {
            Map<String, String> map = mDatas.get(position);
            String logno = map.get("logno");
            String logdat = map.get("logdat");
            String logtime = map.get("logtime");
            String splitfeesum = map.get("agtSplitfee");

            Log.d("ProgressFragment", "onBindViewHolder: = "  +
                    logno + ","+
                    logdat + "," + logtime+","+splitfeesum);
            // If either the date or the time fails to parse, the time field stays empty.
            holder.tvReceipttime.setText("");
            // The row time is built from two fields, logdat and logtime, and joined as yyyy-MM-dd
            // HH:mm:ss. The text is cleared beforehand because holders are recycled, so a row that
            // fails to parse would otherwise keep the previous row's time.
            try {
                Date date = ZftUtils.str2Date(logdat);
                Date time = ZftUtils.str2Time(logtime);
                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
                SimpleDateFormat format1 = new SimpleDateFormat("HH:mm:ss");
                holder.tvReceipttime.setText(format.format(date) + " " + format1.format(time));
            } catch (ParseException e) {
                e.printStackTrace();
            }

            holder.tvOrderno.setText("订单号：" + logno);
            // agtSplitfee is this row's amount. An empty value counts as 0, and the amount is
            // shown with a leading "+ ".
            long fee = TextUtils.isEmpty(splitfeesum)?0:Long.parseLong(splitfeesum);
            String diplsayFee = ZftUtils.fen2Display(Long.valueOf(fee));
            holder.tvReceiptamt.setText("+ " +diplsayFee);
        }

        @Override
        public int getItemCount() {
            // Returns 0 before the first page arrives, while mDatas is still null.
            if (mDatas != null) {
                return mDatas.size();
            } else {
                return 0;
            }
        }

        /**
         * RecyckerView项的ViewHolder
         */
        public class MyHolder extends RecyclerView.ViewHolder {

            @ViewInject(R.id.tv_orderno)
            private TextView tvOrderno;
            @ViewInject(R.id.tv_receipttime)
            private TextView tvReceipttime;
            @ViewInject(R.id.tv_receiptamt)
            private TextView tvReceiptamt;

            public MyHolder(View itemView) {
                super(itemView);
                // xUtils fills the @ViewInject TextViews from itemView, and onBindViewHolder
                // depends on them being set.
                x.view().inject(this, itemView);
            }
        }
    }

    /**
     * Builds a FeeDetailBean for a row: the order number, the logdat date as yyyy-MM-dd, a
     * distribution level name from splitfeesum parsed as an int (-1 when empty), and the
     * agtSplitfee amount formatted as in the list. Throws ParseException when logdat cannot be
     * parsed.
     */
    private FeeDetailBean getItemBean(int position) throws ParseException {
        Map<String, String> map = mDatas.get(position);
        FeeDetailBean feeDetailBean = new FeeDetailBean();
        feeDetailBean.orderNo = map.get("logno");
        String date = map.get("logdat");
        Date d = ZftUtils.str2Date(date);
        SimpleDateFormat s = new SimpleDateFormat("yyyy-MM-dd");
        feeDetailBean.time = s.format(d);
        String feesum1 = map.get("splitfeesum");
        feeDetailBean.distributionLevel = ZftUtils.getDistributionLevelName(TextUtils.isEmpty(feesum1) ? -1 : Integer.parseInt(feesum1));
        String feesum = map.get("agtSplitfee");
        long dircl = TextUtils.isEmpty(feesum) ? 0 : Long.parseLong(feesum);
        feeDetailBean.fee = ZftUtils.fen2Display(Long.valueOf(dircl));
        return feeDetailBean;
    }

    /**
     * 接收订阅消息
     *
     * @param event
     */
    @Subscribe
    public void onMessageEvent(MonthSearchEvent event) {

        // Reloads only while visible, and the event's fields are not read, so the range again
        // comes from DataContext. This path calls the presenter directly instead of loadData, so
        // the base class's loadData step does not run.
        if(visual) {
            mIndex = 1;
            Log.d("ProgressFragment", "loadData: = " +
                    SharedPrefsUtil.Companion.getInstance().getAgentId() + "," +
                    mDateStr + "," + mIndex + ",2088888888888888");
            presenter.getFeeRecords(DataContext.getInstance().getStartTime(), DataContext.getInstance().getEndTime(), mIndex + "", "20");
        }
    }

    /**
     * fragment可见性提示
     *
     * @param isVisibleToUser
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Becoming visible restarts at page 1 and fetches before the base class is told of the
        // change. Becoming hidden only clears the flag.
        if (!isVisibleToUser) {
            visual = false;
        } else {
            visual = true;
            mIndex = 1;
            Log.d("ProgressFragment", "loadData: = " +
                    SharedPrefsUtil.Companion.getInstance().getAgentId() + "," +
                    mDateStr + "," + mIndex + ",2088888888888888");
            presenter.getFeeRecords(DataContext.getInstance().getStartTime(), DataContext.getInstance().getEndTime(), mIndex + "", "20");

        }
        super.setUserVisibleHint(isVisibleToUser);
    }

    /**
     * 是否注册EventBus
     *
     * @return
     */
    @Override
    protected boolean isUseEventBus() {
        // Opts into EventBus so that onMessageEvent receives MonthSearchEvent.
        return true;
    }

    @Override
    public void tokenNo() {

    }

}
