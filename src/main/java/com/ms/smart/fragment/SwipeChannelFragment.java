/*
 * Swipe-card payment screen showing the amount, the selected merchant, a coupon and an embedded
 * channel list. newInstance packs the amount, POS build, Bluetooth name and terminal name into the
 * arguments. onCreateView injects views, creates the swipe and choice presenters, embeds a
 * ChanelFragment and requests choice data, whose answer arrives in referrerSuccess.
 * Channel-selection and scan-return events arrive over EventBus and lead to presenter.swipeCheck,
 * unless the device is unbound or a T1 channel is chosen while a coupon is held. The coupon picked
 * in CouponActivity comes back through onActivityResult and is kept in cseqno.
 */
package com.ms.smart.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.ms.smart.R;
import com.ms.smart.activity.BusinessListingsActivity;
import com.ms.smart.activity.CouponActivity;
import com.ms.smart.activity.UpgradeYsfActivity;
import com.ms.smart.base.ProgressFragment;
import com.ms.smart.context.DataContext;
import com.ms.smart.event.ChannelSelectedEvent;
import com.ms.smart.event.pos.ToSwipleScanEvent;
import com.ms.smart.presenter.impl.ChoicePresenterImpl;
import com.ms.smart.presenter.impl.SwipePresenterImpl;
import com.ms.smart.presenter.inter.IChoicePresenterImpl;
import com.ms.smart.presenter.inter.ISwipePresenter;
import com.ms.smart.util.Logger;
import com.ms.smart.util.SweetDialogUtil;
import com.ms.smart.util.ZftUtils;
import com.ms.smart.view.BottomView.PosEmptyView;
import com.ms.smart.viewInterface.IReferrerView;
import com.ms.smart.viewInterface.ISwipeView;

