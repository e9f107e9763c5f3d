/*
 * Shows a cashier screen that lists payment channels for one order and starts the chosen payment.
 * initData reads the pay type and parameter from the arguments and requests the channels.
 * getChannelSuccess stores the order number and amount, binds a countdown service when an expiry
 * time is present, and fills the list. Tapping a row records its quickpaytype and image, then
 * either asks upPresenter to upgrade (types 3 and 4) or opens OfflineActivity (type 7). showWxPay
 * later reads that stored quickpaytype to post the matching event. When the service reports that
 * the countdown has finished, the activity is closed, and onDestroy stops and unbinds the service.
 */
package com.ms.smart.fragment.shop;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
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
import com.ms.smart.activity.OfflineActivity;
import com.ms.smart.base.ProgressFragment;
import com.ms.smart.bean.RespListBean;
import com.ms.smart.event.ToQrCodeEvent;
import com.ms.smart.event.kjcardmanage.ToZfbH5ScanEvent;
import com.ms.smart.presenter.impl.PublickCounterPresenterImpl;
import com.ms.smart.presenter.impl.UpCommitPresenterImpl;
import com.ms.smart.presenter.inter.IPublickCounterPresenter;
import com.ms.smart.presenter.inter.IUpCommitPresenter;
import com.ms.smart.service.OrderCountTimeService;
import com.ms.smart.util.Logger;
import com.ms.smart.viewInterface.IPublickCounterView;
import com.ms.smart.viewInterface.IUpCommitView;
import com.squareup.picasso.Picasso;

import java.text.DecimalFormat;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * Description: 公共收银台页面
 */
public class PublickCounterFragment extends ProgressFragment implements IPublickCounterView, IUpCommitView {

    @ViewInject(R.id.recyclerview)
    private XRecyclerView mRv;
    @ViewInject(R.id.tv_amount)
    private TextView mTvAmount;

    private View mContentView;

    public static final String TAG = "PublickCounterFragment";
    private IPublickCounterPresenter presenter;
    private String paytype;
    private String payParam;
    private List<Map<String, String>> mDatas;
    private UpCommitAdapter mAdapter;
    private IUpCommitPresenter upPresenter;
    private String orderno;
    private String quickpaytype;
    private String charge;
    private String imgUrl;
    private String price;
    /**
     * The TRANCASH value parsed as a whole number, in the same hundredths unit as charge.
     */
    private long mAmountL;
    private OrderCountTimeService myService;
    /**
     * The context the service was bound with. Non-null means bound: it blocks a second bind and is
     * needed to unbind with the same context.
     */
    private Context mBoundContext;

    public static final String EXTRA_PAYTYPE = "EXTRA_PAYTYPE";
    public static final String EXTRA_PARAM = "EXTRA_PARAM";

