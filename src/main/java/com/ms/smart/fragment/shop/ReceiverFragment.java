/*
 * Shows a form for a shipping receiver's name, phone, province, city and detail address, and saves
 * it as a new receiver or an edit of the existing one. onViewCreated calls loadData, which asks
 * the presenter for the current receiver. getReceiverSuccess then fills the form and picks EDIT,
 * or picks ADD when the receiver is null. Place picking takes two steps: a province picker loads
 * that province's cities, and only confirming a city commits both values. Submit checks each field
 * in order and calls the matching presenter method, and each success callback posts a
 * ReceiverSucessEvent on EventBus.
 */
package com.ms.smart.fragment.shop;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.bigkoo.pickerview.OptionsPickerView;
import com.ms.smart.R;
import com.ms.smart.base.ProgressFragment;
import com.ms.smart.event.shop.ReceiverSucessEvent;
import com.ms.smart.presenter.impl.ReceiverPresenterImpl;
import com.ms.smart.util.AnimationUtils;
import com.ms.smart.util.KeyBoardUtils;
import com.ms.smart.util.Logger;
import com.ms.smart.util.SnackUtils;
import com.ms.smart.util.UIUtils;
import com.ms.smart.viewInterface.IReceiverView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class ReceiverFragment extends ProgressFragment implements IReceiverView {
    public static final String NAME = "NAME";
    public static final String PHONENO = "PHONENO";
    public static final String PROVINCE = "PROVINCE";
    public static final String CITY = "CITY";
    public static final String ADDR = "ADDR";
    private static final String TAG = "ReceiverFragment";
    @ViewInject(R.id.et_receiver_name)
    private EditText mEtName;
    @ViewInject(R.id.et_receiver_phone)
    private EditText mEtPhone;
    @ViewInject(R.id.et_place)
    private TextView mTvPlace;
    @ViewInject(R.id.et_place_detail)
    private EditText mEtAddr;

    /**
     * Both pickers stay null until their first non-empty list arrives, and each list arrival
     * replaces the picker with a new one.
     */
    OptionsPickerView cityPvOptions;

    OptionsPickerView provPvOptions;

    private ArrayList<String> cityOptions1Items = new ArrayList<>();
    private View mContentView;
    private CoordinatorLayout coordinatorLayout;

    private ReceiverPresenterImpl presenter;
    private Func mFunc;
    private String mName;
    private String mPhoneNo;
    private String mProvince;
    /**
     * Holds the province picked in the province picker until a city is confirmed, so leaving the
     * city picker without confirming keeps the earlier province and city.
     */
    private String mPendingProvince;
    private String mCity;
    private String mAddr;
    private ArrayList<String> provOptions1Items = new ArrayList<>();
    /**
     * Null means provinces have not loaded yet, and clickProvCity relies on this to choose between
     * fetching and showing the picker.
     */
    private List<Map<String, String>> mProvinceDatas;
    private List<Map<String, String>> mCityeDatas;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Logger.d(TAG, "onCreateView");
        mContentView = inflater.inflate(R.layout.fragment_receiver, container, false);
        x.view().inject(this, mContentView);
        // The snackbar anchor belongs to the hosting activity, not to this fragment's layout.
        coordinatorLayout = (CoordinatorLayout) mActivity.findViewById(R.id.coordinatorLayout);
        presenter = new ReceiverPresenterImpl(this);
        // The inflated form is not returned here; onViewCreated attaches it through
        // setContentView.
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setContentView(mContentView);
        loadData();
    }

    @Event(R.id.tv_prov_city)
    private void clickProvCity(View v) {
        KeyBoardUtils.hideSoftInput(mActivity);
        // An empty province list leaves mProvinceDatas null, so the next click fetches again
        // instead of showing a stale picker.
        if (mProvinceDatas == null) {
            presenter.getProvinces();
        } else {
            provPvOptions.show();
        }

    }

    @Event(R.id.btn_submit)
    private void clickSubmit(View v) {
        // The values are kept in fields so that addReceiverSuccess and editReceiverSuccess can
        // post what was submitted.
        mName = mEtName.getText().toString();
        mPhoneNo = mEtPhone.getText().toString();
        mAddr = mEtAddr.getText().toString();

        // Checks run from top to bottom, and the first empty field shows a snackbar, animates that
        // field and stops the submit.
        if (TextUtils.isEmpty(mName)) {
            SnackUtils.showShortSnack(coordinatorLayout, "联系人姓名不能为空");
            AnimationUtils.doStandUpAnim(mEtName);
            return;
        }

        if (TextUtils.isEmpty(mPhoneNo)) {
            SnackUtils.showShortSnack(coordinatorLayout, "手机号码不能为空");
            AnimationUtils.doStandUpAnim(mEtPhone);
            return;
        }

        // Province and city come from no text field; only a confirmed city pick or a loaded
        // receiver sets them.
        if (TextUtils.isEmpty(mProvince)) {
            SnackUtils.showShortSnack(coordinatorLayout, "省份不能为空");
            AnimationUtils.doStandUpAnim(mTvPlace);
            return;
        }

        if (TextUtils.isEmpty(mCity)) {
            SnackUtils.showShortSnack(coordinatorLayout, "城市不能为空");
            AnimationUtils.doStandUpAnim(mTvPlace);
            return;
        }

        if (TextUtils.isEmpty(mAddr)) {
            SnackUtils.showShortSnack(coordinatorLayout, "详细地址不能为空");
            AnimationUtils.doStandUpAnim(mEtAddr);
            return;
        }

        // mFunc is assigned only in getReceiverSuccess, based on whether a receiver came back.
        switch (mFunc) {
            case ADD:
                presenter.addReceiver(mName, mPhoneNo, mProvince, mCity, mAddr);
                break;
            case EDIT:
                presenter.editReceiver(mName, mPhoneNo, mProvince, mCity, mAddr);
                break;
        }
    }

    @Override
    public void getReceiverSuccess(Map<String, String> receiver) {
        setContentSuccess(true);
        if (receiver != null) {
            mFunc = Func.EDIT;
            mEtName.setText(receiver.get("CONSIGNEENAME"));
            mEtPhone.setText(receiver.get("TEL"));
            // Loaded values go straight into the fields, so an unchanged place passes validation
            // without the picker being opened.
            mProvince = receiver.get("PROVINCENAME");
            mCity = receiver.get("CITYNAME");
            if (!TextUtils.isEmpty(mProvince)) {
                // The tab separates the two names, for example province "A" and city "B" display
                // as "A\tB".
                mTvPlace.setText(mProvince + "\t" + mCity);
            }

            mEtAddr.setText(receiver.get("CONSIGNADDRESS"));
        } else {
            mFunc = Func.ADD;
        }
    }

    @Override
    protected void loadData() {
        super.loadData();
        presenter.getReceiver();
    }

    @Override
    public void addReceiverSuccess() {
        EventBus.getDefault().post(new ReceiverSucessEvent(mName, mPhoneNo, mAddr, "新增收件人成功!"));
    }

    @Override
    public void editReceiverSuccess() {
        EventBus.getDefault().post(new ReceiverSucessEvent(mName, mPhoneNo, mAddr, "修改收件人成功!"));
    }

    @Override
    public void getProvincesSuccess(List<Map<String, String>> provinceDatas) {
        // On an empty list, earlier province data and the picker are left as they were.
        if (provinceDatas == null || provinceDatas.size() == 0) {
            SnackUtils.showShortSnack(coordinatorLayout, "省份列表为空");
            return;
        }
        this.mProvinceDatas = provinceDatas;
        //选项页
        int size = provinceDatas.size();
        // Clearing first keeps a repeated fetch from appending duplicate names.
        provOptions1Items.clear();
        for (int i = 0; i < size; i++) {
            // Index i in this list matches index i in mProvinceDatas, so a picker position can
            // look up the name and its AREACOD.
            String areaName = provinceDatas.get(i).get("AREANAM");
            provOptions1Items.add(areaName);
        }
        // The picker is rebuilt from the refreshed list and then shown right away.
        initProvOptionSelect();

        provPvOptions.show();
    }

    @Override
    public void getAreaSuccess(List<Map<String, String>> areas) {
    }

    @Override
    public void getCitySuccess(List<Map<String, String>> cityDatas) {
        if (cityDatas == null || cityDatas.size() == 0) {
            SnackUtils.showShortSnack(coordinatorLayout, "城市列表为空");
            return;
        }
        this.mCityeDatas = cityDatas;

        //选项页
        int size = cityDatas.size();
        // As with provinces, clearing keeps one province's cities from mixing with another's.
        cityOptions1Items.clear();
        for (int i = 0; i < size; i++) {
            String areaName = cityDatas.get(i).get("AREANAM");
            cityOptions1Items.add(areaName);
        }
        initCityOptionSelect();

        cityPvOptions.show();
    }

    private void initProvOptionSelect() {
        //选项选择器
        provPvOptions = new OptionsPickerView<>(mActivity);
        provPvOptions.setPicker(provOptions1Items);
        provPvOptions.setTitle("");
        provPvOptions.setCyclic(false);
        //设置默认选中的数据
        provPvOptions.setSelectOptions(0);
        //监听确定选择按钮
        provPvOptions.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3) {
                //返回的分别是三个级别的选中位置
                mPendingProvince = provOptions1Items.get(options1);
                String areaCode = mProvinceDatas.get(options1).get("AREACOD");
                // mTvPlace is not updated here, and mProvince and mCity keep their earlier values
                // until a new city is confirmed.
                presenter.getCitys(areaCode);
            }
        });
    }

    private void initCityOptionSelect() {
        //选项选择器
        cityPvOptions = new OptionsPickerView<>(mActivity);
        cityPvOptions.setPicker(cityOptions1Items);
        cityPvOptions.setTitle("");
        cityPvOptions.setCyclic(false);
        //设置默认选中的数据
        cityPvOptions.setSelectOptions(0);
        //监听确定选择按钮
        cityPvOptions.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3) {
                //返回的分别是三个级别的选中位置
                mProvince = mPendingProvince;
                mCity = cityOptions1Items.get(options1);
                mTvPlace.setText(mProvince + "\t" + mCity);
                // The text colour changes once a place has been chosen by hand.
                mTvPlace.setTextColor(UIUtils.getColor(R.color.dark));
            }
        });
    }

     public enum Func {
        ADD, EDIT
    }
}
