/*
 * Displays the QR code for a pending collection, with the amount, channel icon, title and two
 * texts that name the merchant account. It also lets the user save or share a shot of the code
 * area. newInstance puts the code content and display data into the arguments; onCreateView
 * injects the views, and initData builds the texts and the QR bitmap from those arguments. Saving
 * and sharing both go through the permissions dispatcher to viewCapture, which writes mImagePath;
 * showShare reads that path afterwards. Back presses are caught and turned into a confirmation
 * dialog.
 */
package com.ms.smart.fragment.nocardpay;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.wechat.friends.Wechat;

import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.enums.PopupAnimation;
import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.ms.smart.R;
import com.ms.smart.activity.WebViewActivity;
import com.ms.smart.base.BaseFragment;
import com.ms.smart.context.DataContext;
import com.ms.smart.context.InfoContext;
import com.ms.smart.util.Logger;
import com.ms.smart.util.SnackUtils;
import com.ms.smart.util.SweetDialogUtil;
import com.ms.smart.util.UIUtils;
import com.ms.smart.util.ZftUtils;
import com.squareup.picasso.Picasso;

import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

import permissions.dispatcher.PermissionRequest;

public class TdCodeFragment extends BaseFragment {

    public static final String TAG = "TdCodeFragment";
    public static final String TDCODE_URL = "TDCODE_URL";
    public static final String IMG_URL = "IMG_URL";
    public static final String CHANNEL_TITLE = "CHANNEL_TITLE";
    public static final String AMOUNT = "AMOUNT";
    public static final String INTERFACE_TYPE = "INTERFACE_TYPE";

    @ViewInject(R.id.container_tdcode)
    private View mTdCodeContainer;
    @ViewInject(R.id.iv_icon)
    private ImageView mIvIcon;
    @ViewInject(R.id.iv_tdcode)
    private ImageView mTdImg;
    @ViewInject(R.id.tv_wx_warning)
    private TextView mTvWarning;
    @ViewInject(R.id.tv_amount)
    private TextView mTvAmount;
    @ViewInject(R.id.tv_wx_desc)
    private TextView mTvDesc;
    @ViewInject(R.id.tv_channel_title)
    private TextView mTvChannelTitle;

    @ViewInject(R.id.tv_ylsm)
    private TextView mTvYlsm;


    //底部的提示栏
    private CoordinatorLayout coordinatorLayout;

    /**
     * Path of the last saved shot. viewCapture writes it and showShare reads it.
     */
    private String mImagePath;
    private long mAmount;

    /**
     * interfaceType is the channel type from the scan screen. Only the value 3 changes what this
     * page shows.
     */
    public static TdCodeFragment newInstance(String tdcodeUrl, String imgUrl, String channelTitle, long amount, int interfaceType) {
        TdCodeFragment fragment = new TdCodeFragment();

        Bundle bundle = new Bundle();
        bundle.putString(TDCODE_URL, tdcodeUrl);
        bundle.putString(IMG_URL, imgUrl);
        bundle.putString(CHANNEL_TITLE, channelTitle);
        bundle.putLong(AMOUNT, amount);
        bundle.putInt(INTERFACE_TYPE, interfaceType);
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_tdcode_show, container, false);
        x.view().inject(this, view);
        // Looked up in the host activity, not in this fragment's view, so the snackbars are
        // anchored to the activity's layout.
        coordinatorLayout = mActivity.findViewById(R.id.coordinatorLayout);
        initData();
        //初始化SDK，分享用
        ShareSDK.initSDK(mActivity);

