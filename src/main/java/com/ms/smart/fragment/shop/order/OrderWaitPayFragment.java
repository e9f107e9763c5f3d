/*
 * Shows a list of orders that the presenter fetches with the argument "0". Each row has a product
 * picture, title, description, unit price, quantity, order total and a pay button. The presenter,
 * holding this fragment as its IOrdersView, hands rows to refreshViewByData, which stores them in
 * mDatas. The adapter binds from mDatas, and the pay button reads its clicked row from it. The
 * layout is wired in onCreateView and handed to the base fragment in onViewCreated, and the first
 * request runs from onLazyInitView. Tapping pay only posts an OrderPayEvent on the default
 * EventBus.
 */
package com.ms.smart.fragment.shop.order;

import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ms.smart.R;
import com.ms.smart.base.ProgressFragment;
import com.ms.smart.event.shop.OrderPayEvent;
import com.ms.smart.presenter.impl.OrdersPresenterImpl;
import com.ms.smart.presenter.inter.IOrdersPresenter;
import com.ms.smart.util.UIUtils;
import com.ms.smart.viewInterface.IOrdersView;
import com.squareup.picasso.Picasso;

import java.text.DecimalFormat;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class OrderWaitPayFragment extends ProgressFragment implements IOrdersView {

    public static final String TAG = "OrderWaitPayFragment";

    @ViewInject(R.id.recycleview)
    private RecyclerView mRv;

    /**
     * Rows from the latest non-empty response, one map per order keyed by upper-case field names.
     * It stays null until the first non-empty load, and getItemCount reports 0 while it is null.
     */
    private List<Map<String, String>> mDatas;
    private IOrdersPresenter presenter;

    private OrdersAdapter mAdapter;
    // 将界面提取出来用于展示
    private View mContentView;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup parent,
                             @Nullable Bundle savedInstanceState) {
        mContentView = inflater.inflate(R.layout.fragment_order_wait_pay, parent, false);
        // Injection must run before initView, because mRv is only filled in by this xUtils
        // injection from the inflated layout.
        x.view().inject(this, mContentView);
        initView();
        // Created after the views are ready, and loadData calls through it, so loading cannot
        // start before onCreateView has run.
        presenter = new OrdersPresenterImpl(this);
        return super.onCreateView(inflater, parent, savedInstanceState);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The inflated layout is installed here, once the base fragment's own view exists, instead
        // of being returned from onCreateView.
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
    public void refreshViewByData(List<Map<String, String>> data) {
        // Null or empty results switch to the empty state with its button hidden, and return
        // before mDatas is replaced.
        if (data == null || data.size() == 0) {
            setContentEmpty(true);
            setEmptyButtonVisibility(View.GONE);
            return;
        }
        setContentSuccess(true);
        mDatas = data;
        mAdapter.notifyDataSetChanged();
    }

    @Override
    protected void loadData() {
        super.loadData();
        presenter.getOrders("0");
    }

    private class OrdersAdapter extends RecyclerView.Adapter<OrdersAdapter.MyHolder> {

        @NonNull
        @Override
        public MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(mActivity).inflate(R.layout.item_order_wait_pay, parent,
                    false);
            return new MyHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull MyHolder holder, int position) {
            // PRICE and ORDERAMT must be numeric strings, because Float.parseFloat below throws on
            // null or non-numeric text.
            Map<String, String> item = mDatas.get(position);
            String url = item.get("SMALLIMAGEURL");
            String title = item.get("TERMNAME");
            String desc = item.get("TERMDES");
            String num = item.get("TERMNUMBER");
            String price = item.get("PRICE");
            String allAmount = item.get("ORDERAMT");

            Picasso.with(mActivity)
                    .load(url)
                    .placeholder(R.drawable.loading_shop_order)
                    .into(holder.iv);

            // Turns the two-character sequence backslash-n in the title into a real line break, so
            // a title sent as A\nB shows on two lines.
            if (!TextUtils.isEmpty(title)) {
                title = title.replace("\\n", "\n");
            }
            holder.tvTitle.setText(title);
            holder.tvDesc.setText(desc);

            // The raw value is divided by 100 and formatted with two decimals, so "1990" gives
            // 19.9, which is shown as "￥19.90".
            float itemPrice = Float.parseFloat(price) / 100f;
            String realPrice = "￥" + new DecimalFormat("0.00").format(itemPrice);
            holder.tvPrice.setText(realPrice);
            holder.tvNum.setText("×" + num);

            // The quantity appears twice: after "×" beside the unit price, and in the summary text
            // "共 n 件商品" beside the total.
            holder.tvDetailNum.setText("共" + num + "件商品");
            float itemAllAmount = Float.parseFloat(allAmount) / 100f;
            String realItemAllAmount = "￥" + new DecimalFormat("0.00").format(itemAllAmount);
            holder.tvAmount.setText(realItemAllAmount);
        }

        @Override
        public int getItemCount() {
            return mDatas != null ? mDatas.size() : 0;
        }

        public class MyHolder extends RecyclerView.ViewHolder {

            private Button btnPay;

            private TextView tvTitle, tvDesc, tvPrice, tvNum, tvDetailNum, tvAmount;
            private ImageView iv;

            public MyHolder(View itemView) {
                super(itemView);

                btnPay = (Button) itemView.findViewById(R.id.btn_pay);
                btnPay.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // getLayoutPosition is read at tap time, so a recycled holder posts the
                        // order it currently shows rather than the one it was created for.
                        Map<String, String> item = mDatas.get(getLayoutPosition());
                        String orderNum = item.get("ORDERNO");
                        String orderAmt = item.get("ORDERAMT");

                        // Sends the order number and the raw, undivided ORDERAMT string; the
                        // paying is done by whatever subscribes to OrderPayEvent.
                        EventBus.getDefault().post(new OrderPayEvent(orderNum, orderAmt));
                    }
                });

                iv = (ImageView) itemView.findViewById(R.id.iv_pic);

                tvTitle = (TextView) itemView.findViewById(R.id.tv_item_title);
                tvDesc = (TextView) itemView.findViewById(R.id.tv_item_desc);
                tvPrice = (TextView) itemView.findViewById(R.id.tv_item_price);
                tvNum = (TextView) itemView.findViewById(R.id.tv_item_num);

                // all amount
                tvDetailNum = (TextView) itemView.findViewById(R.id.tv_detail_num);
                tvAmount = (TextView) itemView.findViewById(R.id.tv_detail_sum);
            }
        }

    }

    private class SpaceDecoration extends RecyclerView.ItemDecoration {

        private int space;

        public SpaceDecoration(int space) {
            this.space = space;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);

            // Every row except the first gets an 8dp top gap, so the space falls only between rows
            // and never above the list.
            if (parent.getChildLayoutPosition(view) != 0) {
                outRect.top = space;
            }
        }
    }
}
