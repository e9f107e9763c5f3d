/*
 * Shows one list of orders grouped under date headers, loaded through OrderSignPresenterImpl and
 * reloaded by pull-down, filter events and delivery events. initFragment builds the presenter,
 * initViews sets up the list and pull handler, and doLazyLoad sends the first request. Results
 * return through setData, which stores them in mDatas for SignAdapter to read. Each row map's
 * VIEW_TYPE entry picks a date header (0) or an order row (1), and tapping an order row's detail
 * control opens OrderDetailActivity with that order's fields as extras. Every request from this
 * fragment ends with the argument "2".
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
import com.ms.smart.ryfzs.event.DeliverSuccessEvent;
import com.ms.smart.ryfzs.event.OrderFilterRyfzsEvent;
import com.ms.smart.ryfzs.presenter.OrderSignPresenterImpl;
import com.ms.smart.ryfzs.viewinterface.IOrderSignPresenter;
import com.ms.smart.ryfzs.viewinterface.IOrdersSignView;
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

public class OrderWaitSignFragment extends ProgressFragmentVp implements IOrdersSignView {
    @ViewInject(R.id.recyclerview)
    private RecyclerView mRv;
    @ViewInject(R.id.ptrclassicframelayout)
    private PtrClassicFrameLayout ptrClassicFrameLayout;
    private SignAdapter mAdapter;
    /**
     * Read by setData and every adapter method; null until the first non-empty result, so
     * getItemCount gives 0 before that.
     */
    private List<Map<String, String>> mDatas;
    private IOrderSignPresenter presenter;


    public OrderWaitSignFragment() {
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
        // The fragment is handed to the presenter as its view, so results can return through the
        // IOrdersSignView methods below.
        presenter = new OrderSignPresenterImpl(this);
    }

    @Override
    protected View initContentView(LayoutInflater inflater, ViewGroup container) {
        View contentView = inflater.inflate(R.layout.fragment_orders_wait_sign, container, false);
        return contentView;
    }

    @Override
    protected void initViews() {

        mRv.setLayoutManager(new LinearLayoutManager(mActivity));
        mAdapter = new SignAdapter();
        mRv.setAdapter(mAdapter);
        // Puts an 8 dp gap, turned into pixels by UIUtils.dip2Px, above each row but the first.
        mRv.addItemDecoration(new SpaceDecoration(UIUtils.dip2Px(8)));

        // Links the pull header's last-update time to this fragment instance.
        ptrClassicFrameLayout.setLastUpdateTimeRelateObject(this);
        ptrClassicFrameLayout.setPtrHandler(new PtrHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // A pull-down reloads with no filters: the four empty strings fill the slots the
                // filter handler uses for start date, end date, phone number and order id. The
                // header stays until refreshComplete is called.
                presenter.refreshOrders(SharedPrefsUtil.Companion.getInstance().getAgentId(), "", "", "", "", "2");
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Refresh can start only when the list is scrolled to its top, using the library's
                // default check.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
            }
        });
    }

    @Override
    protected void doLazyLoad() {
        super.doLazyLoad();
        // The first load sends the same unfiltered request as a pull-down, but calls getOrders
        // instead of refreshOrders.
        presenter.getOrders(SharedPrefsUtil.Companion.getInstance().getAgentId(), "", "", "", "", "2");

    }

    @Override
    public void showEmpty() {
        super.showEmpty();
        setEmptyButtonVisibility(View.GONE);
        setEmptyButtonText("重试");
        // Retrying from the empty view repeats the first, unfiltered load.
        setOnEmptyClickListenner(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                presenter.getOrders(SharedPrefsUtil.Companion.getInstance().getAgentId(), "", "", "", "", "2");
            }
        });
    }

    @Override
    public void setData(List<Map<String, String>> datas) {
        // A null or empty result shows the empty view and does not touch mDatas or the adapter, so
        // the old list is still held.
        if (datas == null || datas.size() == 0) {
            showEmpty();
        } else {
            setContentSuccess(true);
            // The list is stored by reference and read straight from mDatas by the adapter after
            // notifyDataSetChanged.
            mDatas = datas;
            mAdapter.notifyDataSetChanged();
        }

    }

    @Override
    public void refreshComplete() {
        // Stops the pull-to-refresh animation that onRefreshBegin started.
        ptrClassicFrameLayout.refreshComplete();
    }

    @Override
    public void tokenNo() {

    }

    @Subscribe
    public void onMessageEvent(OrderFilterRyfzsEvent event) {
        // A filter is applied only by the visible fragment; when hidden, this one skips the event
        // and keeps what it shows.
        if (!isVisible) {
            return;
        }
        // The event's start and end dates go through ZftUtils.date2Str and fill the same slots
        // that are empty in the unfiltered load.
        presenter.getOrders(SharedPrefsUtil.Companion.getInstance().getAgentId(),
                ZftUtils.date2Str(event.startDate), ZftUtils.date2Str(event.endDate),
                event.phoneNo, event.orderId, "2");
    }
    @Subscribe
    public void onMessageEvent(DeliverSuccessEvent event) {
        // Each delivery triggers an unfiltered reload even when this fragment is hidden, dropping
        // any filter set before.
        presenter.getOrders(SharedPrefsUtil.Companion.getInstance().getAgentId(), "", "", "", "", "2");
    }
    @Override
    protected boolean isUseEventBus() {
        return true;
    }

    public class SignAdapter extends RecyclerView.Adapter<SignAdapter.MyHolder> {

        public SignAdapter() {
        }

        @Override
        public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            MyHolder holder = null;
            // 0 inflates the shared date header layout and 1 inflates the wait-sign order row,
            // matching the values from getItemViewType.
            switch (viewType) {
                case 0:
                    View view0 = LayoutInflater.from(mActivity).inflate(R.layout.item_order_header, parent, false);
                    holder = new GroupHolder(view0);
                    break;
                case 1:
                    View view = LayoutInflater.from(mActivity).inflate(R.layout.item_order_wait_sign_ryfzs, parent, false);
                    holder = new ItemHolder(view);
                    break;
            }
            return holder;
        }

        @Override
        public void onBindViewHolder(MyHolder holder, int position) {
            // The type is read again from the map rather than from the holder class, so the map at
            // this position must still have the type it had when the holder was built.
            int viewType = getItemViewType(position);
            if (viewType == 0) {
                GroupHolder groupHolder = (GroupHolder) holder;
                Map<String, String> data = mDatas.get(position);
                String groupTime = data.get("groupTime");
                // If groupTime does not parse, the title stays empty.
                groupHolder.tvTitle.setText("");
                try {
                    Date d = ZftUtils.str2Date(groupTime);
                    // The header text is a four-digit year, two-digit month and two-digit day,
                    // each followed by its Chinese unit character.
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd日");
                    String tvTitle = sdf.format(d);
                    Log.d("ProgressFragment", "onBindViewHolder: dateStr = " + tvTitle);
                    if (tvTitle != null) {
                        groupHolder.tvTitle.setText(tvTitle);
                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                    Log.d("ProgressFragment", "onBindViewHolder: 日期格式错误");
                }
            } else if (viewType == 1) {
                ItemHolder itemHolder = (ItemHolder) holder;
                Map<String, String> data = mDatas.get(position);
                String orderNo = data.get("orderNo");
                String phoneNo = data.get("phoneNumber");
                String orderTime = data.get("orderCreatTime");
                try {
                    // A good parse leaves only the time of day, e.g. 9:05:07 pm shows as
                    // "21:05:07"; if parsing throws, the raw server string is shown as it came.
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
                // orderAmt has to be a numeric string; Long.parseLong reads it,
                // ZftUtils.fen2Display formats it, and a full-width yen sign goes in front.
                itemHolder.tvAmount.setText("￥" + ZftUtils.fen2Display(Long.parseLong(amount)));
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
            // Each row map needs a VIEW_TYPE entry holding an integer, or Integer.parseInt throws
            // NumberFormatException.
            Map<String, String> data = mDatas.get(position);
            String viewTypeString = data.get("VIEW_TYPE");
            int viewType = Integer.parseInt(viewTypeString);
            return viewType;
        }

        public class MyHolder extends RecyclerView.ViewHolder {
            public MyHolder(View itemView) {
                super(itemView);
                // xUtils fills the @ViewInject fields and wires the @Event methods of the concrete
                // subclass at this point. Subclass fields must not have initializers, since those
                // run after super() returns and would replace the injected views.
                x.view().inject(this, itemView);
            }
        }

        public class GroupHolder extends MyHolder {
            @ViewInject(R.id.tv_group_title)
            public TextView tvTitle;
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

            @Event(R.id.tv_detail)
            private void clickDetail(View view) {
                Intent intent = new Intent(UIUtils.getContext(), OrderDetailActivity.class);
                // Looks up the tapped row's map in mDatas by the holder's layout position.
                Map<String, String> data = mDatas.get(getLayoutPosition());
                intent.putExtra("ORDER_NO", data.get("orderNo"));
                intent.putExtra("RECEIVER_NAME", data.get("consigneeName"));
                intent.putExtra("RECEIVER_PHONE", data.get("tel"));
                intent.putExtra("RECEIVER_ADDR", data.get("consignAddress"));
                // Extras are copied straight from the row map, so any key missing from the server
                // data arrives as a null extra.
                intent.putExtra("RECEIVER_DELIVER_INFO", data.get("transferInfo"));
                // CREATE_DATE receives the unformatted orderCreatTime, not the HH:mm:ss text shown
                // in the row.
                intent.putExtra("CREATE_DATE", data.get("orderCreatTime"));
                intent.putExtra("PAY_DATE", data.get("paymentDateTime"));

                startActivity(intent);
                // Logs the same seven values that were put into the intent, in the same order.
                Log.d("ProgressFragment", "clickDetail: = " + data.get("orderNo")
                        + " ," + data.get("consigneeName") + " ," + data.get("tel") + " ," + data.get("consignAddress")
                        + " ," + data.get("transferInfo") + " ," + data.get("orderCreatTime") + " ," + data.get("paymentDateTime")+"  5555555555" );

            }
        }
    }

    /**
     * Uses the gap set in initViews; the row at position 0 gets no top offset, so the list begins
     * flush with its container.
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
