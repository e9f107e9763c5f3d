/*
 * Builds a focusable, full-width popup from popup_select_indate whose four items map, by index, to
 * spans of 5, 10 and 20 years and to a long-term choice marked by 0. A tap computes the end from
 * the given start, closes the popup, and passes both values to the listener. Dates are formatted
 * as year, month and day with Chinese unit characters.
 */
package com.ms.smart.view.DialogView;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.ms.smart.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Picks a validity from a start date: 5, 10 or 20 years, or long-term; reports start and end.
 */
public class SelectIndatePopupWindow extends PopupWindow {
    public interface OnTimeIndateListener {
        void onClick(String start, String end);
    }

    private OnTimeIndateListener onTimeIndateListener;

    public SelectIndatePopupWindow(Context context, final Date start) {
        super(LayoutInflater.from(context).inflate(R.layout.popup_select_indate, null),
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        final SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd日", Locale.CHINA);
        View view = getContentView();
        int[] ids = {R.id.tv_indate_5, R.id.tv_indate_10, R.id.tv_indate_20, R.id.tv_indate_long};
        // Parallel to ids: entry i is the span for item i, and 0 means no end date is computed.
        int[] years = {5, 10, 20, 0};
        for (int i = 0; i < ids.length; i++) {
            final int year = years[i];
            final TextView item = view.findViewById(ids[i]);
            item.setOnClickListener(v -> {
                String end;
                if (year == 0) {
                    // For the long-term item, the end is the item's own label text rather than a
                    // date.
                    end = item.getText().toString();
                } else {
                    Calendar calendar = Calendar.getInstance();
                    calendar.setTime(start);
                    // Calendar.add keeps the day and month, so a 10-year span ends on the same day
                    // and month ten years later.
                    calendar.add(Calendar.YEAR, year);
                    end = sdf.format(calendar.getTime());
                }
                dismiss();
                if (onTimeIndateListener != null) {
                    onTimeIndateListener.onClick(sdf.format(start), end);
                }
            });
        }
        view.findViewById(R.id.tv_indate_cancel).setOnClickListener(v -> dismiss());
    }

    public void setOnTimeIndateListener(OnTimeIndateListener onTimeIndateListener) {
        this.onTimeIndateListener = onTimeIndateListener;
    }
}
