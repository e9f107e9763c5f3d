/*
 * A popup filter where the user picks a 7-day or 30-day preset or a custom start and end date,
 * then resets or submits. All selections live in the FilterContext singleton rather than in this
 * object, so a new popup restores the earlier choice from it in initData. The radio listeners and
 * the date pickers keep the preset mode and the two dates consistent: choosing one clears the
 * other. Submit requires both dates or neither, checks that the end is not before the start, posts
 * an OrderFilterEvent through EventBus and dismisses.
 */
package com.ms.smart.view;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ms.smart.R;
import com.ms.smart.context.FilterContext;
import com.ms.smart.context.LastDays;
import com.ms.smart.event.bill.OrderFilterEvent;
import com.ms.smart.util.UIUtils;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import org.greenrobot.eventbus.EventBus;

public class SelectDepostPopupWindow extends PopupWindow {
    private static final String TAG = "SelectPicPopupWindow";
    private Activity context;
    private View mMenuView;

    private TextView tvTimeStart ;
    private TextView tvTimeEnd ;
    private Button btnSubmit;
    private Button btnReset;

    private DatePickerDialog mStartDialog;
    private DatePickerDialog mEndDialog;
    private RadioGroup mRg;
    private RadioButton mRbSeven;
    private RadioButton mRbThirty;
    private String type;

