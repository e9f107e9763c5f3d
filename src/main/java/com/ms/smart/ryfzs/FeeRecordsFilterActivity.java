/*
 * Lets the user pick an optional start and end day for the fee records, checks that the end is not
 * before the start, and passes both on. Two date dialogs write the chosen days into mStrat and
 * mEnd as yyyyMMdd strings and update the labels. Reset empties both strings. Submit compares
 * them, stores them in the DataContext singleton, posts a FeeRecordsFilterEvent with the same
 * strings and closes with RESULT_OK.
 */
package com.ms.smart.ryfzs;

import android.app.DatePickerDialog;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ms.smart.R;
import com.ms.smart.base.BaseActivity;
import com.ms.smart.context.DataContext;
import com.ms.smart.ryfzs.event.FeeRecordsFilterEvent;
import com.ms.smart.util.UIUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import org.greenrobot.eventbus.EventBus;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 日业费账单 筛选
 */
public class FeeRecordsFilterActivity extends BaseActivity {

    private static final String TAG = "HomeFilterActivity";

    @ViewInject(R.id.view_time_start)
    private RelativeLayout mStartTime;
    @ViewInject(R.id.view_time_end)
    private RelativeLayout mEndTime;
    @ViewInject(R.id.btn_home_submit)
    private Button btnSubmit;

    @ViewInject(R.id.tv_time_start)
    private TextView tvTimeStart;
    @ViewInject(R.id.tv_time_end)
    private TextView tvTimeEnd;

    //定义两个成员变量，记录起始时间
    private String mStrat = "";
    /**
     * mStrat and mEnd stay empty until a day is picked or after reset; otherwise each holds eight
     * digits in yyyyMMdd form, which submit reads as a number.
     */
    private String mEnd = "";
    private DatePickerDialog mStartDialog;
    private DatePickerDialog mEndDialog;

    @Override
    protected int getLayout() {
        return R.layout.activity_feerecords_filter;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Fills the @ViewInject fields and binds the @Event methods; initData calls
        // setOnClickListener on mStartTime and mEndTime, so injection must come first.
        x.view().inject(this);

        //初始化日期选择框
        initViews();

        //初始化控件点击事件
        initData();
    }

    private void initData() {
        //设置时间
        mStartTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mStartDialog.show();
            }
        });

        mEndTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mEndDialog.show();
            }
        });

    }

    @Event(R.id.iv_back)
    private void clickBack(View view) {
        finish();
    }

    /**
     * Puts the labels back to the placeholder text and color, empties both strings so submit sends
     * empty values, and gives the submit button its unselected background again.
     */
    @Event(R.id.btn_home_reset)
    private void clickReset(View view) {
        tvTimeStart.setText("设置时间");
        tvTimeEnd.setText("设置时间");
        tvTimeStart.setTextColor(UIUtils.getColor(R.color.starttime));
        tvTimeEnd.setTextColor(UIUtils.getColor(R.color.starttime));
        mStrat = "";
        mEnd = "";
        btnSubmit.setBackgroundResource(R.drawable.btn_filter_no_shape);
    }

    @Event(2131296495)
    private void clickSubmit(View view) {
        Log.d(TAG, "initViews: 我的值是   " + mStrat + "   " + mEnd);

        // Reading yyyyMMdd as a number keeps day order, because the year digits lead, then month,
        // then day, so a later day gives a larger value. An empty string counts as 0, so an unset
        // start never blocks a set end.
        double startVal = !TextUtils.isEmpty(mStrat) ? Double.valueOf(mStrat) : 0;
        double endVal = !TextUtils.isEmpty(mEnd) ? Double.valueOf(mEnd) : 0;

        // Equal dates pass. The check only runs when an end is set, so a start-only or end-only
        // filter passes. If neither is set, empty strings go out.
        if (!TextUtils.isEmpty(mEnd) && endVal < startVal) {
            Toast.makeText(this, "结束日期不能小于起始日期哦~", Toast.LENGTH_SHORT).show();
            return;
        }

        //起始时间
        DataContext.getInstance().setStartTime(mStrat);
        //结束时间
        DataContext.getInstance().setEndTime(mEnd);

        // Subscribers get the same strings just stored in DataContext, empty where no day was
        // picked.
        EventBus.getDefault().post(new FeeRecordsFilterEvent(mStrat, mEnd));

        Log.d(TAG, "onMessageEvent: 我发出了消息啊!!!!!");
        setResult(RESULT_OK);
        finish();
    }


    private void initViews() {
        // The dialog opens on the current day, read once when initViews runs; the label gets the
        // yyyy-MM-dd form and mStrat the compact yyyyMMdd form.
        mStartDialog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                Calendar calendar = Calendar.getInstance();
                // DatePicker months are zero-based like Calendar's, so they pass straight through;
                // the time of day stays at the current time, which neither pattern prints.
                calendar.set(year, monthOfYear, dayOfMonth);
                SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
                tvTimeStart.setText(dateFormat.format(calendar.getTime()));
                tvTimeStart.setTextColor(Color.parseColor("#444444"));
                mStrat = dateToString(calendar.getTime(), "yyyyMMdd");

                // Picking either day gives the submit button its selected background; only reset
                // switches it back.
                btnSubmit.setBackgroundResource(R.drawable.btn_filter_shape);
            }
        }, Calendar.getInstance().get(Calendar.YEAR), Calendar.getInstance().get(Calendar.MONTH), Calendar.getInstance().get(Calendar.DAY_OF_MONTH));

        mEndDialog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                Calendar calendar = Calendar.getInstance();
                calendar.set(year, monthOfYear, dayOfMonth);
                SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
                tvTimeEnd.setText(dateFormat.format(calendar.getTime()));
                tvTimeEnd.setTextColor(Color.parseColor("#444444"));
                mEnd = dateToString(calendar.getTime(), "yyyyMMdd");

                btnSubmit.setBackgroundResource(R.drawable.btn_filter_shape);

            }
        }, Calendar.getInstance().get(Calendar.YEAR), Calendar.getInstance().get(Calendar.MONTH), Calendar.getInstance().get(Calendar.DAY_OF_MONTH));
    }

    /**
     * 日期转换成字符串
     *
     * @param date
     * @param type
     * @return str
     */
    public static String dateToString(Date date, String type) {
        // Builds a new formatter on each call with the default locale, so type can be any
        // SimpleDateFormat pattern.
        SimpleDateFormat sdf = new SimpleDateFormat(type);
        String str = sdf.format(date);
        return str;
    }
}
