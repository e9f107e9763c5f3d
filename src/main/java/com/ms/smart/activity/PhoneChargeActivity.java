/*
 * Implements a phone top-up screen: the user types or inherits a mobile number, taps an amount
 * button, enters a password in a popup, and the charge request runs on a background task. Each
 * edit of the number re-runs validation into mFlagPhone and, when valid, looks up the number's
 * region on a worker thread. charge() must see mFlagPhone true; it then fills mAmount and opens
 * the popup, which fills mChargeNumber. The popup's commit button fills mPwd and starts
 * PhoneChargeTask, which reads all three fields.
 */
package com.ms.smart.activity;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.ms.smart.R;
import com.ms.smart.base.BaseActivity;
import com.ms.smart.base.BaseProtocal;
import com.ms.smart.util.CommonUtil;
import com.ms.smart.util.Logger;
import com.ms.smart.util.MobileInfoUtil;
import com.ms.smart.util.SharedPrefsUtil;
import com.ms.smart.util.ThreadHelper;
import com.ms.smart.util.UIUtils;
import com.ms.smart.view.CustomAlertDialog;

import java.io.InputStream;
import java.util.LinkedHashMap;
import java.util.Map;

import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 
 * 充话费
 * 
 */
public class PhoneChargeActivity extends BaseActivity implements TextWatcher{

	private EditText mEtPwd;
	private PopupWindow mWindow;
	private int mWindowWidth;
	private int mWindowHeight;
	private View mContentView;
	private TextView mTvInfo;
	/**
	 * Request values written on the UI thread before PhoneChargeTask starts and read later by its
	 * background request map.
	 */
	private String mAmount;
	private String mChargeNumber;
	private String mPwd;
	/**
	 * True only while the number field holds a number that passed CommonUtil.verifyPheNumber, or
	 * right after it was prefilled from the stored account phone.
	 */
	private boolean mFlagPhone=false;
	private Button mBtCommit;

	@ViewInject(R.id.phone_charge_et_number)
	private EditText mEtPhoneNumber;
    private static final String TAG = "PhoneChargeActivity";
    
