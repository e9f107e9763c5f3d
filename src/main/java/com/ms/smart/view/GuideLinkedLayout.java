/*
 * A frame layout that forwards every touch event to all of its children, in index order. It
 * ignores where the touch lands and whether a child consumed it, and always reports the event as
 * handled.
 */
package com.ms.smart.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

public class GuideLinkedLayout extends FrameLayout{


    public GuideLinkedLayout(Context context) {
        super(context);
    }

    public GuideLinkedLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GuideLinkedLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The event is passed directly without hit testing or coordinate offsets. Each child gets
        // the same raw event, including touches outside its bounds.
        for (int i=0;i<getChildCount();i++) {
            View child = getChildAt(i);
            try {
                child.dispatchTouchEvent(ev);
            } catch (Exception e){
                e.printStackTrace();
            }


        }
        // Returning true on every event keeps the parent sending the rest of the gesture here.
        return true;
    }

}
