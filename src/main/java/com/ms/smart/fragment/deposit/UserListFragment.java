/*
 * Shows a paged list of users for one level and status filter, loaded through a presenter that
 * calls back into this view. initData reads the arguments written by newInstance and requests page
 * 1 with 20 rows. refreshViewByData fills the header counts and replaces the list, and each
 * load-more gesture asks for the page in mIndex and appends the result through setMoreData. mIndex
 * is shared by the request and both callbacks and goes up only after a non-empty page arrives, so
 * after an empty page the same page is asked for again on the next scroll. Tapping a row posts a
 * DistributionEvent with that row's phone on the default EventBus.
 */
package com.ms.smart.fragment.deposit;

import android.os.Bundle;
import android.text.TextUtils;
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
import com.ms.smart.presenter.impl.DistributionUserRyfPresenterImpl;
import com.ms.smart.presenter.inter.IDistributionUserRyfPresenter;
import com.ms.smart.util.ToastUtils;
import com.ms.smart.util.UIUtils;
import com.ms.smart.viewInterface.IDistributionView;
import com.squareup.picasso.Picasso;

import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 用户列表
 *
 */
public class UserListFragment extends ProgressRefreshFragment implements IDistributionView{
    /**
     * Argument keys written by newInstance and read back in initData. The same key must be used on
     * both sides, or the value comes back null (or 0 for EXTRA_LOGO).
     */
    public static final String EXTRA_LEVEL = "EXTRA_LEVEL";
    public static final String EXTRA_LEVELNAME = "EXTRA_LEVELNAME";
    public static final String EXTRA_DIRECTFLAG = "EXTRA_DIRECTFLAG";
    public static final String EXTRA_LOGO = "EXTRA_LOGO";
    public static final String EXTRA_USER_LOGO = "EXTRA_USER_LOGO";

    @ViewInject(R.id.recyclerview)
    private XRecyclerView mRv;
    @ViewInject(R.id.tv_real_name)
    private TextView mRealName;
    @ViewInject(R.id.tv_total)
    private TextView mTotal;
    private View mContentView;
    private IDistributionUserRyfPresenter mPresenter;
    /**
     * Rows backing the adapter. It is null until the first non-empty page arrives, so getItemCount
     * reports 0 before then; refreshViewByData replaces it and setMoreData appends to it.
     */
    private List<Map<String, String>> mDatas;
    /**
     * Next page number to request, starting at 1.
     */
    private int mIndex;
    private String mLevel;
    private String mAmount;
    private String mDirectflag;
    private DistributionAdapter mAdapter;
    /**
     * Status filter from 0 to 3. It picks the label prefix in refreshViewByData and is sent to the
     * presenter as a string.
     */
    private int mLogo;
    private String querytypeamount;
    private String mUserLogo;


