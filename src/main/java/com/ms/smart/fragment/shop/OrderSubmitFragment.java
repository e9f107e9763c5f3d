/*
 * Order confirmation screen for one product. newInstance packs the product id, image address,
 * name, description and price into arguments, and initData reads them back to fill the views. The
 * receiver address is requested through OrderSubmitPresenterImpl when the view is created. It
 * arrives in refreshViewByData or, when no address exists, through showError; a
 * ReceiverSucessEvent from the EventBus updates it later. The plus and minus buttons change the
 * quantity and recompute the total from the unit price. Submitting passes the id and quantity to
 * the presenter, and orderSubmitSuccess posts ToPayEvent to move on to payment.
 */
package com.ms.smart.fragment.shop;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.ms.smart.R;
import com.ms.smart.base.ProgressFragment;
import com.ms.smart.event.shop.ReceiverSucessEvent;
import com.ms.smart.event.shop.ToPayEvent;
import com.ms.smart.event.shop.ToReceiverEvent;
import com.ms.smart.presenter.impl.OrderSubmitPresenterImpl;
import com.ms.smart.util.SnackUtils;
import com.ms.smart.viewInterface.IOrderSubmitView;
import com.squareup.picasso.Picasso;

import java.text.DecimalFormat;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class OrderSubmitFragment extends ProgressFragment implements IOrderSubmitView {

    public static final String EXTRA_ID = "EXTRA_ID";
    public static final String EXTRA_URL = "EXTRA_URL";
    public static final String EXTRA_NAME = "EXTRA_NAME";
    public static final String EXTRA_DESC = "EXTRA_DESC";
    public static final String EXTRA_PRICE = "EXTRA_PRICE";

    private View mContentView;
    private CoordinatorLayout coordinatorLayout;
    /**
     * Unit price in currency units, already divided by 100 from the price argument; refreshAmount
     * multiplies it by the quantity.
     */
    private float mPriceF;
    private String mId;
    private Map<String, String> mReceiverMap;

    @ViewInject(R.id.iv_pos)
    private ImageView mIvPos;
    @ViewInject(R.id.tv_num)
    private TextView mTvNum;
    @ViewInject(R.id.tv_name)
    private TextView mTvName;
    @ViewInject(R.id.tv_desc)
    private TextView mTvDesc;
    @ViewInject(R.id.tv_price)
    private TextView mTvPrice;
    @ViewInject(R.id.tv_receiver_name)
    private TextView mTvReceiverName;
    @ViewInject(R.id.tv_receiver_phone)
    private TextView mTvReceiverPhone;
    @ViewInject(R.id.tv_receiver_addr)
    private TextView mTvReceiverAddr;
    @ViewInject(R.id.iv_receiver_action)
    private ImageView mIvReceiverAction;

    private OrderSubmitPresenterImpl presenter;

    /**
     * The price must be a numeric string in hundredths; initData parses it with Float.parseFloat
     * and throws NumberFormatException otherwise.
     */
    public static OrderSubmitFragment newInstance(String id, String url, String name, String desc,String price) {
        OrderSubmitFragment fragment = new OrderSubmitFragment();
        Bundle args = new Bundle();
        args.putString(EXTRA_ID, id);
        args.putString(EXTRA_URL, url);
        args.putString(EXTRA_NAME, name);
        args.putString(EXTRA_DESC, desc);
        args.putString(EXTRA_PRICE, price);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected boolean isUseEventBus() {
        // Returning true lets the base class register this fragment, so onMessageEvent receives
        // ReceiverSucessEvent.
        return true;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated layout is kept in mContentView and not returned. The base class's view is
        // returned instead, and onViewCreated later installs mContentView as its content.
        mContentView = inflater.inflate(R.layout.fragment_order_submit, container, false);
        x.view().inject(this, mContentView);
        coordinatorLayout = (CoordinatorLayout) mActivity.findViewById(R.id.coordinatorLayout);
        presenter = new OrderSubmitPresenterImpl(this);
        initData();
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setContentView(mContentView);
        // Loading starts only after setContentView, so the presenter's callbacks find the content
        // already in place.
        loadData();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden){
            TextView tv_title = (TextView) this.getActivity().findViewById(R.id.tv_title);
            tv_title.setText("提交订单");
        }
    }

    private void initData() {
        mId = getArguments().getString(EXTRA_ID);
        String url = getArguments().getString(EXTRA_URL);
        String strName = getArguments().getString(EXTRA_NAME);
        // Turns a literal backslash-n in the name into a real line break, e.g. "A\nB" typed as
        // four characters becomes two lines.
        strName = strName.replace("\\n", "\n");
        String desc = getArguments().getString(EXTRA_DESC);
        String price = getArguments().getString(EXTRA_PRICE);

        Picasso.with(mActivity).load(url).placeholder(R.drawable.loading_shop_order).into(mIvPos);
        mTvName.setText(strName);
        mTvDesc.setText(desc);

        // The argument is in hundredths: "12900" becomes 129.0, formatted as "￥129.00".
        mPriceF = Float.parseFloat(price) / 100f;
        DecimalFormat df = new DecimalFormat("0.00");
        String sprice = df.format(mPriceF);
        String priceText = "￥" + sprice;
        mTvPrice.setText(priceText);
    }

    @Event(R.id.iv_minus)
    private void clickMinus(View view) {
        int num = Integer.parseInt(mTvNum.getText().toString());
        // The quantity never drops below 1: at 1 it stays 1, at 3 it becomes 2.
        if (num != 1){
            num = num - 1;
        }
        mTvNum.setText(num + "");
        refreshAmount();
    }

    private void refreshAmount(){
        int num = Integer.parseInt(mTvNum.getText().toString());
        // The total is recomputed from the unit price each time rather than adjusted, e.g. 129.00
        // × 3 shows "￥387.00".
        float priceF = mPriceF * num;
        DecimalFormat df = new DecimalFormat("0.00");
        String sprice = df.format(priceF);
        String priceText = "￥" + sprice;
        mTvPrice.setText(priceText);
    }

    @Event(R.id.iv_plus)
    private void clickPlus(View view) {
        int num = Integer.parseInt(mTvNum.getText().toString());
        // No upper limit is applied to the quantity.
        num = num + 1;
        mTvNum.setText(num + "");
        refreshAmount();
    }

    @Event(R.id.btn_submit)
    private void clickSubmit(View view) {
        String num = mTvNum.getText().toString();
        // Compares the displayed text exactly with "0"; the minus button alone never produces it.
        if (num.equals("0")) {
            SnackUtils.showShortSnack(coordinatorLayout, "商品数量不能为0");
            return;
        }
        presenter.orderSubmit(mId, num);
    }

    @Event(R.id.layout_receiver)
    private void clickReceiver(View view) {
        // The choice between ADD and EDIT depends on whether mTvReceiverName is empty.
        ReceiverFragment.Func func = TextUtils.isEmpty(mTvReceiverName.getText()) ?
                ReceiverFragment.Func.ADD : ReceiverFragment.Func.EDIT;
        EventBus.getDefault().post(new ToReceiverEvent(func));
    }

    @Override
    public void refreshViewByData(Map<String, String> mapRecvr) {
        // The content is shown before the fields are filled; a field whose value is empty keeps
        // its current text.
        setContentSuccess(true);
        mReceiverMap = mapRecvr;
        if (!TextUtils.isEmpty(mapRecvr.get("CONSIGNEENAME"))) {
            mTvReceiverName.setText(mapRecvr.get("CONSIGNEENAME"));
        }
        if (!TextUtils.isEmpty(mapRecvr.get("TEL"))) {
            mTvReceiverPhone.setText(mapRecvr.get("TEL"));
        }
        if (!TextUtils.isEmpty(mapRecvr.get("CONSIGNADDRESS"))) {
            mTvReceiverAddr.setText(mapRecvr.get("CONSIGNADDRESS"));
        }
    }

    @Override
    public void showError(String code, String msg, boolean retry) {
        // Errors flagged retry go to the base class handling; the rest are split by code.
        if (retry) {
            super.showError(code, msg, retry);
        } else {
            // This code is not treated as a failure: the form stays usable and the receiver icon
            // switches to the add image.
            if (code.equals("040006")) {//无订单地址
                setContentSuccess(true);
                mIvReceiverAction.setImageResource(R.drawable.add_receiver);
            } else {
                setContentError(true);
                setErrorText(msg);
                // For any other code, tapping the error view leaves the screen through the
                // activity's back handling.
                setOnErrorClickListenner(v -> OrderSubmitFragment.this.mActivity.onBackPressed());
            }
        }
    }

    @Override
    protected void loadData() {
        super.loadData();
        // The base class runs first, then the receiver address is requested; the reply arrives in
        // refreshViewByData or showError.
        presenter.getReceiver();
    }

    @Override
    public void orderSubmitSuccess(String id,String sh_id) {
        // Both ids from the presenter are handed on unchanged to the payment step.
        EventBus.getDefault().post(new ToPayEvent(id,sh_id));
    }


    @Subscribe
    public void onMessageEvent(ReceiverSucessEvent event) {
        mTvReceiverName.setText(event.name);
        mTvReceiverPhone.setText(event.phoneno);
        mTvReceiverAddr.setText(event.addr);
        // Once a receiver is filled in, the arrow icon replaces the add icon and the name is no
        // longer empty, so clickReceiver now opens EDIT.
        mIvReceiverAction.setImageResource(R.drawable.arrow_right);
    }
}
