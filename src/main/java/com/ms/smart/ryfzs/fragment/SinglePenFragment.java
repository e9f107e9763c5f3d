/*
 * Shows a paged list of single profit-share records and keeps a one-based page counter, mIndex, in
 * step with the presenter's results. Page requests of size 20 use the date range held in
 * DataContext. They are sent when the fragment becomes visible or when a filter event arrives
 * while it is visible (both reset to page 1), and also from loadData and from load-more. setData
 * replaces the list and setMoreData appends to it, and each advances mIndex only when it received
 * rows, so the next load-more asks for the following page. The adapter renders mDatas as order
 * number, receive time, amount and icon.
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
import com.ms.smart.ryfzs.presenter.SinglePenPresenterImpl;
import com.ms.smart.ryfzs.viewinterface.IFeeRecordsView;
import com.ms.smart.ryfzs.viewinterface.ISinglePenPresenter;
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

public class SinglePenFragment extends ProgressRyfzsFragment implements IFeeRecordsView {

    @ViewInject(R.id.recycleview)
    private XRecyclerView mRv;


    private List<Map<String, String>> mDatas;
    private ISinglePenPresenter presenter;
    private FeeAdapter mAdapter;
    /**
     * Page to request next, starting at 1; set back to 1 before each fresh request and raised by
     * one after every non-empty page.
     */
    private int mIndex;
    /**
     * Current month as yyyyMM, set in onLazyInitView and used only in the debug log lines.
     */
    private String mDateStr;
    private String startTime = "";
    private String endTime = "";
    /**
     * True while the fragment is visible to the user; filter events are ignored while it is false.
     */
    private boolean visual = false;

    @Override
    protected void initFragment() {
        super.initFragment();
        // The presenter must exist before setUserVisibleHint(true) or a filter event arrives,
        // since both call it right away.
        presenter = new SinglePenPresenterImpl(this);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        if (!isVisibleToUser) {
            visual = false;
        }else {
            visual = true;
            // Becoming visible always restarts at page 1, so the first page is reloaded each time
            // the fragment is shown.
            mIndex = 1;
            Log.d("ProgressFragment", "loadData: = " + SharedPrefsUtil.Companion.getInstance().getAgentId() + "," + mDateStr + "," + mIndex + ",2088888888888888");
            presenter.getSinglePen(DataContext.getInstance().getStartTime(), DataContext.getInstance().getEndTime(), mIndex + "", "20");
        }
        super.setUserVisibleHint(isVisibleToUser);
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
    protected View initContentView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.fragment_fee_records, container, false);
        return view;
    }

    @Override
    protected void initViews() {
        mRv.setLayoutManager(new LinearLayoutManager(mActivity));
        mAdapter = new FeeAdapter();
        mRv.setAdapter(mAdapter);
        mRv.setLoadingMoreEnabled(true);
        mRv.setPullRefreshEnabled(false);
        mRv.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                //下拉刷新
            }

            // Reaching the end requests page mIndex, which already points one past the last page
            // loaded; after page 1 succeeds, for example, this asks for page 2.
            @Override
            public void onLoadMore() {
                //加载更多
                //监听到末尾，获取下一页数据
                presenter.loadMoreSinglePen(DataContext.getInstance().getStartTime(), DataContext.getInstance().getEndTime(), mIndex + "", "20");
            }
        });

    }

    @Override
    public void onLazyInitView() {
        super.onLazyInitView();
        Date date = new Date();
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMM");
        mDateStr = simpleDateFormat.format(date);
        mIndex = 1;
    }

    /**
     * 设置数据
     */
    @Override
    public void setData(RespListBean data) {
        // A non-empty result replaces mDatas rather than appending, and moves mIndex on to the
        // next page. An empty one shows the empty state and leaves both mIndex and mDatas as they
        // were.
        List<Map<String, String>> list = data.getList();
        if (list == null || list.size() == 0) {
            showEmpty();
            setEmptyText("当前单笔分润记录为空");
        } else {
            mIndex += 1;
            setContentSuccess(true);
            mDatas = list;
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void showError(String code, String data, boolean isReload) {
        // Code 99 is shown as an empty list instead of an error, and every other code goes to the
        // base error handling; code must not be null.
        if (code.equals("99")) {
            showEmpty();
            setEmptyText("当前单笔分润记录为空");
        } else {
            super.showError(code, data, isReload);
        }
    }

    @Override
    public void setMoreData(List<Map<String, String>> list) {
        // An empty page only shows a toast and keeps mIndex, so the next load-more asks for the
        // same page again.
        if (list == null || list.size() == 0) {
            ToastUtils.showShortToast(UIUtils.getContext(),"没有更多数据");
        } else {
            mIndex += 1;
            // Appends to the list set by setData, so mDatas must already be non-null when this
            // runs.
            mDatas.addAll(list);
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void loadMoreComplete() {
        // Stops the XRecyclerView load-more indicator.
        mRv.loadMoreComplete();
    }

    @Override
    protected void loadData() {
        super.loadData();
        Log.d("ProgressFragment", "loadData: = " + SharedPrefsUtil.Companion.getInstance().getAgentId() + "," + mDateStr + "," + mIndex + ",2088888888888888");
        // Unlike the visible and filter paths, this does not reset mIndex, so it requests whatever
        // page mIndex currently names.
        presenter.getSinglePen(DataContext.getInstance().getStartTime(), DataContext.getInstance().getEndTime(), mIndex + "", "20");
    }

    @Subscribe
    public void onMessageEvent(FeeRecordsFilterEvent event) {
        // The request reads its range from DataContext; the event's values are only stored in
        // startTime and endTime.
        if (visual) {
            //刷新列表
            startTime = event.mStrat;
            endTime = event.mEnd;
            mIndex = 1;
            Log.d("ProgressFragment", "loadData: = " + SharedPrefsUtil.Companion.getInstance().getAgentId() + "," + mDateStr + "," + mIndex + ",2088888888888888");
            presenter.getSinglePen(DataContext.getInstance().getStartTime(), DataContext.getInstance().getEndTime(), mIndex + "", "20");
        }
    }

    @Override
    protected boolean isUseEventBus() {
        // Tells the base class to use EventBus for this fragment, which onMessageEvent needs in
        // order to receive events.
        return true;
    }

    @Override
    public void tokenNo() {

    }

    public class FeeAdapter extends RecyclerView.Adapter<FeeAdapter.MyHolder> {

        @Override
        public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(mActivity).inflate(R.layout.item_single_pen, parent, false);
            MyHolder holder = new MyHolder(view);
            return holder;
        }

        @Override
        public void onBindViewHolder(MyHolder holder, int position) {
            Map<String, String> stringStringMap = mDatas.get(position);
            String logno = stringStringMap.get("logno"); //订单号
            String logdat = stringStringMap.get("logdat"); //接收日期
            String logtime = stringStringMap.get("logtime"); //接收时间
            String eachsplitfee = stringStringMap.get("eachsplitfee"); //分润金额
            String icon = stringStringMap.get("icon"); //图标
            Log.d("ProgressFragment", "onBindViewHolder: = " + logno + "," + logdat + "," + logtime + "," + eachsplitfee);
            String dataStr;
            // Cleared before parsing so a recycled row does not keep the previous record's time.
            holder.tvReceipttime.setText("");
            try {
                // If parsing fails, the time text stays empty.
                Date date = ZftUtils.str2Date(logdat);
                Date time = ZftUtils.str2Time(logtime);
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                SimpleDateFormat sdf2 = new SimpleDateFormat("HH:mm:ss");
                // logdat and logtime are parsed separately and joined as yyyy-MM-dd HH:mm:ss.
                dataStr = sdf.format(date) + " " + sdf2.format(time);
                holder.tvReceipttime.setText(dataStr);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            //设置订单号
            holder.tvOrderno.setText("订单号：" + logno);
            long fee;
            // eachsplitfee is parsed as a whole number, with empty or missing text counted as 0.
            // Non-numeric text throws NumberFormatException.
            if (TextUtils.isEmpty(eachsplitfee)) {
                fee = 0;
            } else {
                fee = Long.parseLong(eachsplitfee);
            }

            String feeDisplay = ZftUtils.fen2Display(fee);
            holder.tvReceiptamt.setText("￥" + feeDisplay);

            //设置icon
            Picasso.with(mActivity).load(icon).into(holder.ivSingle);
        }

        @Override
        public int getItemCount() {
            // Zero rows until the first non-empty page arrives.
            if (mDatas != null) {
                return mDatas.size();
            }
            return 0;
        }

        public class MyHolder extends RecyclerView.ViewHolder {
            /**
             * 接收时间
             */
            @ViewInject(R.id.tv_receipttime)
            private TextView tvReceipttime;
            /**
             * 订单号
             */
            @ViewInject(R.id.tv_orderno)
            private TextView tvOrderno;
            /**
             * 分润金额
             */
            @ViewInject(R.id.tv_receiptamt)
            private TextView tvReceiptamt;

            /**
             * 图标
             */
            @ViewInject(R.id.iv_single_pen)
            private ImageView ivSingle;

            /**
             * xUtils injection fills the annotated views here, so each of those ids must exist in
             * item_single_pen.
             */
            public MyHolder(View itemView) {
                super(itemView);
                x.view().inject(this, itemView);
            }
        }
    }
}
