/*
 * Shows the stockholder upgrade page: a price, a promotional image sized to the screen width, and
 * an upgrade button whose state depends on the isOpenVip extra. All displayed values come from
 * intent extras. A click is allowed only when the isShiMing extra is true, and it goes to
 * VipPresenter. The stockholderUpgrade view callback then opens the payment counter activity and
 * closes this one.
 */
package com.ms.smart.activity;

import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.ms.smart.R;
import com.ms.smart.contract.VipContract;
import com.ms.smart.pay.PublickCounterActivity;
import com.ms.smart.presenter.VipPresenter;
import com.ms.smart.util.ToastUtils;
import com.ms.smart.view.MediumBoldTextView;
import com.ms.smart.view.TitleView;

import java.text.DecimalFormat;
import java.util.Map;

public class VipActivity extends BaseMvpActivity implements VipContract.MyView {
    private ImageView ivProfit;
    private TextView tvPrice;
    private MediumBoldTextView tvPartnerTitle;
    private TextView tvUpgrade;
    private VipContract.MyPresenter mMyPresenter;
    private final DecimalFormat mDecimalFormat = new DecimalFormat("0.00");

    @Override
    protected int getLayout() {
        return R.layout.activity_upgrade_partner;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter is created before initView, so the click listener can use mMyPresenter.
        // initView must also precede initData, because initData writes to the views it finds.
        mMyPresenter = new VipPresenter(this);
        initView();
        initData();
    }

    private void initData() {
        try {
            Intent intent = getIntent();
            boolean isOpenVip = intent.getBooleanExtra("isOpenVip", false);
            String amount = getIntent().getStringExtra("amount");
            if (TextUtils.isEmpty(amount))
                amount = "0";
            // The amount is divided by 100 and formatted with two decimals: "12345" prints as
            // ￥123.45, and a missing or empty extra prints ￥0.00. A non-numeric value throws
            // NumberFormatException, which skips the image load and the button setup below.
            tvPrice.setText("￥" + mDecimalFormat.format(Double.parseDouble(amount)/100));
            String imageUrl = getIntent().getStringExtra("image");
            Glide.with(VipActivity.this).load(imageUrl).into(new CustomTarget<Drawable>() {
                @Override
                public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                    Bitmap bitmap = ((BitmapDrawable) resource).getBitmap();
                    int width = getWindowManager().getDefaultDisplay()
                            .getWidth();
                    // The height keeps the image's aspect ratio at full screen width. For example,
                    // a 750x1500 bitmap on a 1080-pixel screen gets 1500/750*1080 = 2160.
                    int height = (int) ((float)bitmap.getHeight() / (float)bitmap.getWidth() * width);
                    ViewGroup.LayoutParams layoutParams = ivProfit.getLayoutParams();
                    layoutParams.height = height;
                    layoutParams.width = width;
                    ivProfit.setLayoutParams(layoutParams);
                    ivProfit.setImageBitmap(bitmap);
                }

                @Override
                public void onLoadCleared(Drawable placeholder) {
                }
            });
            if (isOpenVip) {
                tvPartnerTitle.setText("股东会员");
                // Disabling the button stops the upgrade listener from firing for users who have
                // already upgraded.
                tvUpgrade.setEnabled(false);
                tvUpgrade.setClickable(false);
                tvUpgrade.setText("已升级");
                tvUpgrade.setBackground(getResources().getDrawable(R.drawable.yishengji));
                tvUpgrade.setTextColor(Color.parseColor("#fff0cd"));
            } else {
                tvPartnerTitle.setText("升级股东");
                tvUpgrade.setEnabled(true);
                tvUpgrade.setText("立即升级");
                tvUpgrade.setClickable(true);
                tvUpgrade.setBackground(getResources().getDrawable(R.drawable.anniu));
                tvUpgrade.setTextColor(Color.parseColor("#353538"));
            }
        } catch (NumberFormatException | Resources.NotFoundException e) {
            e.printStackTrace();
        }
    }

    private void initView() {
        tvPartnerTitle = findViewById(R.id.tv_partnerTitle);
        tvUpgrade = findViewById(R.id.tv_upgrade);
        TitleView tv = findViewById(R.id.titleView);
        //标题栏初始化
        tv.init(this);
        tvPrice = findViewById(R.id.tv_price);
        ivProfit = findViewById(R.id.iv_profit);
        tvUpgrade.setOnClickListener((v) -> {
            // The real-name flag is read from the launching intent at click time. Without it, the
            // click only shows a toast.
            boolean isShiMing = getIntent().getBooleanExtra("isShiMing", false);
            if (isShiMing) {
                mMyPresenter.stockholderUpgrade(null);
            } else {
                ToastUtils.showShortToast(this, "您尚未进行实名认证");
            }
        });
    }

    @Override
    public void stockholderUpgrade(Map<String, String> map) {
        // Opens the payment counter with pay type upgradeStockholder and then finishes, so Back
        // from the counter does not return here.
        Intent intent = new Intent(this, PublickCounterActivity.class);
        intent.putExtra("TAG_PAYTYPE", "upgradeStockholder");
        startActivity(intent);
        finish();
    }

}
