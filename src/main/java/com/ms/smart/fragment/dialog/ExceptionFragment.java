/*
 * Shows a message dialog with one OK button, whose text comes from the arguments set by
 * newInstance, and overrides show so that a missing manager or a fragment state error does not
 * crash the caller.
 */
package com.ms.smart.fragment.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

public class ExceptionFragment extends DialogFragment {

    public static final String EXTRA_INFO = "EXTRA_INFO";
    private String mInfo;

    public static ExceptionFragment newInstance(String info) {
        ExceptionFragment fragment = new ExceptionFragment();
        Bundle bundle = new Bundle();
        bundle.putString(EXTRA_INFO, info);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Read from the arguments each time the dialog is built, so the same text is shown again
        // after the fragment is recreated.
        mInfo = getArguments().getString(EXTRA_INFO);
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setMessage(mInfo)
                .setPositiveButton("确定", null);

        return builder.create();
    }

    /**
     * A null manager makes show do nothing. An IllegalStateException from super.show, such as one
     * thrown after the host has saved its state, is printed and swallowed, so the dialog just does
     * not appear.
     */
    @Override
    public void show(FragmentManager manager, String tag) {
        if (manager == null) {
            return;
        }
        try {
            super.show(manager, tag);
        }catch(IllegalStateException e){
            e.printStackTrace();
        }
    }
}
