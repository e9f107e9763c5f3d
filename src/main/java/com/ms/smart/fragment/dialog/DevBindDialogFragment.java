/*
 * Prompts a user who has no bound terminal to pick a device type and bind one. Confirming launches
 * SimpleActivity with two fixed integer extras, and cancelling only closes the dialog.
 */
package com.ms.smart.fragment.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;

import com.ms.smart.activity.SimpleActivity;

public class DevBindDialogFragment extends DialogFragment {

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setMessage("当前用户尚未绑定终端，是否选择设备类型，并绑定终端？")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // EXTRA_FRAGMENT=2 and EXTRA_FUNC=1001 are passed as they stand; any
                        // change to these keys or values must match what SimpleActivity reads.
                        Intent intent = new Intent(getContext(), SimpleActivity.class);
                        intent.putExtra("EXTRA_FRAGMENT", 2);
                        intent.putExtra("EXTRA_FUNC", 1001);
                        startActivity(intent);
                    }
                })
                .setNegativeButton("取消", null);

        return builder.create();
    }
}
