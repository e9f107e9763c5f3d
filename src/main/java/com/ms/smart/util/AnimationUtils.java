package com.ms.smart.util;

import android.animation.ObjectAnimator;
import android.view.View;
import android.widget.ImageView;

/**
 * Small view animations: a field that "stands up" to draw the eye, and an arrow that turns.
 */
public class AnimationUtils {

    /**
     * Tilts the view back around its bottom edge and lets it swing upright, e.g. on a field that
     * failed validation.
     */
    public static void doStandUpAnim(View view) {
        view.setPivotX(view.getWidth() / 2f);
        view.setPivotY(view.getHeight());
        ObjectAnimator.ofFloat(view, View.ROTATION_X, 55, -30, 15, -15, 0).setDuration(1000).start();
    }

    /** Turns the arrow half a turn clockwise, from 0 to 180 degrees. */
    public static void doRotateAnimCW(ImageView view) {
        view.animate().rotation(180f).setDuration(300).start();
    }

    /** Turns the arrow back, from 180 to 0 degrees. */
    public static void doRotateAnimCCW(ImageView view) {
        view.animate().rotation(0f).setDuration(300).start();
    }
}
