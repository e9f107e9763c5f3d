/*
 * Shows a bottom sheet with two phone entries and a cancel entry, and reports a tapped number to
 * an OnPhoneClickListenner. The string resource checkVerName picks the behaviour: for "rhb" both
 * entries carry a label prefix that is stripped before reporting, for "baofu" a fixed number is
 * shown, and otherwise the first entry reports its full text while the second only closes the
 * sheet. The click handlers read the listener field when tapped, so setPhoneClickListenner works
 * at any time.
 */
package com.ms.smart.view.BottomView;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.ms.smart.R;
import com.ms.smart.util.UIUtils;

public class CustomPhoneView extends BaseBottomView {
    private static final String TAG = "CustomPhoneView";
    private TextView mTvPhone;
    private TextView mTvCancel;
    private TextView mTvPhone2;

    /**
     * Read at click time; while null, taps on the first entry (and in "rhb" the second too)
     * neither report nor close the sheet, though cancel still closes it.
     */
    private OnPhoneClickListenner phoneClickListenner;

    public CustomPhoneView(Context context) {
        super(context);
        // The layout goes into contentContainer from BaseBottomView, so it must be inflated before
        // initView looks up the entries and initListenner attaches handlers to them.
        LayoutInflater.from(context).inflate(R.layout.view_custom_phone,contentContainer);
        initView();
        initListenner();
    }

    private void initListenner() {
        // The flavour is read once here, so the handlers chosen stay fixed for the life of this
        // view.
        if ("rhb".equals(UIUtils.getString(R.string.checkVerName))){
            // Text is "<label> : <number>"; the number starts at index 8
            mTvPhone.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (phoneClickListenner != null) {
                        Log.d(TAG, "onClick: = " + mTvPhone.getText().toString().substring(8));
                        phoneClickListenner.onPhoneClick(mTvPhone.getText().toString().substring(8));
                        dismiss();
                    }
                }
            });

            mTvPhone2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (phoneClickListenner != null) {
                        // The second entry reports through its own callback, so the caller can
                        // tell the two numbers apart.
                        phoneClickListenner.onPhone2Click(mTvPhone2.getText().toString().substring(8));
                        dismiss();
                    }
                }
            });
        }else{
            mTvPhone.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (phoneClickListenner != null) {
                        phoneClickListenner.onPhoneClick(mTvPhone.getText().toString());
                        dismiss();
                    }
                }
            });

            // Outside "rhb" the second entry never calls the listener and only closes the sheet.
            mTvPhone2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });

        }

        mTvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

    }

    private void initView() {
        mTvPhone = (TextView) findViewById(R.id.tv_phone);
        mTvPhone2 = (TextView) findViewById(R.id.tv_phone2);
        mTvCancel = (TextView) findViewById(R.id.tv_cancel);
    }

    /**
     * For "baofu" the argument is ignored and a fixed number is shown. Empty input leaves the
     * texts unchanged. For "rhb" the input must be "first;second". Without ';' nothing is set;
     * "a;" leaves the second entry with an empty number.
     */
    public void setPhone(String phone) {
        if("baofu".equals(UIUtils.getString(R.string.checkVerName))){
            mTvPhone.setText("400-0000000");
        }else{
            if (TextUtils.isEmpty(phone)) {
                return;
            }
            if ("rhb".equals(UIUtils.getString(R.string.checkVerName))){
                Log.d(TAG, "setPhone: = " + phone);
                if (phone.contains(";")) {
                    // The limit -1 keeps trailing empty parts, so "a;" still yields two elements
                    // and phones[1] exists; with "a;b;c" only the first two parts are shown.
                    String[] phones = phone.split(";", -1);
                    mTvPhone.setText("客服QQ1 : " + phones[0]);
                    mTvPhone2.setText("客服QQ2 : " + phones[1]);
                }
            }else {
                // Other flavours show the string as given, and the first entry later reports this
                // full text.
                mTvPhone.setText(phone);
            }
        }

    }

    public void setPhoneClickListenner(OnPhoneClickListenner phoneClickListenner) {
        this.phoneClickListenner = phoneClickListenner;
    }

    public interface OnPhoneClickListenner {
        void onPhoneClick(String desc);

        void onPhone2Click(String desc);
    }
}
