/*
 * Shows the outcome of one transaction: success or failure, the amount or error message, the order
 * number and the device's current time, with the outcome data taken from the arguments in
 * initData. It also asks a picture-text presenter for the "payCompletionImage" entries, whose
 * first item supplies the top image and the marketing tap target. A withdraw link appears only
 * when the stored settle type contains "T1". Tapping the detail text goes through
 * DealResultFragmentPermissionsDispatcher for storage permission before doShare, which fetches the
 * share link once and then reuses a cached ShareView.
 */
package com.ms.smart.fragment;

import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ms.smart.R;
import com.ms.smart.activity.LoadWebviewActivity;
import com.ms.smart.activity.MyAccountActivity;
import com.ms.smart.base.ProgressFragment;
import com.ms.smart.context.DataContext;
import com.ms.smart.context.InfoContext;
import com.ms.smart.presenter.impl.DealResultPresenterImpl;
import com.ms.smart.presenter.impl.PicTextLinkPresenterImpl;
import com.ms.smart.presenter.inter.IDealResultPresenter;
import com.ms.smart.presenter.inter.IPicTextLinkPresenter;
import com.ms.smart.util.ToastUtils;
import com.ms.smart.util.UIUtils;
import com.ms.smart.util.ZftUtils;
import com.ms.smart.view.ShareView;
import com.ms.smart.viewInterface.IDealResultView;
import com.ms.smart.viewInterface.IPicTextLinkView;
import com.squareup.picasso.Picasso;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

import permissions.dispatcher.PermissionRequest;

public class DealResultFragment extends ProgressFragment implements IDealResultView ,IPicTextLinkView{

    /**
     * Argument keys; newInstance writes the result, message, amount and order number under them.
     */
    public static final String EXTRA_RESULT = "EXTRA_RESULT";
    public static final String EXTRA_MSG = "EXTRA_MSG";
    public static final String EXTRA_LOGNO = "EXTRA_LOGNO";
    public static final String EXTRA_AMOUNT = "EXTRA_AMOUNT";
    public static final String EXTRA_TYPE = "EXTRA_TYPE";

    @ViewInject(R.id.iv_label)
    private ImageView mIvLabel;
    @ViewInject(R.id.tv_result)
    private TextView mTvResult;
    @ViewInject(R.id.tv_phone_number)
    private TextView mTvPhone;
    @ViewInject(R.id.tv_detail)
    private TextView mTvDetail;
    @ViewInject(R.id.tv_state)
    private TextView mTvState;
    @ViewInject(R.id.successful_order_number)
    private TextView mOrder;
    @ViewInject(R.id.successful_receipt_date)
    private TextView mDate;
    @ViewInject(R.id.tv_withdraw_deposit)
    private TextView mTvDeposit;
    @ViewInject(R.id.tv_hint)
    private LinearLayout mHint;
    @ViewInject(R.id.ll_hint_hot)
    private LinearLayout mHintHot;
    @ViewInject(R.id.iv_right_success)
    private ImageView mIvRightSuccess;
    @ViewInject(R.id.iv_bg_wallet_top)
    private ImageView mIvBgTop;
    @ViewInject(R.id.iv_ad)
    private ImageView mIvAd;



    /**
     * Fetches the share link; the result arrives in getLinkSuccess.
     */
    private IDealResultPresenter mPresenter;
    /**
     * Fetches the marketing entries; they arrive in setDataPicText.
     */
    private IPicTextLinkPresenter picPresenter;

    /**
     * Cached share data: the link and background come from getLinkSuccess, and the view is built
     * once from them and then reused.
     */
    private ShareView mShareView;
    private String mShareLink;
    private String mShareBgUrl;
    private View mContentView;

    /** ad**/
    private List<Map<String, String>> mDatas;

    /**
     * The amount is formatted by ZftUtils.fen2Display, logNo is shown as the order number, and msg
     * is shown only on failure.
     */
    public static DealResultFragment newInstance(boolean isSuccess, long amount, String msg, String logNo) {
        DealResultFragment fragment = new DealResultFragment();
        Bundle b = new Bundle();
        b.putBoolean(EXTRA_RESULT, isSuccess);
        b.putString(EXTRA_MSG, msg);
        b.putLong(EXTRA_AMOUNT, amount);
        b.putString(EXTRA_LOGNO, logNo);

        fragment.setArguments(b);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Both presenters and the injection must be in place before initData, which calls
        // picPresenter and fills the injected views.
        mPresenter = new DealResultPresenterImpl(this);

        picPresenter = new PicTextLinkPresenterImpl(this);

        mContentView = inflater.inflate(R.layout.fragment_deal_result, container, false);
        x.view().inject(this, mContentView);

        initData();

        // The returned view is ProgressFragment's; mContentView is attached to it in
        // onViewCreated.
        return super.onCreateView(inflater, container, savedInstanceState);

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setContentView(mContentView);
        // Nothing is loaded before display, so the content is shown and marked successful right
        // away.
        setContentShown(true);
        setContentSuccess(true);

    }

