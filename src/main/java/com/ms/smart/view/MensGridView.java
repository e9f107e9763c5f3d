/*
 * A GridView that measures itself at the full height of all its rows, so every item is laid out at
 * once and the grid does not scroll on its own.
 */
package com.ms.smart.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * 自定义gridview
 */
public class MensGridView extends GridView {
    public MensGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public MensGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MensGridView(Context context) {
        super(context);
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        // MeasureSpec keeps the mode in the top two bits, so the size must fit in the lower 30;
        // shifting right by 2 gives the largest size that fits.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
                MeasureSpec.AT_MOST);//这个值是表示 int的最大值的1/4，即int的最大值向右移2位，让所有条目都显示出来
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
