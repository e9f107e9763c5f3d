/*
 * A dialog anchored to the bottom of the screen at full width, holding a phone number entry, a
 * second entry and a cancel entry. The chained setters store the number and the listener. initView
 * reads them only when the base class builds the dialog on show(). Tapping the first entry sends
 * its current text to the listener and then closes the dialog. The second entry and cancel only
 * close it.
 */
package com.ms.smart.view;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import butterknife.InjectView;

import com.ms.smart.R;

public class CustomPhoneDialog extends DefaultDialog {
    @InjectView(R.id.tv_phone)
    TextView tvPhone;
    @InjectView(R.id.tv_phone2)
    TextView tvPhone2;
    @InjectView(R.id.tv_cancel)
    TextView tvCancel;

    /**
     * Read only in initView, so a number set after show() appears on the next show().
     */
    private String phoneNo;
    private OnPhoneClickListenner phoneClickListenner;

    public CustomPhoneDialog(Context mContext, int style) {
        super(mContext, style);

    }

    @Override
    protected void initView(View view) {
        // With no number set, the entry keeps whatever text the layout gives it.
        if (phoneNo != null) {
            tvPhone.setText(phoneNo);
        }
        tvPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener is optional. The dialog closes whether or not one is set.
                if (null != phoneClickListenner)
                phoneClickListenner.onPhoneClick(tvPhone.getText().toString());
                // Runs after the callback, so the listener sees the text before the window goes
                // away.
                disMiss();
            }
        });
        tvPhone2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                disMiss();
            }
        });
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                disMiss();
            }
        });
    }

    @Override
    protected int getLayout() {
        return R.layout.view_custom_phone;
    }

    /**
     * Makes the base class use MATCH_PARENT width instead of 0.8 of the display width.
     */
    @Override
    public boolean isWithMatch() {
        return true;
    }

    /**
     * Returns true whatever the base setter stored, because the base reads this getter.
     */
    @Override
    public boolean isCanceledOnTouchOutside() {
        return true;
    }

    @Override
    public int getGravity() {
        // BOTTOM also makes the base class pick the bottom slide animation.
        return Gravity.BOTTOM;
    }

    public CustomPhoneDialog setPhone(String phone) {
        phoneNo = phone;
        return this;
    }

    public CustomPhoneDialog setPhoneClickListenner(OnPhoneClickListenner listenner) {
        this.phoneClickListenner = listenner;
        return this;
    }

    public interface OnPhoneClickListenner {
        void onPhoneClick(String phone);
        void onPhone2Click(String phone);
    }
}
