/*
 * Loads a list of payment channel rates through a presenter and shows each channel as a row with
 * logo, title, fee rate, per-transaction fee and transaction limit. onViewCreated calls loadData,
 * which starts the presenter request. setData then either shows the base class's empty state or
 * stores the list and refreshes the adapter. Missing values in a row show a placeholder text
 * rather than staying blank.
 */
package com.ms.smart.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ms.smart.R;
import com.ms.smart.base.ProgressFragment;
import com.ms.smart.presenter.impl.RatePresenterImpl;
import com.ms.smart.presenter.inter.IRatePresenter;
import com.ms.smart.viewInterface.IRateView;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class RateFragment extends ProgressFragment implements IRateView {

    private View mContentView;
    @ViewInject(R.id.recycleview)
    private RecyclerView mRv;
    private IRatePresenter mPresenter;
    private RateAdapter mAdapter;
    /**
     * Rows from setData, each a map with the channel keys read in onBindViewHolder; null until the
     * first non-empty result.
     */
    private List<Map<String, String>> mDatas;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mContentView = inflater.inflate(R.layout.fragment_rate, container, false);
        x.view().inject(this, mContentView);
        mPresenter = new RatePresenterImpl(this);
        initViews();
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setContentView(mContentView);
        loadData();
    }

    private void initFakeData() {
        mDatas = new ArrayList<>();
        for (int i = 0; i < 4; i++) {
            HashMap<String, String> map = new HashMap<>();
            mDatas.add(map);
        }
        mAdapter.notifyDataSetChanged();
    }

    private void initViews() {
        mRv.setLayoutManager(new LinearLayoutManager(mActivity));
        mAdapter = new RateAdapter();
        mRv.setAdapter(mAdapter);
    }

    @Override
    public void setData(List<Map<String, String>> mDatas) {
        if (mDatas == null || mDatas.size() == 0) {
            setContentEmpty(true);
            // Hides the empty-state button, so the empty view offers no retry action here.
            setEmptyButtonVisibility(View.GONE);
        } else {
            setContentSuccess(true);
            this.mDatas = mDatas;
            mAdapter.notifyDataSetChanged();
        }

    }

    @Override
    protected void loadData() {
        super.loadData();

        mPresenter.getRate();

    }

    private class RateAdapter extends RecyclerView.Adapter<RateAdapter.Myholder> {

        @NonNull
        @Override
        public RateAdapter.Myholder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
            View view = LayoutInflater.from(mActivity).inflate(R.layout.item_rate, viewGroup, false);

            return new Myholder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull RateAdapter.Myholder myholder, int i) {
            Map<String, String> map = mDatas.get(i);
            String logo = map.get("paychannelpic");
            String title = map.get("paychanneltitle");
            String rateT0 = map.get("feerat");
            String settleT0 = map.get("eachFee");
            String limitT0 = map.get("tranhighlimit");

            // Picasso rejects an empty path, so an empty logo becomes null and the image is left
            // without a load.
            Picasso.with(mActivity).load(TextUtils.isEmpty(logo) ? null : logo).into(myholder.ivIcon);
            myholder.tvTitle.setText(title);
            // Each value gets its unit suffix, or 无 when empty: feerat 0.6 shows 0.6%, and eachFee
            // 3 shows 3元/笔.
            myholder.tvRateT0.setText(TextUtils.isEmpty(rateT0) ? "无" : rateT0 + "%");
            myholder.tvSettleT0.setText(TextUtils.isEmpty(settleT0) ? "无" : settleT0 + "元/笔");
            myholder.tvLimitT0.setText(TextUtils.isEmpty(limitT0) ? "无" : limitT0 + "元");

        }

        @Override
        public int getItemCount() {
            // Zero rows until setData stores a non-empty list.
            if (mDatas != null) {
                return mDatas.size();
            }
            return 0;
        }

        public class Myholder extends RecyclerView.ViewHolder {
            @ViewInject(R.id.iv_icon)
            private ImageView ivIcon;
            @ViewInject(R.id.tv_title)
            private TextView tvTitle;
            @ViewInject(R.id.rate_t0)
            private TextView tvRateT0;
            @ViewInject(R.id.settle_t0)
            private TextView tvSettleT0;
            @ViewInject(R.id.limit_t0)
            private TextView tvLimitT0;

            public Myholder(View itemView) {
                super(itemView);
                // xUtils fills the annotated fields from itemView, so the holder needs no
                // findViewById calls.
                x.view().inject(this, itemView);
            }
        }
    }
}
