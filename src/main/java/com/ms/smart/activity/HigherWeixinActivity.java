/*
 * Displays a WeChat QR code image whose URL arrives in the HIGHER_WEIXIN_URL extra. Picasso loads
 * it with a loading placeholder, and the back control goes through onBackPressed.
 */
package com.ms.smart.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.ms.smart.R;
import com.ms.smart.base.BaseActivity;
import com.squareup.picasso.Picasso;

import org.xutils.view.annotation.Event;
import org.xutils.x;

/**
 * 微信二维码图片展示
 */

public class HigherWeixinActivity extends BaseActivity {

    public static final String HIGHER_WEIXIN_URL = "HIGHER_WEIXIN_URL";
    private ImageView mIvHigher;
    private static final String TAG = "HigherWeixinActivity";

    @Override
    protected int getLayout() {
        return R.layout.activity_higher_weixin;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // xUtils injection binds the @Event click handler below; the image view itself is found
        // with findViewById.
        x.view().inject(this);
        mIvHigher = (ImageView) findViewById(R.id.iv_higher_weixin_scan);

        initData();//初始化数据
    }

    private void initData() {
        Intent intent = getIntent();
        String stringExtra = intent.getStringExtra(HIGHER_WEIXIN_URL);
        Log.d(TAG, "initData: stringExtra = " + stringExtra);
        // Picasso loads asynchronously and shows the placeholder drawable until the image arrives.
        Picasso.with(this).load(stringExtra).placeholder(R.drawable.loading_shop_order).into(mIvHigher);

    }

    /**
     * xUtils binds this handler to the view with this numeric id. Calling onBackPressed lets the
     * activity's normal back handling apply.
     */
    @Event(2131296970)
    private void clickBack(View view) {
        onBackPressed();
    }
}
