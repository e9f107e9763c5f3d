/*
 * Displays a QR code for a payment link with its amount and lets the user save a screenshot of the
 * code area. newInstance stores the link and amount as arguments; onCreateView injects views, and
 * initData then fills the texts and renders the code through initTdcode. Saving goes through
 * ShopWxFragmentPermissionsDispatcher, which calls viewCapture once the storage permission is held
 * and sends denials to the showDenied and showNeverAsk methods. A back press asks for confirmation
 * before this fragment is popped.
 */
package com.ms.smart.fragment.shop;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;

import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.enums.PopupAnimation;
import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.ms.smart.R;
import com.ms.smart.base.BaseFragment;
import com.ms.smart.util.Logger;
import com.ms.smart.util.SnackUtils;
import com.ms.smart.util.SweetDialogUtil;
import com.ms.smart.util.ToastUtils;
import com.ms.smart.util.UIUtils;

import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

import permissions.dispatcher.PermissionRequest;

/**
 * 类的描述：微信注册支付
 */
public class ShopWxFragment extends BaseFragment {

    public static final String TAG = "TdCodeFragment";
    public static final String TDCODE_URL = "TDCODE_URL";
    public static final String AMOUNT = "AMOUNT";


    @ViewInject(R.id.iv_tdcode)
    private ImageView mTdImg;//支付码

    @ViewInject(R.id.tv_amount)
    private TextView mTvAmount;//金额

    @ViewInject(R.id.container_tdcode)
    private View mTdCodeContainer;

    @ViewInject(R.id.tv_wx_desc)
    private TextView mTvDesc;

    /**
     * Looked up in the host activity rather than in the inflated view; all snack messages are
     * shown on it.
     */
    private CoordinatorLayout coordinatorLayout;

    /**
     * Path of the last saved screenshot; showShare resets it to null to detect whether a capture
     * actually ran.
     */
    private String mImagePath;

    private String mAmount;

    public static ShopWxFragment newInstance(String tdCodeUrl, String amount) {

        Bundle args = new Bundle();
        args.putString(TDCODE_URL, tdCodeUrl);
        args.putString(AMOUNT, amount);
        ShopWxFragment fragment = new ShopWxFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_shop_wx, container, false);
        x.view().inject(this, view);

        coordinatorLayout = (CoordinatorLayout) mActivity.findViewById(R.id.coordinatorLayout);

        // initData must follow injection because it writes to the injected text and image views.
        initData();
        ShareSDK.initSDK(mActivity);
        return view;
    }

    @Override
    public boolean onBackPressedSupport() {
        // Back is always consumed here. Only the confirm button labelled 确认离开 pops the fragment;
        // the other button has a null listener, so the page stays.
        new XPopup.Builder(getContext()).popupAnimation(PopupAnimation.NoAnimation)
                .asConfirm("温馨提示", "交易尚未完成,请不要离开当前页面?", "等待完成", "确认离开", new OnConfirmListener() {
                    @Override
                    public void onConfirm() {
                        getFragmentManager().popBackStack();
                    }
                }, null, false)
                .show();
        return true;
    }

    /**
     * 二维码初始化
     */
    private void initTdcode() {

        String tdCodeUrl = getArguments().getString(TDCODE_URL);
        Logger.d(TAG, "tdcode:" + tdCodeUrl);
        // The code is drawn 120 dp square, converted to pixels; a null bitmap from createQRImage
        // is reported in an error dialog instead of leaving the image blank.
        Bitmap initQRImage = UIUtils.createQRImage(tdCodeUrl, UIUtils.dip2Px(120), UIUtils.dip2Px(120));
        if (null == initQRImage) {
            SweetDialogUtil.showError(mActivity, "操作失败", "二维码生成失败");
        } else {
            mTdImg.setImageBitmap(initQRImage);
        }
    }

    /**
     * 数据初始化
     */
    private void initData() {

        mAmount = getArguments().getString(AMOUNT);
        // The amount string is shown exactly as given; for "99.00" the label reads ￥99.00.
        mTvAmount.setText("￥" + mAmount);
        String desc = "您购买机具消费需要支付" + mAmount + "元," + "请扫描以下二维码进行付款.";
        mTvDesc.setText(desc);
        initTdcode();
    }

    // 功能：以用户授权/允许的方式进行点击保存
    public void viewCapture(boolean needShare) {
        try {
            mImagePath = UIUtils.saveViewShot(mTdCodeContainer);
            if (!needShare) {
                SnackUtils.showShortSnack(coordinatorLayout, "成功保存图片!", UIUtils.getColor(R.color.white), UIUtils.getColor(R.color.lightblack));
            }
        } catch (Exception e) {
            e.printStackTrace();
            SnackUtils.showShortSnack(coordinatorLayout, "保存图片失败!", UIUtils.getColor(R.color.white), UIUtils.getColor(R.color.lightblack));
        }
    }

    /**
     * Goes straight on to the system permission request instead of showing an explanation first.
     */
    void showRationaleForSD(PermissionRequest request) {
        request.proceed();//继续请求权限
    }

    void showDeniedForSD() {
        SnackUtils.showShortSnack(coordinatorLayout, "访问手机存储权限被禁止,请在权限管理器中授权");
    }

    void showNeverAskForSD() {
        SnackUtils.showShortSnack(coordinatorLayout, "访问手机存储被禁止(不再询问),请在权限管理器中授权");
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarding lets the dispatcher run a pending capture or report the denial.
        ShopWxFragmentPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    /**
     * 保存二维码
     *
     * @param v v
     */
    @Event(R.id.tv_save)
    private void clickSave(View v) {
        // Passing false means save only, so viewCapture shows the success snack.
        ShopWxFragmentPermissionsDispatcher.viewCaptureWithCheck(this,false);
    }

    /**
     * 分享二维码
     *
     * @param v v
     */
    @Event(R.id.tv_share)
    private void clickShare(View v) {
        ToastUtils.showShortToast(mActivity, "点击分享");
    }

    /**
     * Builds a one-key share sheet for the captured code image, optionally fixed to a single
     * platform.
     */
    private void showShare(boolean silent, String platform) {
        //需要先截图 拿到图片路径

        OnekeyShare oks = new OnekeyShare();
        //关闭sso授权
        oks.disableSSOWhenAuthorize();
        // title标题，微信、QQ和QQ空间等平台使用
        oks.setTitle(getString(R.string.app_name));
        mImagePath = null;
        ShopWxFragmentPermissionsDispatcher.viewCaptureWithCheck(this, true);
        // When the permission is not yet held, the capture waits for the permission result, so
        // mImagePath is still null here and sharing stops.
        if (mImagePath == null) return;
        oks.setImagePath(mImagePath);

        if (platform != null) {
            oks.setPlatform(platform);
        }

        oks.show(mActivity);
    }
}
