/*
 * Lets the user enter a shipment number and carrier for one order and submit them. newInstance
 * packs the recipient's name, phone, address and order number into arguments, and initViews shows
 * the first three and keeps the order number. clickDeliver validates the two inputs, then hands
 * the presenter the order number and both values joined by a comma. When the presenter reports
 * success through deliverSuccess, a DeliverSuccessEvent is posted on the default EventBus.
 */
package com.ms.smart.ryfzs.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.ms.smart.R;
import com.ms.smart.ryfzs.base.ProgressRyfzsFragment;
import com.ms.smart.ryfzs.event.DeliverSuccessEvent;
import com.ms.smart.ryfzs.presenter.DeliverPresenterImpl;
import com.ms.smart.ryfzs.viewinterface.IDeliverPresenter;
import com.ms.smart.ryfzs.viewinterface.IDeliverView;
import com.ms.smart.util.SnackUtils;

import org.greenrobot.eventbus.EventBus;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

public class DeliverFragment extends ProgressRyfzsFragment implements IDeliverView {
    /**
     * Argument keys written by newInstance and read back in initViews.
     */
    public static final String NAME = "NAME";
    public static final String PHONENO = "PHONENO";
    public static final String ADDR = "ADDR";
    public static final String ORDER_NO = "ORDER_NO";
    @ViewInject(R.id.tv_name)
    private TextView mTvName;
    @ViewInject(R.id.tv_phoneno)
    private TextView mTvPhoneNo;
    @ViewInject(R.id.tv_addr)
    private TextView mTvAddr;
    @ViewInject(R.id.et_deliver_no)
    private EditText mEtDeliverNo;
    @ViewInject(R.id.et_deliver_company)
    private EditText mEtDeliverComp;

    /**
     * Trimmed inputs captured by checkInput and read by clickDeliver straight afterwards.
     */
    private String mDeliverInfo;
    private String mDeliverComp;
    private String mOrderNo;
    /**
     * Anchor for the validation snackbars, taken from the host activity's layout.
     */
    CoordinatorLayout coordinatorLayout;

    private IDeliverPresenter presenter;

    /**
     * 发货
     */
    public DeliverFragment() {
    }


    public static DeliverFragment newInstance(String name, String phoneno, String address, String orderNo) {
        DeliverFragment fragment = new DeliverFragment();
        Bundle args = new Bundle();
        args.putString(NAME, name);
        args.putString(PHONENO, phoneno);
        args.putString(ADDR, address);
        args.putString(ORDER_NO, orderNo);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initFragment() {
        super.initFragment();
        presenter = new DeliverPresenterImpl(this);
    }

    @Override
    protected View initContentView(LayoutInflater inflater, ViewGroup container) {
        // Looked up on the activity rather than the inflated view, because the coordinator layout
        // belongs to the host activity.
        coordinatorLayout = (CoordinatorLayout) mActivity.findViewById(R.id.coordinatorlayout);
        View inflate = inflater.inflate(R.layout.fragment_deliver, container, false);
        return inflate;
    }

    @Override
    protected void initViews() {
        super.initViews();
        String name = getArguments().getString(NAME);
        String phoneNo = getArguments().getString(PHONENO);
        String addr = getArguments().getString(ADDR);
        mOrderNo = getArguments().getString(ORDER_NO);

        mTvName.setText(name);
        mTvPhoneNo.setText(phoneNo);
        mTvAddr.setText(addr);
    }

    @Override
    protected void initData() {
        // Nothing is loaded for this screen, so the content is shown straight away.
        setContentShown(true);
        setContentSuccess(true);
    }


    /**
     * 清空填写的发货信息
     *
     * @param v
     */
    @Event(R.id.btn_reset)
    private void clickReset(View v) {
        mEtDeliverNo.setText("");
        mEtDeliverComp.setText("");
    }

    /**
     * 点击发货
     *
     * @param v
     */
    @Event(R.id.deliver)
    private void clickDeliver(View v) {
        // checkInput returns true when an input is missing, which stops here. Otherwise, number
        // 123456 and carrier abc are sent as 123456,abc.
        if (checkInput()) return;
        presenter.deliver(mOrderNo, mDeliverInfo + "," + mDeliverComp);
    }

    //检测输入
    private boolean checkInput() {
        // The number is checked first, so with both fields blank only the number message appears.
        mDeliverInfo = mEtDeliverNo.getText().toString().trim();
        mDeliverComp = mEtDeliverComp.getText().toString().trim();

        if (TextUtils.isEmpty(mDeliverInfo)) {
            SnackUtils.showShortSnack(coordinatorLayout, "快递单号不能为空");
            return true;
        }

        if (TextUtils.isEmpty(mDeliverComp)) {
            SnackUtils.showShortSnack(coordinatorLayout, "快递类型不能为空");
            return true;
        }
        return false;
    }

    //发送事件
    @Override
    public void deliverSuccess() {
        // The event carries no data; this fragment does nothing else on success.
        EventBus.getDefault().post(new DeliverSuccessEvent());
    }

    @Override
    public void tokenNo() {

    }



}
