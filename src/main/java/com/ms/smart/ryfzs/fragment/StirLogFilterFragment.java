/*
 * Provides a filter form and broadcasts the entered values as a StirLogFilterEvent when confirm is
 * pressed. When the checkVerName string resource is cx, the name and phone rows are hidden and the
 * labels switch to transfer start and end time. In that case the two date fields also become
 * pickers: tapping one opens a TimePickerPopup whose StartTimeListener or EndTimeListener writes
 * the chosen yyyy-MM-dd date into it.
 */
package com.ms.smart.ryfzs.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lxj.xpopup.XPopup;
import com.lxj.xpopupext.popup.TimePickerPopup;
import com.ms.smart.R;
import com.ms.smart.base.ProgressFragment;
import com.ms.smart.ryfzs.event.StirLogFilterEvent;
import com.ms.smart.util.UIUtils;

import org.greenrobot.eventbus.EventBus;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class StirLogFilterFragment extends ProgressFragment {

    @ViewInject(R.id.et_dls_name)
    EditText etDlsName;
    @ViewInject(R.id.et_phone)
    EditText etPhone;
    @ViewInject(R.id.et_start_dev)
    EditText etStartDev;
    @ViewInject(R.id.et_end_dev)
    EditText etEndDev;
    @ViewInject(R.id.rl_name)
    RelativeLayout rlName;
    @ViewInject(R.id.rl_telPhone)
    RelativeLayout rlTelPhone;
    @ViewInject(R.id.tv_start)
    TextView tvStart;
    @ViewInject(R.id.tv_end)
    TextView tvEnd;
    private View mView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.fragment_stir_log_filter, container, false);
        x.view().inject(this, mView);
        final String checkVerName = UIUtils.getString(R.string.checkVerName);
        if ("cx".equals(checkVerName)) {
            rlName.setVisibility(View.GONE);
            rlTelPhone.setVisibility(View.GONE);
            tvStart.setText("划拨起始时间");
            tvEnd.setText("划拨截止时间");
            etStartDev.setHint("请输入划拨起始时间");
            etEndDev.setHint("请输入划拨截止时间");
            
            // With focus in touch mode off, the first tap delivers a click that opens the picker,
            // instead of focusing the field for typing.
            etStartDev.setFocusableInTouchMode(false);
            etEndDev.setFocusableInTouchMode(false);
            etStartDev.setOnClickListener(view -> {
                // The listener writes into etStartDev through this fragment reference, so that
                // field must stay visible within the package.
                TimePickerPopup pickerPopup = new TimePickerPopup(getContext()).setTimePickerListener(new StartTimeListener(this));
                new XPopup.Builder(getContext()).asCustom(pickerPopup).show();
            });
            etEndDev.setOnClickListener(view -> {
                TimePickerPopup pickerPopup = new TimePickerPopup(getContext()).setTimePickerListener(new EndTimeListener(this));
                new XPopup.Builder(getContext()).asCustom(pickerPopup).show();
            });
        }
        // Returns the inflated layout itself rather than a base-class view; onViewCreated then
        // only turns off loading and shows the content.
        return mView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        hideLoading(false);
        setContentSuccess(true);
    }


    @Event({R.id.bt_confirm})
    private void onViewClicked(View view) {
        //获取控件中的值
        String dlsName = etDlsName.getText().toString().trim();
        String phone = etPhone.getText().toString().trim();
        String strat = etStartDev.getText().toString().trim();
        String end = etEndDev.getText().toString().trim();
        // All four values are trimmed and posted even when their rows are hidden, so a hidden name
        // and phone go out as whatever text they hold, which is empty if untouched.
        EventBus.getDefault().post(new StirLogFilterEvent(dlsName,phone,strat,end));
    }
}
