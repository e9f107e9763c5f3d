/*
 * Pans two background bitmaps in an endless loop: a wide image, fitted to the view's height,
 * slides left while fading in, then a tall image, fitted to the view's width, slides down, and the
 * cycle repeats. setBgHorizontal and setBgVertical must run before the first measure, because
 * onMeasure rescales both bitmaps and derives the static distanceX and distanceY ranges from them.
 * doCustomAnimaition must run after measuring. It builds two ValueAnimators that start each other
 * when they end. Their update listeners write mProgress and request a redraw, and onDraw uses
 * directionFlag to choose the bitmap. Detaching stops the loop and saves its duration, and
 * reattaching restarts it.
 */
package com.ms.smart.view;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

public class LoginBgView extends View {

	/**
	 * Values of directionFlag; onDraw paints the horizontal bitmap for FLAG_X and the vertical one
	 * for FLAG_Y.
	 */
	public static int FLAG_X = 0;
	public static int FLAG_Y = 1;

	private int mVWidth;
	private int mVHeight;

	private int mHWidth;
	private int mHHeight;

	private int mViewWidth;
	private int mViewHeight;

	/**
	 * Pixels by which the scaled horizontal bitmap is wider than the view, never below 0. It is
	 * static, so it is shared by every instance and the last one measured sets it.
	 */
	public static int distanceX;

	/**
	 * Pixels by which the scaled vertical bitmap is taller than the view, never below 0; static
	 * like distanceX.
	 */
	public static int distanceY;

	private static final String TAG = "LoginBgView";

	private Bitmap mBitMapHotizontal;
	private Bitmap mBitMapVertical;
	/**
	 * Offset published by whichever animator is running, in 0..distanceX or 0..distanceY.
	 */
	private int mProgress;
	private int directionFlag = FLAG_X;

	private ValueAnimator hAnimator;
	private ValueAnimator vAnimator;

	public LoginBgView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public LoginBgView(Context context) {
		super(context, null);
	}

	/**
	 * 初始化动画
	 */
	private void initAnimaiton() {
		// The end value is read only once, here, so distanceX and distanceY must already hold the
		// measured values when the animators are built.
		hAnimator = ValueAnimator.ofInt(0, distanceX);
		hAnimator.addUpdateListener(new HListener());
		hAnimator.addListener(new Animator.AnimatorListener() {

			@Override
			public void onAnimationStart(Animator animation) {
				// Switching the flag on start makes onDraw read mProgress as a horizontal offset.
				directionFlag = FLAG_X;
			}

			@Override
			public void onAnimationRepeat(Animator animation) {

			}

			@Override
			public void onAnimationEnd(Animator animation) {
				// Each animator starts the other when it ends, which keeps the X then Y then X
				// cycle going with no further calls.
				vAnimator.start();
			}

			@Override
			public void onAnimationCancel(Animator animation) {

			}
		});
		vAnimator = ValueAnimator.ofInt(0, distanceY);
		vAnimator.addUpdateListener(new VListener());
		vAnimator.addListener(new Animator.AnimatorListener() {

			@Override
			public void onAnimationStart(Animator animation) {
				directionFlag = FLAG_Y;
			}

			@Override
			public void onAnimationRepeat(Animator animation) {
			}

			@Override
			public void onAnimationEnd(Animator animation) {
				hAnimator.start();
			}

			@Override
			public void onAnimationCancel(Animator animation) {
			}
		});
	}

	/**
	 * 设置水平的背景
	 *
	 * @param drawableId
	 */
	public void setBgHorizontal(int drawableId) {

		// The decoded size is logged here, but onMeasure replaces the bitmap and these sizes with
		// scaled versions.
		mBitMapHotizontal = BitmapFactory.decodeResource(getResources(),
				drawableId);
		mHWidth = mBitMapHotizontal.getWidth();
		mHHeight = mBitMapHotizontal.getHeight();

		Log.d(TAG, "水平背景width=" + mHWidth);
		Log.d(TAG, "水平背景height=" + mHHeight);
	}

	/**
	 * 设置竖直的背景
	 *
	 * @param drawableId
	 */
	public void setBgVertical(int drawableId) {

		mBitMapVertical = BitmapFactory.decodeResource(getResources(),
				drawableId);
		mVWidth = mBitMapVertical.getWidth();
		mVHeight = mBitMapVertical.getHeight();

		Log.d(TAG, "竖直背景width=" + mVWidth);
		Log.d(TAG, "竖直背景height=" + mVHeight);
	}

