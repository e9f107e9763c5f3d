/*
 * Builds and shows a non-cancelable dialog from a custom layout, filling the title, message and
 * button labels from the arguments and keeping the layout or resource defaults when they are
 * empty. The full overload also ties the cancel button to PermissionUtils2: it records that a
 * rationale was shown for the request code, closes the dialog and reports a denial. The shorter
 * overloads pass a null callback and -1, so cancel only closes the dialog. The builder and dialog
 * fields are replaced on every call.
 */
package com.braveno.sdk.device;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.braveno.sdk.R;

public class AlertDialogHelper {
    private AlertDialog.Builder builder;
    /**
     * Read by the cancel handler at click time, so that handler dismisses whichever dialog this
     * helper showed last.
     */
    private AlertDialog dialog; 
    private Context context;
    
    public AlertDialogHelper(Context context){
        this.context = context;
    }
    
    /**
     * 显示自定义提示框
     *
     * @param titile      标题，为空时使用默认标题
     * @param message     内容
     * @param okLabel     确定按钮文字
     * @param listener    确定按钮点击事件
     * @param cancel      取消按钮文字，为空时隐藏取消按钮
     * @param callback    权限回调
     * @param requestCode 权限请求码，-1 时不回调
     * @return 显示的对话框
     */
    public AlertDialog showAlertDialog(String titile, String message,String okLabel, View.OnClickListener listener, 
            final String cancel, final PermissionUtils2.PermissionCallback callback, final int requestCode){
        builder = new AlertDialog.Builder(context);
        final View view = View.inflate(context, R.layout.braveno_layout_custom_alert_dialog, null);
        builder.setView(view);
        TextView tvTitle = view.findViewById(R.id.tv_title);
        if(PhoneNumberUtils.isEmpty(titile)) {
            tvTitle.setText(R.string.braveno_warm_prompt_dialog_title);
        }else {
            tvTitle.setText(titile);
        }
        TextView tvMessage = view.findViewById(R.id.tv_message);
        if(!PhoneNumberUtils.isEmpty(message)) {
            tvMessage.setText(message);
        }
        TextView btnCancel = view.findViewById(R.id.tv_btn_setting_cancel);
        if(!PhoneNumberUtils.isEmpty(cancel)) {
            btnCancel.setVisibility(View.VISIBLE);
            btnCancel.setText(cancel);
        }else{
            // INVISIBLE rather than GONE, so the hidden cancel button still keeps its place in the
            // layout.
            btnCancel.setVisibility(View.INVISIBLE);
        }
        TextView btnOK = view.findViewById(R.id.tv_btn_setting_ok);
        if(!PhoneNumberUtils.isEmpty(okLabel)) {
            btnOK.setText(okLabel);
        }
        // The OK view has no built-in dismiss; the listener must close the dialog itself, and with
        // a null listener OK does nothing.
        if(null != listener){
            btnOK.setOnClickListener(listener);
        }
        // Back presses and outside taps cannot close the dialog; only the button handlers can.
        builder.setCancelable(false);
        dialog = builder.show();
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 本地保存已经弹出过权限提示
                if(null != PermissionUtils2.rationaleShownMap){
                    PermissionUtils2.rationaleShownMap.put(requestCode, true);
                }
                if (dialog != null) {
                    // 关闭提示dialog
                    dialog.dismiss();
                }
                // 通知调用方权限被拒绝
                if (null != callback && requestCode != -1) {
                    callback.onPermissionDenied(requestCode);
                }

            }
        });
        return dialog;
    }
    
    public AlertDialog showAlertDialog(String titile, String message,String okLabel, View.OnClickListener listener,String cancel){
        return showAlertDialog(titile,message,okLabel,listener,cancel,null,-1);
    }
    
    public AlertDialog showAlertDialog(String titile, String message,String okLabel, View.OnClickListener listener){
        return showAlertDialog(titile,message,okLabel,listener,null,null,-1);
    }

}
