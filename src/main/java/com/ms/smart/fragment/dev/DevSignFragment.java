/*
 * Hosts a signature pad with the amount shown above it. init displays mCash, which is held in fen,
 * and registers this fragment as the pad's touch listener. It also waits for layout to give the
 * pad its size before setting up the canvas. The first touch hides the hint text, cancel clears
 * the pad with redo, and submit shows a toast when savePicture returns null.
 */
package com.ms.smart.fragment.dev;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import com.ms.smart.R;
import com.ms.smart.base.BaseFragment;
import com.ms.smart.util.Logger;
import com.ms.smart.util.ToastUtils;
import com.ms.smart.util.UIUtils;
import com.ms.smart.util.ZftUtils;
import com.ms.smart.view.SignatureView;

import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class DevSignFragment extends BaseFragment implements SignatureView.OnSignTouchListenner {
    public static final String TAG = "DevSignFragment";
    private static final int REQ_CHECK_SIGN = 100;
    @ViewInject(R.id.view_signature)
    private SignatureView mViewSign;
    @ViewInject(R.id.tv_msg)
    private TextView mTvMsg;
    @ViewInject(R.id.tv_amount)
    private TextView mTvAmount;
    private View mRootView;
    /**
     * Amount in fen, passed to fen2Display. Nothing in this class assigns it after the
     * initializer, so it stays 0.
     */
    private long mCash = 0;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mRootView = inflater.inflate(R.layout.fragment_sign, container, false);
        x.view().inject(this, mRootView);
        init();
        return mRootView;
    }


    private void init() {
        mTvAmount.setText("￥" + ZftUtils.fen2Display(mCash));

        mViewSign.setSignTouchListenner(this);

        // The pad's measured size is 0 until layout finishes, so initCanvas waits for the first
        // global layout. The listener removes itself first, so the canvas is created once per call
        // to init.
        mViewSign.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        mViewSign.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                        int width = mViewSign.getMeasuredWidth();
                        int height = mViewSign.getMeasuredHeight();
                        Logger.d(TAG, "width=" + width + ";height=" + height);
                        mViewSign.initCanvas(width, height);

                    }
                });
    }

    @Event(R.id.btn_cancel)
    private void clickCancel(View view) {
        mViewSign.redo();

    }

    @Event(R.id.btn_submit)
    private void clickSubmit(View view) {
        if(mViewSign.savePicture() == null){
            ToastUtils.showShortToast(UIUtils.getContext(), "生成签名图片失败");
        }

    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Re-runs init after a configuration change such as rotation, so the canvas is rebuilt at
        // the new measured size. Each call also sets the amount text and the touch listener again.
        init();
    }

    @Override
    public void onSignToutch() {
        // Called back by SignatureView on touch; hiding the hint leaves the whole pad free for
        // drawing.
        mTvMsg.setVisibility(View.GONE);
    }
}
