/*
 * Lets the user pick how to pay for becoming a promoter. newInstance stores an order number and an
 * amount in hundredths, and initData shows the amount and asks PromoterListPresenterImpl for
 * payment channels, whose reply fills the list through setData. Tapping a row picks a route by its
 * trancod value: a balance payment behind a password dialog, an UpCommitPresenterImpl upgrade
 * call, or a ToPromoterEvent. showWxPay then either posts a ToZfbH5ScanEvent or opens
 * NoCardPayActivity, using the quickpaytype and image URL recorded by the last tap, and
 * showSuccess posts an UpgradeSuccessEvent.
 */
package com.ms.smart.fragment.find;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.ms.smart.R;
import com.ms.smart.activity.NoCardPayActivity;
import com.ms.smart.base.ProgressFragment;
import com.ms.smart.bean.RespListBean;
import com.ms.smart.event.kjcardmanage.ToZfbH5ScanEvent;
import com.ms.smart.event.nocardpay.ToPromoterEvent;
import com.ms.smart.event.upgrade.UpgradeSuccessEvent;
import com.ms.smart.fragment.dialog.PwdInputFragment;
import com.ms.smart.presenter.impl.PromoterListPresenterImpl;
import com.ms.smart.presenter.impl.UpCommitPresenterImpl;
import com.ms.smart.presenter.inter.IUpCommitListPresenter;
import com.ms.smart.presenter.inter.IUpCommitPresenter;
import com.ms.smart.viewInterface.IUpCommitListView;
import com.ms.smart.viewInterface.IUpCommitView;
import com.squareup.picasso.Picasso;

