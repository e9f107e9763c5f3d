/*
 * A base wrapper around an Android Dialog whose content view a subclass supplies. The constructor
 * inflates the subclass layout once and injects its fields with xUtils. Each show() builds a fresh
 * Dialog and injects again with ButterKnife. It detaches the reused view from any earlier window,
 * sets it as content and calls initView. It then applies gravity, width, a slide animation and a
 * dimmed background. createDialog reads gravity, width mode and outside-cancel through getters, so
 * a subclass can override them instead of calling the setters.
 */
package com.ms.smart.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import butterknife.ButterKnife;

import com.ms.smart.R;

import org.xutils.x;

/**
 * 基类dialog
 */

public abstract class DefaultDialog {
    protected Context mContext;
    /**
     * Replaced on every show(). It stays null until the first one.
     */
    private Dialog mDialog;
    private int style;
    /**
     * dialog的布局view
     */
    private View view;
    private boolean isCanceledOnTouchOutside = false;
    private int gravity = Gravity.CENTER;
    private boolean isWithMatch = false;

    public DefaultDialog(Context mContext, int style) {
        this.mContext = mContext;
        this.style = style;
        // Called from the base constructor, before subclass fields are initialized, so getLayout
        // must return a constant and not use instance state.
        view = LayoutInflater.from(mContext).inflate(getLayout(), null, false);
        x.view().inject(this, view);
    }

    public void setCanceledOnTouchOutside(boolean canceledOnTouchOutside) {
        isCanceledOnTouchOutside = canceledOnTouchOutside;
    }

    public void setGravity(int gravity) {
        this.gravity = gravity;
    }

    public void setWithMatch(boolean withMatch) {
        isWithMatch = withMatch;
    }

    public boolean isCanceledOnTouchOutside() {
        return isCanceledOnTouchOutside;
    }

    public int getGravity() {
        return gravity;
    }

    public boolean isWithMatch() {
        return isWithMatch;
    }

    public void show() {
        createDialog();
    }

    public void disMiss() {
        // Needs show() to have run first, because mDialog is created there.
        if (mDialog.isShowing()) {
            mDialog.dismiss();
        }
    }

    /**
     * 创建dialog
     */
    public void createDialog() {
        //样式在theme里
        mDialog = new Dialog(mContext, style);
        // Uses the getter rather than the field, so subclass overrides take effect.
        mDialog.setCanceledOnTouchOutside(isCanceledOnTouchOutside());
        Window dialogWindow = mDialog.getWindow();
        // If the dialog has no window, nothing is set up or shown.
        if (dialogWindow != null) {
            ButterKnife.inject(this, view);
            // The same inflated view is reused across shows and may still belong to the previous
            // dialog's window. Android refuses a content view that already has a parent.
            if (view.getParent() instanceof ViewGroup) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            dialogWindow.setContentView(view);
            // Runs after injection and after the content is set, so the subclass sees bound views.
            initView(view);
            //设置显示位置
            dialogWindow.setGravity(getGravity());
            Display d = dialogWindow.getWindowManager().getDefaultDisplay(); // 获取屏幕宽、高用  
            WindowManager.LayoutParams p = mDialog.getWindow().getAttributes();  // 获取对话框当前的参数值  
            if (isWithMatch()) {
                p.width = WindowManager.LayoutParams.MATCH_PARENT;   // 宽度铺满
            } else {
                // For example, a display 1080 pixels wide gives a width of 864.
                p.width = (int) (d.getWidth() * 0.8);    // 宽度设置为屏幕的0.8
            }
            // Only TOP and BOTTOM get an animation. CENTER and any other gravity use the theme's
            // default.
            if (getGravity() == Gravity.TOP) {
                dialogWindow.setWindowAnimations(R.style.TopDialogAnimations);
            } else if (getGravity() == Gravity.BOTTOM) {
                dialogWindow.setWindowAnimations(R.style.BottomDialogAnimations); // 添加动画
            }
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            // Assigns rather than ORs, so any other flags already on the window are cleared.
            lp.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
            lp.dimAmount = 0.6f;
            dialogWindow.setAttributes(lp);
            mDialog.show();
        }
    }

    protected abstract void initView(View view);

    protected abstract int getLayout();

}