        return view;
    }

    @Override
    public boolean onBackPressedSupport() {
        // Returning true consumes the back press. The page is left only through the dialog's
        // confirm button; the cancel button has no listener and just closes the dialog.
        new XPopup.Builder(getContext())
                .popupAnimation(PopupAnimation.NoAnimation)
                .asConfirm("温馨提示", "交易尚未完成,请不要离开当前页面?",
                        "等待完成", "确认离开",
                        new OnConfirmListener() {
                            @Override
                            public void onConfirm() {
                                // With no back stack entries this fragment is the activity's only
                                // page, so the activity is finished instead of popping the stack.
                                if (getFragmentManager().getBackStackEntryCount() == 0) {
                                    mActivity.finish();
                                } else {
                                    getFragmentManager().popBackStack();
                                }
                            }
                        }, null, false)
                .show();

        return true;
    }

    /**
     * 初始化扫码页面的二维码
     */
    private void initTdcode() {
        String tdcodeUrl = getArguments().getString(TDCODE_URL);
        Logger.d(TAG, "tdcode:" + tdcodeUrl);
        // The code is drawn 120dp square, converted to pixels. A null bitmap means generation
        // failed; an error dialog is shown and the image view keeps whatever the layout set.
        Bitmap bitmap = UIUtils.createQRImage(tdcodeUrl, UIUtils.dip2Px(120),UIUtils.dip2Px(120));//生成的二维码
        if (null == bitmap) {
            SweetDialogUtil.showError(mActivity, "操作失败", "二维码生成失败");
        } else {
            mTdImg.setImageBitmap(bitmap);
        }
    }


    private void initData() {

        mTvYlsm.setText(InfoContext.getInstance().getUnionpaytitle());
        //加载图片
        String imageUrl = getArguments().getString(IMG_URL, "");
        if (!TextUtils.isEmpty(imageUrl)) {
            Picasso.with(mActivity).load(imageUrl).into(mIvIcon);
        }
        //title
        String channelTitle = getArguments().getString(CHANNEL_TITLE, "扫码支付");
        // Bundle.getString falls back to the default when the key is absent or holds null. An
        // empty title leaves the layout's own text.
        if (!TextUtils.isEmpty(channelTitle)) mTvChannelTitle.setText(channelTitle);


        mAmount = getArguments().getLong(AMOUNT);
        mTvAmount.setText("￥" + ZftUtils.fen2Display(mAmount));
        //提示文字
        String accountName = DataContext.getInstance().getAccountName();
        // The fallback keeps the span positions valid. With "XX", the red span in wxdesc covers
        // indices 2 to 4, right after the two characters of the prefix.
        if (TextUtils.isEmpty(accountName)) accountName = "XX";
        String wxdesc = "商家" + accountName + "正在向您发起一笔金额为" +
                ZftUtils.fen2Display(mAmount) + "的收款,请扫描一下二维码进行交易.";
        //商家XXXX(名称)正在向您发起一笔金额为${amount}的收款，请扫描一下二维码进行交易。
        SpannableStringBuilder builder = new SpannableStringBuilder(wxdesc);
        ForegroundColorSpan redSpan = new ForegroundColorSpan(UIUtils.getColor(R.color.red));
        ForegroundColorSpan whiteSpan = new ForegroundColorSpan(UIUtils.getColor(R.color.darkGray));
        // Three spans split the text into a gray prefix, the account name in red and a gray rest.
        // Their positions come from string lengths, so they fit an account name of any length.
        builder.setSpan(whiteSpan, 0, "商家".length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(redSpan, "商家".length(), "商家".length() + accountName.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        builder.setSpan(new ForegroundColorSpan(UIUtils.getColor(R.color.darkGray)), "商家".length() + accountName.length(), wxdesc.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        mTvDesc.setText(builder);

        //提示文字
        String warning = "如您不认识" + accountName + "或者不是您的好友,请谨慎操作.";
        //如您不认识xxx(账号)或者不是您的好友,请谨慎操作.
        SpannableStringBuilder w = new SpannableStringBuilder(warning);
        // Same split for the warning, whose prefix is five characters long. With "XX" the red span
        // covers indices 5 to 7.
        w.setSpan(whiteSpan, 0, "如您不认识".length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        w.setSpan(redSpan, "如您不认识".length(), "如您不认识".length() + accountName.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        w.setSpan(new ForegroundColorSpan(UIUtils.getColor(R.color.darkGray)), "如您不认识".length() + accountName.length(), warning.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        mTvWarning.setText(w);

        initTdcode();

        // Type 3 matches the UnionPay entry on the scan screen. For other types the link keeps the
        // visibility the layout gives it.
        if(getArguments().getInt(INTERFACE_TYPE,1) == 3){
            mTvYlsm.setVisibility(View.VISIBLE);
        }

    }

    @Event(R.id.tv_ylsm)
    private void clickYlsm(View view){
        Intent intent = new Intent(mActivity, WebViewActivity.class);
        intent.putExtra("EXTRA_PAGE", 22);
        startActivity(intent);
    }

    /**
     * 截取二维码区域保存为图片
     */
    public void viewCapture(boolean isFromShare) {
        //截图工具类
        try {
            // isFromShare only hides the success snackbar. A failure still shows one and leaves
            // mImagePath unchanged, and during sharing that value is null.
            mImagePath = UIUtils.saveViewShot(mTdCodeContainer);
            if (isFromShare) return;
            SnackUtils.showShortSnack(coordinatorLayout, "成功保存图片!",
                    UIUtils.getColor(R.color.white),
                    UIUtils.getColor(R.color.lightblack));

        } catch (Exception e) {
            e.printStackTrace();
            SnackUtils.showShortSnack(coordinatorLayout, "保存图片失败!",
                    UIUtils.getColor(R.color.white),
                    UIUtils.getColor(R.color.lightblack));
        }
    }

    /**
     * ----------------------------存储权限请求的回调--------------
     */
    //显示一个解释授权原因的窗口
    void showRationaleForSD(PermissionRequest request) {
        // Proceeds straight away, asking for the permission again without showing any explanation.
        request.proceed();//允许,可重试
    }

    //用户选择拒绝后的提示
    void showDeniedForSD() {
        SnackUtils.showShortSnack(coordinatorLayout, "访问手机存储权限被禁止,请在权限管理器中授权");
    }

    //用户选择拒绝且不再询问后的提示
    void showNeverAskForSD() {
        SnackUtils.showShortSnack(coordinatorLayout, "访问手机存储被禁止(不再询问),请在权限管理器中授权");
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // The dispatcher receives the grant result and sends it on to viewCapture or to the
        // matching denial callback above.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        //NOTE: delegate the permission handling to generated method
        TdCodeFragmentPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    /**
     * ------------保存图片和分享----------------------------
     */
    @Event(R.id.tv_save)
    private void clickSave(View view) {
        // Saving goes through the dispatcher, so the shot is taken only once storage permission is
        // available.
        TdCodeFragmentPermissionsDispatcher.viewCaptureWithCheck(this, false);
    }

    private void showShare(boolean isFromMainPage, String platform) {
        final OnekeyShare oks = new OnekeyShare();
        //关闭sso授权
        oks.disableSSOWhenAuthorize();
        // title标题，微信、QQ和QQ空间等平台使用
        oks.setTitle(getString(R.string.app_name));
        //保存bitmap到缓存
        mImagePath = null;
        // mImagePath was cleared just before this call, so the check below passes only if
        // viewCapture ran during this call and saved a shot. Otherwise sharing stops without
        // opening the share dialog.
        TdCodeFragmentPermissionsDispatcher.viewCaptureWithCheck(this, true);
        if (mImagePath == null) return;

        //分享一个截图
        oks.setImagePath(mImagePath);//分享一个截图

        // A null platform leaves the share dialog to offer its platforms. clickShare passes
        // Wechat.NAME, which sends the shot straight to WeChat friends.
        if (platform != null) {
            oks.setPlatform(platform);
        }
        // 启动分享GUI
        oks.show(mActivity);
    }

    @Event(R.id.tv_share)
    private void clickShare(View view) {
        showShare(true, Wechat.NAME);
    }
}
