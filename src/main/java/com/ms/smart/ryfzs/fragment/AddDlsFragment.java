/*
 * Form screen that gathers a name, phone number, ID card number, email and a
 * province/city/district address chosen from a wheel picker. It checks them locally, then asks the
 * presenter for a basic check. On success the values are copied into the AddDlsInfoContext
 * singleton and a PolicySelectEvent is posted on the default EventBus. On failure an error dialog
 * is shown. check() must run before basicCheck, because it is what fills the fields that both
 * basicCheck and basicCheckSuccess read.
 */
package com.ms.smart.ryfzs.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.lljjcoder.Interface.OnCityItemClickListener;
import com.lljjcoder.bean.CityBean;
import com.lljjcoder.bean.DistrictBean;
import com.lljjcoder.bean.ProvinceBean;
import com.lljjcoder.citywheel.CityConfig;
import com.lljjcoder.style.citypickerview.CityPickerView;
import com.ms.smart.R;
import com.ms.smart.base.ProgressFragment;
import com.ms.smart.context.AddDlsInfoContext;
import com.ms.smart.presenter.impl.AddDlsPresenterImpl;
import com.ms.smart.presenter.inter.IAddDlsPresenter;
import com.ms.smart.ryfzs.event.PolicySelectEvent;
import com.ms.smart.ryfzs.viewinterface.IAddDlsView;
import com.ms.smart.util.AnimationUtils;
import com.ms.smart.util.CommonUtil;
import com.ms.smart.util.SnackUtils;
import com.ms.smart.util.SweetDialogUtil;
import com.ms.smart.util.easyimage.RegexUtils;

import org.greenrobot.eventbus.EventBus;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 新增代理信息填写
 */

public class AddDlsFragment extends ProgressFragment implements IAddDlsView {
    /**
     * These views are filled by x.view().inject in onCreateView and are null before that call.
     */
    @ViewInject(R.id.et_dls_name)
    EditText etDlsName;
    @ViewInject(R.id.et_phone)
    EditText etPhone;
    @ViewInject(R.id.et_mail)
    EditText etMail;
    @ViewInject(R.id.tv_select_zone)
    TextView tvSelectZone;
    @ViewInject(R.id.bt_confirm)
    Button btConfirm;
    @ViewInject(R.id.et_idCode)
    EditText etIdCode;

    /**
     * These are written by check() from the trimmed input on each confirm click, so
     * basicCheckSuccess stores the values from the most recent click.
     */
    private String mDlsName;
    private String mPhone;
    private String mIdCode;
    private String mMail;
    /**
     * It starts empty so that check() rejects the form until a place has been picked; only the
     * picker callback sets it.
     */
    private String mAddress = "";
    private View mContentView;

    private CityPickerView mCityPickerView;
    private IAddDlsPresenter mDlsPresenter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated layout is kept here and handed to the base class in onViewCreated through
        // setContentView. What this method returns is the base class's own view.
        mContentView = inflater.inflate(R.layout.fragment_dls_add, container, false);
        // Injection has to run before initCityPicker and before any click, because both use the
        // injected views.
        x.view().inject(this, mContentView);
        initCityPicker();
        // This fragment is passed in as the IAddDlsView, whose basicCheckSuccess and
        // basicCheckFail methods carry the result back.
        mDlsPresenter = new AddDlsPresenterImpl(this);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    /**
     * 初始化城市、省份、区域选择器
     */
    private void initCityPicker() {
        mCityPickerView = new CityPickerView();
        // The picker is bound to the hosting activity, which is available once onCreateView runs.
        mCityPickerView.init(getActivity());
        CityConfig cityConfig = new CityConfig.Builder().build();
        mCityPickerView.setConfig(cityConfig);

        //监听选择点击事件及返回结果
        mCityPickerView.setOnCityItemClickListener(new OnCityItemClickListener() {

            @Override
            public void onSelected(ProvinceBean province, CityBean city, DistrictBean district) {
                super.onSelected(province, city, district);
                //省份 + 城市 + 区县
                mAddress = province.getName() + city.getName() + district.getName();
                tvSelectZone.setText(mAddress);
            }

            @Override
            public void onCancel() {
                super.onCancel();
            }
        });
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The form needs no remote data, so the content is shown and marked successful straight
        // away.
        setContentView(mContentView);
        setContentShown(true);
        setContentSuccess(true);
    }

