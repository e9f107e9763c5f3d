/*
 * Shows a list of orders that the presenter fetches with the argument "2". Each row has the same
 * product and amount fields as the pay list, plus buttons to show delivery information and to
 * confirm receipt. The presenter gets this fragment both as IOrdersView, which receives rows in
 * refreshViewByData, and as IOrderSignView, which is told through signSucess when a receipt
 * confirmation succeeds. mDatas is shared by the adapter and both button handlers. Delivery text
 * appears in one PopupWindow that is built on first use and reused; tapping its text copies it and
 * shows a snackbar.
 */
package com.ms.smart.fragment.shop.order;

import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.ms.smart.R;
import com.ms.smart.base.ProgressFragment;
import com.ms.smart.event.shop.OrderSignEvent;
import com.ms.smart.presenter.impl.OrdersPresenterImpl;
import com.ms.smart.presenter.inter.IOrdersPresenter;
import com.ms.smart.util.ClipBoradUtils;
import com.ms.smart.util.SnackUtils;
import com.ms.smart.util.SweetDialogUtil;
import com.ms.smart.util.UIUtils;
import com.ms.smart.viewInterface.IOrderSignView;
import com.ms.smart.viewInterface.IOrdersView;
import com.squareup.picasso.Picasso;

import java.text.DecimalFormat;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class OrderWaitSignFragment extends ProgressFragment implements IOrdersView, IOrderSignView {

    private static final String TAG = "OrderWaitSignFragment";

    @ViewInject(R.id.recycleview)
    private RecyclerView mRv;

    /**
     * Rows from the latest non-empty response, one map per order, read by binding and by both
     * button handlers. It is null until the first non-empty load.
     */
    private List<Map<String, String>> mDatas;
    private IOrdersPresenter presenter;

    private OrdersAdapter mAdapter;
    // 将界面提取出来用于展示
    private View mContentView;

    /**
     * The window, its text view and its root view are created together on the first
     * showDeliverInfo call, then reused for every row.
     */
    private PopupWindow mWindow;
    private TextView mTvPop;
    private View mPopView;
    /**
     * Found in the host activity rather than in this fragment's layout, and used only as the
     * snackbar parent. The activity must therefore contain R.id.coordinatorLayout.
     */
    private CoordinatorLayout coordinatorLayout;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup parent,
                             @Nullable Bundle savedInstanceState) {
        mContentView = inflater.inflate(R.layout.fragment_order_wait_sign, parent, false);
        // Must precede initView, because mRv is only set by this injection.
        x.view().inject(this, mContentView);
        initView();
        // The fragment is passed twice so that one presenter reports both the order list and the
        // result of a sign request back here.
        presenter = new OrdersPresenterImpl(this, this);
        return super.onCreateView(inflater, parent, savedInstanceState);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setContentView(mContentView);
    }

    @Override
    public void onLazyInitView() {
        super.onLazyInitView();
        loadData();
    }

    private void initView() {
        coordinatorLayout = (CoordinatorLayout) mActivity.findViewById(R.id.coordinatorLayout);
        mRv.setLayoutManager(new LinearLayoutManager(mActivity));
        mAdapter = new OrdersAdapter();
        mRv.setAdapter(mAdapter);
        mRv.addItemDecoration(new SpaceDecoration(UIUtils.dip2Px(8)));
    }

    @Override
    public void refreshViewByData(List<Map<String, String>> data) {
        // Null or empty results show the empty state without its button, and return before mDatas
        // is replaced.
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
        presenter.getOrders("2");
    }

    @Override
    public void signSucess() {
        // Refetches with the same argument as loadData, then notifies other listeners through
        // OrderSignEvent.
        presenter.getOrders("2");
        EventBus.getDefault().post(new OrderSignEvent());
    }

    /**
     * 展示配送信息
     */
    private void showDeliverInfo(View anchorView, String deliverInfo) {

        // The view is inflated only once; later calls just replace the text shown.
        if (mPopView == null) {
            mPopView = View.inflate(getActivity(), R.layout.popwin_deliver_info, null);
            mTvPop = (TextView) mPopView.findViewById(R.id.tv_deliver_info);
        }
        mTvPop.setText(deliverInfo);

        // The popup height in pixels for 60dp. It sets the window size and also decides the
        // placement below.
        int h = UIUtils.dip2Px(60);

        if (mWindow == null) {
            mWindow = new PopupWindow(mPopView,
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    h);
            // 1.设置获取焦点
            mWindow.setFocusable(true);
            // 2.设置背景
            mWindow.setBackgroundDrawable(new ColorDrawable());
            // 3.设置响应外面区域的点击事件
            mWindow.setOutsideTouchable(true);
            mWindow.setAnimationStyle(R.style.mypopwindow_anim_style);

            // Registered once, when the window is created. Because it reads mTvPop's text at tap
            // time, it copies whatever text the latest call set.
            mTvPop.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mWindow.dismiss();

                    // 拷贝到剪贴板
                    ClipBoradUtils.copyText(UIUtils.getContext(), mTvPop.getText().toString());
                    SnackUtils.showShortSnack(coordinatorLayout, "物流信息已复制到剪贴板!");
                }
            });
        }

        int bottom = anchorView.getBottom(); //锚点view相对于整个控件的底边的距离
        int rvBottom = mRv.getBottom();
        // If fewer than h pixels remain between the anchor's bottom and the list's bottom, the
        // popup is shifted up by h so it covers the card's lower part. For example, with h 180,
        // rvBottom 1000 and bottom 900, the gap of 100 is below 180, so the popup opens 180 pixels
        // higher.
        if (rvBottom - bottom < h) {
            mWindow.showAsDropDown(anchorView, 0, -h);
        } else {
            mWindow.showAsDropDown(anchorView);
        }
    }

    private class OrdersAdapter extends RecyclerView.Adapter<OrdersAdapter.MyHolder> {

        @NonNull
        @Override
        public MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(mActivity).inflate(R.layout.item_order_wait_sign, parent,
                    false);
            return new MyHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull MyHolder holder, int position) {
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

            if (!TextUtils.isEmpty(title)) {
                title = title.replace("\\n", "\n");
            }
            holder.tvTitle.setText(title);
            holder.tvDesc.setText(desc);

            // PRICE and ORDERAMT must be numeric strings, because parseFloat throws otherwise.
            // Dividing "1990" by 100 gives 19.9, shown as "￥19.90".
            float itemPrice = Float.parseFloat(price) / 100f;
            String realPrice = "￥" + new DecimalFormat("0.00").format(itemPrice);
            holder.tvPrice.setText(realPrice);
            holder.tvNum.setText("×" + num);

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

            private Button mBtnDeliverInfo;

            private Button mBtnSign;

            private TextView tvTitle, tvDesc, tvPrice, tvNum, tvDetailNum, tvAmount;
            private ImageView iv;

            public MyHolder(final View itemView) {
                super(itemView);

                mBtnDeliverInfo = (Button) itemView.findViewById(R.id.btn_deliver_info);
                mBtnDeliverInfo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The row is read at tap time. The anchor is the whole card, which is why
                        // itemView is final, and TRANSFERINFO may be null, leaving the popup text
                        // empty.
                        Map<String, String> item = mDatas.get(getLayoutPosition());
                        String deliverInfo = item.get("TRANSFERINFO");
                        showDeliverInfo(itemView, deliverInfo);
                    }
                });

                mBtnSign = (Button) itemView.findViewById(R.id.btn_sign);
                mBtnSign.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Asks for confirmation first; the cancel listener is null, so "稍后" sends
                        // nothing.
                        SweetDialogUtil.showConfirmWithListener(mActivity,
                                "签收",
                                "确认收货",
                                "确定",
                                "稍后",
                                new SweetAlertDialog.OnSweetClickListener() {
                                    @Override
                                    public void onClick(SweetAlertDialog dialog) {
                                        dialog.dismiss();
                                        // The position is read when the user confirms, not when
                                        // the dialog opened, so it matches the row the holder
                                        // shows at that moment.
                                        Map<String, String> item = mDatas.get(getLayoutPosition());
                                        String orderNo = item.get("ORDERNO");
                                        // The outcome returns through signSucess, which reloads
                                        // the list.
                                        presenter.orderSign(orderNo);
                                    }
                                },
                                null);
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

            // Every row except the first gets an 8dp top gap, so space appears only between cards.
            if (parent.getChildLayoutPosition(view) != 0) {
                outRect.top = space;
            }
        }
    }
}
