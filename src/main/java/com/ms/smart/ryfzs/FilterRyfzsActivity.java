/*
 * Edits a date filter kept in the FilterContext singleton, either as a last 3, 7 or 30 days radio
 * choice or as hand-picked start and end dates, and posts it as an OrderFilterRyfzsEvent. onCreate
 * injects views, builds the two date dialogs, restores the labels or radio button from the
 * context's LastDays value, and only then attaches the radio listeners. A radio choice overwrites
 * the context's start and end with a range that ends now; a dialog pick sets one date and switches
 * LastDays to startEnd. Reset and submit both return the context to null dates and LastDays.none;
 * submit does this after posting the dates it read.
 */
package com.ms.smart.ryfzs;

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
import com.ms.smart.ryfzs.event.OrderFilterRyfzsEvent;
import com.ms.smart.util.UIUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import org.greenrobot.eventbus.EventBus;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class FilterRyfzsActivity extends BaseActivity {

    @ViewInject(R.id.tv_time_start)
    private TextView mTvTimeStart;
    @ViewInject(R.id.tv_time_end)
    private TextView mTvTimeEnd;
    @ViewInject(R.id.radiogroup)
    private RadioGroup mRg;
    @ViewInject(R.id.rb_three)
    private RadioButton mRbThree;
    @ViewInject(R.id.rb_seven)
    private RadioButton mRbSeven;
    @ViewInject(R.id.rb_thirty)
    private RadioButton mRbThirty;

    private DatePickerDialog mStartDialog;
    private DatePickerDialog mEndDialog;

    @Override
    protected int getLayout() {
        return R.layout.activity_filter_ryfzs;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        x.view().inject(this);

        initViews();

        initData();

    }

    private void initData() {
        //恢复数据
        FilterContext filterContext = FilterContext.getInstance();
        LastDays lastDays = filterContext.getLastDays();
        // Restores the last choice from the context. The startEnd case formats the stored start
        // and end dates that are set.
        switch (lastDays) {

            case three:
                // These checks run before the radio listeners below are attached, so restoring a
                // button neither clears the labels nor recomputes the stored dates.
                mRg.check(R.id.rb_three);
                break;
            case seven:
                mRg.check(R.id.rb_seven);
                break;
            case thirty:
                mRg.check(R.id.rb_thirty);
                break;
            case startEnd:
                //日期格式化
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd日");
                // 只设置了起止时间之一时另一个为空
                //初始时间
                if (filterContext.getStartTime() != null) {
                    mTvTimeStart.setText(sdf.format(filterContext.getStartTime()));
                    mTvTimeStart.setTextColor(UIUtils.getColor(R.color.colorPrimary));
                }
                //结束时间
                if (filterContext.getEndTime() != null) {
                    mTvTimeEnd.setText(sdf.format(filterContext.getEndTime()));
                    mTvTimeEnd.setTextColor(UIUtils.getColor(R.color.colorPrimary));
                }
                break;
            // For none and any other value the views are left as they are.
            default:
                break;

        }

        //如果三天这个按钮选中
        mRbThree.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // When checked, the start becomes two days before now, so today counts as the
                // third day. When unchecked, LastDays falls back to startEnd only if it still
                // names this button. If another button's listener has already stored its own
                // choice, the guard keeps that choice from being overwritten.
                if (isChecked) {
                    clearStartEnd();
                    //设置上下文LastDays的条件
                    FilterContext.getInstance().setLastDays(LastDays.three);
                    //计算日期-通过上下文传递
                    calculateStartEnd(Calendar.DAY_OF_MONTH, 2);
                } else if (FilterContext.getInstance().getLastDays() == LastDays.three) {
                    //设置上下文LastDays的条件
                    FilterContext.getInstance().setLastDays(LastDays.startEnd);
                }
            }
        });
        //如果七天这个按钮选中
        mRbSeven.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // An amount of 6 gives seven days counting today.
                if (isChecked) {
                    clearStartEnd();
                    //设置上下文LastDays的条件
                    FilterContext.getInstance().setLastDays(LastDays.seven);
                    //计算日期-通过上下文传递
                    calculateStartEnd(Calendar.DAY_OF_MONTH, 6);
                } else if (FilterContext.getInstance().getLastDays() == LastDays.seven) {
                    //设置上下文LastDays的条件
                    FilterContext.getInstance().setLastDays(LastDays.startEnd);
                }
            }
        });
        //如果三十天这个按钮选中
        mRbThirty.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // An amount of 29 gives thirty days counting today.
                if (isChecked) {
                    clearStartEnd();
                    //设置上下文LastDays的条件
                    FilterContext.getInstance().setLastDays(LastDays.thirty);
                    //计算日期-通过上下文传递
                    calculateStartEnd(Calendar.DAY_OF_MONTH, 29);
                } else if (FilterContext.getInstance().getLastDays() == LastDays.thirty) {
                    //设置上下文LastDays的条件
                    FilterContext.getInstance().setLastDays(LastDays.startEnd);
                }
            }
        });

    }

    private void initViews() {
        // 开始时间
        mStartDialog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                Calendar calendar = Calendar.getInstance();
                calendar.set(year, monthOfYear, dayOfMonth);
                //日期格式化
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd日");
                // Only the start in the context is replaced. An end already there, including one
                // computed by an earlier radio choice, is kept even though clearStartEnd may have
                // reset its label.
                mTvTimeStart.setText(sdf.format(calendar.getTime()));
                mTvTimeStart.setTextColor(UIUtils.getColor(R.color.colorPrimary));
                //把日期传递给上下文
                FilterContext.getInstance().setStartTime(calendar.getTime());
                //清除条件
                clearLastDays();
            }
        }, Calendar.getInstance().get(Calendar.YEAR),
                Calendar.getInstance().get(Calendar.MONTH),
                Calendar.getInstance().get(Calendar.DAY_OF_MONTH));

        //结束时间
        mEndDialog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                Calendar calendar = Calendar.getInstance();
                calendar.set(year, monthOfYear, dayOfMonth);
                //日期格式化
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd日");
                // clearLastDays, below, sets LastDays to startEnd before clearing the group. The
                // previously checked button's unchecked callback then finds startEnd and changes
                // nothing.
                mTvTimeEnd.setText(sdf.format(calendar.getTime()));
                mTvTimeEnd.setTextColor(UIUtils.getColor(R.color.colorPrimary));
                //把日期传递给上下文
                FilterContext.getInstance().setEndTime(calendar.getTime());
                //清除条件
                clearLastDays();
            }
        }, Calendar.getInstance().get(Calendar.YEAR),
                Calendar.getInstance().get(Calendar.MONTH),
                Calendar.getInstance().get(Calendar.DAY_OF_MONTH));
    }

    @Event(R.id.iv_back)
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

    @Event(R.id.btn_home_reset)
    private void clickReset(View view) {
        //清除起始结束日期
        clearStartEnd();
        //清除临近天数
        clearLastDays();
        //初始化上下文数据
        FilterContext.getInstance().setStartTime(null);
        FilterContext.getInstance().setEndTime(null);
        // clearLastDays left LastDays at startEnd; none marks that no filter is chosen. Unlike
        // submit, reset keeps the screen open.
        FilterContext.getInstance().setLastDays(LastDays.none);

    }

    @Event(R.id.btn_home_submit)
    private void clickSubmit(View view) {
        //通过上下文对象获取日期值
        Date startTime = FilterContext.getInstance().getStartTime();
        // The dates are read before the context is cleared below, and either may be null if it was
        // never set. The event's last two arguments are empty strings.
        Date endTime = FilterContext.getInstance().getEndTime();

        //发布事件
        EventBus.getDefault().post(new OrderFilterRyfzsEvent(startTime, endTime, "", ""));
        setResult(RESULT_OK);

        //清除起始结束日期
        clearStartEnd();
        //清除临近天数
        clearLastDays();
        //初始化上下文数据
        FilterContext.getInstance().setStartTime(null);
        FilterContext.getInstance().setEndTime(null);
        // With the context emptied after posting, initData finds LastDays.none the next time this
        // screen opens, so no earlier choice is shown.
        FilterContext.getInstance().setLastDays(LastDays.none);
        //关闭界面
        finish();

    }

    //清除Start和end
    private void clearStartEnd() {
        //清除提示语
        mTvTimeStart.setText("设置时间");
        // Only the labels change. The context's dates stay as they are, so callers that need them
        // cleared set them separately.
        mTvTimeEnd.setText("设置时间");
        mTvTimeStart.setTextColor(UIUtils.getColor(R.color.darkGray));
        mTvTimeEnd.setTextColor(UIUtils.getColor(R.color.darkGray));
    }

    //清除最近天数的条件
    private void clearLastDays() {
        //设置上下文LastDays的条件
        FilterContext.getInstance().setLastDays(LastDays.startEnd);
        //清除这个选项
        mRg.clearCheck();
    }

    /**
     * End is the current moment and start is that moment moved back by amount units of field, both
     * keeping the current time of day. With DAY_OF_MONTH, Calendar.add carries across month and
     * year boundaries, so an amount of 29 on the third day of a month reaches into the previous
     * month.
     */
    private void calculateStartEnd(int field, int amount) {
        Calendar calendar = Calendar.getInstance();
        //当前时间
        Date result = calendar.getTime();
        calendar.add(field, -amount);
        //起始时间
        Date start = calendar.getTime();
        FilterContext.getInstance().setStartTime(start);
        FilterContext.getInstance().setEndTime(result);
    }

}
