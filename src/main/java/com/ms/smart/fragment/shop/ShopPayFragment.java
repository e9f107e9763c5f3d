/*
 * Shows the payment-channel choice for one order and starts the flow that the tapped channel
 * needs. onCreateView builds two presenters and asks the list presenter for the order. Its answer
 * arrives in setData: if the server reports the device as bound, setData posts a ShopSuccessEvent
 * at once; otherwise it shows the amount and fills the adapter from the channel list. A row tap
 * stores quickpaytype and imgUrl in fields, then either opens a password dialog or calls the
 * upgrade presenter. The callbacks showSuccess and showWxPay later read those fields together with
 * orderno and charge from setData, so setData must run before any tap or callback.
 */
package com.ms.smart.fragment.shop;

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
import com.ms.smart.activity.LoadWebviewActivity;
import com.ms.smart.activity.NoCardPayActivity;
import com.ms.smart.base.ProgressFragment;
import com.ms.smart.bean.RespListBean;
import com.ms.smart.event.kjcardmanage.ToZfbH5ScanEvent;
import com.ms.smart.event.nocardpay.ToPromoterEvent;
import com.ms.smart.event.shop.ShopSuccessEvent;
import com.ms.smart.fragment.dialog.PwdInputFragment;
import com.ms.smart.presenter.impl.ShopPayListPresenterImpl;
import com.ms.smart.presenter.impl.UpCommitPresenterImpl;
import com.ms.smart.presenter.inter.IUpCommitListPresenter;
import com.ms.smart.presenter.inter.IUpCommitPresenter;
import com.ms.smart.viewInterface.IUpCommitListView;
import com.ms.smart.viewInterface.IUpCommitView;
import com.squareup.picasso.Picasso;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.text.DecimalFormat;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class ShopPayFragment extends ProgressFragment implements IUpCommitView, IUpCommitListView {

    /**
     * Argument key under which newInstance stores the order number that initData reads back.
     */
    public static final String EXTRA_ORDER_NO = "EXTRA_ORDER_NO";

    public static final String EXTRA_AMOUNT = "EXTRA_AMOUNT";

    /**
     * Inflated layout kept from onCreateView so that onViewCreated can hand it to ProgressFragment
     * through setContentView.
     */
    private View mContentView;

    private String mOrderNo;

    @ViewInject(R.id.recyclerview)
    private XRecyclerView mRv;

    private UpCommitAdapter mAdapter;

    @ViewInject(R.id.tv_amount)
    private TextView mTvAmount;

    private IUpCommitPresenter presenter;
    /**
     * Amount from the server's TRANCASH entry as an integer string in hundredths of the displayed
     * unit; events parse it with Long.valueOf.
     */
    private String charge;
    /**
     * Order number echoed by the server in ORDERNO, which may differ from mOrderNo passed in the
     * arguments; every presenter call and event uses this one.
     */
    private String orderno;
    /**
     * Type code of the channel tapped last; null means balance payment, and showWxPay branches on
     * it.
     */
    private String quickpaytype;
    private String imgUrl;
    /**
     * Same amount as charge held as a long; it is passed to NoCardPayActivity.
     */
    private long mAmountL;

    private IUpCommitListPresenter mPresenter;

    /**
     * Channel rows from the server; null until setData fills it, which getItemCount treats as zero
     * rows.
     */
    private List<Map<String, String>> mDatas;

    public static ShopPayFragment newInstance(String orderNo) {

        Bundle args = new Bundle();
        args.putString(EXTRA_ORDER_NO, orderNo);
        ShopPayFragment fragment = new ShopPayFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        mContentView = inflater.inflate(R.layout.fragment_shop_pay, container, false);
        // Injection must come before initViews, which uses the injected mRv.
        x.view().inject(this, mContentView);
        presenter = new UpCommitPresenterImpl(this);
        mPresenter = new ShopPayListPresenterImpl(this);
        initViews();
        initData();
        // The super call's view is returned, and the inflated layout reaches the screen only
        // through setContentView in onViewCreated.
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    private void initViews() {

        mRv.setLayoutManager(new LinearLayoutManager(mActivity));
        mAdapter = new UpCommitAdapter();
        mRv.setAdapter(mAdapter);
        // The list is loaded once by initData, so paging and pull-to-refresh are turned off.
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
            // The title view belongs to the host activity, so its layout must contain tv_title or
            // this call fails.
            TextView tvTitle = getActivity().findViewById(R.id.tv_title);
            tvTitle.setText("支付方式");
        }

    }

    // 初始化数据
    private void initData() {

        setContentShownNoAnimation(true);
        setContentSuccess(true);
        // Requires arguments set by newInstance; without them getArguments returns null.
        mOrderNo = getArguments().getString(EXTRA_ORDER_NO);
        Log.d("ProgressFragment", "initData: " + mOrderNo);
        // The presenter answers through setData.
        mPresenter.getUpCommit(mOrderNo);
    }

    @Override
    public void setData(RespListBean bean) {
        orderno = bean.getMap().get("ORDERNO");
        //确定机具是否绑定
        String bindflag = bean.getMap().get("BINDFLAG");
        // BINDFLAG 2 skips the channel list and goes straight to success with the server amount.
        if ("2".equals(bindflag)) {//1:机具未绑定 2:机具已绑定
            //跳转支付完成页面
            charge = bean.getMap().get("TRANCASH");
            // Long.valueOf throws NumberFormatException if TRANCASH is missing or is not an
            // integer string.
            EventBus.getDefault().post(new ShopSuccessEvent(orderno, Long.valueOf(charge), ""));
            return;
        }

        List<Map<String, String>> list = bean.getList();
        if (list == null || list.size() == 0) {
            // 无数据
            setContentEmpty(true);
            setEmptyText("机具绑定异常");
        } else {
            //有数据（指的是可以用的通道）
            setContentSuccess(true);
            charge = bean.getMap().get("TRANCASH");//支付金额分
            //1. 默认金额单位 分 -- > 转换成 元
            float price = Float.parseFloat(charge) / 100f;
            mAmountL = Long.parseLong(charge);
            String amountDesc = new DecimalFormat("0.00").format(price) + "元";
            mTvAmount.setText(amountDesc);

            //2.获取其它参数
            mDatas = list;
            // The adapter reads mDatas directly, so replacing the reference and then notifying is
            // enough to redraw the list.
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void getZfbSuccess(Map<String, String> map) {

    }

    /**
     * Presenter success callback that reuses orderno and charge cached by setData, so it relies on
     * setData having run.
     */
    @Override
    public void showSuccess() {
        //跳转支付完成页面
        EventBus.getDefault().post(new ShopSuccessEvent(orderno, Long.valueOf(charge), ""));
    }

    /**
     * Opens the payment link given by the presenter according to the quickpaytype saved by the
     * last tap. Type 3 posts a ToZfbH5ScanEvent, type 5 loads the link in LoadWebviewActivity, and
     * any other value, null included, opens NoCardPayActivity with type 2.
     */
    @Override
    public void showWxPay(String wxH5) {
        //支付宝H5打开方式不一样 quickpaytype == 3 微信H5打开方式不一样 quickpaytype == 5
        if ("3".equals(quickpaytype)) {//如果是支付宝支付  拉起支付宝支付
            EventBus.getDefault().post(new ToZfbH5ScanEvent(charge, imgUrl, wxH5, "", "", orderno));
        } else if ("5".equals(quickpaytype)) {//如果是微信支付
            Intent intent = new Intent(mActivity, LoadWebviewActivity.class);
            intent.putExtra(LoadWebviewActivity.EXTRA_LOAD_URL, wxH5);
            intent.putExtra(LoadWebviewActivity.EXTRA_TITLE, "TYPE_PAY_RYF");
            startActivity(intent);
        } else {//其他
            Intent intent = new Intent(mActivity, NoCardPayActivity.class);
            intent.putExtra("EXTRA_TYPE", 2);
            intent.putExtra("EXTRA_AMOUNT", mAmountL);
            intent.putExtra("TDCODE_URL", wxH5);
            intent.putExtra("IMG_URL", imgUrl);
            startActivity(intent);
            // Finishing the host activity means this screen is not returned to after
            // NoCardPayActivity closes.
            mActivity.finish();
        }
    }

    /**
     * 全路径解析
     *
     * @param path 二维码路径
     * @param UA   请求使用的 User-Agent
     * @return String 二维码路径(解析后)，请求失败时为 null
     * @throws MalformedURLException 路径格式错误时抛出
     */
    public String redirectPath(String path, String UA) throws MalformedURLException {
        HttpURLConnection conn = null;
        String rs = null;
        try {
            URL url = new URL(path);
            conn = (HttpURLConnection) url.openConnection();
            conn.setConnectTimeout(60000);
            conn.setReadTimeout(60000);
            conn.setRequestProperty("User-Agent", UA);
            conn.setInstanceFollowRedirects(true);
            conn.getResponseCode();//发起请求，跟随重定向
            rs = conn.getURL().toString();//重定向后最终访问的资源地址
            Log.d("ProgressFragment", path + "\r\nredirect to \r\n" + rs);
        } catch (MalformedURLException e) {
            throw e;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            if (conn != null) {
                // Disconnect runs on every path, the rethrow included.
                conn.disconnect();
            }
        }
        return rs;
    }

    /**
     * Binds each channel map to an item_up_commit row; clicks are handled in MyHolder.
     */
    private class UpCommitAdapter extends RecyclerView.Adapter<UpCommitAdapter.MyHolder> {

        @Override
        public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            View view = LayoutInflater.from(mActivity).inflate(R.layout.item_up_commit, parent, false);
            return new MyHolder(view);
        }

        @Override
        public void onBindViewHolder(MyHolder holder, int position) {

            Map<String, String> bean = mDatas.get(position);
            String channelname = bean.get("channelname");
            String paychannelpic = bean.get("paychannelpic");
            String trancode = bean.get("trancod");
            String channelId = bean.get("channelid");
            String content = bean.get("content");
            holder.tvAmount.setText(content);
            holder.tvName.setText(channelname);
            // A missing or empty picture is passed to Picasso as null rather than as an empty
            // string.
            Picasso.with(mActivity).load(TextUtils.isEmpty(paychannelpic) ? null : paychannelpic).into(holder.ivIcon);

            Log.d("ProgressFragment", "onBindViewHolder: amount =  " + trancode + " logo=  " + paychannelpic + "  levelname =  " + channelname);
        }

        @Override
        public int getItemCount() {

            return mDatas != null ? mDatas.size() : 0;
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
                    public void onClick(View v) {
                        // 列表带有头部，位置需减一
                        Map<String, String> bean = mDatas.get(getLayoutPosition() - 1);
                        String channelId = bean.get("channelid");
                        String trancode = bean.get("trancod");
                        // Both fields are overwritten on every tap, so showWxPay later sees the
                        // channel tapped last.
                        quickpaytype = bean.get("quickpaytype");
                        imgUrl = bean.get("paychannelpic");

                        if (quickpaytype == null) {//使用余额支付
                            PwdInputFragment pwdInputFragment = PwdInputFragment.newInstance("机具购买", "使用余额支付");
                            pwdInputFragment.setListener(new PwdInputFragment.OnSubmitListener() {
                                @Override
                                public void onSubmit(String pwd) {
                                    // Balance payment sends the entered password in the third
                                    // slot, an empty type and mode "3".
                                    presenter.upgrade(orderno, charge, pwd, "", "3", trancode);
                                }

                            });
                            pwdInputFragment.show(getFragmentManager(), "");
                        } else {
                            // Types 1 and 2 post the same ToPromoterEvent; its amount is parsed
                            // from charge, so setData must already have stored a numeric string.
                            if ("1".equals(quickpaytype)) {//使用银联支付
                                EventBus.getDefault().post(new ToPromoterEvent(Long.valueOf(charge), quickpaytype, channelId, orderno));
                            } else if ("2".equals(quickpaytype)) {//使用快捷支付
                                EventBus.getDefault().post(new ToPromoterEvent(Long.valueOf(charge), quickpaytype, channelId, orderno));
                            } else if ("6".equals(quickpaytype)) {

                            } else if ("3".equals(quickpaytype)) {//支付宝支付
                                // Types 3, 4 and 5 pass the channel id in place of a password;
                                // type 4 sends mode "2", while types 3 and 5 send mode "1".
                                presenter.upgrade(orderno, charge, channelId, quickpaytype, "1", trancode);
                            } else if ("4".equals(quickpaytype)) {//微信支付
                                presenter.upgrade(orderno, charge, channelId, quickpaytype, "2", trancode);
                            } else if ("5".equals(quickpaytype)) {//微信H5支付
                                presenter.upgrade(orderno, charge, channelId, quickpaytype, "1", trancode);
                            }
                        }

                        Log.d("ProgressFragment", "onClick: 其实我点击了有反应的   " + channelId);
                    }
                });
            }
        }
    }
}