    /**
     * Packs all five values into the arguments Bundle so that Android can restore them when it
     * re-creates the fragment.
     */
    public static UserListFragment newInstance(String level, String levelname, String directflag,int logo, String userLogo) {
        UserListFragment fragment = new UserListFragment();
        Bundle bundle = new Bundle();
        bundle.putString(EXTRA_LEVEL, level);
        bundle.putString(EXTRA_LEVELNAME, levelname);
        bundle.putString(EXTRA_DIRECTFLAG, directflag);
        bundle.putInt(EXTRA_LOGO, logo);
        bundle.putString(EXTRA_USER_LOGO, userLogo);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The list layout is inflated and injected here but not returned. The view handed back is
        // the progress container, and onViewCreated installs this layout into it through
        // setContentView.
        mContentView = inflater.inflate(R.layout.fragment_user_list, container, false);
        x.view().inject(this, mContentView);
        // The presenter must exist before initData, which uses it to send the first request.
        mPresenter = new DistributionUserRyfPresenterImpl(this);
        initViews();
        initData();
        return inflater.inflate(R.layout.fragment_progress_distribution, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setContentView(mContentView);
    }

    private void initData() {
        mLevel = getArguments().getString(EXTRA_LEVEL);
        mAmount = getArguments().getString(EXTRA_LEVELNAME);
        mDirectflag = getArguments().getString(EXTRA_DIRECTFLAG);
        mLogo = getArguments().getInt(EXTRA_LOGO);
        mUserLogo = getArguments().getString(EXTRA_USER_LOGO);
        // Content is marked shown and successful before the request goes out; an empty result
        // later switches it to the empty state.
        setContentShownNoAnimation(true);
        setContentSuccess(true);
        mIndex = 1;//查询请求的页数
        // Every value is sent as a string: for example, mLogo 1 sends page "1", size "20" and "1".
        mPresenter.getDeposits(mLevel, mAmount, mDirectflag, mIndex + "", 20 + "","" + mLogo);
        Log.d("ProgressFragment", "initData: = " );
    }

    private void initViews() {
        mRv.setLayoutManager(new LinearLayoutManager(mActivity));
        mAdapter = new DistributionAdapter();
        mRv.setAdapter(mAdapter);
        mRv.setLoadingMoreEnabled(true);
        // Only load-more is wired; pull-to-refresh is off, so onRefresh below stays empty.
        mRv.setPullRefreshEnabled(false);

        mRv.setLoadingListener(new XRecyclerView.LoadingListener() {

            @Override
            public void onRefresh() {
            }

            @Override
            public void onLoadMore() {
                // Requests the page held in mIndex, which the previous successful page has already
                // advanced. loadMoreComplete ends the footer's loading state through
                // XRecyclerView.
                mPresenter.loadMoreDeposits(mLevel, mAmount, mDirectflag, mIndex + "", 20 + "","" + mLogo);

            }
        });
    }

    @Override
    public void tokenNo() {

    }

    @Override
    public void refreshViewByData(RespListBean respBean) {
        List<Map<String, String>> list = respBean.getList();
        // A null or empty first page shows the empty state and leaves mIndex and mDatas untouched.
        if (list == null || list.size() == 0) {
            setContentEmpty(true);
            setEmptyText("查询用户为空");
            return;
        }
        Log.d("ProgressFragment", "refreshViewByData: = " + list.size() + "  长度");
        querytypeamount = respBean.getMap().get("QUERYTYPEAMOUNT");
        String amount = respBean.getMap().get("AMOUNT");
        Log.d("ProgressFragment", "refreshViewByData: querytypeamount = " + querytypeamount);
        // mLogo picks the label for the filtered count AMOUNT; a value outside 0 to 3 leaves
        // mRealName as it was. The total line below uses the level-name argument.
        if (mLogo == 0) {
            mRealName.setText("已实名: " + amount + "人");
        } else if (1 == mLogo) {
            mRealName.setText("未实名: " + amount + "人");
        } else if (2 == mLogo) {
            mRealName.setText("信用卡认证: " + amount + "人");
        } else if (3 == mLogo) {
            mRealName.setText("交易量达标: " + amount + "人");
        }
        mTotal.setText("全部: " + mAmount + "人");
        // After the first page, mIndex moves from 1 to 2, so the next load-more asks for the
        // following page.
        mIndex++;
        setContentSuccess(true);
        // The list object from the response is kept as is, and setMoreData later appends to this
        // same list.
        mDatas = list;
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void loadMoreComplete() {
        mRv.loadMoreComplete();
    }

    @Override
    public void setMoreData(List<Map<String, String>> list) {
        // An empty page only shows a toast, and mIndex stays where it was.
        if (list == null || list.size() == 0) {
            ToastUtils.showShortToast(UIUtils.getContext(), "没有更多数据");
            return;
        }
        mIndex++;
        mDatas.addAll(list);
        mAdapter.notifyDataSetChanged();
    }


    private class DistributionAdapter extends RecyclerView.Adapter<DistributionAdapter.MyHolder> {
        @Override
        public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(mActivity).inflate(R.layout.item_user_list, parent, false);
            return new MyHolder(view);
        }

        @Override
        public void onBindViewHolder(MyHolder holder, int position) {
            Map<String, String> bean = mDatas.get(position);
            String name = bean.get("ACTNAM");
            String phone = bean.get("MERPHONENUMBER");

            // Masks the middle four digits: "13812345678" becomes "138" + "****" + "5678". Numbers
            // of seven characters or fewer are shown unmasked.
            if (phone.length() > 7) {
                phone = phone.substring(0, 3) + "****" + phone.substring(7);
            }
            // A null or empty name is shown as a visitor label.
            if (name == null || "".equals(name)) {
                holder.tvName.setText("游客");
            } else {
                holder.tvName.setText(name);
            }

            holder.tvPhone.setText(phone);
            // Every row loads the same mUserLogo image. An empty value passes null to Picasso, so
            // only the placeholder is set.
            Picasso.with(mActivity).load(TextUtils.isEmpty(mUserLogo) ? null : mUserLogo).placeholder(R.drawable.loading_shop_order).into(holder.ivIcon);
        }


        @Override
        public int getItemCount() {
            return mDatas != null ? mDatas.size() : 0;
        }

        public class MyHolder extends RecyclerView.ViewHolder {
            @ViewInject(R.id.iv_icon)
            private ImageView ivIcon;
            @ViewInject(R.id.tv_name)
            private TextView tvName;
            @ViewInject(R.id.tv_phoneNo)
            private TextView tvPhone;

            public MyHolder(View view) {
                super(view);
                x.view().inject(this, view);
                view.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // 减去列表头部占用的位置
                        int pos = getLayoutPosition() - 1;
                        // pos indexes mDatas after taking away the header row. The event carries
                        // the unmasked phone together with mUserLogo.
                        Map<String, String> bean = mDatas.get(pos);
                        String phone = bean.get("MERPHONENUMBER");
                        EventBus.getDefault().post(new DistributionEvent(phone, mUserLogo));
                    }
                });
            }
        }
    }
}