import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class SwipeChannelFragment extends ProgressFragment implements ISwipeView, IReferrerView {



    public static final String EXTRA_AMOUNT = "EXTRA_AMOUNT";
    public static final String EXTRA_POSBUILD = "EXTRA_POSBUILD";
    public static final String EXTRA_BLUETOOTH = "EXTRA_BLUETOOTH";
    public static final String EXTRA_TERMNAME = "EXTRA_TERMNAME";
    /**
     * Read from the arguments in initData with a default of 0, and sent to swipeCheck as its
     * decimal string.
     */
    private long mAmount;
    /**
     * initViews runs before initData, so mPosBuild still holds its default value when initViews
     * logs it.
     */
    private int mPosBuild;
    @ViewInject(R.id.tv_amount)
    private TextView mTvAmount;

    private View mContentView;

    private String buleName;
    private String mTermname;

    private ISwipePresenter presenter;
    private IChoicePresenterImpl mPresenter;

    public static final String ERROR_AMOUNT = "ERROR_AMOUNT";
    public static final String ERROR_COUPON_ID = "ERROR_COUPON_ID";

    /**
     * Passed to startActivityForResult in clickCoupon; onActivityResult branches on resultCode
     * only and does not compare this code.
     */
    public static final int REQ_COUPON_INTENT = 0x64;//优惠券

    @ViewInject(R.id.tv_shop_name)
    private TextView mTvShopName;

    @ViewInject(R.id.iv_right)
    private ImageView mIvRight;//右侧箭头

    @ViewInject(R.id.tv_coupon)
    private TextView mTvCoupon;

    /**
     * Coupon id returned by CouponActivity, where empty means no coupon; a non-empty value with a
     * T1 channel routes channel selection to the confirm dialog, and confirming clears it.
     */
    private String cseqno = "";

    /**
     * @param amount 交易金额
     */
    public static SwipeChannelFragment newInstance(long amount, int posBuild, String btName, String termName) {

        SwipeChannelFragment fragment = new SwipeChannelFragment();
        Bundle bundle = new Bundle();

        bundle.putLong(EXTRA_AMOUNT, amount);
        bundle.putInt(EXTRA_POSBUILD, posBuild);
        bundle.putString(EXTRA_BLUETOOTH, btName);
        bundle.putString(EXTRA_TERMNAME, termName);
        // Values are passed as arguments so the framework keeps them when it recreates the
        // fragment.
        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mContentView = inflater.inflate(R.layout.fragment_swipe_chanel, container, false);
        x.view().inject(this, mContentView);
        // The presenters must exist before initData below, which calls mPresenter.choiceSubmit
        // straight away.
        presenter = new SwipePresenterImpl(this);
        mPresenter = new ChoicePresenterImpl(this);
        initViews();
        initData();


        // The base class's view is returned; mContentView is installed later in onViewCreated.
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setContentView(mContentView);
        // There is no loading phase for the first display; content is shown at once and later
        // requests use the uploading overlay.
        setContentSuccess(true);
        setContentShown(true);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    private void initViews() {
        // getArguments is assumed non-null; an instance created without newInstance would throw a
        // NullPointerException here.
        buleName = getArguments().getString(EXTRA_BLUETOOTH);
        mTermname = getArguments().getString(EXTRA_TERMNAME);
        Log.d("ProgressFragment", "setData: 我是initData bluetoothname = " + buleName + "  mPosBuild = " + mPosBuild);

        FragmentManager fm = getChildFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        // Using the child fragment manager ties the embedded channel list to this fragment's
        // lifecycle; replace discards anything already in fl_swipe.
        ChanelFragment fragment = ChanelFragment.newInstance(2);
        transaction.replace(R.id.fl_swipe, fragment);
        transaction.commit();

    }

    private void initData() {
        // Requests choice data of type "2", answered in referrerSuccess; onResume repeats the
        // request so the shop name refreshes after returning from another screen.
        mPresenter.choiceSubmit("2");

        mAmount = getArguments().getLong(EXTRA_AMOUNT, 0);
        mPosBuild = getArguments().getInt(EXTRA_POSBUILD);

        mTvAmount.setText("￥" + ZftUtils.fen2Display(mAmount));
    }

    @Override
    protected boolean isUseEventBus() {
        // Returning true opts this fragment into the base class's EventBus handling, which the two
        // @Subscribe methods below rely on.
        return true;
    }

    /**
     * Created lazily once and reused by both the channel-selection handler and the dialog's
     * confirm button.
     */
    private PosEmptyView mPosEmptyView = null;

    /**
     * 选择通道
     */
    @Subscribe
    public void onMessageEvent(ChannelSelectedEvent event) {
        Log.d("ProgressFragment", "onMessageEvent: = " + DataContext.getInstance().getChannelsettletype() + "    " + cseqno);
        // With settle type "T1" and cseqno "123" the confirm dialog opens; with "T0", or with
        // cseqno empty, the flow falls through to the binding check and then swipeCheck.
        if (DataContext.getInstance().getChannelsettletype().contains("T1") && !TextUtils.isEmpty(cseqno)) {
            showDialog();
        } else {
            // An unbound device gets the PosEmptyView prompt and no swipe check is made.
            if (!DataContext.getInstance().isDevBound()) {
                if (mPosEmptyView == null) {
                    mPosEmptyView = new PosEmptyView(mActivity);
                    mPosEmptyView.setCancelable(true);
                }
                mPosEmptyView.show();
                return;
            }
            // The amount is sent as its decimal string, so 1000 becomes "1000", together with the
            // fixed type "1".
            presenter.swipeCheck(mAmount + "", "1");
        }

    }

    /**
     * MAIN thread mode delivers this event on the main thread; the channel handler above uses the
     * default posting mode.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ToSwipleScanEvent event) {
        Log.d("ProgressFragment", "onMessageEvent: 我回来了 = " + event.termtype);
        // The Bluetooth and terminal names from the event replace the ones from the arguments, and
        // the check runs without the T1 or binding tests.
        buleName = event.termtype;
        mTermname = event.mTermname;
        presenter.swipeCheck(mAmount + "", "1");
    }

    @Override
    public void showLoading(String loadingTips) {
        setUploadingShow(true);
    }

    @Override
    public void hideLoading() {
        setUploadingShow(false);
    }

    @Override
    public void showError(String resultTxt) {
        SweetDialogUtil.showError(mActivity, "操作失败", resultTxt);
    }

    @Override
    public void checkSuccess() {
        // The callback can arrive after the fragment has been detached, so it returns early in
        // that case.
        if (!isAdded()) {
            return;
        }
        Log.d("ProgressFragment", "setData: 我是checkSuccess bluetoothname = " + buleName);
    }

    @Event(R.id.btn_upgrade)
    private void clickUpgrade(View v) {
        mActivity.startActivity(new Intent(mActivity, UpgradeYsfActivity.class));
    }

    @Event(R.id.rl_show_shop)
    private void clickShapName(View v) {
        Intent intent = new Intent(mActivity, BusinessListingsActivity.class);
        // The amount is passed already formatted for display, with interface type "2".
        intent.putExtra("EXTRA_AMOUNT", ZftUtils.fen2Display(mAmount));
        intent.putExtra("EXTRA_INTERFACETYPE", "2");
        startActivity(intent);
    }

    @Event(R.id.ll_coupon)
    private void clickCoupon(View v) {
        Intent intent = new Intent(mActivity, CouponActivity.class);
        intent.putExtra("COUPON_TYPE", "swipe");
        startActivityForResult(intent, REQ_COUPON_INTENT);
    }

    @Override
    public void referrerSuccess(Map<String, String> resultMap) {
        String TMERCNAM = resultMap.get("TMERCNAM");
        String STATUS = resultMap.get("STATUS");
        // STATUS "1" shows the name in dark text only when it is non-null, "0" shows it greyed,
        // and any other value, null included, shows the add prompt and hides the arrow.
        if ("1".equals(STATUS)) {
            if (TMERCNAM != null) {
                mTvShopName.setText(TMERCNAM);
                mTvShopName.setTextColor(Color.parseColor("#333333"));
            }
            mIvRight.setVisibility(View.VISIBLE);
        } else if ("0".equals(STATUS)) {
            mTvShopName.setText(TMERCNAM);
            mTvShopName.setTextColor(Color.parseColor("#cccccc"));
            mIvRight.setVisibility(View.VISIBLE);
        } else {
            mTvShopName.setText("去添加");
            mTvShopName.setTextColor(Color.parseColor("#4d7bfe"));
            mIvRight.setVisibility(View.GONE);
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        mPresenter.choiceSubmit("2");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.d("ProgressFragment", "onActivityResult: 我收到消息了");
        // A RESULT_OK with a null data intent would throw a NullPointerException at
        // getStringExtra.
        switch (resultCode) {
            case Activity.RESULT_OK:
                String amount = data.getStringExtra(ERROR_AMOUNT);
                String coupon_id = data.getStringExtra(ERROR_COUPON_ID);
                Log.d("ProgressFragment", "onClick: amount = " + amount + "  coupon_id = " + coupon_id);
                // An amount such as "500" goes through Long.valueOf and fen2Display; a non-numeric
                // string throws a NumberFormatException.
                if (!TextUtils.isEmpty(amount)) {
                    String format = ZftUtils.fen2Display(Long.valueOf(amount));
                    mTvCoupon.setText("服务费抵用券" + "¥" + format);
                    mTvCoupon.setTextColor(Color.parseColor("#333333"));
                } else {
                    mTvCoupon.setText("去添加");
                    mTvCoupon.setTextColor(Color.parseColor("#4d7bfe"));
                }
                // A missing or empty coupon id clears cseqno, so the next channel selection skips
                // the T1 dialog.
                if (!TextUtils.isEmpty(coupon_id)) {
                    cseqno = coupon_id;
                } else {
                    cseqno = "";
                }
                break;
            case Activity.RESULT_CANCELED:
                Logger.d("ProgressFragment","获取设备ID选择了取消");
                break;

        }

    }

    public void showDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
        View view = LayoutInflater.from(mActivity).inflate(R.layout.dialog_swioe_pos, null);
        builder.setView(view);
        // builder.show creates and shows the dialog; making it non-cancelable leaves the two
        // buttons as the only way to close it.
        final AlertDialog dialog = builder.show();
        dialog.setCancelable(false);
        view.findViewById(R.id.btn_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Confirm checks binding again; when unbound, the dialog stays open behind the
                // PosEmptyView prompt.
                if (!DataContext.getInstance().isDevBound()) {
                    if (mPosEmptyView == null) {
                        mPosEmptyView = new PosEmptyView(mActivity);
                        mPosEmptyView.setCancelable(true);
                    }
                    mPosEmptyView.show();
                    return;
                }
                // Clearing cseqno drops the coupon before the swipe check, so the swipe proceeds
                // without it.
                cseqno = "";
                presenter.swipeCheck(mAmount + "", "1");
                dialog.dismiss();

            }
        });
        view.findViewById(R.id.btn_cancle).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
    }

}
