/*
 * Bottom sheet reusing the phone layout: tapping the first entry notifies an OnQqClickListenner
 * without any text, and cancel closes the sheet. Unlike cancel, a tap on the first entry does not
 * close the sheet itself, so the listener decides whether to dismiss it.
 */
package com.ms.smart.view.BottomView;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.ms.smart.R;

public class CustomQqView extends BaseBottomView {
    private TextView mTvPhone;
    private TextView mTvCancel;

    private OnQqClickListenner phoneClickListenner;

    public CustomQqView(Context context) {
        super(context);
        // Inflated before initView so the lookups find the entries; tv_phone2 from this layout
        // gets no handler here.
        LayoutInflater.from(context).inflate(R.layout.view_custom_phone,contentContainer);
        initView();
        initListenner();
    }

    private void initListenner() {

        mTvPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(phoneClickListenner!=null){
                    phoneClickListenner.onQqClick();
                }
            }
        });
        mTvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

    }

    private void initView() {
        mTvPhone = (TextView) findViewById(R.id.tv_phone);
        mTvCancel = (TextView) findViewById(R.id.tv_cancel);
    }

    public void setPhone(String phone) {

    }

    public void setQqClickListenner(OnQqClickListenner phoneClickListenner) {
        this.phoneClickListenner = phoneClickListenner;
    }


    public interface OnQqClickListenner{
        void onQqClick();
    }
}
