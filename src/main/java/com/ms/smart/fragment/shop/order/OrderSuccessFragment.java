/*
 * Lists the orders fetched with status code "3", the code that OrderAllFragment's adapter labels
 * 完成. Setup follows the all-orders list: inflate, inject mRv, attach the adapter and row spacing,
 * build the presenter, and let onLazyInitView trigger the first fetch. Results arrive through
 * refreshViewByData into mDatas, which the adapter reads on every bind. An OrderSignEvent from
 * EventBus repeats the same fetch so the list can update while it is open. Rows show an image,
 * title, description, quantity and amounts converted from hundredths, but no status label.
 */
package com.ms.smart.fragment.shop.order;

import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ms.smart.R;
import com.ms.smart.base.ProgressFragment;
import com.ms.smart.event.shop.OrderSignEvent;
import com.ms.smart.presenter.impl.OrdersPresenterImpl;
import com.ms.smart.presenter.inter.IOrdersPresenter;
import com.ms.smart.util.UIUtils;
import com.ms.smart.viewInterface.IOrdersView;
import com.squareup.picasso.Picasso;

import java.text.DecimalFormat;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * @description 已完成订单列表
 */
public class OrderSuccessFragment extends ProgressFragment implements IOrdersView {

    /**
     * Set by x.view().inject in onCreateView; initView depends on it being non-null.
     */
    @ViewInject(R.id.recycleview)
    private RecyclerView mRv;

    private View mContentView;
    private IOrdersPresenter presenter;
    /**
     * Stays null until a non-empty result arrives; getItemCount returns 0 while it is null.
     */
    private List<Map<String, String>> mDatas;
    private OrdersAdapter mAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mContentView = inflater.inflate(R.layout.fragment_order_success, container, false);
        // Must run before initView, which configures mRv.
        x.view().inject(this, mContentView);

        initView();
        // Passing this fragment as the view routes fetched orders back into refreshViewByData.
        presenter = new OrdersPresenterImpl(this);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Hands the layout inflated in onCreateView to the base class.
        setContentView(mContentView);
    }

    @Override
    public void onLazyInitView() {
        super.onLazyInitView();
        loadData();
    }

    private void initView() {
        mRv.setLayoutManager(new LinearLayoutManager(mActivity));
        mAdapter = new OrdersAdapter();
        mRv.setAdapter(mAdapter);
        mRv.addItemDecoration(new SpaceDecoration(UIUtils.dip2Px(8)));
    }

    @Override
    public void refreshViewByData(List<Map<String, String>> datas) {
        // An empty or null result shows the empty state with no button and keeps the old mDatas,
        // so the adapter is not notified.
        if (datas == null || datas.size() == 0) {
            setContentEmpty(true);
            setEmptyButtonVisibility(View.GONE);
            return;
        }
        setContentSuccess(true);
        mDatas = datas;
        // mDatas is reassigned before the notify call, because the adapter reads that field on
        // every bind.
        mAdapter.notifyDataSetChanged();
    }

    @Override
    protected void loadData() {
        super.loadData();
        // "3" is the status code that the all-orders list shows as 完成.
        presenter.getOrders("3");
    }


    /**
     * Fetches again without calling super.loadData(), unlike loadData. It receives posts only
     * while this fragment is registered with EventBus.
     */
    @Subscribe
    public void onMessageEvent(OrderSignEvent event) {
        presenter.getOrders("3");
    }

    @Override
    protected boolean isUseEventBus() {
        // Returns true, opting into the base class's event bus handling, which onMessageEvent
        // depends on.
        return true;
    }

    /**
     * Binds each order map to an item_order_success row. Unlike the all-orders adapter it reads no
     * STATUS field.
     */
    private class OrdersAdapter extends RecyclerView.Adapter<OrdersAdapter.MyHolder> {

        @Override
        public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(mActivity).inflate(R.layout.item_order_success, parent, false);
            return new MyHolder(view);
        }

        @Override
        public void onBindViewHolder(MyHolder holder, int position) {
            Map<String, String> map = mDatas.get(position);
            String smallImageUrl = map.get("SMALLIMAGEURL");
            String title = map.get("TERMNAME");
            String desc = map.get("TERMDES");
            String num = map.get("TERMNUMBER");
            String price = map.get("PRICE");
            String amount = map.get("ORDERAMT");

            // Shows loading_shop_order in the row until the image at SMALLIMAGEURL has loaded.
            Picasso.with(mActivity)
                    .load(smallImageUrl)
                    .placeholder(R.drawable.loading_shop_order)
                    .into(holder.iv);

            // Converts every escaped backslash-n pair in TERMNAME into a newline, and leaves null
            // or empty names unchanged.
            holder.tvTitle.setText(TextUtils.isEmpty(title) ? title : title.replace("\\n", "\n"));
            holder.tvDesc.setText(desc);

            // PRICE is in hundredths and must be numeric, or parseFloat throws. For example, "250"
            // becomes 2.5f and then "￥2.50".
            float priceDouble = Float.parseFloat(price) / 100f;
            String priceStr = "￥" + new DecimalFormat("0.00").format(priceDouble);
            holder.tvPrice.setText(priceStr);

            // The quantity appears twice, here after × and in the 共…件商品 summary below.
            holder.tvNum.setText("×" + num);

            holder.tvDetailNum.setText("共" + num + "件商品");

            // ORDERAMT follows the same hundredths rule, so "12000" becomes "￥120.00".
            float amountDouble = Float.parseFloat(amount) / 100f;
            String amountStr = "￥" + new DecimalFormat("0.00").format(amountDouble);
            holder.tvAmount.setText(amountStr);

        }

        @Override
        public int getItemCount() {
            if (mDatas == null) return 0;
            return mDatas.size();
        }

        public class MyHolder extends RecyclerView.ViewHolder {
            private ImageView iv;
            private TextView tvTitle, tvDesc, tvPrice, tvNum;
            private TextView tvDetailNum, tvAmount;

            public MyHolder(View itemView) {
                super(itemView);
                iv = (ImageView) itemView.findViewById(R.id.iv_pic);
                tvTitle = (TextView) itemView.findViewById(R.id.tv_item_title);
                tvDesc = (TextView) itemView.findViewById(R.id.tv_item_desc);
                tvPrice = (TextView) itemView.findViewById(R.id.tv_item_price);
                tvNum = (TextView) itemView.findViewById(R.id.tv_item_num);
                tvDetailNum = (TextView) itemView.findViewById(R.id.tv_detail_num);
                tvAmount = (TextView) itemView.findViewById(R.id.tv_detail_sum);
            }
        }
    }

    /**
     * Offsets each row by space pixels at the top, except the first row, leaving gaps only between
     * rows.
     */
    private class SpaceDecoration extends RecyclerView.ItemDecoration {
        private int space;

        public SpaceDecoration(int space) {
            this.space = space;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);
            // Position 0 keeps the zero top offset, so the list starts flush.
            if (parent.getChildLayoutPosition(view) != 0) {
                outRect.top = space;
            }
        }
    }
}
