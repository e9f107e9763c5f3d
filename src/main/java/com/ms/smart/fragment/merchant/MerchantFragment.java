/*
 * Displays and edits the signed-in merchant's profile: presenters created in onViewCreated fetch
 * the withdrawal limit, merchant details, shop info, channel state and a switch state, and each
 * result comes back through one of the view-interface callbacks below, which fills the matching
 * views. The region, business-scope and store-name edits follow a request, picker or dialog, then
 * update-and-callback chain. The fragment holds the picked values between steps so that the
 * success callbacks can display them. Two switches are only set from server results, and a user
 * action sends a request first.
 */
package com.ms.smart.fragment.merchant;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.bigkoo.pickerview.OptionsPickerView;
import com.ms.smart.R;
import com.ms.smart.activity.RankingActivity;
import com.ms.smart.activity.RyfMyPosActivity;
import com.ms.smart.base.ProgressFragment;
import com.ms.smart.bean.RespBean;
import com.ms.smart.context.DataContext;
import com.ms.smart.context.InfoContext;
import com.ms.smart.presenter.impl.ChoicePresenterImpl;
import com.ms.smart.presenter.impl.IMerchantPresenterImpl;
import com.ms.smart.presenter.impl.RateChannelPresenterImpl;
import com.ms.smart.presenter.impl.ReceiverPresenterImpl;
import com.ms.smart.presenter.impl.ScobusPresenterImpl;
import com.ms.smart.presenter.impl.UpdateScobusPresenterImpl;
import com.ms.smart.presenter.impl.UpdateStorePresenterImpl;
import com.ms.smart.presenter.inter.IChoicePresenterImpl;
import com.ms.smart.presenter.inter.IMerchantPresenter;
import com.ms.smart.presenter.inter.IRateChannelPresenter;
import com.ms.smart.presenter.inter.IScobusPresenter;
import com.ms.smart.presenter.inter.IUpdateScobusPresenter;
import com.ms.smart.presenter.inter.IUpdateStorePresenter;
import com.ms.smart.util.CommonUtil;
import com.ms.smart.util.SharedPrefsUtil;
import com.ms.smart.util.SnackUtils;
import com.ms.smart.util.SweetDialogUtil;
import com.ms.smart.util.ToastUtils;
import com.ms.smart.util.UIUtils;
import com.ms.smart.util.ZftUtils;
import com.ms.smart.view.DialogView.CustomDialog;
import com.ms.smart.viewInterface.IMerchantView;
import com.ms.smart.viewInterface.IRateChanneView;
import com.ms.smart.viewInterface.IReceiverView;
import com.ms.smart.viewInterface.IReferrerView;
import com.ms.smart.viewInterface.IScobusView;
import com.ms.smart.viewInterface.IUpdateScobusView;
import com.ms.smart.viewInterface.IUpdateStoreView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * @explain:商户管理
 * 
 */

public class MerchantFragment extends ProgressFragment implements IMerchantView, IReferrerView, IReceiverView,IScobusView,IUpdateScobusView,IRateChanneView,IUpdateStoreView {
    @ViewInject(R.id.tv_account_name)
    private TextView mTvAccountName;
    @ViewInject(R.id.tv_shop_name)
    private TextView mTvShopName;
    @ViewInject(R.id.tv_daywithdrawlimit)
    private TextView mTvDaywith;
    @ViewInject(R.id.tv_scope)
    private TextView mTvScope;
    @ViewInject(R.id.tv_merchant_name)
    private TextView mTvMerchantName;
    @ViewInject(R.id.tv_merchant_code)
    private TextView mTvMerchantCode;
    @ViewInject(R.id.tv_merchant_category)
    private TextView mTvCategory;
    @ViewInject(R.id.tv_id_number)
    private TextView mTvIdNumber;
    @ViewInject(R.id.tv_phone_number)
    private TextView mTvPhoneNumber;
    @ViewInject(R.id.tv_settlement_cycle)
    private TextView mTvSettlement;
    @ViewInject(R.id.tv_account_bank)
    private TextView mTvAccountBank;
    @ViewInject(R.id.tv_account_opening)
    private TextView mTvAccountOpening;
    @ViewInject(R.id.tv_store_name)
    private TextView mTvStoreName;
    @ViewInject(R.id.ll_loss)
    private LinearLayout llLoss;

