/*
 * Shows paged cash-back records, 20 per page, loaded through CachRecordsPresenterImpl. Every
 * request takes its date range from DataContext's start and end times and uses mIndex as the page
 * number. Page 1 is requested on lazy init, whenever the fragment becomes visible, and on a
 * FeeRecordsFilterEvent received while visible. setData replaces the rows and setMoreData appends
 * them, each advancing mIndex on a non-empty page. FeeAdapter formats each row's date, time, order
 * number and amount.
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
import com.ms.smart.bean.RespListBean;
import com.ms.smart.context.DataContext;
import com.ms.smart.ryfzs.base.ProgressRyfzsFragment;
import com.ms.smart.ryfzs.event.FeeRecordsFilterEvent;
import com.ms.smart.ryfzs.presenter.CachRecordsPresenterImpl;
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

import org.greenrobot.eventbus.Subscribe;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class CashRecordsFragment extends ProgressRyfzsFragment implements IFeeRecordsView {
    @ViewInject(R.id.recycleview)
    private XRecyclerView mRv;

    private FeeAdapter mAdapter;
    /**
     * Shared with FeeAdapter, which reads it directly; null until a non-empty first page arrives.
     */
    private List<Map<String,String>> mDatas;//返现记录  数据

    /**
     * Next page number to request; reset to 1 on every fresh load.
     */
    private int mIndex;
    private String startTime = "";
    /**
     * Current month as "yyyyMM", set in onLazyInitView and written only to log output.
     */
    private String mDateStr ;

    private String endTime ="";

    /**
     * True while the fragment is visible to the user; onMessageEvent reloads only when it is set.
     */
    private boolean visual = false;

    private IFeeRecordsPresenter presenter;
    @Override
    protected void initFragment() {
        super.initFragment();
        presenter = new CachRecordsPresenterImpl(this);
    }

    @Override
    protected View initContentView(LayoutInflater inflater, ViewGroup container) {

        return inflater.inflate(R.layout.fragment_fee_records, container, false);
    }
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Becoming hidden only clears the flag. Becoming visible resets to page 1 and requests it
        // again before the base class is told.
        if (!isVisibleToUser) {
            visual = false;
        } else {
            visual = true;
            mIndex = 1;
            Log.d(TAG, "loadData: = "+SharedPrefsUtil.Companion.getInstance().getAgentId()+","+ mDateStr+","+mIndex+",2088888888888888");
            presenter.getFeeRecords( DataContext.getInstance().getStartTime(),  DataContext.getInstance().getEndTime(),""+mIndex,"20");
        }
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    protected void initViews() {
        mRv.setLayoutManager(new LinearLayoutManager(mActivity));
        mAdapter = new FeeAdapter();
        mRv.setAdapter(mAdapter);

        // Only scroll-to-load-more is enabled; onRefresh does nothing.
        mRv.setLoadingMoreEnabled(true);//设置是否可以上拉刷新
        mRv.setPullRefreshEnabled(false);
        mRv.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {

            }

            @Override
            public void onLoadMore() {
                // Asks for page mIndex with the same DataContext date range as the first page.
                presenter.loadMoreFeeRecords(DataContext.getInstance().getStartTime(), DataContext.getInstance().getEndTime(),""+mIndex,"20");
            }
        });
    }

    @Override
    public void onLazyInitView() {
        super.onLazyInitView();
        Date date = new Date();
        // Formats the current date as year and month, for example "yyyyMM" gives a six-digit
        // string.
        SimpleDateFormat format = new SimpleDateFormat("yyyyMM");
        mDateStr = format.format(date);
        mIndex = 1;
        // loadData requests page 1 because mIndex was just reset.
        loadData();
    }

    @Override
    public void setData(RespListBean respListBean) {
        List<Map<String, String>> list = respListBean.getList();
        // An empty first page shows the empty state and leaves mIndex and the old rows untouched.
        if(list == null || list.size() == 0 ){
            showEmpty();
            setEmptyText("当前激活返现记录为空");
            return;
        }
        // For example, page 1 with rows moves mIndex to 2, so the next load-more requests page 2.
        mIndex++;
        setContentSuccess(true);
        mDatas = list;

        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void showError(String code, String msg, boolean showLogin) {
        // Code "99" is shown as an empty record list. Other codes go to the base class's error
        // handling.
        if(code.equals("99")){
            showEmpty();
            setEmptyText("当前激活返现记录为空");
        }else {
            super.showError(code, msg, showLogin);
        }

    }

    @Override
    public void setMoreData(List<Map<String, String>> list) {
        // An empty page keeps mIndex, so the next load-more asks for the same page again.
        if(list == null || list.size() == 0 ){
            ToastUtils.showShortToast(UIUtils.getContext(), "没有更多数据");
          return;
        }
        mIndex++;
        mDatas.addAll(list);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void loadMoreComplete() {
        mRv.loadMoreComplete();
    }

    @Override
    public void tokenNo() {
    }

    @Override
    protected void loadData() {
        super.loadData();
        Log.d(TAG, "loadData: = "+SharedPrefsUtil.Companion.getInstance().getAgentId()+","+ mDateStr+","+mIndex+",2088888888888888");
         // Sends the same request as the visibility and filter paths.
         presenter.getFeeRecords( DataContext.getInstance().getStartTime(),  DataContext.getInstance().getEndTime(),""+mIndex,"20");
    }

    /**
     *  日期筛选
     * @param event
     */
    @Subscribe
    public void onMessageEvent(FeeRecordsFilterEvent event) {
     // Filter events are ignored while hidden, so only the visible page reloads.
     if(visual){
         // startTime and endTime are saved, but the request below reads its range from
         // DataContext.
         startTime = event.mStrat;
         endTime = event.mEnd;
         mIndex = 1;
         Log.d(TAG, "loadData: = "+SharedPrefsUtil.Companion.getInstance().getAgentId()+","+ mDateStr+","+mIndex+",2088888888888888");
         presenter.getFeeRecords( DataContext.getInstance().getStartTime(),  DataContext.getInstance().getEndTime(),""+mIndex,"20");
     }
    }



    public  class FeeAdapter extends RecyclerView.Adapter<FeeAdapter.MyHolder>{

        public  class MyHolder extends RecyclerView.ViewHolder{
            @ViewInject(R.id.tv_receipttime)
            private TextView tvReceipttime;//日期
            @ViewInject(R.id.tv_orderno)
            private TextView tvOrderno;//凭证
            @ViewInject(R.id.tv_receiptamt)
            private TextView tvReceiptamt;//金额
            public MyHolder(View itemView) {
                super(itemView);
                x.view().inject(this,itemView);
            }
        }

        @Override
        public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(mActivity).inflate(R.layout.item_cash_record, parent, false);
            MyHolder myHolder = new MyHolder(view);
            return myHolder;
        }

        @Override
        public void onBindViewHolder(MyHolder holder, int position) {
            // Each row is a map with keys orderno, receiptdate, receipttime and receiptamt.
            Map<String, String> map = mDatas.get(position);

            String orderno = map.get("orderno");                        //订单号
            String receiptdate = map.get("receiptdate");
            String receipttime = map.get("receipttime");
            String receiptamt = map.get("receiptamt");
            Log.d(TAG, "onBindViewHolder: = "+orderno+","+receiptdate+","+receipttime+","+receiptamt);
            // Cleared first because holders are reused; without this, a parse failure would leave
            // the previous row's time showing.
            holder.tvReceipttime.setText("");
            try {
                // Date and time are parsed separately and shown as "yyyy-MM-dd HH:mm:ss". If
                // parsing fails, the time text stays empty.
                Date date = ZftUtils.str2Date(receiptdate);
                Date time = ZftUtils.str2Time(receipttime);
                SimpleDateFormat dateSdf = new SimpleDateFormat("yyyy-MM-dd");
                SimpleDateFormat timeSdf = new SimpleDateFormat("HH:mm:ss");
                holder.tvReceipttime.setText(dateSdf.format(date)+" "+timeSdf.format(time));
            } catch (ParseException e) {
                e.printStackTrace();
            }
            holder.tvOrderno.setText("订单号："+orderno);

            // A missing or empty amount is treated as "0" before Long.valueOf parses it and
            // ZftUtils.fen2Display formats it.
            String amt = "0";
            if(!TextUtils.isEmpty(receiptamt)){
                amt = receiptamt;
            }

            String s = ZftUtils.fen2Display(Long.valueOf(amt));
            holder.tvReceiptamt.setText(s);

        }

        @Override
        public int getItemCount() {
            return mDatas != null ? mDatas.size() : 0;
        }
    }

    /**
     * Registers the fragment with EventBus so it receives FeeRecordsFilterEvent.
     */
    @Override
    protected boolean isUseEventBus() {
        return true;
    }
}
