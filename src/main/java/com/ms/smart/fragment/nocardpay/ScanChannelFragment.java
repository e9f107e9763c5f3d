/*
 * Lets the merchant type an amount and pick a payment channel, then requests a QR code or an
 * Alipay H5 payment for it. onCreateView inflates the content, reads the type, embeds
 * ChanelFragment as a child and returns the ProgressFragment wrapper; onViewCreated then attaches
 * the content to that wrapper. When a ChannelSelectedEvent arrives over EventBus, the typed amount
 * is checked and converted to fen. The presenter then requests the code, and showTdcodeSuccess
 * posts an event for the next screen. A second presenter fetches the linked shop entry and shows
 * it in the shop row, again on every resume.
 */
package com.ms.smart.fragment.nocardpay;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannedString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.ms.smart.R;
import com.ms.smart.base.ProgressFragment;
import com.ms.smart.context.SwipeContext;
import com.ms.smart.event.ChannelSelectedEvent;
import com.ms.smart.event.kjcardmanage.ToZfbH5ScanEvent;
import com.ms.smart.event.nocardpay.ToTdcodeEvent;
import com.ms.smart.fragment.ChanelFragment;
import com.ms.smart.presenter.impl.ChoicePresenterImpl;
import com.ms.smart.presenter.impl.NoCardPayPresenterImpl;
import com.ms.smart.presenter.inter.IChoicePresenterImpl;
import com.ms.smart.presenter.inter.INoCardPayPresenter;
import com.ms.smart.util.ToastUtils;
import com.ms.smart.util.UIUtils;
import com.ms.smart.util.ZftUtils;
import com.ms.smart.view.webview.CreditLoanActivity;
import com.ms.smart.viewInterface.INoCardPayView;
import com.ms.smart.viewInterface.IReferrerView;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class ScanChannelFragment extends ProgressFragment implements INoCardPayView, IReferrerView {
    public static final String EXTRA_AMOUNT = "EXTRA_AMOUNT";
    public static final String EXTRA_TYPE = "EXTRA_TYPE";

    /**
     * Amount in fen. checkInput sets it from the typed text, and it is sent on to the presenters,
     * SwipeContext and the posted events.
     */
    private long mAmount;
    /**
     * Channel type from EXTRA_TYPE, defaulting to 1. It is also passed to ChanelFragment and to
     * ToTdcodeEvent.
     */
    private int mType;
    /**
     * Set from the chosen channel in onMessageEvent and carried into the events that
     * showTdcodeSuccess posts.
     */
    private String mIconUrl;
    private View mContentView;
    private String mChannelTitle;

    @ViewInject(R.id.edt_amount)
    private EditText mEdtAmount;
    private INoCardPayPresenter mPresenter;
    private IChoicePresenterImpl presenter;
    private String amount;
    /**
     * Pay type of the chosen channel. The value "3" sends the result to the Alipay H5 event
     * instead of the QR code event.
     */
    private String quickPayType;
    private FragmentManager mFm;

    @ViewInject(R.id.ll_shop_add)
    private LinearLayout mShopAdd;

    @ViewInject(R.id.tv_type)
    private TextView mTvType;
    @ViewInject(R.id.iv_right)
    private ImageView mIvRight;
    @ViewInject(R.id.tv_shop_name)
    private TextView mTvShopName;


    public static ScanChannelFragment newInstance(long amount, int type) {
        ScanChannelFragment fragment = new ScanChannelFragment();
        Bundle bundle = new Bundle();
        bundle.putLong(EXTRA_AMOUNT, amount);
        bundle.putInt(EXTRA_TYPE, type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mContentView = inflater.inflate(R.layout.fragment_scan_chanel, container, false);
        x.view().inject(this, mContentView);
        // Has to be created before initData, because initData calls choiceSubmit on it straight
        // away. mPresenter is needed only once a channel is picked.
        presenter = new ChoicePresenterImpl(this);
        initData();
        // Runs after initData so that mType has already been read from the arguments when it is
        // passed to ChanelFragment.
        initChannelFragment();
        mPresenter = new NoCardPayPresenterImpl(this);
        // The base class builds its own wrapper view here. The inflated content is attached to it
        // in onViewCreated.
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Puts the injected content into the progress container and marks it shown and successful,
        // so no loading state appears.
        setContentView(mContentView);
        setContentShown(true);
        setContentSuccess(true);

    }

    /**
     * 初始化支付通道
     */
    private void initChannelFragment() {
        // Uses the child FragmentManager, as fl_scam is in this fragment's view. commit() is
        // asynchronous, so the channel fragment appears on a later frame.
        mFm = getChildFragmentManager();
        FragmentTransaction ft = mFm.beginTransaction();
        ft.replace(R.id.fl_scam, ChanelFragment.newInstance(mType));

        ft.commit();
    }

    /**
     * 初始化数据
     */
    private void initData() {

        SpannableString ss = new SpannableString("请输入交易金额 (¥)");
        // A size of 18 with dip set to true makes the hint 18dp, separate from the text size the
        // EditText uses for typed amounts.
        AbsoluteSizeSpan ass = new AbsoluteSizeSpan(18, true);
        ss.setSpan(ass, 0, ss.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        mEdtAmount.setHint(new SpannedString(ss));
        // Requests the linked shop entry. The reply arrives in referrerSuccess.
        presenter.choiceSubmit("3");


        mType = getArguments().getInt(EXTRA_TYPE, 1);

        // 1 is scan pay and hides the shop row. 2 changes nothing. 3 is UnionPay: its title
        // depends on the checkVerName string resource, and the shop row is shown.
        switch (mType) {
            case 1:
                mTvType.setText("扫码支付");
                mShopAdd.setVisibility(View.GONE);
                break;
            case 2:
                break;
            case 3:
                if("ryf".equals(UIUtils.getString(R.string.checkVerName)) || "ysf".equals(UIUtils.getString(R.string.checkVerName)) || "leshengfu".equals(UIUtils.getString(R.string.checkVerName)))
                    mTvType.setText("银联云闪付");
                else
                mTvType.setText("银联二维码");
                mShopAdd.setVisibility(View.VISIBLE);
                break;
        }

    }

    /**
     * Handles a channel choice. It stops if the amount is invalid; otherwise it stores the channel
     * details that showTdcodeSuccess needs and requests the code for the amount in fen, so 1250
     * fen is sent as "1250".
     */
    @Subscribe
    public void onMessageEvent(ChannelSelectedEvent event) {
        if (checkInput()) return;

        mIconUrl = event.iconUrl;
        quickPayType = event.quickPayType;
        mChannelTitle = event.channelTitle;
        mPresenter.getTdcode(mAmount+"");
    }


    /**
     * Returns true when the input is invalid, after showing a toast, so callers return early.
     * Invalid means empty text, text that makes input2Fen throw, or a result of 0 fen. On success
     * mAmount holds the fen value, which is also stored in SwipeContext.
     */
    private boolean checkInput() {
        amount = mEdtAmount.getText().toString().trim();
        if (TextUtils.isEmpty(amount)) {
            ToastUtils.showShortToast(getContext(), "金额不能为空");
            return true;
        }
        try {
            mAmount = ZftUtils.input2Fen(amount);
            if(mAmount==0){
                ToastUtils.showShortToast(getContext(), "金额必须大于0");
                return true;
            }
        } catch (Exception e) {
            ToastUtils.showShortToast(getContext(), "输入金额不合法");
            return true;
        }
        SwipeContext.getInstance().setAmount(mAmount);
        return false;
    }

    @Override
    public void showTdcodeSuccess(String tdcodeUrl, String imgUrl, String orderId) {

        // A quickPayType of "3" goes to the Alipay H5 event with the amount as a fen string. Any
        // other type, null included, goes to the QR code event along with the channel title and
        // mType.
        if ("3".equals(quickPayType)) {//跳转支付宝h5
            Log.d("ProgressFragment", "showTdcodeSuccess: 展示支付宝h5跳转2222222222222 mAmount=  "
                    + mAmount + "  mIconUrl=" + mIconUrl + "  url="
                    + tdcodeUrl + "   orderid="+orderId);
            EventBus.getDefault().post(new ToZfbH5ScanEvent(mAmount+"", mIconUrl, tdcodeUrl, "", "",orderId));
        } else {
            EventBus.getDefault().post(new ToTdcodeEvent(tdcodeUrl, mIconUrl, mChannelTitle, mAmount, mType,orderId));
        }
    }

    @Override
    public void showOrderSuccess(Map<String, String> map) {

        // Copies the order fields from the upper-case map keys. A missing key gives null, and
        // JSONObject.put with a null value removes that name instead of throwing.
        JSONObject jb = new JSONObject();// 定义传入的json参数
        try {
            jb.put("Version", map.get("VERSION"));
            jb.put("MerchOrderId", map.get("MERCHORDERID"));
            jb.put("MerchantId", map.get("MERCHANTID"));
            jb.put("Amount", map.get("AMOUNT"));
            jb.put("TradeTime", map.get("TRADETIME"));
            jb.put("OrderId", map.get("ORDERID"));
            jb.put("Sign", map.get("SIGN"));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        Log.i("test", "请求易联支付插件，参数：" + jb.toString());
    }

    @Event(R.id.ll_shop_add)
    private void clickShapName(View view) {
        // The shop page needs a valid amount, so the same check runs first and stops on bad input.
        if (checkInput()) return;

        Intent intent = new Intent(mActivity, CreditLoanActivity.class);
        intent.putExtra("TYPEURL", "TYPE_SELF_MERCHANTS");
        intent.putExtra(CreditLoanActivity.EXTRA_INTERFACETYPE, "3");
        // The amount is passed in display form, not as fen.
        intent.putExtra(CreditLoanActivity.EXTRA_AMOUNT, ZftUtils.fen2Display(mAmount));

        startActivity(intent);
    }

    /**
     * STATUS "1" shows the shop name in dark text with the arrow, keeping the current text if the
     * name is null. "0" shows the name greyed out with the arrow. Any other value, or a missing
     * one, shows the orange add prompt and hides the arrow.
     */
    @Override
    public void referrerSuccess(Map<String, String> map) {
        String name = map.get("TMERCNAM");
        String status = map.get("STATUS");
        if("1".equals(status)){
            if(name != null){
                mTvShopName.setText(name);
                mTvShopName.setTextColor(Color.parseColor("#333333"));
            }
            mIvRight.setVisibility(View.VISIBLE);
        }else if("0".equals(status)){
            mTvShopName.setText(name);
            mTvShopName.setTextColor(Color.parseColor("#cccccc"));
            mIvRight.setVisibility(View.VISIBLE);
        }else {
            mTvShopName.setText("去添加");
            mTvShopName.setTextColor(Color.parseColor("#ffab1f"));
            mIvRight.setVisibility(View.GONE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so returning from the shop page shows the updated entry. Together
        // with the call in initData, the first display sends two requests.
        presenter.choiceSubmit("3");
    }

    /**
     * Opts in to the base fragment's EventBus handling, which onMessageEvent needs in order to
     * receive ChannelSelectedEvent.
     */
    @Override
    protected boolean isUseEventBus() {
        return true;
    }
}
