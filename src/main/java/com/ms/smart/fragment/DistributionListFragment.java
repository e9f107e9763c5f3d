/*
 * Shows the distribution list for one level, passed as an argument, through a presenter that loads
 * it by level, with rows arriving in setData. onCreateView builds the content view, adapter and
 * level before returning a separate progress layout, and onViewCreated then places the content
 * inside it. The first fetch waits for onLazyInitView, and pull-to-refresh asks the presenter to
 * refresh the same level. Tapping a row opens the detail screen with that row's fields as extras.
 */
package com.ms.smart.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.ms.smart.R;
import com.ms.smart.activity.DistributionActivity;
import com.ms.smart.base.ProgressRefreshFragment;
import com.ms.smart.presenter.impl.DistributionPresenterImpl;
import com.ms.smart.presenter.inter.IDistributionPresenter;
import com.ms.smart.viewInterface.IDistributionTopView;
import com.squareup.picasso.Picasso;

import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.List;
import java.util.Map;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class DistributionListFragment extends ProgressRefreshFragment implements IDistributionTopView {

    @ViewInject(R.id.recyclerview)
    private XRecyclerView mRv;
    private DistributionAdapter mAdapter;
    private View mContentView;
    private IDistributionPresenter mPresenter;
    private List<Map<String, String>> mDatas;
    /**
     * Level sent to the presenter and passed on as the DIRECTFLAG extra; defaults to 2.
     */
    private int mLevel;

    public static final String EXTRA_LEVEL = "EXTRA_LEVEL";

    public static DistributionListFragment newInstance(int level) {
        DistributionListFragment fragment = new DistributionListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(EXTRA_LEVEL, level);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mContentView = inflater.inflate(R.layout.fragment_distribution_list, container, false);
        x.view().inject(this, mContentView);
        mPresenter = new DistributionPresenterImpl(this);
        // initViews runs before initData, which works because only the later load, refresh and
        // click handlers read mLevel.
        initViews();
        initData();
        // This progress layout becomes the fragment's root; mContentView is not returned here but
        // installed by setContentView in onViewCreated.
        return inflater.inflate(R.layout.fragment_progress_distribution, container, false);
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setContentView(mContentView);
    }

    @Override
    public void onLazyInitView() {
        super.onLazyInitView();
        // The first list request waits for the lazy-init callback rather than for view creation.
        loadData();
    }

    @Override
    protected void onFragmentRefresh(PtrFrameLayout frame) {
        mPresenter.refreshDistributions(mLevel);
    }

    private void initData() {
        mLevel = getArguments().getInt(EXTRA_LEVEL, 2);
    }

    private void initViews() {
        mRv.setLayoutManager(new LinearLayoutManager(mActivity));
        mAdapter = new DistributionAdapter();
        mRv.setAdapter(mAdapter);
    }


    @Override
    public void setData(List<Map<String, String>> datas) {
        // A null or empty answer shows the empty state with its button hidden; mDatas keeps
        // whatever it held before.
        if (datas == null || datas.size() == 0) {
            setContentEmpty(true);
            setEmptyButtonVisibility(View.GONE);
        } else {
            setContentSuccess(true);
            mDatas = datas;
            mAdapter.notifyDataSetChanged();
        }
    }


    @Override
    protected void loadData() {
        super.loadData();
        mPresenter.getDistributions(mLevel);
    }

    private class DistributionAdapter extends RecyclerView.Adapter<DistributionAdapter.MyHolder> {

        public class MyHolder extends RecyclerView.ViewHolder {
            @ViewInject(R.id.tv_name)
            private TextView tvName;

            @ViewInject(R.id.iv_icon)
            private ImageView ivIcon;

            @ViewInject(R.id.tv_amount)
            private TextView tvAmount;

            @ViewInject(R.id.tv_phoneNo)
            private TextView tvPhone;

            @ViewInject(R.id.tv_level)
            private TextView tvLevel;

            public MyHolder(View itemView) {
                super(itemView);
                x.view().inject(this, itemView);

                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The click lookup treats layout positions as one ahead of mDatas indexes,
                        // so layout position 1 reads mDatas.get(0).
                        Map<String, String> stringStringMap = mDatas.get(getLayoutPosition() - 1);
                        String lv = stringStringMap.get("logo");
                        String amount = stringStringMap.get("amount");
                        String autonymname = stringStringMap.get("autonymstatus");

                        String levelName = stringStringMap.get("autonymname");
                        String lvn = stringStringMap.get("autonymname");

                        Intent intent = new Intent(mActivity, DistributionActivity.class);
                        // LEVELID carries the row's autonymstatus value and LEVELNAME its
                        // autonymname value.
                        intent.putExtra("LEVELID", autonymname);
                        intent.putExtra("LEVELNAME", lvn);
                        // Level and amount go out as strings; a missing amount becomes the text
                        // "null" through concatenation.
                        intent.putExtra("DIRECTFLAG", mLevel + "");
                        intent.putExtra("AMOUNT", amount + "");
                        intent.putExtra("LOGO", lv);
                        startActivity(intent);
                    }


                });
            }
        }

        /**
         * Holds the logo URL of the most recently bound row, overwritten on each bind.
         */
        private String logo;

        @Override
        public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View inflate = LayoutInflater.from(mActivity).inflate(R.layout.item_distribution, parent, false);
            MyHolder myHolder = new MyHolder(inflate);
            return myHolder;
        }

        @Override
        public void onBindViewHolder(MyHolder holder, int position) {
            // Binding uses the adapter position directly as the mDatas index, unlike the click
            // handler.
            Map<String, String> stringStringMap = mDatas.get(position);
            String autonymname = stringStringMap.get("autonymstatus");
            String autonymname1 = stringStringMap.get("autonymname");
            holder.tvName.setText(autonymname1);

            String amount = stringStringMap.get("amount");
            holder.tvAmount.setText(amount);

            logo = stringStringMap.get("logo");
            Picasso.with(mActivity).load(logo).into(holder.ivIcon);

        }

        @Override
        public int getItemCount() {
            // Zero rows until setData stores a non-empty list.
            return mDatas != null ? mDatas.size() : 0;
        }
    }
}
