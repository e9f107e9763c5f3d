/*
 * Edits the date filter held in the FilterContext singleton. The filter is either a preset of the
 * last 3, 7 or 30 days chosen by radio buttons, or a custom start and end picked in two date
 * dialogs. The two modes exclude each other: a preset clears the custom labels, and a custom date
 * clears the radio selection and sets the mode to startEnd. Every change is written into
 * FilterContext at once, so submit only returns RESULT_OK and reset clears the stored values.
 */
package com.ms.smart.activity;

import android.app.DatePickerDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.ms.smart.R;
import com.ms.smart.base.BaseActivity;
import com.ms.smart.context.FilterContext;
import com.ms.smart.context.LastDays;
import com.ms.smart.util.UIUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class FilterActivity extends BaseActivity {

    @ViewInject(R.id.radiogroup)
    private RadioGroup mRg;

    @ViewInject(R.id.rb_three)
    private RadioButton mRbThree;

    @ViewInject(R.id.rb_seven)
    private RadioButton mRbSeven;

    @ViewInject(R.id.rb_thirty)
    private RadioButton mRbThirty;

    @ViewInject(R.id.tv_time_start)
    private TextView mTvTimeStart;

    @ViewInject(R.id.tv_time_end)
    private TextView mTvTimeEnd;

    /**
     * Built once in initViews, with the day of creation as their initial selection.
     */
    private DatePickerDialog mStartDialog;
    private DatePickerDialog mEndDialog;

    @Override
    protected int getLayout() {
        return R.layout.activity_filter;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        x.view().inject(this);

        initViews();
        initData();
    }

    private void initData() {

        FilterContext filterContext = FilterContext.getInstance();
        LastDays lastDays = filterContext.getLastDays();

        // Restores the UI from the stored mode. The radio check happens before the listeners are
        // attached below, so restoring a preset does not recompute its dates.
        switch (lastDays) {
            case three:
                mRg.check(R.id.rb_three);
                break;
            case seven:
                mRg.check(R.id.rb_seven);
                break;
            case thirty:
                mRg.check(R.id.rb_thirty);
                break;
            case startEnd:
                // Either end may be null when only one was picked; that label then keeps its
                // layout text and colour.
                SimpleDateFormat format = new SimpleDateFormat("yyyy年MM月dd日");
                // 只设置了起止时间之一时另一个为空
                if (filterContext.getStartTime() != null) {
                    mTvTimeStart.setText(format.format(filterContext.getStartTime()));
                    mTvTimeStart.setTextColor(UIUtils.getColor(R.color.colorPrimary));
                }
                if (filterContext.getEndTime() != null) {
                    mTvTimeEnd.setText(format.format(filterContext.getEndTime()));
                    mTvTimeEnd.setTextColor(UIUtils.getColor(R.color.colorPrimary));
                }
                break;
            default:
                break;
        }

        mRbThree.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    clearStartEnd();
                    FilterContext.getInstance().setLastDays(LastDays.three);
                    // The span counts today, so 2 is subtracted: checked at noon on the 10th,
                    // start is noon on the 8th and end is now, covering the 8th, 9th and 10th.
                    calculateStartEnd(Calendar.DATE, 2);
                } else if (FilterContext.getInstance().getLastDays() == LastDays.three) {
                    // Falls back to startEnd only if this preset is still the stored mode, so
                    // unchecking it does not overwrite a preset another button has just set.
                    FilterContext.getInstance().setLastDays(LastDays.startEnd);
                }
            }
        });

        mRbSeven.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    clearStartEnd();
                    FilterContext.getInstance().setLastDays(LastDays.seven);
                    // Today plus the six days before it.
                    calculateStartEnd(Calendar.DATE, 6);
                } else if (FilterContext.getInstance().getLastDays() == LastDays.seven) {
                    FilterContext.getInstance().setLastDays(LastDays.startEnd);
                }
            }
        });

        mRbThirty.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    clearStartEnd();
                    FilterContext.getInstance().setLastDays(LastDays.thirty);
                    // Today plus the previous 29 days.
                    calculateStartEnd(Calendar.DATE, 29);
                } else if (FilterContext.getInstance().getLastDays() == LastDays.thirty) {
                    FilterContext.getInstance().setLastDays(LastDays.startEnd);
                }
            }
        });

    }

    private void initViews() {
        mStartDialog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                Calendar calendar = Calendar.getInstance();
                // set keeps the current time of day from getInstance, so the stored date carries
                // the present clock time, not midnight.
                calendar.set(year, month, dayOfMonth);
                SimpleDateFormat format = new SimpleDateFormat("yyyy年MM月dd日");
                mTvTimeStart.setText(format.format(calendar.getTime()));
                mTvTimeStart.setTextColor(UIUtils.getColor(R.color.colorPrimary));
                FilterContext.getInstance().setStartTime(calendar.getTime());
                // A custom date cancels any preset: the mode becomes startEnd and the radio
                // selection is cleared.
                clearLastDays();
            }
        }, Calendar.getInstance().get(Calendar.YEAR),
                Calendar.getInstance().get(Calendar.MONTH),
                Calendar.getInstance().get(Calendar.DAY_OF_MONTH));
        mEndDialog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                Calendar calendar = Calendar.getInstance();
                calendar.set(year, month, dayOfMonth);
                SimpleDateFormat format = new SimpleDateFormat("yyyy年MM月dd日");
                mTvTimeEnd.setText(format.format(calendar.getTime()));
                mTvTimeEnd.setTextColor(UIUtils.getColor(R.color.colorPrimary));
                FilterContext.getInstance().setEndTime(calendar.getTime());
                clearLastDays();
            }
        }, Calendar.getInstance().get(Calendar.YEAR),
                Calendar.getInstance().get(Calendar.MONTH),
                Calendar.getInstance().get(Calendar.DAY_OF_MONTH));
    }

    @Event(R.id.ib_back)
    private void clickBack(View view) {
        finish();
    }

    @Event(R.id.tv_time_start)
    private void clickStart(View view) {
        mStartDialog.show();
    }

    @Event(R.id.tv_time_end)
    private void clickEnd(View view) {
        mEndDialog.show();
    }

    /**
     * setLastDays(none) must run after clearLastDays. That call sets startEnd, and its clearCheck
     * can fire the radio listeners; otherwise the mode would end up as startEnd.
     */
    @Event(R.id.btn_reset)
    private void clickReset(View view) {
        clearStartEnd();
        clearLastDays();
        FilterContext.getInstance().setStartTime(null);
        FilterContext.getInstance().setEndTime(null);
        FilterContext.getInstance().setLastDays(LastDays.none);
    }

    @Event(R.id.btn_submit)
    private void clickSubmit(View view) {
        FilterContext.getInstance().getStartTime();
        FilterContext.getInstance().getEndTime();

        // The selection already lives in FilterContext, so RESULT_OK only tells the caller it was
        // confirmed.
        setResult(RESULT_OK);
        finish();
    }

    /**
     * Resets only the two labels; the stored start and end times are not touched here.
     */
    private void clearStartEnd() {
        mTvTimeStart.setText("设置时间");
        mTvTimeEnd.setText("设置时间");
        mTvTimeStart.setTextColor(UIUtils.getColor(R.color.darkGray));
        mTvTimeEnd.setTextColor(UIUtils.getColor(R.color.darkGray));
    }

    private void clearLastDays() {
        FilterContext.getInstance().setLastDays(LastDays.startEnd);
        // Clearing the group unchecks the active preset and fires its listener. Because the mode
        // is already startEnd, that listener changes nothing.
        mRg.clearCheck();
    }

    /**
     * End is the current instant and start is value units of field earlier. For example, DATE with
     * 6 at noon on the 10th gives noon on the 4th through noon on the 10th.
     */
    private void calculateStartEnd(int field, int value) {
        Calendar c = Calendar.getInstance();
        Date endDate = c.getTime();
        c.add(field, -value);
        Date startDate = c.getTime();
        FilterContext.getInstance().setStartTime(startDate);
        FilterContext.getInstance().setEndTime(endDate);
    }
}
