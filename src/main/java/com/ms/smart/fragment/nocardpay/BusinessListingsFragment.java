/*
 * Shows a paged list of merchants loaded through a list presenter and lets the user pick one.
 * Picking a row, or pressing back, goes to a second presenter, and its success closes the host
 * activity. The first page is requested in onLazyInitView with the amount and interface type read
 * from the arguments. Scrolling to the end requests the next page using the counter mIndex, which
 * every non-empty result advances. A FilterBusinessEvent from the event bus replaces the filter
 * id, resets the counter to 1, empties the list and reloads it.
 */
package com.ms.smart.fragment.nocardpay;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.ms.smart.R;
import com.ms.smart.base.ProgressFragment;
import com.ms.smart.bean.RespListBean;
import com.ms.smart.biz.impl.UpdateChoicePresenterImpl;
import com.ms.smart.event.nocardpay.FilterBusinessEvent;
import com.ms.smart.presenter.impl.BusListPresenterImpl;
import com.ms.smart.presenter.inter.IBusinessListPresenter;
import com.ms.smart.presenter.inter.IUpdaChoicePresenter;
import com.ms.smart.util.ToastUtils;
import com.ms.smart.util.UIUtils;
import com.ms.smart.viewInterface.IBusinessListView;
import com.ms.smart.viewInterface.IReferrerView;

import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 商户列表页面
 */
public class BusinessListingsFragment extends ProgressFragment implements IBusinessListView, IReferrerView {

    @ViewInject(R.id.recycleview)
    private XRecyclerView mRv;

    private BusListAdapter mAdapter;
    private IBusinessListPresenter mPresenter;
    private IUpdaChoicePresenter presenter;
    /**
     * Page number sent with each list request. It starts at 1 and each page that arrives
     * increments it, so after the first page the next load-more asks for "2".
     */
    private int mIndex;
    private View mContentView;
    /**
     * Rows backing the adapter, each a map read by key: TMERCNAM for the shown name, TMERCID and
     * AGTORG on click. It is null until the first page arrives, and getItemCount treats null as
     * zero rows.
     */
    private List<Map<String, String>> mDatas;
    /**
     * Filter id sent with every request; it stays empty until a FilterBusinessEvent supplies one.
     */
    private String screenid = "";
    private String amount;
    private String mInterfacetype;
    private String tmercid; // 保存点击的key值

    /**
     * Stores both values in the arguments under the keys that initViews reads back, so the
     * fragment must be built here for initViews to find them.
     */
    public static BusinessListingsFragment newInstance(String amount, String interfaceType) {
        BusinessListingsFragment fragment = new BusinessListingsFragment();
        Bundle bundle = new Bundle();
        bundle.putString("EXTRA_AMOUNT", amount);
        bundle.putString("EXTRA_INTERFACETYPE", interfaceType);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mContentView = inflater.inflate(R.layout.fragment_business_listings, container, false);
        // Injection must run before initViews, which uses the injected mRv.
        org.xutils.x.view().inject(this, mContentView);
        mPresenter = new BusListPresenterImpl(this);
        presenter = new UpdateChoicePresenterImpl(this);
        initViews();
        return mContentView;

    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setContentView(mContentView);
    }

