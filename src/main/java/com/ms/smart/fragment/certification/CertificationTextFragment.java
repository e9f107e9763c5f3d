/*
 * Collects the personal and bank details for real-name verification, loads any record already on
 * file, and shows it either read-only or editable. On view creation, loadData asks the
 * Auth1Presenter for the saved record. The presenter answers through the IAuth1View callbacks,
 * which fill the form, the pickers and the code countdown. Entered values go into the shared
 * AuthContext singleton and editability flags into DataContext, so other screens see the same
 * state. Bank and branch searches are posted as EventBus events, and the choices come back as
 * BankSelectedEvent and BranchSelectedEvent. The province must be chosen before the city, and the
 * bank and city before the branch.
 */
package com.ms.smart.fragment.certification;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.bigkoo.pickerview.OptionsPickerView;
import com.ms.smart.R;
import com.ms.smart.activity.DetectDevActivity;
import com.ms.smart.activity.SimpleActivity;
import com.ms.smart.base.ProgressFragment;
import com.ms.smart.context.AuthContext;
import com.ms.smart.context.DataContext;
import com.ms.smart.event.BankSelectedEvent;
import com.ms.smart.event.BranchSelectedEvent;
import com.ms.smart.event.ToBankSearchEvent;
import com.ms.smart.event.ToBranchSearchEvent;
import com.ms.smart.event.auth.GoAuthPic;
import com.ms.smart.presenter.impl.Auth1PresenterImpl;
import com.ms.smart.presenter.inter.IAuth1Presenter;
import com.ms.smart.util.AnimationUtils;
import com.ms.smart.util.CommonUtil;
import com.ms.smart.util.KeyBoardUtils;
import com.ms.smart.util.Logger;
import com.ms.smart.util.SharedPrefsUtil;
import com.ms.smart.util.SnackUtils;
import com.ms.smart.util.ToastUtils;
import com.ms.smart.util.UIUtils;
import com.ms.smart.view.EtRegisterView;
import com.ms.smart.viewInterface.IAuth1View;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * Field views are bound by xUtils injection in onCreateView, so none of them may be touched before
 * that call.
 */
public class CertificationTextFragment extends ProgressFragment implements IAuth1View {
	private static final String TAG = "AuthTextFragment";
	@ViewInject(R.id.person_info_view_name)
	private EtRegisterView mEtViewName;
	@ViewInject(R.id.person_info_view_id)
	private EtRegisterView mEtViewId;//身份证号
	@ViewInject(R.id.person_bt_next)
	private Button mBtNext;//下一步
	@ViewInject(R.id.btn_get_devid)
	private Button mBtGetSn;//获取SN号
	@ViewInject(R.id.bank_info_bank_name)
	private TextView mTvBankName;//选择的银行名称
	@ViewInject(R.id.person_info_phoneNum)
	private TextView mTvPhone;//注册的手机号
	@ViewInject(R.id.person_info_tv_sn)
	private TextView mTvSn;//选择的SN号
	@ViewInject(R.id.tv_city)
	private TextView mTvCity;//选择的城市名称
	@ViewInject(R.id.tv_province)
	private TextView mTvProvince;//选择的省份名称
	@ViewInject(R.id.tv_branch_name)
	private TextView mTvBranch;//选择的银行网点名称
	@ViewInject(R.id.btn_swipe_cardno)
	private Button mBtSwipeCardNo;//刷卡识别卡号
	@ViewInject(R.id.et_vercode)
	private EditText mEtCode;//验证码
	@ViewInject(R.id.btn_get_vercode)
	private Button mBtGetVerCode;//获取验证码按钮
	@ViewInject(R.id.bank_info_et_account)
	private EtRegisterView mEtBankAccount;//输入的银行账号
	@ViewInject(R.id.bank_info_iv_search)
	private TextView mIvSearch;//选择银行那里的搜索图标
	@ViewInject(R.id.iv_branch)
	private ImageView mIvBranch;//网点搜索图标
	@ViewInject(R.id.container_code)
	private View mCodeContainner;//验证码容器,外层布局
	@ViewInject(R.id.view_phone)
	private EtRegisterView mEtViewPhone;//电话输入框
	@ViewInject(R.id.view_sn)
	private View mSnContainer;//存放sn号的view,主要用于控制显示隐藏
	@ViewInject(R.id.erv_recommend)
	private EtRegisterView mEtViewRecommend;//推荐人手机号输入框
	
