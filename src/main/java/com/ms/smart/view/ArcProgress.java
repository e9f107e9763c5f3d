/*
 * Draws a 270-degree open ring: a faint full track, a white part proportional to the clamped
 * progress, the amount as a large number in the middle and the maximum, cut to a whole number,
 * below it. Stroke width, bounds and text sizes all come from the view's current width and height
 * at each draw.
 */
package com.ms.smart.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * An open arc that fills by percent, with the amount written in its middle.
 */
public class ArcProgress extends View {
    /**
     * Angles run clockwise from three o'clock, so starting at 135 and sweeping 270 leaves a
     * 90-degree gap centred at the bottom.
     */
    private static final float START_ANGLE = 135f;
    private static final float SWEEP_ANGLE = 270f;
    private final Paint mArcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();
    private double mMaxSum;
    private long mAmount;
    private int mProgress;

    public ArcProgress(Context context) {
        this(context, null);
    }

    public ArcProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
        mArcPaint.setStyle(Paint.Style.STROKE);
        mArcPaint.setStrokeCap(Paint.Cap.ROUND);
        mTextPaint.setColor(Color.WHITE);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setMaxSum(double maxSum) {
        mMaxSum = maxSum;
        invalidate();
    }

    /**
     * amount is in yuan; progress (0-100) is the filled part of the arc. The view redraws once,
     * whether or not animated is asked.
     */
    public void setAmount(long amount, boolean animated, int progress) {
        mAmount = amount;
        // Clamped to 0..100: 130 draws a full arc, -5 an empty one.
        mProgress = Math.max(0, Math.min(100, progress));
        invalidate();
    }

    public long getAmount() {
        return mAmount;
    }

    public int getProgress() {
        return mProgress;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float stroke = Math.min(getWidth(), getHeight()) / 14f;
        mArcPaint.setStrokeWidth(stroke);
        // Inset by the stroke width because a stroke is centred on the oval's edge; without the
        // inset part of it would be cut off at the view's bounds.
        mRect.set(stroke, stroke, getWidth() - stroke, getHeight() - stroke);
        mArcPaint.setColor(0x55FFFFFF);
        canvas.drawArc(mRect, START_ANGLE, SWEEP_ANGLE, false, mArcPaint);
        mArcPaint.setColor(Color.WHITE);
        // Progress 40 gives a sweep of 270 × 40 / 100 = 108 degrees.
        canvas.drawArc(mRect, START_ANGLE, SWEEP_ANGLE * mProgress / 100f, false, mArcPaint);
        mTextPaint.setTextSize(getHeight() / 7f);
        canvas.drawText(String.valueOf(mAmount), getWidth() / 2f, getHeight() / 2f, mTextPaint);
        mTextPaint.setTextSize(getHeight() / 14f);
        // The cast drops any fraction: a maximum of 5000.9 shows as "/5000".
        canvas.drawText("/" + (long) mMaxSum, getWidth() / 2f, getHeight() * 0.65f, mTextPaint);
    }
}
