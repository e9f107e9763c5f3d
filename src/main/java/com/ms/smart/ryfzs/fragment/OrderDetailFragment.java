/*
 * Shows one order in detail. The receiver, delivery and date fields come from the arguments packed
 * by newInstance. The product picture, name, description, price, quantity and subtotal arrive
 * later from the presenter through setData. initData depends on initFragment having created the
 * presenter and on initViews having stored mOrderNo, because it sends that order number to the
 * presenter. The presenter then calls back setData on success or showError on failure.
 */
package com.ms.smart.ryfzs.fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.ms.smart.R;
import com.ms.smart.ryfzs.base.ProgressRyfzsFragment;
import com.ms.smart.ryfzs.presenter.OrderDetailPresenterImpl;
import com.ms.smart.ryfzs.viewinterface.IOrderDetailPresenter;
import com.ms.smart.ryfzs.viewinterface.IOrderDetailView;
import com.ms.smart.util.ZftUtils;
import com.squareup.picasso.Picasso;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;

import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

public class OrderDetailFragment extends ProgressRyfzsFragment implements IOrderDetailView {

    /**
     * Argument keys. OrderSuccessFragment also uses them as intent extra names when it opens the
     * detail screen, so both sides must use these same constants.
     */
    public static final String ORDER_NO = "ORDER_NO";
    public static final String RECEIVER_NAME = "RECEIVER_NAME";
    public static final String RECEIVER_PHONE = "RECEIVER_PHONE";
    public static final String RECEIVER_ADDR = "RECEIVER_ADDR";
    public static final String RECEIVER_DELIVER_INFO = "RECEIVER_DELIVER_INFO";
    public static final String CREATE_DATE = "CREATE_DATE";
    public static final String PAY_DATE = "PAY_DATE";
    /**
     * Read from the arguments in initViews and sent to the presenter in initData, so it is null
     * until initViews has run.
     */
    private String mOrderNo;

    private IOrderDetailPresenter presenter;
    @ViewInject(R.id.iv_pic)
    private ImageView mIvPic;
    @ViewInject(R.id.tv_pos_name)
    private TextView mTvPosName;
    @ViewInject(R.id.tv_pos_num)
    private TextView mTvNum;
    @ViewInject(R.id.tv_pos_desc)
    private TextView mTvDesc;
    @ViewInject(R.id.tv_pos_price)
    private TextView mTvPrice;
    @ViewInject(R.id.tv_pay_date)
    private TextView mTvPayDate;
    @ViewInject(R.id.tv_create_date)
    private TextView mTvCreateDate;
    @ViewInject(R.id.tv_delever_info)
    private TextView mTvDeliverInfo;
    @ViewInject(R.id.tv_receiver_name)
    private TextView mTvReceiverName;
    @ViewInject(R.id.tv_receiver_phone)
    private TextView mTvReceiverPhone;
    @ViewInject(R.id.tv_receiver_addr)
    private TextView mTvReceiverAddr;
    @ViewInject(R.id.tv_detail_num)
    private TextView mTvDetailNum;
    @ViewInject(R.id.tv_detail_sum)
    private TextView mTvDetailSum;
    @ViewInject(R.id.tv_order_no)
    private TextView mTvOrderNo;

    @Override
    protected void initFragment() {
        super.initFragment();
        presenter = new OrderDetailPresenterImpl(this);
    }

