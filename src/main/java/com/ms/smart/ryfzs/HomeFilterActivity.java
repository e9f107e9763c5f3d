/*
 * Builds a filter from a POS number range, an activation status and date range, and a binding
 * status and date range, then hands it on. Statuses hold "" (unset), "0" or "1"; dates hold
 * yyyyMMdd strings or "". Bottom-sheet dialogs set the statuses, four date pickers fill the dates,
 * and click guards keep the two date ranges exclusive: a range's picker opens only while its own
 * status is "1" and the other range is empty. Submit checks the order of the range in use, posts
 * all eight values as a HomeFilterEvent on the default EventBus and finishes with RESULT_OK.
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
import com.ms.smart.ryfzs.event.HomeFilterEvent;
import com.ms.smart.util.ScreenSizeUtils;
import com.ms.smart.util.UIUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import org.greenrobot.eventbus.EventBus;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * @Description: 筛选条件选择
 */

public class HomeFilterActivity extends BaseActivity {
    private static final String TAG = "HomeFilterActivity";
    @ViewInject(R.id.tv_time_start_left)
    private TextView tvStartLeft;
    @ViewInject(R.id.tv_time_end_left)
    private TextView tvEndLeft;
    @ViewInject(R.id.tv_time_start)
    private TextView tvTimeStart;
    @ViewInject(R.id.tv_time_end)
    private TextView tvTimeEnd;
    @ViewInject(R.id.tv_bind_status)
    private TextView mTvBind;
    @ViewInject(R.id.view_time_start)
    private RelativeLayout mStartTime;
    @ViewInject(R.id.view_time_end)
    private RelativeLayout mEndTime;
    @ViewInject(R.id.btn_home_submit)
    private Button btnSubmit;
    @ViewInject(R.id.view_bind_start)
    private RelativeLayout mStartBind;
    @ViewInject(R.id.view_bind_end)
    private RelativeLayout mEndBind;
    @ViewInject(R.id.tv_bind_start)
    private TextView tvBindStart;
    @ViewInject(R.id.tv_bind_end)
    private TextView tvBindEnd;
    @ViewInject(R.id.tv_bind_start_left)
    private TextView tvBindStartLeft;
    @ViewInject(R.id.tv_bind_end_left)
    private TextView tvBindEndLeft;
    @ViewInject(R.id.et_pos_no)
    private EditText mEtPos;
    @ViewInject(R.id.et_pos_no_end)
    private EditText mEtPosEnd;
    @ViewInject(R.id.tv_active_type)
    private TextView mTvActive;
    /**
     * Built once in initViews and shown again on each allowed row click rather than recreated.
     */
    private DatePickerDialog mStartDialog;
    private DatePickerDialog mEndDialog;
    private DatePickerDialog mStartBindDialog;
    private DatePickerDialog mEndBindDialog;
    /**
     * Read from the two text fields only when submit is pressed, trimmed, so an untouched field is
     * sent as an empty string.
     */
    private String mPosNo;
    private String mPosNoEnd;
    /**
     * Activation status: "" means no filter, "0" not activated, "1" activated; only "1" lets the
     * activation date rows open their pickers.
     */
    private String activestatus = "";//激活状态
    /**
     * Activation date range as yyyyMMdd, "" when unset; filled by mStartDialog and mEndDialog,
     * cleared by reset or by choosing "0" in the activation dialog.
     */
    private String mStrat = "";//开始时间
    private String mEnd = "";//结束时间
    /**
     * Binding status with the same "", "0", "1" meaning; only "1" lets the binding date rows open
     * their pickers.
     */
    private String bindstatus = "";//绑定状态
    /**
     * Binding date range as yyyyMMdd or ""; a non-empty value here blocks the activation date
     * pickers and makes submit check this range instead of the activation one.
     */
    private String mBindStrat = "";//绑定开始时间
    private String mBindEnd = "";//绑定结束时间

    @Override
    protected int getLayout() {
        return R.layout.activity_home_filter;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must come first: initData attaches listeners to the injected layouts
        // immediately, and initViews creates the pickers those listeners later show.
        x.view().inject(this);
        initViews();
        initData();
    }

