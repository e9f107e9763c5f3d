/*
 * Asks whether to open the website text held by InfoContext and, on confirmation, starts an
 * ACTION_VIEW intent for it, which normally opens a browser; cancel only closes the dialog.
 */
package com.ms.smart.fragment.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;

import com.ms.smart.context.InfoContext;

public class WebsiteDialogFragment extends DialogFragment {
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        Uri uri = Uri.parse("http://" + InfoContext.getInstance().getTextWeb());
        final Intent intent = new Intent(Intent.ACTION_VIEW, uri);//打开浏览器
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setMessage("打开" + InfoContext.getInstance().getTextWeb())
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        startActivity(intent);
                    }
                })
                .setNegativeButton("取消", null);

        // Create the AlertDialog object and return it
        return builder.create();
    }
}
