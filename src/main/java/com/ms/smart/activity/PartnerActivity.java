/*
 * Shows a partner's purchase summary built from intent extras: the number of devices bought, a
 * profit image loaded from the imageInfo URL and sized to the screen width, and a VIP badge
 * background chosen by level. The buy button posts a ShopFragmentEvent on EventBus for a
 * subscriber elsewhere, then closes this screen.
 */
package com.ms.smart.activity;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.ms.smart.R;
import com.ms.smart.base.BaseActivity;
import com.ms.smart.bean.ShopFragmentEvent;
import com.ms.smart.view.MediumBoldTextView;
import com.ms.smart.view.TitleView;

import org.greenrobot.eventbus.EventBus;

/**
 * 我的合作商
 */
public class PartnerActivity extends BaseActivity {
    private TitleView titleView;
    private ImageView ivProfit;
    private MediumBoldTextView tvAmount;
    private LinearLayout llVip;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initView must run first because initData writes to the views it looks up.
        initView();
        initData();
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_partner;
    }

    private void initView() {
        titleView = findViewById(R.id.titleView);
        ivProfit = findViewById(R.id.iv_profit);
        tvAmount = findViewById(R.id.tv_amount);
        llVip = findViewById(R.id.ll_vip);

        ((TextView) findViewById(R.id.tv_buy)).setOnClickListener(view -> {
            ShopFragmentEvent event = new ShopFragmentEvent();
            EventBus.getDefault().post(event);
            finish();
        });
    }

    private void initData() {
        titleView.init(this);
        String imageInfo = getIntent().getStringExtra("imageInfo");
        String level = getIntent().getStringExtra("level");
        String amount = getIntent().getStringExtra("amount");
        tvAmount.setText("已购买"+amount+"台机具");

        // Loaded as a Bitmap so the real pixel width and height are known before the view is
        // sized.
        Glide.with(this).asBitmap().load(imageInfo).into(new CustomTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                // Glide decodes the image as a Bitmap; animated images give their first frame.
                Bitmap drawToBitmap = resource;
                // The view takes the full display width and a height that keeps the image's aspect
                // ratio. Example: a 750 x 1500 image on a 1080-pixel display gives scale 2.0 and
                // height 2160.
                int display = getWindowManager().getDefaultDisplay().getWidth();
                float scale = (float) drawToBitmap.getHeight() / drawToBitmap.getWidth();
                int newHeight = (int) (scale * display);
                ViewGroup.LayoutParams layoutParams = ivProfit.getLayoutParams();
                layoutParams.height = newHeight;
                layoutParams.width = display;
                // Setting the params again makes the view lay itself out at the new size before
                // the bitmap is shown.
                ivProfit.setLayoutParams(layoutParams);
                ivProfit.setImageBitmap(drawToBitmap);
            }

            @Override
            public void onLoadCleared(Drawable placeholder) {

            }
        });
        try {
            // A missing or non-numeric level throws NumberFormatException, which is caught below,
            // and a number outside 0 to 7 matches no case; either way the background stays as the
            // layout set it.
            switch (Integer.parseInt(level)){
                case 0:
                    llVip.setBackgroundResource(R.drawable.v0);
                    break;
                case 1:
                    llVip.setBackgroundResource(R.drawable.v1);
                    break;
                case 2:
                    llVip.setBackgroundResource(R.drawable.v2);
                    break;
                case 3:
                    llVip.setBackgroundResource(R.drawable.v3);
                    break;
                case 4:
                    llVip.setBackgroundResource(R.drawable.v4);
                    break;
                case 5:
                    llVip.setBackgroundResource(R.drawable.v5);
                    break;
                case 6:
                    llVip.setBackgroundResource(R.drawable.v6);
                    break;
                case 7:
                    llVip.setBackgroundResource(R.drawable.v7);
                    break;
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
    }

}