    /**
     * Packs the seven strings into the argument bundle under the keys above, and initViews reads
     * them back under the same keys. Any value may be null, and only a null payDate is given
     * special handling.
     */
    public static OrderDetailFragment newInstance(String orderNo, String receiverName, String receiverPhone,
                                                  String receiverAddr, String receiverDeliverInfo,
                                                  String createDate, String payDate) {
        OrderDetailFragment fragment = new OrderDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putString(ORDER_NO, orderNo);
        bundle.putString(RECEIVER_NAME, receiverName);
        bundle.putString(RECEIVER_PHONE, receiverPhone);
        bundle.putString(RECEIVER_ADDR, receiverAddr);
        bundle.putString(RECEIVER_DELIVER_INFO, receiverDeliverInfo);
        bundle.putString(CREATE_DATE, createDate);
        bundle.putString(PAY_DATE, payDate);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected View initContentView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.fragment_order_detail, container, false);
    }
    @Override
    protected void initViews() {
        super.initViews();

        Bundle bundle = getArguments();
        mOrderNo = bundle.getString(ORDER_NO);

        String receiverName = bundle.getString(RECEIVER_NAME);
        String receiverPhone = bundle.getString(RECEIVER_PHONE);
        String receiverAddr = bundle.getString(RECEIVER_ADDR);
        String receiverDeliverInfo = bundle.getString(RECEIVER_DELIVER_INFO);
        String createDate = bundle.getString(CREATE_DATE);
        String payDate = bundle.getString(PAY_DATE);

        mTvReceiverName.setText(receiverName);
        mTvReceiverPhone.setText(receiverPhone);
        mTvReceiverAddr.setText(receiverAddr);
        mTvDeliverInfo.setText(receiverDeliverInfo);
        // The order number is added straight after a fixed prefix, with no separator.
        mTvOrderNo.setText("订单号"+mOrderNo);
        try {
            // Only the first eight characters of createDate are kept, and any time part after them
            // is dropped. That prefix goes to ZftUtils.str2Date, and the resulting Date is shown
            // as year/month/day with slashes.
            String dateStr = createDate.substring(0, 8);
            Log.d("ProgressFragment", "initViews: = " + dateStr);
            Date createDay = ZftUtils.str2Date(dateStr);
            String s = new SimpleDateFormat("yyyy/MM/dd").format(createDay);
            mTvCreateDate.setText(s);

            // The pay date is optional. When it is null, the pay-date view keeps its layout text.
            // Otherwise the whole string goes to str2Time and is shown with the time of day.
            if (payDate != null) {
                Date payDay = ZftUtils.str2Time(payDate);
                String s1 = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss").format(payDay);
                mTvPayDate.setText(s1);
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }

    }
    @Override
    protected void initData() {
        super.initData();
        // Asks for the product part of the order. The answer comes back through setData or
        // showError.
        presenter.getOrderDetail(mOrderNo);
    }

    @Event(R.id.fl_back)
    private void clickBack(View view) {
        mActivity.finish();
    }

    @Override
    public void setData(Map<String, String> map) {
        // Switches the progress layout to its content state before the fields are filled.
        setContentSuccess(true);
        String smallimageurl = map.get("smallimageurl");
        String termname = map.get("termname");
        // Turns literal backslash-n character pairs in the name into real line breaks.
        termname = termname.replace("\\n", "\n");
        String termdes = map.get("termdes");
        String price = map.get("price");
        String termnumber = map.get("termnumber");
        String orderSubtotal = map.get("orderSubtotal");

        Picasso.with(mActivity).load(smallimageurl).into(mIvPic);
        mTvPosName.setText(termname);
        mTvDesc.setText(termdes);
        // price and orderSubtotal arrive as whole-number strings. Each is parsed to a long, passed
        // through ZftUtils.fen2Display, and shown after a currency sign.
        mTvPrice.setText("￥"+ZftUtils.fen2Display(Long.parseLong(price)));
        mTvNum.setText("×"+termnumber);

        // The count line uses the raw termnumber string, the same value shown after the
        // multiplication sign above.
        mTvDetailNum.setText("共" + termnumber + "件商品");
        mTvDetailSum.setText("￥" + ZftUtils.fen2Display(Long.parseLong(orderSubtotal)));
    }

    @Override
    public void tokenNo() {

    }

    @Override
    public void showError(String data, String info, boolean transaction) {
        // A transaction error shows a dialog over the content that is already loaded. Any other
        // error replaces the content with the error state, and tapping that state closes the
        // activity.
        if(transaction){
            new SweetAlertDialog(mActivity, SweetAlertDialog.ERROR_TYPE)
                    .setContentText(info)
                    .show();
       }else {
            setContentError(true);
            setErrorText(info);
            setOnErrorClickListenner(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mActivity.finish();
                }
            });
        }
    }
}
