/*
 * Collects a payment amount, shows a channel list as a child fragment, and turns a channel choice
 * into an order request. The list's ChannelSelectedEvent arrives through EventBus at
 * onMessageEvent, which validates the typed amount with checkInput, converts it to fen and records
 * it in SwipeContext. It then posts ToYlzfOrderEvent carrying the fen amount and the chosen
 * quickPayType. Nothing is posted while the amount is empty, cannot be converted or is zero.
 */
package com.ms.smart.fragment.nocardpay;

import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannedString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.ms.smart.R;
import com.ms.smart.base.BaseFragment;
import com.ms.smart.context.SwipeContext;
import com.ms.smart.event.ChannelSelectedEvent;
import com.ms.smart.event.nocardpay.ToYlzfOrderEvent;
import com.ms.smart.fragment.ChanelFragment;
import com.ms.smart.util.ToastUtils;
import com.ms.smart.util.ZftUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class YlzfChannelFragment extends BaseFragment {


    public static final String EXTRA_AMOUNT = "EXTRA_AMOUNT";

    @ViewInject(R.id.edt_amount)
    private EditText mEdtAmount;
    /**
     * Amount in fen, set by checkInput only after a successful conversion; it is the value
     * ToYlzfOrderEvent carries.
     */
    private long mAmount;
    private String amount;
    private View mContentView;

    public static YlzfChannelFragment newInstance(long amount) {
        YlzfChannelFragment channelFragment =new YlzfChannelFragment();
        Bundle bundle = new Bundle();
        bundle.putLong(EXTRA_AMOUNT, amount);
        channelFragment.setArguments(bundle);
        return channelFragment;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflation must come before injection, because x.view().inject binds @ViewInject fields
        // such as mEdtAmount from this view, and initViews then uses that field.
        mContentView = inflater.inflate(R.layout.fragment_ylkj_chanel, container, false);
        x.view().inject(this, mContentView);
        initViews();
        initData();
        return mContentView;
    }

    private void initViews() {
//        金额
        SpannableString amount = new SpannableString("请输入交易金额 (¥)");
        // The true flag makes 18 a dip size, and the span covers the whole hint, so the hint's
        // size does not follow the EditText's text size.
        AbsoluteSizeSpan absoluteSizeSpanXIP = new AbsoluteSizeSpan(18, true);
        amount.setSpan(absoluteSizeSpanXIP, 0, amount.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        mEdtAmount.setHint(new SpannedString(amount));

        FragmentManager fm = getChildFragmentManager();
        FragmentTransaction fragmentTransaction = fm.beginTransaction();
        // The child fragment manager puts the channel list into fl_ylkj of this fragment's own
        // layout and ties it to this fragment's lifecycle.
        fragmentTransaction.replace(R.id.fl_ylkj, ChanelFragment.newInstance(0));
        fragmentTransaction.commit();
    }

    private void initData() {

    }

    @Override
    protected boolean isUseEventBus() {
        return true;
    }

    @Subscribe
    public void onMessageEvent(ChannelSelectedEvent event) {
       // checkInput returns true on failure, so a true result stops here after checkInput has
       // shown its toast.
       if(checkInput()){
           return;
       }
        EventBus.getDefault().post(new ToYlzfOrderEvent(mAmount, event.quickPayType));
    }

    /**
     * Three checks, each showing a toast and returning true: empty text, text that
     * ZftUtils.input2Fen throws on, and a result of zero fen. Only when all pass are mAmount and
     * SwipeContext updated and false returned.
     */
    private boolean checkInput() {
        amount = mEdtAmount.getText().toString().trim();
        if (TextUtils.isEmpty(amount)) {
            ToastUtils.showShortToast(getContext(),"金额不能为空");
            return true;
        }
        try {
            mAmount = ZftUtils.input2Fen(amount);
            if (mAmount == 0) {
                ToastUtils.showShortToast(getContext(),"金额必须大于0");
                return true;
            }
        } catch (Exception e) {
            ToastUtils.showShortToast(getContext(),"输入金额不合法");
            return true;
        }
        SwipeContext.getInstance().setAmount(mAmount);
        return false;
    }


}
