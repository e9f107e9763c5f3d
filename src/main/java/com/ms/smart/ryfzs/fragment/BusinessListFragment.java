/*
 * Shows a paged list of merchants of one type, 20 per page, fed by BusinessListPresenterImpl.
 * newInstance puts the type and description in the arguments, and initData reads them and requests
 * page 1. refreshViewByData replaces the rows and the merchant count, while setMoreData appends
 * rows, and each non-empty page advances mIndex. A MyTenantFilterEvent from EventBus restarts at
 * page 1 with a phone and isreach filter, which later load-more calls reuse. Tapping a row turns
 * its map into a MyTenantBean and posts it as a ToMyTenantEvent.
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
import com.ms.smart.ryfzs.base.ProgressRyfzsFragment;
import com.ms.smart.ryfzs.event.MyTenantBean;
import com.ms.smart.ryfzs.event.MyTenantFilterEvent;
import com.ms.smart.ryfzs.event.ToMyTenantEvent;
import com.ms.smart.ryfzs.presenter.BusinessListPresenterImpl;
import com.ms.smart.ryfzs.viewinterface.IBusinessListView;
import com.ms.smart.util.Logger;
import com.ms.smart.util.ToastUtils;
import com.ms.smart.util.UIUtils;
import com.ms.smart.viewInterface.IBusinessListPresenter;

import java.text.ParseException;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class BusinessListFragment extends ProgressRyfzsFragment implements IBusinessListView {

    @ViewInject(R.id.recyclerview)
    private XRecyclerView mRecyclerView;
    /**
     * Both text views belong to the hosting activity's layout, not this fragment's, and are found
     * in initViews.
     */
    private TextView mTvNamber;//商户数量
    private TextView mTvCondition;

    private List<Map<String,String>> mDatas;//数据
    private DaySearchAdapter mAdapter;
    /**
     * Number of the next page to request. It is set to 1 on first load and on each filter, and
     * advanced only after a non-empty page arrives.
     */
    private int mIndex;

    public final static String BUSINESS_TYPE = "BUSINESS_TYPE";
    public final static String BUSINESS_DISCRIBE = "BUSINESS_DISCRIBE";

    private String type;
    private String discribe;

    private IBusinessListPresenter presenter;

    /**
     * Filter values from the latest filter event, empty until one arrives. Load-more sends them so
     * later pages keep the same filter.
     */
    private String mIsreach = "";
    private String mPhone = "";

    /**
     * The type and description go into the arguments and are read back in initData.
     */
    public static BusinessListFragment newInstance(String type, String discribe) {
        BusinessListFragment fragment = new BusinessListFragment();
        Bundle bundle = new Bundle();
        bundle.putString(BUSINESS_TYPE, type);
        bundle.putString(BUSINESS_DISCRIBE, discribe);
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    protected View initContentView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.fragment_business_list, container, false);
    }
    @Override
    protected void initFragment() {
        super.initFragment();
        presenter = new BusinessListPresenterImpl(this);
    }
    @Override
    protected void initViews() {
        super.initViews();

        // Looked up through getActivity(), so these ids must exist in the activity's view tree.
        mTvNamber = (TextView)getActivity().findViewById(R.id.tv_business_namber);
        mTvCondition = (TextView)getActivity().findViewById(R.id.tv_business_condition);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        mAdapter = new DaySearchAdapter();
        mRecyclerView.setAdapter(mAdapter);

        // Only paging by scrolling is enabled; pull-to-refresh is turned off and onRefresh does
        // nothing.
        mRecyclerView.setLoadingMoreEnabled(true);//设置是否可以上拉刷新
        mRecyclerView.setPullRefreshEnabled(false);
        mRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {

            }

            @Override
            public void onLoadMore() {
                // Arguments in order: page number, page size "20", phone, isreach, merchant type
                // and isreach again.
                presenter.loadMoreBusinessList(""+mIndex, "20",mPhone,mIsreach,type,mIsreach);
            }
        });
    }

    @Override
    public void onLazyInitView() {
        super.onLazyInitView();
    }

    @Override
    protected void initData() {
        super.initData();

        setContentShownNoAnimation(true);
        setContentSuccess(true);
        // Arguments are expected to have been set through newInstance.
        type = getArguments().getString(BUSINESS_TYPE);
        discribe = getArguments().getString(BUSINESS_DISCRIBE);
        mTvCondition.setText(discribe);
        mIndex = 1;
        // The first load passes empty strings for the phone and the fourth argument, whatever
        // filter is stored.
        presenter.getBusinessList(""+mIndex, "20","","",type,mIsreach);
    }

    @Override
    public void tokenNo() {
    }

    @Override
    public void refreshViewByData(RespListBean respListBean) {
        // The count from the response header "mercsum" is shown only when non-empty, so otherwise
        // the previous count stays.
        Map mapHead = respListBean.getMap();
        String mercsum = (String) mapHead.get("mercsum");
        Log.d(TAG, "refreshViewByData: mercsum = "+mercsum);
        if(!TextUtils.isEmpty(mercsum)){
            mTvNamber.setText(mercsum);
        }

        List<Map<String,String>> list = respListBean.getList();
        // An empty page shows the empty state and leaves mIndex and the current rows unchanged.
        if(list == null || list.size() == 0 ){
            setContentEmpty(true);
            setEmptyText("没有相关商户");
            return;
        }

        Log.d(TAG, "refreshViewByData: = "+ list.size()+"  长度");
        // For example, a first page with 20 rows moves mIndex from 1 to 2, so the next load-more
        // asks for page 2.
        mIndex++;
        setContentSuccess(true);
        // Replaces the list reference that the adapter reads directly; notifyDataSetChanged
        // redraws from it.
        mDatas = list;
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void setMoreData(List<Map<String, String>> list) {
        // An empty page only shows a toast and leaves mIndex as it is, so the next pull asks for
        // the same page again.
        if(list == null || list.size() == 0 ){
            ToastUtils.showShortToast(UIUtils.getContext(), "没有更多数据");
            return;
        }
        mIndex++;
        // New rows follow the existing ones, in server order.
        mDatas.addAll(list);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void loadMoreComplete() {
        mRecyclerView.loadMoreComplete();
    }

    @Override
    public void showError(String code, String msg, boolean showLogin) {
        Log.d(TAG, "showError: = ");
        // Code "99" is shown as an empty merchant list. Every other code goes to the base class's
        // error handling.
        if(code.equals("99")){
            showEmpty();
            setEmptyText("没有相关商户");
        }else {
            super.showError(code, msg, showLogin);
        }

    }

    /**
     * 获取数据
     */
    private MyTenantBean getItemBean(int position) throws ParseException {
        // Copies the row's fields into a bean by server key, for example "mercid" into orderNo.
        Map<String, String> map = mDatas.get(position);

        MyTenantBean bean = new MyTenantBean();
        bean.name = map.get("mercnam");
        bean.orderNo = map.get("mercid");
        bean.mertyp = map.get("mertyp");
        bean.status = map.get("status");
        bean.merphonenumber  = map.get("merphonenumber");
        bean.applydat = map.get("applydat");
        bean.address = map.get("address");

        bean.actnam = map.get("actnam");
               bean.opnbnk = map.get("opnbnk");
               bean.actno = map.get("actno");
              bean.legalperson= map.get("legalperson");
              bean.corporateidentity = map.get("corporateidentity");
              bean.agentid= map.get("agentid");
              bean.indregbam= map.get("indregbam");

        Log.d(TAG, "getItemBean:4444  "+map.get("RSPCODE"));
        return bean;
    }


    @Subscribe
    public void onMessageEvent(MyTenantFilterEvent event) {
        Log.d(TAG, "onMessageEvent: aaa    "+event.mPhone);
        // The request uses the event's values directly; they are then stored so load-more keeps
        // the filter. Current rows are cleared so the old results disappear until the response
        // arrives.
        mIndex = 1;
        presenter.getBusinessList(""+mIndex, "20",event.mPhone,event.isreach,type,event.isreach);
        mPhone = event.mPhone;
        mIsreach = event.isreach;
        // mDatas is null until a non-empty first page has been received.
        if(mDatas != null){
            mDatas.clear();
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Reads the fragment's mDatas directly, so every change to it must be followed by a notify
     * call.
     */
    public class DaySearchAdapter extends RecyclerView.Adapter<DaySearchAdapter.Myholder>{

        public class Myholder extends RecyclerView.ViewHolder{
            @ViewInject(R.id.tv_business_name)
            private TextView tvName;
            @ViewInject(R.id.tv_business_phone)
            private TextView tvPhone;
            public Myholder(View itemView) {
                super(itemView);
                x.view().inject(this,itemView);
                // The position is read when the click happens, so recycled holders post the bean
                // of the row they currently show.
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        try {
                            Logger.d(TAG,"position="+getPosition()+",laoutPosition="+getLayoutPosition()+",adapterPosition="+getAdapterPosition());
                            // layout position is offset by one for the list header
                            ToMyTenantEvent event = new ToMyTenantEvent(getItemBean(getLayoutPosition()-1));
                            EventBus.getDefault().post(event);
                        } catch (ParseException e) {
                            ToastUtils.showShortToast(UIUtils.getContext(),"日期格式异常");
                            e.printStackTrace();
                        }
                    }
                });
            }
        }

        @Override
        public Myholder onCreateViewHolder(ViewGroup parent, int viewType) {
            Log.d(TAG, "onCreateViewHolder: = ");
            View view = LayoutInflater.from(mActivity).inflate(R.layout.item_business_list, parent, false);
            Myholder myholder = new Myholder(view);
            return myholder;
        }

        @Override
        public void onBindViewHolder(Myholder holder, int position) {
            // The name shown comes from "actnam", while getItemBean fills bean.name from
            // "mercnam".
            Map<String, String> map = mDatas.get(position);
            String actnam = map.get("actnam");                        //商户名称
            String merphonenumber = map.get("merphonenumber");

            holder.tvName.setText(actnam);
            holder.tvPhone.setText(merphonenumber);

        }

        @Override
        public int getItemCount() {
            // Gives zero rows while no page has loaded.
            return mDatas != null ? mDatas.size() : 0;
        }
    }




    /**
     * Registers the fragment with EventBus so onMessageEvent receives filter events.
     */
    @Override
    protected boolean isUseEventBus() {
        return true;
    }
}