    private void initData() {
        //加载广告图
        picPresenter.getPicTextLink("payCompletionImage");


        mTvPhone.setText("如有任何疑问请拨打在线客服热线：" + InfoContext.getInstance().getTextPhone());

        // The phone line is hidden when the checkVerName string resource equals "rhb".
        if ("rhb".equals(UIUtils.getString(R.string.checkVerName))) {
            mTvPhone.setVisibility(View.GONE);
        }

        // The arguments must be non-null, so this fragment has to be created through newInstance.
        Bundle args = getArguments();
        boolean isSuccess = args.getBoolean(EXTRA_RESULT);
        String msg = args.getString(EXTRA_MSG);
        long amount = args.getLong(EXTRA_AMOUNT);
        String logNo = args.getString(EXTRA_LOGNO);


        //广告图
        if (!TextUtils.isEmpty(InfoContext.getInstance().getDealAdUrl())) {
            // When no deal ad URL is stored, nothing is loaded and mIvAd stays as laid out.
            Picasso.with(mActivity).load(InfoContext.getInstance().getDealAdUrl()).into(mIvAd);
        }


        //提现链接加下划线
        mTvDeposit.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);

        //当前时间
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // The time comes from the device clock when the view is built, not from the transaction
        // data.
        String date = simpleDateFormat.format(new Date(System.currentTimeMillis()));
        mDate.setText(date);
        //订单号
        mOrder.setText(logNo);

