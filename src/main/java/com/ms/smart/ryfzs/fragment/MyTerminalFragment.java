/*
 * Shows the terminal list page. A presenter fetches pages of terminal rows plus totals; the
 * fragment writes the totals into header views found in the host activity and the rows into an
 * XRecyclerView. initData requests page 1 with empty filters. refreshViewByData replaces the rows
 * and setMoreData appends them, and both advance mIndex so the next load-more asks for the
 * following page. A HomeFilterEvent from EventBus stores new filter values in the shared fields,
 * resets paging to page 1, updates the date label and requests again, while tapping a row turns it
 * into a MyTenantBean posted as a ToMyTenantEvent.
 */
package com.ms.smart.ryfzs.fragment;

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
import com.ms.smart.bean.RespListBean;
import com.ms.smart.context.DataContext;
import com.ms.smart.ryfzs.base.ProgressFragmentVp;
import com.ms.smart.ryfzs.event.HomeFilterEvent;
import com.ms.smart.ryfzs.event.MyTenantBean;
import com.ms.smart.ryfzs.event.ToMyTenantEvent;
import com.ms.smart.ryfzs.presenter.MyTerminalPersenterImpl;
import com.ms.smart.ryfzs.viewinterface.IDaySearchView;
import com.ms.smart.ryfzs.viewinterface.IMyTerminalPresenter;
import com.ms.smart.util.Logger;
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
 * 页面tab：我的终端（绑定终端）
 */
public class MyTerminalFragment extends ProgressFragmentVp implements IDaySearchView {

    /**
     * 筛选请求码
     */
    public static final int REQ_FILTER = 101;

    /**
     * Built in initFragment with this fragment passed in; every page request (first page, filtered
     * or load-more) goes through it.
     */
    private IMyTerminalPresenter presenter;

    /**
     * These header counters are looked up through getActivity(), so they live in the host
     * activity's layout rather than this fragment's; refreshViewByData fills them from TOTAL,
     * BINDTERM and ACTIVETERM.
     */
    private TextView mTvTotal;//用户 总数量
    private TextView mTvBindterm;//用户 绑定终端数
    private TextView mTvActiveterm;//用户 激活数

    /**
     * initViews looks this label up again through the activity, and onMessageEvent rewrites it to
     * either today's cut-off date or a "start 至 end" range.
     */
    @ViewInject(R.id.day_search_date)
    private TextView mDayDate;//截止 yyyy-MM-dd

    @ViewInject(R.id.recyclerview)
    private XRecyclerView mRecyclerView;
    private DaySearchAdapter mAdapter;

    /**
     * Today's date as yyyy-MM-dd, captured once in initData and reused when a filter event clears
     * all date bounds.
     */
    private String mDateStr;

    /**
     * Rows currently shown, one map per terminal keyed by server field names; null until the first
     * non-empty page arrives, then replaced by each first page and extended by load-more.
     */
    private List<Map<String, String>> mDatas;
    /**
     * Next page number to request. It starts at 1 and is bumped only after a non-empty page
     * arrives, so after the first 20-row page it is 2 and load-more asks for page 2; an empty page
     * leaves it unchanged, so the same page is asked for again.
     */
    private int mIndex;//页数
    /**
     * 终端 开始
     */
    private String termphynoSatrt="" ;
    /**
     * All eight filter fields are sent with every request, first page and load-more alike; an
     * empty string means no filter, and onMessageEvent overwrites all of them together.
     */
    private String bindstatus="" ;//绑定状态
    private String bindtimestart="" ;//绑定开始时间
    private String bindtimeend="" ;//绑定结束时间

    private String activestatus="" ;  //激活状态
    private String activetimestart="" ;//激活开始时间
    private String activetimeend="" ;//激活结束时间
    /**
     * 终端 结束
     */
    private String termphynoend="" ;


