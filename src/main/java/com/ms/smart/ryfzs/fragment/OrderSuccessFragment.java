/*
 * Lists the current agent's orders, always querying with the agent id from SharedPrefsUtil and the
 * fixed last argument "3". Four paths call the presenter: the lazy first load, pull-to-refresh,
 * the empty-state button and a filter event. The results come back through setData and
 * refreshComplete. mDatas is one flat list that mixes date-header rows and order rows. Each row
 * map's VIEW_TYPE value tells them apart, so the adapter indexes that list directly by position.
 * Tapping an order row's detail button opens OrderDetailActivity and passes that row's fields as
 * extras under OrderDetailFragment's keys.
 */
package com.ms.smart.ryfzs.fragment;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ms.smart.R;
import com.ms.smart.ryfzs.OrderDetailActivity;
import com.ms.smart.ryfzs.base.ProgressFragmentVp;
import com.ms.smart.ryfzs.event.OrderFilterRyfzsEvent;
import com.ms.smart.ryfzs.presenter.OrderSuccessPresenterImpl;
import com.ms.smart.ryfzs.viewinterface.IOrderSuccessPresenter;
import com.ms.smart.ryfzs.viewinterface.IOrdersSuccessView;
import com.ms.smart.util.SharedPrefsUtil;
import com.ms.smart.util.UIUtils;
import com.ms.smart.util.ZftUtils;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class OrderSuccessFragment extends ProgressFragmentVp implements IOrdersSuccessView {

    @ViewInject(R.id.recyclerview)
    private RecyclerView mRv;
    @ViewInject(R.id.ptrclassicframelayout)
    private PtrClassicFrameLayout ptrClassicFrameLayout;

    /**
     * Shared with the adapter and read by it directly. It stays null until the first non-empty
     * setData, and getItemCount treats null as zero rows. Every map in it must carry a numeric
     * VIEW_TYPE.
     */
    private List<Map<String, String>> mDatas;

    private SuccessAdapter mAdapter;

    private IOrderSuccessPresenter presenter;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }


    @Override
    protected void initFragment() {
        super.initFragment();
        // Every load path below uses this presenter, so it must exist before initViews and
        // doLazyLoad run.
        presenter =  new OrderSuccessPresenterImpl(this);
    }

    @Override
    protected View initContentView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.fragment_orders_success, container, false);
    }

    @Override
    protected void initViews() {
        //初始化布局
        mRv.setLayoutManager(new LinearLayoutManager(mActivity));
        mAdapter = new SuccessAdapter();
        mRv.setAdapter(mAdapter);
        //设置间距
        mRv.addItemDecoration(new SpaceDecoration(UIUtils.dip2Px(8)));
        //初始化PtrClassicFrameLayout， 设置最后更新时间的描述,使用默认的HeaderView
        ptrClassicFrameLayout.setLastUpdateTimeRelateObject(this);
        // A pull-to-refresh calls refreshOrders with empty filter strings, so it does not reuse
        // the filters from the last OrderFilterRyfzsEvent. refreshComplete later ends the header
        // animation. checkCanDoRefresh allows a pull only when the list content can be pulled
        // down, as decided by the library's default check.
        ptrClassicFrameLayout.setPtrHandler(new PtrHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                presenter.refreshOrders(
                        SharedPrefsUtil.Companion.getInstance().getAgentId(), "", "", "", "", "3");
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
            }
        });
    }

    @Override
    public void showEmpty() {
        super.showEmpty();
        setEmptyButtonVisibility(View.GONE);
        setEmptyButtonText("重试");
        // This listener reloads through getOrders, not refreshOrders, using the same empty filters
        // as the first load.
        setOnEmptyClickListenner(new View.OnClickListener() {
            @Override
            public void onClick(View v) {//空消息按钮
                presenter.getOrders(
                        SharedPrefsUtil.Companion.getInstance().getAgentId(), "", "", "", "", "3");
            }
        });

    }



    @Override
    protected void doLazyLoad() {
        super.doLazyLoad();
        // The first load uses no date, phone or order-id filter.
        presenter.getOrders(
              SharedPrefsUtil.Companion.getInstance().getAgentId(), "", "", "", "", "3");
    }

    @Override
    public void setData(List<Map<String, String>> data) {
        // A null or empty result only shows the empty state. mDatas keeps its previous list, and
        // the adapter is not notified.
        if (data == null || data.size() == 0) {
            showEmpty();
        }else {
            setContentSuccess(true);
            // Stores the list reference itself. Whoever supplies it must not change it behind the
            // adapter's back.
            this.mDatas = data;
            mAdapter.notifyDataSetChanged();
        }

    }

    @Override
    protected boolean isUseEventBus() {
        // Returns true so that onMessageEvent, marked with Subscribe, can receive filter events.
        return true;
    }

    @Subscribe
    public void onMessageEvent(OrderFilterRyfzsEvent event) {
        // Only the visible page answers a filter event, so pages that are not showing do not
        // reload.
        if (!isVisible) {
            return;
        }
        // The start and end dates are turned into strings by ZftUtils.date2Str. The phone number
        // and order id are passed through as given.
        presenter.getOrders(
                SharedPrefsUtil.Companion.getInstance().getAgentId(),
                ZftUtils.date2Str(event.startDate),
                ZftUtils.date2Str(event.endDate),
                event.phoneNo,
                event.orderId, "3");
    }

    @Override
    public void refreshComplete() {
        // Called through the view interface to stop the pull-to-refresh header.
        ptrClassicFrameLayout.refreshComplete();
    }

    @Override
    public void tokenNo() {

    }

    /**
     * Adds space above every row except the one at layout position 0, so gaps appear only between
     * rows. For example, three rows get a gap above rows 1 and 2, each of UIUtils.dip2Px(8)
     * pixels.
     */
    private class SpaceDecoration extends RecyclerView.ItemDecoration {
        private int space;

        public SpaceDecoration(int space) {
            this.space = space;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);
            if (parent.getChildLayoutPosition(view) != 0) {
                outRect.top = space;
            }
        }
    }

    public class SuccessAdapter extends RecyclerView.Adapter<SuccessAdapter.MyHolder> {
        @Override
        public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // View type 0 inflates a date-header row with a GroupHolder, and view type 1 inflates
            // an order row with an ItemHolder. Any other value leaves holder null.
            MyHolder holder = null;
            switch (viewType) {
                case 0:
                    View view0 = LayoutInflater.from(mActivity).inflate(R.layout.item_order_header, parent, false);
                    holder = new GroupHolder(view0);
                    break;
                case 1:
                    View view = LayoutInflater.from(mActivity).inflate(R.layout.item_order_wait_sign_ryfzs, parent, false);
                    holder = new ItemHolder(view);
                    break;
                default:
                    break;
            }
            return holder;
        }

        @Override
        public void onBindViewHolder(MyHolder holder, int position) {
            // Header rows are stored in the same list as orders, so position indexes mDatas
            // directly for both kinds of row.
            int type = getItemViewType(position);
            switch (type) {
                case 1:
                    ItemHolder itemHolder = (ItemHolder) holder;
                    Map<String, String> itemData = mDatas.get(position);
                    final String orderNo = itemData.get("orderNo");
                    String phoneNumber = itemData.get("phoneNumber");
                    String orderCreatTime = itemData.get("orderCreatTime");
                    // The creation time is parsed with str2DateAndTime, and only the time of day
                    // is shown. If parsing fails, the raw string is shown instead and the failure
                    // is logged.
                    try {
                        Date date = ZftUtils.str2DateAndTime(orderCreatTime);
                        String time = new SimpleDateFormat("HH:mm:ss").format(date);
                        orderCreatTime = time;
                    } catch (ParseException e) {
                        e.printStackTrace();
                        Log.d("ProgressFragment", "onBindViewHolder: 后台数据错误=" + orderCreatTime);
                    }
                    Log.d("ProgressFragment", "onBindViewHolder: orderNo = " + orderNo);
                    String orderAmount = itemData.get("orderAmt");
                    itemHolder.tvOrderNo.setText(orderNo);
                    itemHolder.tvPhoneNo.setText(phoneNumber);
                    itemHolder.tvOrderTime.setText(orderCreatTime);
                    itemHolder.tvAmount.setText("￥" + ZftUtils.fen2Display(Long.parseLong(orderAmount)));
                    break;
                case 0:
                    GroupHolder groupHolder = (GroupHolder) holder;
                    Map<String, String> groupData = mDatas.get(position);
                    String time = groupData.get("groupTime");
                    // The title is cleared first so that a recycled holder does not keep the
                    // previous row's date when this row's date fails to parse.
                    groupHolder.tvTitle.setText("");
                    try {
                        Date date = ZftUtils.str2Date(time);
                        String s = new SimpleDateFormat("yyyy年MM月dd日").format(date);
                        groupHolder.tvTitle.setText(s);
                    } catch (ParseException e) {
                        e.printStackTrace();
                        Log.d("ProgressFragment", "onBindViewHolder: 日期格式错误");
                    }
                    break;
                default:
                    break;
            }
        }

        @Override
        public int getItemCount() {
            // mDatas is null until the first non-empty result, and then this returns zero.
            if (mDatas != null) {
                return mDatas.size();
            } else {
                return 0;
            }
        }

        @Override
        public int getItemViewType(int position) {
            // The VIEW_TYPE string is parsed to an int. For example, "1" gives 1, which selects
            // the order-row layout and ItemHolder.
            Map<String, String> type = mDatas.get(position);
            String viewType = type.get("VIEW_TYPE");
            int t = Integer.parseInt(viewType);
            return t;
        }


        /**
         * 自定义ViewHolder
         *
         */
        public class MyHolder extends RecyclerView.ViewHolder {

            public MyHolder(View itemView) {
                super(itemView);
                // Called with this, the concrete GroupHolder or ItemHolder. xUtils therefore
                // injects the ViewInject fields and binds the Event handlers that the subclasses
                // declare.
                x.view().inject(this, itemView);
            }
        }

        public class GroupHolder extends MyHolder {

            @ViewInject(R.id.tv_group_title)
            private TextView tvTitle;

            public GroupHolder(View itemView) {
                super(itemView);
            }
        }
        public class ItemHolder extends MyHolder {

            @ViewInject(R.id.tv_phoneno)
            private TextView tvPhoneNo;
            @ViewInject(R.id.tv_order_no)
            private TextView tvOrderNo;
            @ViewInject(R.id.tv_order_time)
            private TextView tvOrderTime;
            @ViewInject(R.id.tv_amount)
            private TextView tvAmount;

            public ItemHolder(View itemView) {
                super(itemView);
            }

            @Event(R.id.btn_detail)
            private void clickDetail(View view) {
                // getLayoutPosition picks this row's map. orderCreatTime is sent raw from the map,
                // not as the time-only text shown in the row. This matters because the detail
                // screen takes the first eight characters of that raw value as the date.
                Intent intent = new Intent(UIUtils.getContext(), OrderDetailActivity.class);
                Map<String, String> data = mDatas.get(getLayoutPosition());
                intent.putExtra(OrderDetailFragment.ORDER_NO, data.get("orderNo"));
                intent.putExtra(OrderDetailFragment.RECEIVER_NAME, data.get("consigneeName"));
                intent.putExtra(OrderDetailFragment.RECEIVER_PHONE, data.get("tel"));
                intent.putExtra(OrderDetailFragment.RECEIVER_ADDR, data.get("consignAddress"));
                intent.putExtra(OrderDetailFragment.RECEIVER_DELIVER_INFO, data.get("transferInfo"));
                intent.putExtra(OrderDetailFragment.CREATE_DATE, data.get("orderCreatTime"));
                intent.putExtra(OrderDetailFragment.PAY_DATE, data.get("paymentDateTime"));
                startActivity(intent);
            }
        }

    }
}