    @ViewInject(R.id.switch_view)
    private View       switch_view;
    @ViewInject(R.id.st_loss)
    private Switch    stLoss;
    @ViewInject(R.id.switch_server)
    private Switch       switch_server;
    @ViewInject(R.id.rl_shop_name)
    private RelativeLayout rl_shop_name;
    @ViewInject(R.id.rl_scope)
    private RelativeLayout rl_scope;
    @ViewInject(R.id.rl_super_server)
    private RelativeLayout rl_super_server;
    private Context mContext;
    private IChoicePresenterImpl mPresenter;
    private ReceiverPresenterImpl rqPresenter;
    private IScobusPresenter sbPresenter;
    private IUpdateScobusPresenter upPresenter;
    private IUpdateStorePresenter upStorePresenter;
    private IRateChannelPresenter queryPresenter;
    /**
     * Raw province rows from getProvincesSuccess, in the same order as provOptions1Items, so a
     * picker index also indexes this list. It stays null until a non-empty list arrives, and
     * click() uses that to decide between fetching provinces and reopening the existing picker.
     */
    private List<Map<String, String>> mProvinceDatas;
    private OptionsPickerView provPvOptions;
    private ArrayList<String> provOptions1Items = new ArrayList<>();
    private List<Map<String, String>> mCityeDatas;
    private OptionsPickerView cityPvOptions;
    private ArrayList<String> cityOptions1Items = new ArrayList<>();

    private List<Map<String, String>> mScobusDatas;
    private OptionsPickerView scobusPvOptions;
    private ArrayList<String> scobusOptions1Items = new ArrayList<>();

    /**
     * mProvince and mCity are filled by the two pickers and read by uploadCitySucceed; mScobus is
     * read by UpdateScobusSuccess.
     */
    private String mProvince;
    private String mCity;
    private String mScobus;
   /**
    * Last channel code from queryChanneSucceed.
    */
   private String mIdfid;
    private IMerchantPresenter presenter;
    private CoordinatorLayout coordinatorLayout;
    private View mContentView;
    private String mNameofshop;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mContext=inflater.getContext();
        mContentView=inflater.inflate(R.layout.fragment_merchant,container,false);
        x.view().inject(this, mContentView);
        // The inflated layout is kept in mContentView and attached later by setContentView in
        // onViewCreated; the view returned here comes from ProgressFragment.
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The presenters must exist before initData and loadData run, because the listeners and
        // loadData call them.
        setContentView(mContentView);
        coordinatorLayout = (CoordinatorLayout) mActivity.findViewById(R.id.coordinatorLayout);
        presenter = new IMerchantPresenterImpl(this);
        mPresenter=new ChoicePresenterImpl(this);
        rqPresenter= new ReceiverPresenterImpl(this);
        sbPresenter=new ScobusPresenterImpl(this);
        upPresenter=new UpdateScobusPresenterImpl(this);
        upStorePresenter=new UpdateStorePresenterImpl(this);
        queryPresenter=new RateChannelPresenterImpl(this);

