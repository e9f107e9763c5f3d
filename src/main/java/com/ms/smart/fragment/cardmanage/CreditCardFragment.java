/*
 * Collects a card holder's name, ID number, bank card number, phone number and SMS code in a form,
 * checks them, and submits them through the presenter. When the submit succeeds, it posts a
 * CardCreditSuccessEvent on EventBus. Name, ID and card number can also be filled from a camera
 * photo sent to Baidu OCR. The entered values go into the CreditContext singleton, and the
 * presenter calls back creditSuccess and getCodeSuccess. onCreateView must inject the views and
 * create the presenter before onViewCreated runs initData, and initData creates the countdown
 * timer that getCodeSuccess later starts.
 */
package com.ms.smart.fragment.cardmanage;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.baidu.ocr.sdk.OCR;
import com.baidu.ocr.sdk.OnResultListener;
import com.baidu.ocr.sdk.exception.OCRError;
import com.baidu.ocr.sdk.model.BankCardResult;
import com.baidu.ocr.sdk.model.IDCardParams;
import com.baidu.ocr.sdk.model.IDCardResult;
import com.baidu.ocr.ui.camera.CameraActivity;
import com.welvirex.faceauth.auth.BankDecryptAPI;
import com.welvirex.faceauth.auth.IDCardDecryptAPI;
import com.welvirex.faceauth.bean.BankInfoBean;
import com.welvirex.faceauth.bean.IDCardInfo;
import com.linkface.bankcard.BankCardActivity;
import com.linkface.idcard.IDCardActivity;
import com.linkface.idcard.IDCardRecognizer;
import com.linkface.ocr.bankcard.BankCard;
import com.linkface.ocr.idcard.IDCard;
import com.linkface.utils.LFIntentTransportData;
import com.ms.smart.R;
import com.ms.smart.base.ProgressFragment;
import com.ms.smart.context.CreditContext;
import com.ms.smart.event.cardmanage.CardCreditSuccessEvent;
import com.ms.smart.presenter.impl.CreditCardPresenterImpl;
import com.ms.smart.presenter.inter.ICreditCardPresenter;
import com.ms.smart.service.RecognizeService;
import com.ms.smart.util.AnimationUtils;
import com.ms.smart.util.CommonUtil;
import com.ms.smart.util.FileUtils;
import com.ms.smart.util.KeyBoardUtils;
import com.ms.smart.util.SnackUtils;
import com.ms.smart.util.SweetDialogUtil;
import com.ms.smart.util.ToastUtils;
import com.ms.smart.util.UIUtils;
import com.ms.smart.util.ZftUtils;
import com.ms.smart.util.easyimage.EasyImage;
import com.ms.smart.viewInterface.ICreditCardView;

import java.io.File;

import org.greenrobot.eventbus.EventBus;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

import permissions.dispatcher.PermissionRequest;

/**
 * The form is injected into its own inflated view and then handed to the ProgressFragment base,
 * which wraps it and toggles its progress state.
 */
public class CreditCardFragment extends ProgressFragment implements ICreditCardView {


    @ViewInject(R.id.credit1_et_name)
    private EditText mEtName;
    @ViewInject(R.id.credit1_et_personid)
    private EditText mEtPersonId;
    @ViewInject(R.id.credit1_et_cardno)
    private EditText mEtCardNo;
    @ViewInject(R.id.credit1_et_phoneNo)
    private EditText mEtPhoneNo;
    @ViewInject(R.id.credit1_et_vercode)
    private EditText mEtVerCode;
    @ViewInject(R.id.btn_get_vercode)
    private Button mBtGetVerCode;

    private ICreditCardPresenter presenter;
    private TimeCount timer;
    /**
     * Argument key under which newInstance stores the card number that initData puts into the card
     * field.
     */
    public static final String EXTRA_CARD_NO = "EXTRA_CARD_NO";
    private CoordinatorLayout coordinatorLayout;

    private Context mContext;


    //照片地址
    private String mFile1;


    //验证码
    private String mVerCode;

