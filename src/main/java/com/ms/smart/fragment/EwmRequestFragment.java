/*
 * Shows a merchant's stored name, identity number, bank account and bank, and lets the user choose
 * the account's opening-branch area (province, then city) and branch before a bank check decides
 * which EventBus event to post. onViewCreated reads the tag type and calls loadData, which asks
 * the merchant presenter for data; setData fills the views and caches the values in NetworkContext
 * and AuthContext. Tapping the area row fetches provinces, whose picker selection fetches cities,
 * whose picker selection commits province and city together. The next button validates area and
 * branch, stores them in NetworkContext, and runs the bank check, whose success callback posts the
 * follow-up event.
 */
package com.ms.smart.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.OptionsPickerView;
import com.ms.smart.R;
import com.ms.smart.base.ProgressFragment;
import com.ms.smart.bean.RespBean;
import com.ms.smart.context.AuthContext;
import com.ms.smart.context.NetworkContext;
import com.ms.smart.event.JupmAuthenticationEvent;
import com.ms.smart.event.JupmCompletionInfoEvent;
import com.ms.smart.event.JupmEwmTowEvent;
import com.ms.smart.presenter.impl.AreaCityPresenterImpl;
import com.ms.smart.presenter.impl.ChekBankPresenterImpl;
import com.ms.smart.presenter.impl.IMerchantPresenterImpl;
import com.ms.smart.presenter.inter.IAreaCityPresenter;
import com.ms.smart.presenter.inter.IChekBankPresenter;
import com.ms.smart.presenter.inter.IMerchantPresenter;
import com.ms.smart.ryfzs.BankSearchActivity;
import com.ms.smart.util.ToastUtils;
import com.ms.smart.viewInterface.IChekBankView;
import com.ms.smart.viewInterface.ICityPresenterView;
import com.ms.smart.viewInterface.IMerchantView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 二维码申请第一个页面framgent
 */

public class EwmRequestFragment extends ProgressFragment implements ICityPresenterView, IMerchantView,IChekBankView {

    /**
     * Argument key for the tag type that newInstance stores and onViewCreated reads; its value
     * picks the event chekBankSucceed posts when the account is already bound.
     */
    private static final String TAG_TYPE = "TAG_TYPE";

    /**
     * Passing the tag through arguments lets Android restore it if the fragment is recreated. With
     * a value other than FLAG_EWM or FLAG_AUTHENTICATION, no event is posted for a bound account.
     */
    public static EwmRequestFragment newInstance(String tag_type) {
        EwmRequestFragment ewmRequestFragment = new EwmRequestFragment();
        Bundle bundle = new Bundle();
        bundle.putString(TAG_TYPE,tag_type);
        ewmRequestFragment.setArguments(bundle);
        return ewmRequestFragment;
    }
    /**
     * Request code for BankSearchActivity; onActivityResult ignores results that carry any other
     * code.
     */
    public static final int RQS_CODE = 1010;

    @ViewInject(R.id.tv_phone)
    TextView tvPhone;
    @ViewInject(R.id.rl_branch_zone)
    RelativeLayout rlBranchZone;
    @ViewInject(R.id.rl_branch)
    LinearLayout rlBranch;
    @ViewInject(R.id.bt_next)
    Button btNext;
    @ViewInject(R.id.tv_open_area)
    TextView tvOpenArea;
    @ViewInject(R.id.tv_branch)
    TextView tvBranch;
    @ViewInject(R.id.tv_name)
    TextView tvName;
    @ViewInject(R.id.tv_identity)
    TextView tvIdentity;
    @ViewInject(R.id.tv_bank_cade)
    TextView tvBankCade;
    @ViewInject(R.id.tv_bank_name)
    TextView tvBankName;
    private View mContentView;
    private IAreaCityPresenter presenter;
    private OptionsPickerView provPvOptions; //选择省品
    private OptionsPickerView cityPvOptions; //选择城市
    private ArrayList<String> provOptions1Items = new ArrayList<>();
    /**
     * Stays null until a non-empty province list arrives, so the area row refetches until then.
     * Its index order matches provOptions1Items, letting a picker index be mapped back to AREACOD.
     */
    private List<Map<String, String>> mProvinceDatas; //省份列表数据
    /**
     * Committed province, set only together with mCity, so backing out of the city picker leaves
     * the shown area unchanged.
     */
    private String mProvince; //选择的省份
    private String mPickedProvince; //省份选择器中选中、尚未选城市的省份
    private ArrayList<String> cityOptions1Items = new ArrayList<>();
    private List<Map<String, String>> mCityeDatas; //城市列表数据
    private String mCity; //选择的城市
    private IMerchantPresenter merPresenter;