    private void initViews() {
        mIndex = 1;
        amount = getArguments().getString("EXTRA_AMOUNT");
        mInterfacetype = getArguments().getString("EXTRA_INTERFACETYPE");
        mAdapter = new BusListAdapter();
        mRv.setLayoutManager(new LinearLayoutManager(mActivity));
        mRv.setAdapter(mAdapter);
        mRv.setLoadingMoreEnabled(true);
        // Only bottom paging is used; pull-to-refresh is off, so onRefresh is left empty.
        mRv.setPullRefreshEnabled(false);
        mRv.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {

            }

            @Override
            public void onLoadMore() {
                // Sends the current counter. The counter only moves after a non-empty page, so an
                // empty page means the same page number is asked for again next time.
                mPresenter.loadMoreShopList(screenid, amount, "" + mIndex, mInterfacetype);
            }
        });
    }

    /**
     * 懒加载使用
     */
    @Override
    public void onLazyInitView() {
        super.onLazyInitView();
        // Loads the first page with the current filter id.
        mPresenter.getShopsList(screenid, amount, mIndex + "", mInterfacetype);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Event(R.id.ib_back)
    private void clickBusiness(View view) {
        // Back sends an empty id and an empty org, so leaving also goes through updateChoice; the
        // screen is closed in referrerSuccess.
        presenter.updateChoice("", "");
    }


    @Override
    public void refreshViewByData(RespListBean bean) {
        List<Map<String, String>> list = bean.getList();
        // An empty first page switches to the empty state, but the counter, content state and
        // adapter update below still run.
        if (list == null || list.size() == 0) {
            showEmpty();
            setEmptyText("当前记录为空");
        }
        // Moves past the page just shown, so the next load-more asks for the following page.
        mIndex++;
        setContentSuccess(true);
        // Replaces the rows rather than appending, since this result is the first page of a new or
        // filtered list.
        mDatas = list;
        mAdapter.notifyDataSetChanged();

    }

    @Override
    public void setMoreData(List<Map<String, String>> list) {
        if (list == null || list.size() == 0) {
            ToastUtils.showShortToast(UIUtils.getContext(), "没有更多数据");
            return;
        }
        // Advances the page only after a non-empty page has arrived.
        mIndex++;
        // Appends to the list set by refreshViewByData. An empty page returns before the counter
        // advances.
        if (mDatas == null) {
            mDatas = list;
        } else {
            mDatas.addAll(list);
        }
        Log.d("ProgressFragment", "setMoreData: = " + mDatas.size());
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void loadMoreComplete() {
        // Stops the list's load-more indicator once a page request has finished.
        mRv.loadMoreComplete();
    }

    @Override
    public void referrerSuccess(Map<String, String> map) {
        // A successful choice closes the host activity, both after a row tap and after back.
        mActivity.finish();
    }

    private class BusListAdapter extends RecyclerView.Adapter<BusListAdapter.MyHolder> {

        @Override
        public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(mActivity).inflate(R.layout.item_buslist, parent, false);

            MyHolder holder = new MyHolder(view);
            return holder;
        }

        @Override
        public void onBindViewHolder(MyHolder holder, int position) {
            // Binding indexes mDatas by the position it is given, unchanged.
            String shopName = mDatas.get(position).get("TMERCNAM");
            holder.tvShopName.setText(shopName);
        }

        @Override
        public int getItemCount() {
            return mDatas != null ? mDatas.size() : 0;
        }

        public class MyHolder extends RecyclerView.ViewHolder {
            @ViewInject(R.id.tv_shop_name)
            private TextView tvShopName;

            public MyHolder(View itemView) {
                super(itemView);
                org.xutils.x.view().inject(this, itemView);
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Skips the tap when the list has just been emptied by a filter event.
                        if (mDatas.size() > 0) {
                            // Subtracts one from the layout position before indexing, unlike
                            // onBindViewHolder. For example, a tap reporting layout position 1
                            // reads row 0.
                            Map<String, String> map = mDatas.get(getLayoutPosition() - 1);
                            tmercid = map.get("TMERCID");
                            String agtorg = map.get("AGTORG");
                            Log.d("ProgressFragment", "onClick: tmercid = " + tmercid + "     agtorg = " + agtorg);
                            // Sends the chosen row's TMERCID and AGTORG; the id is also kept in
                            // the tmercid field.
                            presenter.updateChoice(tmercid, agtorg);
                        }
                    }
                });
            }
        }
    }

    @Subscribe
    public void onMessageEvent(FilterBusinessEvent event) {
        Log.d("ProgressFragment", "onMessageEvent: 我接收到了数据 mScreenid = " + event.mScreenid);
        // Restarts the filtered list from page 1: the counter is reset and the shown rows are
        // dropped at once. The reload's first page then replaces the list in refreshViewByData.
        mIndex = 1;
        if (mDatas != null) {
            mDatas.clear();
            mAdapter.notifyDataSetChanged();
        }
        screenid = event.mScreenid;
        mPresenter.getShopsList(screenid, amount, "" + mIndex, mInterfacetype);
    }

    @Override
    protected boolean isUseEventBus() {
        // Returns true so that the base class uses the event bus for this fragment; onMessageEvent
        // relies on that to receive filter events.
        return true;
    }

}
