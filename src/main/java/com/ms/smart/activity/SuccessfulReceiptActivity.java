/*
 * Shows a payment-received confirmation with the amount passed in EXTRA_AMOUNT_RECEIPT, prefixed
 * with a currency sign. It also shows the current device time and provides a back image that
 * closes the screen. The views are looked up with findViewById in initViews, which must run before
 * initData uses them.
 */
package com.ms.smart.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ms.smart.R;
import com.ms.smart.base.BaseActivity;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 *  收款成功
 */
public class SuccessfulReceiptActivity extends BaseActivity {
    public static final String EXTRA_AMOUNT_RECEIPT ="EXTRA_AMOUNT_RECEIPT" ;
    private TextView mAmount;
    private TextView mDate;
    private ImageView mIvBank;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViews();
        initData();
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_successful_receipt;
    }

    private void initViews() {
        mAmount = (TextView) findViewById(R.id.successful_receipt_amount);
        mDate = (TextView) findViewById(R.id.successful_receipt_date);
        // Bound to the iv_back view; its click listener in initData finishes the activity.
        mIvBank = (ImageView) findViewById(R.id.iv_back);


    }

    private void initData() {
        // Uses the device's default locale and time zone, with three spaces between the date part
        // and the time part.
        SimpleDateFormat formatter = new SimpleDateFormat ("yyyy-MM-dd   HH:mm:ss");
        // The time shown is when this screen opens, not any time carried in the Intent.
        String dateString = formatter.format(new Date(System.currentTimeMillis()));
        mDate.setText(dateString);

        mIvBank.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // If the extra is absent this is null, and the concatenation below then shows the literal
        // text null after the sign.
        String stringExtra = getIntent().getStringExtra(EXTRA_AMOUNT_RECEIPT);
        mAmount.setText("¥ "+stringExtra);

    }



}
