/*
 * Amount entry screen with two payment entries, the rl_wx row and the item_ylzf_card card. Each
 * entry hides the keyboard, validates the typed amount with checkInput, converts it with
 * ZftUtils.input2Fen and sets a trancode on ChannelContext. rl_wx then shows loading and calls the
 * presenter's getTdcode, while the card posts a ToYlzfOrderEvent for a subscriber to handle. The
 * entry labels come from InfoContext when it holds text. The inflated layout is kept in
 * mContentView and passed to the base class in onViewCreated.
 */
package com.ms.smart.fragment.nocardpay;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.ms.smart.R;
import com.ms.smart.base.ProgressFragment;
import com.ms.smart.context.ChannelContext;
import com.ms.smart.context.InfoContext;
import com.ms.smart.event.nocardpay.ToYlzfOrderEvent;
import com.ms.smart.presenter.impl.NoCardPayPresenterImpl;
import com.ms.smart.presenter.inter.INoCardPayPresenter;
import com.ms.smart.util.SnackUtils;
import com.ms.smart.util.UIUtils;
import com.ms.smart.util.ZftUtils;
import com.ms.smart.viewInterface.INoCardPayView;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * fragment：易联支付页面
 */
public class NoCardPayFragment extends ProgressFragment implements INoCardPayView {

    private static final String TAG = "NoCardPayFragment";
    private View mContentView;
    @ViewInject(R.id.et_amount)
    private EditText mEtAmount;
    @ViewInject(R.id.tv_wxzf)
    private TextView mTvWx;
    @ViewInject(R.id.tv_ylzf)
    private TextView mTvYlzf;

    private INoCardPayPresenter mPresenter;
    private CoordinatorLayout coordinatorLayout;
    private static final String BROADCAST_PAY_END = "com.merchant.demo.broadcast";

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mContentView = inflater.inflate(R.layout.fragment_nocard_pay, container, false);
        // Injection has to come before initView and initData, which use the injected views.
        org.xutils.x.view().inject(this, mContentView);
        initView();
        initData();
        mPresenter = new NoCardPayPresenterImpl(this);
        // Returns the base class's view rather than mContentView; mContentView is attached through
        // setContentView in onViewCreated.
        return super.onCreateView(inflater, container, savedInstanceState);

    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setContentView(mContentView);
        //内容默认不显示,调用setContentShown方法后,内容才可见
        setContentShownNoAnimation(true);
        setContentSuccess(true);

    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            // The title view belongs to the host activity, so its text is set again each time this
            // fragment becomes visible.
            TextView tvTitle = mActivity.findViewById(R.id.tv_title);
            tvTitle.setText("输入金额");
        }
    }

    private void initData() {
        String amount = InfoContext.getInstance().getTextWxzf();
        // Keeps the layout's own text when InfoContext has none.
        if (!TextUtils.isEmpty(amount)) {
            mTvWx.setText(amount);
        }

        String ylzf = InfoContext.getInstance().getTextYlzf();
        if (!TextUtils.isEmpty(ylzf)) {
            mTvYlzf.setText(ylzf);
        }

    }

    private void initView() {
        coordinatorLayout = mActivity.findViewById(R.id.coordinatorLayout);
        ZftUtils.constrainEtAmount(mEtAmount);
    }


    @Event(R.id.rl_wx)
    private void clickWx(View view) {
        UIUtils.closeSoftInput(mEtAmount);
        String amount = mEtAmount.getText().toString();

        if (!checkInput(amount)) return;

        long amount_long = ZftUtils.input2Fen(amount);
        // Sets the shared trancode before the request is sent.
        ChannelContext.getInstance().setTrancode("1990562");
        //请求易联微信api接口
        showLoading(true);
        mPresenter.getTdcode(amount_long + "");
    }

    @Event(R.id.item_ylzf_card)
    private void clickYlzf(View view) {
        UIUtils.closeSoftInput(mEtAmount);
        String amount = mEtAmount.getText().toString();
        if (!checkInput(amount)) return;
        long amount_long = ZftUtils.input2Fen(amount);
        ChannelContext.getInstance().setTrancode("noCardQuickPay");
        // Posts the converted amount and "1" instead of calling the presenter, so the payment
        // continues in whichever subscriber receives ToYlzfOrderEvent.
        EventBus.getDefault().post(new ToYlzfOrderEvent(amount_long, "1"));
    }


    /**
     * 检查输入的金额是否合法
     */
    private boolean checkInput(String amount) {
        //合法性检查
        if (TextUtils.isEmpty(amount)) {
            // The checks run in order; the first failure shows a single snackbar and returns
            // false.
            SnackUtils.showShortSnack(coordinatorLayout, "金额不能为空!", UIUtils.getColor(R.color.white), UIUtils.getColor(R.color.lightblack));
            return false;
        }

        try {
            // Rejects zero: "0", "0.0" and "00" all parse to 0.
            if (Double.parseDouble(amount) == 0) {
                SnackUtils.showShortSnack(coordinatorLayout, "交易金额不能为0!", UIUtils.getColor(R.color.white), UIUtils.getColor(R.color.lightblack));
                return false;
            }
        } catch (NumberFormatException e) {
            // Non-numeric text such as "abc" or "1.2.3" fails to parse.
            SnackUtils.showShortSnack(coordinatorLayout, "输入的金额不合法!", UIUtils.getColor(R.color.white), UIUtils.getColor(R.color.lightblack));
            return false;
        }

        // Double.parseDouble accepts a trailing dot, so "12." passes the checks above and is
        // rejected here.
        if (amount.endsWith(".")) {
            SnackUtils.showShortSnack(coordinatorLayout, "输入的金额不合法!", UIUtils.getColor(R.color.white), UIUtils.getColor(R.color.lightblack));
            return false;
        }

        return true;
    }

    /**
     * 返回易联支付参数已非此界面
     */
    @Override
    public void showOrderSuccess(Map<String, String> map) {

        // Copies the order fields from the map into a JSON object, which is only logged here. A
        // missing key gives null, and JSONObject.put with a null value leaves that name out.
        JSONObject initParam = new JSONObject();
        try {
            initParam.put("Version", map.get("VERSION"));
            initParam.put("MerchOrderId", map.get("MERCHORDERID"));
            initParam.put("MerchantId", map.get("MERCHANTID"));
            initParam.put("Amount", map.get("AMOUNT"));
            initParam.put("TradeTime", map.get("TRADETIME"));
            initParam.put("OrderId", map.get("ORDERID"));
            initParam.put("Sign", map.get("SIGN"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.i("test", "请求易联支付插件，参数：" + initParam.toString());
    }


    private boolean isKeyNum(int id) {
        return id == 7 || id == 8 || id == 9 || id == 10 || id == 11 || id == 12 || id == 13 || id == 14 || id == 15 || id == 16;
    }

    @Override
    public void showTdcodeSuccess(String orderId, String yeepayOrderId, String str_code) {

    }
}
