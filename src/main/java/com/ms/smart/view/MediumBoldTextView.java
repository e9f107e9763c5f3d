/*
 * A text view that draws its text a little heavier than normal by stroking and filling the glyph
 * outlines, instead of using a bold typeface.
 */
package com.ms.smart.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextPaint;
import android.util.AttributeSet;

import com.ms.smart.view.alpha.XUIAlphaTextView;

public class MediumBoldTextView extends XUIAlphaTextView {
    public MediumBoldTextView(Context context) {
        super(context);
    }

    public MediumBoldTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MediumBoldTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    // 绘制文本的过程

    @Override
    protected void onDraw(Canvas canvas) {
        TextPaint paint = getPaint();
        paint.setStrokeWidth(0.5f); //描边宽度
        // A 0.5 px stroke added to the fill widens each glyph slightly. It is set on the view's
        // own paint before super.onDraw, so the text is drawn with it.
        paint.setStyle(Paint.Style.FILL_AND_STROKE);  //描边种类
        super.onDraw(canvas);
    }
}
