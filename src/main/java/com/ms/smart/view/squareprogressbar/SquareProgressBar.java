/*
 * Shows an image child that fills the frame and draws a 6 dp progress bar across its bottom, with
 * the bar's width set by setProgress.
 */
package com.ms.smart.view.squareprogressbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

/**
 * A picture with an upload progress line along its bottom edge (0 to 100; 0 draws nothing).
 */
public class SquareProgressBar extends FrameLayout {
    private final ImageView mImageView;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private double mProgress;

    public SquareProgressBar(Context context) {
        this(context, null);
    }

    public SquareProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        mImageView = new ImageView(context);
        mImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(mImageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mPaint.setColor(Color.parseColor("#2F6BFF"));
    }

    public ImageView getImageView() {
        return mImageView;
    }

    public void setProgress(double progress) {
        // Clamps to 0..100: 150 becomes 100 and -5 becomes 0.
        mProgress = Math.max(0, Math.min(100, progress));
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // Drawing after super puts the bar on top of the image. dispatchDraw is used because a
        // ViewGroup skips onDraw unless told it draws itself.
        super.dispatchDraw(canvas);
        if (mProgress > 0) {
            float height = 6 * getResources().getDisplayMetrics().density;
            // Example: at 300 px wide and progress 50, the bar is 150 px long.
            canvas.drawRect(0, getHeight() - height, (float) (getWidth() * mProgress / 100), getHeight(), mPaint);
        }
    }
}