    @Event(R.id.header_base_back)
    private void clickBack(View v) {
        finish();
    }

    /**
     * Returns every field to its unset value and greys all four date rows, so after a reset no
     * picker opens until a status is set to "1" again; the submit button goes back to its inactive
     * background.
     */
    @Event(R.id.tv_all_select)
    private void clickReset(View v) {
        mEtPos.setText("");
        mEtPosEnd.setText("");
        tvTimeStart.setText("设置时间");
        tvTimeEnd.setText("设置时间");
        tvTimeStart.setTextColor(UIUtils.getColor(R.color.starttime));
        tvTimeEnd.setTextColor(UIUtils.getColor(R.color.starttime));
        mStrat = "";
        mEnd = "";
        activestatus = "";
        mTvActive.setText("请选择激活状态");
        mTvActive.setTextColor(UIUtils.getColor(R.color.starttime));

        tvBindStart.setText("设置时间");
        tvBindEnd.setText("设置时间");
        tvBindStart.setTextColor(UIUtils.getColor(R.color.starttime));
        tvBindEnd.setTextColor(UIUtils.getColor(R.color.starttime));
        mBindStrat = "";
        mBindEnd = "";
        bindstatus = "";
        mTvBind.setText("请选择绑定状态");
        mTvBind.setTextColor(UIUtils.getColor(R.color.starttime));


        // Grey background with light left labels marks rows whose pickers are locked; the binding
        // and activation dialogs switch them to white with dark labels.
        mStartBind.setBackgroundColor(Color.parseColor("#eeeeee"));
        tvBindStartLeft.setTextColor(Color.parseColor("#cccccc"));
        mEndBind.setBackgroundColor(Color.parseColor("#eeeeee"));
        tvBindEndLeft.setTextColor(Color.parseColor("#cccccc"));
        mStartTime.setBackgroundColor(Color.parseColor("#eeeeee"));
        tvStartLeft.setTextColor(Color.parseColor("#cccccc"));
        mEndTime.setBackgroundColor(Color.parseColor("#eeeeee"));
        tvEndLeft.setTextColor(Color.parseColor("#cccccc"));
        btnSubmit.setBackgroundResource(R.drawable.btn_filter_no_shape);
    }

