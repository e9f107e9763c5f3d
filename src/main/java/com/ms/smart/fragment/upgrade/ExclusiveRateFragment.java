/*
 * Shows the rate rows for one member level: the level id comes in through the fragment arguments,
 * the presenter is asked for that level's details, and the rows come back through
 * refreshViewPassData into a RecyclerView adapter. The list layout is inflated and bound first,
 * but onCreateView returns the progress wrapper layout to the base class; onViewCreated then puts
 * the bound content into that wrapper. An ExclusiveRateEvent from the event bus asks for another
 * level id, reusing the same presenter and adapter.
 */
package com.ms.smart.fragment.upgrade;

import android.os.Bundle;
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
import com.ms.smart.base.ProgressRefreshFragment;
import com.ms.smart.event.shop.ExclusiveRateEvent;
import com.ms.smart.presenter.impl.UpgradePassPresenterImpl;
import com.ms.smart.presenter.inter.IUpgradePassPresenter;
import com.ms.smart.viewInterface.IUpgradePassView;

import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 专享费率界面
 */
public class ExclusiveRateFragment extends ProgressRefreshFragment implements IUpgradePassView {
    @ViewInject(R.id.recyclerview)
    private XRecyclerView mRv;
    /**
     * Rows from the presenter, each a map keyed by upper-case field names; it stays null until the
     * first non-empty response, and the adapter counts that as zero rows.
     */
    private List<Map<String, String>> mDatas;
    private IUpgradePassPresenter mPresenter;
    private ExclusiveAdapter mAdapter;
    private View mContentView;
    public static final String EXTRA_LEVELID = "EXTRA_LEVELID";


    /**
     * Stores the level id under EXTRA_LEVELID, where initViews reads it back, so a fragment made
     * without this factory has no arguments to read.
     */
    public static ExclusiveRateFragment newInstance(String levelId) {

        Bundle args = new Bundle();
        args.putString(EXTRA_LEVELID, levelId);
        ExclusiveRateFragment fragment = new ExclusiveRateFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Kept in a field so onViewCreated can hand it to setContentView, because the view
        // returned below is a different inflation.
        mContentView = inflater.inflate(R.layout.fragment_excllusive_rate, container, false);
        //绑定xutil
        x.view().inject(this, mContentView);
        //初始化rv
        mPresenter = new UpgradePassPresenterImpl(this);
        // The presenter has to exist before this call, since initViews issues the first request
        // through it.
        initViews();
        return inflater.inflate(R.layout.fragment_progress_distribution, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setContentView(mContentView);
        setContentShown(true);
        setContentSuccess(true);

    }

    @Override
    protected boolean isUseEventBus() {
        // Returning true has the base class register this fragment on the event bus, which is how
        // onMessageEvent gets events.
        return true;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    private void initViews() {
        String levelId = getArguments().getString(EXTRA_LEVELID);
        // The request goes out before the adapter is attached; its results arrive later through
        // refreshViewPassData, which uses mAdapter.
        mPresenter.getLevalPassDetail(levelId);
        //给rv设置布局管理器
        mRv.setLayoutManager(new LinearLayoutManager(mActivity));
        //创建适配器
        mAdapter = new ExclusiveAdapter();
        //给rv设置适配器
        mRv.setAdapter(mAdapter);

    }

    @Override
    public void tokenNo() {

    }

    /**
     * A null or empty list shows the empty state with its button hidden and leaves the earlier
     * mDatas and rows in place; otherwise the new list replaces mDatas and the adapter redraws
     * from it.
     */
    @Override
    public void refreshViewPassData(List<Map<String, String>> datas) {
        //如果户List为空就显示为空页
        if (datas == null || datas.size() == 0) {
            setContentEmpty(true);
            setEmptyButtonVisibility(View.GONE);
            return;
        }
        setContentSuccess(true);
        //网络请求的数据返回给Datas
        mDatas = datas;
        //适配器更新数据源 并刷新rv显示
        mAdapter.notifyDataSetChanged();

    }

    /**
     * Each event fetches again for event.levelid, and the answer replaces the shown rows through
     * refreshViewPassData.
     */
    @Subscribe
    public void onMessageEvent(ExclusiveRateEvent event){
        mPresenter.getLevalPassDetail(event.levelid);
    }

    private class ExclusiveAdapter extends RecyclerView.Adapter<ExclusiveAdapter.MyHolder> {
        private String logo;

        @Override
        public MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View inflate = LayoutInflater.from(mActivity).inflate(R.layout.item_exclusive, parent, false);
            return new MyHolder(inflate);
        }

        @Override
        public void onBindViewHolder(@NonNull MyHolder holder, int position) {
            // The position indexes mDatas directly; the keys CHANNELNAME, FEERAT and TRANLIMIT
            // fill the name, rate and limit views, and a missing key leaves a view empty.
            Map<String, String> map = mDatas.get(position);
            String channelName = map.get("CHANNELNAME");
            holder.tvCommercial.setText(channelName);
            String feeRat = map.get("FEERAT");
            holder.tvRate.setText(feeRat);
            String tranLimit = map.get("TRANLIMIT");
            holder.tvQuota.setText(tranLimit);

        }

        @Override
        public int getItemCount() {
            // Returns zero rows until data arrives, so no bind reads from a null list.
            if (mDatas != null) {
                return mDatas.size();
            }
            return 0;
        }

        public class MyHolder extends RecyclerView.ViewHolder {

            @ViewInject(R.id.tv_commercial_tenant)
            private TextView tvCommercial;
            @ViewInject(R.id.tv_rate)
            private TextView tvRate;
            @ViewInject(R.id.tv_quota)
            private TextView tvQuota;

            public MyHolder(View itemView) {
                super(itemView);
                x.view().inject(this, itemView);
            }
        }
    }
}