    /**
     * xUtils binds clicks on both ids to this private method when inject runs.
     */
    @Event(value = {R.id.bt_confirm, R.id.tv_select_zone})
    private void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_select_zone:
                mCityPickerView.showCityPicker();
                break;

            case R.id.bt_confirm:
                // check() returns true when a rule fails and has already shown its message, so the
                // presenter is not called.
                if (check()) return;
                mDlsPresenter.basicCheck(mDlsName, mPhone, mIdCode, mMail, mAddress);
                break;
        }
    }

    /**
     * 检查信息
     *
     * @return 信息不完整或不合法时返回 true
     */
    private boolean check() {
        // Every input is trimmed, so text made only of spaces counts as empty.
        mDlsName = etDlsName.getText().toString().trim();
        mPhone = etPhone.getText().toString().trim();
        mIdCode = etIdCode.getText().toString().trim();
        mMail = etMail.getText().toString().trim();

        // The rules run in order and stop at the first failure, showing one snack. For example, an
        // empty name together with a bad phone number only reports the name.
        if (TextUtils.isEmpty(mDlsName)) {        //判断代理商名称
            SnackUtils.showShortSnack(mContentView, "请输入代理商名称");
            return true;
        }

        if (TextUtils.isEmpty(mPhone)) {          //判断注册手机号
            SnackUtils.showShortSnack(mContentView, "请输入注册手机号");
            return true;
        }

        // Format failures also run doStandUpAnim on the field at fault, so the user can see which
        // one to fix.
        if (!RegexUtils.isMobileSimple(mPhone)) {
            SnackUtils.showShortSnack(mContentView, "请输入正确的手机号码");
            AnimationUtils.doStandUpAnim(etPhone);
            return true;
        }

        if (TextUtils.isEmpty(mIdCode)) {          //判断身份证号
            SnackUtils.showShortSnack(mContentView, "请输入身份证号");
            return true;
        }

        // Any non-zero result from verifyIDCard is treated as an invalid ID number.
        if (CommonUtil.verifyIDCard(mIdCode) != 0) {
            SnackUtils.showShortSnack(mContentView, "请检查身份证号码");
            AnimationUtils.doStandUpAnim(etIdCode);
            return true;
        }

        if (TextUtils.isEmpty(mMail)) {          //判断邮箱地址
            SnackUtils.showShortSnack(mContentView, "请输入邮箱地址");
            return true;
        }

        if (!RegexUtils.isEmail(mMail)) {        //判断邮箱是否合法
            SnackUtils.showShortSnack(mContentView, "请输入正确的邮箱号");
            AnimationUtils.doStandUpAnim(etMail);
            return true;
        }

        // The address is checked last, because it can only come from the picker and not from
        // typing.
        if (TextUtils.isEmpty(mAddress)) {      //判断省市县
            SnackUtils.showShortSnack(mContentView, "请选择地址");
            return true;
        }
        return false;
    }

    @Override
    public void basicCheckSuccess() {
        //保存当前信息
        AddDlsInfoContext.getInstance().setAgentname(mDlsName);
        AddDlsInfoContext.getInstance().setSalphone(mPhone);
        AddDlsInfoContext.getInstance().setIdcard(mIdCode);
        AddDlsInfoContext.getInstance().setEmail(mMail);
        AddDlsInfoContext.getInstance().setAddress(mAddress);
        EventBus.getDefault().post(new PolicySelectEvent());
    }

    @Override
    public void basicCheckFail(String msg) {
        // The message comes straight from the presenter and is shown under a fixed title.
        SweetDialogUtil.showError(getActivity(), "操作失败", msg);
    }
}