    /**
     * Wires the four date rows and the two POS fields. A row's picker opens only if its own status
     * is "1" and neither date of the other range is set; otherwise the click does nothing, which
     * is what keeps activation and binding dates from both being filled.
     */
    private void initData() {
        mStartTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!TextUtils.isEmpty(activestatus) && "1".equals(activestatus)) {
                    if (TextUtils.isEmpty(mBindStrat) && TextUtils.isEmpty(mBindEnd)) {
                        mStartDialog.show();
                    }
                }
            }
        });
        mEndTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!TextUtils.isEmpty(activestatus) && "1".equals(activestatus)) {
                    if (TextUtils.isEmpty(mBindStrat) && TextUtils.isEmpty(mBindEnd)) {
                        mEndDialog.show();
                    }
                }
            }
        });
        mStartBind.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!TextUtils.isEmpty(bindstatus) && "1".equals(bindstatus)) {
                    if (TextUtils.isEmpty(mStrat) && TextUtils.isEmpty(mEnd)) {
                        mStartBindDialog.show();
                    }
                }
            }
        });
        mEndBind.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!TextUtils.isEmpty(bindstatus) && "1".equals(bindstatus)) {
                    if (TextUtils.isEmpty(mStrat) && TextUtils.isEmpty(mEnd)) {
                        mEndBindDialog.show();
                    }
                }
            }
        });
        // Any non-empty POS text switches the submit button to its active background; clearing the
        // text does not switch it back.
        mEtPos.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() > 0) {
                    btnSubmit.setBackgroundResource(R.drawable.btn_filter_shape);
                }
            }
        });
        mEtPosEnd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() > 0) {
                    btnSubmit.setBackgroundResource(R.drawable.btn_filter_shape);
                }
            }
        });
    }

    /**
     * Validates one date range and publishes the filter; unset statuses and dates go out as empty
     * strings.
     */
    @Event(R.id.btn_home_submit)
    private void clickSubmit(View v) {
        mPosNo = mEtPos.getText().toString().trim();
        mPosNoEnd = mEtPosEnd.getText().toString().trim();
        Log.d(TAG, "initViews: 我的值是   " + mPosNo + "    " + bindstatus + "   " + mStrat + "   " + mEnd);
        // The binding dates alone decide which range is checked: if either is set, the binding
        // range is checked, otherwise the activation range. A yyyyMMdd value read as a number
        // keeps calendar order, because year digits outrank month digits and month digits outrank
        // day digits; a December start and a January end of the next year give the larger number
        // to the end, since the year digits differ first.
        if (TextUtils.isEmpty(mBindStrat) && TextUtils.isEmpty(mBindEnd)) {//绑定开始结束为空
            double d1 = 0.00;
            // An unset side counts as 0. A start with no end is not compared, while an end with no
            // start always passes.
            if (!TextUtils.isEmpty(mStrat)) {
                d1 = Double.valueOf(mStrat);
            } else {
                d1 = 0.00;
            }
            double d2 = 0.00;
            if (!TextUtils.isEmpty(mEnd)) {
                d2 = Double.valueOf(mEnd);
            } else {
                d2 = 0.00;
            }
            if (!TextUtils.isEmpty(mEnd) && d2 < d1) {
                Toast.makeText(this, "结束日期不能小于起始日期哦~", Toast.LENGTH_SHORT).show();
                return;
            }
        } else {
            // Same numeric comparison for the binding range; an end earlier than the start shows
            // the toast and returns without posting or closing the screen.
            double d3 = 0.00;
            if (!TextUtils.isEmpty(mBindStrat)) {
                d3 = Double.valueOf(mBindStrat);
            } else {
                d3 = 0.00;
            }
            double d4 = 0.00;
            if (!TextUtils.isEmpty(mBindEnd)) {
                d4 = Double.valueOf(mBindEnd);
            } else {
                d4 = 0.00;
            }
            if (!TextUtils.isEmpty(mBindEnd) && d4 < d3) {
                Toast.makeText(this, "结束日期不能小于起始日期哦~", Toast.LENGTH_SHORT).show();
                return;
            }
        }


        // Argument order is POS start, POS end, binding status, binding start, binding end,
        // activation status, activation start, activation end; the HomeFilterEvent constructor
        // must match it.
        EventBus.getDefault().post(new HomeFilterEvent(mPosNo, mPosNoEnd, bindstatus, mBindStrat, mBindEnd, activestatus, mStrat, mEnd));
        Log.d(TAG, "onMessageEvent: 我发出了消息啊!!!!!");
        setResult(RESULT_OK);
        finish();
    }

    /**
     * Shows a bottom-anchored dialog 90% of the screen wide and at least 23% of its height tall,
     * offering not bound, bound and cancel; cancel or a touch outside leaves all state unchanged.
     */
    @Event(R.id.bind_layout)
    private void clickBind(View v) {
        final Dialog dialog = new Dialog(HomeFilterActivity.this, R.style.NormalDialogStyle);
        final View bottomView = View.inflate(HomeFilterActivity.this, R.layout.dialog_bind_bottom, null);
        dialog.setContentView(bottomView);
        dialog.setCanceledOnTouchOutside(true);
        bottomView.setMinimumHeight((int) (ScreenSizeUtils.getInstance(HomeFilterActivity.this).getScreenHeight() * 0.23f));
        Window dialogWin = dialog.getWindow();
        WindowManager.LayoutParams lp = dialogWin.getAttributes();
        lp.width = (int) (ScreenSizeUtils.getInstance(this).getScreenWidth() * 0.90f);
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.BOTTOM;
        dialogWin.setAttributes(lp);
        dialog.show();
        // Choosing "0" discards any binding dates and greys their rows, since binding dates can
        // only be picked under status "1".
        bottomView.findViewById(R.id.btn_bind_no).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mStartBind.setBackgroundColor(Color.parseColor("#eeeeee"));
                tvBindStartLeft.setTextColor(Color.parseColor("#cccccc"));
                mEndBind.setBackgroundColor(Color.parseColor("#eeeeee"));
                tvBindEndLeft.setTextColor(Color.parseColor("#cccccc"));

                bindstatus = "0";
                mTvBind.setText("未绑定");
                mTvBind.setTextColor(Color.parseColor("#444444"));
                btnSubmit.setBackgroundResource(R.drawable.btn_filter_shape);

                tvBindStart.setText("设置时间");
                tvBindEnd.setText("设置时间");
                tvBindStart.setTextColor(UIUtils.getColor(R.color.starttime));
                tvBindEnd.setTextColor(UIUtils.getColor(R.color.starttime));
                mBindStrat = "";
                mBindEnd = "";
                dialog.dismiss();
            }
        });
        bottomView.findViewById(R.id.btn_bind).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Rows are lit only when no activation date is set; if one is, status still
                // becomes "1" but the binding rows stay grey and their click guard keeps the
                // pickers closed.
                if (TextUtils.isEmpty(mStrat) && TextUtils.isEmpty(mEnd)) {
                    mStartBind.setBackgroundColor(Color.parseColor("#ffffff"));
                    tvBindStartLeft.setTextColor(Color.parseColor("#444444"));
                    mEndBind.setBackgroundColor(Color.parseColor("#ffffff"));
                    tvBindEndLeft.setTextColor(Color.parseColor("#444444"));
                }
                bindstatus = "1";
                mTvBind.setText("已绑定");
                mTvBind.setTextColor(Color.parseColor("#444444"));
                btnSubmit.setBackgroundResource(R.drawable.btn_filter_shape);
                dialog.dismiss();
            }
        });
        bottomView.findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    /**
     * Mirror of clickBind for the activation status: same dialog sizing, with "0" clearing the
     * activation dates and "1" lighting the activation rows only while no binding date is set.
     */
    @Event(R.id.active_layout)
    private void clickActive(View v) {
        final Dialog dialog = new Dialog(HomeFilterActivity.this, R.style.NormalDialogStyle);
        final View bottomView = View.inflate(HomeFilterActivity.this, R.layout.dialog_active_bottom, null);
        dialog.setContentView(bottomView);
        dialog.setCanceledOnTouchOutside(true);
        bottomView.setMinimumHeight((int) (ScreenSizeUtils.getInstance(HomeFilterActivity.this).getScreenHeight() * 0.23f));
        Window dialogWin = dialog.getWindow();
        WindowManager.LayoutParams lp = dialogWin.getAttributes();
        lp.width = (int) (ScreenSizeUtils.getInstance(this).getScreenWidth() * 0.90f);
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.BOTTOM;
        dialogWin.setAttributes(lp);
        dialog.show();
        bottomView.findViewById(R.id.btn_active_no).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mStartTime.setBackgroundColor(Color.parseColor("#eeeeee"));
                tvStartLeft.setTextColor(Color.parseColor("#cccccc"));
                mEndTime.setBackgroundColor(Color.parseColor("#eeeeee"));
                tvEndLeft.setTextColor(Color.parseColor("#cccccc"));

                activestatus = "0";
                mTvActive.setText("未激活");
                mTvActive.setTextColor(Color.parseColor("#444444"));
                btnSubmit.setBackgroundResource(R.drawable.btn_filter_shape);

                tvTimeStart.setText("设置时间");
                tvTimeEnd.setText("设置时间");
                tvTimeStart.setTextColor(UIUtils.getColor(R.color.starttime));
                tvTimeEnd.setTextColor(UIUtils.getColor(R.color.starttime));
                mStrat = "";
                mEnd = "";
                dialog.dismiss();
            }
        });
        bottomView.findViewById(R.id.btn_active).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty(mBindStrat) && TextUtils.isEmpty(mBindEnd)) {
                    mStartTime.setBackgroundColor(Color.parseColor("#ffffff"));
                    tvStartLeft.setTextColor(Color.parseColor("#444444"));
                    mEndTime.setBackgroundColor(Color.parseColor("#ffffff"));
                    tvEndLeft.setTextColor(Color.parseColor("#444444"));
                }
                activestatus = "1";
                mTvActive.setText("已激活");
                mTvActive.setTextColor(Color.parseColor("#444444"));
                btnSubmit.setBackgroundResource(R.drawable.btn_filter_shape);
                dialog.dismiss();
            }
        });
        bottomView.findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

    }


    /**
     * Creates the four pickers, each opening on today's date. A picked date is shown as
     * yyyy-MM-dd, stored as yyyyMMdd in its field, and switches the submit button to its active
     * background.
     */
    private void initViews() {
        mStartDialog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year,
                                  int monthOfYear, int dayOfMonth) {
                // DatePicker months are 0-based like Calendar's, so monthOfYear passes to
                // Calendar.set unchanged; the current time of day stays in c but the day-only
                // formats ignore it.
                Calendar c = Calendar.getInstance();
                c.set(year, monthOfYear, dayOfMonth);
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                tvTimeStart.setText(sdf.format(c.getTime()));
                tvTimeStart.setTextColor(Color.parseColor("#444444"));
                mStrat = dateToString(c.getTime(), "yyyyMMdd");
                btnSubmit.setBackgroundResource(R.drawable.btn_filter_shape);
            }
        }, Calendar.getInstance().get(Calendar.YEAR), Calendar.getInstance().get(Calendar.MONTH), Calendar.getInstance().get(Calendar.DAY_OF_MONTH));
        mEndDialog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year,
                                  int monthOfYear, int dayOfMonth) {
                Calendar c = Calendar.getInstance();
                c.set(year, monthOfYear, dayOfMonth);
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                tvTimeEnd.setText(sdf.format(c.getTime()));
                tvTimeEnd.setTextColor(Color.parseColor("#444444"));
                mEnd = dateToString(c.getTime(), "yyyyMMdd");
                btnSubmit.setBackgroundResource(R.drawable.btn_filter_shape);
            }
        }, Calendar.getInstance().get(Calendar.YEAR), Calendar.getInstance().get(Calendar.MONTH), Calendar.getInstance().get(Calendar.DAY_OF_MONTH));

        mStartBindDialog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year,
                                  int monthOfYear, int dayOfMonth) {
                Calendar c = Calendar.getInstance();
                c.set(year, monthOfYear, dayOfMonth);
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                tvBindStart.setText(sdf.format(c.getTime()));
                tvBindStart.setTextColor(Color.parseColor("#444444"));
                mBindStrat = dateToString(c.getTime(), "yyyyMMdd");
                btnSubmit.setBackgroundResource(R.drawable.btn_filter_shape);
            }
        }, Calendar.getInstance().get(Calendar.YEAR), Calendar.getInstance().get(Calendar.MONTH), Calendar.getInstance().get(Calendar.DAY_OF_MONTH));
        mEndBindDialog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year,
                                  int monthOfYear, int dayOfMonth) {
                Calendar c = Calendar.getInstance();
                c.set(year, monthOfYear, dayOfMonth);
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                tvBindEnd.setText(sdf.format(c.getTime()));
                tvBindEnd.setTextColor(Color.parseColor("#444444"));
                mBindEnd = dateToString(c.getTime(), "yyyyMMdd");
                btnSubmit.setBackgroundResource(R.drawable.btn_filter_shape);
            }
        }, Calendar.getInstance().get(Calendar.YEAR), Calendar.getInstance().get(Calendar.MONTH), Calendar.getInstance().get(Calendar.DAY_OF_MONTH));


    }

    // 将日期按指定格式转为字符串
    public static String dateToString(Date data, String formatType) {
        // A new formatter per call, using the default locale and time zone; with "yyyyMMdd" it
        // yields the eight-digit strings that clickSubmit compares numerically.
        return new SimpleDateFormat(formatType).format(data);
    }
}
