/*
 * Shows a paged coupon list in a pull-up-to-load RecyclerView, with ICouponPresenter fetching
 * pages and calling back setData for page 1, setMoreData for later pages and loadMoreComplete to
 * end the footer spinner. onCreateView inflates and injects the content view but returns the
 * ProgressFragment container, and onViewCreated then installs the content and starts loading. The
 * mIndex page counter and the mDatas list are shared between the paging callbacks and the adapter.
 * The COUPON_TYPE extra from the host activity's intent decides whether the checkbox row shows and
 * what tapping an active coupon does.
 */
package com.ms.smart.fragment.mypos;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.ms.smart.R;
import com.ms.smart.activity.SimpleActivity;
import com.ms.smart.base.ProgressFragment;
import com.ms.smart.context.SwipeContext;
import com.ms.smart.presenter.impl.CouponPresenterImpl;
import com.ms.smart.presenter.inter.ICouponPresenter;
import com.ms.smart.util.CommonUtil;
import com.ms.smart.util.ToastUtils;
import com.ms.smart.util.UIUtils;
import com.ms.smart.util.ZftUtils;
import com.ms.smart.viewInterface.ICouponView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class CouponFragment extends ProgressFragment implements ICouponView {
    private View mContentView;
    private ICouponPresenter mPresenter;
    /**
     * Rows shown by the adapter: setData replaces this reference with the presenter's first page
     * and setMoreData appends to it.
     */
    private List<Map<String, String>> mDatas = new ArrayList<Map<String, String>>();
    @ViewInject(R.id.recycleview)
    private XRecyclerView mRv;
    private ChannelAdapter mAdapter;
    /**
     * 1-based number of the last page asked for: loadData resets it, onLoadMore raises it and
     * setMoreData lowers it again on an empty page.
     */
    private int mIndex;
    private int numperpag = 10;//每次请求的优惠券列表个数
    private RelativeLayout rlCheckBox;
    private CheckBox checkBox;

    private String couponType;               //优惠券使用类型
    public static final String EXTRA_FLAG = "EXTRA_FLAG";

    // 初始化视图，填充数据
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        //填充视图
        mContentView = inflater.inflate(R.layout.fragment_coupon, container, false);
        // Fills the @ViewInject fields such as mRv from the inflated layout, so it must run before
        // initViews touches mRv.
        x.view().inject(this, mContentView);

        // Both views are looked up in the host activity's layout, so they exist only if that
        // activity's layout supplies them.
        rlCheckBox = (RelativeLayout) mActivity.findViewById(R.id.rl_checkbox);
        checkBox = (CheckBox)mActivity.findViewById(R.id.checkBox) ;
        // @Event(R.id.checkBox) binds in that row, which the fragment's own view does not hold.
        x.view().inject(this, rlCheckBox);

        // Created before loadData runs in onViewCreated and before any load-more event can reach
        // it.
        mPresenter = new CouponPresenterImpl(this);
        initViews();

        // The base class builds its own progress/empty/content container; mContentView is placed
        // into it in onViewCreated.
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    // 添加优惠券视图，初始化加载数据
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        //添加优惠券视图
        super.onViewCreated(view, savedInstanceState);
        setContentView(mContentView);
        loadData();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs after onViewCreated too, so each return to this screen restarts the list from page
        // 1.
        loadData();
    }

    private void initViews() {
        // The values this file checks are "shop" and "swipe"; a missing extra is handled like
        // "shop".
        couponType = mActivity.getIntent().getStringExtra("COUPON_TYPE");

        // Example: "swipe" keeps the checkbox row visible, while "shop", null or "" hide it.
        if ("shop".equals(couponType) || TextUtils.isEmpty(couponType)) {
            rlCheckBox.setVisibility(View.GONE);
        }
        mRv.setLayoutManager(new LinearLayoutManager(mActivity));
        mAdapter = new ChannelAdapter();
        mRv.setAdapter(mAdapter);

        mRv.setLayoutManager(new LinearLayoutManager(mActivity));
        mAdapter = new ChannelAdapter();
        mRv.setAdapter(mAdapter);
        //开启加载更多功能
        mRv.setLoadingMoreEnabled(true);
        // 关闭下拉刷新
        mRv.setPullRefreshEnabled(false);
        //设置加载更多监听
        mRv.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
            }

            @Override
            public void onLoadMore() {
                // The index is advanced before the request: after the first page (1), the first
                // scroll asks for page 2 with 10 items.
                mIndex++;
                mPresenter.loadMoreCouPons(mIndex, numperpag);
            }

        });

    }

    @Event(value = {R.id.checkBox})
    private void clickCheckbox(View view) {
        // Closes the host activity without calling setResult, so in the swipe flow no coupon is
        // passed back.
        mActivity.finish();
    }


    //给当前页面的recyclerView添加数据，即优惠券的信息
    @Override
    public void setData(List<Map<String, String>> data) {
        //如果没有优惠券，显示空白页
        if (data != null && data.size() != 0) {
            setContentSuccess(true);
            // Only the first page lands here, so the list is replaced rather than appended.
            mDatas = data;
            mAdapter.notifyDataSetChanged();
        } else {

            Log.d("ProgressFragment", "setData: 空白页面5555555555555");
            // A null or empty first page switches to the empty state with a fixed message and no
            // retry button.
            setContentEmpty(true);
            setEmptyButtonVisibility(View.GONE);
            setEmptyText("当前没有优惠券");
        }
    }

    @Override
    protected void loadData() {
        super.loadData();
        // Page 1 is requested now, so the next onLoadMore asks for page 2.
        mIndex = 1;
        mPresenter.getCouPon(1, numperpag);
    }

    @Override
    public void setMoreData(List<Map<String, String>> data) {
        if (data != null && data.size() != 0) {
            // Appends to whatever list setData stored, so rows keep the server's order page after
            // page.
            mDatas.addAll(data);
            mAdapter.notifyDataSetChanged();
        } else {
            // An empty page is treated as the end of the list. Load-more stays enabled and later
            // attempts ask for the same page again.
            mIndex--;
            ToastUtils.showShortToast(UIUtils.getContext(), "没有更多数据");
        }

    }

    @Override
    public void loadMoreComplete() {
        // Ends the XRecyclerView footer loading state so another load-more can be triggered.
        mRv.loadMoreComplete();
    }

    private class ChannelAdapter extends RecyclerView.Adapter<ChannelAdapter.MyHolder> {
        @Override
        public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            View itemView = LayoutInflater.from(mActivity).inflate(R.layout.item_coupon, parent, false);
            return new MyHolder(itemView);
        }

        @Override
        public void onBindViewHolder(MyHolder holder, int position) {
            // Each row is a map of string fields from the server, read by key below.
            final Map<String, String> map = mDatas.get(position);
            String amount = map.get("amount");
            String couponId = map.get("coupon_id");
            String endTime = map.get("expire_time");
            String name = map.get("name");
            String quantity = map.get("quantity");
            String quantity_used = map.get("quantity_used");
            String quantity_remaining = map.get("quantity_remaining");
            String status = map.get("status");
            String remark = map.get("remark");
            Log.d("ProgressFragment", "onBindViewHolder: remark = " + remark + "   quantity_remaining = " + quantity_remaining + "   name = " + name);
            // The amount string is parsed as a long and formatted by ZftUtils.fen2Display; a
            // missing or empty amount shows as 0.
            holder.tvAmount.setText(ZftUtils.fen2Display(TextUtils.isEmpty(amount) ? 0 : Long.parseLong(amount)));
            holder.tvRemark.setText(remark);
            holder.tvName.setText(name);
            // The expiry is cut down to a yyyy-MM-dd date; if ZftUtils.str2Date throws
            // ParseException, the raw string is shown unchanged.
            if (endTime != null) {
                Date date;
                try {
                    date = ZftUtils.str2Date(endTime);
                    SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
                    endTime = format.format(date);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
            holder.tvExpireTime.setText("限" + endTime + "之前使用");
            holder.tvQuantity.setText("说明：此抵用券总计发放" + quantity + "张，已用" + quantity_used + "张，可用" + quantity_remaining + "张");

            // Only the "shop" type relabels the button; other types keep the layout's text.
            if ("shop".equals(couponType)) {
                holder.btnUse.setText("去使用");
            }
            // Status "1" uses the coupon; other statuses show their state when the button is tapped.
            if ("1".equals(status)) {

                holder.btnUse.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Swipe flow: hands the coupon's amount and id back to the starting
                        // activity as an OK result and closes this screen.
                        if ("swipe".equals(couponType)) {
                            String quantity_remaining = map.get("quantity_remaining");
                            String amount = map.get("amount");
                            String couponId = map.get("coupon_id");
                            Log.d("ProgressFragment", "onClick: amount = " + amount + "  coupon_id = " + couponId);
                            Intent intent = new Intent();
                            intent.putExtra("ERROR_AMOUNT", amount);
                            intent.putExtra("ERROR_COUPON_ID", couponId);
                            mActivity.setResult(Activity.RESULT_OK, intent);
                            mActivity.finish();
                        } else {
                            // Other types go on only if CommonUtil.checkLocationFunc passes;
                            // otherwise the tap does nothing here.
                            if (!CommonUtil.checkLocationFunc()) {
                                return;
                            }
                            Intent intent = new Intent(mActivity, SimpleActivity.class);
                            // Opens SimpleActivity with fragment selector 6, an empty amount, POS
                            // build flag "1" and the Bluetooth name held by SwipeContext.
                            intent.putExtra("EXTRA_FRAGMENT", 6);
                            intent.putExtra("EXTRA_AMOUNT", "");
                            intent.putExtra("EXTRA_POSBUILD", "1");
                            intent.putExtra("EXTRA_BLUETOOTH", SwipeContext.getInstance().getPosBlueName());
                            startActivity(intent);
                        }
                    }
                });
                //优惠券未生效
            } else if ("0".equals(status)) {
                showTipOnClick(holder.btnUse, "此优惠券未生效");
                //优惠券已使用
            } else if ("2".equals(status)) {
                showTipOnClick(holder.btnUse, "此优惠券已使用");
                //优惠券已失效
            } else if ("3".equals(status)) {
                showTipOnClick(holder.btnUse, "此优惠券已失效");
                //优惠券已作废
            } else {
                showTipOnClick(holder.btnUse, "此优惠券已作废");
            }
        }

        /**
         * Every status branch sets a new listener on the button, so a recycled holder never keeps
         * the previous coupon's click action.
         */
        private void showTipOnClick(Button btn, final String tip) {
            btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Toast.makeText(mActivity, tip, Toast.LENGTH_SHORT).show();
                }
            });
        }

        @Override
        public int getItemCount() {
            // Guards the count while no list is set, though the field starts as an empty list.
            if (mDatas != null) {
                return mDatas.size();
            }
            return 0;
        }

        /**
         * Views are injected once per inflated item view and reused as the holder is rebound.
         */
        public class MyHolder extends RecyclerView.ViewHolder {
            @ViewInject(R.id.tv_coupon_amount)
            private TextView tvAmount;//优惠券面额
            @ViewInject(R.id.tv_coupon_name)
            private TextView tvName;//优惠券名称
            @ViewInject(R.id.tv_coupon_quantity)
            private TextView tvQuantity; //优惠券使用说明
            @ViewInject(R.id.tv_coupon_remark)
            private TextView tvRemark;//优惠券说明
            @ViewInject(R.id.tv_coupon_expire_time)
            private TextView tvExpireTime;//优惠券到期时间
            @ViewInject(R.id.btn_coupon_use)
            private Button btnUse;

            public MyHolder(View itemView) {
                super(itemView);
                x.view().inject(this, itemView);
            }
        }
    }
}