    public SelectDepostPopupWindow(Activity context, View.OnClickListener itemsOnClick, String type) {
        super(context);
        this.context = context;
        this.type = type;
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // Inflated with no parent because the popup supplies its own container.
        mMenuView = inflater.inflate(R.layout.popup_depost_layout, null);

        TextView tvDismiss = (TextView) mMenuView.findViewById(R.id.tv_dismiss);// 关闭

         tvTimeStart = (TextView) mMenuView.findViewById(R.id.tv_time_start);
         tvTimeEnd = (TextView) mMenuView.findViewById(R.id.tv_time_end);
         mRg = (RadioGroup) mMenuView.findViewById(R.id.radiogroup);
         mRbSeven = (RadioButton) mMenuView.findViewById(R.id.rb_seven);
         mRbThirty = (RadioButton) mMenuView.findViewById(R.id.rb_thirty);

        btnReset  = (Button) mMenuView.findViewById(R.id.btn_reset);// 重置
        btnSubmit  = (Button) mMenuView.findViewById(R.id.btn_submit);// 提交
        RelativeLayout startLayout = (RelativeLayout) mMenuView.findViewById(R.id.view_time_start);
        RelativeLayout endLayout = (RelativeLayout) mMenuView.findViewById(R.id.view_time_end);


        initViews();
        initData();

        tvDismiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        startLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mStartDialog.show();
            }
        });
        endLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mEndDialog.show();
            }
        });
        btnReset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // clearLastDays sets the mode to startEnd before clearCheck, so the unchecked
                // radio listeners find no preset and change nothing; the mode then becomes none.
                clearStartEnd();
                clearLastDays();
                FilterContext.getInstance().setStartTime(null);
                FilterContext.getInstance().setEndTime(null);
                FilterContext.getInstance().setLastDays(LastDays.none);
                FilterContext.getInstance().setDepost("");
            }
        });
        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Validation uses the dates stored in FilterContext, not the text shown in the
                // views.
                Date startTime = FilterContext.getInstance().getStartTime();
                Date endTime = FilterContext.getInstance().getEndTime();
                String depost = FilterContext.getInstance().getDepost();
                //如果只点了结束时间
                if (null == startTime && null != endTime) {
                    Toast.makeText(context, "请选择起始时间哦~", Toast.LENGTH_SHORT).show();
                    return;
                }
                //如果只点了开始时间
                if (null != startTime && null == endTime) {
                    Toast.makeText(context, "请选择结束时间哦~", Toast.LENGTH_SHORT).show();
                    return;
                }

                String startTimeStr = "";
                String endTimeStr = "";
                // With neither date set, both strings stay empty and both numbers stay 0, so the
                // range check passes and the event carries empty dates.
                if (null != startTime && null != endTime) {
                    startTimeStr = dateToString(startTime, "yyyyMMdd");
                    endTimeStr = dateToString(endTime, "yyyyMMdd");
                }


                double startTimeDouble = 0;
                double endTimeDouble = 0;
                if (!TextUtils.isEmpty(startTimeStr)) {
                    // The year comes first, then the zero-padded month and day, so numeric order
                    // matches calendar order.
                    startTimeDouble = Double.valueOf(startTimeStr);
                }
                if (!TextUtils.isEmpty(endTimeStr)) {
                    endTimeDouble = Double.valueOf(endTimeStr);
                }

                // Equal values pass, which allows a single-day range.
                if (endTimeDouble >= startTimeDouble) {
                    Log.d(TAG, "onClick: depost = "+depost);
                    EventBus.getDefault().post(new OrderFilterEvent(startTimeStr, endTimeStr, "", depost));
                    // The value is cleared after posting, and it is cleared again whenever a popup
                    // is built.
                    FilterContext.getInstance().setDepost("");

                    dismiss();
                } else {
                    Toast.makeText(context, "结束日期不能小于起始日期哦~", Toast.LENGTH_SHORT).show();
                }
            }
        });
        setContentView(mMenuView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);

        setFocusable(true);
        // -0x50000000 is the ARGB value 0xB0000000, a translucent black.
        ColorDrawable dw = new ColorDrawable(-0x50000000);
        setBackgroundDrawable(dw);



    }

    public static String dateToString(Date data, String formatType) {
        // A new formatter on each call in the default locale; SimpleDateFormat instances are not
        // thread-safe.
        return new SimpleDateFormat(formatType).format(data);
    }


    private void initViews() {
        FilterContext.getInstance().setDepost("");
        mStartDialog = new DatePickerDialog(context, R.style.MyDatePickerDialogTheme, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {

                Calendar instance = Calendar.getInstance();
                // DatePicker months are zero-based, just as Calendar.set expects them; the current
                // time of day is kept.
                instance.set(year, monthOfYear, dayOfMonth);
                DateFormat dateInstance = new SimpleDateFormat("yyyy年MM月dd日");
                tvTimeStart.setText(dateInstance.format(instance.getTime()));
                tvTimeStart.setTextColor(UIUtils.getColor(R.color.colorPrimary));
                LastDays previous = FilterContext.getInstance().getLastDays();
                // A preset filled in its end date automatically, so that end is dropped and the
                // user has to pick one, or submit will ask for it.
                if (previous == LastDays.seven || previous == LastDays.thirty) {
                    FilterContext.getInstance().setEndTime(null);
                }
                FilterContext.getInstance().setStartTime(instance.getTime());
                // This clears the preset only after the start is stored; the radio listeners see
                // startEnd and leave the dates alone.
                clearLastDays();
            }
        }, Calendar.getInstance().get(Calendar.YEAR),Calendar.getInstance().get(Calendar.MONTH),Calendar.getInstance().get(Calendar.DAY_OF_MONTH));

        mEndDialog = new DatePickerDialog(context, R.style.MyDatePickerDialogTheme, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {

                Calendar instance = Calendar.getInstance();
                instance.set(year, monthOfYear, dayOfMonth);
                DateFormat dateInstance = new SimpleDateFormat("yyyy年MM月dd日");
                tvTimeEnd.setText(dateInstance.format(instance.getTime()));
                tvTimeEnd.setTextColor(UIUtils.getColor(R.color.colorPrimary));
                // Unlike the start picker, this keeps an earlier preset's start, so picking only
                // an end after a preset yields a range from that preset's start.
                FilterContext.getInstance().setEndTime(instance.getTime());
                clearLastDays();
            }
        }, Calendar.getInstance().get(Calendar.YEAR),Calendar.getInstance().get(Calendar.MONTH),Calendar.getInstance().get(Calendar.DAY_OF_MONTH));


    }

    private void initData() {


        FilterContext filterContext = FilterContext.getInstance();
        LastDays lastDays = filterContext.getLastDays();

        // The saved state is restored before the listeners are attached, so checking a radio here
        // does not recompute the dates; the none mode matches no case and leaves the defaults.
        switch (lastDays){
            case seven:
                mRg.check(R.id.rb_seven);
                break;
            case thirty:
                mRg.check(R.id.rb_thirty);
                break;
            case startEnd:
                DateFormat dateInstance = new SimpleDateFormat("yyyy年MM月dd日");
                // only one of the two dates may have been picked
                if (filterContext.getStartTime() != null) {
                    tvTimeStart.setText(dateInstance.format(filterContext.getStartTime()));
                    tvTimeStart.setTextColor(UIUtils.getColor(R.color.colorPrimary));
                }
                if (filterContext.getEndTime() != null) {
                    tvTimeEnd.setText(dateInstance.format(filterContext.getEndTime()));
                    tvTimeEnd.setTextColor(UIUtils.getColor(R.color.colorPrimary));
                }
                break;
        }

        mRbSeven.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(isChecked){
                    // Only the labels are reset; calculateStartEnd overwrites the stored dates.
                    clearStartEnd();
                    FilterContext.getInstance().setLastDays(LastDays.seven);
                    // Subtracting 6 days from now counts today as well: 6 + 1 = 7 days, and
                    // likewise 29 + 1 = 30 below.
                    calculateStartEnd(Calendar.DAY_OF_MONTH,6);
                }else if(FilterContext.getInstance().getLastDays() == LastDays.seven){
                    // Unchecking the current preset switches the mode to a custom range.
                    FilterContext.getInstance().setLastDays(LastDays.startEnd);

                }

            }
        });

        mRbThirty.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(isChecked){
                    clearStartEnd();
                    FilterContext.getInstance().setLastDays(LastDays.thirty);
                    calculateStartEnd(Calendar.DAY_OF_MONTH,29);
                }else if(FilterContext.getInstance().getLastDays() == LastDays.thirty){
                    FilterContext.getInstance().setLastDays(LastDays.startEnd);
                }
            }
        });

    }

    /**
     * The mode is set before clearCheck so the unchecked listeners, which only act while a preset
     * is stored, do nothing.
     */
    private void clearLastDays() {
        FilterContext.getInstance().setLastDays(LastDays.startEnd);
        mRg.clearCheck();
    }

    private void clearStartEnd() {
        tvTimeStart.setText("设置时间");
        tvTimeEnd.setText("设置时间");
        tvTimeStart.setTextColor(UIUtils.getColor(R.color.darkGray));
        tvTimeEnd.setTextColor(UIUtils.getColor(R.color.darkGray));

    }
    /**
     * The first argument is the Calendar field to step back; both ends keep the current time of
     * day, and the end is now.
     */
    private void calculateStartEnd(int dayOfMonth,int substract) {
        Calendar instance = Calendar.getInstance();
        Date endTime = instance.getTime();
        instance.add(dayOfMonth, -substract);
        Date startTime = instance.getTime();

        FilterContext.getInstance().setStartTime(startTime);
        FilterContext.getInstance().setEndTime(endTime);
    }


}
