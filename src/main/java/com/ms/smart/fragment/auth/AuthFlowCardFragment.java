/*
 * Runs the credit-card step of identity verification. It loads the user's name and ID number and
 * shows the ID masked. The user can scan a card number with the OCR camera, request an SMS code
 * and submit. Views are injected from fragment_auth_flow_card by xUtils, and the entered values
 * are copied into the AuthContext singleton before they are checked and sent.
 * IAuthFlowCardPresenter requests the code and submits; ICardMofifyPresenter loads the user info
 * and reports back through showUserInfo. Camera access goes through
 * AuthFlowCardFragmentPermissionsDispatcher, which calls back into takePic, showRationaleForRecord
 * or onCallPhoneDenied.
 */
package com.ms.smart.fragment.auth;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.baidu.ocr.sdk.model.BankCardResult;
import com.baidu.ocr.ui.camera.CameraActivity;
import com.ms.smart.R;
import com.ms.smart.base.ProgressFragment;
import com.ms.smart.context.AuthContext;
import com.ms.smart.event.BankSelectedEvent;
import com.ms.smart.presenter.impl.AuthFlowCardPresenterImpl;
import com.ms.smart.presenter.impl.CardModifyPresenterImpl;
import com.ms.smart.presenter.inter.IAuthFlowCardPresenter;
import com.ms.smart.presenter.inter.ICardMofifyPresenter;
import com.ms.smart.service.RecognizeService;
import com.ms.smart.util.AnimationUtils;
import com.ms.smart.util.CommonUtil;
import com.ms.smart.util.FileUtils;
import com.ms.smart.util.SnackUtils;
import com.ms.smart.util.SweetDialogUtil;
import com.ms.smart.util.ToastUtils;
import com.ms.smart.util.UIUtils;
import com.ms.smart.util.ZftUtils;
import com.ms.smart.viewInterface.IAuthFlowCardView;
import com.ms.smart.viewInterface.ICardMofifyView;

import java.io.File;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

import permissions.dispatcher.PermissionRequest;

public class AuthFlowCardFragment extends ProgressFragment implements IAuthFlowCardView, ICardMofifyView{
    /**
     * Injected fields stay null until x.view().inject runs in onCreateView.
     */
    @ViewInject(R.id.tv_person_id)
    private TextView      mTvPersonId;
    @ViewInject(R.id.tv_name)
    private TextView      mTvName;
    @ViewInject(R.id.et_blue_card)
    private EditText      mEtBlueCard;
    @ViewInject(R.id.btn_get_vercode)
    private Button        mBtGetVerCode;
    @ViewInject(R.id.et_vercode)
    private EditText      mEtCode;
    @ViewInject(R.id.view_phone)
    private EditText mEtViewPhone;

    /**
     * Inflated in onCreateView but shown only through setContentView in onViewCreated.
     */
    private View      mContentView;
    /**
     * Created in onCreate, so it exists when onDestroy cancels it; it only starts in
     * getCodeSuccess.
     */
    private TimeCount timer;
    /**
     * Set by getInputInfo and passed to authTextSubmit.
     */
    private String    mCode;

