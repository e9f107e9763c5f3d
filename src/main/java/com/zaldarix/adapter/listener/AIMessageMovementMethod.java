/*
 * Turns touches on AIURLSpan links in a TextView into clicks with a pressed highlight. A down over
 * a link records the time and colors the link's background; a later up clears the color and clicks
 * the link, unless more than 500 ms passed, in which case the up goes to Touch instead. The start
 * and end fields carry the press time from the down to the up, so both events must reach the same
 * instance in order.
 */
package com.zaldarix.adapter.listener;

import android.graphics.Color;
import android.text.Layout;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.text.method.Touch;
import android.text.style.BackgroundColorSpan;
import android.view.MotionEvent;
import android.widget.TextView;

import com.cyvelix.utils.AIURLSpan;

public class AIMessageMovementMethod extends LinkMovementMethod {

    /**
     * Set by a down over a link and read by the next up over a link.
     */
    private long start = 0;
    private long end = 0;

    @Override
    public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
        try {
            int action = event.getAction();
            if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_CANCEL) {
                // Moves the point from view coordinates into layout coordinates by removing
                // padding and adding scroll, so a tap on scrolled text maps to the right
                // character.
                int x = (int) event.getX();
                int y = (int) event.getY();
                x -= widget.getTotalPaddingLeft();
                y -= widget.getTotalPaddingTop();
                x += widget.getScrollX();
                y += widget.getScrollY();
                Layout layout = widget.getLayout();
                int line = layout.getLineForVertical(y);
                int off = layout.getOffsetForHorizontal(line, x);
                // A zero-width query at the touched offset returns every link covering that
                // character; only the first is used.
                AIURLSpan[] link = buffer.getSpans(off, off, AIURLSpan.class);
                if (link.length != 0) {
                    if (action == MotionEvent.ACTION_UP) {
                        end = System.currentTimeMillis();
                        // For example, a down at 1000 ms and an up at 1600 ms gives 600, so the
                        // link is not clicked.
                        if ((end - start) > 500) {//如果时间大于一定值，认为是长按取消按下状态，
                            // Every BackgroundColorSpan in the whole buffer is removed, not only
                            // the one added on the down.
                            BackgroundColorSpan[] bcspan = buffer.getSpans(0, buffer.length(), BackgroundColorSpan.class);
                            for (BackgroundColorSpan bs : bcspan) buffer.removeSpan(bs);
                            return Touch.onTouchEvent(widget, buffer, event);
                        } else {
                            BackgroundColorSpan[] bcspan = buffer.getSpans(0, buffer.length(), BackgroundColorSpan.class);
                            for (BackgroundColorSpan bs : bcspan) buffer.removeSpan(bs);
                            link[0].onClick(widget);
                        }
                    } else if (action == MotionEvent.ACTION_DOWN) {
                        start = System.currentTimeMillis();
                        //高亮显示
                        BackgroundColorSpan backgroundColorSpan = new BackgroundColorSpan(Color.parseColor("#038cc2"));
                        // The color covers the link from its start to its end and stays until an
                        // up, cancel or off-link touch clears it.
                        buffer.setSpan(backgroundColorSpan, buffer.getSpanStart(link[0]), buffer.getSpanEnd(link[0]), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                    } else {
                        //取消高亮显示
                        BackgroundColorSpan[] bcspan = buffer.getSpans(0, buffer.length(), BackgroundColorSpan.class);
                        for (BackgroundColorSpan bs : bcspan) buffer.removeSpan(bs);
                    }
                    return true;
                } else {
                    //取消高亮显示
                    BackgroundColorSpan[] bcspan = buffer.getSpans(0, buffer.length(), BackgroundColorSpan.class);
                    // A down or up off every link also clears the color, so a press that ends away
                    // from the link leaves no highlight.
                    for (BackgroundColorSpan bs : bcspan) buffer.removeSpan(bs);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Off-link events, other actions and caught exceptions all return true and consume the
        // touch.
        return true;
    }
}
