/*
 * Lists the orders fetched with status code "1", the code that OrderAllFragment's adapter labels
 * 待发货. onCreateView inflates the layout, injects mRv, attaches the adapter and row spacing, and
 * builds the presenter, and onLazyInitView starts the first fetch. refreshViewByData puts each
 * non-empty result into mDatas, the list the adapter binds from. A ShopSuccessEvent arriving
 * through EventBus triggers the same fetch again. Rows show an image, title, description, quantity
 * and the item and order amounts converted from hundredths, with no status label.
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
import com.ms.smart.event.shop.ShopSuccessEvent;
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
 * @description 待发货订单列表
 */
public class OrderWaitDeliverFragment extends ProgressFragment implements IOrdersView {

    /**
     * Injected from mContentView in onCreateView; any use before that would find it null.
     */
    @ViewInject(R.id.recycleview)
    private RecyclerView mRv;

    private View mContentView;
    private IOrdersPresenter presenter;
    /**
     * The presenter's latest non-empty list. A null value makes getItemCount report no rows.
     */
    private List<Map<String, String>> mDatas;
    private OrdersAdapter mAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mContentView = inflater.inflate(R.layout.fragment_order_wait_deliver, container, false);
        // Has to precede initView, which sets up mRv.
        x.view().inject(this, mContentView);

        initView();
        // The presenter reports back to this fragment as its IOrdersView.
        presenter = new OrdersPresenterImpl(this);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The content view built in onCreateView is only handed to the base class here.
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
        // On a null or empty result this shows the empty state with its button hidden and returns
        // early, so earlier rows remain in mDatas.
        if (datas == null || datas.size() == 0) {
            setContentEmpty(true);
            setEmptyButtonVisibility(View.GONE);
            return;
        }
        setContentSuccess(true);
        mDatas = datas;
        // Rebinds all rows from the mDatas that was just assigned.
        mAdapter.notifyDataSetChanged();
    }

    @Override
    protected void loadData() {
        super.loadData();
        // "1" is the code that the all-orders list labels 待发货.
        presenter.getOrders("1");
    }

    /**
     * Repeats the status-"1" fetch whenever a ShopSuccessEvent is posted, but skips
     * super.loadData().
     */
    @Subscribe
    public void onMessageEvent(ShopSuccessEvent event) {
        presenter.getOrders("1");
    }

    @Override
    protected boolean isUseEventBus() {
        // Returns true to opt into the base class's event bus handling; without registration
        // onMessageEvent never fires.
        return true;
    }

    /**
     * Fills item_order_wait_deliver rows from the maps in mDatas, without reading any status
     * field.
     */
    private class OrdersAdapter extends RecyclerView.Adapter<OrdersAdapter.MyHolder> {

        @Override
        public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(mActivity).inflate(R.layout.item_order_wait_deliver, parent, false);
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

            // The placeholder stays in the ImageView until Picasso delivers the SMALLIMAGEURL
            // image.
            Picasso.with(mActivity)
                    .load(smallImageUrl)
                    .placeholder(R.drawable.loading_shop_order)
                    .into(holder.iv);

            // Replaces each literal backslash-n in the name with a line break; TextUtils.isEmpty
            // keeps replace from being called on null.
            holder.tvTitle.setText(TextUtils.isEmpty(title) ? title : title.replace("\\n", "\n"));
            holder.tvDesc.setText(desc);

            // PRICE holds hundredths: "99" parses to 0.99f and shows as "￥0.99". A non-numeric
            // string makes parseFloat throw.
            float priceDouble = Float.parseFloat(price) / 100f;
            String priceStr = "￥" + new DecimalFormat("0.00").format(priceDouble);
            holder.tvPrice.setText(priceStr);

            holder.tvNum.setText("×" + num);

            // The summary count uses the same TERMNUMBER string as the × label.
            holder.tvDetailNum.setText("共" + num + "件商品");

            // ORDERAMT uses the same hundredths conversion, so "1500" shows "￥15.00".
            float amountDouble = Float.parseFloat(amount) / 100f;
            String amountStr = "￥" + new DecimalFormat("0.00").format(amountDouble);
            holder.tvAmount.setText(amountStr);

        }

        @Override
        public int getItemCount() {
            if (mDatas == null) {
                return 0;
            }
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
     * Gives every row after the first a top gap of space pixels, separating rows without padding
     * the top of the list.
     */
    private class SpaceDecoration extends RecyclerView.ItemDecoration {
        private int space;

        public SpaceDecoration(int space) {
            this.space = space;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);
            // Only rows past layout position 0 get the gap.
            if (parent.getChildLayoutPosition(view) != 0) {
                outRect.top = space;
            }
        }
    }
}
