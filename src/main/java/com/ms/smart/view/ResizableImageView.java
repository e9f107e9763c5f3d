/*
 * An image view that, when it holds a drawable, takes the full width its parent offers and a
 * height that keeps the drawable's proportions; without a drawable it measures like a plain image
 * view.
 */
package com.ms.smart.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class ResizableImageView extends AppCompatImageView {

    public ResizableImageView(Context context) {
        super(context);
    }

    public ResizableImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        Drawable d = getDrawable();

        if(d != null){
            int width = MeasureSpec.getSize(widthMeasureSpec); // width offered by the parent
            int height = (int) Math.ceil((float) width* d.getIntrinsicHeight()/d.getIntrinsicWidth()); // keep the drawable's aspect ratio
            // Example: 1080 px offered for a 400×300 drawable gives 1080·300/400 = 810. The width
            // spec's mode is never read.
            setMeasuredDimension(width,height);
        }else{
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        }
    }
}
