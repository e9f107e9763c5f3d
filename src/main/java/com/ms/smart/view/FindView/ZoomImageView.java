/*
 * Routes every touch into a pinch detector, which multiplies an image matrix around the pinch
 * focus. A short single-finger release counts as a tap and finishes the activity handed to
 * getActivity.
 */
package com.ms.smart.view.FindView;

import android.app.Activity;
import android.content.Context;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * Image view of the picture preview that zooms with two fingers; a tap closes the preview.
 */
public class ZoomImageView extends AppCompatImageView {
    private final Matrix mMatrix = new Matrix();
    private final ScaleGestureDetector mScaleDetector;
    private Activity mActivity;

    public ZoomImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mScaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                setScaleType(ScaleType.MATRIX);
                // postScale accumulates, so pinches with factors 1.2 and then 1.1 give a total
                // scale of 1.32.
                mMatrix.postScale(detector.getScaleFactor(), detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
                setImageMatrix(mMatrix);
                return true;
            }
        });
    }

    /** The preview screen that a tap closes. */
    public void getActivity(Activity activity) {
        mActivity = activity;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        mScaleDetector.onTouchEvent(event);
        // A tap needs the finger to lift under 200 ms after the gesture began, with one pointer,
        // no pinch in progress and an activity set.
        if (event.getAction() == MotionEvent.ACTION_UP && event.getPointerCount() == 1
                && !mScaleDetector.isInProgress() && mActivity != null && event.getEventTime() - event.getDownTime() < 200) {
            mActivity.finish();
        }
        // Returning true claims the whole gesture, so later events keep arriving here.
        return true;
    }
}
