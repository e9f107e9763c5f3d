/*
 * Paged list of users for one level. newInstance stores level, amount, direct flag and logo; the
 * first page is requested while the view is created, and scrolling to the end requests the page
 * number in mIndex, 20 rows per page. refreshViewByData replaces the list and setMoreData appends
 * to it, and each advances mIndex only when rows arrive. Tapping a row posts a DistributionEvent
 * with that row's phone and the shared logo.
 */
package com.ms.smart.fragment.deposit;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.ms.smart.R;
import com.ms.smart.base.ProgressRefreshFragment;
import com.ms.smart.bean.RespListBean;
import com.ms.smart.event.bill.DistributionEvent;
import com.ms.smart.presenter.impl.DistributionUserPresenterImpl;
import com.ms.smart.presenter.inter.IDistributionUserPresenter;
import com.ms.smart.util.ToastUtils;
import com.ms.smart.util.UIUtils;
import com.ms.smart.viewInterface.IDistributionView;
import com.squareup.picasso.Picasso;

import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class DistributionFragment extends ProgressRefreshFragment implements IDistributionView {

    public static final String EXTRA_LEVEL = "EXTRA_LEVEL";

    /**
     * Despite its name, this key stores the amount parameter of newInstance.
     */
    public static final String EXTRA_LEVELNAME = "EXTRA_LEVELNAME";

    public static final String EXTRA_DIRECTFLAG = "EXTRA_DIRECTFLAG";

    public static final String EXTRA_LOGO = "EXTRA_LOGO";


    @ViewInject(R.id.recyclerview)
    private XRecyclerView mRv;

    private View mContentView;

    private String mLevel;
    private String mAmount;
    private String mDirectflag;
    private String mLogo;

    private IDistributionUserPresenter mPresenter;

    /**
     * Rows bound by the adapter; null until the first non-empty page, and the adapter counts null
     * as zero rows.
     */
    private List<Map<String, String>> mDatas;

    private DistributionAdapter mAdapter;

    /**
     * Next page number to request, starting at 1; advanced only after a page returns rows.
     */
    private int mIndex;

    public static DistributionFragment newInstance(String level, String amount, String directflag, String logo) {
        DistributionFragment fragment = new DistributionFragment();
        Bundle bundle = new Bundle();
        bundle.putString(EXTRA_LEVEL, level);
        bundle.putString(EXTRA_LEVELNAME, amount);
        bundle.putString(EXTRA_DIRECTFLAG, directflag);
        bundle.putString(EXTRA_LOGO, logo);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mContentView = inflater.inflate(R.layout.fragment_distribution_list, container, false);
        x.view().inject(this, mContentView);
        mPresenter = new DistributionUserPresenterImpl(this);

        // Views are set up before initData so the adapter already exists when the first request's
        // callbacks arrive.
        initViews();
        initData();

        //加载状态的View
        return inflater.inflate(R.layout.fragment_progress_distribution, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        //设置展示的View
        setContentView(mContentView);
    }

    private void initData() {
        Bundle bundle = getArguments();
        mLevel = bundle.getString(EXTRA_LEVEL);
        mAmount = bundle.getString(EXTRA_LEVELNAME);
        mDirectflag = bundle.getString(EXTRA_DIRECTFLAG);
        mLogo = bundle.getString(EXTRA_LOGO);

        // The content is marked shown and successful before any data arrives; refreshViewByData
        // can later switch it to the empty state.
        setContentShownNoAnimation(true);
        setContentSuccess(true);

        mIndex = 1;
        mPresenter.getDeposits(mLevel, mAmount, mDirectflag, mIndex + "", "20");

        Log.d("ProgressFragment", "initData: = ");
    }

    private void initViews() {
        mRv.setLayoutManager(new LinearLayoutManager(mActivity));
        mAdapter = new DistributionAdapter();
        mRv.setAdapter(mAdapter);

        mRv.setLoadingMoreEnabled(true);
        // Pull-to-refresh is disabled, which is why onRefresh below does nothing.
        mRv.setPullRefreshEnabled(false);

        mRv.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {

            }

            @Override
            public void onLoadMore() {
                // Requests page mIndex: after a first page with rows, mIndex is 2, so page 2 is
                // loaded.
                mPresenter.loadMoreDeposits(mLevel, mAmount, mDirectflag, mIndex + "", "20");
            }
        });
    }

    @Override
    public void refreshViewByData(RespListBean respBean) {

        List<Map<String, String>> list = respBean.getList();

        if (list != null && list.size() != 0) {
            Log.d("ProgressFragment", "refreshViewByData: = " + list.size() + "  长度");
            mIndex++;
            setContentSuccess(true);//只要有数据就展示
            // The response list itself becomes mDatas, so later pages are appended to it.
            mDatas = list;
            mAdapter.notifyDataSetChanged();
        } else {
            // An empty or null first page shows the empty state instead of the list.
            setContentEmpty(true);
            setEmptyText("查询用户为空");
        }


    }

    @Override
    public void setMoreData(List<Map<String, String>> list) {
        if (list != null && list.size() != 0) {
            mIndex++;
            mDatas.addAll(list);
            mAdapter.notifyDataSetChanged();
        } else {
            // mIndex is left unchanged, so the next load-more asks for the same page again.
            ToastUtils.showShortToast(UIUtils.getContext(), "没有更多数据");
        }
    }

    @Override
    public void loadMoreComplete() {
        // Ends the loading-footer state, whatever the result of the load.
        mRv.loadMoreComplete();
    }

    @Override
    public void tokenNo() {

    }

    private class DistributionAdapter extends RecyclerView.Adapter<DistributionAdapter.MyHolder> {
        @Override
        public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(mActivity).inflate(R.layout.item_distribution_user, parent, false);
            return new MyHolder(view);
        }

        @Override
        public void onBindViewHolder(MyHolder holder, int position) {
            Map<String, String> map = mDatas.get(position);
            String levelid = map.get("levelid");
            String nickName = map.get("actnam");
            String levelname = map.get("levelname");
            String logo = map.get("logo");
            String phoneNo = map.get("merphonenumber");

            //隐藏手机号中间四位
            if (phoneNo.length() > 7) {
                String headNum = phoneNo.substring(0, 3);
                String footNum = phoneNo.substring(7);
                phoneNo = headNum + "****" + footNum;
            }

            holder.tvName.setText(nickName);
            holder.tvPhone.setText(phoneNo);
            // Every row uses the fragment's mLogo argument, not the logo value read from its map.
            Picasso.with(mActivity).load(mLogo).into(holder.ivIcon);

            // The level label is always hidden.
            holder.tvLevel.setVisibility(View.GONE);

        }

        @Override
        public int getItemCount() {
            if (mDatas != null) return mDatas.size();
            else return 0;
        }

        public class MyHolder extends RecyclerView.ViewHolder {
            /**
             * 用户图标
             */
            @ViewInject(R.id.iv_icon)
            private ImageView ivIcon;
            /**
             * 用户昵称
             */
            @ViewInject(R.id.tv_name)
            private TextView tvName;
            /**
             * 用户类型
             */
            @ViewInject(R.id.tv_level)
            private TextView tvLevel;
            /**
             * 用户手机号码
             */
            @ViewInject(R.id.tv_phoneNo)
            private TextView tvPhone;


            public MyHolder(View itemView) {
                super(itemView);
                x.view().inject(this, itemView);
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //点的item的条目 还要-1
                        int position = getLayoutPosition() - 1;
                        Map<String, String> map = mDatas.get(position);
                        String phoneNo = map.get("merphonenumber");
                        // Each row's event carries its phone number together with the
                        // fragment-wide logo.
                        EventBus.getDefault().post(new DistributionEvent(phoneNo, mLogo));

                    }
                });
            }
        }
    }


}