    private IChekBankPresenter chekPresenter;
    /**
     * Account number from the merchant data, carried in JupmCompletionInfoEvent when the account
     * is unbound.
     */
    private String mActno; //银行账号
    private String mBandk_name; //银行支行
    private String mTag_type;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // All three presenters are built here with this fragment as their view, before
        // onViewCreated triggers loadData.
        super.onCreate(savedInstanceState);
        presenter = new AreaCityPresenterImpl(this);
        merPresenter = new IMerchantPresenterImpl(this);
        chekPresenter = new ChekBankPresenterImpl(this);
        
    }
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated layout is held in mContentView and injected now, but handed to the base
        // class only by setContentView in onViewCreated.
        mContentView = inflater.inflate(R.layout.fragment_ewm_request, container, false);
        x.view().inject(this, mContentView);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setContentView(mContentView);

        // Assumes the fragment was built with newInstance, since the arguments bundle is
        // dereferenced directly.
        mTag_type = getArguments().getString(TAG_TYPE);
        loadData();
    }

    @Override
    protected void loadData() {
       super.loadData();
        // The merchant result arrives in setData, which also switches the content to shown.
        merPresenter.getMerchants();
    }


    @Event(value = {R.id.rl_branch_zone, R.id.bt_next, R.id.rl_branch})
    private void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_branch_zone:
                // The first tap only fetches; the picker is shown from getProvincesSuccess. Later
                // taps reuse the cached picker without a network call.
                if (mProvinceDatas == null) {
                    presenter.getAllProvinces();
                } else {
                    provPvOptions.show();
                }
                break;
            case R.id.rl_branch:
                String area = tvOpenArea.getText().toString().trim();
                // "请选择" is the placeholder setData writes when no area is stored, so it counts as
                // not chosen.
                if (!TextUtils.isEmpty(area) && !area.equals("请选择")) {
                    Intent intent = new Intent(getActivity(), BankSearchActivity.class);
                    startActivityForResult(intent, RQS_CODE);
                } else {
                    ToastUtils.showShortToast(getContext(), "请先选择开户支行地区");
                }
                break;
            case R.id.bt_next:
                String area2 = tvOpenArea.getText().toString().trim();
                String branch = tvBranch.getText().toString().trim();
                if (TextUtils.isEmpty(area2) || area2.equals("请选择")) {
                    ToastUtils.showShortToast(getContext(), "请先选择开户支行地区");
                    return;
                }
                if (TextUtils.isEmpty(branch) || branch.equals("请选择")) {
                    ToastUtils.showShortToast(getContext(), "请先选择开户支行");
                    return;
                }

                // The committed province, city and branch text go into the shared NetworkContext
                // before the bank check is started.
                NetworkContext.getInstance().setCreditProName(mProvince);
                NetworkContext.getInstance().setCreditCityName(mCity);
                NetworkContext.getInstance().setOpnbnknam(branch);
                chekPresenter.chekBankPic();
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful BankSearchActivity result is used; its BANDK_CODE extra becomes both
        // the shown branch text and mBandk_name.
        if (requestCode == RQS_CODE && resultCode == Activity.RESULT_OK) {
            mBandk_name = data.getStringExtra("BANDK_CODE");
            tvBranch.setText(mBandk_name);
        }
    }

    @Override
    public void getProvincesSuccess(List<Map<String, String>> datas) {
        // On an empty or null list the cached data and picker are left as they were.
        if (datas == null || datas.size() == 0) {
            ToastUtils.showShortToast(getActivity(), "省份列表为空");
            return;
        }
        mProvinceDatas = datas;
        int size = datas.size();

        // Names are added in the same order as datas, so picker index i refers to datas.get(i).
        provOptions1Items.clear();
        for (int i = 0; i < size; i++) {
            String areaNam = datas.get(i).get("AREANAM");
            provOptions1Items.add(areaNam);
        }

        initProvOptionSelect();
        provPvOptions.show();
    }

    @Override
    public void getCitySuccess(List<Map<String, String>> datas) {
        if (datas == null || datas.size() == 0) {
            ToastUtils.showShortToast(getActivity(), "城市列表为空");
            return;
        }
        // Each province pick replaces the city data and items, so the city picker always reflects
        // the last chosen province.
        mCityeDatas = datas;
        int size = datas.size();

        cityOptions1Items.clear();
        for (int i = 0; i < size; i++) {
            String areaNam = datas.get(i).get("AREANAM");
            cityOptions1Items.add(areaNam);
        }

        initCityOptionSelect();
        cityPvOptions.show();
    }

    /**
     * Callbacks required by the view interfaces that this screen does not act on.
     */
    @Override
    public void getLimitInfo(RespBean respBean) {
    }

    @Override
    public void uploadCitySucceed() {

    }

    @Override
    public void uploadCityFail() {

    }

    /**
     * The picker is created once and reused. Every call resets its items, moves selection to the
     * first entry and replaces the listener.
     */
    private void initProvOptionSelect() {
        if (provPvOptions == null) {
            provPvOptions = new OptionsPickerView(mActivity);
        }
        //省份选择
        provPvOptions.setPicker(provOptions1Items);
        provPvOptions.setTitle("");
        provPvOptions.setCyclic(false);
        provPvOptions.setSelectOptions(0);
        provPvOptions.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3) {
                // Only records the interim province and requests its cities by AREACOD; nothing is
                // shown until a city is picked.
                mPickedProvince = provOptions1Items.get(options1);
                String provinceId = mProvinceDatas.get(options1).get("AREACOD");
                presenter.getCitys(provinceId);
            }
        });
    }

    private void initCityOptionSelect() {
        if (cityPvOptions == null) {
            cityPvOptions = new OptionsPickerView(mActivity);
        }
        cityPvOptions.setPicker(cityOptions1Items);
        cityPvOptions.setTitle("");
        cityPvOptions.setCyclic(false);
        cityPvOptions.setSelectOptions(0);
        cityPvOptions.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3) {
                // Province and city are committed together; choosing province P then city C shows
                // "P\tC" and stores C in AuthContext.
                mProvince = mPickedProvince;
                mCity = cityOptions1Items.get(options1);
                AuthContext.getInstance().setCityName(mCity);
                tvOpenArea.setText(mProvince + "\t" + mCity);
            }
        });
    }

    @Override
    public void setData(RespBean respBean) {
        // Marks loading finished and shows the content.
        setContentShown(true);
        setContentSuccess(true);

        String busname = respBean.getMap().get("BUSNAM");
        String identity = respBean.getMap().get("CORPORATEIDENTITY");
        String ACTNO = respBean.getMap().get("ACTNO");
        String bigbanknam = respBean.getMap().get("BIGBANKNAM");
        String mErchname = respBean.getMap().get("MERCNAM");
        String OPNBNKNAM = respBean.getMap().get("OPNBNKNAM");
        String CREDITPRONAME = respBean.getMap().get("CREDITPRONAME");
        String CREDITCITYNAME = respBean.getMap().get("CREDITCITYNAME");
        mActno = ACTNO;
        mBandk_name = OPNBNKNAM;
        mProvince = CREDITPRONAME;
        mCity = CREDITCITYNAME;
        // If either stored name is missing, the placeholder is shown so the branch search and next
        // button stay blocked until a new pick.
        if (!TextUtils.isEmpty(mProvince) && !TextUtils.isEmpty(mCity)) {
            tvOpenArea.setText(mProvince + "\t" + mCity);
        } else {
            tvOpenArea.setText("请选择");
        }
        AuthContext.getInstance().setCityName(mCity); //城市

        tvBranch.setText(mBandk_name);

        tvName.setText(busname);
        // Identity and account numbers are shown masked, while the unmasked values go to
        // NetworkContext below.
        tvIdentity.setText(getShieldPersonId(identity));
        tvBankCade.setText(getShieldPersonId(ACTNO));
        tvBankName.setText(bigbanknam);
        tvPhone.setText(mErchname);
        AuthContext.getInstance().setBankNo(respBean.getMap().get("BIGBANKCOD")); //银行类别


        //缓存用户信息
        NetworkContext.getInstance().setUserName(busname);
        NetworkContext.getInstance().setIdentity(identity);
        NetworkContext.getInstance().setBankNumber(ACTNO);
        NetworkContext.getInstance().setBankName(bigbanknam);
        NetworkContext.getInstance().setPhone(mErchname);
    }
    //身份证 银行卡号遮挡
    private String getShieldPersonId(String passportId) {
        if (passportId.length() <= 10) return passportId;
        int length = passportId.length();
        String s1 = passportId.substring(0, 6);
        String s2 = passportId.substring(length - 4);
        StringBuilder be = new StringBuilder();
        // Appends length − 10 stars, exactly the characters between the kept prefix and suffix.
        for (int i = length - 10; i > 0; i--) {
            be.append("*");
        }
        return s1 + be + s2;

    }

    @Override
    public void chekBankSucceed(Map<String, String> map) {
        // An ISEXIST of "0" means unbound and leads to the completion step with mActno. Any other
        // value branches on the tag type from newInstance.
        String isExist = map.get("ISEXIST"); //是否被绑定 0未绑定  其它其它账户绑定
        if (isExist.equals("0")){
            //未被绑定调用后接口
            EventBus.getDefault().post(new JupmCompletionInfoEvent(mActno));
            return;
        }
        //其它账户绑定时按类型跳转
        switch (mTag_type){
            case "FLAG_EWM":
                EventBus.getDefault().post(new JupmEwmTowEvent());
                break;
            case "FLAG_AUTHENTICATION":
                EventBus.getDefault().post(new JupmAuthenticationEvent());
                break;
                default:
                    break;
        }

    }

    /**
     * A failed check is ignored here, so the user stays on this screen with no message.
     */
    @Override
    public void chekBankFail(String msg) {
    }
}