    /**
     * 百度OCR拍照上传图片
     */
    private static final int REQUEST_CODE_CAMERA = 102;
    private static final int REQUEST_CODE_BANKCARD = 111;

    /**
     * The LinkFace scan codes share the values 100 and 101 with REQ_SHOW_RESULT and
     * REQ_SWIPE_FOR_CREDIT, so a result with either code reaches the switch at the end of
     * onActivityResult.
     */
    private static final int LF_SCAN_ID_CARD_FRONT_REQUEST = 100;
    private static final int LF_SCAN_BANK_FRONT_REQUEST = 101;
    private static final int REQ_SHOW_RESULT = 100;
    protected static final int REQ_SWIPE_FOR_CREDIT = 101;

    public static CreditCardFragment newInstance(String cardNo) {
        CreditCardFragment fragment = new CreditCardFragment();
        Bundle args = new Bundle();
        args.putString(EXTRA_CARD_NO, cardNo);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Sets up EasyImage storage in the app's external files folder, with the folder name built
        // from a string resource.
        EasyImage.configuration(UIUtils.getContext())
                .saveInAppExternalFilesDir()
                .setCopyExistingPicturesToPublicLocation(true)
                .setImagesFolderName(UIUtils.getString(R.string.checkVerName) + "App images");

        // Goes through the generated permissions dispatcher, which checks the storage permission
        // before calling grantSDPermission.
        CreditCardFragmentPermissionsDispatcher.grantSDPermissionWithCheck(CreditCardFragment.this);
    }

