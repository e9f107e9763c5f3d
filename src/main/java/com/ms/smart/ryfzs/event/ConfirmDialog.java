/*
 * Centered dialog that offers three choices and reports each as the code "0", "1" or "2" to a
 * VersionListenner before closing. Touches outside do not close it, and the click handlers only
 * exist once showDialog has run.
 */
package com.ms.smart.ryfzs.event;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.ms.smart.R;

public class ConfirmDialog extends Dialog implements View.OnClickListener {
    private static final String TAG = "MyAdvertisementView";
    private VersionListenner listenner;
    private String mType = "0";
    private Activity mContext;

    /**
     * The content view is set here so that the findViewById calls in showDialog can find the three
     * choice views.
     */
    public ConfirmDialog(Activity context, int themeResId) {
        super(context, themeResId);
        mContext = context;
        setContentView(R.layout.dialog_confirm);
        setCanceledOnTouchOutside(false);
    }

    public void setVersionListenner(VersionListenner listenner) {
        this.listenner = listenner;
    }

    /**
     * Click handlers are attached only after show(), so setVersionListenner must be called before
     * the user can tap, because onClick calls the listener without a null check.
     */
    public void showDialog() {
        Window window = this.getWindow();
        window.setWindowAnimations(R.style.style_dialog);
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.CENTER;
        window.setAttributes(params);
        this.show();
        findViewById(R.id.tv_confirm_all).setOnClickListener(this);
        findViewById(R.id.tv_confirm_reach).setOnClickListener(this);
        findViewById(R.id.tv_confirm_fail).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // tv_confirm_all maps to "0", tv_confirm_reach to "1" and tv_confirm_fail to "2";
            // mType keeps the last choice.
            case R.id.tv_confirm_all:
                mType = "0";
                listenner.onBusinessType(mType);
                this.dismiss();
                break;
            case R.id.tv_confirm_fail:
                mType = "2";
                listenner.onBusinessType(mType);
                this.dismiss();
                break;
            case R.id.tv_confirm_reach:
                mType = "1";
                listenner.onBusinessType(mType);
                this.dismiss();
                break;
            // Any other view reports "0" but leaves the dialog open.
            default:
                listenner.onBusinessType("0");
                break;
        }
    }

    public interface VersionListenner {
        void onBusinessType(String newVersion);
    }


}
