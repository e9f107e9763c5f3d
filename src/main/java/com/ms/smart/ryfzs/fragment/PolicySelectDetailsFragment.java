/*
 * Shows a paged, checkable list of policy strategies for the current agent and publishes the
 * checked ones. The presenter fetches pages of 20 rows and calls back getPolicyList, which
 * replaces the data, or getMorePolicyList, which appends to it. loadData also runs again whenever
 * an UpdateRateSucceed event arrives. Each row's checked state is kept as the string "isCheck"
 * inside that row's own data map, and tapping the row toggles it. The confirm button, relabelled
 * 查看费率, turns the checked maps into JSON with Gson, stores the JSON in DataContext and posts it as
 * a RateInfoEvent.
 */
package com.ms.smart.ryfzs.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.ms.smart.R;
import com.ms.smart.base.ProgressRefreshFragment;
import com.ms.smart.context.DataContext;
import com.ms.smart.context.DlsInfoContext;
import com.ms.smart.presenter.impl.PolicyListPresenterImpl;
import com.ms.smart.presenter.inter.IPolicyListPresenter;
import com.ms.smart.ryfzs.event.RateInfoEvent;
import com.ms.smart.ryfzs.event.UpdateRateSucceed;
import com.ms.smart.util.ToastUtils;
import com.ms.smart.util.UIUtils;
import com.ms.smart.viewInterface.IPolicyListView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class PolicySelectDetailsFragment extends ProgressRefreshFragment implements IPolicyListView {

    @ViewInject(R.id.rg_bar)
    private View mRg;
    @ViewInject(R.id.recycleview)
    private XRecyclerView mRv;
    @ViewInject(R.id.bt_confirm)
    private Button mBtConfirm;

    private PolicyListAdapter mAdapter;
    /**
     * Rows from the presenter; null until the first non-empty page arrives, and getItemCount
     * reports 0 until then.
     */
    private List<Map<String, String>> mDatas;
    private Gson mGson;
    private View mContentView;
    /**
     * Page number last requested; onLoadMore raises it before asking, and an empty reply lowers it
     * again.
     */
    private int index = 1;
    private IPolicyListPresenter presenter;
    /**
     * Rebuilt from mDatas on each confirm click.
     */
    private List<Map<String, String>> mFilterDatas = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mContentView = inflater.inflate(R.layout.fragment_polocy_select, container, false);
        x.view().inject(this, mContentView);
        mBtConfirm.setText("查看费率");
        // The bar from the shared layout is hidden on this screen.
        mRg.setVisibility(View.GONE);


        presenter = new PolicyListPresenterImpl(this);
        mGson = new Gson();
        init();
        // The base class builds its progress, empty and content container here; onViewCreated
        // attaches the inflated layout to it.
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    /**
     * Received because isUseEventBus returns true; a successful rate update reloads the list from
     * page 1.
     */
    @Subscribe
    public void onMessageEvent(UpdateRateSucceed event) {
        loadData();
    }

    private void init() {
        LinearLayoutManager mLlm = new LinearLayoutManager(UIUtils.getContext());//设置布局管理器
        mRv.setLayoutManager(mLlm);//为XRecyclerView设置布局管理器
        mAdapter = new PolicyListAdapter();
        mRv.setAdapter(mAdapter);//为XRecyclerView设置适配器
        // Pull-down refresh is off, so the onRefresh callback below is left empty.
        mRv.setLoadingMoreEnabled(true);//上拉加载
        mRv.setPullRefreshEnabled(false);//取消刷新

        mRv.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {

            }

            @Override
            public void onLoadMore() {
                // Example: after the first page, index becomes 2 and page 2 is requested; an empty
                // reply sets it back to 1, so the next pull asks for page 2 again.
                index++;
                presenter.getMorePolicyList(DlsInfoContext.getInstance().getAgentid(), Integer.toString(index), Integer.toString(20), null);
            }
        });
        // The first request goes out during onCreateView, before the content view is attached.
        loadData();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Places the injected layout inside the container that the base class built.
        setContentView(mContentView);
    }

    @Override
    protected void loadData() {
        super.loadData();
        // Requests the first page with 20 rows per page. A reload resets index, and getPolicyList
        // replaces the whole list with that page.
        index = 1;
        presenter.getPolicyList(DlsInfoContext.getInstance().getAgentid(), Integer.toString(index), Integer.toString(20), null);
    }

    @Event(R.id.bt_confirm)
    private void onViewClicked(View view) {
        // Keeps only the maps whose isCheck parses as true; a missing or empty flag counts as
        // unchecked.
        mFilterDatas.clear();
        for (int i = 0; i < mDatas.size(); i++) {
            Map<String, String> polictStrategy = mDatas.get(i);
            String isCheck = polictStrategy.get("isCheck");
            if (!TextUtils.isEmpty(isCheck)) {
                if (Boolean.parseBoolean(isCheck) == true) {
                    mFilterDatas.add(polictStrategy);
                }
            }
        }
        if (mFilterDatas.size() > 0) {
            String filterDatas = mGson.toJson(mFilterDatas);
            // The same JSON string is stored in DataContext and carried by the event.
            DataContext.getInstance().setPolicyList(filterDatas);
            EventBus.getDefault().post(new RateInfoEvent(filterDatas));
        } else {
            // Nothing is stored or posted when no row is checked.
            ToastUtils.showShortToast(UIUtils.getContext(), "请勾选产品政策");
            return;
        }
    }

    @Override
    public void getPolicyList(List<Map<String, String>> allDatas) {
        // An empty reply shows the empty state with 政策信息为空 and keeps the previous mDatas.
        if (allDatas == null || allDatas.size() == 0) {
            setContentEmpty(true);
            setEmptyText("政策信息为空");
            return;
        } else {
            setContentSuccess(true);
        }

        mDatas = allDatas;
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void getMorePolicyList(List<Map<String, String>> datas) {
        if (datas == null || datas.size() == 0) {
            // Undoes the increment from onLoadMore, so the next pull asks for the same page.
            index--;
            ToastUtils.showShortToast(UIUtils.getContext(), "没有更多数据");
            return;
        }
        // New rows join the existing list with no isCheck flag, so they appear unchecked.
        mDatas.addAll(datas);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void loadPolicyMoreComplete() {
        // Presenter callback that stops XRecyclerView's load-more footer.
        mRv.loadMoreComplete();
    }


    private class PolicyListAdapter extends RecyclerView.Adapter<PolicyListAdapter.MyHolder> {

        @NonNull
        @Override
        public MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View item = LayoutInflater.from(mActivity).inflate(R.layout.item_policy_list, parent, false);
            MyHolder myHolder = new MyHolder(item);
            return myHolder;
        }

        @Override
        public void onBindViewHolder(@NonNull MyHolder holder, int position) {
            // The checkbox is redrawn from the map each time a row is bound, so a recycled holder
            // shows the state of its new row.
            Map<String, String> stringStringMap = mDatas.get(position);
            String strategyname = stringStringMap.get("STRATEGYNAME");
            holder.mTvPolicyName.setText(strategyname);

            // Only the text "true", in any letter case, checks the box; an empty, missing or other
            // value leaves it unchecked.
            String isCheck = stringStringMap.get("isCheck");
            if (!TextUtils.isEmpty(isCheck)) {
                if (Boolean.parseBoolean(isCheck) == true) {
                    holder.mSelecState.setChecked(true);
                } else {
                    holder.mSelecState.setChecked(false);
                }
            } else {
                holder.mSelecState.setChecked(false);
            }
        }

        @Override
        public int getItemCount() {
            return mDatas == null ? 0 : mDatas.size();
        }

        public class MyHolder extends RecyclerView.ViewHolder {

            @ViewInject(R.id.tv_policy_name)
            TextView mTvPolicyName;
            @ViewInject(R.id.ll_dev_item)
            LinearLayout mDevItem;
            @ViewInject(R.id.img_select_state)
            CheckBox mSelecState;

            public MyHolder(View itemView) {
                super(itemView);
                x.view().inject(this, itemView);
                // Tapping anywhere on the row toggles the flag stored in that row's data map.
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // XRecyclerView 的刷新头占用第一个位置
                        int layoutPosition = getLayoutPosition();
                        Map<String, String> stringStringMap = mDatas.get(layoutPosition - 1);
                        // Stores the opposite of the box as shown, so a visible unchecked box
                        // writes "true"; the full rebind then redraws every box from its map.
                        stringStringMap.put("isCheck", "" + !mSelecState.isChecked());
                        notifyDataSetChanged();
                    }
                });
            }

        }
    }

    @Override
    protected boolean isUseEventBus() {
        // Returning true turns on the base class's EventBus handling, which the @Subscribe method
        // above needs.
        return true;
    }

    @Override
    public void tokenNo() {
    }

}
