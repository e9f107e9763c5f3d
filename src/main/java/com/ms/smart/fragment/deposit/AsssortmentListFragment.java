/*
 * Lists distribution entries for one level and opens a detail screen for a tapped entry. The level
 * comes from the arguments that newInstance sets and defaults to 2. The presenter fetches entries
 * on lazy init and on pull-to-refresh. Results arrive in setData, which either shows an empty
 * state or replaces the list backing the adapter. A row click reads the matching map, shifted for
 * the list header, and starts DistributionActivity with the entry's fields and the level as
 * extras.
 */
package com.ms.smart.fragment.deposit;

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

import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.List;
import java.util.Map;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * <ul>
 * <li>文件名：AsssortmentListFragment.java</li>
 * <li>说明：AsssortmentListFragment</li>
 * </ul>
 */
public class AsssortmentListFragment extends ProgressRefreshFragment implements IDistributionTopView{
    public static final String EXTRA_LEVEL = "EXTRA_LEVEL";

    private View mContentView;

    private List<Map<String, String>> mDatas;

    private DistributionAdapter mAdapter;

    private int mLevel;

    @ViewInject(R.id.recyclerview)
    private XRecyclerView mRv;

    private IDistributionPresenter mPresenter;

    public AsssortmentListFragment() {
    }

    /**
     * Stores the level in the arguments so initData can read it back, including after the fragment
     * is recreated.
     */
    public static AsssortmentListFragment newInstance(int level) {
        AsssortmentListFragment fragment = new AsssortmentListFragment();

        Bundle bundle = new Bundle();
        bundle.putInt(EXTRA_LEVEL, level);
        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // This view is kept and installed in onViewCreated through setContentView, inside the
        // progress layout that is returned below.
        mContentView = inflater.inflate(R.layout.fragment_distribution_list, container, false);

        x.view().inject(this, mContentView);

        // Created before the views and before any load, since loadData and onFragmentRefresh both
        // use it.
        mPresenter = new DistributionPresenterImpl(this);

        initViews();
        initData();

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
        loadData();
    }

    @Override
    protected void onFragmentRefresh(PtrFrameLayout frameLayout) {
        // Pull-to-refresh reloads entries for the same level.
        mPresenter.refreshDistributions(mLevel);
    }

    private void initData() {
        Bundle bundle = getArguments();
        // Falls back to level 2 when the key is absent; the arguments themselves must exist, which
        // newInstance ensures.
        mLevel = bundle.getInt(EXTRA_LEVEL, 2);
    }

    private void initViews() {
        mRv.setLayoutManager(new LinearLayoutManager(mActivity));
        mAdapter = new DistributionAdapter();
        mRv.setAdapter(mAdapter);
    }

    @Override
    public void setData(List<Map<String, String>> datas) {
        // Null or empty results show the empty state with its button hidden and leave any earlier
        // list in place.
        if(datas == null || datas.size() == 0){
            setContentEmpty(true);
            setEmptyButtonVisibility(View.GONE);
            return;
        }
        setContentSuccess(true);
        mDatas = datas;
        mAdapter.notifyDataSetChanged();
    }

    @Override
    protected void loadData() {
        super.loadData();
        mPresenter.getDistributions(mLevel);
    }

    private class DistributionAdapter extends RecyclerView.Adapter<DistributionAdapter.MyHolder>{
        private String logo;

        @Override
        public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(mActivity).inflate(R.layout.item_asssortment_fragment, parent, false);

            return new MyHolder(view);
        }

        @Override
        public void onBindViewHolder(MyHolder holder, int position) {
            Map<String, String> item = mDatas.get(position);
            String phoneNo = item.get("autonymstatus");
            String name = item.get("autonymname");
            String amount = item.get("amount");
        }

        @Override
        public int getItemCount() {
            return (mDatas == null ? 0 : mDatas.size());
        }

        public class MyHolder extends RecyclerView.ViewHolder {
            @ViewInject(R.id.iv_icon)
            private ImageView ivIcon;

            @ViewInject(R.id.tv_name)
            private TextView tvName;

            @ViewInject(R.id.tv_level)
            private TextView tvLevel;

            @ViewInject(R.id.tv_phoneNo)
            private TextView tvPhone;

            @ViewInject(R.id.tv_amount)
            private TextView tvAmount;

            public MyHolder(View itemView) {
                super(itemView);
                x.view().inject(MyHolder.this, itemView);
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // Subtracts one for the header row that XRecyclerView places ahead of the
                        // data, as in the daybook list.
                        Map<String, String> item = mDatas.get(getLayoutPosition() - 1);
                        String logo = item.get("logo");
                        String amount = item.get("amount");

                        String levelid = item.get("autonymstatus");
                        String lavelname = item.get("autonymname");

                        Intent intent = new Intent(mActivity, DistributionActivity.class);
                        intent.putExtra("LEVELID", levelid);
                        intent.putExtra("LEVELNAME", lavelname);
                        // The level goes out as text, for example level 2 becomes "2".
                        intent.putExtra("DIRECTFLAG", mLevel + "");
                        // Joining with an empty string turns a missing amount into the text
                        // "null".
                        intent.putExtra("AMOUNT", amount + "");
                        intent.putExtra("LOGO", logo);

                        startActivity(intent);
                    }
                });
            }
        }
    }
}