        if (isSuccess) {
            mIvLabel.setImageResource(R.drawable.successful_receipt_g);
            mTvResult.setText("交易成功");
            mTvState.setText("订单金额");
            // The formatted amount is shown with a ¥ prefix.
            String price = ZftUtils.fen2Display(amount);
            mTvDetail.setText("¥" + price);
            mIvRightSuccess.setVisibility(View.VISIBLE);

            Log.d("ProgressFragment", "initData: DataContext.getInstance().getChannelsettletype() = " + DataContext.getInstance().getChannelsettletype());

            mIvBgTop.setVisibility(View.GONE);
            mHintHot.setVisibility(View.GONE);

            // This is a substring match, so any settle type containing "T1", such as "T1" or
            // "T1/fast", shows the withdraw hint and link, while "D0" or an empty string hides
            // them. ChanelFragment stores this value when a channel is tapped.
            if (DataContext.getInstance().getChannelsettletype().contains("T1")) {
                //是T1结算，显示我要提现
                mHint.setVisibility(View.VISIBLE);
                mTvDeposit.setVisibility(View.VISIBLE);
            } else {
                mHint.setVisibility(View.GONE);
                mTvDeposit.setVisibility(View.GONE);
            }

        } else {
            mIvLabel.setImageResource(R.drawable.deal_fail);
            mTvResult.setText("交易失败");
            mTvState.setText("交易失败详情");
            // setTextSize(float) takes scaled pixels, so the failure message is drawn at 15sp.
            mTvDetail.setTextSize(15);
            mTvDetail.setText(msg);
            mIvRightSuccess.setVisibility(View.GONE);

            // The same T1 rule as on success.
            if (DataContext.getInstance().getChannelsettletype().contains("T1")) {
                //是T1结算，显示我要提现
                mHint.setVisibility(View.VISIBLE);
                mTvDeposit.setVisibility(View.VISIBLE);
            } else {
                mHint.setVisibility(View.GONE);
                mTvDeposit.setVisibility(View.GONE);

            }
        }


    }


    @Event(R.id.tv_detail)
    private void clickUpgrade(View view) {
        // Sharing goes through the dispatcher, which calls doShare only once storage write
        // permission is held.
        DealResultFragmentPermissionsDispatcher.doShareWithCheck(this);
    }

    /**
     * 点击我要提现
     * @param view
     */
    @Event(R.id.tv_withdraw_deposit)
    private void clickDeposit(View view) {
        // The link is visible only for T1 settle types, as set in initData.
        startActivity(new Intent(getContext(), MyAccountActivity.class));
    }

    /**
     * 营销位的点击事件
     *
     * @param view
     */
    @Event(R.id.ll_hint_hot)
    private void clickWallet(View view) {
        // Only the first marketing entry is used, and a tap before the entries arrive or on an
        // empty list does nothing. opentype "0" does nothing, "1" opens androidopenaddress in the
        // web view, and "2" starts the activity named by androidopenaddress in package
        // "com.ryfms.smart".
        if (mDatas == null || mDatas.size() == 0) {
            return;
        }
        if ("0".equals(mDatas.get(0).get("opentype"))) {

        } else if ("1".equals(mDatas.get(0).get("opentype"))) {
            String link = mDatas.get(0).get("androidopenaddress");
            String title = mDatas.get(0).get("title");
            Intent intent = new Intent(mActivity, LoadWebviewActivity.class);
            intent.putExtra(LoadWebviewActivity.EXTRA_LOAD_URL, link);
            intent.putExtra(LoadWebviewActivity.EXTRA_TITLE, title);
            startActivity(intent);

        } else if ("2".equals(mDatas.get(0).get("opentype"))) {
            String applicationId = mDatas.get(0).get("androidopenaddress");
            Log.d("ProgressFragment", "clickWallet: androidopenaddress = " + applicationId);
            Intent intent = new Intent();
            ComponentName componentName = new ComponentName("com.ryfms.smart", applicationId);
            intent.setComponent(componentName);
            startActivity(intent);
        }

    }


    /**
     * Without a link it only asks the presenter, and the share view opens later in getLinkSuccess;
     * with a link it shows the cached ShareView, building it on first use.
     */
    public void doShare() {
        if (TextUtils.isEmpty(mShareLink)) {
            mPresenter.getShareLink();
        } else {
            if (mShareView == null) {
                mShareView = new ShareView(mActivity, mShareLink, mShareBgUrl);
            }
            mShareView.show();
        }
    }

    @Override
    public void getLinkSuccess(Map<String, String> map) {
        // An empty LQBLINK leaves mShareLink empty, so the next doShare asks the presenter again.
        mShareLink = map.get("LQBLINK");
        mShareBgUrl = map.get("USERSHAREBGPIC");
        // An existing ShareView is kept, so it shows the link and background it was first built
        // with.
        if (mShareView == null) {
            mShareView = new ShareView(mActivity, mShareLink, mShareBgUrl);
        }
        mShareView.show();
    }

    /**
     * The dispatcher calls this when a rationale is due; it goes straight to the system request
     * with no rationale UI.
     */
    void showRationaleForSD(PermissionRequest request) {
        request.proceed();
    }

    /**
     * Called after a plain denial or a cancelled rationale request.
     */
    void showDeniedForSD() {
        ToastUtils.showShortToast(UIUtils.getContext(), "访问手机存储权限被禁止,请在权限管理器中授权");
    }

    /**
     * Called when the user has chosen not to be asked again.
     */
    void showNeverAskForSD() {
        ToastUtils.showShortToast(UIUtils.getContext(), "访问手机存储被禁止(不再询问),请在权限管理器中授权");
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // NOTE: delegate the permission handling to the dispatcher
        DealResultFragmentPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    @Override
    public boolean onBackPressedSupport() {
        // Back finishes the whole host activity; returning true marks the press as handled.
        mActivity.finish();
        return true;
    }


    @Override
    public void setDataPicText(List<Map<String, String>> mData, String pictype) {
        // Kept for clickWallet, which reads only the first entry.
        mDatas= mData;

        if(mDatas.size()>0) {
            String imageurl = mDatas.get(0).get("imageurl");
            String opentype = mDatas.get(0).get("opentype");
            String andriodopenaddress = mDatas.get(0).get("andriodopenaddress");
            String iosopenaddress = mDatas.get(0).get("iosopenaddress");
            String expirydate = mDatas.get(0).get("expirydate");

            Log.d("ProgressFragment", "setDataPicText: ");

            // The first entry's imageurl goes into the top background, with ad_placeholder shown
            // until it loads.
            Picasso.with(mActivity).load(imageurl).placeholder(R.drawable.ad_placeholder).into(mIvBgTop);
        }
    }
}