    @ViewInject(R.id.phone_charge_tv_belong)
    private TextView mTvBelong;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Injection must run before initData, because initData uses the injected mEtPhoneNumber
		// and mTvBelong fields.
		x.view().inject(this);
		initData();
		initListener();
	}
	private void initListener() {
		mEtPhoneNumber.addTextChangedListener(this);
	}
	private void initData() {
		// When the account has a stored phone, it is prefilled and treated as valid without
		// running the verifier.
		if(!TextUtils.isEmpty(SharedPrefsUtil.Companion.getInstance().getPhone())){
			mEtPhoneNumber.setText(SharedPrefsUtil.Companion.getInstance().getPhone());
			mTvBelong.setText("账户绑定号码");
			// Setting the text already fired onTextChanged, because the listener is only added
			// after initData; mFlagPhone is therefore set here directly.
			mEtPhoneNumber.setSelection(mEtPhoneNumber.getText().length());//设置光标位置在结尾
			mFlagPhone=true;
		}
	}
	/**
	 * Receives the clicked amount button as view; its id selects the amount in setAmount.
	 */
	public void charge(View view){
		//先判断手机号是否有效,如果不是就提示
		if(!mFlagPhone){
			Toast.makeText(PhoneChargeActivity.this, "请输入正确的手机号码", Toast.LENGTH_SHORT).show();
			return;
		}
		//设置充值数值
		setAmount(view);
		//显示密码键盘
		showPwdInput();
	}
	/**
	 * Inflates the popup content once and reuses it; later calls only reset the password, refresh
	 * the number label and show the window again.
	 */
	private void showPwdInput() {
		if(mContentView==null){
			mContentView = View.inflate(this, R.layout.popwin_charge_pwd, null);
			mTvInfo = (TextView) mContentView.findViewById(R.id.pwd_window_tv_info);
			mEtPwd = (EditText) mContentView.findViewById(R.id.pwd_window_et_pwd);
			mBtCommit = (Button) mContentView.findViewById(R.id.pwd_window_bt_commit);
			mBtCommit.setOnClickListener(new CommitClickListener());
		}
		mEtPwd.setText("");
		// The number is captured at popup time, so edits made after this point do not change the
		// number sent in the request.
		mChargeNumber = mEtPhoneNumber.getText().toString();
		Logger.d(TAG, "充值号码:"+mChargeNumber);
		mTvInfo.setText("充值号码:"+mChargeNumber);
		//获取适配窗口的宽高
		initFitWindow();
		// The PopupWindow is built only on the first call, so the size from that first
		// initFitWindow run is the size every later popup keeps.
		if(mWindow==null){
			//创建窗口
			mWindow = new PopupWindow(mContentView,mWindowWidth,mWindowHeight);
			mWindow.setFocusable(true);//设置窗口可获取焦点
			ColorDrawable dw = new ColorDrawable(Color.TRANSPARENT);
			mWindow.setBackgroundDrawable(dw);
			// With a transparent background set, a touch outside dismisses the popup, which runs
			// poponDismissListener to undo the dimming.
			mWindow.setOutsideTouchable(true);
			mWindow.setOnDismissListener(new poponDismissListener());// 窗口关闭事件
		}
		//显示窗口
		backgroundAlpha(0.5f);//设置屏幕透明度
		mWindow.showAtLocation(getWindow().getDecorView(), Gravity.TOP , 0, 200);//顶部显示
		// 显示键盘,把焦点给editText
		showKeyBorad();
	}
	class poponDismissListener implements PopupWindow.OnDismissListener {
		@Override
		public void onDismiss() {
			// 当弹框被取消时执行
			backgroundAlpha(1f);
			CancelKeyBorad();
		}
	}
	/**
	 * Changes the alpha of the whole activity window, in the range 0.0 to 1.0.
	 */
	public void backgroundAlpha(float bgAlpha) {
		WindowManager.LayoutParams lp = getWindow().getAttributes();
		lp.alpha = bgAlpha; // 0.0-1.0
		getWindow().setAttributes(lp);
	}

	private void showKeyBorad() {
		mEtPwd.setFocusable(true);
		mEtPwd.setFocusableInTouchMode(true);
		mEtPwd.requestFocus();
		UIUtils.showSoftInput(mEtPwd);
	}
	/**
	 * Picks the popup size in pixels from the screen's density bucket.
	 */
	private void initFitWindow() {
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		float density = dm.density;
		int densityDpi = dm.densityDpi;
		Logger.d(TAG, "density="+density);
		Logger.d(TAG, "densityDpi="+densityDpi);
		//适配不同手机分辨率
		switch (densityDpi) {
		case DisplayMetrics.DENSITY_HIGH://240
			mWindowWidth=634;
			mWindowHeight=336;
			break;
		case DisplayMetrics.DENSITY_XHIGH://320
			mWindowWidth=634;
			mWindowHeight=336;
			break;
		case DisplayMetrics.DENSITY_XXHIGH://480
			mWindowWidth=951;
			mWindowHeight=504;
			break;
		case 560:
			mWindowWidth=1110;
			mWindowHeight=588;
			break;
		default:
			//其他密度按320dpi的尺寸等比计算
			mWindowWidth=634*densityDpi/320;
			mWindowHeight= 336*densityDpi/320;
			break;
		}
	}
	/**
	 * Moves focus back to the number field and hides the soft keyboard; used when the popup or the
	 * result dialog closes.
	 */
	private void CancelKeyBorad() {
		mEtPhoneNumber.setFocusable(true);
		mEtPhoneNumber.setFocusableInTouchMode(true);
		mEtPhoneNumber.requestFocus();
		UIUtils.closeSoftInput(mEtPhoneNumber);
	}
	private class CommitClickListener implements View.OnClickListener{
		@Override
		public void onClick(View view) {
			onPwdDone();
		}
	}
	/**
	 * With no default case, an id outside the six amount buttons leaves mAmount at its previous
	 * value, which is null before any match.
	 */
	private void setAmount(View view) {
		switch (view.getId()) {
		case R.id.phone_charge_30:
			mAmount="30";
			break;
		case R.id.phone_charge_50:
			mAmount="50";
			break;
		case R.id.phone_charge_100:
			mAmount="100";
			break;
		case R.id.phone_charge_200:
			mAmount="200";
			break;
		case R.id.phone_charge_300:
			mAmount="300";
			break;
		case R.id.phone_charge_500:
			mAmount="500";
			break;
		}
	}
	/**
	 * An empty or all-blank password keeps the popup open; only a non-empty trimmed password
	 * closes it and starts the request.
	 */
	private void onPwdDone() {
		mPwd = mEtPwd.getText().toString().trim();
		if (TextUtils.isEmpty(mPwd)) {
			Toast.makeText(this, "密码不能为空", Toast.LENGTH_SHORT).show();
			return;
		}
		//关闭窗体
		mWindow.dismiss();
		//提交
		new PhoneChargeTask().execute();
	}
	private class PhoneChargeTask extends AsyncTask<Void, Integer, String>{
		private ProgressDialog mDialog;
		private Map<String, String> mResultMap;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			mDialog = UIUtils.getProgressDialog(PhoneChargeActivity.this, "正在交易...");
			mDialog.show();
		}
		@Override
		protected String doInBackground(Void... params) {
			BaseProtocal phone = initProtocal();
			// Runs the network request on the background thread, where it does not block the UI.
			mResultMap = phone.executeRequest();
			// A null result is treated as success in onPostExecute; any other string is shown as
			// the failure message.
			String result = CommonUtil.dealResultMap(mResultMap);
			return result;
		}
		private BaseProtocal initProtocal() {
			return new BaseProtocal() {
				@Override
				protected String setTrancode() {
					return "P10076";
				}
				@Override
				protected Map<String, String> getSpecalMap() {
					// LinkedHashMap keeps the fields in the order they are put.
					Map<String, String> map = new LinkedHashMap<String, String>();
					map.put("TRANCODE", mTranCode);
					// PHONENUMBER is the account's stored phone, while PAYPHONENUMBER is the
					// number being topped up.
					map.put("PHONENUMBER", SharedPrefsUtil.Companion.getInstance().getPhone());
					map.put("PASSWORD", mPwd);
					map.put("PAYPHONENUMBER", mChargeNumber);
					map.put("PAYMOUNT", mAmount);
					return map;
				}
			};
		}
		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			mDialog.dismiss();//隐藏进度框
			CustomAlertDialog dialog = new CustomAlertDialog(PhoneChargeActivity.this);
		    // Closing the result dialog returns focus to the number field and hides the keyboard.
		    dialog.setCustomDismisssListener(new MyDialogDismissListener());
			if(result ==null ){
				//成功
				dialog.setTitle("交易成功");
				dialog.setMsg("号码为:"+mChargeNumber+"的号码成功充值"+mAmount+"元");
			}else{
				dialog.setTitle("交易失败");
				dialog.setMsg(result);
			}
			dialog.show();
		}
		
	}

	private class MyDialogDismissListener implements DialogInterface.OnDismissListener {
		@Override
		public void onDismiss(DialogInterface dialog) {
			CancelKeyBorad();
		}
	}
	@Event(R.id.layout_back)
	private void clickBack(View view){
		finish();
	}
	@Event(R.id.phone_charge_tv_record)
	private void clickRecord(View view){
		startActivity(new Intent(this,ChargeRecordActivity.class));
	}

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        Logger.d(TAG, "onTextChanged" + s);
        // Assigns as well as tests: each edit stores the verifier's result in mFlagPhone, so an
        // invalid edit also blocks charge().
        if (mFlagPhone = CommonUtil.verifyPheNumber(s.toString())) {
            // 获取手机归属地
            getMobileInfo(s);
        }
    }

    /**
     * Called by a TextView when its contents have been changed.
     */
    @Override
    public void afterTextChanged(Editable s) {

    }

    /**
     * Reads the mobilesoap.xml asset on a pooled thread to resolve the number's region, then posts
     * the label update to the UI thread; any exception is only printed.
     */
    private void getMobileInfo(final CharSequence s) {
        ThreadHelper.getCashedUtil().execute(new Runnable() {

            @Override
            public void run() {
                try {
                    InputStream open = getAssets().open("mobilesoap.xml");
                    final String mobileInfo = MobileInfoUtil.getMobileAddress(open, s.toString());
                    Logger.d(TAG, mobileInfo);
                    UIUtils.postTaskSafely(new Runnable() {

                        @Override
                        public void run() {
                            String info = mobileInfo;
                            // Keeps the text after the first full-width colon, so "A：B" is shown
                            // as "B"; text without that colon is shown as it is.
                            if (info.contains("：")) {
                                info = info.split("：")[1];
                            }
                            mTvBelong.setText(info);
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_phone_charge;
    }
}