import java.text.DecimalFormat;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class PromoterPayFragment extends ProgressFragment implements IUpCommitView, IUpCommitListView {


    private View mContentView;
    public static final String EXTRA_ORDER_NO = "EXTRA_ORDER_NO";
    public static final String EXTRA_AMOUNT = "EXTRA_AMOUNT";
    private String mOrderNo, charge;
    private UpCommitAdapter mAdapter;
    private IUpCommitPresenter presenter;
    private List<Map<String, String>> mDatas;
    private long mAmountL;
    /**
     * orderno comes from the channel-list reply, not from the EXTRA_ORDER_NO argument, and is the
     * order number every upgrade call and event uses. quickpaytype and imgUrl are set on each row
     * tap, and levelid and logo are overwritten on every bind.
     */
    private String levelid, orderno, quickpaytype, imgUrl,logo;

    @ViewInject(R.id.tv_amount)
    private TextView mTvAmount;

    @ViewInject(R.id.recyclerview)
    private XRecyclerView mRv;
    private IUpCommitListPresenter mPresenter;

    public static PromoterPayFragment newInstance(String orderNo, String amount) {
        PromoterPayFragment payFragment = new PromoterPayFragment();
        Bundle bundle = new Bundle();
        bundle.putString(EXTRA_ORDER_NO, orderNo);
        bundle.putString(EXTRA_AMOUNT, amount);
        payFragment.setArguments(bundle);
        return payFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater,ViewGroup container,Bundle savedInstanceState) {


        mContentView = inflater.inflate(R.layout.fragment_shop_pay, container, false);
        x.view().inject(this, mContentView);
        // Both presenters are created before initData, which calls mPresenter.getUpCommit and
        // needs it to exist.
        presenter = new UpCommitPresenterImpl(this);
        mPresenter = new PromoterListPresenterImpl(this);
        initViews();
        initData();
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    private void initViews() {
        Log.d("ProgressFragment", "initViews:  初始化");
        mRv.setLayoutManager(new LinearLayoutManager(mActivity));
        mAdapter = new UpCommitAdapter();
        mRv.setAdapter(mAdapter);
        mRv.setLoadingMoreEnabled(false);
        mRv.setPullRefreshEnabled(false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setContentView(mContentView);
        setContentShown(true);
        setContentSuccess(true);
    }


    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            // When the fragment becomes visible again, it restores the host activity's tv_title to
            // the payment-method title.
            TextView textView = (TextView) getActivity().findViewById(R.id.tv_title);
            textView.setText("支付方式");
        }
    }

    private void initData() {
        setContentShownNoAnimation(true);
        setContentSuccess(true);
        charge = getArguments().getString(EXTRA_AMOUNT);
        mOrderNo = getArguments().getString(EXTRA_ORDER_NO);
        // charge must be an integer string. For example, "9900" shows as 99.00元 and gives mAmountL
        // 9900, while a decimal or null string makes parseLong or parseFloat throw.
        float itemAmount = Float.parseFloat(charge) / 100;
        mAmountL = Long.parseLong(charge);
        String itemAmountFormat = new DecimalFormat("0.00").format(itemAmount) + "元";
        mTvAmount.setText(itemAmountFormat);
        Log.d("ProgressFragment", "initData: " + mOrderNo);
        // The channel list is requested with the argument order number; its reply arrives in
        // setData.
        mPresenter.getUpCommit(mOrderNo);

    }

    @Override
    public void setData(RespListBean bean) {
        orderno = bean.getMap().get("ORDERNO");
        List<Map<String, String>> upCommitBean = bean.getList();
        // A null or empty channel list switches to the empty state with a failed-to-get-channels
        // message and leaves mDatas unchanged.
        if (upCommitBean == null || upCommitBean.size() == 0) {
            setContentEmpty(true);
            setEmptyText("获取付款通道失败");
            return;
        }
        setContentSuccess(true);
        mDatas = upCommitBean;
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void showSuccess() {
        EventBus.getDefault().post(new UpgradeSuccessEvent("购买成功"));

    }

    @Override
    public void showWxPay(String s) {
        // quickpaytype is whatever the last tapped row carried. Type 3 posts a scan event with the
        // raw amount string, and any other type opens NoCardPayActivity with the long amount and
        // then closes the host activity.
        if ("3".equals(quickpaytype)) {
            Log.d("ProgressFragment", "showWxPay: url = " + s);
            EventBus.getDefault().post(new ToZfbH5ScanEvent(charge, imgUrl, s, "", "", orderno));
        } else {
            Intent intent = new Intent(mActivity, NoCardPayActivity.class);
            intent.putExtra("EXTRA_TYPE", 2);
            intent.putExtra("EXTRA_AMOUNT", mAmountL);
            intent.putExtra("TDCODE_URL", s);
            intent.putExtra("IMG_URL",imgUrl);
            startActivity(intent);
            mActivity.finish();

        }

    }

    @Override
    public void getZfbSuccess(Map<String, String> map) {
    }

    private class UpCommitAdapter extends RecyclerView.Adapter<UpCommitAdapter.MyHolder> {

        @Override
        public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(mActivity).inflate(R.layout.item_up_commit, parent, false);

            MyHolder holder = new MyHolder(view);
            return holder;
        }

        @Override
        public void onBindViewHolder(MyHolder holder, int position) {
            Map<String, String> map = mDatas.get(position);
            String name = map.get("channelname");
            // logo and levelid are fields, so each bind overwrites them with the row being drawn.
            // The click handler reads its own values from the row's map instead, and an empty logo
            // is loaded as null rather than as an empty path.
            logo = map.get("paychannelpic");
            String amount = map.get("trancod");
            levelid = map.get("channelid");
            String content = map.get("content");
            holder.tvName.setText(name);
            holder.tvAmount.setText(content);
            Picasso.with(mActivity).load(TextUtils.isEmpty(logo) ? null : logo).into(holder.ivIcon);
            Log.d("ProgressFragment", "onBindViewHolder: amount =  " + amount + " logo=  " + logo + "  levelname =  " + name);
        }

        @Override
        public int getItemCount() {
            // A null mDatas, before setData first succeeds, shows no rows.
            return mDatas == null ? 0 : mDatas.size();
        }

        public class MyHolder extends RecyclerView.ViewHolder {
            @ViewInject(R.id.iv_icon)
            private ImageView ivIcon;
            @ViewInject(R.id.tv_amount)
            private TextView tvAmount;
            @ViewInject(R.id.tv_name)
            private TextView tvName;

            public MyHolder(View itemView) {
                super(itemView);
                x.view().inject(this, itemView);
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // XRecyclerView counts its refresh header as the first position
                        Map<String, String> map = mDatas.get(getLayoutPosition() - 1);
                        String levelid = map.get("channelid");
                        String typename = map.get("trancod");
                        // quickpaytype and imgUrl are stored in fields before the branch because
                        // showWxPay reads them when the presenter answers later.
                        quickpaytype = map.get("quickpaytype");
                        imgUrl = map.get("paychannelpic");
                        // A row without quickpaytype is the balance option. The password from
                        // PwdInputFragment is passed in the levelid slot with pay type 3. The
                        // aliPay and wixinPay rows pass the channel id with types 1 and 2, and
                        // trancod values not listed here do nothing.
                        if (quickpaytype == null) {
                            PwdInputFragment pwdInputFragment = PwdInputFragment.newInstance("成为推广商", "使用余额支付");
                            pwdInputFragment.setListener(new PwdInputFragment.OnSubmitListener() {
                                @Override
                                public void onSubmit(String pwd) {
                                    presenter.upgrade(orderno, charge, pwd, "", "3",typename);
                                }
                            });
                            pwdInputFragment.show(getFragmentManager(), "");

                        } else if ("aliPay".equals(typename)) {
                            presenter.upgrade(orderno, charge, levelid, quickpaytype, "1",typename);
                        } else if ("wixinPay".equals(typename)) {
                            presenter.upgrade(orderno, charge, levelid, quickpaytype, "2",typename);
                        } else if ("wholesaleQuickPay".equals(typename)){
                            // This route skips the presenter and hands the long amount, channel
                            // type, channel id and order number to whoever subscribes to
                            // ToPromoterEvent.
                            EventBus.getDefault().post(new ToPromoterEvent(mAmountL, quickpaytype, levelid,orderno));

                        }else if ("iyiSdkAlipay".equals(typename)){

                        }

                    }
                });
            }
        }

    }


}