	/**
	 * Only REQ_GET_DEV_ID and REQ_SWIPE_CARDNO are handled in onActivityResult; the other codes
	 * are declared alongside them.
	 */
	private static final int REQ_CODE_BANKSEL = 102;//银行名称选择界面返回码
	private static final int REQ_AUTH_SUMBIT = 103;//提交实名认证信息返回码
	private static final int REQ_SWIPE_CARDNO = 104;//刷卡识别请求码
	private static final int REQ_BANK_BRANCH = 105;//银行网点选择界面返回码
	private static final int REQ_GO_SUBMIT = 101;//下一步之后再提交信息
	public static final int REQ_GET_DEV_ID = 100;//获取终端序列号
	private List<Map<String, String>> mProvinceDatas;//省份集合
	private List<Map<String, String>> mCityeDatas;//城市集合
	/**
	 * Read by saveAuthInfo for the STATUS key and the stored bank, card, identity and area fields.
	 */
	private Map<String, String> mAuthInfoMap;//获取实名认证状态之后返回的结果
	private View mCordinatorLayout;//用于显示SnackBar提示信息的布局
	private View mContentView;//fragment的布局视图
	/**
	 * Created in onCreate and cancelled in onDestroyView, so its ticks never update a button whose
	 * view has been torn down.
	 */
	private TimeCount timer;//验证码倒计时
	/**
	 * Set when a province is picked, and used both as the key for the city request and as the
	 * guard in clickCity.
	 */
	private String mProvinceCode;//服务器返回的省份代码
	private IAuth1Presenter presenter;
	/**
	 * Filled by getInputInfo from the code box; checkInputInfo rejects submission while it is
	 * empty.
	 */
	private String mCode;//短信验证码
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Inflated into a field rather than returned directly, because onViewCreated hands it to
		// setContentView of the base ProgressFragment.
		mContentView = inflater.inflate(R.layout.fragment_certification_text, container, false);
		x.view().inject(this, mContentView);
		initData();
		// AuthContext is a process-wide singleton, so values from an earlier visit survive; only
		// the terminal number is reset here.
		clearAuthContext();
		return super.onCreateView(inflater, container, savedInstanceState);
	}
	/**
	 * 清除实名认证全局信息,主要是为了防止上一次返回的数据没有清空导致的问题
	 */
	private void clearAuthContext() {
		AuthContext.getInstance().setPosNo(null);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		setContentView(mContentView);
		// Triggers the presenter's auth-info request, whose answer arrives in showAuthInfo.
		loadData();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		presenter = new Auth1PresenterImpl(this);
		// Sixty-second countdown with one-second ticks, started only after a code has been sent
		// successfully.
		timer = new TimeCount(60000, 1000);
	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		// The title view belongs to the host activity and is shared with sibling fragments, so it
		// is reset each time this fragment becomes visible again.
		if (!hidden) {
			TextView tvTitle = (TextView) mActivity.findViewById(R.id.tv_title);
			tvTitle.setText("个人信息");
		}
	}

	@Override
	public void onStart() {
		super.onStart();
	}

	@Override
	public void onStop() {
		super.onStop();
	}

	@Override
	public void onDestroyView() {
		timer.cancel();
		super.onDestroyView();
	}

	/**
	 * Display names for the pickers, rebuilt from the presenter's lists in the same order, so a
	 * picker index also indexes mProvinceDatas or mCityeDatas.
	 */
	private ArrayList<String> provOptions1Items = new ArrayList<String>();
	private ArrayList<String> cityOptions1Items = new ArrayList<String>();

	private void initData() {
		// Pre-fills the registered phone number from shared preferences, using an empty string
		// when none is stored.
		mTvPhone.setText(TextUtils.isEmpty(SharedPrefsUtil.Companion.getInstance().getPhone()) ? "" : SharedPrefsUtil.Companion.getInstance().getPhone());
		// The host activity's coordinator layout is the anchor for every snackbar; the activity
		// must contain that id.
		mCordinatorLayout = getActivity().findViewById(R.id.coordinatorLayout);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		case REQ_GET_DEV_ID://获取设备ID
			// Zero equals Activity.RESULT_CANCELED, so a cancelled device lookup is only logged.
			if (resultCode == 0)
				Logger.d(TAG, "获取设备ID选择了取消");
			break;
		case REQ_SWIPE_CARDNO:
			if (resultCode == Activity.RESULT_OK) {
				// After a successful card swipe, moves the cursor to the end of whatever text the
				// account field now holds.
				mEtBankAccount.setSelection(mEtBankAccount.getInputText().length());
			}
			break;

		default:
			break;
		}
	}
	@Event(value = R.id.btn_swipe_cardno)
	private void clickSwipeForCardNo(View v){
		Intent intent = new Intent(UIUtils.getContext(), DetectDevActivity.class);
		intent.putExtra("INTENT_FUNC", 1005);
		startActivityForResult(intent, REQ_SWIPE_CARDNO);
	}
	@Event(value = R.id.tv_province)
	private void clickProvince(View v){
		// Locked records ignore taps; setAuthData also disables the province view when the record
		// is not editable.
		if (!DataContext.getInstance().isAuthEditable()) {
			return;
		}
		KeyBoardUtils.hideSoftInput(mActivity);
		// The first tap fetches provinces; getProvincesSuccess then builds and shows the picker,
		// and later taps reuse the cached picker.
		if (mProvinceDatas == null) {
			presenter.getProvinces();
		} else {
			provPvOptions.show();
		}
	}

	@Event(value = R.id.tv_city)
	private void clickCity(View v){
		if (!DataContext.getInstance().isAuthEditable()) {
			return;
		}
		// Cities are requested by province code, so without a picked province there is nothing to
		// query.
		if (TextUtils.isEmpty(mProvinceCode)) {
			ToastUtils.showShortToast(UIUtils.getContext(), "请先选择省份");
			return;
		}
		KeyBoardUtils.hideSoftInput(mActivity);
		// Once cached, the city list is only replaced when a new province is selected, because
		// that selection calls getCitys itself.
		if (mCityeDatas == null) {
			presenter.getCitys(mProvinceCode);
		} else {
			cityPvOptions.show();
		}
	}

	OptionsPickerView provPvOptions;

	private void initProvOptionSelect() {
		provPvOptions = new OptionsPickerView(getActivity());

		provPvOptions.setPicker(provOptions1Items);
		provPvOptions.setTitle("");
		provPvOptions.setCyclic(false);
		//设置默认选中的项目
		provPvOptions.setSelectOptions(0);
		//监听确定选择按钮
		provPvOptions.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {

			@Override
			public void onOptionsSelect(int options1, int option2, int options3) {
				//返回的分别是三个级别的选中位置
				String tx = provOptions1Items.get(options1);
				// Only the label is set here; getInputInfo later copies this label into
				// AuthContext as the province name.
				mTvProvince.setText(tx);
				// 更新省份代码
				mProvinceCode = mProvinceDatas.get(options1).get("AREACOD");
				// Fetching cities right away means the city picker opens straight after a province
				// is chosen, replacing any earlier city list.
				presenter.getCitys(mProvinceCode);
			}
		});
	}

	OptionsPickerView cityPvOptions;

	private void initCityOptionSelect() {
		cityPvOptions = new OptionsPickerView(getActivity());

		cityPvOptions.setPicker(cityOptions1Items);//一级选择器
		cityPvOptions.setTitle("");
		cityPvOptions.setCyclic(false);//循环与否
		//设置默认选中的项目
		cityPvOptions.setSelectOptions(0);
		//监听确定选择按钮
		cityPvOptions.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {

			@Override
			public void onOptionsSelect(int options1, int option2, int options3) {
				//返回的分别是三个级别的选中位置
				AuthContext.getInstance().setCityName(cityOptions1Items.get(options1));
				mTvCity.setText(AuthContext.getInstance().getCityName());
				AuthContext.getInstance().setCityCode(mCityeDatas.get(options1).get("AREACOD"));
			}
		});
	}

	@Event(value = R.id.btn_get_vercode)
	private void clickGetCode(View v){
		// The phone is stored before validation, so even a rejected entry replaces the previously
		// stored bind phone.
		AuthContext.getInstance().setBindPhone(mEtViewPhone.getInputText());
		if (TextUtils.isEmpty(AuthContext.getInstance().getBindPhone())) {
			SnackUtils.showShortSnack(mCordinatorLayout, "请输入手机号");
			return;
		}
		if (!CommonUtil.verifyPheNumber(AuthContext.getInstance().getBindPhone())) {
			SnackUtils.showShortSnack(mCordinatorLayout, "请输入正确的手机号");
			return;
		}
		// On success the presenter calls getCodeSuccess, which starts the sixty-second lockout.
		presenter.getMsgCode(false, "");
	}
	/**
	 * 下拉列表为EditView，点击不响应，需要单独响应一下
	 * @param v
	 */
	@Event(value = 2131298465)
	private void clickBank(View v){
		if (!DataContext.getInstance().isAuthEditable()) {
			return;
		}
		KeyBoardUtils.hideSoftInput(mActivity);
		// The host handles the search; the chosen bank comes back through BankSelectedEvent, which
		// only updates the label.
		EventBus.getDefault().post(new ToBankSearchEvent());
	}
	/**
	 * 下拉列表为EditView，点击不响应，需要单独响应一下
	 * @param v
	 */
	@Event(value = 2131298469)
	private void clickBankBranch(View v){
		if (!DataContext.getInstance().isAuthEditable()) {
			return;
		}

		// A branch search needs both a bank number and a city name already in AuthContext; the
		// city name is filled by the city picker or by saveAuthInfo.
		if(TextUtils.isEmpty(AuthContext.getInstance().getBankNo())){
			ToastUtils.showShortToast(UIUtils.getContext(),"请先选择开户银行");
			return;
		}
		if(TextUtils.isEmpty(AuthContext.getInstance().getCityName())){
			ToastUtils.showShortToast(UIUtils.getContext(),"请先选择开户城市");
			return;
		}
		KeyBoardUtils.hideSoftInput(mActivity);
		EventBus.getDefault().post(new ToBranchSearchEvent());
	}
	/**
	 * Reads AuthContext rather than the views, so getInputInfo must run first for the on-screen
	 * entries to be checked. Checks stop at the first failure, so only one message shows at a
	 * time: presence checks shake the field, then format checks (name of at least two characters,
	 * ID card where verifyIDCard must return 0), the bind phone and the code use the stand-up
	 * animation.
	 */
	private boolean checkInputInfo() {
		TranslateAnimation animShake = UIUtils.getShakeAnim();
		// The terminal number is required only while its container is visible.
		if (mSnContainer.getVisibility() == View.VISIBLE && TextUtils.isEmpty(AuthContext.getInstance().getPosNo())) {
			Logger.d(TAG, "posNo=" + AuthContext.getInstance().getPosNo());
			SnackUtils.showShortSnack(mCordinatorLayout, "请获取终端序列号号");
			mTvSn.startAnimation(animShake);
			return false;
		}

		if (TextUtils.isEmpty(AuthContext.getInstance().getUserName())) {
			SnackUtils.showShortSnack(mCordinatorLayout, "请输入真实姓名");
			mEtViewName.startAnimation(animShake);
			return false;
		}
		if (TextUtils.isEmpty(AuthContext.getInstance().getPersonID())) {
			SnackUtils.showShortSnack(mCordinatorLayout, "请输入身份证号码");
			mEtViewId.startAnimation(animShake);
			return false;
		}
		if (TextUtils.isEmpty(AuthContext.getInstance().getBankName())) {
			SnackUtils.showShortSnack(mCordinatorLayout, "请选择开户银行");
			mIvSearch.startAnimation(animShake);
			return false;
		}
		if (TextUtils.isEmpty(AuthContext.getInstance().getBankNo())) {
			SnackUtils.showShortSnack(mCordinatorLayout, "请选择开户银行");
			mIvSearch.startAnimation(animShake);
			return false;
		}

		if (TextUtils.isEmpty(AuthContext.getInstance().getProvinceName())) {
			SnackUtils.showShortSnack(mCordinatorLayout, "请选择开户省份");
			mTvProvince.startAnimation(animShake);
			return false;
		}
		if (TextUtils.isEmpty(AuthContext.getInstance().getCityName())) {
			SnackUtils.showShortSnack(mCordinatorLayout, "请选择开户城市");
			mTvCity.startAnimation(animShake);
			return false;
		}
		if(TextUtils.isEmpty(AuthContext.getInstance().getBankBranchName())){
			SnackUtils.showShortSnack(mCordinatorLayout, "请输入银行网点");
			mTvBranch.startAnimation(animShake);
			return false;
		}
		if(TextUtils.isEmpty(AuthContext.getInstance().getBankBranchNo())){
			SnackUtils.showShortSnack(mCordinatorLayout, "请选择银行网点");
			mTvBranch.startAnimation(animShake);
			return false;
		}
		if (TextUtils.isEmpty(AuthContext.getInstance().getCardNo())) {
			SnackUtils.showShortSnack(mCordinatorLayout, "请输入银行帐号");
			mEtBankAccount.startAnimation(animShake);
			return false;
		}
		// A one-character name such as "A" passes the emptiness check above but fails here.
		if (AuthContext.getInstance().getUserName().length() < 2) {
			SnackUtils.showShortSnack(mCordinatorLayout, "请填写真实姓名");
			AnimationUtils.doStandUpAnim(mEtViewName);
			return false;
		}
		if (CommonUtil.verifyIDCard(AuthContext.getInstance().getPersonID()) != 0) {
			SnackUtils.showShortSnack(mCordinatorLayout, "请检查身份证号码");
			AnimationUtils.doStandUpAnim(mEtViewId);
			return false;
		}
		if (TextUtils.isEmpty(AuthContext.getInstance().getBindPhone())) {
			SnackUtils.showShortSnack(mCordinatorLayout, "请输入银行预留手机号码");
			AnimationUtils.doStandUpAnim(mEtViewPhone);
			return false;
		}

		if (TextUtils.isEmpty(mCode)) {
			SnackUtils.showShortSnack(mCordinatorLayout, "请输入验证码");
			AnimationUtils.doStandUpAnim(mEtCode);
			return false;
		}
		return true;
	}
	private void getInputInfo() {
		// Text inputs are trimmed before storage; province and city labels are copied as
		// displayed.
		AuthContext.getInstance().setUserName(mEtViewName.getInputText().trim());
		AuthContext.getInstance().setPersonID(mEtViewId.getInputText().trim());
		mTvBankName.getText().toString();
		AuthContext.getInstance().setPosNo(mTvSn.getText().toString().trim());
		AuthContext.getInstance().setProvinceName(mTvProvince.getText().toString());
		AuthContext.getInstance().setCityName(mTvCity.getText().toString());
		AuthContext.getInstance().setBankBranchName(mTvBranch.getText().toString().trim());
		AuthContext.getInstance().setCardNo(mEtBankAccount.getInputText().trim());
		AuthContext.getInstance().setBindPhone(mEtViewPhone.getInputText().trim());
		mCode = mEtCode.getText().toString().trim();
		AuthContext.getInstance().setRecommend(mEtViewRecommend.getInputText().trim());
		AuthContext.getInstance().setPosNo(mTvSn.getText().toString().trim());
	}

	@Event(value = R.id.btn_get_devid)
	private void getDevId(View v){
		Intent intent = new Intent(UIUtils.getContext(), SimpleActivity.class);
		intent.putExtra("EXTRA_FRAGMENT", 2);
		intent.putExtra("EXTRA_FUNC", 1000);
		startActivityForResult(intent, REQ_GET_DEV_ID);
	}

	@Override
	public void authFail(String errcod, String errinf) {
	}

	/**
	 * 提交成功之后跳转页面
	 */
	private void goAuthSubmit() {
		// The listener for GoAuthPic moves on to the picture step once the text details have been
		// accepted.
		EventBus.getDefault().post(new GoAuthPic());
	}


	@Event(value = R.id.person_bt_next)
	private void clickNext(View v){
	}

	@Override
	public void authTextSuccess(Map<String, String> map) {
		ToastUtils.showShortToast(UIUtils.getContext(), "提交实名认证文本信息成功");
		goAuthSubmit();
	}

	/**
	 * Statuses 0, 2, 3, 5 and 7 copy the stored record from mAuthInfoMap into AuthContext and mark
	 * it for display. Of these, 0, 2 and 5 lock editing while 3 and 7 leave it editable; any other
	 * status leaves the form editable with nothing copied. For example, STATUS "5" yields shown
	 * and locked, and "7" yields shown and editable.
	 */
	public void saveAuthInfo() {
		String authStatus = mAuthInfoMap.get("STATUS");
		DataContext.getInstance().setAuthStatus(authStatus);
		System.out.println("resultmap" + mAuthInfoMap.toString());
		if (DataContext.getInstance().getAuthStatus().equals("0") || DataContext.getInstance().getAuthStatus().equals("2")
				|| DataContext.getInstance().getAuthStatus().equals("5")
				|| DataContext.getInstance().getAuthStatus().equals("7")
				|| DataContext.getInstance().getAuthStatus().equals("3")) {
			DataContext.getInstance().setIsAuthInfoShow(true);
			DataContext.getInstance().setIsAuthEditable(false);// 不可编辑
			if (DataContext.getInstance().getAuthStatus().equals("3") || DataContext.getInstance().getAuthStatus().equals("7")) {
				DataContext.getInstance().setIsAuthEditable(true);
			}
			String userName = mAuthInfoMap.get("ACTNAM");// 持卡人姓名
			AuthContext.getInstance().setUserName(userName);

			AuthContext.getInstance().setBankName(mAuthInfoMap.get("BIGBANKNAM"));// 开户银行名称
			AuthContext.getInstance().setBankCode(mAuthInfoMap.get("BIGBANKCOD"));// 开户银行编号

			AuthContext.getInstance().setBankBranchName(mAuthInfoMap.get("OPNBNK"));//开户支行名称

			AuthContext.getInstance().setCardNo(mAuthInfoMap.get("ACTNO"));// 设置银行卡号

			AuthContext.getInstance().setPersonID(mAuthInfoMap.get("CORPORATEIDENTITY"));// 身份证号
			AuthContext.getInstance().setPosNo(mAuthInfoMap.get("TERMNO"));// 会员终端号,手刷机编码
			AuthContext.getInstance().getPosNo();// posNo
			AuthContext.getInstance().setCityCode(mAuthInfoMap.get("BANKAREA"));//开户地区编码
			AuthContext.getInstance().setProvinceCode(mAuthInfoMap.get("PROCOD"));//开户省份码

			AuthContext.getInstance().setBankNo(mAuthInfoMap.get("BANKNO"));//银行对公联行号

			String provName = mAuthInfoMap.get("PRONAM");//开户省份名称
			AuthContext.getInstance().setProvinceName(provName);
			AuthContext.getInstance().setCityName(mAuthInfoMap.get("AREANAM"));

			AuthContext.getInstance().setBankBranchNo(mAuthInfoMap.get("BANKCODE"));//开户支行代码
		} else {
			DataContext.getInstance().setIsAuthEditable(true);
		}
	}

	class TimeCount extends CountDownTimer {
		/**
		 * Ticks arrive on the thread that started the timer, which is the UI thread via
		 * getCodeSuccess, so the button can be changed directly.
		 */
		public TimeCount(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);// 参数依次为总时长,和计时的时间间隔
		}

		@Override
		public void onFinish() {// 计时完毕时触发
			mBtGetVerCode.setBackgroundResource(R.drawable.btn_yellow_selector);
			mBtGetVerCode.setClickable(true);
			mBtGetVerCode.setText("获取验证码");
		}

		@Override
		public void onTick(long millisUntilFinished) {// 计时过程显示
			mBtGetVerCode.setBackgroundResource(R.drawable.rect_grey);
			mBtGetVerCode.setClickable(false);
			// Whole seconds left, truncated: 59500 ms remaining displays as 59.
			mBtGetVerCode.setText(millisUntilFinished / 1000 + "秒后重新获取");
		}
	}

	/**
	 * Fills the form from AuthContext and DataContext, so saveAuthInfo must have run first for a
	 * stored record to appear.
	 */
	public void setAuthData() {
		String recommend = AuthContext.getInstance().getRecommend();
		// A non-empty referrer is shown and locked regardless of the status.
		if(!TextUtils.isEmpty(recommend)){
			mEtViewRecommend.setInputText(recommend);
			mEtViewRecommend.setEditable(false);//设置成不可编辑
		}

		if(DataContext.getInstance().isAuthInfoShow()){
			mTvBranch.setText(AuthContext.getInstance().getBankBranchName());
			mEtBankAccount.setInputText(AuthContext.getInstance().getCardNo());
			mTvBankName.setText(AuthContext.getInstance().getBankName());
			mTvProvince.setText(AuthContext.getInstance().getProvinceName());
			mTvCity.setText(AuthContext.getInstance().getCityName());
			mEtViewName.setInputText(AuthContext.getInstance().getUserName());
			mEtViewId.setInputText(AuthContext.getInstance().getPersonID());
			mTvSn.setText(AuthContext.getInstance().getPosNo());

		}
		// Runs after the fill above, so the masked card and ID numbers overwrite the full ones
		// just set, and the input controls are hidden.
		if (!DataContext.getInstance().isAuthEditable()) {
			String secretCardNo = getShieldCardNo(AuthContext.getInstance().getCardNo());
			String secretID = CommonUtil.getShieldPersonId(AuthContext.getInstance().getPersonID());
			mEtBankAccount.setInputText(secretCardNo);// 虚位显示
			mEtViewId.setInputText(secretID);
			mEtViewName.setEditable(false);
			mEtViewId.setEditable(false);
			mBtNext.setText("下一页");
			mEtBankAccount.setEditable(false);
			mTvProvince.setClickable(false);
			mTvCity.setClickable(false);
			mBtNext.setVisibility(View.GONE);
			mEtViewPhone.setEditable(false);
			mCodeContainner.setVisibility(View.GONE);
			mEtViewPhone.setVisibility(View.GONE);
			mBtSwipeCardNo.setVisibility(View.GONE);
			mBtGetSn.setVisibility(View.GONE);
			mIvBranch.setVisibility(View.GONE);
			mIvSearch.setVisibility(View.GONE);
			mEtViewRecommend.setEditable(false);//设置为不可编辑
		}
	}

	/**
	 * Keeps the first six and last four characters and replaces each middle character with "*". A
	 * 16-character number gives six stars, since the loop runs length minus ten times. A null card
	 * number fails at length().
	 */
	private String getShieldCardNo(String cardNO) {
		int length = cardNO.length();
		String num = cardNO.substring(0, 6);
		String num1 = cardNO.substring(length - 4);
		StringBuilder numPre = new StringBuilder();
		for (int i = length - 10; i > 0; i--) {
			numPre.append("*");
		}
		return num + numPre + num1;
	}

	@Override
	public void showAuthInfo() {
		// Switches the base ProgressFragment from its loading state to the content before the data
		// is bound.
		setContentSuccess(true);
		setAuthData();
	}

	@Override
	protected boolean isUseEventBus() {
		return true;
	}

	@Override
	protected void loadData() {
		super.loadData();
		// The base loadData runs first, then the record is requested; the reply reaches
		// showAuthInfo.
		presenter.getAuthInfo();
	}


	@Override
	public void getCodeSuccess() {
		mEtCode.requestFocus();
		// Starting the timer here, rather than on the tap, keeps the button usable when the send
		// fails.
		timer.start();
		SnackUtils.showShortSnack(mCordinatorLayout, "验证码已发送，请查看信息");
	}

	@Override
	public void getProvincesSuccess(List<Map<String, String>> provinceDatas) {
		// Caching the list makes later province taps reopen the picker without another request.
		this.mProvinceDatas = provinceDatas;
		int size = provinceDatas.size();
		provOptions1Items.clear();
		for (int i = 0; i < size; i++) {
			String provName = provinceDatas.get(i).get("AREANAM");
			provOptions1Items.add(provName);
		}
		// A new picker is built on every fetch so that it wraps the freshly filled name list.
		initProvOptionSelect();
		provPvOptions.show();
	}

	@Override
	public void getCitySuccess(List<Map<String, String>> cityDatas) {
		this.mCityeDatas = cityDatas;
		int size = cityDatas.size();
		// Clearing keeps indexes aligned with the new mCityeDatas after a province change.
		cityOptions1Items.clear();//清空原先的值
		for (int i = 0; i < size; i++) {
			String cityName = cityDatas.get(i).get("AREANAM");
			cityOptions1Items.add(cityName);
		}
		initCityOptionSelect();
		cityPvOptions.show();
	}

	@Subscribe
	public void onMessageEvent(BankSelectedEvent event) {
		// Only the label changes; the bank fields in AuthContext are not updated by this handler.
		mTvBankName.setText(event.showName);
	}

	@Subscribe
	public void onMessageEvent(BranchSelectedEvent event) {
		// Likewise sets only the branch label, which getInputInfo copies into AuthContext as the
		// branch name.
		mTvBranch.setText(event.name);
	}
}
