/*
 * A pull-to-refresh frame that honors a child's request to stop intercepting touches. It records
 * the child's latest request. While that request is active, touch events go through
 * dispatchTouchEventSupper instead of the pull-to-refresh dispatch in the parent class. Every new
 * gesture starts with the pull handling enabled again.
 */
package com.ms.smart.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class FixRequestDisallowTouchEventPtrFrameLayout extends PtrClassicFrameLayout {

    private boolean disallowInterceptTouchEvent = false;


    public FixRequestDisallowTouchEventPtrFrameLayout(Context context) {
        super(context);
    }

    public FixRequestDisallowTouchEventPtrFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FixRequestDisallowTouchEventPtrFrameLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void requestDisallowInterceptTouchEvent(boolean disallowIntercept) {
        // Remember the child's latest request. It holds until a later call with false or the next down event.
        disallowInterceptTouchEvent = disallowIntercept;
        super.requestDisallowInterceptTouchEvent(disallowIntercept);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent e) {
        // Clears the flag at the start of each gesture, so a request from an earlier gesture
        // cannot carry over.
        if (e.getActionMasked() == MotionEvent.ACTION_DOWN) {
            disallowInterceptTouchEvent = false;
        }
        if (disallowInterceptTouchEvent) {
            // Skips the pull gesture handling for the rest of this gesture.
            return dispatchTouchEventSupper(e);
        }
        return super.dispatchTouchEvent(e);
    }
}