    private View mContentView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        mContext = inflater.getContext();
        mContentView = inflater.inflate(R.layout.fragment_credit_card, container, false);
        // xUtils fills the @ViewInject fields and binds the @Event methods; the view fields are
        // null until this line has run.
        x.view().inject(this, this.mContentView);
        presenter = new CreditCardPresenterImpl(this);
        // The Snackbar anchor is looked up in the host activity, so that layout must contain a
        // view with id coordinatorLayout.
        coordinatorLayout = (CoordinatorLayout) mActivity.findViewById(R.id.coordinatorLayout);
        // Returns the base class's container view; the form itself is attached later in
        // onViewCreated through setContentView.
        return super.onCreateView(inflater, container, savedInstanceState);
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Attaches the injected form to the progress container and shows it at once, because there
        // is no initial data to wait for.
        setContentView(mContentView);
        setContentShown(true);
        initData();
    }


    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Each time this fragment is shown again after being hidden, the back stack is popped.
        if (!hidden) {
            getFragmentManager().popBackStack();
        }
    }

    private void initData() {

        Bundle arguments = getArguments();
        String cardNo = null;
        if (arguments != null) {

            cardNo = arguments.getString(EXTRA_CARD_NO);
        }
        if (!TextUtils.isEmpty(cardNo)) {
            mEtCardNo.setText(cardNo);
        }

        // Countdown of 60000 ms with a tick every 1000 ms for the resend button; it is created
        // here and started only by getCodeSuccess.
        timer = new TimeCount(60000, 1000);

        // The credit_type resource picks the fields shown: 1 hides name and ID number, 2 hides
        // only the ID number, and any other value shows both. checkCreditInfo applies the same
        // values when it checks the fields.
        if (UIUtils.getInt(R.integer.credit_type) == 1) {
            mEtName.setVisibility(View.GONE);
            mEtPersonId.setVisibility(View.GONE);
        } else if (UIUtils.getInt(R.integer.credit_type) == 2) {
            mEtPersonId.setVisibility(View.GONE);
        }
    }


    @Event(R.id.credit_next_btn)
    private void clickNextBtn(View v) {
        // Copies the fields into CreditContext first, since checkCreditInfo reads its values from
        // there.
        getEtText();
        String errorMsg = checkCreditInfo();

        if (errorMsg != null) {
            SnackUtils.showShortSnack(coordinatorLayout, errorMsg);
        } else {
            // Only the phone number and code are passed on; the other fields stay in CreditContext
            // for the presenter side.
            presenter.creditCard(CreditContext.getInstance().getPhoneNo(), mVerCode);
        }
    }

    @Event({R.id.photo_id_info, R.id.photo_bank_info})
    private void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.photo_id_info:
                // The dispatcher checks camera permission and then calls takePic with the type
                // that getType has just stored.
                CreditCardFragmentPermissionsDispatcher.takePicWithCheck(CreditCardFragment.this, getType(view.getId()));
                break;
            case R.id.photo_bank_info:
                CreditCardFragmentPermissionsDispatcher.takePicWithCheck(CreditCardFragment.this, getType(view.getId()));
                break;
            default:
                break;
        }
    }

    private int type = -1;

    /**
     * Stores the type in the field and returns it; an unknown id leaves the previous value, which
     * is -1 before any click.
     */
    private int getType(int clickId) {
        switch (clickId) {
            case R.id.photo_id_info:
                type = TYPE_ID_FRONT;
                break;
            case R.id.photo_bank_info:
                type = TYPE_BANK;
                break;
            default:
                break;
        }
        return type;
    }


    public void takePic(int type) {
        // Returns early unless ZftUtils.isFastClick() returns true.
        if (!ZftUtils.isFastClick()) {
            return;
        }
        if (type == TYPE_ID_FRONT) {//正面
            // The ID photo opens Baidu's CameraActivity with native and manual mode enabled,
            // writing to FileUtils.getSaveFile, and its result comes back with code 102.
            Intent intent = new Intent(mContext, CameraActivity.class);
            intent.putExtra(CameraActivity.KEY_OUTPUT_FILE_PATH,
                    FileUtils.getSaveFile(mContext).getAbsolutePath());
            intent.putExtra(CameraActivity.KEY_NATIVE_ENABLE,
                    true);
            intent.putExtra(CameraActivity.KEY_NATIVE_MANUAL,
                    true);
            intent.putExtra(CameraActivity.KEY_CONTENT_TYPE,
                    CameraActivity.CONTENT_TYPE_ID_CARD_FRONT);
            startActivityForResult(intent, REQUEST_CODE_CAMERA);
        } else if (type == TYPE_BANK) {
            // The bank card photo uses the same output file but no native flags, and its result
            // comes back with code 111.
            Intent intent = new Intent(mContext, CameraActivity.class);
            intent.putExtra(CameraActivity.KEY_OUTPUT_FILE_PATH,
                    FileUtils.getSaveFile(UIUtils.getContext()).getAbsolutePath());
            intent.putExtra(CameraActivity.KEY_CONTENT_TYPE, CameraActivity.CONTENT_TYPE_BANK_CARD);
            startActivityForResult(intent, REQUEST_CODE_BANKCARD);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent content) {
        super.onActivityResult(requestCode, resultCode, content);
        // The path is worked out again from FileUtils.getSaveFile rather than read from the
        // result, so it relies on getSaveFile giving the same file the camera wrote to.
        if (requestCode == REQUEST_CODE_CAMERA && resultCode == Activity.RESULT_OK && content != null) {
            String type = content.getStringExtra(CameraActivity.KEY_CONTENT_TYPE);
            String filePath = FileUtils.getSaveFile(UIUtils.getContext()).getAbsolutePath();
            if (!TextUtils.isEmpty(type)) {
                if (CameraActivity.CONTENT_TYPE_ID_CARD_FRONT.equals(type)) {
                    recIDCard(IDCardParams.ID_CARD_SIDE_FRONT, filePath);
                } else if (CameraActivity.CONTENT_TYPE_ID_CARD_BACK.equals(type)) {
                    recIDCard(IDCardParams.ID_CARD_SIDE_BACK, filePath);
                }
            }
        }
        if (requestCode == REQUEST_CODE_BANKCARD && resultCode == Activity.RESULT_OK) {
            mFile1 = FileUtils.getSaveFile(UIUtils.getContext()).getAbsolutePath();

            // The bank card branch does not check content for null and does not read it; it only
            // needs the saved file.
            RecognizeService.recBankCard(mContext, mFile1, new RecognizeService.ServiceListener() {
                @Override
                public void onResult(BankCardResult result, File logo) {
                    if(TextUtils.isEmpty(result.getBankCardNumber())){
                        return;
                    }
                    // Spaces are removed from the number, so OCR text such as "6222 0000 1111" is
                    // entered as "62220000111".
                    mEtCardNo.setText(result.getBankCardNumber().replace(" ", ""));

                }

                @Override
                public void onError(String msg) {
                    SweetDialogUtil.showError(mContext,"识别失败","请重新识别");
                }

                @Override
                public void onResult(String result) {
                }
            });
        }

        // Code 100 with RESULT_OK finishes the host activity with RESULT_OK, and code 101 with
        // RESULT_OK posts the success event.
        switch (requestCode) {
            case REQ_SHOW_RESULT:
                if (resultCode == Activity.RESULT_OK) {
                    mActivity.setResult(Activity.RESULT_OK);
                    mActivity.finish();
                }
                break;
            case REQ_SWIPE_FOR_CREDIT:
                if (resultCode == Activity.RESULT_OK) {
                    goCreditResultPage();
                }
                break;
        }
    }


    /**
     * Sends the saved photo to Baidu OCR for the given side, with direction detection on and image
     * quality 20. The listener fills name and ID number, or reports a blurry or empty result.
     */
    private void recIDCard(String idCardSide, String filePath) {
        IDCardParams param = new IDCardParams();
        param.setImageFile(new File(filePath));
        // 设置身份证正反面
        param.setIdCardSide(idCardSide);
        // 设置方向检测
        param.setDetectDirection(true);
        // 设置图像压缩质量
        param.setImageQuality(20);

        OCR.getInstance(UIUtils.getContext()).recognizeIDCard(param, new OnResultListener<IDCardResult>() {
            @Override
            public void onResult(IDCardResult result) {
                // A result with no name object shows the error dialog, while an empty name or ID
                // text only shows the blurry-photo toast and keeps the fields as they are.
                if (result != null && result.getName() != null) {
                    if (TextUtils.isEmpty(result.getName().getWords()) || TextUtils.isEmpty(result.getIdNumber().getWords())) {
                        ToastUtils.showShortToast(mContext, "识别照片比较模糊，请重新识别");
                    } else {
                        mEtName.setText(result.getName().getWords());
                        // Spaces are removed from the ID number before it is entered, just as for
                        // the bank card number.
                        mEtPersonId.setText(result.getIdNumber().getWords().replace(" ", ""));
                    }
                } else {
                    SweetDialogUtil.showError(mContext, "识别失败", "识别结果为空");
                }
            }

            @Override
            public void onError(OCRError error) {
                SweetDialogUtil.showError(mContext,"识别失败","请重新识别");
            }
        });
    }

    private static final int TYPE_ID_FRONT = 0;
    private static final int TYPE_BANK = 2;

    /**
     * Shows the loading state, which the matching Handler clears when the decrypted result
     * arrives.
     */
    private void dealScanBankCardResult(int requestCode, Intent data) {
        showLoading(true);
        switch (requestCode) {
            case LF_SCAN_BANK_FRONT_REQUEST:
                dealScanBankCardFrontResult(data);
                break;

            case LF_SCAN_ID_CARD_FRONT_REQUEST:
                dealAutoScanIDCardFrontResult(data);
                break;

        }
    }


    /**
     * 身份证正面的扫描结果，解密后交给 fontHandler
     */
    private void dealAutoScanIDCardFrontResult(Intent data) {
        // The scan result is read and removed from LFIntentTransportData, then decrypted
        // asynchronously, and the outcome is delivered to fontHandler.
        IDCard idCard = (IDCard) getReturnResult("com.linkface.card.scanResult");
        IDCardDecryptAPI.decryptData(idCard.getCardResult(), fontHandler, getActivity());
    }

    private BankInfoBean bankInfo = null;
    private IDCardInfo fontCard = null;

    /**
     * Receives the decrypted ID card: arg1 of 0 means obj is an IDCardInfo, and any other value
     * means obj's text is shown as a toast.
     */
    private Handler fontHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            hideLoading(true);
            if (msg.arg1 == 0) {
                fontCard = null;
                fontCard = (IDCardInfo) msg.obj;
                refreshData();

            } else {
                Toast.makeText(getActivity(), msg.obj.toString(), Toast.LENGTH_SHORT).show();
            }

        }
    };

    /**
     * Copies the decrypted name and ID number into the form; a null card hides the loading state
     * and shows an empty-data toast.
     */
    private void refreshData() {

        if (fontCard != null) {
            mEtName.setText(fontCard.getName());
            mEtPersonId.setText(fontCard.getIdCardNo());
        } else {
            hideLoading(true);
            Toast.makeText(getActivity(), "识别数据为空", Toast.LENGTH_SHORT).show();
        }
    }

    private void dealScanBankCardFrontResult(Intent data) {
        // Uses the same transport key as the ID card scan, and the decrypted bank card info is
        // delivered to mHandler.
        BankCard bankCard = (BankCard) getReturnResult("com.linkface.card.scanResult");
        BankDecryptAPI.decryptData(bankCard.getCardResult(), mHandler, getActivity());
    }

    /**
     * Same arg1 convention as fontHandler, but obj is a BankInfoBean whose card number goes into
     * the card field.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            hideLoading(true);
            if (msg.arg1 == 0) {
                bankInfo = null;
                bankInfo = (BankInfoBean) msg.obj;
                refreshBankData();
            } else {
                Toast.makeText(getActivity(), msg.obj.toString(), Toast.LENGTH_SHORT).show();
            }
        }
    };


    private void refreshBankData() {
        mEtCardNo.setText(bankInfo.getCardNumber());
    }

    /**
     * Removes the entry right after reading it, so each scan result can be read only once.
     */
    private Object getReturnResult(String userKey) {
        Object data = LFIntentTransportData.getInstance().getData(userKey);
        LFIntentTransportData.getInstance().removeData(userKey);
        return data;
    }

    private void showToast(String s) {
        Toast.makeText(getActivity(), s, Toast.LENGTH_SHORT).show();
    }

    /**
     * Builds the LinkFace ID card scanner intent: portrait, rectified image on, a 30-second
     * timeout, and auto focus off, unlike the bank card scanner.
     */
    private Intent getScanIdCardIntent(IDCardRecognizer.Mode mode, String tips) {
        Intent intent = new Intent(getActivity(), IDCardActivity.class);
        // 扫描界面返回按钮图片
        intent.putExtra("com.linkface.card.backDrawable", R.mipmap.icon_scan_back);
        // 识别模式
        intent.putExtra("com.linkface.idcard.recognizeMode", mode);
        intent.putExtra("com.linkface.card.scanTips", tips);
        // 竖屏
        intent.putExtra("com.linkface.card.orientation", 1);
        intent.putExtra("com.linkface.card.rectifiedImage", true);
        intent.putExtra("com.linkface.card.image", true);
        // 扫描框边框颜色
        intent.putExtra("com.linkface.card.guideColor", Color.parseColor("#78FFFFFF"));
        intent.putExtra("com.linkface.card.scan.is.in.frame", true);
        // 超时时间(s)
        intent.putExtra("com.linkface.card.scan.time.out", 30);
        // 自动聚焦
        intent.putExtra("com.linkface.card.scan.auto.focus", false);
        // 扫描线
        intent.putExtra("com.linkface.card.scan.line.status", true);
        return intent;
    }

    /**
     * Builds the LinkFace bank card scanner intent, with buttons to switch orientation, a fixed
     * prompt text, a 30-second timeout and auto focus on.
     */
    private Intent getScanBankCardIntent() {
        Intent intent = new Intent(getActivity(), BankCardActivity.class);
        // 扫描界面返回按钮图片
        intent.putExtra("com.linkface.card.backDrawable", R.mipmap.icon_scan_back);
        // 纵屏切横屏按钮图片
        intent.putExtra("com.linkface.card.title.right.to.vertical", R.mipmap.icon_scan_bank_switch_to_vertical);
        // 横屏切纵屏按钮图片
        intent.putExtra("com.linkface.card.title.right.to.horizontal", R.mipmap.icon_scan_bank_switch_to_horizontical);
        // 扫描框边框颜色
        intent.putExtra("com.linkface.card.guideColor", Color.parseColor("#78FFFFFF"));
        intent.putExtra("com.linkface.card.rectifiedImage", true);
        intent.putExtra("com.linkface.card.image", true);
        // 竖屏
        intent.putExtra("com.linkface.card.orientation", 1);
        // 扫描框提示语
        intent.putExtra("com.linkface.card.scanTips", "请将银行卡放入扫描框内");
        // 扫描线
        intent.putExtra("com.linkface.card.scan.line.status", true);
        intent.putExtra("com.linkface.card.scan.is.in.frame", true);
        // 超时时间(s)
        intent.putExtra("com.linkface.card.scan.time.out", 30);
        // 自动聚焦
        intent.putExtra("com.linkface.card.scan.auto.focus", true);
        return intent;
    }

    /**
     * Receives a PermissionsDispatcher PermissionRequest and explains why the camera is needed
     * before the system prompt is shown again.
     */
    void showRationaleForRecord(final PermissionRequest request) {
        showRationaleDialog("使用此功能需要打开相机权限", request);
    }

    /**
     * The dialog cannot be cancelled, so the user must choose: confirm calls proceed() to continue
     * the pending request, and cancel calls cancel() to drop it.
     */
    private void showRationaleDialog(String message, final PermissionRequest request) {
        new AlertDialog.Builder(getActivity())
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        request.proceed();
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        request.cancel();
                    }
                })
                .setCancelable(false)
                .setMessage(message)
                .show();
    }

    /**
     * Confirming opens this app's system details screen through a package: URI, so the user can
     * grant the camera permission there by hand.
     */
    private void AskForPermission() {
        SweetDialogUtil.showConfirmWithListener(getActivity(),
                "警告",
                "当前应用缺少打开相机权限,请去设置界面打开",
                "确定",
                "取消",
                new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        sweetAlertDialog.dismiss();

                        Intent intent = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        intent.setData(Uri.parse("package:" + getActivity().getPackageName()));
                        startActivity(intent);
                    }
                },
                new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        sweetAlertDialog.dismiss();
                    }
                });
    }

    void onCallPhoneDenied() {
        AskForPermission();
    }

    public void grantSDPermission() {
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Passes the grant results to the generated dispatcher, which decides whether to run the
        // pending method.
        CreditCardFragmentPermissionsDispatcher.onRequestPermissionsResult(CreditCardFragment.this, requestCode, grantResults);
    }

    /**
     * Name, ID, card number and phone are trimmed before being stored in CreditContext; the code
     * is kept as typed.
     */
    private void getEtText() {
        String cardNo = mEtCardNo.getText().toString().trim();
        CreditContext.getInstance().setCardNo(cardNo);

        String name = mEtName.getText().toString().trim();
        CreditContext.getInstance().setName(name);

        String idNo = mEtPersonId.getText().toString().trim();
        CreditContext.getInstance().setPersonID(idNo);

        String phoneNo = mEtPhoneNo.getText().toString().trim();
        CreditContext.getInstance().setPhoneNo(phoneNo);

        mVerCode = mEtVerCode.getText().toString();
    }

    /**
     * Returns the message for the first failing check, shaking its field, or null when every check
     * passes. Empty-field checks for all fields run before the length and ID-format checks. With
     * credit_type 2, the name "A" and all other fields filled, the empty checks pass and the
     * name-length check returns the real-name message.
     */
    private String checkCreditInfo() {
        TranslateAnimation animation = UIUtils.getShakeAnim();

        if (UIUtils.getInt(R.integer.credit_type) == 0
                && TextUtils.isEmpty(CreditContext.getInstance().getName())) {
            mEtName.startAnimation(animation);
            return "请输入持卡人的姓名";
        } else if (UIUtils.getInt(R.integer.credit_type) == 2
                && TextUtils.isEmpty(CreditContext.getInstance().getName())) {
            mEtName.startAnimation(animation);
            return "请输入持卡人的姓名";
        } else if (UIUtils.getInt(R.integer.credit_type) == 0
                && TextUtils.isEmpty(CreditContext.getInstance().getPersonID())) {
            mEtPersonId.startAnimation(animation);
            return "请填写持卡人的身份证";
        } else if (TextUtils.isEmpty(CreditContext.getInstance().getCardNo())) {
            mEtCardNo.startAnimation(animation);
            return "请填写银行卡卡号";
        } else if (TextUtils.isEmpty(CreditContext.getInstance().getPhoneNo())) {
            mEtPhoneNo.startAnimation(animation);
            return "请输入手机号码";
        } else if (TextUtils.isEmpty(mVerCode)) {
            mEtVerCode.startAnimation(animation);
            return "请输入验证码";
        } else if (UIUtils.getInt(R.integer.credit_type) == 0 && CreditContext.getInstance().getName().length() < 2) {
            AnimationUtils.doStandUpAnim(mEtName);
            return "请填写真实姓名";
        } else if (UIUtils.getInt(R.integer.credit_type) == 2 && CreditContext.getInstance().getName().length() < 2) {
            AnimationUtils.doStandUpAnim(mEtName);
            return "请填写真实姓名";
        } else if (UIUtils.getInt(R.integer.credit_type) == 0
                && CommonUtil.verifyIDCard(CreditContext.getInstance().getPersonID()) != 0) {
            AnimationUtils.doStandUpAnim(mEtPersonId);
            return "请检查身份证号码";
        } else {
            return null;
        }
    }

    @Event(value = R.id.btn_get_vercode)
    private void getVerCode(View v) {
        // This phone value is not trimmed, unlike the one stored by getEtText on submit.
        String phoneNo = mEtPhoneNo.getText().toString();
        CreditContext.getInstance().setPhoneNo(phoneNo);
        KeyBoardUtils.hideSoftInput(mActivity);

        if (TextUtils.isEmpty(CreditContext.getInstance().getPhoneNo())) {
            SnackUtils.showShortSnack(coordinatorLayout, "请输入手机号");
            return;
        }

        if (!CommonUtil.verifyPheNumber(CreditContext.getInstance().getPhoneNo())) {
            SnackUtils.showShortSnack(coordinatorLayout, "请输入正确的手机号");
            return;
        }
        // The same phone string is passed as both the first and second argument, together with the
        // fixed "100003" argument.
        presenter.getCode(phoneNo, phoneNo, "100003");
    }

    @Override
    public void onDestroy() {
        // Cancelling stops ticks from reaching the button after the fragment is destroyed; timer
        // is null if initData never ran.
        if (timer != null) {
            timer.cancel();
        }
        super.onDestroy();
    }

    public void goCreditResultPage() {
        EventBus.getDefault().post(new CardCreditSuccessEvent());
    }

    public void startTimer() {
        timer.start();
    }

    @Override
    public void creditSuccess() {
        // Reports success through the same EventBus post used for result code 101.
        goCreditResultPage();
    }

    @Override
    public void getCodeSuccess() {
        // Starts the 60-second countdown and moves focus to the code field so the user can type
        // the received code.
        startTimer();
        mEtVerCode.requestFocus();
        SnackUtils.showShortSnack(coordinatorLayout, "验证码已发送，请查看信息");
    }

    /**
     * Drives the resend button: each tick disables it and shows the whole seconds left, and
     * onFinish restores the label and enables it again.
     */
    class TimeCount extends CountDownTimer {

        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            mBtGetVerCode.setText("获取验证码");
            mBtGetVerCode.setEnabled(true);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            mBtGetVerCode.setEnabled(false);
            // The remaining time is shown in whole seconds by integer division, so 59400 ms shows
            // as 59.
            mBtGetVerCode.setText(millisUntilFinished / 1000 + "秒后重新获取");
        }
    }
}
