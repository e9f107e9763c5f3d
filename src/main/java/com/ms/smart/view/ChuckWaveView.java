/*
 * Fills the area below a wave line of three wavelengths, each as wide as the view, in translucent
 * white. The path is rebuilt on every draw from the current size and shift, so a change of either
 * needs only a redraw.
 */
package com.ms.smart.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/**
 * A band of waves across the bottom of the bill header. An animator moves them sideways through
 * setWaveShiftRatio (0 to 1 is one wave length).
 */
public class ChuckWaveView extends View {
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mPath = new Path();
    private float mWaveShiftRatio;

    public ChuckWaveView(Context context) {
        this(context, null);
    }

    public ChuckWaveView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setColor(0x55FFFFFF);
    }

    public float getWaveShiftRatio() {
        return mWaveShiftRatio;
    }

    public void setWaveShiftRatio(float waveShiftRatio) {
        // Redraws only when the ratio changes, so an animator repeating a value costs no draw.
        if (mWaveShiftRatio != waveShiftRatio) {
            mWaveShiftRatio = waveShiftRatio;
            invalidate();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int w = getWidth();
        int h = getHeight();
        if (w == 0 || h == 0) {
            return;
        }
        // The control points sit a quarter of the height off the midline, but a quadratic curve
        // reaches only half that far: with h = 80 the crest is at 30 and the trough at 50.
        float amplitude = h / 4f;
        float shift = mWaveShiftRatio * w;
        mPath.reset();
        // Starting one width to the left and drawing wavelengths for i = -1, 0 and 1 covers -w +
        // shift to 2w + shift, which spans the whole view for any shift from 0 to w.
        mPath.moveTo(-w + shift, h / 2f);
        for (int i = -1; i < 2; i++) {
            float start = i * w + shift;
            mPath.quadTo(start + w / 4f, h / 2f - amplitude, start + w / 2f, h / 2f);
            mPath.quadTo(start + w * 3 / 4f, h / 2f + amplitude, start + w, h / 2f);
        }
        // Running down to the bottom corners beyond both edges and closing the path makes the fill
        // cover everything under the wave.
        mPath.lineTo(2 * w, h);
        mPath.lineTo(-w, h);
        mPath.close();
        canvas.drawPath(mPath, mPaint);
    }
}
