/*
 * Shows a paged, checkable list of policy strategies and posts the checked ones as a
 * RateInfoEvent. The presenter is called with a null agent id and returns pages of 20 rows through
 * getPolicyList, which replaces the list, or getMorePolicyList, which appends to it. Each row's
 * checked state is kept as the string "isCheck" in that row's own data map, and tapping the row
 * toggles it. The confirm button collects the checked maps, turns them into JSON with Gson and
 * posts the JSON, or shows a toast when nothing is checked.
 */
package com.ms.smart.ryfzs.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.ms.smart.R;
import com.ms.smart.base.ProgressFragment;
import com.ms.smart.presenter.impl.PolicyListPresenterImpl;
import com.ms.smart.presenter.inter.IPolicyListPresenter;
import com.ms.smart.ryfzs.event.RateInfoEvent;
import com.ms.smart.util.ToastUtils;
import com.ms.smart.util.UIUtils;
import com.ms.smart.viewInterface.IPolicyListView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class PolicySelectFragment extends ProgressFragment implements IPolicyListView {

    @ViewInject(R.id.recycleview)
    private XRecyclerView mRv;

    /**
     * Rows from the presenter; null until a non-empty first page arrives, and getItemCount returns
     * 0 until then.
     */
    private List<Map<String, String>> mDatas;
    private Gson mGson;
    private View mContentView;
    /**
     * Page number; onLoadMore raises it before each request, and an empty reply sets it back.
     */
    private int index = 1;
    private IPolicyListPresenter presenter;
    /**
     * Rebuilt from mDatas on each confirm click.
     */
    private List<Map<String, String>> mFilterDatas = new ArrayList<>();
    private PolicyListAdapter mAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Uses the same layout as the details screen; here the confirm button and the bar keep
        // their layout defaults.
        mContentView = inflater.inflate(R.layout.fragment_polocy_select, container, false);
        x.view().inject(this, mContentView);

        presenter = new PolicyListPresenterImpl(this);
        mGson = new Gson();
        init();
        // The base class builds the progress and content container; onViewCreated attaches the
        // inflated layout to it.
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    private void init() {
        LinearLayoutManager mLlm = new LinearLayoutManager(UIUtils.getContext());//设置布局管理器
        mRv.setLayoutManager(mLlm);//为XRecyclerView设置布局管理器
        mAdapter = new PolicyListAdapter();
        mRv.setAdapter(mAdapter);//为XRecyclerView设置适配器
        mRv.setLoadingMoreEnabled(true);//上拉加载
        // Pull-down refresh is off, so the onRefresh callback below is left empty.
        mRv.setPullRefreshEnabled(false);//取消刷新

        mRv.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {

            }

            @Override
            public void onLoadMore() {
                // Example: from page 1, index becomes 2 and page 2 is requested; an empty reply
                // sets it back to 1.
                index++;
                // The agent id is passed as null here, as it is for the first page.
                presenter.getMorePolicyList(null, Integer.toString(index), Integer.toString(20), null);
            }
        });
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
        // Sends index as it currently stands; the value is not reset to 1 here.
        presenter.getPolicyList(null, Integer.toString(index), Integer.toString(20), null);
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
            // The JSON only travels in the event; nothing is stored in DataContext.
            EventBus.getDefault().post(new RateInfoEvent(filterDatas));
        }else {
            // Nothing is posted when no row is checked.
            ToastUtils.showShortToast(UIUtils.getContext(), "请勾选产品政策");
            return;
        }
    }

    @Override
    public void getPolicyList(List<Map<String, String>> allDatas) {
        // An empty reply shows 政策信息为空 and keeps the previous mDatas.
        if (allDatas==null||allDatas.size()==0) {
            setContentEmpty(true);
            setEmptyText("政策信息为空");
            return;
        }else {
            setContentSuccess(true);
        }

        mDatas = allDatas;
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void getMorePolicyList(List<Map<String, String>> datas) {
        if (datas==null||datas.size()==0) {
            // Undoes the increment from onLoadMore, so the same page is requested on the next
            // pull.
            index--;
            ToastUtils.showShortToast(UIUtils.getContext(),"没有更多数据");
            return;
        }
        // Appended rows have no isCheck flag, so they appear unchecked.
        mDatas.addAll(datas);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void loadPolicyMoreComplete() {
        // Presenter callback that stops the load-more footer.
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
            // The checkbox is redrawn from the map on every bind, so a recycled holder shows its
            // new row's state.
            Map<String, String> stringStringMap = mDatas.get(position);
            String strategyname = stringStringMap.get("STRATEGYNAME");
            holder.mTvPolicyName.setText(strategyname);

            // Only the text "true", in any letter case, checks the box; anything else leaves it
            // unchecked.
            String isCheck = stringStringMap.get("isCheck");
            if (!TextUtils.isEmpty(isCheck)) {
                if (Boolean.parseBoolean(isCheck) == true) {
                    holder.mSelecState.setChecked(true);
                }else {
                    holder.mSelecState.setChecked(false);
                }
            }else {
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
                // Tapping anywhere on the row toggles the flag in that row's data map.
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // XRecyclerView 的刷新头占用第一个位置
                        int layoutPosition = getLayoutPosition();
                        Map<String, String> stringStringMap = mDatas.get(layoutPosition - 1);
                        // Writes the opposite of the box as shown, so an unchecked box becomes
                        // "true"; notifyDataSetChanged then redraws every box from its map.
                        stringStringMap.put("isCheck", "" + !mSelecState.isChecked());
                        notifyDataSetChanged();
                    }
                });
            }

        }
    }

}
