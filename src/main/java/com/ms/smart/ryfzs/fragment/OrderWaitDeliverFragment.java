/*
 * Shows one list of orders grouped under date headers, loaded through OrderDeliverPresenterImpl
 * and reloaded by pull-down, filter events and delivery events. The presenter is built in
 * initFragment, the list and pull handler are set up in initViews, and the first request goes out
 * in doLazyLoad. Results come back through setData, which stores the list in mDatas for
 * DeliverAdapter to read. Each row map's VIEW_TYPE entry picks a date header (0) or an order row
 * (1), and tapping an order row's deliver control opens DeliverActivity with that order's
 * consignee details. Every request from this fragment ends with the argument "1".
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
import com.ms.smart.ryfzs.DeliverActivity;
import com.ms.smart.ryfzs.base.ProgressFragmentVp;
import com.ms.smart.ryfzs.event.DeliverSuccessEvent;
import com.ms.smart.ryfzs.event.OrderFilterRyfzsEvent;
import com.ms.smart.ryfzs.presenter.OrderDeliverPresenterImpl;
import com.ms.smart.ryfzs.viewinterface.IOrderDeliverPresenter;
import com.ms.smart.ryfzs.viewinterface.IOrdersDeliverView;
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

public class OrderWaitDeliverFragment extends ProgressFragmentVp implements IOrdersDeliverView {
    @ViewInject(R.id.recyclerview)
    private RecyclerView mRv;
    @ViewInject(R.id.ptrclassicframelayout)
    private PtrClassicFrameLayout ptrClassicFrameLayout;
    private DeliverAdapter mAdapter;
    /**
     * Shared by setData and every adapter method; it stays null until the first non-empty result
     * arrives, so getItemCount reports 0 until then.
     */
    private List<Map<String, String>> mDatas;
    private IOrderDeliverPresenter presenter;

    public OrderWaitDeliverFragment() {
    }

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
        // This fragment is passed in as the view side, so results can reach it through the
        // IOrdersDeliverView methods below.
        presenter = new OrderDeliverPresenterImpl(this);
    }

    @Override
    protected View initContentView(LayoutInflater inflater, ViewGroup container) {
        View contentView = inflater.inflate(R.layout.fragment_orders_wait_deliever, container, false);
        return contentView;
    }

    @Override
    protected void initViews() {
        mRv.setLayoutManager(new LinearLayoutManager(mActivity));
        mAdapter = new DeliverAdapter();
        mRv.setAdapter(mAdapter);
        // Adds an 8 dp gap, converted to pixels by UIUtils.dip2Px, above each row except the
        // first.
        mRv.addItemDecoration(new SpaceDecoration(UIUtils.dip2Px(8)));

        // Ties the pull header's last-update time to this fragment instance.
        ptrClassicFrameLayout.setLastUpdateTimeRelateObject(this);
        ptrClassicFrameLayout.setPtrHandler(new PtrHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // A pull-down always reloads with the filters cleared: the four empty strings sit
                // where the filter handler passes start date, end date, phone number and order id.
                // The header keeps showing until refreshComplete ends it.
                presenter.refreshOrders(SharedPrefsUtil.Companion.getInstance().getAgentId(), "", "", "", "", "1");
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // A refresh may begin only when the content is scrolled to its top, using the
                // library's default check.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
            }
        });
    }

    @Override
    protected void doLazyLoad() {
        super.doLazyLoad();
        // The first load uses the same cleared filters as a pull-down, but goes through getOrders
        // rather than refreshOrders.
        presenter.getOrders(SharedPrefsUtil.Companion.getInstance().getAgentId(), "", "", "", "", "1");
    }

    @Override
    public void showEmpty() {
        super.showEmpty();
        setEmptyButtonVisibility(View.GONE);
        setEmptyButtonText("重试");
        // The retry listener repeats the first load with cleared filters.
        setOnEmptyClickListenner(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                presenter.getOrders(SharedPrefsUtil.Companion.getInstance().getAgentId(), "", "", "", "", "1");
            }
        });
    }

    @Override
    public void setData(List<Map<String, String>> datas) {
        // A null or empty result switches to the empty view and leaves mDatas and the adapter
        // untouched, so the previous list stays in memory.
        if (datas == null || datas.size() == 0) {
            showEmpty();
        } else {
            setContentSuccess(true);
            // The list is kept by reference and read directly by the adapter on the next
            // notifyDataSetChanged pass.
            mDatas = datas;
            mAdapter.notifyDataSetChanged();
        }

    }

    @Override
    public void refreshComplete() {
        // Ends the pull-to-refresh animation started in onRefreshBegin.
        ptrClassicFrameLayout.refreshComplete();
    }

    @Override
    public void tokenNo() {

    }

    @Subscribe
    public void onMessageEvent(OrderFilterRyfzsEvent event) {
        // Only the visible fragment applies a filter; a hidden one ignores the event and keeps its
        // current list.
        if (!isVisible) {
            return;
        }
        // ZftUtils.date2Str turns the event's start and end dates into the strings passed to the
        // presenter, in the same slots that stay empty for an unfiltered load.
        presenter.getOrders(SharedPrefsUtil.Companion.getInstance().getAgentId(),
                ZftUtils.date2Str(event.startDate), ZftUtils.date2Str(event.endDate),
                event.phoneNo, event.orderId, "1");
    }

    @Subscribe
    public void onMessageEvent(DeliverSuccessEvent event) {
        // Reloads with cleared filters after each delivery, whether or not this fragment is
        // visible, so any filter applied earlier is dropped.
        presenter.getOrders(SharedPrefsUtil.Companion.getInstance().getAgentId(), "", "", "", "", "1");
    }

    @Override
    protected boolean isUseEventBus() {
        return true;
    }

    public class DeliverAdapter extends RecyclerView.Adapter<DeliverAdapter.MyHolder> {

        public DeliverAdapter() {
        }

        @Override
        public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            MyHolder holder = null;
            // VIEW_TYPE 0 inflates the date header layout and 1 inflates the wait-deliver order
            // row; the value comes from getItemViewType.
            switch (viewType){
                case 0:
                    View view0 = LayoutInflater.from(mActivity).inflate(R.layout.item_order_header, parent, false);
                    holder = new GroupHolder(view0);
                    break;
                case 1:
                    View view = LayoutInflater.from(mActivity).inflate(R.layout.item_order_wait_deliver_ryfzs, parent, false);
                    holder = new ItemHolder(view);
                    break;
            }

            return holder;
        }

        @Override
        public void onBindViewHolder(MyHolder holder, int position) {
            // Re-reads VIEW_TYPE from the map instead of checking the holder class, so the map at
            // this position must still hold the type it had when the holder was created.
            int viewType  = getItemViewType(position);
            if (viewType == 0){
                GroupHolder groupHolder = (GroupHolder) holder;
                Map<String, String> data = mDatas.get(position);
                String groupTime = data.get("groupTime");
                // If groupTime fails to parse, the title stays empty.
                groupHolder.tvTitle.setText("");
                try {
                    Date d = ZftUtils.str2Date(groupTime);
                    // Formats as a four-digit year, two-digit month and two-digit day, each
                    // followed by its Chinese unit character.
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd日");
                    String tvTitle = sdf.format(d);
                    groupHolder.tvTitle.setText(tvTitle);
                } catch (ParseException e) {
                    e.printStackTrace();
                    Log.d("ProgressFragment", "onBindViewHolder: 日期格式错误");
                }
            }else if (viewType == 1){
                ItemHolder itemHolder = (ItemHolder) holder;
                Map<String, String> data = mDatas.get(position);
                String orderNo = data.get("orderNo");
                String phoneNo = data.get("phoneNumber");
                String orderTime = data.get("orderCreatTime");
                try {
                    // On success only the time of day is kept, so a parsed 9:05:07 pm becomes
                    // "21:05:07"; on a ParseException orderTime keeps the raw server string and
                    // that is shown instead.
                    Date d = ZftUtils.str2DateAndTime(orderTime);
                    SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss");
                    orderTime = sdf.format(d);

                } catch (ParseException e) {
                    e.printStackTrace();
                    Log.d("ProgressFragment", "onBindViewHolder: 后台数据错误=" + orderTime);
                }
                String amount = data.get("orderAmt");

                itemHolder.tvOrderNo.setText(orderNo);
                itemHolder.tvPhoneNo.setText(phoneNo);
                itemHolder.tvOrderTime.setText(orderTime);
                // orderAmt must be a numeric string: it is parsed to a long, formatted by
                // ZftUtils.fen2Display and prefixed with a full-width yen sign.
                itemHolder.tvAmount.setText("￥"+ ZftUtils.fen2Display(Long.parseLong(amount)));
            }
        }

        @Override
        public int getItemCount() {
            if (mDatas != null) {
                return mDatas.size();
            } else {
                return 0;
            }
        }

        @Override
        public int getItemViewType(int position) {
            // Every row map must carry a VIEW_TYPE entry holding an integer, since
            // Integer.parseInt throws NumberFormatException otherwise.
            Map<String, String> data = mDatas.get(position);
            String viewTypeString = data.get("VIEW_TYPE");
            int viewType  = Integer.parseInt(viewTypeString);
            return viewType;
        }

        public  class MyHolder extends RecyclerView.ViewHolder {
            public MyHolder(View itemView) {
                super(itemView);
                // xUtils injects the @ViewInject fields and binds the @Event handlers of the
                // concrete subclass here. Subclass fields must have no initializers, because those
                // would run after super() returns and overwrite the injected views.
                x.view().inject(this, itemView);
            }
        }

        public class GroupHolder extends MyHolder{

            @ViewInject(R.id.tv_group_title)
            private TextView tvTitle;
            public GroupHolder(View itemView) {
                super(itemView);
            }
        }

        public class ItemHolder extends MyHolder {
            @ViewInject(R.id.tv_order_no)
            private TextView tvOrderNo;
            @ViewInject(R.id.tv_phoneno)
            private TextView tvPhoneNo;
            @ViewInject(R.id.tv_order_time)
            private TextView tvOrderTime;
            @ViewInject(R.id.tv_amount)
            private TextView tvAmount;

            public ItemHolder(View itemView) {
                super(itemView);
            }

            @Event(R.id.tv_deliver)
            private void clickDeliver(View view) {
                Intent intent = new Intent(UIUtils.getContext(), DeliverActivity.class);
                // The tapped row's map is found through the holder's layout position in mDatas.
                Map<String, String> data = mDatas.get(getLayoutPosition());
                intent.putExtra("NAME", data.get("consigneeName"));
                intent.putExtra("PHONENO", data.get("tel"));
                intent.putExtra("ADDR", data.get("consignAddress"));
                intent.putExtra("ORDER_NO", data.get("orderNo"));
                // startActivity here is the enclosing fragment's method, reached from the inner
                // holder class.
                startActivity(intent);
            }
        }
    }

    /**
     * Applies the gap chosen in initViews; position 0 gets no top offset, so the list starts flush
     * with its container.
     */
    private class SpaceDecoration extends RecyclerView.ItemDecoration {
        private int space;

        public SpaceDecoration(int space) {
            this.space = space;
        }

        //负责设置item的偏移量
        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);
            //不是第一条，就设偏移量，在上面
            if (parent.getChildLayoutPosition(view) != 0) {
                outRect.top = space;
            }
        }
    }
}
