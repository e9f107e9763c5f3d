/*
 * Lists policies for the agent id held in DlsInfoContext, loading 20 rows per page and fetching
 * more as the list scrolls. Tapping a row toggles a string "isCheck" entry stored in that row's
 * map. Confirm gathers the checked rows, serialises them to JSON, stores the JSON in DataContext
 * and posts it in a RateInfoEvent. The fragment also acts as an update view: on success it
 * finishes the activity and posts a RateInfoEvent with null.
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

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.ms.smart.R;
import com.ms.smart.base.ProgressFragment;
import com.ms.smart.context.DataContext;
import com.ms.smart.context.DlsInfoContext;
import com.ms.smart.presenter.impl.PolicyListPresenterImpl;
import com.ms.smart.presenter.impl.UpdatePresenterImpl;
import com.ms.smart.presenter.inter.IPolicyListPresenter;
import com.ms.smart.presenter.inter.IUpdateRatePresenter;
import com.ms.smart.ryfzs.event.RateInfoEvent;
import com.ms.smart.util.SweetDialogUtil;
import com.ms.smart.util.ToastUtils;
import com.ms.smart.util.UIUtils;
import com.ms.smart.viewInterface.IPolicyListView;
import com.ms.smart.viewInterface.IRateInfoView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 政策选择
 */
public class AddPolicyFragment extends ProgressFragment implements IPolicyListView, IRateInfoView.IRateView {

    /**
     * This is the 1-based number of the last page requested; the first load asks for page 1.
     */
    private int index = 1;
    @ViewInject(R.id.rg_bar)
    private View mRg;

    @ViewInject(R.id.recycleview)
    private XRecyclerView mRv;

    @ViewInject(R.id.bt_confirm)
    private Button mBtConfirm;

    /**
     * The adapter and the confirm handler share this list, and row clicks write "isCheck" into
     * these same maps. It stays null until the first non-empty page arrives.
     */
    private List<Map<String, String>> mDatas;
    private View mContentView;
    private IPolicyListPresenter presenter;
    private PolicyListAdapter mAdapter;

    /**
     * The same list is cleared and refilled on each confirm.
     */
    private List<Map<String, String>> mFilterDatas = new ArrayList<>();
    private Gson mGson;
    private IUpdateRatePresenter addPolocypresenter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mContentView = inflater.inflate(R.layout.fragment_polocy_select, container, false);
        x.view().inject(this, mContentView);
        // rg_bar is hidden and the button is relabelled before any content is shown.
        mRg.setVisibility(View.GONE);                        //隐藏中间布局
        mBtConfirm.setText("新增政策");
        presenter = new PolicyListPresenterImpl(this);
        // UpdatePresenterImpl receives this fragment as its IRateView, whose updateSuccess and
        // updateFail methods report the outcome.
        addPolocypresenter = new UpdatePresenterImpl(this);
        mGson = new Gson();
        init();
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    /**
     * 初始化界面
     */
    private void init() {
        LinearLayoutManager manager = new LinearLayoutManager(UIUtils.getContext());
        mRv.setLayoutManager(manager);
        mAdapter = new PolicyListAdapter();
        mRv.setAdapter(mAdapter);
        mRv.setLoadingMoreEnabled(true);
        // Only load-more paging is enabled, so onRefresh is left empty.
        mRv.setPullRefreshEnabled(false);
        mRv.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {

            }

            @Override
            public void onLoadMore() {
                // The page number is advanced before the request and stepped back when the page
                // returns no rows.
                index++;
                // The arguments are null, then the page number and page size 20 as strings, then
                // the agent id.
                presenter.getMorePolicyList(null, Integer.toString(index), Integer.toString(20), DlsInfoContext.getInstance().getAgentid());
            }
        });
        // The first page is requested right after the adapter is attached.
        loadData();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setContentView(mContentView);
    }

    @Event(value = {R.id.bt_confirm})
    private void onViewClicked(View view) {
        mFilterDatas.clear();
        // Only rows whose "isCheck" value parses as true are collected. Rows that were never
        // tapped have no key and are skipped.
        for (int i = 0; i < mDatas.size(); i++) {
            Map<String, String> map = mDatas.get(i);
            String isCheck = map.get("isCheck");
            if (!TextUtils.isEmpty(isCheck)) {
                if (Boolean.parseBoolean(isCheck)) {
                    mFilterDatas.add(map);
                }
            }
        }
        if (mFilterDatas.size() <= 0) {
            ToastUtils.showShortToast(UIUtils.getContext(), "请勾选需要新增的政策");
            return;
        }
        // Gson turns the list of maps into a JSON array of objects. The same string is stored in
        // DataContext and carried by the event.
        String json = mGson.toJson(mFilterDatas);
        DataContext.getInstance().setPolicyList(json);
        EventBus.getDefault().post(new RateInfoEvent(json));
    }

    @Override
    protected void loadData() {
        super.loadData();
        // This uses the current index, which is 1 on the first load.
        presenter.getPolicyList(null, Integer.toString(index), Integer.toString(20), DlsInfoContext.getInstance().getAgentid());
    }

    @Override
    public void getPolicyList(List<Map<String, String>> originList) {
        // An empty first page shows the empty state. Otherwise the list is replaced and the rows
        // are redrawn.
        if (originList == null || originList.size() == 0) {
            setContentEmpty(true);
            setEmptyText("没有更多政策信息啦");
        } else {
            setContentSuccess(true);
            mDatas = originList;
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void getMorePolicyList(List<Map<String, String>> originList) {
        // If page 3 comes back empty, index drops back to 2, so the next scroll asks for page 3
        // again.
        if (originList == null || originList.size() == 0) {
            index--;
            ToastUtils.showShortToast(UIUtils.getContext(), "没有更多数据");
        } else {
            // New rows are appended to the same list, so the checks already made on earlier rows
            // are kept.
            mDatas.addAll(originList);
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void loadPolicyMoreComplete() {
        // This ends the load-more footer state of the XRecyclerView.
        mRv.loadMoreComplete();
    }

    @Override
    public void updateSuccess() {
        // The activity is finished, and then a RateInfoEvent with null is posted.
        getActivity().finish();
        EventBus.getDefault().post(new RateInfoEvent(null));
    }

    @Override
    public void updateFail(String msg) {
        SweetDialogUtil.showError(getActivity(), "操作失败", msg);
    }

    /**
     * The adapter reads mDatas directly, and each row's checked state comes only from its map.
     */
    private class PolicyListAdapter extends RecyclerView.Adapter<PolicyListAdapter.MyHolder> {
        @Override
        public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(mActivity).inflate(R.layout.item_add_policy_list, parent, false);
            return new MyHolder(view);
        }

        @Override
        public void onBindViewHolder(MyHolder holder, int position) {
            // Every branch sets the checkbox explicitly, so a recycled holder never keeps the
            // previous row's state.
            Map<String, String> map = mDatas.get(position);
            holder.mTvPolicyName.setText(map.get("STRATEGYNAME"));
            String isCheck = map.get("isCheck");
            if (!TextUtils.isEmpty(isCheck)) {
                boolean flag = Boolean.parseBoolean(isCheck);
                if (flag) {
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
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // 减去 XRecyclerView 的头部位置
                        int position = getLayoutPosition() - 1;
                        Map<String, String> map = mDatas.get(position);
                        // The new value is the opposite of what the checkbox currently shows,
                        // stored as "true" or "false". notifyDataSetChanged then rebinds every row
                        // from the maps.
                        map.put("isCheck", (!mSelecState.isChecked()) + "");
                        notifyDataSetChanged();
                    }
                });
            }
        }
    }
}
