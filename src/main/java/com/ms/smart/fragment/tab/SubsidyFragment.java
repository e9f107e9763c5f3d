/*
 * Shows the user's point balance and cash-back balance, lets them pull down to refresh both, and
 * takes a withdrawal amount to pass on to MyAccountActivity. onCreateView inflates the layout,
 * injects the views, creates the presenter and wires the listeners. onLazyInitView then asks the
 * presenter for data. The presenter calls back through the IPointView methods to drive the refresh
 * header and fill in the two balances. A sticky AccountChangeEvent of type "3" triggers a reload,
 * and taps on the record rows are posted to EventBus for another component to handle.
 */
package com.ms.smart.fragment.tab;

import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.SlidingDrawer;
import android.widget.TextView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.ms.smart.R;
import com.ms.smart.activity.MyAccountActivity;
import com.ms.smart.base.ProgressFragment;
import com.ms.smart.context.InfoContext;
import com.ms.smart.event.AccountChangeEvent;
import com.ms.smart.event.subsidy.ToCashBackRecordsEvent;
import com.ms.smart.event.subsidy.ToPointRecordsEvent;
import com.ms.smart.presenter.impl.PointPresenterImpl;
import com.ms.smart.presenter.inter.IPointPresenter;
import com.ms.smart.util.Logger;
import com.ms.smart.util.SweetDialogUtil;
import com.ms.smart.util.ToastUtils;
import com.ms.smart.util.UIUtils;
import com.ms.smart.util.ZftUtils;
import com.ms.smart.viewInterface.IPointView;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.text.DecimalFormat;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class SubsidyFragment extends ProgressFragment implements IPointView {

	@ViewInject(R.id.ptrclassicframelayout)
	private PtrClassicFrameLayout ptrClassicFrameLayout;

	@ViewInject(R.id.tv_point)
	private TextView mTvPoint;

	@ViewInject(R.id.tv_cashback)
	private TextView mTvCashBack;

	@ViewInject(R.id.tv_rule)
	private TextView mTvRule;
	@ViewInject(R.id.et)
	private EditText mEt;

	@ViewInject(R.id.iv_arrow0)
	private ImageView mIvArrow0;

	@ViewInject(R.id.iv_arrow1)
	private ImageView mIvArrow1;

	@ViewInject(R.id.slidedrawer)
	private SlidingDrawer slidingDrawer;

	private View mContentView;

	private IPointPresenter presenter;

	private static final String TAG = "SubsidyFragment";

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		mContentView = inflater.inflate(R.layout.fragment_subsidy, container, false);
		x.view().inject(this, mContentView);
		presenter = new PointPresenterImpl(this);
		initListenner();
		return super.onCreateView(inflater, container, savedInstanceState);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		setContentView(mContentView);
		startAnimation();
		initData();
	}

	@Override
	public void onLazyInitView() {
		super.onLazyInitView();
		loadData();

	}

	@Override
	protected void loadData() {
		super.loadData();
		presenter.getPoint();
	}

	/**
	 * Every listener here calls the presenter or the injected views, so this runs only after both
	 * are set up in onCreateView.
	 */
	private void initListenner() {
		ptrClassicFrameLayout.setLastUpdateTimeRelateObject(this);
		ptrClassicFrameLayout.setPtrHandler(new PtrHandler() {
			@Override
			public void onRefreshBegin(PtrFrameLayout frame) {
				presenter.refreshPoint(false);
			}

			@Override
			public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
				return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
			}
		});
		// Opening and closing swap both arrows to point the other way and restart the pulsing that
		// onScrollStarted cancelled.
		slidingDrawer.setOnDrawerOpenListener(new SlidingDrawer.OnDrawerOpenListener() {
			@Override
			public void onDrawerOpened() {
				mIvArrow0.setImageResource(R.drawable.arrow_subsidy_down);
				mIvArrow1.setImageResource(R.drawable.arrow_subsidy_down);
				startAnimation();
			}
		});

		slidingDrawer.setOnDrawerCloseListener(new SlidingDrawer.OnDrawerCloseListener() {
			@Override
			public void onDrawerClosed() {
				mIvArrow0.setImageResource(R.drawable.arrow_subsidy_up);
				mIvArrow1.setImageResource(R.drawable.arrow_subsidy_up);
				startAnimation();

			}
		});
		slidingDrawer.setOnDrawerScrollListener(new SlidingDrawer.OnDrawerScrollListener() {
			@Override
			public void onScrollStarted() {
				stopAnimation();
			}

			@Override
			public void onScrollEnded() {

			}
		});

		ZftUtils.constrainEtAmount(mEt);
	}


	/**
	 * Both animations are created on first use and then reused, so stopAnimation cancels the same
	 * instances that startAnimation runs.
	 */
	private AlphaAnimation alphaAnimation0;
	private AlphaAnimation alphaAnimation1;

	private void stopAnimation() {
		if (alphaAnimation0 != null) {
			alphaAnimation0.cancel();
		}
		if (alphaAnimation1 != null) {
			alphaAnimation1.cancel();
		}
	}

	/**
	 * The two fades run in opposite phase, 0.5 to 1 and 1 to 0.5. Each lasts 900 ms and reverses
	 * forever, so one arrow brightens while the other dims.
	 */
	private void startAnimation() {
		if (alphaAnimation0 == null) {
			alphaAnimation0 = new AlphaAnimation(0.5f, 1f);
			alphaAnimation0.setRepeatMode(Animation.REVERSE);
			alphaAnimation0.setDuration(900);
			alphaAnimation0.setRepeatCount(Animation.INFINITE);
		}
		mIvArrow0.startAnimation(alphaAnimation0);

		if (alphaAnimation1 == null) {
			alphaAnimation1 = new AlphaAnimation(1f, 0.5f);
			alphaAnimation1.setRepeatMode(Animation.REVERSE);
			alphaAnimation1.setDuration(900);
			alphaAnimation1.setRepeatCount(Animation.INFINITE);
		}
		mIvArrow1.startAnimation(alphaAnimation1);
	}

	/**
	 * The rule text from InfoContext replaces the layout's text only when it is non-empty.
	 * Otherwise whatever the layout defines stays on screen.
	 */
	private void initData() {
		if (!TextUtils.isEmpty(InfoContext.getInstance().getCashBackRule())) {
			mTvRule.setText(InfoContext.getInstance().getCashBackRule());
		}
	}


	/**
	 * Set by checkInput from the edit text and read by clickDeposit after the field has been
	 * cleared.
	 */
	private String mAmount;

	@Event(R.id.btn_deposit)
	private void clickDeposit(View view) {
		// checkInput returns true to mean stop. An empty field shows a toast and launches nothing.
		if (checkInput())
			return;
		// The field is cleared before launching, but the amount is already held in mAmount.
		mEt.setText("");

		Intent intent = new Intent();
		intent.setClass(UIUtils.getContext(), MyAccountActivity.class);
		intent.putExtra("EXTRA_FUNC", 1);
		// This mode string "3" is the same value that onEvent checks on AccountChangeEvent before
		// it reloads.
		intent.putExtra("EXTRA_MODE", "3");
		intent.putExtra("EXTRA_AMOUNT", mAmount);
		startActivity(intent);
	}

	private boolean checkInput() {
		mAmount = mEt.getText().toString();
		if (TextUtils.isEmpty(mAmount)) {
			ToastUtils.showShortToast(UIUtils.getContext(), "请输入提现金额");
			return true;
		}
		Double.parseDouble(mAmount);

		return false;
	}


	@Event(R.id.ll_point_records)
	private void clickPointRecords(View view) {
		EventBus.getDefault().post(new ToPointRecordsEvent());
	}

	@Event(R.id.ll_cashback_records)
	private void clickCashBackRecords(View view) {
		EventBus.getDefault().post(new ToCashBackRecordsEvent());
	}


	@Override
	protected boolean isUseEventBus() {
		return true;
	}

	@Override
	public void showRefreshing() {
		// autoRefresh is posted to the layout's message queue, not called directly, so it runs on
		// a later pass of that queue.
		ptrClassicFrameLayout.post(new Runnable() {
			@Override
			public void run() {
				ptrClassicFrameLayout.autoRefresh();
			}
		});
	}

	@Override
	public void refreshComplete() {
		ptrClassicFrameLayout.refreshComplete();
	}

	@Override
	public void refreshViewByData(String point, String cashBack) {
		// Marks the content as successfully loaded before the views are filled in.
		setContentSuccess(true);
		point = TextUtils.isEmpty(point) ? "0" : point;
		float num = Float.parseFloat(point) / 100;//换算成元
		DecimalFormat df = new DecimalFormat("0.00");
		String numStr = df.format(num);
		String numStrTotal = "￥" + numStr + "元";

		SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(numStrTotal);
		AbsoluteSizeSpan bigSpan = new AbsoluteSizeSpan(UIUtils.sp2px(getResources(), 27));
		spannableStringBuilder.setSpan(bigSpan, 0, numStr.length() + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		AbsoluteSizeSpan smallSpan = new AbsoluteSizeSpan(UIUtils.sp2px(getResources(), 15));

		spannableStringBuilder.setSpan(smallSpan, numStr.length() + 1, numStrTotal.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

		mTvPoint.setText(spannableStringBuilder);

		//现金补贴额度
		cashBack = !TextUtils.isEmpty(cashBack) ? cashBack : "0";
		num = Float.parseFloat(cashBack) / 100;//换算成元
		df = new DecimalFormat("0.00");
		numStr = df.format(num);
		numStrTotal = "￥" + numStr + "元";

		spannableStringBuilder = new SpannableStringBuilder(numStrTotal);
		bigSpan = new AbsoluteSizeSpan(UIUtils.sp2px(getResources(), 27));
		spannableStringBuilder.setSpan(bigSpan, 0, numStr.length() + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		smallSpan = new AbsoluteSizeSpan(UIUtils.sp2px(getResources(), 15));
		spannableStringBuilder.setSpan(smallSpan, numStr.length() + 1, numStrTotal.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

		mTvCashBack.setText(spannableStringBuilder);


	}

	@Override
	public void depositSuccesss(String amount) {
		Float.parseFloat(amount);
		SweetDialogUtil.showSuccess(getActivity(), "操作成功", "成功提现" + amount + "元,普通提现隔日到账", new SweetAlertDialog.OnSweetClickListener() {
			@Override
			public void onClick(SweetAlertDialog sweetAlertDialog) {
				sweetAlertDialog.dismiss();
			}
		});

	}

	/**
	 * Being sticky, this receives an AccountChangeEvent posted before this subscriber registered.
	 * Removing it right away stops it from being delivered again later. A null result means
	 * another subscriber already removed it, and then nothing reloads.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
	public void onEvent(AccountChangeEvent event) {
		Logger.d(TAG, "onEvent:AccountChangeEvent");

		AccountChangeEvent event1 = EventBus.getDefault().removeStickyEvent(AccountChangeEvent.class);
		if (event1 != null) {
			if (event1.getType().equals("3")) {
				presenter.getPoint();
			}
		}
	}

}
