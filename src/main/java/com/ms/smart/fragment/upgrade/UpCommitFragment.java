/*
 * Runs an upgrade payment. It takes an id and a charge in fen from the arguments, asks the list
 * presenter for the order, and shows the amount payable and a list of payment channels. Tapping a
 * channel does one of three things: it opens a password dialog for balance payment, posts a
 * ToPromoterEvent, or asks the commit presenter to upgrade; that presenter reports back through
 * showSuccess or showWxPay. Fields set in setData (orderno, trancash) and in the click handler
 * (quickpaytype, imgUrl) are shared state that these callbacks read later, so the response has to
 * arrive before a channel is tapped.
 */
package com.ms.smart.fragment.upgrade;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bigkoo.pickerview.OptionsPickerView;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.ms.smart.R;
import com.ms.smart.activity.LoadWebviewActivity;
import com.ms.smart.activity.NoCardPayActivity;
import com.ms.smart.base.ProgressFragment;
import com.ms.smart.bean.RespListBean;
import com.ms.smart.event.kjcardmanage.ToZfbH5ScanEvent;
import com.ms.smart.event.nocardpay.ToPromoterEvent;
import com.ms.smart.fragment.dialog.PwdInputFragment;
import com.ms.smart.presenter.impl.UpCommitListPresenterImpl;
import com.ms.smart.presenter.impl.UpCommitPresenterImpl;
import com.ms.smart.presenter.inter.IUpCommitListPresenter;
import com.ms.smart.presenter.inter.IUpCommitPresenter;
import com.ms.smart.util.ZftUtils;
import com.ms.smart.view.webview.CreditLoanActivity;
import com.ms.smart.viewInterface.IUpCommitListView;
import com.ms.smart.viewInterface.IUpCommitView;
import com.squareup.picasso.Picasso;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class UpCommitFragment extends ProgressFragment implements IUpCommitView, IUpCommitListView {
    /**
     * Argument keys written by newInstance and read in initData.
     */
    public static final String EXTRA_ID = "EXTRA_ID";
    public static final String EXTRA_CHARGE = "EXTRA_CHARGE";
    @ViewInject(R.id.recyclerview)
    private XRecyclerView mRv;
    private UpCommitAdapter mAdapter;
    /**
     * Channel rows from setData; null until then, and the adapter counts that as zero rows.
     */
    private List<Map<String, String>> mDatas;
    private String mID;
    private String charge;
    private String orderno;
    private String trancash;
    private String mWxUrl;
    private String logo;
    private String imgUrl;
    /**
     * Derived from the charge argument in initData: mAmountL holds the fen value and mAmountY
     * holds the yuan text.
     */
    private long mAmountL;
    private String mAmountY;
    private View mContentView;
    @ViewInject(R.id.tv_charge)
    private TextView mTvCharge;
    private IUpCommitListPresenter mPresenter;
    /**
     * Submits the upgrade. It is separate from mPresenter, which fetches the order and its channel
     * list.
     */
    private IUpCommitPresenter presenter;
    /**
     * Pay type of the channel tapped last; showWxPay branches on it after the presenter answers.
     */
    private String quickpaytype;
    private CoordinatorLayout coordinatorLayout;
    OptionsPickerView payPvOptions;
    private ArrayList<String> payOptions1Items = new ArrayList<>();


    /**
     * The charge has to be a whole-number string, since initData parses it as a long.
     */
    public static UpCommitFragment newInstance(String id, String charge) {

        Bundle args = new Bundle();
        args.putString(EXTRA_ID, id);
        args.putString(EXTRA_CHARGE, charge);
        UpCommitFragment fragment = new UpCommitFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mContentView = inflater.inflate(R.layout.fragment_upgrade_commit, container, false);
        //绑定xutil
        x.view().inject(this, mContentView);
        // Both presenters are created before initData, which sends the first request through
        // mPresenter.
        presenter = new UpCommitPresenterImpl(this);
        mPresenter = new UpCommitListPresenterImpl(this);
        initViews();
        initData();


        // The base class builds the outer view; onViewCreated then installs mContentView into it.
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    private void initViews() {
        //适配器
        mRv.setLayoutManager(new LinearLayoutManager(mActivity));
        mAdapter = new UpCommitAdapter();
        //给rv设置适配器
        mRv.setAdapter(mAdapter);
        //禁用上拉加载效果
        mRv.setLoadingMoreEnabled(false);
        // Pull-to-refresh and load-more are both off; setData fills the list once.
        mRv.setPullRefreshEnabled(false);

    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setContentView(mContentView);
        setContentShown(true);
        setContentSuccess(true);
    }

    private void initData() {
        // Shows the content at once, without animation, before the request is sent.
        setContentShownNoAnimation(true);
        setContentSuccess(true);
        mID = getArguments().getString(EXTRA_ID);
        charge = getArguments().getString(EXTRA_CHARGE);

        // Throws NumberFormatException if charge is null or not an integer, for example "19.99".
        mAmountL = Long.parseLong(charge);

        // The same amount in yuan with two decimals: "1999" becomes 19.99 and then "19.99"; "5"
        // becomes 0.05 and then "0.05".
        double fen = Double.parseDouble(charge);
        double v = fen / 100.00;
        DecimalFormat format = new DecimalFormat("0.00");
        mAmountY = format.format(v);

        //请求接口
        mPresenter.getUpCommit(mID + "");


    }

    /**
     * Reads ORDERNO and TRANCASH before checking the list, so they are kept even when no channels
     * come back.
     */
    @Override
    public void setData(RespListBean data) {
        //获取返回的orderno吗，方便传给收银台
        orderno = data.getMap().get("ORDERNO");
        //获取返回的实际的升级需要的金额 传给选中的接口
        trancash = data.getMap().get("TRANCASH");

        // Without TRANCASH the charge label is left unchanged.
        if (null != trancash) {
            // trancash is parsed as fen, formatted by ZftUtils.fen2Display, and then wrapped with
            // the yuan sign and unit.
            long amount = Long.valueOf(trancash);
            String temp = ZftUtils.fen2Display(amount);
            mTvCharge.setText("￥" + temp + "元");
        }

        List<Map<String, String>> list = data.getList();
        //如果户List为空就显示为空页
        if (list == null || list.size() == 0) {
            // No channels: the empty page shows an upgrade-error message and the old rows stay.
            setContentEmpty(true);
            setEmptyText("升级异常");
            return;
        }
        setContentSuccess(true);
        //网络请求的数据返回给Datas
        mDatas = list;
        //适配器更新数据源 并刷新rv显示
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Opens CreditLoanActivity with the success marker and the order number from setData, then
     * finishes the host activity.
     */
    @Override
    public void showSuccess() {
        Intent intent = new Intent(mActivity, CreditLoanActivity.class);
        //传给他一个判断标识 TYPE_UPGRADE_SUCCESS
        intent.putExtra("TYPEURL", "TYPE_UPGRADE_SUCCESS");
        //传递来的orderno
        intent.putExtra("TYPEORDERNO", orderno);
        startActivity(intent);
        mActivity.finish();
    }

    /**
     * Branches on the quickpaytype of the last tap. "3" posts a ToZfbH5ScanEvent with the amount,
     * picture, url and order number and stays here. "5" loads the url in LoadWebviewActivity and
     * also stays. Every other value opens NoCardPayActivity with type 2, the fen amount, the url
     * and the picture, then finishes.
     */
    @Override
    public void showWxPay(String wxUrl) {
        mWxUrl = wxUrl;
        if ("3".equals(quickpaytype)) {
            Log.d("ProgressFragment", "showWxPay:  " + wxUrl + "  imgUrl = " + imgUrl);
            // Long.valueOf followed by + "" rewrites trancash as a plain decimal string, so "0100"
            // becomes "100".
            EventBus.getDefault().post(new ToZfbH5ScanEvent(Long.valueOf(trancash) + "", imgUrl, wxUrl, "", "", orderno));
        } else if ("5".equals(quickpaytype)) {
            Intent intent = new Intent(mActivity, LoadWebviewActivity.class);
            intent.putExtra(LoadWebviewActivity.EXTRA_LOAD_URL, wxUrl);
            intent.putExtra(LoadWebviewActivity.EXTRA_TITLE, "TYPE_PAY_RYF");
            startActivity(intent);
        } else {
            Log.d("ProgressFragment", "showWxPay: imgUrl =  " + imgUrl);
            Intent intent = new Intent(mActivity, NoCardPayActivity.class);
            //传给NoCardPayActivity显示支付二维码的界面
            intent.putExtra("EXTRA_TYPE", 2);
            intent.putExtra("EXTRA_AMOUNT", Long.valueOf(trancash));
            intent.putExtra("TDCODE_URL", wxUrl);
            intent.putExtra("IMG_URL", imgUrl);
            //跳转并结束当前界面
            startActivity(intent);
            mActivity.finish();
        }
    }


    private class UpCommitAdapter extends RecyclerView.Adapter<UpCommitAdapter.MyHolder> {
        @NonNull
        @Override
        public MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View inflate = LayoutInflater.from(mActivity).inflate(R.layout.item_up_commit, parent, false);
            return new MyHolder(inflate);
        }

        @Override
        public void onBindViewHolder(@NonNull MyHolder holder, final int position) {
            // Uses the adapter position directly; only the click handler adjusts for the header
            // row.
            Map<String, String> map = mDatas.get(position);
            //名字
            String levelname = map.get("channelname");
            //获取图片
            logo = map.get("paychannelpic");

            //获取trancod字段
            final String amount = map.get("trancod");
            //获取channelId
            String channelid = map.get("channelid");
            //作为费率显示到条目里
            String content = map.get("content");

            // The content field goes into the amount view and serves as the row's rate text.
            holder.tvAmount.setText(content);
            holder.tvName.setText(levelname);

            // An empty logo is passed as null. The logo field is overwritten on every bind, so it
            // holds the picture of the last row bound.
            Picasso.with(mActivity).load(TextUtils.isEmpty(logo) ? null : logo).into(holder.ivIcon);

            Log.d("ProgressFragment", "onBindViewHolder: amount =  " + amount + " logo=  " + logo + "  levelname =  " + levelname);
        }

        @Override
        public int getItemCount() {
            if (mDatas != null) {
                return mDatas.size();
            }
            return 0;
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
                //绑定xutil
                x.view().inject(this, itemView);

                //给item设置点击事件
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int position = getLayoutPosition() - 1;//返回当前条目在rv中的位置(必须减一，因为position是从0开始的并且刚好有一个头条目)
                        //点击了的条目获取channelid
                        Map<String, String> map = mDatas.get(position);
                        //获取channelId
                        String channelid = map.get("channelid");

                        //获取trancod作为网关类型
                        final String amount = map.get("trancod");

                        //获取支付类型
                        quickpaytype = map.get("quickpaytype");
                        //获取图片
                        imgUrl = map.get("paychannelpic");

                        Log.d("ProgressFragment", "onClick: 其实我点击了有反应的   " + channelid);

                        // Dispatch by pay type. Null opens the password dialog and sends the
                        // password where the other branches send channelid, with mode "3". "1" and
                        // "2" post the same ToPromoterEvent. "3" and "5" upgrade with mode "1",
                        // and "4" with mode "2". Any other value does nothing.
                        if (quickpaytype == null) {
                            //如果没有第三方通道就使用余额支付升级
                            PwdInputFragment mPwdInputFragment = PwdInputFragment.newInstance("用户升级", "使用余额支付");
                            // The listener captures this row's trancod, but it reads orderno,
                            // trancash and quickpaytype only when the password is submitted.
                            mPwdInputFragment.setListener(new PwdInputFragment.OnSubmitListener() {
                                @Override
                                public void onSubmit(String pwd) {
                                    presenter.upgrade(orderno, trancash, pwd, quickpaytype, "3", amount);

                                }
                            });
                            mPwdInputFragment.show(getFragmentManager(), "");
                        } else if ("1".equals(quickpaytype)) {
                            // Long.valueOf(trancash) needs setData to have delivered a numeric
                            // TRANCASH first.
                            EventBus.getDefault().post(new ToPromoterEvent(Long.valueOf(trancash), quickpaytype, channelid, orderno));
                        } else if ("2".equals(quickpaytype)) {
                            EventBus.getDefault().post(new ToPromoterEvent(Long.valueOf(trancash), quickpaytype, channelid, orderno));
                        } else if ("3".equals(quickpaytype)) {
                            //三方支付
                            presenter.upgrade(orderno, trancash, channelid, quickpaytype, "1", amount);
                        } else if ("4".equals(quickpaytype)) {
                            presenter.upgrade(orderno, trancash, channelid, quickpaytype, "2", amount);
                        } else if ("5".equals(quickpaytype)) {
                            //融易付
                            presenter.upgrade(orderno, trancash, channelid, quickpaytype, "1", amount);
                        }


                    }
                });
            }
        }
    }

    /**
     * The interface requires this callback; here it is empty.
     */
    @Override
    public void getZfbSuccess(Map<String, String> data) {

    }
}