	/**
	 * 横向铺满parent,高度缩放
	 *
	 * @return
	 */
	private Bitmap scaleBitmapToViewWidth(Bitmap bitmap) {

		// Uniform scale keeps the aspect ratio: with a 1080 px view and a 540x960 bitmap the scale
		// is 2.0, which gives 1080x1920.
		float scale = (float) mViewWidth / bitmap.getWidth();
		Matrix matrix = new Matrix();
		matrix.postScale(scale, scale);
		return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(),
				bitmap.getHeight(), matrix, true);
	}

	/**
	 * 竖向铺满parent,宽度缩放
	 *
	 * @param bitmap
	 * @return
	 */
	private Bitmap scaleBitmapToViewHeight(Bitmap bitmap) {

		// For example, a 1920 px tall view and a 1280x720 bitmap give a scale of about 2.67, so
		// the result is about 3413x1920.
		float scale = (float) mViewHeight / bitmap.getHeight();
		Matrix matrix = new Matrix();
		matrix.postScale(scale, scale);
		return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(),
				bitmap.getHeight(), matrix, true);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);

		// The spec size is taken whatever the mode is, so the bitmaps are fitted to the size the
		// parent offers.
		mViewWidth = MeasureSpec.getSize(widthMeasureSpec);
		mViewHeight = MeasureSpec.getSize(heightMeasureSpec);

		Log.d(TAG, "View的宽度=" + mViewWidth);
		Log.d(TAG, "View的高度=" + mViewHeight);

		// 缩放后的竖直背景
		mBitMapVertical = scaleBitmapToViewWidth(mBitMapVertical);
		mVWidth = mBitMapVertical.getWidth();
		mVHeight = mBitMapVertical.getHeight();
		Log.d(TAG, "缩放后的竖直背景width=" + mVWidth);
		Log.d(TAG, "缩放后的竖直背景height=" + mVHeight);

		// 缩放后的水平背景
		mBitMapHotizontal = scaleBitmapToViewHeight(mBitMapHotizontal);
		mHWidth = mBitMapHotizontal.getWidth();
		mHHeight = mBitMapHotizontal.getHeight();
		Log.d(TAG, "缩放后水平背景width=" + mHWidth);
		Log.d(TAG, "缩放后水平背景height=" + mHHeight);

		// For example, a horizontal bitmap scaled to 3413 px in a 1080 px view gives distanceX
		// 2333. A narrower bitmap would give a negative value, which is clamped to 0 so there is
		// no reverse pan.
		distanceX = mHWidth - mViewWidth;
		distanceX = distanceX > 0 ? distanceX : 0;

		distanceY = mVHeight - mViewHeight;
		distanceY = distanceY > 0 ? distanceY : 0;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		Log.d(TAG, "onDraw");
		if (directionFlag == FLAG_X) {
			// 横向绘制
			Log.d(TAG, "flag=FLAG_X,progress=" + mProgress);
			if (null != mBitMapHotizontal) {
				// Drawing at -mProgress moves the image left, so its right side comes into view as
				// progress grows.
				canvas.drawBitmap(mBitMapHotizontal, -mProgress, 0, null);
			}
		} else if (directionFlag == FLAG_Y) {
			// 竖直绘制
			Log.d(TAG, "flag=FLAG_Y,progress=" + mProgress);
			if (null != mBitMapVertical) {
				// The image starts at -distanceY, showing its bottom, and ends at 0, with its top
				// aligned to the view. For example, with distanceY 840 it slides down by 840 px.
				canvas.drawBitmap(mBitMapVertical, 0, -distanceY + mProgress,
						null);
			}
		}
	}

	/**
	 * 开始执行动画
	 */
	public void doCustomAnimaition(long duration) {
		// Cancelling the old pair first keeps repeated calls from running two loops at once.
		stopAnimators();
		initAnimaiton();
		hAnimator.setDuration(duration);
		vAnimator.setDuration(duration);
		hAnimator.start();
	}

	/**
	 * A value of -1 means there is nothing to resume. Otherwise it holds the duration to restart
	 * with after reattaching.
	 */
	private long mPausedDuration = -1;

	private void stopAnimators() {
		if (hAnimator != null) {
			// Listeners are removed before cancel() because cancelling fires onAnimationEnd, which
			// would otherwise start the other animator again.
			hAnimator.removeAllListeners();
			hAnimator.cancel();
		}
		if (vAnimator != null) {
			vAnimator.removeAllListeners();
			vAnimator.cancel();
		}
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		// The loop restarts at the start of the horizontal phase, not at the point where it
		// stopped.
		if (mPausedDuration >= 0) {
			long duration = mPausedDuration;
			mPausedDuration = -1;
			doCustomAnimaition(duration);
		}
	}

	@Override
	protected void onDetachedFromWindow() {
		// vAnimator is always created together with hAnimator, and both share one duration, so
		// hAnimator's duration is enough to save.
		if (hAnimator != null && (hAnimator.isStarted() || vAnimator.isStarted())) {
			mPausedDuration = hAnimator.getDuration();
		}
		stopAnimators();
		super.onDetachedFromWindow();
	}

	private class HListener implements ValueAnimator.AnimatorUpdateListener {

		@Override
		public void onAnimationUpdate(ValueAnimator animation) {
			mProgress = (Integer) animation.getAnimatedValue();
			// The view fades in over the horizontal pan. For example, progress 1166 of 2333 gives
			// alpha of about 0.5. With no horizontal range the view is fully opaque, which also
			// avoids dividing by zero.
			float alpha = distanceX > 0 ? (mProgress * 1.0f/distanceX) : 1f;
			setAlpha(alpha);
			// postInvalidate schedules onDraw with the new mProgress.
			postInvalidate();
		}
	}

	private class VListener implements ValueAnimator.AnimatorUpdateListener {

		@Override
		public void onAnimationUpdate(ValueAnimator animation) {
			mProgress = (Integer) animation.getAnimatedValue();
			float alpha = (mProgress * 1.0f/distanceY)+0.3f;
			// The view stays fully opaque for the whole vertical pan.
			setAlpha(1);
			postInvalidate();
		}
	}

}
