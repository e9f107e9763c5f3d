/*
 * Shows an animated full-screen share overlay over an Activity's content area, offering a QR-code
 * poster for social sharing and a copy-link action. The constructor inflates the layout, binds
 * views and click handlers through xUtils and builds the animations; show() attaches the overlay
 * and slides its card, share row and close icon in. Share clicks call initTdCode, which shows a
 * progress bar and, on a worker thread, downloads the picture with Picasso, overlays a QR code of
 * mUrl through ShareDrawable and saves a PNG, keeping it in mFile for reuse. dismiss() plays the
 * exit animations, and the overlay is removed only when the close-icon rotation ends.
 */
package com.ms.smart.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.OvershootInterpolator;
import android.view.animation.RotateAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.cardview.widget.CardView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.onekeyshare.ShareContentCustomizeCallback;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.system.text.ShortMessage;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.ms.smart.R;
import com.ms.smart.context.DataContext;
import com.ms.smart.drawable.ShareDrawable;
import com.ms.smart.util.ClipBoradUtils;
import com.ms.smart.util.Logger;
import com.ms.smart.util.ToastUtils;
import com.ms.smart.util.UIUtils;
import com.ms.smart.view.BottomView.OnDismissListener;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class ShareView {

    public static final String TAG = "ShareView";

    /**
     * Link that is encoded into the QR code, copied to the clipboard and appended to the SMS and
     * Weibo text.
     */
    private String mUrl;
    private String mPicUrl;
    private ViewGroup rootView;
    private ViewGroup decorView;
    private OnDismissListener onDismissListener;
    /**
     * Raised by dismiss while exit animations run and reset by dismissImmediately, so repeated
     * taps do not restart the animations.
     */
    private boolean dismissing;
    private Context context;
    private boolean isShowing;

    /**
     * Saved poster; it stays null until a write succeeds, then every share click reuses it.
     */
    private File mFile;

    @ViewInject(R.id.cv_upgrade)
    private CardView mCvUpgrade;

    @ViewInject(R.id.container_share)
    private View mContainerShare;

    @ViewInject(R.id.iv_close)
    private ImageView mIvClose;

    /**
     * Shown while a poster is being built and hidden on both success and failure.
     */
    @ViewInject(R.id.progressBar)
    private ProgressBar mPb;

    private TranslateAnimation mCvInAnim;
    private TranslateAnimation mCvOutAnim;
    private TranslateAnimation mShareInAnim;
    private TranslateAnimation mShareOutAnim;

    private RotateAnimation mOpenAnim;
    private RotateAnimation mCloseAnim;


    /**
     * initViews must run before injection, which fills the view fields used by the animations, and
     * initAnim must run before show() starts them.
     */
    public ShareView(Context context, String url, String picUrl){
        this.context = context;
        this.mUrl = url;
        this.mPicUrl = picUrl;
        ShareSDK.initSDK(context);
        initViews();
        x.view().inject(this, rootView);
        initAnim();
        initEvents();
    }

    protected void initViews() {
        // The content frame is captured into decorView through the inline assignment; attachToRoot
        // false leaves the inflated view detached until show.
        rootView = (ViewGroup)LayoutInflater.from(context).inflate(R.layout.view_share, decorView =  (ViewGroup)((Activity)context).getWindow().getDecorView().findViewById(android.R.id.content), false);
        rootView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));

    }

    /**
     * 生成二维码并生成 海报
     * @param callBack
     */
    private void initTdCode(InitPicCallBack callBack) {
        // A cached poster skips the progress bar and calls back synchronously on the caller's
        // thread.
        if (mFile != null) {
            callBack.onPicSuccess();
            return;
        }

        mPb.setVisibility(View.VISIBLE);

        final Bitmap tdcodeImg;

        String verName = UIUtils.getString(R.string.checkVerName);
        // The QR size depends on the checkVerName string resource: 278 by 278 pixels when it
        // equals that literal, otherwise 210 by 210.
        if ("meishua".equals(verName)) {
            tdcodeImg = UIUtils.createQRImage(mUrl, 278, 278);

        } else {
            tdcodeImg = UIUtils.createQRImage(mUrl, 210, 210);

        }



        // Picasso's get() blocks, so the download, composition and file write run on a separate
        // thread.
        new Thread(new Runnable() {
            @Override
            public void run() {

                try {

                    Logger.d(TAG, "mPicUrl=" + mPicUrl);

                    // 1.加载背景图
                    Bitmap pictureImg = Picasso.with(context).load(mPicUrl).get();
                    // 2. 叠加二维码
                    ShareDrawable shareDrawable = new ShareDrawable(pictureImg, tdcodeImg);
                    // 3. 转为位图
                    Bitmap bitmap = drawableToBitmap(shareDrawable);

                    // 4. 图片保存本地文件
                    final File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), System.currentTimeMillis() + ".png");

                    FileOutputStream fos = new FileOutputStream(file);
                    try {
                        // PNG output is lossless, so the quality argument of 90 does not affect
                        // it.
                        bitmap.compress(Bitmap.CompressFormat.PNG, 90, fos);
                        fos.flush();
                    } finally {
                        // Closing in finally runs even if compress or flush fails; the IOException
                        // then goes to the outer catch.
                        fos.close();
                    }

                    // 5. 切换主线程刷新ui
                    UIUtils.postTaskSafely(new Runnable() {
                        @Override
                        public void run() {

                            // The progress bar is hidden and mFile is set inside the posted task,
                            // together with the callback.
                            mPb.setVisibility(View.GONE);
                            mFile = file;
                            callBack.onPicSuccess();
                        }
                    });

                } catch (IOException e) {
                    // Any IOException from download, open or write leaves mFile null, so a later
                    // share click retries from scratch.
                    e.printStackTrace();
                    UIUtils.postTaskSafely(new Runnable() {
                        @Override
                        public void run() {
                            mPb.setVisibility(View.GONE);
                            callBack.onPicFail();
                        }
                    });
                }


            }
        }).start();


    }

    /**
     * Draws the drawable into a bitmap of its intrinsic size; non-opaque content needs ARGB_8888
     * at 4 bytes per pixel, opaque content fits RGB_565 at 2, so 750 by 1334 pixels costs about 4
     * MB versus 2 MB.
     */
    private Bitmap drawableToBitmap(Drawable drawable) {

        int width = drawable.getIntrinsicWidth();
        int height = drawable.getIntrinsicHeight();
        Bitmap.Config config = drawable.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888 : Bitmap.Config.RGB_565;
        Bitmap bitmap = Bitmap.createBitmap(width, height, config);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, width, height);
        drawable.draw(canvas);
        return bitmap;
    }


    /**
     * A backdrop tap runs the animated dismissal.
     */
    @Event(R.id.outmost_container)
    private void clickRootView(View v) {
        dismiss();
    }

    @Event(R.id.btn_upgrade)
    private void clickUpgrade(View v) {
    }

    @Event(R.id.iv_wx_session)
    private void clickWxSession(View v) {

        // Builds or reuses the poster, then opens ShareSDK for WeChat session; on failure a toast
        // reports that image generation failed.
        initTdCode(new InitPicCallBack() {
            @Override
            public void onPicSuccess() {
                showShare(true, Wechat.NAME);
            }

            @Override
            public void onPicFail() {
                ToastUtils.showShortToast(context, "图片生成失败");
            }
        });
    }

    @Event(R.id.iv_wx_scene)
    private void clickWxScene(View v) {
        // Same flow, targeting WeChat Moments.
        initTdCode(new InitPicCallBack() {
            @Override
            public void onPicSuccess() {
                showShare(true, WechatMoments.NAME);
            }

            @Override
            public void onPicFail() {
                ToastUtils.showShortToast(context, "图片生成失败");
            }
        });
    }

    @Event(R.id.iv_wb)
    private void clickWb(View v) {
        // Same flow for Sina Weibo; ShareContentCustomize later appends the link to its text.
        initTdCode(new InitPicCallBack() {
            @Override
            public void onPicSuccess() {
                showShare(true, SinaWeibo.NAME);

            }

            @Override
            public void onPicFail() {
                ToastUtils.showShortToast(context, "图片生成失败");
            }
        });

    }


    @Event(R.id.tv_copy)
    private void clickCopy(View v) {
        // The link is copied as a Uri before the animated dismissal starts and the toast is shown.
        ClipBoradUtils.copyUri(context, Uri.parse(mUrl));

        dismiss();
        ToastUtils.showShortToast(UIUtils.getContext(), "成功复制链接");
    }

    @Event(R.id.iv_close)
    private void clickClode(View v) {
        // The close icon takes the same animated path as the backdrop.
        dismiss();
    }

    /**
     * RELATIVE_TO_SELF values are multiples of each view's own size: the card enters from one
     * height above (-1) and the share row from one height below (1), both over 400 ms with
     * overshoot. The exit animations reverse these over 300 ms with acceleration, and the close
     * icon rotates between -45 and 0 degrees about its centre.
     */
    protected void initAnim() {

        mCvInAnim = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, -1,
                Animation.RELATIVE_TO_SELF, 0);
        mCvInAnim.setDuration(400);
        mCvInAnim.setInterpolator(new OvershootInterpolator());

        mShareInAnim = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 1,
                Animation.RELATIVE_TO_SELF, 0);
        mShareInAnim.setDuration(400);
        mShareInAnim.setInterpolator(new OvershootInterpolator());


        mOpenAnim = new RotateAnimation(-45, 0, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        mOpenAnim.setDuration(400);
        mOpenAnim.setInterpolator(new OvershootInterpolator());


        mCvOutAnim = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, -1);
        mCvOutAnim.setDuration(300);
        mCvOutAnim.setInterpolator(new AccelerateInterpolator());

        mShareOutAnim = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 1);
        mShareOutAnim.setDuration(300);
        mShareOutAnim.setInterpolator(new AccelerateInterpolator());

        mCloseAnim = new RotateAnimation(0, -45, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        mCloseAnim.setDuration(300);
        mCloseAnim.setInterpolator(new AccelerateInterpolator());

        // Only mCloseAnim has a listener; its end removes the overlay, so removal waits for the
        // 300 ms exit.
        mCloseAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                dismissImmediately();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    /**
     * Adding the view first lets the entry animations run on attached views.
     */
    private void onAttached(View view) {
        decorView.addView(view);
        mCvUpgrade.startAnimation(mCvInAnim);
        mContainerShare.startAnimation(mShareInAnim);
        mIvClose.startAnimation(mOpenAnim);

    }



    public void show() {
        // This guard prevents a second addView of a view that already has a parent.
        if (isShowing()) return;
        isShowing = true;
        onAttached(rootView);
    }

    public boolean isShowing() {
        // True once attached or once show has raised the flag.
        return rootView.getParent() != null || isShowing;
    }

    public void dismiss() {


        // While exit animations run, further calls return here.
        if (dismissing) return;

        dismissing = true;
        mCvUpgrade.startAnimation(mCvOutAnim);
        mContainerShare.startAnimation(mShareOutAnim);
        // The close icon's animation is the one whose end calls dismissImmediately.
        mIvClose.startAnimation(mCloseAnim);
    }

    /**
     * Removes the overlay at once, resets both flags so it can be shown again, and notifies
     * onDismissListener if one is set.
     */
    public void dismissImmediately() {
        decorView.removeView(rootView);
        isShowing = false;
        dismissing = false;
        if (onDismissListener != null) {
            onDismissListener.onDismiss(this);
        }
    }

    /**
     * Adds or clears the backdrop touch listener and returns this for chaining.
     */
    public ShareView setCancelable(boolean cancelable) {
        View view = rootView.findViewById(R.id.outmost_container);

        if (cancelable) {
            view.setOnTouchListener(onCancelableTouchListener);
        } else {
            view.setOnTouchListener(null);
        }

        return this;
    }

    /**
     * Built by a field initializer, which runs before the constructor body, so it is ready before
     * setCancelable is called.
     */
    private final View.OnTouchListener onCancelableTouchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                dismiss();
            }
            // The touch is not consumed, so the backdrop click handler also runs; the dismissing
            // flag makes its dismiss call a no-op.
            return false;
        }
    };


    protected void initEvents() {

    }

    /**
     * 显示 ShareSDK
     *
     * @param withImage
     */
    private void showShare(boolean withImage, String s) {
        // mFile must already be set; it is only called from onPicSuccess.
        final OnekeyShare oks = new OnekeyShare();
        oks.setShareContentCustomizeCallback(new ShareContentCustomize());

        oks.disableSSOWhenAuthorize();

        oks.setTitle(UIUtils.getString(R.string.app_name));
        oks.setText(DataContext.getInstance().getShareText());
        oks.setImagePath(mFile.getAbsolutePath());

        // Each caller passes a platform name, so the share targets that platform.
        if (s != null) {
            oks.setPlatform(s);
        }

        oks.show(context);

    }

    /**
     * For SMS and Weibo the share text gets mUrl appended directly without a separator; text for
     * other platforms is left as set.
     */
    private class ShareContentCustomize implements
            ShareContentCustomizeCallback {

        @Override
        public void onShare(Platform platform, Platform.ShareParams paramsToShare) {

            String text = DataContext.getInstance().getShareText();

            if (ShortMessage.NAME.equals(platform.getName())) {
                paramsToShare.setText(text + Uri.parse(mUrl));

            } else if (SinaWeibo.NAME.equals(platform.getName())) {
                paramsToShare.setText(text + Uri.parse(mUrl));
            }
        }
    }

    /**
     * Outcome of initTdCode, delivered synchronously for a cached poster or from the task posted
     * by the worker.
     */
    public interface InitPicCallBack {

        void onPicSuccess();

        void onPicFail();
    }
}
