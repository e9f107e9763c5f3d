/*
 * Asks the user to confirm deleting a credit card and reports the answer to a listener the caller
 * supplies. newInstance stores the card number and list position in the arguments, and
 * onCreateDialog reads them back to build the message. The positive button returns the position so
 * the caller can remove the right row. Callers must call setListenner after creating the fragment;
 * with no listener, both buttons only dismiss.
 */
package com.ms.smart.fragment.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;

public class CardDelDialogFragment extends DialogFragment {
    public static final String EXTRA_CARDNO = "EXTRA_CARDNO";
    public static final String EXTRA_POSITION = "EXTRA_POSITION";

    /**
     * This listener is held only in this field, not in the arguments, so after the fragment is
     * recreated the buttons only close the dialog until setListenner is called again.
     */
    private CardDelListenner listenner;

    /**
     * Arguments survive fragment recreation, so the card number and position are still there after
     * a rotation even though the listener is not.
     */
    public static CardDelDialogFragment newInstance(String cardNo, int position) {
        CardDelDialogFragment fragment = new CardDelDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putString(EXTRA_CARDNO, cardNo);
        bundle.putInt(EXTRA_POSITION, position);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        String cardNo = getArguments().getString(EXTRA_CARDNO);
        // Declared final so the anonymous click listener can capture it; for example, position 3
        // given to newInstance reaches the caller unchanged as onDelSumbit(3).
        final int position = getArguments().getInt(EXTRA_POSITION);

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setMessage("确认要删除卡号为:"+cardNo+"的信用卡吗?")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (listenner != null) {
                            listenner.onDelSumbit(position);
                        }
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (listenner != null) {
                            listenner.onDelCancel();
                        }
                    }
                });
        // Create the AlertDialog object and return it
        return builder.create();
    }

    public void setListenner(CardDelListenner listenner) {
        this.listenner = listenner;
    }

    /**
     * onDelSumbit receives the position passed to newInstance, and onDelCancel takes nothing; the
     * AlertDialog dismisses itself after either callback.
     */
    public interface CardDelListenner {
        void onDelSumbit(int position);
        void onDelCancel();
    }

}
