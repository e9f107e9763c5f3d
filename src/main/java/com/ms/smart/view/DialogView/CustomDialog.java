/*
 * Offers a builder that collects a title, a prefilled text, and two button labels with their
 * listeners; create() then inflates dialog_custom_edit and wires it into a new dialog. Each button
 * dismisses the dialog first and then calls its listener, and the positive one passes the edited
 * text, trimmed. Setter calls only count if made before create(), since create() reads the fields
 * once.
 */
package com.ms.smart.view.DialogView;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.ms.smart.R;

/**
 * Dialog with a title and an editable text; the positive button hands the trimmed text over.
 */
public class CustomDialog extends Dialog {

    public CustomDialog(Context context) {
        super(context);
    }

    public static class Builder {
        /**
         * Receives the dialog that was just dismissed and the trimmed content of the edit field.
         */
        public interface OnDialogListener {
            void onClick(CustomDialog dialog, String name);
        }

        private final Context context;
        private String title;
        private String message;
        private String positiveText;
        private String negativeText;
        private OnDialogListener positiveListener;
        private DialogInterface.OnClickListener negativeListener;

        public Builder(Context context) {
            this.context = context;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        public void setPositiveButton(String text, OnDialogListener listener) {
            this.positiveText = text;
            this.positiveListener = listener;
        }

        public void setNegativeButton(String text, DialogInterface.OnClickListener listener) {
            this.negativeText = text;
            this.negativeListener = listener;
        }

        public CustomDialog create() {
            final CustomDialog dialog = new CustomDialog(context);
            View view = LayoutInflater.from(context).inflate(R.layout.dialog_custom_edit, null);
            ((TextView) view.findViewById(R.id.tv_dialog_title)).setText(title);
            final EditText etName = view.findViewById(R.id.et_dialog_name);
            // The message is the edit field's starting text, not a label, and the user may change
            // it.
            etName.setText(message);
            TextView btnPositive = view.findViewById(R.id.btn_dialog_positive);
            TextView btnNegative = view.findViewById(R.id.btn_dialog_negative);
            btnPositive.setText(positiveText);
            btnNegative.setText(negativeText);
            btnPositive.setOnClickListener(v -> {
                dialog.dismiss();
                if (positiveListener != null) {
                    // Trimming drops leading and trailing whitespace, so "  abc  " arrives as
                    // "abc", and input of only spaces arrives as an empty string.
                    positiveListener.onClick(dialog, etName.getText().toString().trim());
                }
            });
            btnNegative.setOnClickListener(v -> {
                dialog.dismiss();
                if (negativeListener != null) {
                    // Passes BUTTON_NEGATIVE as the pressed button, following the platform's
                    // button constants.
                    negativeListener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
                }
            });
            dialog.setContentView(view);
            return dialog;
        }
    }
}
