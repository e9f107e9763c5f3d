/*
 * Shows one tab of merchants, chosen by the status argument, in pages of 20 rows driven by
 * XRecyclerView's load-more footer, with an optional phone filter. initFragment creates the
 * presenter, initViews reads the status and sets up the list, and onLazyInitView starts the first
 * request. The presenter answers through refreshViewByData for a first page, setMoreData for later
 * pages and loadMoreComplete to stop the footer. mIndex is the next page to request and advances
 * only when a page brings rows. Tapping a row posts a ToMyTenantEvent carrying a MyTenantBean
 * built from that row's map.
 */
package com.ms.smart.ryfzs.fragment;

import android.os.Bundle;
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
import com.ms.smart.ryfzs.base.ProgressRyfzsFragment;
import com.ms.smart.ryfzs.event.MyTenantBean;
import com.ms.smart.ryfzs.event.MyTenantFilterEvent;
import com.ms.smart.ryfzs.event.ToMyTenantEvent;
import com.ms.smart.ryfzs.presenter.MyTenantPersenterImpl;
import com.ms.smart.ryfzs.viewinterface.IDaySearchView;
import com.ms.smart.ryfzs.viewinterface.IMyTenantPresenter;
import com.ms.smart.util.Logger;
import com.ms.smart.util.SharedPrefsUtil;
import com.ms.smart.util.ToastUtils;
import com.ms.smart.util.UIUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class MyTenantListFragment extends ProgressRyfzsFragment implements IDaySearchView {
    private IMyTenantPresenter presenter;
    @ViewInject(R.id.recycleview)
    private XRecyclerView mRv;
    /**
     * Argument key for the status string that newInstance stores and initViews reads.
     */
    public static final String EXTRA_STATUS = "EXTRA_STATUS";
    private FeeAdapter mAdapter;
    private List<Map<String, String>> mDatas;
    /**
     * Page number of the next request, starting at 1; reset to 1 on lazy init and on every filter
     * event.
     */
    private int mIndex;
    /**
     * 获取到的系统时间
     */
    private String mDateStr;
    /**
     * Copy of the EXTRA_STATUS argument, passed as the last parameter of every list request.
     */
    private  String status;
    /**
     * An empty phone means no filter. loadData and onLoadMore always send this field, which a
     * filter event sets to the event's phone.
     */
    private String mPhone = "";
    public MyTenantListFragment() {
    }
    /**
     * Storing the status in the arguments bundle lets the value come back when the framework
     * recreates the fragment, which a constructor field would not.
     */
    public static MyTenantListFragment newInstance(String status) {//true:获取已认证商户，false:获取未认证商户
        MyTenantListFragment fragment = new MyTenantListFragment();
        Bundle args = new Bundle();
        args.putString(EXTRA_STATUS, status);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initFragment() {
        super.initFragment();
        presenter = new MyTenantPersenterImpl(this);
    }

    @Override
    protected View initContentView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.fragment_my_tenant_list, container, false);
    }

    @Override
    protected void initViews() {
        // getArguments() is null for an instance made without newInstance, which makes this line
        // throw.
        status=getArguments().getString(EXTRA_STATUS);

        mRv.setLayoutManager(new LinearLayoutManager(mActivity));
        mAdapter = new FeeAdapter();
        mRv.setAdapter(mAdapter);
        // Only load-more is enabled; pull-to-refresh is off, which is why onRefresh does nothing.
        mRv.setLoadingMoreEnabled(true);
        mRv.setPullRefreshEnabled(false);
        mRv.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
            }

            @Override
            public void onLoadMore() {
                // Asks for page mIndex with page size "20"; after a first page of rows mIndex is
                // 2, so the first load-more asks for page 2.
                presenter.loadMoreDeposits(mIndex + "", "20", mPhone,status);
            }
        });
    }

    @Override
    public void onLazyInitView() {
        super.onLazyInitView();
        Date date = new Date();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMM");
        // mDateStr uses the yyyyMM form and appears only in the loadData log line, not in any
        // request.
        mDateStr = sdf.format(date);
        mIndex = 1;
        loadData();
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
    public void showError(String message, String status, boolean clear) {
        // The error text "99" is shown as the empty state with its own message instead of as an
        // error.
        if (message.equals("99")) {
            showEmpty();
            setEmptyText("我的商户为空");
        } else {
            super.showError(message, status, clear);
        }
    }

    @Override
    public void tokenNo() {

    }

    @Override
    public void refreshViewByData(RespListBean bean) {
        // The counts are read from the response map even when the list is empty and pushed to the
        // parent, which must be a MyTenantFragment or the cast throws ClassCastException.
        String mercsum = bean.getMap().get("mercsum");
        String certified = bean.getMap().get("CERTIFIED");
        String uncertified = bean.getMap().get("UNCERTIFIED");
        ((MyTenantFragment) getParentFragment()).changeMs(mercsum, certified, uncertified);
        List<Map<String, String>> list = bean.getList();
        if (list == null || list.size() == 0) {
            showEmpty();
            setEmptyText("当前商户为空");
        } else {
            // A non-empty first page replaces mDatas and moves mIndex past it, for example from 1
            // to 2.
            mIndex++;
            setContentSuccess(true);
            mDatas = list;
            mAdapter.notifyDataSetChanged();
        }
    }


    @Override
    public void loadMoreComplete() {
        // Ends the footer's loading state after a load-more request finishes.
        mRv.loadMoreComplete();
    }

    @Override
    protected void loadData() {
        super.loadData();
        // Only logs the agent id, month and page; nothing in this line feeds the request below.
        Log.d("ProgressFragment", "loadData: = " + SharedPrefsUtil.Companion.getInstance().getAgentId() + ","
                + mDateStr + "," + mIndex + ",2088888888888888");
        presenter.getDeposits( mIndex + "", "20", mPhone,status);
    }

    @Override
    public void setMoreData(List<Map<String, String>> mList) {
        // An empty page only shows a toast and leaves mIndex alone, so the next load-more asks for
        // the same page again; rows append to mDatas, which a first page must already have set.
        // After pages 1 and 2 have rows, mIndex is 3.
        if (mList == null || mList.size() == 0) {
            ToastUtils.showShortToast(UIUtils.getContext(), "没有更多数据");
        } else {
            mIndex++;
            mDatas.addAll(mList);
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Copies the row's map into a MyTenantBean: mercnam goes to name and mercid to orderNo, the
     * rest to fields named like their keys, and a missing key leaves its field null.
     */
    private MyTenantBean getItemBean(int position) throws ParseException {
        Map<String, String> map = mDatas.get(position);
        MyTenantBean bean = new MyTenantBean();

        bean.name = map.get("mercnam");
        bean.orderNo = map.get("mercid");
        bean.mertyp = map.get("mertyp");
        bean.status = map.get("status");
        bean.merphonenumber = map.get("merphonenumber");
        bean.applydat = map.get("applydat");
        bean.address = map.get("address");
        bean.actnam = map.get("actnam");
        bean.opnbnk = map.get("opnbnk");
        bean.actno = map.get("actno");
        bean.legalperson = map.get("legalperson");
        bean.corporateidentity = map.get("corporateidentity");
        bean.agentid = map.get("agentid");
        bean.indregbam = map.get("indregbam");

        Log.d("ProgressFragment", "getItemBean:4444  " + map.get("RSPCODE"));
        return bean;
    }

    @Override
    protected boolean isUseEventBus() {
        return true;
    }

    /**
     * EventBus 事件处理
     *
     * @param event 过滤事件
     */
    @Subscribe
    public void onMessageEvent(MyTenantFilterEvent event) {
        Log.d("ProgressFragment", "onMessageEvent: aaa    " + event.mPhone);
        // A filter restarts at page 1 and keeps the event's phone for this and later requests.
        mIndex = 1;
        mPhone = event.mPhone;

        // The request for page 1 goes out with the new phone before the old rows are dropped.
        presenter.getDeposits( "" + mIndex, "20", mPhone,status);
        // mDatas is cleared in place only if a list already exists, so the adapter shows no rows
        // until a response replaces them.
        if (mDatas != null) {
            mDatas.clear();
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Binds each row's actnam and merphonenumber, indexing mDatas by adapter position since
     * XRecyclerView keeps its header outside this adapter.
     */
    public class FeeAdapter extends RecyclerView.Adapter<FeeAdapter.MyHolder> {

        @Override
        public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(mActivity).inflate(
                    R.layout.item_my_tenantlist, parent, false);
            return new MyHolder(view);
        }

        @Override
        public void onBindViewHolder(MyHolder holder, int position) {
            Map<String, String> contentMap = mDatas.get(position);
            String actnam = contentMap.get("actnam");
            String merphonenumber = contentMap.get("merphonenumber");
            holder.tvName.setText(actnam);
            holder.tvPhone.setText(merphonenumber);
        }

        @Override
        public int getItemCount() {
            // A null mDatas, before any response, counts as zero rows.
            return mDatas != null ? mDatas.size() : 0;
        }

        public class MyHolder extends RecyclerView.ViewHolder {
            @ViewInject(R.id.tv_name)
            private TextView tvName;
            @ViewInject(R.id.tv_phone)
            private TextView tvPhone;

            public MyHolder(View itemView) {
                super(itemView);
                // The tvName and tvPhone fields are filled by xUtils injection from the item view.
                x.view().inject(this, itemView);
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // getItemBean declares ParseException, and the catch answers it with a
                        // toast instead of posting the event.
                        try {
                            Logger.d("ProgressFragment", "position=" + getPosition() + ",laoutPosition=" + getLayoutPosition() + ",adapterPosition=" + getAdapterPosition());
                            // 布局位置包含 XRecyclerView 的头部, 需减 1
                            EventBus.getDefault().post(new ToMyTenantEvent(getItemBean(getLayoutPosition() - 1)));
                        } catch (ParseException e) {
                            ToastUtils.showShortToast(UIUtils.getContext(), "手机号码错误");
                            e.printStackTrace();
                        }
                    }
                });
            }
        }
    }
}