    private IAuthFlowCardPresenter presenter;
    private static final int REQUEST_CODE_BANKCARD = 111;
    /**
     * Path of the captured card image, read back after the camera returns.
     */
    private String                    mFile1;
    private ICardMofifyPresenter      mPresenter;
    /**
     * Taken from the host activity and used as the anchor for every snack message in this
     * fragment.
     */
    private View mCordinatorLayout;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // This layout is not what the method returns; the returned view comes from
        // ProgressFragment, and this one is installed later.
        mContentView = inflater.inflate(R.layout.fragment_auth_flow_card, container, false);
        // Injection must run before the presenters are created and used, so callbacks find the
        // views set.
        x.view().inject(this, mContentView);
        mCordinatorLayout = getActivity().findViewById(R.id.coordinatorLayout);
        presenter = new AuthFlowCardPresenterImpl(this);
        mPresenter = new CardModifyPresenterImpl(this);
        // getInfo's result arrives in showUserInfo.
        initDate();
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    private void initDate() {
        mPresenter.getInfo();

    }
    @Override
    protected boolean isUseEventBus() {
        return true;
    }
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setContentView(mContentView);
        setContentShownNoAnimation(true);
        setContentSuccess(true);
    }
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // When the fragment is shown again, resets the host activity's title text.
        if (!hidden){
            TextView hamburger_tip_view_title = mActivity.findViewById(R.id.tv_title);
            hamburger_tip_view_title.setText("实名认证");
        }
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //创建并倒计时
        timer = new TimeCount(60000, 1000);
    }
    @Override
    public void onDestroy() {
        // Cancels the countdown so ticks do not keep updating the button after the fragment is
        // destroyed.
        timer.cancel();
        super.onDestroy();
    }

    @Event(R.id.photo_bank_info) private void onViewClicked(View view){
        switch (view.getId()) {
            case R.id.photo_bank_info:
                // The dispatcher either calls takePic(0) at once or asks for the camera permission
                // first.
                AuthFlowCardFragmentPermissionsDispatcher.takePicWithCheck(this,0); //OCR扫描银行卡
                break;
            default:break;
        }
    }

    public void takePic(int type) {
        // Goes on only when ZftUtils.isFastClick returns true.
        if (!ZftUtils.isFastClick()) {
            return;
        }
        Intent intent = new Intent(mActivity, CameraActivity.class);
        // The camera writes to this path, and onActivityResult reads the same getSaveFile path
        // back, so both calls must resolve to the same file.
        intent.putExtra(CameraActivity.KEY_OUTPUT_FILE_PATH, FileUtils.getSaveFile(UIUtils.getContext()).getAbsolutePath());
        intent.putExtra(CameraActivity.KEY_CONTENT_TYPE, CameraActivity.CONTENT_TYPE_BANK_CARD);
        startActivityForResult(intent, REQUEST_CODE_BANKCARD);
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Cancelled captures and other request codes do nothing beyond the base class.
        if (requestCode == REQUEST_CODE_BANKCARD && resultCode == Activity.RESULT_OK) {
            mFile1 = FileUtils.getSaveFile(UIUtils.getContext()).getAbsolutePath();
            RecognizeService.recBankCard(mActivity, mFile1,
                    new RecognizeService.ServiceListener() {
                        @Override
                        public void onResult(BankCardResult result, final File f) {
                            // A blank recognised number leaves the card field as it was.
                            if (TextUtils.isEmpty(result.getBankCardNumber())) {
                                return;
                            }
                            // Removes spaces, so "1234 5678 9012" becomes "123456789012".
                            mEtBlueCard.setText(result.getBankCardNumber().replace(" ", ""));
                        }

                        @Override
                        public void onError(String s) {
                            SweetDialogUtil.showError(mActivity, "识别失败", "请重新识别");
                        }

                        @Override
                        public void onResult(String s) {

                        }
                    });
        }
    }

    @Event(R.id.flow_pop) private void clickFlowPop(View view){
            //验证输入信息
            getInputInfo();
            if (!checkInputInfo()) return;
            // On success the presenter calls authTextSuccess.
            presenter.authTextSubmit(mCode);
    }

    @Override
    public void authTextSuccess(Map<String, String> resultData) {
        ToastUtils.showShortToast(UIUtils.getContext(), "信用卡认证成功!");
        // Closes the whole host activity, not just this fragment.
        getActivity().finish();
    }

    @Override
    public void showUserInfo(String userName, String personId) {
        setContentSuccess(true);
        mTvName.setText(userName);
        mTvPersonId.setText(getShieldPersonId(personId));
    }
    /**
     * Keeps the first 6 and last 4 characters and stars the rest. An 18-character value
     * "ABCDEF12345678WXYZ" becomes "ABCDEF********WXYZ". Values of 10 characters or fewer are
     * returned unchanged, and a null value throws on length().
     */
    private String getShieldPersonId(String personId) {
        if (personId.length() <= 10)
            return personId;
        int totalLength = personId.length();
        String preView = personId.substring(0, 6);
        String lastView = personId.substring(totalLength - 4);
        StringBuilder sb = new StringBuilder();
        int length = totalLength - 10;
        // Post-decrement runs the loop exactly totalLength − 10 times.
        while ((length--) > 0)
            sb.append("*");
        return preView + sb.toString() + lastView;
    }

    @Override
    public void getCitySuccess(List<Map<String, String>> cityList) {

    }

    @Override
    public void getProvincesSuccess(List<Map<String, String>> provinceList) {

    }

    @Override public void showModifySuccess(Map<String, String> resultMessages) {
    }

    @Override public void getCodeSuccess() {
        //请求发送验证码成功，焦点提示
        mEtCode.requestFocus();
        // Starts the 60 s countdown, which disables the code button until onFinish.
        timer.start();
        SnackUtils.showShortSnack(mCordinatorLayout,"验证码已发送，请查看信息");
    }
    /**
     * Inner class so it can reach mBtGetVerCode directly.
     */
    class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }
        @Override
        public void onFinish() {//计时完毕时触发
            // Re-enables the button and restores its style and text once the full period has
            // elapsed.
            mBtGetVerCode.setBackgroundResource(R.drawable.btn_yellow_selector);
            mBtGetVerCode.setClickable(true);
            mBtGetVerCode.setText("获取验证码");
        }
        @Override
        public void onTick(long millisUntilFinished) {//计时过程显示
            mBtGetVerCode.setBackgroundResource(R.drawable.rect_grey);
            mBtGetVerCode.setClickable(false);
            // Integer division truncates, so 45500 ms left shows as 45 seconds.
            mBtGetVerCode.setText(millisUntilFinished / 1000 + "秒后重新获取");
        }
    }


    @Event(R.id.btn_get_vercode) private void clickGetCode(View view){
        // The phone number is saved to AuthContext before it is checked, so an invalid number
        // stays stored.
        AuthContext.getInstance().setBindPhone(mEtViewPhone.getText().toString().trim());
        if (TextUtils.isEmpty(AuthContext.getInstance().getBindPhone())){
            SnackUtils.showShortSnack(mCordinatorLayout,"请输入手机号");
        } else if(!CommonUtil.verifyPheNumber(AuthContext.getInstance().getBindPhone())){
            SnackUtils.showShortSnack(mCordinatorLayout,"请输入正确的手机号");
        }else {
            // On success the presenter calls getCodeSuccess.
            presenter.getMsgCode();
        }
    }

    /**
     * All values are trimmed; the code is stored both in mCode and in AuthContext.
     */
    private void getInputInfo() {
         AuthContext.getInstance().setBindPhone(mEtViewPhone.getText().toString().trim());
         mCode = mEtCode.getText().toString().trim();
         AuthContext.getInstance().setEtCode(mEtCode.getText().toString().trim());

         AuthContext.getInstance().setBlueCard(mEtBlueCard.getText().toString().trim());
    }

    /**
     * Checks phone, then code, then card number, and stops at the first empty one. The phone
     * format is checked only in clickGetCode, not here, and the shake animation is used only for
     * the card field.
     */
    private boolean checkInputInfo() {
        TranslateAnimation shakeAnim = UIUtils.getShakeAnim();
        if (TextUtils.isEmpty(AuthContext.getInstance().getBindPhone())) {
            SnackUtils.showShortSnack(mCordinatorLayout,"请输入银行预留手机号码");
            AnimationUtils.doStandUpAnim(mEtViewPhone);
            return false;
        }
        if (TextUtils.isEmpty(mCode)) {
            SnackUtils.showShortSnack(mCordinatorLayout,"请输入验证码");
            AnimationUtils.doStandUpAnim(mEtCode);
            return false;
        }
        if (TextUtils.isEmpty(AuthContext.getInstance().getBlueCard())) {
            SnackUtils.showShortSnack(mCordinatorLayout,"请输入信用卡账户");
            mEtBlueCard.startAnimation(shakeAnim);
            return false;
        }
        return true;
    }

    /**
     * Called by the dispatcher when the system says a rationale should be shown.
     */
    void showRationaleForRecord(final PermissionRequest request) {
        //权限被拒绝之后，再次申请的提示
        showRationaleDialog("使用此功能需要打开相机权限", request);
    }
    /**
     * 显示权限释义对话框 AlertDialog
     */
    private void showRationaleDialog(String messageResId, final PermissionRequest request) {
        new AlertDialog.Builder(getActivity())
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override public void onClick(DialogInterface dialog, int which) {
                        // proceed() asks for the permission again; cancel() ends in
                        // onCallPhoneDenied.
                        request.proceed(); //重试一次权限的申请
                    }
                }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override public void onClick(DialogInterface dialog, int which) {
                request.cancel();
            }
        }).setCancelable(false).setMessage(messageResId).show();
    }
    /**
     * Offers to open this app's system details screen, where the camera permission can be switched
     * on by hand.
     */
    private void AskForPermission() {
        SweetDialogUtil.showConfirmWithListener(getActivity(), "警告", "当前应用缺少打开相机权限,请去设置界面打开", "确定", "取消", new SweetAlertDialog.OnSweetClickListener() {
            @Override
               public void onClick(SweetAlertDialog sweetAlertDialog) {
                                          sweetAlertDialog.dismiss();
                                          Intent mIntent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                          // The "package:" URI selects this app's page in system
                                          // settings.
                                          mIntent.setData(Uri.parse("package:" + getActivity().getPackageName()));
                                          startActivity(mIntent);
                                      }
                                  }, new SweetAlertDialog.OnSweetClickListener() {
                                      @Override
                                      public void onClick(SweetAlertDialog sweetAlertDialog) {
                                          sweetAlertDialog.dismiss();
        
            }
        });
    }
    /**
     * Reached from the dispatcher on refusal and from the rationale dialog's cancel button.
     */
    void onCallPhoneDenied() {
        AskForPermission();
    }
    @Override public void onRequestPermissionsResult(int requestCode, String[] permissions,
            int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarding lets the dispatcher finish or drop its pending camera request.
        AuthFlowCardFragmentPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    @Subscribe
    public void onMessageEvent(BankSelectedEvent event){
    }
}
