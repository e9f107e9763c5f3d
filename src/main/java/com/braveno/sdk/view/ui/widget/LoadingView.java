/*
 * Draws a circular loading spinner: two 180-degree arcs, white and gray, share one ring around a
 * centered logo bitmap, and their start angle turns once every 960 ms. SpinAnimation applies no
 * transform of its own; it only writes mAngle from the animation progress and posts a redraw,
 * which onDraw reads.
 */
package com.braveno.sdk.view.ui.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.Transformation;

import com.braveno.sdk.R;

public class LoadingView extends View {

    private Paint mArcPaint1, mArcPaint2; //圆弧的画笔
    private float mPaintWidth = 4, //弧圆的宽度
            mAngle = 0; //开始角度

    /**
     * Set from the measure specs; onDraw falls back to the canvas size while they are still zero.
     */
    private int mViewWidth = 0, mViewHeight = 0;

    private Bitmap mCenterIcon;
    private RectF mRectF;

    float offsetAngle = 180; //颜色变化起始角度


    public LoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);

        initView();
        startAnimation();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);

        mViewWidth = width;
        mViewHeight = height;

    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (mViewWidth == 0) mViewWidth = canvas.getWidth();
        if (mViewHeight == 0) mViewHeight = canvas.getWidth();

        if (getVisibility() == View.VISIBLE) {
            // The arc rectangle is inset by the stroke width so the stroke stays inside the view;
            // a 100 by 100 view with width 4 gives a rect from 4 to 96.
            mRectF.top = mRectF.left = mPaintWidth;
            mRectF.right = mViewWidth - mPaintWidth;
            mRectF.bottom = mViewHeight - mPaintWidth;

            // The gray arc starts where the white one ends, so together they fill the ring; at
            // mAngle 90, white spans 90 to 270 and gray 270 to 450.
            canvas.drawArc(mRectF, mAngle, offsetAngle, false, mArcPaint1);
            canvas.drawArc(mRectF, mAngle + offsetAngle, offsetAngle, false, mArcPaint2);

        }

        if (mCenterIcon != null) {
            // Centres the bitmap: in a 100-wide view, a 40-wide icon starts at 50 - 20 = 30.
            int left = mViewWidth / 2 - mCenterIcon.getWidth() / 2;
            int top = mViewHeight / 2 - mCenterIcon.getHeight() / 2;

            canvas.drawBitmap(mCenterIcon, left, top, null);

        }
    }

    private void resetAngle() {
        mAngle = 0;
    }

    /**
     * Overloads View.startAnimation(Animation) and makes the view visible first, because onDraw
     * draws the arcs only when the view is VISIBLE.
     */
    public void startAnimation() {
        setVisibility(View.VISIBLE);
        this.startAnimation(new SpinAnimation());
    }

    private void initView() {
        //初始化画笔
        mArcPaint1 = new Paint();
        mArcPaint1.setAntiAlias(true);
        mArcPaint1.setStyle(Paint.Style.STROKE);
        mArcPaint1.setStrokeWidth(mPaintWidth);
        mArcPaint1.setColor(Color.WHITE);

        //圆弧的画笔
        mArcPaint2 = new Paint();
        mArcPaint2.setAntiAlias(true);
        mArcPaint2.setStyle(Paint.Style.STROKE);
        mArcPaint2.setStrokeWidth(mPaintWidth);
        mArcPaint2.setColor(Color.GRAY);

        //中间的图片
        mCenterIcon = BitmapFactory.decodeResource(getResources(), R.drawable.braveno_loading_logo);

        //圆弧的矩形区域
        mRectF = new RectF();
    }

    private class SpinAnimation extends Animation {

        public SpinAnimation() {
            setDuration(960);
            setRepeatMode(Animation.RESTART);
            setFillAfter(true);
            setRepeatCount(Animation.INFINITE);
            setInterpolator(new LinearInterpolator());
        }

        @Override
        protected void applyTransformation(float interpolatedTime, Transformation t) {
            super.applyTransformation(interpolatedTime, t);

            // Progress 0 to 1 maps to 0 to 360 degrees; postInvalidate schedules onDraw with the
            // new angle.
            mAngle = 360 * interpolatedTime;
            postInvalidate();
        }
    }

}
