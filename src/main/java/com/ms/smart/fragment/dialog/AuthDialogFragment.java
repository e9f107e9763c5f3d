/*
 * Shows a yes/no prompt saying real-name verification is not done yet. Confirming opens
 * ReportStateActivity. Cancelling only closes the dialog, because an AlertDialog button with a
 * null listener still dismisses it.
 */
package com.ms.smart.fragment.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;

import com.ms.smart.activity.ReportStateActivity;
import com.ms.smart.util.UIUtils;

public class AuthDialogFragment extends DialogFragment {

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setMessage("您尚未进行实名认证,是否立即认证?")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    // The intent is built from UIUtils.getContext() but started through the
                    // fragment's startActivity, so the fragment must still be attached when the
                    // button is pressed.
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        //跳转报备页面
                        startActivity(new Intent(UIUtils.getContext(), ReportStateActivity.class));
                    }
                })
                .setNegativeButton("取消", null);
        // Create the AlertDialog object and return it
        return builder.create();
    }
}
