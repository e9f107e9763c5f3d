/*
 * Lists distribution entries for one level, loaded through the presenter on lazy initialisation
 * and reloadable by pull-to-refresh. The list lives in mContentView, which onViewCreated installs
 * into the progress layout that onCreateView returns. The presenter delivers rows to setData as
 * maps. The fragment appends a marker map so the adapter draws a footer after the data rows, and
 * an empty or null result switches to the empty state instead. Tapping a row opens a detail
 * activity with the row's level id, amount and logo, and tapping the footer may open registration.
 */
package com.ms.smart.fragment.ylkjcardmanage;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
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
import com.ms.smart.activity.DistributionRyfActivity;
import com.ms.smart.activity.LoginActivity;
import com.ms.smart.base.ProgressRefreshFragment;
import com.ms.smart.presenter.impl.DistributionRyfPresenterImpl;
import com.ms.smart.presenter.inter.IDistributionPresenter;
import com.ms.smart.util.UIUtils;
import com.ms.smart.viewInterface.IDistributionTopView;
import com.squareup.picasso.Picasso;

import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class DistributionListRyfFragment extends ProgressRefreshFragment implements IDistributionTopView {
    @ViewInject(R.id.recyclerview)
    private XRecyclerView mRv;
    private View mContentView;
    private DistributionAdapter mAdapter;
    /**
     * View types returned by getItemViewType: a row map holding a non-empty VIEW_TYPE value is a
     * footer, and every other row is an item.
     */
    public static final int VIEWTYPE_ITEM = 0;
    public static final int VIEWTYPE_FOOTER = 1;
    public static final String VIEW_TYPE = "VIEW_TYPE";
    public static final String TYPE_FOOTER = "TYPE_FOOTER";
    /**
     * Rows shown by the adapter, ending with the footer marker map added in initViews or setData.
     */
    private List<Map<String, String>> mDatas;
    public static final String EXTRA_LEVEL = "EXTRA_LEVEL";
    /**
     * Level read from EXTRA_LEVEL; it is sent with each load and refresh request and decides which
     * amount a row click passes on.
     */
    private int mLevel;
    private IDistributionPresenter mPresenter;
    /**
     * These fields are overwritten during binding with the values of the most recently bound row;
     * click handling reads from mDatas instead.
     */
    private String indirectamount;
    private String levelid;
    private String mAmount;

    public static DistributionListRyfFragment newInstance(int level) {
        DistributionListRyfFragment distributionFragment = new DistributionListRyfFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(EXTRA_LEVEL, level);
        distributionFragment.setArguments(bundle);
        return distributionFragment;
    }

    @Override
    public View onCreateView(LayoutInflater mInflater, ViewGroup container, Bundle savedInstanceState) {
        mContentView = mInflater.inflate(R.layout.fragment_distribution_list, container, false);
        x.view().inject(this, mContentView);
        mPresenter = new DistributionRyfPresenterImpl(this);
        initViews();
        initData();
        // Returns the progress wrapper layout; the list inflated above becomes its content in
        // onViewCreated.
        return mInflater.inflate(R.layout.fragment_progress_distribution, container, false);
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
    protected void onFragmentRefresh(PtrFrameLayout frame) {
        mPresenter.refreshDistributions(mLevel);
    }

    private void initData() {
        Bundle bundle = getArguments();
        // A missing level defaults to 2, which makes row clicks pass DIRECTAMOUNT.
        mLevel = bundle.getInt(EXTRA_LEVEL, 2);
    }

    private void initViews() {
        mRv.setLayoutManager(new LinearLayoutManager(mActivity));
        mAdapter = new DistributionAdapter();
        mRv.setAdapter(mAdapter);
        // 添加一个footer，使其显示在列表底部
        mDatas = new ArrayList();
        Map map = new HashMap<String, String>();
        map.put(VIEW_TYPE, TYPE_FOOTER);
        mDatas.add(map);

        mRv.setLayoutManager(new LinearLayoutManager(mActivity));
        mAdapter = new DistributionAdapter();
        mRv.setAdapter(mAdapter);
    }

    @Override
    public void setData(List<Map<String, String>> datas) {
        // Empty or null results show the empty state with its button hidden, and mDatas keeps its
        // previous contents.
        if (datas == null || datas.size() == 0) {
            setContentEmpty(true);
            setEmptyButtonVisibility(View.GONE);
        } else {
            setContentSuccess(true);
            // 添加一个footer，使其显示在列表底部
            mDatas = datas;
            Map map = new HashMap<String, String>();
            map.put(VIEW_TYPE, TYPE_FOOTER);
            mDatas.add(map);

            mAdapter.notifyDataSetChanged();
        }
    }


    @Override
    protected void loadData() {
        super.loadData();
        mPresenter.getDistributions(mLevel);
    }


    private class DistributionAdapter extends RecyclerView.Adapter<DistributionAdapter.MyHolder> {
        private int mPosition;
        private String logo;
        @Override
        public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // getItemViewType only returns the two constants, so one of these cases assigns
            // holder.
            MyHolder holder = null;
            View v = null;
            switch (viewType) {
                case VIEWTYPE_FOOTER:
                    v = LayoutInflater.from(mActivity).inflate
                            (R.layout.item_distribution_ryf_haike, parent, false);
                    holder = new FooterHolder(v);
                    break;
                case VIEWTYPE_ITEM:
                    v = LayoutInflater.from(mActivity).inflate
                            (R.layout.item_distribution_ryf, parent, false);
                    holder = new ItemHolder(v);
                    break;
            }
            return holder;
        }

        @Override
        public void onBindViewHolder(MyHolder holder, int position) {
            // Footer holders need no binding; only item rows read LEVELNAME, INDIRECTAMOUNT,
            // DIRECTAMOUNT and LOGO from their map.
            if (holder.getItemViewType() == VIEWTYPE_ITEM) {
                mPosition = position;
                ItemHolder mHolder = (ItemHolder) holder;
                Map<String, String> map = mDatas.get(position);
                String levelname = map.get("LEVELNAME");
                mHolder.tvName.setText(levelname);
                String upgradetag = map.get("UPGRADETAG");
                indirectamount = map.get("INDIRECTAMOUNT");
                mHolder.tvLevel.setText(indirectamount);
                mAmount = map.get("DIRECTAMOUNT");
                mHolder.tvAmount.setText(mAmount);
                logo = map.get("LOGO");
                // An empty logo is passed to Picasso as null rather than as an empty string.
                Picasso.with(mActivity).load(TextUtils.isEmpty(logo) ? null : logo).into(mHolder.ivIcon);
                levelid = map.get("LEVELID");
            }
        }

        @Override
        public int getItemCount() {
            return mDatas != null ? mDatas.size() : 0;
        }

        @Override
        public int getItemViewType(int position) {
            // Rows from the presenter carry no VIEW_TYPE, so get returns null and they count as
            // items; only the marker map yields a footer.
            String viewType = mDatas.get(position).get(VIEW_TYPE);
            return TextUtils.isEmpty(viewType) ? VIEWTYPE_ITEM : VIEWTYPE_FOOTER;
        }


        public class MyHolder extends RecyclerView.ViewHolder {


            public MyHolder(View itemView) {
                super(itemView);
            }
        }

        public class FooterHolder extends MyHolder {


            public FooterHolder(View itemView) {
                super(itemView);
                // Opens LoginActivity with a TAG_REGIST extra only when the checkVerName string
                // resource equals the literal compared; otherwise the tap does nothing.
                itemView.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // 用户注册
                        if ("leshengfu".equals(UIUtils.getString(R.string.checkVerName))) {
                            Intent intent = new Intent(mActivity, LoginActivity.class);
                            intent.putExtra("TAG_REGIST", "TAG_REGIST");
                            startActivity(intent);
                        }
                    }
                });
            }
        }

        public class ItemHolder extends MyHolder {
            @ViewInject(R.id.iv_icon)
            private ImageView ivIcon;
            @ViewInject(R.id.tv_name)
            private TextView tvName;
            @ViewInject(R.id.tv_level)
            private TextView tvLevel;
            @ViewInject(R.id.tv_amount)
            private TextView tvAmount;

            public ItemHolder(View itemView) {
                super(itemView);
                x.view().inject(this, itemView);
                itemView.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // 直接启动Activity跳转到下级明细页面
                        String amount;
                        // Subtracting one converts the list's layout position into an mDatas
                        // index, e.g. layout position 1 reads mDatas.get(0).
                        Map<String,String> map = mDatas.get(getLayoutPosition() - 1);
                        // Level 2 passes the row's direct amount, and any other level passes its
                        // indirect amount.
                        if (2 == mLevel) {
                            amount = map.get("DIRECTAMOUNT");
                        } else {
                            amount = map.get("INDIRECTAMOUNT");
                        }
                        String levelid = map.get("LEVELID");
                        String logo = map.get("LOGO");
                        // Both branches send LEVELID, DIRECTFLAG and AMOUNT. They differ in the
                        // target activity and in the key used for the logo (LOGO versus USERLOGO).
                        if ("leshengfu".equals(UIUtils.getString(R.string.checkVerName))) {
                            // 直接启动Activity跳转到下级明细页面
                            Intent intent = new Intent(mActivity, DistributionActivity.class);
                            intent.putExtra("LEVELID", levelid);
                            intent.putExtra("DIRECTFLAG", mLevel + "");
                            intent.putExtra("AMOUNT", amount + "");
                            intent.putExtra("LOGO", logo);
                            startActivity(intent);
                        } else {
                            Intent intent = new Intent(mActivity, DistributionRyfActivity.class);
                            intent.putExtra("LEVELID", levelid);
                            intent.putExtra("DIRECTFLAG", mLevel + "");
                            intent.putExtra("AMOUNT", amount + "");
                            intent.putExtra("USERLOGO", logo);
                            startActivity(intent);
                        }
                    }
                });
            }
        }
    }
}
