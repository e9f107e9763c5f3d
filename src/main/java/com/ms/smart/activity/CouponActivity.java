/*
 * Shows the user's coupons in CouponFragment and offers two ways out. The buy button opens
 * CreditLoanActivity on a page chosen from the COUPON_TYPE extra. The item_coupon_et control
 * returns RESULT_OK to the caller and finishes.
 */
package com.ms.smart.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.ms.smart.R;
import com.ms.smart.base.BaseActivity;
import com.ms.smart.fragment.mypos.CouponFragment;
import com.ms.smart.view.webview.CreditLoanActivity;

import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class CouponActivity extends BaseActivity {
	public static final String TAG_COUPON = "TAG_COUPON";
	public static final String COUPON_TYPE = "COUPON_TYPE";

	@ViewInject(R.id.tv_buy_coupon)
	private TextView mTvBuyCoupon;

	@ViewInject(R.id.tv_title)
	private TextView mTvTitle;

	private FragmentManager mFm;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		x.view().inject(this);
		mFm = getSupportFragmentManager();
		init();
	}

	@Override
	protected int getLayout() {
		return R.layout.activity_coupon;
	}

	@Event(R.id.ly_back)
	private void clickBack(View view) {
		onBackPressed();
	}

	@Event(R.id.tv_buy_coupon)
	private void clickCoupon(View view) {
		Intent intent = new Intent(this, CreditLoanActivity.class);
		// 优惠券类别
		String couponType = getIntent().getStringExtra(COUPON_TYPE);
		// Null or empty becomes an empty string, because a switch on a null String throws a
		// NullPointerException; the empty value then takes the default branch.
		if (TextUtils.isEmpty(couponType)) {
			couponType = "";
		}
		// "swipe" and any unknown type open page "1", and "shop" opens page "2".
		switch (couponType) {
		case "swipe":
			intent.putExtra(CreditLoanActivity.EXTRA_PAGE, "1");
			break;
		case "shop":
			intent.putExtra(CreditLoanActivity.EXTRA_PAGE, "2");
			break;
		default:
			intent.putExtra(CreditLoanActivity.EXTRA_PAGE, "1");
			break;
		}

		intent.putExtra("TYPEURL", "TYPE_COUPON");
		startActivity(intent);
	}

	@Event(R.id.item_coupon_et)
	private void clickCheckBox(View view) {
		Intent intent = new Intent();
		// The result intent carries no extras, so the caller learns only that RESULT_OK was set.
		setResult(RESULT_OK, intent);
		finish();
	}

	private void init() {
		initDetail();
	}

	private void initDetail() {
		mTvTitle.setText("优惠券");
		FragmentTransaction ft = mFm.beginTransaction();
		CouponFragment fragment = new CouponFragment();
		ft.replace(R.id.framelayout, fragment, TAG_COUPON);
		// commitAllowingStateLoss still commits if the activity state has already been saved, in
		// which case the change can be lost on restore.
		ft.commitAllowingStateLoss();
	}

}