    @Override
    protected View initContentView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.fragment_my_terminal, container, false);
    }

    @Override
    protected void initFragment() {
        super.initFragment();
        // Sets the app-wide DataContext allot flag to "showList" each time this fragment
        // initialises.
        DataContext.getInstance().setAllotFlag("showList");
        presenter = new MyTerminalPersenterImpl(MyTerminalFragment.this);

    }


    @Override
    protected void initViews() {
        super.initViews();

        mTvTotal = (TextView) getActivity().findViewById(R.id.tv_total);
        mDayDate = (TextView) getActivity().findViewById(R.id.day_search_date);
        mTvBindterm = (TextView) getActivity().findViewById(R.id.tv_bindterm);
        mTvActiveterm = (TextView) getActivity().findViewById(R.id.tv_activeterm);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        mAdapter = new DaySearchAdapter();
        mRecyclerView.setAdapter(mAdapter);
        // 开启上拉加载
        mRecyclerView.setLoadingMoreEnabled(true);
        // Pull-to-refresh only ends the spinner without reloading; load-more requests page mIndex,
        // 20 rows per page, with the current filter fields.
        mRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                mRecyclerView.refreshComplete();
            }

            @Override
            public void onLoadMore() {
                presenter.loadMoreDeposits("", bindstatus,  bindtimestart, bindtimeend, activestatus, activetimestart, activetimeend, mIndex + "", "20",termphynoSatrt,termphynoend,"",null);
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        setContentShownNoAnimation(true);
        setContentSuccess(true);
        Date date = new Date();
        SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd");
        mDateStr = sdf1.format(date);
        mDayDate.setText("截至  " + mDateStr);
        // Paging starts over at 1, and the first page is requested with whatever the filter fields
        // hold, which is empty strings on first launch.
        mIndex = 1;
        presenter.getDeposits("", bindstatus, bindtimestart, bindtimeend, activestatus, activetimestart, activetimeend, mIndex + "", "20",termphynoSatrt,termphynoend,"",null);
    }

    @Override
    public void tokenNo() {
    }

    @Override
    public void refreshViewByData(RespListBean data) {
        Log.d("ProgressFragment", "refreshViewByData: = ");
        // The counters are written even when the list is empty, so the header follows the latest
        // response; a missing key shows as empty text.
        String total = data.getMap().get("TOTAL");//    截止到目前为止   --- 总笔数
        String bindterm = data.getMap().get("BINDTERM");//成功----绑定数
        String activeterm = data.getMap().get("ACTIVETERM");//失败----激活数

        mTvTotal.setText(total);
        mTvBindterm.setText(bindterm);
        mTvActiveterm.setText(activeterm);

        List<Map<String, String>> list = data.getList();
        // A non-empty page replaces the rows outright and advances mIndex; an empty one switches
        // the page to its empty state instead.
        if (list != null && list.size() != 0) {//     第一页 总条数
            Log.d("ProgressFragment", "refreshViewByData: = " + list.size() + "  长度");
            mIndex++;
            setContentSuccess(true);
            mDatas = list;
            mAdapter.notifyDataSetChanged();
        } else {
            setContentEmpty(true);
            setEmptyText("我的终端为空");
        }
    }

    @Override
    public void showError(String code, String message, boolean check) {
        Log.d("ProgressFragment", "showError: = ");
        // Server code 99 is shown as an empty terminal list rather than an error; any other code
        // goes to the base class handling.
        if(code.equals("99")){
            showEmpty();
            setEmptyText("我的终端为空");
            return;
        }
        super.showError(code, message, check);
    }

    @Override
    public void setMoreData(List<Map<String, String>> list) {
        Log.d("ProgressFragment", "setMoreData: = ");
        // Appends to the list set by refreshViewByData, so a non-empty first page must already
        // have arrived; an empty page only shows a "no more data" toast and leaves mIndex as it
        // is.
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
        mRecyclerView.loadMoreComplete();
    }

    /**
     * Copies one row into a MyTenantBean for the detail screen. The bean's field names do not
     * match what they carry: name holds PHONENUMBER, orderNo BINDSTATUS, mertyp ACTIVESTATUS,
     * status MODLE, merphonenumber TERMPHYNO, applydat RATE and address STATUS;
     * MybooklTerminalFragment reads them back under the same names.
     */
    private MyTenantBean getItemBean(int position) throws ParseException {
        Map<String, String> data = mDatas.get(position);
        MyTenantBean bean = new MyTenantBean();
        bean.actnam = data.get("ACTNAM");
        bean.name = data.get("PHONENUMBER");
        bean.orderNo = data.get("BINDSTATUS");
        bean.mertyp = data.get("ACTIVESTATUS");
        bean.status = data.get("MODLE");
        bean.merphonenumber = data.get("TERMPHYNO");
        bean.applydat = data.get("RATE");
        bean.priorityRate = data.get("PREFERREDRATE");
        bean.address = data.get("STATUS");

        bean.tactics = data.get("STRATEGY_NAME");
        bean.level = data.get("LEVEL_NAME");
        Log.d("ProgressFragment", "getItemBean:4444  " + data.get("RSPCODE"));
        return bean;
    }


    @Override
    public void onCreate(Bundle paramBundle) {
        super.onCreate(paramBundle);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected boolean isUseEventBus() {//子类是否采用 EventBus机制
        return true;
    }

    /**
     * Binds mDatas directly, so every change to that list is followed by notifyDataSetChanged, as
     * each writer in this class does.
     */
    public class DaySearchAdapter extends RecyclerView.Adapter<DaySearchAdapter.Myholder> {

        @Override
        public Myholder onCreateViewHolder(ViewGroup parent, int viewType) {
            Log.d("ProgressFragment", "onCreateViewHolder: = ");
            View itemView = LayoutInflater.from(MyTerminalFragment.this.mActivity).inflate(R.layout.item_my_terminal, parent, false);
            return new Myholder(itemView);
        }

        @Override
        public void onBindViewHolder(Myholder holder, int position) {
            Map<String, String> data = mDatas.get(position);
            String termphyno = data.get("TERMPHYNO");//机身号
            String bindstatus = data.get("BINDSTATUS");//绑定状态
            String activestatus = data.get("ACTIVESTATUS");//激活状态
            String rate = data.get("RATE");//费率
            String preferredRate = data.get("PREFERREDRATE");//优选费率
            String expireDate = data.get("EXPIREDATE");//到期时间
            holder.tvTermphyNO.setText("机身号: "+termphyno);
            holder.tvBindStatus.setText(bindstatus);
            holder.tvActiveStatus.setText(activestatus);
            holder.tvRate.setText(rate);
            holder.tvRateOptimize.setText(preferredRate);
            // Both branches set visibility because holders are recycled; otherwise a row without
            // EXPIREDATE could keep a previous row's visible expiry line.
            if (TextUtils.isEmpty(expireDate)) {
                holder.tvExpire.setVisibility(View.GONE);
            } else {
                holder.tvExpire.setVisibility(View.VISIBLE);
                holder.tvExpire.setText(String.format("到期时间：%s", expireDate));
            }
        }

        @Override
        public int getItemCount() {
            if (mDatas != null) {
                return mDatas.size();
            } else {
                return 0;
            }
        }


        public class Myholder extends RecyclerView.ViewHolder {

            //终端机身号
            @ViewInject(R.id.tv_termphy_no)
            private TextView tvTermphyNO;
            //绑定状态
            @ViewInject(R.id.tv_bind_status)
            private TextView tvBindStatus;
            //激活状态
            @ViewInject(R.id.tv_active_status)
            private TextView tvActiveStatus;
            //费率---标准费率
            @ViewInject(R.id.tv_rate_pos)
            private TextView tvRate;
            //费率---优选费率
            @ViewInject(R.id.tv_rate_optimize)
            private TextView tvRateOptimize;
            //到期时间
            @ViewInject(R.id.tv_expire)
            private TextView tvExpire;

            public Myholder(View itemView) {
                super(itemView);
                // Fills the @ViewInject fields above from itemView; without this call every
                // TextView here would be null at bind time.
                x.view().inject(this, itemView);
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            Logger.d("ProgressFragment", "position=" + getPosition() + ",laoutPosition=" + getLayoutPosition() + ",adapterPosition=" + getAdapterPosition());
                            // The layout position is reduced by one before indexing mDatas, so the
                            // row at layout position 1 maps to mDatas.get(0); the offset skips the
                            // refresh header that XRecyclerView places ahead of the data rows.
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

    @Subscribe
    public void onMessageEvent(HomeFilterEvent event) {//机具搜索的数据
        Log.d("ProgressFragment", "onMessageEvent: aaa    " + event.mPosNoSatrt + "    " + event.endFilter);
        // Paging restarts at 1 and the filters are stored, so later load-more calls page through
        // the filtered results.
        mIndex =1;
        termphynoSatrt=event.mPosNoSatrt;
        termphynoend=event.mPosNoEnd;
        bindstatus=event.bindstatus;
        bindtimestart=event.mBindStrat;
        bindtimeend=event.mBindEnd;
        activestatus=event.activestatus;
        activetimestart=event.startFilter;
        activetimeend=event.endFilter;

        String bindStart=event.mBindStrat;
        String bindEnd=event.mBindEnd;
        // With no bind or activation date bound, the label reverts to the cut-off date; the
        // background is swapped only when the checkVerName string is not "hlm".
        if (TextUtils.isEmpty(event.mBindStrat) && TextUtils.isEmpty(event.mBindEnd)
                && TextUtils.isEmpty(event.startFilter) && TextUtils.isEmpty(event.endFilter)) {
            mDayDate.setText("截至  " + mDateStr);
            if(!"hlm".equals(UIUtils.getString(R.string.checkVerName))) {
                mDayDate.setBackgroundResource(R.drawable.icon_bg_data2);
            }
        } else {
            // Each bound given is reformatted to yyyy-MM-dd through ZftUtils.str2Date; if parsing
            // fails, the raw event string stays in the label.
            if (!TextUtils.isEmpty(event.mBindStrat)||!TextUtils.isEmpty(event.mBindEnd)) {
                if(!TextUtils.isEmpty(event.mBindStrat)) {
                    try {
                        bindStart = new SimpleDateFormat("yyyy-MM-dd").format(ZftUtils.str2Date(event.mBindStrat));
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                }

                if(!TextUtils.isEmpty(event.mBindEnd)) {
                    try {
                        bindEnd = new SimpleDateFormat("yyyy-MM-dd").format(ZftUtils.str2Date(event.mBindEnd));
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                }
                mDayDate.setText(bindStart+" 至 "+bindEnd);
                if(!"hlm".equals(UIUtils.getString(R.string.checkVerName))) {
                    mDayDate.setBackgroundResource(R.drawable.icon_bg_data1);
                }
            }

            // The activation range writes the same locals and label after the bind range. When
            // both ranges are set the label shows the activation range, and an unset activation
            // bound keeps the value the bind range left.
            if (!TextUtils.isEmpty(event.startFilter)||!TextUtils.isEmpty(event.endFilter)) {
                if(!TextUtils.isEmpty(event.startFilter)) {
                    try {
                        bindStart = new SimpleDateFormat("yyyy-MM-dd").format(ZftUtils.str2Date(event.startFilter));
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                }

                if(!TextUtils.isEmpty(event.endFilter)) {
                    try {
                        bindEnd = new SimpleDateFormat("yyyy-MM-dd").format(ZftUtils.str2Date(event.endFilter));
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                }
                mDayDate.setText(bindStart+" 至 "+bindEnd);
                if(!"hlm".equals(UIUtils.getString(R.string.checkVerName))) {
                    mDayDate.setBackgroundResource(R.drawable.icon_bg_data1);
                }
            }
        }


        presenter.getDeposits("",event.bindstatus, event.mBindStrat, event.mBindEnd, event.activestatus, event.startFilter, event.endFilter,mIndex + "", "20", event.mPosNoSatrt, event.mPosNoEnd, "", null);
        // Old rows are cleared so the list stays empty until the new first page replaces mDatas.
        if(mDatas != null) {
            mDatas.clear();
            mAdapter.notifyDataSetChanged();
        }
    }

}
