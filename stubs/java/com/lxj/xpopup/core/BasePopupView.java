// Stands in for XPopup (com.lxj.xpopup): a popup built from getImplLayoutId() and shown in a Dialog.
package com.lxj.xpopup.core;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;

public abstract class BasePopupView extends FrameLayout {
    public PopupInfo popupInfo = new PopupInfo();
    private Dialog dialog;
    private boolean created;

    public BasePopupView(Context context) {
        super(context);
    }

    protected int getImplLayoutId() {
        return 0;
    }

    /** 0 means no cap. */
    protected int getMaxWidth() {
        return 0;
    }

    protected void onCreate() {
    }

    /** The popup's content; popups built in code override this. */
    protected View createContentView() {
        return LayoutInflater.from(getContext()).inflate(getImplLayoutId(), this, false);
    }

    /** Sizes and places the dialog window. */
    protected abstract void placeWindow(Window window);

    public BasePopupView show() {
        Context context = getContext();
        if (context instanceof Activity && ((Activity) context).isFinishing()) {
            return this;
        }
        if (!created) {
            created = true;
            View content = createContentView();
            FrameLayout.LayoutParams lp = content.getLayoutParams() instanceof FrameLayout.LayoutParams
                    ? (FrameLayout.LayoutParams) content.getLayoutParams()
                    : new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            if (lp.gravity == -1) {
                lp.gravity = Gravity.CENTER;
            }
            addView(content, lp);
            onCreate();
        }
        if (dialog == null) {
            dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(this);
            // beforeDismiss runs only after the dialog has already closed in this stub, whereas
            // XPopup calls it as its dismiss begins.
            dialog.setOnDismissListener(d -> {
                if (popupInfo.xPopupCallback != null) {
                    popupInfo.xPopupCallback.beforeDismiss(this);
                }
            });
        }
        dialog.setCanceledOnTouchOutside(popupInfo.isDismissOnTouchOutside);
        dialog.setCancelable(popupInfo.isDismissOnBackPressed);
        Window window = dialog.getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Popups show and close without animation in this stub, unlike XPopup, which animates them
        // by default.
        window.setWindowAnimations(0);
        placeWindow(window);
        dialog.show();
        return this;
    }

    public void dismiss() {
        if (isShow()) {
            dialog.dismiss();
        }
    }

    public boolean isShow() {
        return dialog != null && dialog.isShowing();
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        int maxHeight = popupInfo.maxHeight;
        if (maxHeight > 0 && (MeasureSpec.getMode(heightSpec) == MeasureSpec.UNSPECIFIED
                || MeasureSpec.getSize(heightSpec) > maxHeight)) {
            heightSpec = MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.AT_MOST);
        }
        super.onMeasure(widthSpec, heightSpec);
    }
}
