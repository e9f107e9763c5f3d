/*
 * Offers to dial a hotline and opens the dialer with the number when confirmed. The number is a
 * fixed one when the checkVerName string resource equals a specific build name, and otherwise the
 * phone text held by InfoContext.
 */
package com.ms.smart.fragment.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;

import com.ms.smart.R;
import com.ms.smart.context.InfoContext;
import com.ms.smart.util.UIUtils;

public class HotLineDialogFragment extends DialogFragment {

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final Intent intent;
        // The same resource check is repeated when building the message, so the number shown and
        // the number dialed agree; any change must be made in both places.
        if("baofu".equals(UIUtils.getString(R.string.checkVerName))){
            // ACTION_DIAL only fills in the number in the dialer and needs no call permission; the
            // user still places the call.
            intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:400-0000000"));
        }else{
            intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + InfoContext.getInstance().getTextPhone()));
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setMessage("拨打" + ("baofu".equals(UIUtils.getString(R.string.checkVerName)) ? "400-0000000" : InfoContext.getInstance().getTextPhone()))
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