        initData();
        loadData();
    }

    private void initData() {

          // A null flag leaves the row at its layout visibility; only "1" shows it, and any other
          // value hides it.
          String showarea= InfoContext.getInstance().getShowarea();
          String showscope= InfoContext.getInstance().getShowscope();
        if(showarea!=null) {
            if (showarea.equals("1")) {
                rl_shop_name.setVisibility(View.VISIBLE);
            } else {
                rl_shop_name.setVisibility(View.GONE);
            }
        }
        if(showscope!=null) {
            if (showscope.equals("1")) {
                rl_scope.setVisibility(View.VISIBLE);
            } else {
                rl_scope.setVisibility(View.GONE);
            }
        }
        // The click is handled on switch_view, not on switch_server. The current switch state is
        // read and the code for the other state is sent: checked sends "8" and unchecked sends
        // "10". The switch is only moved later by setSwich or updateChanneFail.
        switch_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(switch_server.isChecked()){
                    queryPresenter.updateChannel("8");
                }else{
                    queryPresenter.updateChannel("10");
                }
            }
        });
        // isPressed is true only for a user touch. queryAppSetSwitchSuccess calls setChecked
        // without a press, so those calls fire this listener without sending a request back.
        stLoss.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // 主动操作则发起请求
                if (buttonView.isPressed()) {
                    if (isChecked) {
                        queryPresenter.appSetSwitch("1");
                    } else {
                        queryPresenter.appSetSwitch("0");
                    }
                } else {
                    // 不做任何事，是被动的setChecked的结果
                }
            }
        });

    }
    /**
     * A new picker is built on every province load. The listener relies on provOptions1Items and
     * mProvinceDatas sharing indexes: picking index 2 takes the name from item 2 and AREACOD from
     * row 2, then requests that province's cities.
     */
    private void initProvOptionSelect() {
        provPvOptions = new OptionsPickerView<>(mActivity);
        provPvOptions.setPicker(provOptions1Items);
        provPvOptions.setTitle("");
        provPvOptions.setCyclic(false);
        provPvOptions.setSelectOptions(0);
        //设置选择的监听
        provPvOptions.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3) {
                mProvince = provOptions1Items.get(options1);
                String provinceCode=mProvinceDatas.get(options1).get("AREACOD");
                rqPresenter.getCitys(provinceCode);
            }
        });
    }

    private void initCityOptionSelect() {
        cityPvOptions = new OptionsPickerView<>(mActivity);
        cityPvOptions.setPicker(cityOptions1Items);
        cityPvOptions.setTitle("");
        cityPvOptions.setCyclic(false);
        cityPvOptions.setSelectOptions(0);
        cityPvOptions.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3) {
                mCity = cityOptions1Items.get(options1);
                // If either name is empty, a toast is shown and nothing is uploaded;
                // uploadCitySucceed then writes "province\tcity" into the shop row.
                if (!TextUtils.isEmpty(mProvince) && !TextUtils.isEmpty(mCity)) {
                    presenter.uploadPCity(mProvince, mCity);
                } else {
                    ToastUtils.showShortToast(UIUtils.getContext(), "省市为空");
                }
            }
        });
    }

    @Override
    protected void loadData() {
        // uploadCitySucceed, queryAppSetSwitchSuccess and queryChanneSucceed answer the last three
        // calls; setData answers getMerchants and first reveals the content.
        super.loadData();
        presenter.getLimit();
        presenter.getMerchants();
        mPresenter.choiceSubmit("2");
        queryPresenter.queryChanne();
        queryPresenter.queryAppSetSwitch();
    }

    @Override
    public void getLimitInfo(RespBean info) {
        String data = info.getMap().get("DATA");
        if (!TextUtils.isEmpty(data)) {
            // An empty DATA leaves the previous limit text; otherwise the value is parsed as a
            // long and formatted by ZftUtils.fen2Display.
            mTvDaywith.setText(ZftUtils.fen2Display(Long.valueOf(data)));
        }
    }


    @Override
    public void setData(RespBean info) {
        setContentShown(true);
        setContentSuccess(true);
        Map<String, String> map = info.getMap();
        String busnam = map.get("BUSNAM");
        String mercid = map.get("MERCID");
        String mermod = map.get("MERMOD");
        String corporateidentity = map.get("CORPORATEIDENTITY");
        String settlementperiod = map.get("SETTLEMENTPERIOD");
        String actnam = map.get("ACTNAM");
        String bigbanknam = map.get("BIGBANKNAM");
        String actno = map.get("ACTNO");
        String preShop = map.get("PRONAM");
        String areaShop = map.get("AREANAM");
        String scobus = map.get("SCOBUS");
        String nameofshop = map.get("NAMEOFSHOP");
        mNameofshop=nameofshop;
        mTvStoreName.setText(nameofshop);
        // Scope, region, ID number and account number are set only when non-empty, so earlier text
        // survives a blank field; the other fields are overwritten even with null.
        if (!TextUtils.isEmpty(scobus)) {
            mTvScope.setText(scobus);
        }
        if (!TextUtils.isEmpty(preShop) || !TextUtils.isEmpty(areaShop)) {
            mTvShopName.setText(String.format("%s\t%s", preShop, areaShop));
        }
        mTvMerchantName.setText(busnam);
        mTvMerchantCode.setText(mercid);
        mTvCategory.setText(mermod);
        if (!TextUtils.isEmpty(corporateidentity)) {
            mTvIdNumber.setText(CommonUtil.getShieldPersonId(corporateidentity));
        }
        // The phone shown comes from SharedPrefsUtil, not from the response map, and is masked
        // keeping 3 leading and 4 trailing characters.
        if (!TextUtils.isEmpty(SharedPrefsUtil.Companion.getInstance().getPhone())) {
            mTvPhoneNumber.setText(getShieldCardNo(SharedPrefsUtil.Companion.getInstance().getPhone(), 3, 4));
        }
        mTvSettlement.setText(settlementperiod);
        mTvAccountName.setText(actnam);
        mTvAccountBank.setText(bigbanknam);
        if (!TextUtils.isEmpty(actno)) {
            mTvAccountOpening.setText(getShieldCardNo(actno, 6, 4));
        }
    }

    /**
     * 账号脱敏显示(银行卡，商户号等显示)
     */
    private String getShieldCardNo(String cardNo, int start, int end) {
        // Keeps start leading and end trailing characters and puts one asterisk for each character
        // in between. Example: "1234567890123456" with 6 and 4 gives length 16, pre "123456",
        // follow "3456", 16−10 = 6 stars, so "123456******3456". A null input returns "".
        if (cardNo != null) {
            int length = cardNo.length();
            String pre = cardNo.substring(0, start);
            String follow = cardNo.substring(length - end);
            StringBuilder sb = new StringBuilder();
            for (int i = 0, t = length - (start + end); i < t; i++) {
                sb.append("*");
            }
            return pre + sb + follow;
        }
        return "";
    }

    /**
     * 修改店铺名称的对话框
     */
    private void showUpdateDialog() {
        // The current store name is prefilled as the message. The name the dialog returns goes to
        // upStorePresenter.update, and updateStoreSucceed writes it back into mTvStoreName.
        String storeName = mTvStoreName.getText().toString().trim();
        CustomDialog.Builder builder = new CustomDialog.Builder(mContext);
        builder.setTitle("修改店铺名称");
        builder.setMessage(storeName);
        builder.setPositiveButton("确定", new CustomDialog.Builder.OnDialogListener() {
            @Override
            public void onClick(CustomDialog dialog, String name) {
                upStorePresenter.update(name);
            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        });
        builder.create().show();
    }

    @Override
    public void uploadCitySucceed() {
        mTvShopName.setText(String.format("%s\t%s", mProvince, mCity));
    }

    @Event(R.id.rl_loss)
    private void clickMachinery(View v) {
        Intent intent = new Intent(getContext(), RyfMyPosActivity.class);
        startActivity(intent);
    }

    /**
     * The numeric id is routed like the named ones and opens the store-name dialog.
     */
    @Event(value = {R.id.rl_scope,
            R.id.rl_shop_name,
            2131297717,
            R.id.iv_notice})
    private void click(View v) {
        switch (v.getId()) {
            case R.id.rl_scope:
                // Starts the scope flow: getScobusSuccess builds the picker, the picker triggers
                // updateScobus, and UpdateScobusSuccess shows the chosen value.
                sbPresenter.getScobusInfo(null);
                break;
            case R.id.rl_shop_name:
                if(mProvinceDatas==null){
                    rqPresenter.getProvinces();
                }else {
                    provPvOptions.show();
                }
                break;
            case 2131297717:
                showUpdateDialog();
                break;
            case R.id.iv_notice:
                Intent intent = new Intent(mActivity, RankingActivity.class);
                intent.putExtra("WEB_URL", "WEB_INSURE");
                startActivity(intent);
                break;
        }

    }


    @Override
    public void referrerSuccess(Map<String, String> map) {
        String shopName = map.get("TMERCNAM");
        String status = map.get("STATUS");
        // STATUS "1" overwrites the shop row only with a non-null name; "0" writes the name even
        // if it is null; any other status, including none, shows the add prompt.
        if ("1".equals(status)) {
            if (shopName != null) {
                mTvShopName.setText(shopName);
            }
        } else if ("0".equals(status)) {
            mTvShopName.setText(shopName);
        } else {
            mTvShopName.setText("去添加");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Merchant details and choiceSubmit("2") are requested again each time the fragment
        // resumes, so edits made elsewhere appear on return.
        mPresenter.choiceSubmit("2");
        presenter.getMerchants();
    }

    @Override
    public void addReceiverSuccess() {
    }

    @Override
    public void editReceiverSuccess() {

    }

    @Override
    public void getReceiverSuccess(Map<String, String> map) {

    }

    @Override
    public void getProvincesSuccess(List<Map<String, String>> list) {
        // On an empty or null list, mProvinceDatas keeps its old value, so if it was null the next
        // tap on the shop row fetches provinces again.
        if (list == null || list.size() == 0) {
            SnackUtils.showShortSnack(coordinatorLayout, "省份列表为空");
            return;
        }
        mProvinceDatas = list;
        int i = list.size();
        // The names are cleared before refilling so a reload replaces entries instead of appending
        // to them.
        provOptions1Items.clear();
        for (int index = 0; index < i; index++) {
            String areaNam = list.get(index).get("AREANAM");
            provOptions1Items.add(areaNam);
        }
        initProvOptionSelect();
        provPvOptions.show();
    }

    @Override
    public void getAreaSuccess(List<Map<String, String>> list) {

    }

    @Override
    public void getCitySuccess(List<Map<String, String>> list) {
        if (list == null || list.size() == 0) {
            SnackUtils.showShortSnack(coordinatorLayout, "城市列表为空");
            return;
        }
        // The city rows are stored, but the city listener uses only the name list.
        mCityeDatas = list;
        int size = list.size();
        cityOptions1Items.clear();
        for (int index = 0; index < size; index++) {
            String areaNam = list.get(index).get("AREANAM");
            cityOptions1Items.add(areaNam);
        }
        initCityOptionSelect();
        cityPvOptions.show();
    }

    @Override
    public void uploadCityFail() {

    }

    @Override
    public void getScobusSuccess(List<Map<String, String>> list) {

        if (list == null || list.size() == 0) {
            ToastUtils.showShortToast(getActivity(),"经营范围为空");
            return;
        }
        mScobusDatas=list;
        scobusOptions1Items.clear();

        int size = list.size();
        for (int i = 0; i < size; i++) {
            String scobus = list.get(i).get("SCOBUS");
            scobusOptions1Items.add(scobus);
        }
        initScobusOptionSelect();
        scobusPvOptions.show();
    }

    @Override
    public void getScobusFail(String message) {
        SweetDialogUtil.showError(getActivity(),"操作失败",message);
    }

    private void initScobusOptionSelect() {
        // Unlike the province and city pickers, this one is created once and reused; each call
        // replaces its items and listener.
        if(scobusPvOptions==null){
            scobusPvOptions = new OptionsPickerView<>(mActivity);
        }
        scobusPvOptions.setPicker(scobusOptions1Items);
        scobusPvOptions.setTitle("");
        scobusPvOptions.setCyclic(false);
        scobusPvOptions.setSelectOptions(0);
        scobusPvOptions.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3) {
                mScobus = scobusOptions1Items.get(options1);
                // The choice is stored in DataContext before updateScobus, which takes no
                // argument. mScobus is kept so UpdateScobusSuccess can display it.
                DataContext.getInstance().setScobus(mScobus);
                upPresenter.updateScobus();
            }
        });
    }

    @Override
    public void UpdateScobusSuccess() {
        mTvScope.setText(mScobus);
    }

    @Override
    public void UpdateScobusFail(String msg) {
        SweetDialogUtil.showError(getActivity(),"操作失败",msg);
    }

    @Override
    public void queryAppSetSwitchSuccess(Map<String, String> map) {
        String data=map.get("DATA");
        // Only DATA equal to "1" checks the switch, and anything else, including a missing value,
        // unchecks it. These programmatic calls are ignored by the isPressed guard in the
        // listener.
        if (!TextUtils.isEmpty(data) && "1".equals(data)) {
            stLoss.setChecked(true);
        } else {
            stLoss.setChecked(false);
        }
    }


    @Override
    public void appSetSwitchSuccess() {
    }

    @Override
    public void queryChanneSucceed(Map<String, String> map) {
        String ISSHOW=map.get("ISSHOW");
          mIdfid=map.get("IDFID");
        // Only ISSHOW "1" shows the channel row and syncs its switch. Otherwise the row is hidden
        // and the switch is left as it was.
        if("1".equals(ISSHOW)){
            rl_super_server.setVisibility(View.VISIBLE);
            setSwich(mIdfid);
        }else{
            rl_super_server.setVisibility(View.GONE);
        }
    }

    private void setSwich(String mIdfid) {
        // "8" unchecks and "10" checks; any other code leaves the switch unchanged.
        switch (mIdfid){
            case "8":
                switch_server.setChecked(false);
                break;
            case "10":
                switch_server.setChecked(true);
                break;
        }

    }

    @Override
    public void updateChanneSucceed(Map<String, String> map,String idfid) {
        setSwich(idfid);
    }

    @Override
    public void updateChanneFail(String message, String idfid) {
        SweetDialogUtil.showError(getActivity(),"操作失败",message);
        // The switch is reset to the state that matches the code not sent: a failed "8" was sent
        // from a checked switch, so it is checked again, and a failed "10" is unchecked again.
        switch (idfid){
            case "8":
                switch_server.setChecked(true);
                break;
            case "10":
                switch_server.setChecked(false);
                break;
        }

    }

    @Override
    public void updateStoreSucceed(String storename) {
        mTvStoreName.setText(storename);
    }

}
