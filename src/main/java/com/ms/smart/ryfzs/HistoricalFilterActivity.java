/*
 * Builds the search filter for historical transactions and hands it to other screens. The filter
 * holds a start date, an end date, an optional phone number and a transaction type. Two
 * date-picker dialogs and a bottom sheet of type buttons write their choices into the shared
 * fields mStrat, mEnd and mTransactionType, and update the matching label. Each choice also
 * switches the submit button to its highlighted background, and reset clears all of them again. On
 * submit, clickSubmit checks that the end date is not earlier than the start date. It then posts a
 * HistoricalFilterEvent on the default EventBus, returns RESULT_OK to the caller and closes the
 * screen.
 */
package com.ms.smart.ryfzs;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ms.smart.R;
import com.ms.smart.base.BaseActivity;
import com.ms.smart.ryfzs.event.HistoricalFilterEvent;
import com.ms.smart.util.ScreenSizeUtils;
import com.ms.smart.util.UIUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import org.greenrobot.eventbus.EventBus;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class HistoricalFilterActivity extends BaseActivity {

    private static final String TAG = "HomeFilterActivity";
    /**
     * Both dialogs are built once in initViews and shown again on each tap. Each one keeps the
     * date last picked in its own picker, and clickReset clears only the labels and strings, not
     * the dialogs.
     */
    private DatePickerDialog mStartDialog;
    private DatePickerDialog mEndDialog;
    @ViewInject(R.id.view_time_start)
    private RelativeLayout mStartTime;
    @ViewInject(R.id.view_time_end)
    private RelativeLayout mEndTime;
    @ViewInject(R.id.et_phoneno)
    private EditText mEtPhone;
    @ViewInject(R.id.tv_transaction_type)
    private TextView mTvTransaction;

    /**
     * Code of the chosen transaction type, empty when none is chosen. The bottom sheet in
     * clickTransaction sets it, clickReset clears it, and clickSubmit sends it unchanged in the
     * event.
     */
    private String mTransactionType = "";

    @Override
    protected int getLayout() {
        return R.layout.activity_historical_filter;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection has to come first. It fills the @ViewInject fields that initViews and initData
        // use, and it binds the @Event click handlers in this class.
        x.view().inject(this);
        // initViews creates mStartDialog and mEndDialog, which the click listeners added by
        // initData then show.
        initViews();
        initData();
    }

    private void initData() {
        /**开始时间点击*/
        mStartTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mStartDialog.show();
            }
        });

        /**结束时间点击*/
        mEndTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mEndDialog.show();
            }
        });
        mEtPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Only the non-empty case is handled, so deleting the text back to nothing keeps
                // the highlighted button; only clickReset switches it back to the plain
                // background.
                if (editable.length() > 0) {

                    btnSubmit.setBackgroundResource(R.drawable.btn_filter_shape);
                }
            }
        });

    }

    /**
     * 生成时间
     */
    @ViewInject(R.id.tv_time_start)
    private TextView tvTimeStart;
    @ViewInject(R.id.tv_time_end)
    private TextView tvTimeEnd;
    /**
     * Picked dates as eight-digit yyyyMMdd strings, empty until a date is set. clickSubmit
     * compares them as numbers and puts them into the event.
     */
    private String mStrat = "";
    private String mEnd = "";

    @Event(R.id.back_home)
    private void clickBack(View view) {
        finish();
    }


    /**
     * 重置
     *
     * @param view
     */
    @Event(R.id.tv_filter_reset)
    private void clickReset(View view) {
        // Puts every field back to its placeholder text and grey color and empties the three
        // filter values. A following submit therefore posts an event with empty date, phone and
        // type strings.
        tvTimeStart.setText("设置时间");
        tvTimeEnd.setText("设置时间");
        tvTimeStart.setTextColor(UIUtils.getColor(R.color.starttime));
        tvTimeEnd.setTextColor(UIUtils.getColor(R.color.starttime));
        mStrat = "";
        mEnd = "";
        mEtPhone.setText("");
        mTransactionType = "";
        mTvTransaction.setText("请选择交易类型");
        mTvTransaction.setTextColor(UIUtils.getColor(R.color.starttime));
        btnSubmit.setBackgroundResource(R.drawable.btn_filter_no_shape);
    }

    private String mPhone;

    @Event(R.id.btn_home_submit)
    private void clickSubmit(View view) {
        // Trimmed, so input made only of spaces is sent as an empty string.
        mPhone = mEtPhone.getText().toString().trim();
        Log.d(TAG, "initViews: 我的值是   " + mPhone + "    " + mTransactionType + "   " + mStrat + "   " + mEnd);

        // An unset date counts as 0. The check below only runs when an end is set, so a start-only
        // or end-only filter passes.
        double start = 0;
        if (!TextUtils.isEmpty(mStrat)) {
            // The yyyyMMdd string is read as a number. The fields are fixed-width, with the year
            // in the top digits, then the month, then the day, so a later calendar day always
            // gives a larger value.
            start = Double.valueOf(mStrat);
        }
        double end = 0;
        if (!TextUtils.isEmpty(mEnd)) {
            end = Double.valueOf(mEnd);
        }

        // Equal dates pass and only a strictly earlier end is refused. The early return keeps the
        // screen open with its values, and no event is posted.
        if (!TextUtils.isEmpty(mEnd) && end < start) {
            Toast.makeText(this, "结束日期不能小于起始日期哦~", Toast.LENGTH_SHORT).show();
            return;
        }

        // The phone, type code and both date strings may each be empty; subscribers receive them
        // exactly as entered.
        EventBus.getDefault().post(new HistoricalFilterEvent(mPhone, mTransactionType, mStrat, mEnd));
        Log.d(TAG, "onMessageEvent: 我发出了消息啊!!!!!");
        // RESULT_OK reaches the activity that started this one with startActivityForResult, such
        // as HomeDealHistoricalActivity with request code 101.
        setResult(RESULT_OK);
        finish();
    }



    @ViewInject(R.id.btn_home_submit)
    private Button btnSubmit;

    @Event(R.id.lly_transaction_type)
    private void clickTransaction(View view) {
        // A new dialog is built on every tap of the type row. It is final so that the anonymous
        // listeners below can dismiss it.
        final Dialog dialog = new Dialog(this, R.style.NormalDialogStyle);
        View contentView = View.inflate(this, R.layout.dialog_bottom, null);
        dialog.setContentView(contentView);
        dialog.setCanceledOnTouchOutside(true);
        // Minimum height is 23% of the screen height; for example, a 2000-pixel-tall screen gives
        // (int)(2000 × 0.23) = 460 pixels.
        contentView.setMinimumHeight((int) (ScreenSizeUtils.getInstance(this).getScreenHeight() * 0.23f));
        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // The window is 90% of the screen width and wraps its content in height. Bottom gravity
        // makes the dialog rise from the lower edge.
        lp.width = (int) (ScreenSizeUtils.getInstance(this).getScreenWidth() * 0.9f);
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.BOTTOM;
        dialogWindow.setAttributes(lp);
        dialog.show();
        // Every option listener follows the same steps: store its code, show its label in dark
        // text, highlight the submit button and dismiss the dialog. A later pick overwrites the
        // earlier one.
        contentView.findViewById(R.id.btn_pos_pay).setOnClickListener(new View.OnClickListener() {//POS刷卡
            @Override
            public void onClick(View v) {
                mTransactionType = "5";
                mTvTransaction.setText("POS刷卡");
                //设置字体颜色
                mTvTransaction.setTextColor(Color.parseColor("#444444"));
                //设置按钮背景
                btnSubmit.setBackgroundResource(R.drawable.btn_filter_shape);
                dialog.dismiss();
            }
        });

        contentView.findViewById(R.id.btn_pos_jx).setOnClickListener(new View.OnClickListener() {//POS精选
            @Override
            public void onClick(View v) {
                mTransactionType = "2";
                mTvTransaction.setText("POS精选");
                //设置字体颜色
                mTvTransaction.setTextColor(Color.parseColor("#444444"));
                //设置按钮背景
                btnSubmit.setBackgroundResource(R.drawable.btn_filter_shape);
                dialog.dismiss();
            }
        });

        contentView.findViewById(R.id.btn_pos_sf).setOnClickListener(new View.OnClickListener() {//POS闪付
            @Override
            public void onClick(View v) {
                mTransactionType = "25";
                mTvTransaction.setText("POS闪付");
                //设置字体颜色
                mTvTransaction.setTextColor(Color.parseColor("#444444"));
                //设置按钮背景
                btnSubmit.setBackgroundResource(R.drawable.btn_filter_shape);
                dialog.dismiss();
            }
        });

        contentView.findViewById(R.id.btn_ylewm).setOnClickListener(new View.OnClickListener() {//银联二维码
            @Override
            public void onClick(View v) {
                mTransactionType = "15";
                mTvTransaction.setText("银联二维码");
                //设置字体颜色
                mTvTransaction.setTextColor(Color.parseColor("#444444"));
                //设置按钮背景
                btnSubmit.setBackgroundResource(R.drawable.btn_filter_shape);
                dialog.dismiss();
            }
        });

        contentView.findViewById(R.id.btn_ylkj).setOnClickListener(new View.OnClickListener() {//银联快捷
            @Override
            public void onClick(View v) {
                mTransactionType = "9";
                mTvTransaction.setText("银联快捷");
                //设置字体颜色
                mTvTransaction.setTextColor(Color.parseColor("#444444"));
                //设置按钮背景
                btnSubmit.setBackgroundResource(R.drawable.btn_filter_shape);
                dialog.dismiss();
            }
        });

        contentView.findViewById(R.id.btn_weixin).setOnClickListener(new View.OnClickListener() {//微信
            @Override
            public void onClick(View v) {
                mTransactionType = "6";
                mTvTransaction.setText("微信");
                //设置字体颜色
                mTvTransaction.setTextColor(Color.parseColor("#444444"));
                //设置按钮背景
                btnSubmit.setBackgroundResource(R.drawable.btn_filter_shape);
                dialog.dismiss();
            }
        });

        contentView.findViewById(R.id.btn_zhifubao).setOnClickListener(new View.OnClickListener() {//支付宝
            @Override
            public void onClick(View v) {
                mTransactionType = "12";
                mTvTransaction.setText("支付宝");
                //设置字体颜色
                mTvTransaction.setTextColor(Color.parseColor("#444444"));
                //设置按钮背景
                btnSubmit.setBackgroundResource(R.drawable.btn_filter_shape);
                dialog.dismiss();
            }
        });

        // Cancel only closes the sheet, so the type chosen earlier and its label stay as they
        // were.
        contentView.findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {//取消
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    private void initViews() {
        /**设置起始时间*/
        Calendar calendarStartTime = Calendar.getInstance();
        mStartDialog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {

            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                // A fresh Calendar is used, and only its date fields are set. It keeps the current
                // time of day, which neither format prints.
                Calendar calendar = Calendar.getInstance();
                calendar.set(year, month, dayOfMonth);
                // The label uses the localized year/month/day pattern, while the stored value
                // below uses the compact yyyyMMdd form that clickSubmit parses as a number.
                SimpleDateFormat mFormat = new SimpleDateFormat("yyyy年MM月dd日");
                tvTimeStart.setText(mFormat.format(calendar.getTime()));
                //设置字体颜色
                tvTimeStart.setTextColor(Color.parseColor("#444444"));
                mStrat = dateToString(calendar.getTime(), "yyyyMMdd");
                btnSubmit.setBackgroundResource(R.drawable.btn_filter_shape);
            }
        }, calendarStartTime.get(Calendar.YEAR), calendarStartTime.get(Calendar.MONTH), calendarStartTime.get(Calendar.DAY_OF_MONTH));

        /**设置结束时间*/
        Calendar calendarEndTime = Calendar.getInstance();
        // Mirrors the start dialog but writes tvTimeEnd and mEnd. Nothing limits the end date to
        // the chosen start, so their order is checked only in clickSubmit.
        mEndDialog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {

            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                Calendar calendar = Calendar.getInstance();
                calendar.set(year, month, dayOfMonth);
                SimpleDateFormat mFormat = new SimpleDateFormat("yyyy年MM月dd日");
                tvTimeEnd.setText(mFormat.format(calendar.getTime()));
                //设置字体颜色
                tvTimeEnd.setTextColor(Color.parseColor("#444444"));
                mEnd = dateToString(calendar.getTime(), "yyyyMMdd");
                btnSubmit.setBackgroundResource(R.drawable.btn_filter_shape);
            }
        }, calendarEndTime.get(Calendar.YEAR), calendarEndTime.get(Calendar.MONTH), calendarEndTime.get(Calendar.DAY_OF_MONTH));
    }

    /**
     * Makes a new SimpleDateFormat on each call with the default locale and time zone; formatStr
     * follows SimpleDateFormat pattern syntax.
     */
    public static String dateToString(Date date, String formatStr) {
        SimpleDateFormat dd = new SimpleDateFormat(formatStr);
        return dd.format(date);
    }

}
