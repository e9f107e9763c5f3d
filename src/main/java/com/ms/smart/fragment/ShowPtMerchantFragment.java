/*
 * Displays a merchant's registration details fetched through an auth-flow request. onCreate builds
 * the presenter with this fragment as its view, and onCreateView inflates and injects the layout
 * but returns the base class's view. onViewCreated then hands the inflated layout to
 * setContentView and calls loadData, which asks the presenter for the auth flow. The presenter
 * answers through setAuthData, which switches the screen to its content state and fills each
 * TextView from the returned map.
 */
package com.ms.smart.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ms.smart.R;
import com.ms.smart.base.ProgressFragment;
import com.ms.smart.presenter.impl.AuthenticationPresenterImpl;
import com.ms.smart.presenter.inter.IAuthFlowPresenter;
import com.ms.smart.util.ZftUtils;
import com.ms.smart.viewInterface.IAuthFlowView;

import java.util.Map;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class ShowPtMerchantFragment extends ProgressFragment implements IAuthFlowView {


    @ViewInject(R.id.tv_shop_name)
    TextView tvShopName;
    @ViewInject(R.id.tv_business_license_code)
    TextView tvBusinessLicenseCode;
    @ViewInject(R.id.tv_phone)
    TextView tvPhone;
    @ViewInject(R.id.tv_area)
    TextView tvArea;
    @ViewInject(R.id.tv_address)
    TextView tvAddress;
    @ViewInject(R.id.tv_shop_introduction)
    TextView tvShopIntroduction;
    @ViewInject(R.id.tv_business_license_name)
    TextView tvBusinessLicenseName;
    @ViewInject(R.id.tv_start_time)
    TextView tvStartTime;
    @ViewInject(R.id.tv_end_time)
    TextView tvEndTime;

    private View mContentView;
    private IAuthFlowPresenter mPresenter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter is built in onCreate, which runs before onViewCreated triggers loadData,
        // so mPresenter is set by the time getAuthFlow is called.
        mPresenter = new AuthenticationPresenterImpl(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mContentView = inflater.inflate(R.layout.fragment_show_pt_merchant, container, false);

        // Injection binds the @ViewInject fields to views inside mContentView; setAuthData writes
        // to those fields and needs them bound first.
        x.view().inject(this,mContentView);

        // The base class's view is returned rather than mContentView; the inflated layout is
        // attached afterwards through setContentView in onViewCreated.
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setContentView(mContentView);

        loadData();
    }

    @Override
    protected void loadData() {
        super.loadData();

        mPresenter.getAuthFlow();
    }

    @Override
    public void setAuthData(Map<String, String> map) {
        // Both flags are set before the text is filled, so the content area is shown in its
        // success state however many fields are missing.
        setContentShown(true);
        setContentSuccess(true);

        //商户名称
        String shopName = map.get("BUSNAM");
        //营业执照号
        String businessLicenseCode = map.get("BUSINESSNO");
        //商户住所
        String address = map.get("ADDRESS");
        //联系方式
        String phone = map.get("CONTACTTELEPHONE");
        //商户省份
        String province = map.get("PROVINCE");
        //商户城市
        String city = map.get("CITY");
        //商户地区
        String area = map.get("COUNTRY");
        //商户简介
        String shopIntroduce = map.get("SHOPINTRODUCE");
        //营业执照名称/经营范围
        String businessLicenseName = map.get("BUSSINESSNAME");
        //营业执照开始时间
        String businessLicenseStartTime = map.get("BUSSINESSBEGINTIME");
        //营业执照结束时间
        String businessLicenseEndTime = map.get("BUSSINESSENDTIME");

        // The contact phone goes through ZftUtils.getShieldCardNo with the arguments 0, 3 and 4
        // rather than being shown as received.
        String str_phone = ZftUtils.getShieldCardNo(phone,0,3,4);
        tvShopName.setText(shopName);
        tvBusinessLicenseCode.setText(businessLicenseCode);
        tvPhone.setText(str_phone);
        // A missing key makes map.get return null, and string concatenation prints it as "null",
        // so a map with only PROVINCE set to "Guangdong" shows "Guangdong\tnull\tnull".
        tvArea.setText(province+"\t"+city+"\t"+area);
        tvAddress.setText(address);
        tvShopIntroduction.setText(shopIntroduce);
        tvBusinessLicenseName.setText(businessLicenseName);
        tvStartTime.setText(businessLicenseStartTime);
        tvEndTime.setText(businessLicenseEndTime);

    }
}
