// Stands in for XPopupExt (com.lxj.xpopupext.popup): a bottom popup with year, month and day wheels.
package com.lxj.xpopupext.popup;

import android.content.Context;
import android.view.View;

import com.contrarywind.adapter.WheelAdapter;
import com.contrarywind.view.WheelView;
import com.lxj.xpopup.core.BottomPopupView;
import com.lxj.xpopupext.listener.TimePickerListener;

import java.util.Calendar;
import java.util.Date;

public class TimePickerPopup extends BottomPopupView {
    private int startYear = 1900;
    private int endYear = 2100;
    private TimePickerListener listener;
    private WheelView year, month, day;

    public TimePickerPopup(Context context) {
        super(context);
    }

    public TimePickerPopup setYearRange(int startYear, int endYear) {
        this.startYear = startYear;
        this.endYear = endYear;
        return this;
    }

    public TimePickerPopup setTimePickerListener(TimePickerListener listener) {
        this.listener = listener;
        return this;
    }

    @Override
    protected View createContentView() {
        Context context = getContext();
        // Only year, month and day wheels exist in this stub, whereas XPopupExt's popup can also
        // show hour, minute and second wheels through its mode.
        year = new WheelView(context);
        month = new WheelView(context);
        day = new WheelView(context);
        Calendar today = Calendar.getInstance();
        int y = Math.min(Math.max(today.get(Calendar.YEAR), startYear), endYear);
        year.setCurrentItem(y - startYear);
        year.setAdapter(numbers(startYear, endYear - startYear + 1, "年"));
        month.setCurrentItem(today.get(Calendar.MONTH));
        month.setAdapter(numbers(1, 12, "月"));
        day.setCurrentItem(today.get(Calendar.DAY_OF_MONTH) - 1);
        setDays();
        year.setOnItemSelectedListener(index -> changed(true));
        month.setOnItemSelectedListener(index -> changed(true));
        day.setOnItemSelectedListener(index -> changed(false));
        return WheelView.panel(context, "", v -> dismiss(), v -> {
            if (listener != null) {
                listener.onTimeConfirm(date(), v);
            }
            dismiss();
        }, year, month, day);
    }

    private void changed(boolean monthChanged) {
        if (monthChanged) {
            setDays();
        }
        if (listener != null) {
            listener.onTimeChanged(date());
        }
    }

    private void setDays() {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(startYear + year.getCurrentItem(), month.getCurrentItem(), 1);
        int days = c.getActualMaximum(Calendar.DAY_OF_MONTH);
        day.setCurrentItem(Math.min(day.getCurrentItem(), days - 1));
        day.setAdapter(numbers(1, days, "日"));
    }

    private Date date() {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(startYear + year.getCurrentItem(), month.getCurrentItem(), day.getCurrentItem() + 1);
        return c.getTime();
    }

    private static WheelAdapter<String> numbers(int first, int count, String unit) {
        return new WheelAdapter<String>() {
            @Override
            public int getItemsCount() {
                return count;
            }

            @Override
            public String getItem(int index) {
                return (first + index) + unit;
            }

            @Override
            public int indexOf(String o) {
                return Integer.parseInt(o.replace(unit, "")) - first;
            }
        };
    }
}
