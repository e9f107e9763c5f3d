/*
 * Shows every shop order in a vertical list, with each row labelled by its status. onCreateView
 * inflates the layout, injects mRv, attaches the adapter and row spacing, and creates the
 * presenter. onLazyInitView then calls loadData, which asks the presenter for orders with a null
 * argument. The presenter returns results through refreshViewByData, which stores them in mDatas,
 * the only list the adapter reads, and tells the adapter to redraw. Each row turns the map's
 * string fields into a status label and colour, an image, a title, and prices converted from
 * hundredths into ￥ text.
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
import com.ms.smart.presenter.impl.OrdersPresenterImpl;
import com.ms.smart.presenter.inter.IOrdersPresenter;
import com.ms.smart.util.UIUtils;
import com.ms.smart.viewInterface.IOrdersView;
import com.squareup.picasso.Picasso;

import java.text.DecimalFormat;
import java.util.List;
import java.util.Map;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * @description 全部订单列表
 */
public class OrderAllFragment extends ProgressFragment implements IOrdersView {

    /**
     * Filled by x.view().inject in onCreateView and null before that, so initView can only run
     * after injection.
     */
    @ViewInject(R.id.recycleview)
    private RecyclerView mRv;

    /**
     * Holds the inflated layout from onCreateView until onViewCreated passes it to setContentView;
     * onCreateView itself returns the base class's view.
     */
    private View mContentView;
    private IOrdersPresenter presenter;
    /**
     * Holds the latest non-empty result from the presenter. It is null until the first one
     * arrives, and getItemCount counts that as zero rows.
     */
    private List<Map<String, String>> mDatas;
    private OrderAllAdapter mAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mContentView = inflater.inflate(R.layout.fragment_order_all, container, false);
        // Injection has to come before initView, which calls methods on mRv.
        x.view().inject(this, mContentView);

        initView();
        // The presenter receives this fragment as its IOrdersView, so results come back through
        // refreshViewByData.
        presenter = new OrdersPresenterImpl(this);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setContentView(mContentView);
    }

    @Override
    public void onLazyInitView() {
        super.onLazyInitView();
        // The first fetch waits for this hook rather than starting in onCreateView.
        loadData();
    }

    private void initView() {
        mRv.setLayoutManager(new LinearLayoutManager(mActivity));
        mAdapter = new OrderAllAdapter();
        mRv.setAdapter(mAdapter);
        // The spacing is the pixel value returned by UIUtils.dip2Px(8); SpaceDecoration decides
        // which rows get it.
        mRv.addItemDecoration(new SpaceDecoration(UIUtils.dip2Px(8)));
    }

    @Override
    public void refreshViewByData(List<Map<String, String>> datas) {
        // A null or empty result shows the empty state with its button hidden. It returns before
        // touching mDatas, so rows from an earlier load stay in the adapter.
        if (datas == null || datas.size() == 0) {
            setContentEmpty(true);
            setEmptyButtonVisibility(View.GONE);
            return;
        }
        setContentSuccess(true);
        // The adapter reads mDatas directly, so the list is swapped in before notifying, and then
        // every visible row is rebound.
        mDatas = datas;
        mAdapter.notifyDataSetChanged();
    }

    @Override
    protected void loadData() {
        super.loadData();
        // Passes null where the other order fragments pass a status code.
        presenter.getOrders(null);
    }

    /**
     * Binds each map in mDatas to an item_order_all row. All values are strings keyed by
     * upper-case field names.
     */
    private class OrderAllAdapter extends RecyclerView.Adapter<OrderAllAdapter.MyHolder> {

        @Override
        public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(mActivity).inflate(R.layout.item_order_all, parent, false);
            return new MyHolder(view);
        }

        @Override
        public void onBindViewHolder(MyHolder holder, int position) {
            Map<String, String> map = mDatas.get(position);
            String status = map.get("STATUS");
            String smallImageUrl = map.get("SMALLIMAGEURL");
            String title = map.get("TERMNAME");
            String desc = map.get("TERMDES");
            String num = map.get("TERMNUMBER");
            String price = map.get("PRICE");
            String amount = map.get("ORDERAMT");

            String statusStr = null;
            // STATUS must be a numeric string, or parseInt throws. Codes 0 to 3 each set a colour
            // and a label. Any other code leaves statusStr null, which clears the text, and leaves
            // the colour at whatever the recycled holder last had.
            switch (Integer.parseInt(status)) {
                case 0:
                    holder.tvStatus.setTextColor(UIUtils.getColor(R.color.lightRed));
                    statusStr = "待付款";
                    break;
                case 1:
                    holder.tvStatus.setTextColor(UIUtils.getColor(R.color.gray));
                    statusStr = "待发货";
                    break;
                case 2:
                    holder.tvStatus.setTextColor(UIUtils.getColor(R.color.lightBlue));
                    statusStr = "待收货";
                    break;
                case 3:
                    holder.tvStatus.setTextColor(UIUtils.getColor(R.color.green));
                    statusStr = "完成";
                    break;
            }
            holder.tvStatus.setText(statusStr);

            // The placeholder drawable shows until Picasso finishes loading the image into the
            // row.
            Picasso.with(mActivity)
                    .load(smallImageUrl)
                    .placeholder(R.drawable.loading_shop_order)
                    .into(holder.iv);

            // Turns each literal backslash-n pair in the name into a real line break, so the four
            // characters A, backslash, n, B become A, newline, B. Null or empty titles skip
            // replace and are set as they are.
            holder.tvTitle.setText(TextUtils.isEmpty(title) ? title : title.replace("\\n", "\n"));
            holder.tvDesc.setText(desc);

            // PRICE holds hundredths and must parse as a number. For example, "1990" becomes 19.9f
            // and formats with two fixed decimals as "￥19.90", and "5" gives "￥0.05".
            float priceDouble = Float.parseFloat(price) / 100f;
            String priceStr = "￥" + new DecimalFormat("0.00").format(priceDouble);
            holder.tvPrice.setText(priceStr);

            holder.tvNum.setText("×" + num);

            // The count line reuses TERMNUMBER, the same quantity shown after the × sign.
            holder.tvDetailNum.setText("共" + num + "件商品");

            // ORDERAMT is converted the same way as PRICE, so "3980" shows "￥39.80".
            float amountDouble = Float.parseFloat(amount) / 100f;
            String amountStr = "￥" + new DecimalFormat("0.00").format(amountDouble);
            holder.tvAmount.setText(amountStr);

        }

        @Override
        public int getItemCount() {
            // Covers the time before the first successful load, when the list is still empty.
            if (mDatas == null) {
                return 0;
            }
            return mDatas.size();
        }

        public class MyHolder extends RecyclerView.ViewHolder {
            private TextView tvStatus;
            private ImageView iv;
            private TextView tvTitle, tvDesc, tvPrice, tvNum;
            private TextView tvDetailNum, tvAmount;

            public MyHolder(View itemView) {
                super(itemView);
                tvStatus = (TextView) itemView.findViewById(R.id.tv_status);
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
     * Adds space above every row except the first, so gaps appear only between rows and never
     * above the list.
     */
    private class SpaceDecoration extends RecyclerView.ItemDecoration {
        private int space;

        public SpaceDecoration(int space) {
            this.space = space;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);
            // The row at layout position 0 keeps the all-zero offsets that super sets.
            if (parent.getChildLayoutPosition(view) != 0) {
                outRect.top = space;
            }
        }
    }
}
