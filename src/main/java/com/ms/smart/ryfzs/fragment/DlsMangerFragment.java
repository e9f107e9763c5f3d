/*
 * Collects search filters for the agent list: an agent code, a phone number, and an optional start
 * and end day picked from two date dialogs. The picked days are kept in the TimeContext singleton
 * rather than in fields, and onCreate clears both so a new form starts with no range. Tapping
 * confirm runs submit, which checks the range and posts a DlsSearchEvent with the filters for
 * other components to act on.
 */
package com.ms.smart.ryfzs.fragment;

import android.app.DatePickerDialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.ms.smart.R;
import com.ms.smart.base.ProgressFragment;
import com.ms.smart.context.TimeContext;
import com.ms.smart.ryfzs.event.DlsSearchEvent;
import com.ms.smart.util.UIUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import org.greenrobot.eventbus.EventBus;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class DlsMangerFragment extends ProgressFragment {

    private View mContentView;

    @ViewInject(R.id.et_dls_code)
    private EditText mDlsCode;

    @ViewInject(R.id.et_dls_phone)
    private TextView mPhone;

    @ViewInject(R.id.tv_start_time)
    private TextView mStartTime;

    @ViewInject(R.id.tv_end_time)
    private TextView mEndTime;

    @ViewInject(R.id.bt_confirm)
    private Button mConfirm;

    /**
     * Built once in initView and reused for every tap; both dialogs open on the date that was
     * current when the view was built.
     */
    private DatePickerDialog mStartDialog;
    private DatePickerDialog mEndDialog;



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // TimeContext outlives this fragment, so without this a range left by an earlier form
        // would reach submit.
        TimeContext.getInstance().setStartTime(null);
        TimeContext.getInstance().setEndTime(null);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mContentView = inflater.inflate(R.layout.fragment_dls_manage, container, false);
        x.view().inject(this, mContentView);
        // initView uses getActivity and runs after injection, because the dialogs' listeners write
        // to views that injection fills.
        initView();
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setContentView(mContentView);
        // This form needs no loading, so the content is marked shown and successful straight away.
        setContentShown(true);
        setContentSuccess(true);
    }

    private void initView() {
        mStartDialog = new DatePickerDialog(getActivity(), R.style.MyDatePickerDialogTheme,
                new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                        // 在TextView上显示日期
                        Calendar calendar = Calendar.getInstance();
                        // monthOfYear is zero-based, as Calendar.set expects. The hour and minutes
                        // stay at the current time, which matters only where the Date is formatted
                        // with a time.
                        calendar.set(year, monthOfYear, dayOfMonth);
                        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                        mStartTime.setText(sdf.format(calendar.getTime()));
                        mStartTime.setTextColor(UIUtils.getColor(R.color.colorPrimary));
                        // Saved in TimeContext so submit reads it there; the TextView only
                        // displays it.
                        TimeContext.getInstance().setStartTime(calendar.getTime());
                    }
                }
                , Calendar.getInstance().get(Calendar.YEAR)
                , Calendar.getInstance().get(Calendar.MONTH)
                , Calendar.getInstance().get(Calendar.DAY_OF_MONTH)
        );
        mEndDialog = new DatePickerDialog(getActivity(), R.style.MyDatePickerDialogTheme,
                new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                        // 在TextView上显示日期
                        Calendar calendar = Calendar.getInstance();
                        calendar.set(year, monthOfYear, dayOfMonth);
                        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                        mEndTime.setText(sdf.format(calendar.getTime()));
                        mEndTime.setTextColor(UIUtils.getColor(R.color.colorPrimary));
                        TimeContext.getInstance().setEndTime(calendar.getTime());
                    }
                }
                , Calendar.getInstance().get(Calendar.YEAR)
                , Calendar.getInstance().get(Calendar.MONTH)
                , Calendar.getInstance().get(Calendar.DAY_OF_MONTH)
        );
    }

    /**
     * xUtils binds this handler to clicks on the three ids listed.
     */
    @Event({R.id.tv_start_time, R.id.tv_end_time, R.id.bt_confirm})
    private void onClick(View view){
        switch (view.getId()){
          case R.id.tv_start_time :
              mStartDialog.show();
              break;
          case R.id.tv_end_time :
              mEndDialog.show();
              break;
          case R.id.bt_confirm:
              submit();
              break;
        }
    }

    private void submit() {
        String mDlsCodeText  = mDlsCode.getText().toString().trim();
        String mPhoneText = mPhone.getText().toString().trim();

        if (TextUtils.isEmpty(mDlsCodeText)) mDlsCodeText = "";
        if (TextUtils.isEmpty(mPhoneText)) mPhoneText = "";
        //开始日期
        Date start = TimeContext.getInstance().getStartTime();
        //结束日期
        Date end = TimeContext.getInstance().getEndTime();
        // With no date picked, the event carries null for both times.
        if (start == null && end == null) {
            EventBus.getDefault().post(new DlsSearchEvent(mDlsCodeText, mPhoneText,null,null));
        } else {
            // If only one date was picked, both strings stay empty and both numbers stay 0. The
            // check then passes, and the event is sent with empty strings rather than null.
            String startTime = "";
            String endTime = "";

            if (start!=null&&end!=null){
                startTime = dateToString(start, "yyyyMMdd");
                endTime = dateToString(end, "yyyyMMdd");
            }

            // A yyyyMMdd string read as a number orders like the calendar, because year, month and
            // day fill the digits from most to least significant. An end on the same day as the
            // start gives equal numbers and is allowed.
            double startNum = 0;
            double endNum = 0;
            if (!TextUtils.isEmpty(startTime)){
                startNum = Double.valueOf(startTime);
            }
            if (!TextUtils.isEmpty(endTime)){
                endNum = Double.valueOf(endTime);
            }
            // Only an end strictly before the start is refused with a toast, and in that case
            // nothing is posted.
            if (endNum < startNum) {
                Toast.makeText(getActivity(), "结束日期不能小于起始日期哦~", Toast.LENGTH_SHORT).show();
            } else {
                EventBus.getDefault().post(new DlsSearchEvent(mDlsCodeText, mPhoneText, startTime, endTime));
            }
        }
    }

    /**
     * Builds a new formatter on each call, using the device's default locale and time zone.
     */
    public static String dateToString(Date date, String pattern) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(pattern);
        return simpleDateFormat.format(date);
    }
}