    public static PublickCounterFragment newInstance(String paytype, String param) {
        PublickCounterFragment fragment = new PublickCounterFragment();
        Bundle args = new Bundle();
        args.putString(EXTRA_PAYTYPE, paytype);
        args.putString(EXTRA_PARAM, param);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mContentView = inflater.inflate(R.layout.fragment_publick_counter, container, false);
        x.view().inject(this, mContentView);
        // Views and the adapter must exist before initData starts the request, because its success
        // handler writes to mTvAmount and mAdapter.
        initViews();
        initData();
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    private void initViews() {
        mRv.setLayoutManager(new LinearLayoutManager(mActivity));
        mAdapter = new UpCommitAdapter();
        mRv.setAdapter(mAdapter);
        // Pull-to-refresh is switched off, but the list still places its refresh header ahead of
        // the rows, which the click handler below allows for.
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

    private void initData() {
        upPresenter = new UpCommitPresenterImpl(this);
        presenter = new PublickCounterPresenterImpl(this);
        setContentShownNoAnimation(true);
        setContentSuccess(true);
        Bundle bundle = getArguments();
        paytype = bundle.getString(EXTRA_PAYTYPE);
        payParam = bundle.getString(EXTRA_PARAM);
        presenter.getPayChannel(paytype, payParam);
    }

    @Override
    public void getChannelSuccess(RespListBean bean) {
        try {

            // RESULTPARAM is a JSON string. expireTime is optional, and isNull is true both when
            // the key is missing and when it holds JSON null.
            String resultParam = bean.getMap().get("RESULTPARAM");
            if (!TextUtils.isEmpty(resultParam)) {
                JSONObject jsonObject = new JSONObject(resultParam);
                String time = null;
                if (!jsonObject.isNull("expireTime")) {
                    time = jsonObject.getString("expireTime");
                }

                if (!TextUtils.isEmpty(time) && getActivity() != null) {
                    Intent intent = new Intent(getContext(), OrderCountTimeService.class).putExtra("time", time);
                    // Binds only on the first successful response, so repeated callbacks do not
                    // bind the same connection twice.
                    if (mBoundContext == null) {
                        mBoundContext = getActivity();
                        mBoundContext.bindService(intent, mServiceConnection, Context.BIND_AUTO_CREATE);
                    }
                }
            }
            orderno = bean.getMap().get("ORDERNO");
            List<Map<String, String>> list = bean.getList();
            // A null or empty channel list switches the screen to its empty state and leaves the
            // earlier amount and data in place.
            if (list == null || list.size() == 0) {
                setContentEmpty(true);
                setEmptyText("暂无支付通道配置");
            } else {
                setContentSuccess(true);
                charge = bean.getMap().get("TRANCASH");
                // If charge is empty, the number stays 0, so the screen shows "0.00元" and mAmountL
                // keeps its previous value.
                float number = 0;
                if (!TextUtils.isEmpty(charge)) {
                    // TRANCASH is in hundredths: "1050" gives 10.5, formatted "10.50" and shown as
                    // "10.50元", with mAmountL 1050. A decimal string would fail Long.parseLong and
                    // jump to the catch.
                    number = Float.parseFloat(charge) / 100;
                    mAmountL = Long.parseLong(charge);
                }
                DecimalFormat df = new DecimalFormat("0.00");
                price = df.format(number);
                String format = price + "元";

                mTvAmount.setText(format);
                mDatas = list;
                mAdapter.notifyDataSetChanged();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void getZfbSuccess(Map<String, String> map) {
    }

    @Override
    public void showWxPay(String url) {
        // quickpaytype and imgUrl are set by the most recently tapped row. Type 3 passes the raw
        // charge string, and type 4 passes the parsed long amount.
        if ("3".equals(quickpaytype)) {
            EventBus.getDefault().post(new ToZfbH5ScanEvent(charge, imgUrl, url, "", "", orderno));
        } else if ("4".equals(quickpaytype)) {
            EventBus.getDefault().post(new ToQrCodeEvent(mAmountL, url, imgUrl));
        }
    }

    @Override
    public void showSuccess() {

    }

    @Override
    public void basicChannelFail(String msg) {
    }

    private class UpCommitAdapter extends RecyclerView.Adapter<UpCommitAdapter.MyHolder> {

        @Override
        public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(mActivity).inflate(R.layout.item_up_commit, parent, false);
            return new MyHolder(itemView);
        }

        @Override
        public void onBindViewHolder(MyHolder holder, int position) {
            // Binding indexes mDatas by adapter position, while the click handler converts from
            // layout position.
            Map<String, String> map = mDatas.get(position);
            String levelname = map.get("channelname");
            String logo = map.get("paychannelpic");
            String amount = map.get("trancod");
            String channelid = map.get("channelid");
            String feeb = map.get("content");
            holder.tvAmount.setText(feeb);
            holder.tvName.setText(levelname);
            // Picasso rejects an empty path but accepts null, so an empty logo is turned into
            // null.
            Picasso.with(mActivity).load(TextUtils.isEmpty(logo) ? null : logo).into(holder.ivIcon);
            Log.d(TAG, "onBindViewHolder: amount =  " + amount + " logo=  " + logo + "  levelname =  " + levelname);
        }

        @Override
        public int getItemCount() {
            // Until channels arrive, mDatas is null and the list shows no rows.
            return mDatas != null ? mDatas.size() : 0;
        }

        public class MyHolder extends RecyclerView.ViewHolder {
            @ViewInject(R.id.iv_icon)
            private ImageView ivIcon;
            @ViewInject(R.id.tv_name)
            private TextView tvName;
            @ViewInject(R.id.tv_amount)
            private TextView tvAmount;

            public MyHolder(View itemView) {
                super(itemView);
                x.view().inject(this, itemView);
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // 列表带有刷新头,布局位置需减一
                        Map<String, String> map = mDatas.get((getLayoutPosition()) - 1);
                        Logger.d(TAG, "通道参数=" + map.toString());
                        String channelid = map.get("channelid");
                        String trancod = map.get("trancod");
                        quickpaytype = map.get("quickpaytype");
                        imgUrl = map.get("paychannelpic");
                        // Types 3 and 4 both go through upgrade and differ only in the fifth
                        // argument. Type 7 opens the offline screen with the formatted price. Any
                        // other type does nothing.
                        if ("3".equals(quickpaytype)) {
                            upPresenter.upgrade(orderno, charge, channelid, quickpaytype, "1", trancod);
                        } else if ("4".equals(quickpaytype)) {
                            upPresenter.upgrade(orderno, charge, channelid, quickpaytype, "2", trancod);
                        } else if ("7".equals(quickpaytype)) {
                            startActivity(new Intent(getContext(), OfflineActivity.class)
                                    .putExtra("amount", price).putExtra("orderNum", orderno).putExtra("trancod", trancod));
                        } else if ("9".equals(quickpaytype)) {
                        }
                    }
                });
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The service is stopped before it is unbound, and both references are cleared so a second
        // call does nothing.
        if (myService != null) {
            myService.stopSelf();
        }
        if (mBoundContext != null) {
            mBoundContext.unbindService(mServiceConnection);
            mBoundContext = null;
            myService = null;
        }

    }

    /**
     * Keeps the service reference so onDestroy can stop it. The listener checks getActivity
     * because the countdown can end after the fragment is detached.
     */
    private final ServiceConnection mServiceConnection = new ServiceConnection() {
        /**
         * 服务连接后监听订单倒计时,结束时关闭页面
         */
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            OrderCountTimeService.Binder binder = (OrderCountTimeService.Binder) service;
            myService = binder.getService();
            myService.setOnDataBackListen(new OrderCountTimeService.OnDataBackListen() {
                @Override
                public void onDataBackListen(boolean isFinish, String msg) {
                    if (isFinish && getActivity() != null) {
                        getActivity().finish();
                    }
                }
            });
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {

        }
    };
}
