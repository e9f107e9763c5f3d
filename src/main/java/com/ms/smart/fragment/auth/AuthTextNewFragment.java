/*
 * Runs a merchant verification screen where the user photographs both sides of an ID card, a bank
 * card and three shop photos, and fills in personal, bank and business fields. ID card photos go
 * through a camera activity and OCR before upload, while shop photos come from an EasyImage
 * chooser. Every image is compressed and passed to alyPresenter.ossUpload, and showTip later marks
 * that slot as done. The field type records the slot tapped last, and the OCR callback, showTip
 * and loadImage read it when they run. Submit checks the done flags and text fields, copies the
 * values into AuthContext and posts a JupmBankInfoEvent; province, city and district come from a
 * chain of area presenter callbacks.
 */
package com.ms.smart.fragment.auth;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.CountDownTimer;
import android.provider.Settings;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.ocr.sdk.OCR;
import com.baidu.ocr.sdk.OnResultListener;
import com.baidu.ocr.sdk.exception.OCRError;
import com.baidu.ocr.sdk.model.IDCardParams;
import com.baidu.ocr.sdk.model.IDCardResult;
import com.baidu.ocr.ui.camera.CameraActivity;
import com.bigkoo.pickerview.OptionsPickerView;
import com.welvirex.faceauth.bean.BankInfoBean;
import com.welvirex.faceauth.bean.IDCardInfo;
import com.welvirex.faceauth.service.WelviRexService;
import com.linkface.utils.LFIntentTransportData;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.enums.PopupAnimation;
import com.ms.smart.R;
import com.ms.smart.activity.LoadingActivity;
import com.ms.smart.base.BaseDataBingDingFragment;
import com.ms.smart.bean.NewCityBean;
import com.ms.smart.context.AuthContext;
import com.ms.smart.context.DataContext;
import com.ms.smart.context.OcrInfoContext;
import com.ms.smart.contract.AreaContract;
import com.ms.smart.databinding.FragmentAuthOcrBinding;
import com.ms.smart.event.JupmBankInfoEvent;
import com.ms.smart.presenter.AreaPresenter;
import com.ms.smart.presenter.impl.Auth1PresenterImpl;
import com.ms.smart.presenter.impl.Auth2PresenterImpl;
import com.ms.smart.presenter.impl.BankInfoPresenterImpl;
import com.ms.smart.presenter.impl.ScobusPresenterImpl;
import com.ms.smart.presenter.impl.ShopNamePresenterImpl;
import com.ms.smart.presenter.inter.IAuth1Presenter;
import com.ms.smart.presenter.inter.IAuth2Presenter;
import com.ms.smart.presenter.inter.IBankInfoPresenter;
import com.ms.smart.presenter.inter.IScobusPresenter;
import com.ms.smart.presenter.inter.IShopNamePresenter;
import com.ms.smart.util.AnimationUtils;
import com.ms.smart.util.CommonUtil;
import com.ms.smart.util.FileUtils;
import com.ms.smart.util.ImageUtils;
import com.ms.smart.util.SnackUtils;
import com.ms.smart.util.SweetDialogUtil;
import com.ms.smart.util.ToastUtils;
import com.ms.smart.util.UIUtils;
import com.ms.smart.util.ZftUtils;
import com.ms.smart.util.easyimage.DefaultCallback;
import com.ms.smart.util.easyimage.EasyImage;
import com.ms.smart.view.NewCityPickerPopup;
import com.ms.smart.view.squareprogressbar.SquareProgressBar;
import com.ms.smart.viewInterface.IAuth1View;
import com.ms.smart.viewInterface.IAuth2View;
import com.ms.smart.viewInterface.IBankInfoView;
import com.ms.smart.viewInterface.IScobusView;
import com.ms.smart.viewInterface.IShopNameView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

import permissions.dispatcher.PermissionRequest;

/**
 * Implements six presenter view interfaces, so the presenters created in initData report their
 * results through the callback methods below.
 */
public class AuthTextNewFragment extends BaseDataBingDingFragment<FragmentAuthOcrBinding>
        implements IAuth1View, IAuth2View, IBankInfoView, IScobusView, IShopNameView, AreaContract.View {

    public static final String TAG = "AuthTextNewFragment";

    @Override
    protected int getLayout() {
        // Layout id handed to BaseDataBingDingFragment; initData uses the root of the resulting
        // mBinding to inject the @ViewInject fields.
        return R.layout.fragment_auth_ocr;
    }

    /**
     * Empty target for the generated grantSDPermissionWithCheck call in initData; the permission
     * request made before reaching it is the only effect.
     */
    public void grantSDPermission() {}

    /**
     * TimeCount disables this button and changes its label while the countdown runs, then restores
     * it in onFinish.
     */
    @ViewInject(R.id.btn_get_vercode)
    Button btnGetVercode;        // 发送验证码

    // 姓名
    @ViewInject(R.id.person_info_view_name)
    EditText personInfoViewName;

    // 身份证号码
    @ViewInject(R.id.et_identity_card)
    EditText etIdentityCard;

    // 银行卡号码
    @ViewInject(R.id.et_bank_code)
    EditText etBankCode;
    // 开户名称
    @ViewInject(R.id.tv_open_name)
    TextView tvOpenName;
    // 预留电话
    @ViewInject(R.id.et_reserved_phone)
    EditText etReservedPhone;

    // 验证码
    @ViewInject(R.id.et_security_code)
    EditText etSecurityCode;


    /******************************进度条**********************************************/

    // 正面
    @ViewInject(R.id.auth_submit_iv_id_front)
    SquareProgressBar authSubmitIvIdFront;
    // 背面
    @ViewInject(R.id.auth_submit_iv_id_back)
    SquareProgressBar authSubmitIvIdBack;
    // 收银台
    @ViewInject(R.id.auth_submit_iv_cashier)
    SquareProgressBar authSubmitIvCashier;
    // 门头照
    @ViewInject(R.id.auth_submit_iv_doorstep)
    SquareProgressBar authSubmitIvDoorstep;
    // 店内环境
    @ViewInject(R.id.auth_submit_iv_store)
    SquareProgressBar authSubmitIvStore;

    // 身份证 银行卡照片背景
    @ViewInject(R.id.photo_bank_info)
    ImageView photoBankInfo;

    /*****************************经营信息**********************************************/

    // 经营地区
    @ViewInject(R.id.rl_runArea)
    RelativeLayout rl_runArea;
    /**
     * Its text is compared with "请选择" in checkInputInfo, and resetAddress writes that same text
     * back, so the placeholder counts as no area chosen.
     */
    @ViewInject(R.id.tv_runArea)
    TextView tv_runArea;

    //详细地址
    @ViewInject(R.id.et_address)
    EditText etAddress;

    /*****************************店铺信息**********************************************/

    // 经营范围
    @ViewInject(R.id.rl_runScope)
    RelativeLayout rl_runScope;
    /**
     * Shows the chosen business scope; checkInputInfo rejects it while it still reads "请选择".
     */
    @ViewInject(R.id.tv_runScope)
    TextView tv_runScope;

    //店铺名称
    @ViewInject(R.id.et_store_name)
    EditText et_store_name;

    /**
     * Requests a new random shop name for businessCode; the click handler refuses while no scope
     * has been picked.
     */
    @ViewInject(R.id.iv_refreshShop)
    ImageView ivRefreshShop;

    // 提交信息
    @ViewInject(R.id.submit)
    Button submit;

    // 控件上传成功标志位
    private boolean backBank = false;

    /**
     * showTip sets opinionBank after a front ID upload and backBank after a back upload;
     * checkInputInfo requires both before it looks at anything else.
     */
    private boolean opinionBank = false;

    /**
     * cashier, doorstep and store are set by showTip for slots 2 to 4 and are each required by
     * checkInputInfo.
     */
    private boolean cashier = false;

    private boolean doorstep = false;

    private boolean store = false;

    // 上传相关信息
    private Map<String, String> identityMap;
    /**
     * Host activity view that every snack message on this screen is anchored to.
     */
    private View mCordinatorLayout;
    /**
     * 60-second countdown that locks the code button; started in getCodeSuccess and cancelled in
     * onDestroy.
     */
    private TimeCount timer;// 计时器方法
    /**
     * Slot index shared across callbacks: -1 until the first tap, then set by getType. It indexes
     * mSpbArr and selects the code returned by getOssType, so async callbacks act on whichever
     * slot was tapped last.
     */
    private int type = -1;  // 上传类型
    /**
     * smPresenter sends the SMS code; alyPresenter uploads images and submits the bank step.
     */
    private IAuth1Presenter smPresenter;
    private IAuth2Presenter alyPresenter;
    private IDCardInfo fontCard = null;
    private IDCardInfo backCard = null;
    private BankInfoBean bankInfo = null;

    // 认证要的信息
    private String mUserName;
    private String mIdentityCard;
    private String mBankCode;
    private String mReservedPhone;
    private String mCode;
    /**
     * Set by a location fix, by the area picker's final choice, or cleared by resetAddress; copied
     * to AuthContext only when the variant is not "ryf".
     */
    private String mProvince;  // 省
    private String mCity;      // 市
    private String mArea;      // 区
    private String mAddress;
    /**
     * Set from the scope picker selection and stored through setScobus in getInputInfo.
     */
    private String mScobus; // 经营范围
    private String mStoreName; //店铺名称

    // 基础信息
    private String mRunScope;  // 经营范围
    private String mRunArea;   // 经营地区


    private static final String SHUJUBAO_APP_KEY = "YOUR_SHUJUBAO_APP_KEY";
    private boolean hasGotToken;
    private byte[] cameraApertureFrontImage = null;
    private byte[] cameraApertureBackImage = null;
    private Bitmap m_bitmap = null;

    // 拍照识别请求码
    private static final int REQUEST_CODE_CAMERA = 102;
    private static final int LF_SCAN_ID_CARD_FRONT_REQUEST = 100;
    private static final int LF_SCAN_BANK_FRONT_REQUEST = 101;
    private static final int LF_SCAN_ID_CARD_BACK_REQUEST = 103;
    /**
     * Five progress bars indexed 0 to 4 to match TYPE_ID_FRONT through TYPE_STORE; the ImageView
     * of a slot is passed to ossUpload and later filled by loadImage.
     */
    private SquareProgressBar[] mSpbArr = new SquareProgressBar[5];

    // 拍照返回的相片
    private File mFile;
    /**
     * Bitmap of the most recent photo; showTip shows it in the current slot once the upload
     * reports back.
     */
    private Bitmap mBitmap;
    private Context mContext;
    private View mContentView;
    private OptionsPickerView scobusPvOptions;
    /**
     * scobusOptions1Items and scobusOptions1Codes are parallel: index i holds the SCOBUS name and
     * the MERTYP code of the same row, so one picker index reads both.
     */
    private ArrayList<String> scobusOptions1Items = new ArrayList<>();
    private ArrayList<String> scobusOptions1Codes = new ArrayList<>();

    // 身份证的正反面
    private IDCardResult mResultFont;
    /**
     * Stored only after every required OCR field passes the checks in recIDCard; getInputInfo
     * reads the address, gender, ethnic group, birthday, issuing authority and dates from them.
     */
    private IDCardResult mResultBack;
    /**
     * Raw rows from the last successful scope request; the two option lists are rebuilt from it.
     */
    private List<Map<String, String>> mScobusDatas;
    private String mToken;

    private static final int TYPE_ID_FRONT = 0;
    private static final int TYPE_ID_BACK = 1;
    private static final int TYPE_CASHIER = 2;
    private static final int TYPE_DOORSTEP = 3;
    private static final int TYPE_STORE = 4;
    private static final int TYPE_BANK = 5;
    /**
     * Empty until a scope is picked; passed to getRandomShopName both on selection and on refresh.
     */
    private String businessCode = "";

    private IBankInfoPresenter presenter;
    private IScobusPresenter  sbPresenter;
    private IShopNamePresenter shopNamePresenter;
    private LocationClient mLocationClient;
    /**
     * Acts only on network-type fixes. With both province and city present it stores the three
     * names and starts the auto-locate chain; otherwise it unregisters. Fixes of other types leave
     * it registered, so the one-minute scan keeps delivering.
     */
    private BDLocationListener mLocationListener = new BDLocationListener() {
        @Override
        public void onReceiveLocation(BDLocation location) {
            if (location.getLocType() == BDLocation.TypeNetWorkLocation) {
                String province = location.getProvince();
                String city = location.getCity();
                String area = location.getDistrict();
                Log.d(TAG, "省=" + province + "，市=" + city + "，区=" + area);
                if (!TextUtils.isEmpty(province) && !TextUtils.isEmpty(city)) {
                    mProvince = province;
                    mCity = city;
                    mArea = area;
                    // true marks auto-locate mode: getProvincesSuccess matches mProvince by name,
                    // then asks for cities and districts in the same mode.
                    areaPresenter.getProvinces(true);
                    // Removing the listener makes the fix one-shot, though the client keeps
                    // running until onDestroy stops it.
                    mLocationClient.unRegisterLocationListener(mLocationListener);
                } else {
                    mLocationClient.unRegisterLocationListener(mLocationListener);
                }
            }
        }
    };
    /**
     * cityPopup is created in selectBusinessArea; the non-auto city and district callbacks write
     * their lists into it, and only the picker path leads to them.
     */
    private AreaContract.Presenter areaPresenter;
    private NewCityPickerPopup cityPopup;

    /**
     * 清理前次认证状态
     */
    private void clearAuthContext() {
        // Only the POS number is reset; the other AuthContext fields keep their old values until
        // getInputInfo or the code button overwrites them.
        AuthContext.getInstance().setPosNo(null);
    }

    /**
     * The listener is registered and the options applied before start, so the first fix already
     * uses the address option and reaches mLocationListener.
     */
    private void initBaiduLBS() {
        mLocationClient = new LocationClient(UIUtils.getContext());
        mLocationClient.registerLocationListener(mLocationListener);
        initLocation();
        mLocationClient.start();
    }

    private void initLocation() {
        LocationClientOption option = new LocationClientOption();
        option.setCoorType("bd09ll"); // 返回百度经纬度坐标系
        option.setScanSpan(1000 * 60); // 定位间隔1分钟
        // Without address data the province and city are empty, and the listener would unregister
        // without filling the area.
        option.setIsNeedAddress(true);
        mLocationClient.setLocOption(option);
    }


    /**
     * Builds the camera rationale text and hands the pending request to showRationaleDialog.
     */
    void showRationaleForRecord(PermissionRequest request) {
        showRationaleDialog("使用此功能需要打开相机权限", request);
    }

    /**
     * The dialog cannot be dismissed by back or an outside tap, so the request is resolved through
     * exactly one of the two buttons: proceed asks again, cancel drops it.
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

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The generated dispatcher matches the request code and, when access is granted, calls the
        // pending method such as takePic or selectPic.
        AuthTextNewFragmentPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    public void takePic(int type) {
        // Leaves without opening the camera when ZftUtils.isFastClick reports false.
        if (!ZftUtils.isFastClick()) {
            return;
        }
        // 调用身份证扫描必须加上 intent.putExtra(CameraActivity.KEY_NATIVE_ENABLE,
        // true);关闭自动初始化和释放本地模型

        Intent intent = new Intent(
                mContext, CameraActivity.class);
        // 指定文件保存路径
        intent.putExtra(CameraActivity.KEY_OUTPUT_FILE_PATH,
                FileUtils.getSaveFile(mContext).getAbsolutePath());
        // The output path must be the same FileUtils.getSaveFile path that onActivityResult reads
        // back after capture.
        intent.putExtra(CameraActivity.KEY_NATIVE_ENABLE,
                true);
        // KEY_NATIVE_MANUAL设置了之后CameraActivity中不再自动初始化和释放模型
        // 请手动使用CameraNativeHelper初始化和释放模型
        // 推荐这样做，可以避免一些activity切换方面的问题
        intent.putExtra("nativeEnableManual", true);
        // Only the two ID sides set a content type; for any other type the camera starts without
        // one.
        switch (type) {
            case TYPE_ID_FRONT:
                intent.putExtra(CameraActivity.KEY_CONTENT_TYPE, CameraActivity.CONTENT_TYPE_ID_CARD_FRONT);
                break;
            case TYPE_ID_BACK:
                intent.putExtra(CameraActivity.KEY_CONTENT_TYPE, CameraActivity.CONTENT_TYPE_ID_CARD_BACK);
                break;
        }

        // The result returns to onActivityResult under REQUEST_CODE_CAMERA.
        startActivityForResult(intent, REQUEST_CODE_CAMERA);
    }

    public void selectPic(int type) {
        // The type is carried through EasyImage and comes back as the type argument of
        // onImagePicked.
        EasyImage.openChooserWithGallery(AuthTextNewFragment.this, "拍照或从相册中选择", type);
    }

    void onCallPhoneDenied() {
        // Instead of failing silently, offers a dialog that leads to the app's system settings
        // page.
        AskForPermission();
    }

    protected void showToast(String message) {
        Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
    }

    private void refreshBankData() {
        // Copies the card number and bank name held in bankInfo into the bank fields.
        etBankCode.setText(bankInfo.getCardNumber());
        tvOpenName.setText(bankInfo.getBankName());
    }

    private void refreshBackData() {
        if (backCard != null) {
            int ossType = getOssType(type);
            // Decodes the stored back-side bytes, compresses them with a 300 * 1024 = 307200 byte
            // argument and uploads them into the current slot; without a back-side card it hides
            // loading and shows a toast instead.
            Bitmap bitmap = BitmapFactory.decodeByteArray(cameraApertureBackImage, 0, cameraApertureBackImage.length);
            byte[] data = ImageUtils.compressByQualityBytes(bitmap, 300 * 1024, false);
            alyPresenter.ossUpload(data, ossType, mSpbArr[type].getImageView());
        } else {
            hideLoading(true);
            Toast.makeText(getActivity(), "识别身份证反面数据为空", Toast.LENGTH_SHORT).show();
        }
    }

    private void refreshData() {
        if (fontCard != null) {
            int ossType = getOssType(type);
            // Same flow as refreshBackData, using the front-side bytes and fontCard.
            Bitmap bitmap = BitmapFactory.decodeByteArray(cameraApertureFrontImage, 0, cameraApertureFrontImage.length);
            byte[] data = ImageUtils.compressByQualityBytes(bitmap, 300 * 1024, false);
            alyPresenter.ossUpload(data, ossType, mSpbArr[type].getImageView());
        } else {
            hideLoading(true);
            Toast.makeText(getActivity(), "识别身份证正面数据为空", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 读取身份证信息的类型
     * @param requestCode
     * @param resultCode
     * @param data
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQUEST_CODE_CAMERA: {
                // OCR runs only for camera results that come back with RESULT_OK and non-null
                // data.
                if (resultCode == Activity.RESULT_OK && data != null) {
                    String contentType = data.getStringExtra(CameraActivity.KEY_CONTENT_TYPE);
                    // Rebuilds the same path takePic gave the camera, so OCR reads the photo just
                    // captured.
                    String filePath = FileUtils.getSaveFile(UIUtils.getContext()).getAbsolutePath();
                    if (!TextUtils.isEmpty(contentType)) {
                        // The side is taken from the content type the camera activity returns, not
                        // from the type field.
                        if (CameraActivity.CONTENT_TYPE_ID_CARD_FRONT.equals(contentType)) {
                            recIDCard(IDCardParams.ID_CARD_SIDE_FRONT, filePath);
                        } else if (CameraActivity.CONTENT_TYPE_ID_CARD_BACK.equals(contentType)) {
                            recIDCard(IDCardParams.ID_CARD_SIDE_BACK, filePath);
                        }
                    }
                }
                break;
            }
        }
        // Handle any other image choosing activity...
        EasyImage.handleActivityResult(requestCode, resultCode, data, mActivity, new DefaultCallback() {
            @Override
            public void onImagePicked(List<File> imageFiles, EasyImage.ImageSource source, int type) {
                // type here is the value passed to openChooserWithGallery in selectPic.
                onPhotosReturned(imageFiles, type);
            }

            @Override
            public void onImagePickerError(Exception e, EasyImage.ImageSource source, int type) {
                showToast("获取图片失败,请重试");
            }

            @Override
            public void onCanceled(EasyImage.ImageSource source, int type) {
                //Cancel handling, you might wanna remove taken photo if it was canceled
                if (source == EasyImage.ImageSource.CAMERA) {
                    File photoFile = EasyImage.lastlyTakenButCanceldPhoto(UIUtils.getContext());
                    if (photoFile != null) photoFile.delete();
                }
            }
        });
    }

    private void onPhotosReturned(List<File> imageFiles, int type) {

        // Only the first returned file is used, even if the chooser returns several.
        mFile = imageFiles.get(0);
        // The parameter type, not the field, picks the upload code and slot. For example, a
        // doorstep pick gives type 3, code 33 and mSpbArr[3].
        int ossType = getOssType(type);
        mBitmap = ZftUtils.getFileToBitmap(mFile);
        byte[] data = ImageUtils.compressByQualityBytes(mBitmap, 300 * 1024, false);
        // Loading is shown before the upload starts.
        showLoading(true);
        alyPresenter.ossUpload(data, ossType, mSpbArr[type].getImageView());
    }

    /**
     * 识别身份证的正反面
     *
     * @param idCardSide
     * @param filePath
     */
    private void recIDCard(String idCardSide, String filePath) {

        // Kept so the OCR callback can decode the same photo for upload after recognition
        // succeeds.
        mFile = new File(filePath);

        // 身份证识别参数类
        IDCardParams param = new IDCardParams();
        param.setImageFile(new File(filePath));
        param.setIdCardSide(idCardSide);
        // 设置方向检测
        param.setDetectDirection(true);

        //参数imageQuality取值范围（0~100）越高返回的图片质量越好，但耗时越长，默认20
        param.setImageQuality(20);

        // The callback runs later and reads the type field at that moment.
        OCR.getInstance(UIUtils.getContext()).recognizeIDCard(param, new OnResultListener<IDCardResult>() {
            @Override
            public void onResult(IDCardResult result) {
                if (result != null) {
                    switch (type) {
                        case TYPE_ID_FRONT:
                            // Null objects are checked first and empty words second, so getWords
                            // is never called on a null field. All six front fields must pass;
                            // otherwise a toast asks for a retake and nothing is uploaded, so the
                            // slot stays unmarked.
                            if (result.getName() == null || result.getIdNumber() == null ||
                                    result.getAddress() == null || result.getGender() == null ||
                                    result.getBirthday() == null || result.getEthnic() == null) {
                                ToastUtils.showShortToast(mContext, "识别照片比较模糊，请重新识别");
                                return;
                            } else {
                                if (TextUtils.isEmpty(result.getName().getWords()) || TextUtils.isEmpty(result.getIdNumber().getWords())
                                        || TextUtils.isEmpty(result.getAddress().getWords())
                                        || TextUtils.isEmpty(result.getGender().getWords()) || TextUtils.isEmpty(result.getBirthday().getWords())
                                        || TextUtils.isEmpty(result.getEthnic().getWords())) {
                                    ToastUtils.showShortToast(mContext, "识别照片比较模糊，请重新识别");
                                    return;
                                } else {
                                    mResultFont = result;
                                }
                            }
                            break;
                        case TYPE_ID_BACK:
                            // The back side needs issuing authority, sign date and expiry date,
                            // checked the same two-level way.
                            if (result.getIssueAuthority() == null || result.getSignDate() == null ||
                                    result.getExpiryDate() == null) {
                                ToastUtils.showShortToast(mContext, "识别照片比较模糊，请重新识别");
                                return;
                            } else {
                                if (TextUtils.isEmpty(result.getIssueAuthority().getWords()) || TextUtils.isEmpty(result.getSignDate().getWords()) ||
                                        TextUtils.isEmpty(result.getExpiryDate().getWords())) {
                                    ToastUtils.showShortToast(mContext, "识别照片比较模糊，请重新识别");
                                    return;
                                } else {
                                    mResultBack = result;
                                }
                            }
                            break;
                    }
                    // Reached only after the current side passes: the photo is decoded from mFile,
                    // compressed with a 307200 byte argument and uploaded into the slot's
                    // ImageView.
                    int ossType = getOssType(type);
                    mBitmap = ZftUtils.getFileToBitmap(mFile);
                    byte[] data = ImageUtils.compressByQualityBytes(mBitmap, 300 * 1024, false);
                    showLoading(true);
                    alyPresenter.ossUpload(data, ossType, mSpbArr[type].getImageView());
                } else {
                    // Both a null result and an OCR error only show an error dialog; no upload
                    // follows and no flag changes.
                    SweetDialogUtil.showError(mContext, "识别失败", "识别结果为空");

                }
            }
            @Override
            public void onError(OCRError error) {
                SweetDialogUtil.showError(mContext, "识别失败", "请重新识别");
            }
        }) ;
    }

    // 接收OCR返回的信息
    private Object getReturnResult(String result_key) {
        // The value is removed as it is read, so each key yields its data once and a later read no
        // longer returns this value.
        Object result = LFIntentTransportData.getInstance().getData(result_key);
        LFIntentTransportData.getInstance().removeData(result_key);
        return result;
    }

    // 当前页面的初始化
    @Override
    protected void initData() {
        mContext = getContext();
        mContentView = mBinding.getRoot();
        // xUtils binds the @ViewInject fields and the @Event click handler against the binding
        // root; every view field used below depends on this running first.
        x.view().inject(this, mContentView);
        clearAuthContext();
        // 初始化所有的个人信息
        smPresenter = new Auth1PresenterImpl(this);
        alyPresenter = new Auth2PresenterImpl(this);
        // 60000 ms in total with 1000 ms ticks; onTick shows whole seconds left, so 42500 ms
        // remaining reads 42.
        timer = new AuthTextNewFragment.TimeCount(60000, 1000);// 构造CountDownTimer对象
        presenter = new BankInfoPresenterImpl(this);
        sbPresenter = new ScobusPresenterImpl(this);
        shopNamePresenter = new ShopNamePresenterImpl(this);
        areaPresenter = new AreaPresenter(this);

        // 初始化CredLink授权
        WelviRexService.getInstance().initLic(this.getActivity());

        // Configure where your pictures should be saved
        EasyImage.configuration(UIUtils.getContext())
                .saveInAppExternalFilesDir()
                .setCopyExistingPicturesToPublicLocation(true)
                .setImagesFolderName(UIUtils.getString(R.string.checkVerName) + "App images");

        // Triggers the storage permission request; grantSDPermission itself does nothing.
        AuthTextNewFragmentPermissionsDispatcher.grantSDPermissionWithCheck(this);

        // 进度条指定的id
        mSpbArr[0] = authSubmitIvIdFront;
        mSpbArr[1] = authSubmitIvIdBack;
        mSpbArr[2] = authSubmitIvCashier;
        mSpbArr[3] = authSubmitIvDoorstep;
        mSpbArr[4] = authSubmitIvStore;

        mCordinatorLayout = getActivity().findViewById(R.id.coordinatorLayout);

        etBankCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                String s = editable.toString();
                // A lookup starts at 16 characters and repeats on every later change. Typing a
                // 19-digit number fires lookups at 16, 17, 18 and 19 characters.
                if (s.length() > 15) {
                    presenter.getBankInfo(s);
                }
            }
        });

        // Started last, after areaPresenter exists, because the location listener calls
        // areaPresenter.getProvinces.
        initBaiduLBS();
    }


    /**
     * 认证成功
     *
     * @param map
     */
    @Override
    public void authTextSuccess(Map<String, String> map) {
        // The display and edit flags are set before the bank step is submitted through
        // alyPresenter.
        DataContext.getInstance().setIsAuthInfoShow(true);
        DataContext.getInstance().setIsAuthEditable(false);
        alyPresenter.authBankSubmit();

    }

    @Override
    public void authFail(String errotCode, String message) {
        SweetDialogUtil.showError(getActivity(), "操作失败", message);

    }

    @Override
    public void getCodeSuccess() {
        // Moves focus to the code field and starts the countdown that locks the send button.
        etSecurityCode.requestFocus();//验证码改为获取焦点
        timer.start();
        SnackUtils.showShortSnack(mCordinatorLayout, "验证码已发送，请查看信息");
    }

    private void selectBusinessArea(List<NewCityBean> list) {
        cityPopup = new NewCityPickerPopup(mActivity);
        // Picking a province loads its cities in picker mode (false), and getCitySuccess feeds
        // them into the second column.
        cityPopup.setOnOptionItemListener1((options1, item) -> {
            //选择省后，获取城市数据
            areaPresenter.getCitys(item.getAREACOD(), false);
        });
        // Picking a city loads its districts, which getAreaSuccess writes into the third column.
        cityPopup.setOnOptionItemListener2((options1, item) -> {
            //选择城市后，获取县/区数据
            areaPresenter.getAreas(item.getAREACOD(), false);
        });
        // The final choice overwrites any location-derived names and shows province, city and area
        // separated by single spaces.
        cityPopup.setOnNewCityListener((province, city, area) -> {
            mProvince = province;
            mCity = city;
            mArea = area;
            tv_runArea.setText(province + " " + city + " " + area);
        });
        cityPopup.setOptions1Data(list);
        new XPopup.Builder(mActivity).asCustom(cityPopup).show();
    }

    /**
     * xUtils routes clicks on every listed id to this handler.
     */
    @Event({R.id.auth_submit_iv_id_front, R.id.photo_bank_info, R.id.auth_submit_iv_id_back, R.id.auth_submit_iv_cashier, R.id.auth_submit_iv_doorstep, R.id.auth_submit_iv_store, R.id.submit, R.id.btn_get_vercode, R.id.rl_runArea, R.id.rl_runScope, R.id.iv_refreshShop})
    private void onViewClicked(View view) {
        switch (view.getId()) {
            // 进行身份正反面、银行卡、收银台、门头照、店内环境等拍照或者扫描操作
            case R.id.auth_submit_iv_id_front: // 身份证的正面
            case R.id.auth_submit_iv_id_back:  // 身份证的反面
            case R.id.photo_bank_info:
                // The ID sides and the bank card photo use the camera path behind a permission
                // check; getType also stores the slot in the type field.
                AuthTextNewFragmentPermissionsDispatcher.takePicWithCheck(this, getType(view.getId()));
                break;

            case R.id.auth_submit_iv_cashier:  // 收银台
            case R.id.auth_submit_iv_doorstep: // 门头照
            case R.id.auth_submit_iv_store:    // 店内环境
                // The three shop photos use the EasyImage chooser behind the same kind of
                // permission check.
                AuthTextNewFragmentPermissionsDispatcher.selectPicWithCheck(this, getType(view.getId()));
                break;

            // 根据手机号码发送验证码
            case R.id.btn_get_vercode:
                // The phone is stored in AuthContext first and validated from there, so even a
                // rejected value stays stored.
                AuthContext.getInstance().setBindPhone(etReservedPhone.getText().toString().trim());
                if (TextUtils.isEmpty(AuthContext.getInstance().getBindPhone())) {
                    SnackUtils.showShortSnack(mCordinatorLayout, "请输入手机号");
                    return;
                }
                if (!CommonUtil.verifyPheNumber(AuthContext.getInstance().getBindPhone())) {
                    SnackUtils.showShortSnack(mCordinatorLayout, "请输入正确的手机号");
                    return;
                }
                // Sent only once the phone number is non-empty and passes verifyPheNumber.
                smPresenter.getMsgCode(false, "");
                break;

            // 组装认证要素
            case R.id.submit:

                // 1 输入框的信息监测 2 照片的监测
                boolean correct = checkInputInfo();
                // checkInputInfo also copies the current field text into the m-prefixed fields
                // that getInputInfo reads next.
                if (!correct) {
                    return;
                }
                // 3 组装验证信息
                getInputInfo();

                // Submit does not call a presenter itself; it only posts this event after
                // AuthContext is filled.
                EventBus.getDefault().post(new JupmBankInfoEvent());

                break;

            case R.id.rl_runArea:
                // false selects picker mode, so getProvincesSuccess opens the area picker instead
                // of matching a location.
                areaPresenter.getProvinces(false);
                break;

            case R.id.rl_runScope:
                // The result opens the scope picker in getScobusSuccess.
                sbPresenter.getScobusInfo(null);
                break;

            case R.id.iv_refreshShop:
                if (TextUtils.isEmpty(businessCode)) {
                    SnackUtils.showShortSnack(mCordinatorLayout, "请先选择经营范围");
                    return;
                }
                shopNamePresenter.getRandomShopName(businessCode);
                break;
        }
    }

    // 组装信息
    private void getInputInfo() {
        AuthContext.getInstance().setUserName(mUserName);
        AuthContext.getInstance().setPersonID(mIdentityCard);

        // The "ryf" variant stores the bank card, phone and code; every other variant stores the
        // business address, scope and shop name instead.
        if ("ryf".equals(UIUtils.getString(R.string.checkVerName))) {
            AuthContext.getInstance().setCardNo(mBankCode);
            AuthContext.getInstance().setBindPhone(mReservedPhone);
            AuthContext.getInstance().setEtCode(mCode);

        } else {
            AuthContext.getInstance().setProvince(mProvince);
            AuthContext.getInstance().setCity(mCity);
            AuthContext.getInstance().setArea(mArea);
            AuthContext.getInstance().setDetailsAddress(mAddress);
            AuthContext.getInstance().setScobus(mScobus);
            AuthContext.getInstance().setStoreName(mStoreName);
        }

        // 公共 1 户籍所在地 2 性别 3 民族 4 出生日期
        AuthContext.getInstance().setAddress(mResultFont.getAddress().getWords());
        AuthContext.getInstance().setGender(mResultFont.getGender().getWords());
        AuthContext.getInstance().setNation(mResultFont.getEthnic().getWords());
        AuthContext.getInstance().setBirthDate(mResultFont.getBirthday().getWords());

        // 公共 1 签发机关 2起始日期+截止日期
        AuthContext.getInstance().setIssuingAuthority(mResultBack.getIssueAuthority().getWords());
        AuthContext.getInstance().setTimeLimit(mResultBack.getSignDate() + "-" + mResultBack.getExpiryDate());
    }

    private boolean checkInputInfo() {
        // Every field is read before any check, so these fields hold the current text even when
        // validation fails.
        mUserName = personInfoViewName.getText().toString().trim();  //姓名
        mIdentityCard = etIdentityCard.getText().toString().trim();  //身份证号
        mBankCode = etBankCode.getText().toString().trim(); //银行卡号
        mReservedPhone = etReservedPhone.getText().toString().trim();  //预留手机号
        mCode = etSecurityCode.getText().toString().trim();  //验证码


        mRunArea = tv_runArea.getText().toString().trim(); //经营地区
        mAddress = etAddress.getText().toString().trim();   //详细地址
        mRunScope = tv_runScope.getText().toString().trim(); // 经营范围
        mStoreName = et_store_name.getText().toString().trim(); // 店铺名称
        // 抖动控件
        TranslateAnimation animation = UIUtils.getShakeAnim();
        // Checks run in a fixed order: both ID sides, name, ID number, the three shop photos,
        // scope, shop name, area and address. The first failure shows one snack and returns false.
        // The bank code, phone and code are read but not checked here.
        if (backBank && opinionBank) {
            if (TextUtils.isEmpty(mUserName)) {
                SnackUtils.showShortSnack(mCordinatorLayout, "请输入真实姓名");
                personInfoViewName.startAnimation(animation);
                return false;
            } else if (mUserName.length() < 2) {
                SnackUtils.showShortSnack(mCordinatorLayout, "请填写真实姓名");
                AnimationUtils.doStandUpAnim(personInfoViewName);
                return false;
            } else if (TextUtils.isEmpty(mIdentityCard)) {
                SnackUtils.showShortSnack(mCordinatorLayout, "请输入身份证号码");
                etIdentityCard.startAnimation(animation);
                return false;
            } else if (CommonUtil.verifyIDCard(mIdentityCard) != 0) {
                SnackUtils.showShortSnack(mCordinatorLayout, "请检查身份证号码");
                AnimationUtils.doStandUpAnim(etIdentityCard);
                return false;
            }

            if (!cashier) {
                SnackUtils.showShortSnack(mCordinatorLayout, "请上传收银台照片");
                return false;
            }
            if (!doorstep) {
                SnackUtils.showShortSnack(mCordinatorLayout, "请上传门头照");
                return false;
            }
            if (!store) {
                SnackUtils.showShortSnack(mCordinatorLayout, "请上传店内环境照");
                return false;
            }

            // The placeholder "请选择" counts as no scope chosen, the same as empty text.
            if (TextUtils.isEmpty(mRunScope) || mRunScope.equals("请选择")) {
                SnackUtils.showShortSnack(mCordinatorLayout, "请选择经营范围");
                return false;
            }

            if(TextUtils.isEmpty(mStoreName)){
                SnackUtils.showShortSnack(mCordinatorLayout, "请输入店铺名称");
                return false;
            }

            if (TextUtils.isEmpty(mRunArea) || mRunArea.equals("请选择")) {
                SnackUtils.showShortSnack(mCordinatorLayout, "请选择经营地区");
                return false;
            }

            if (TextUtils.isEmpty(mAddress)) {
                SnackUtils.showShortSnack(mCordinatorLayout, "请输入详细地址");
                return false;
            }
            return true;
        } else {
            SnackUtils.showShortSnack(mCordinatorLayout, "请把身份证照片上传完善");
            return false;
        }

    }

    private int getType(int id) {
        // Besides returning the slot, this assigns the type field; an id that is not listed leaves
        // the previous type unchanged.
        switch (id) {
            case R.id.auth_submit_iv_id_front:
                type = TYPE_ID_FRONT; //身份证的正面
                break;

            case R.id.auth_submit_iv_id_back:
                type = TYPE_ID_BACK;  // 身份证的反面
                break;

            case R.id.auth_submit_iv_cashier:
                type = TYPE_CASHIER;  //  收银台
                break;

            case R.id.auth_submit_iv_doorstep:
                type = TYPE_DOORSTEP;  //  门头照
                break;

            case R.id.auth_submit_iv_store:
                type = TYPE_STORE; //  店内环境
                break;
            case R.id.photo_bank_info:
                type = TYPE_BANK; //  银行卡
                break;
        }
        return type;
    }

    @Override
    public void showTip(String msg) {
        Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
        // Each case sets its slot's done flag and shows mBitmap in that slot. A TYPE_BANK upload
        // sets no flag and shows no image here.
        switch (type) {
            case TYPE_ID_FRONT:
                opinionBank = true;
                loadImage(mBitmap);
                // When a front OCR result exists, the name and ID number are written into the
                // editable fields and into OcrInfoContext.
                if (mResultFont != null) {
                    String name = mResultFont.getName().getWords();
                    String IdNumber = mResultFont.getIdNumber().getWords();
                    // 设置身份证ocr获取到的真实名字、身份证号
                    personInfoViewName.setText(name);
                    etIdentityCard.setText(IdNumber);

                    // 设置全局使用者名称和身份证
                    OcrInfoContext.getInstance().setName(name);
                    OcrInfoContext.getInstance().setIdCode(IdNumber);
                }
                break;
            case TYPE_ID_BACK:
                loadImage(mBitmap);
                backBank = true;
                break;
            case TYPE_CASHIER:
                cashier = true;
                loadImage(mBitmap);
                break;
            case TYPE_DOORSTEP:
                doorstep = true;
                loadImage(mBitmap);
                break;
            case TYPE_STORE:
                store = true;
                loadImage(mBitmap);
                break;
        }

    }

    // 加载对应的上传的图片
    private void loadImage(Bitmap bitmap) {
        // Uses the type field, so the image lands in the slot tapped last.
        ImageView ivStore = mSpbArr[type].getImageView();
        // cx 版本去掉背景
        if("cx".equals(UIUtils.getString(R.string.checkVerName))){
            mSpbArr[type].setBackgroundResource(0);
        }
        ivStore.setImageBitmap(bitmap);
    }

    @Override
    public void uploadFail(View view) {
        // 弹出重新上传图片对话框
        new XPopup.Builder(getContext())
                // 隐藏动画
                .popupAnimation(PopupAnimation.NoAnimation)
                .asConfirm("提示", "上传图片错误，请重新上传", "", "好的",
                        null, null, true)
                .show();
    }

    @Override
    public void submitSuccess() {

    }

    @Override
    public void submitBankSuccess() {
        // The host activity is finished before LoadingActivity is started with mActivity as
        // context.
        getActivity().finish();
        startActivity(new Intent(mActivity, LoadingActivity.class));
    }

    @Override
    public void submitBankFail() {

    }

    @Override
    public void showProgress(double progress, View view) {

    }

    @Override
    public void showAuthInfo() {

    }

    @Override
    public void getBankInfoSuccess(Map<String, String> map) {
        // An empty or missing "ISSNAM" value leaves the current bank name unchanged, while a
        // failed lookup clears it.
        String bankName = map.get("ISSNAM"); // 银行名称
        if (!TextUtils.isEmpty(bankName)) {
            tvOpenName.setText(bankName);
        }
    }

    @Override
    public void getBankInfoFail() {
        tvOpenName.setText("");
    }

    @Override
    public void getScobusSuccess(List<Map<String, String>> data) {
        // A null or empty list only shows a toast and opens no picker.
        if (data == null || data.size() == 0) {
            ToastUtils.showShortToast(getActivity(), "经营范围为空");
        } else {
            mScobusDatas = data;
            scobusOptions1Items.clear();
            scobusOptions1Codes.clear();
            // Both lists are cleared and rebuilt in row order, so picker indexes stay aligned with
            // the codes.
            for (int i = 0, isize = mScobusDatas.size(); i < isize; i++) {
                String scobusName = mScobusDatas.get(i).get("SCOBUS");
                String merchantType = mScobusDatas.get(i).get("MERTYP");
                scobusOptions1Items.add(scobusName);
                scobusOptions1Codes.add(merchantType);
            }
            initScobusOptionSelect();
            scobusPvOptions.show();
        }
    }

    private void initScobusOptionSelect() {

        // The picker is created once and reused; setPicker replaces its items on every request.
        if (scobusPvOptions == null) {
            scobusPvOptions = new OptionsPickerView(mActivity);
        }
        // 设置选项数据
        scobusPvOptions.setPicker(scobusOptions1Items);
        // 设置对话框标题
        scobusPvOptions.setTitle("");
        // 设置是否循环
        scobusPvOptions.setCyclic(false);
        // 默认选择
        scobusPvOptions.setSelectOptions(0);
        // 监听选择结果
        scobusPvOptions
                .setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int option2, int options3) {
                        // options1 indexes both parallel lists; a non-empty code immediately asks
                        // for a suggested shop name.
                        mScobus = scobusOptions1Items.get(options1);
                        tv_runScope.setText(mScobus);
                        businessCode = scobusOptions1Codes.get(options1);
                        if (!TextUtils.isEmpty(businessCode)) {
                            shopNamePresenter.getRandomShopName(businessCode);
                        }
                    }
                });
    }

    @Override
    public void getScobusFail(String msg) {
        SweetDialogUtil.showError(getActivity(), "操作失败", msg);
    }

    @Override
    public void onShopNameSuccess(Map<String, String> map) {
        // An empty "SHOPNAME" leaves whatever name the user typed.
        String shopName = map.get("SHOPNAME");
        if (!TextUtils.isEmpty(shopName)) {
            et_store_name.setText(shopName);
        }
    }

    @Override
    public void getProvincesSuccess(List<? extends Map<String, String>> data, boolean isAutoLocate) {
        // In auto mode the located province must equal an "AREANAM" entry exactly. The first match
        // requests its cities by "AREACOD"; no match, empty data or an empty mProvince resets the
        // area.
        if (isAutoLocate) {
            if (data != null && data.size() > 0 && !TextUtils.isEmpty(mProvince)) {
                for (int i = 0; i < data.size(); i++) {
                    if (mProvince.equals(data.get(i).get("AREANAM"))) {
                        areaPresenter.getCitys(data.get(i).get("AREACOD"), true);
                        return;
                    }
                }
            }
            resetAddress();
        } else {
            if (data == null || data.size() == 0) {
                ToastUtils.showShortToast(getActivity(), "省份列表为空");
            } else {
                // The picker opens first, then the first province's cities are requested so the
                // second column is filled before the user scrolls.
                List<NewCityBean> list = new ArrayList<>();
                for (int i = 0; i < data.size(); i++) {
                    NewCityBean bean = new NewCityBean();
                    bean.setAREANAM(data.get(i).get("AREANAM"));
                    bean.setAREACOD(data.get(i).get("AREACOD"));
                    list.add(bean);
                }
                selectBusinessArea(list);
                areaPresenter.getCitys(list.get(0).getAREACOD(), false);
            }
        }
    }

    @Override
    public void getProvincesSuccess(List<Map<String, String>> data) {

    }

    @Override
    public void getCitySuccess(List<? extends Map<String, String>> data, boolean isAutoLocate) {
        // Same matching as for provinces, using mCity; a match continues to districts in auto
        // mode.
        if (isAutoLocate) {
            if (data != null && data.size() > 0 && !TextUtils.isEmpty(mCity)) {
                for (int i = 0; i < data.size(); i++) {
                    if (mCity.equals(data.get(i).get("AREANAM"))) {
                        areaPresenter.getAreas(data.get(i).get("AREACOD"), true);
                        return;
                    }
                }
            }
            resetAddress();
        } else {
            if (data == null || data.size() == 0) {
                ToastUtils.showShortToast(getActivity(), "城市列表为空");
            } else {
                List<NewCityBean> list = new ArrayList<>();
                for (int i = 0; i < data.size(); i++) {
                    NewCityBean bean = new NewCityBean();
                    bean.setAREANAM(data.get(i).get("AREANAM"));
                    bean.setAREACOD(data.get(i).get("AREACOD"));
                    list.add(bean);
                }
                // cityPopup exists here because picker mode is only entered through
                // selectBusinessArea.
                cityPopup.setOptions2Data(list);
                // The first city's districts are requested so the third column is filled at once.
                areaPresenter.getAreas(list.get(0).getAREACOD(), false);
            }
        }
    }

    @Override
    public void getCitySuccess(List<Map<String, String>> data) {

    }

    @Override
    public void getAreaSuccess(List<? extends Map<String, String>> data, boolean isAutoLocate) {
        // The label is written only when the district also matches, so auto-locate shows an area
        // only after all three names are found.
        if (isAutoLocate) {
            if (data != null && data.size() > 0 && !TextUtils.isEmpty(mArea)) {
                for (int i = 0; i < data.size(); i++) {
                    if (mArea.equals(data.get(i).get("AREANAM"))) {
                        tv_runArea.setText(mProvince + " " + mCity + " " + mArea);
                        return;
                    }
                }
            }
            resetAddress();
        } else {
            if (data == null || data.size() == 0) {
                ToastUtils.showShortToast(getActivity(), "县区列表为空");
            } else {
                List<NewCityBean> list = new ArrayList<>();
                for (int i = 0; i < data.size(); i++) {
                    NewCityBean bean = new NewCityBean();
                    bean.setAREANAM(data.get(i).get("AREANAM"));
                    bean.setAREACOD(data.get(i).get("AREACOD"));
                    list.add(bean);
                }
                cityPopup.setOptions3Data(list);
            }
        }
    }

    /**
     * Clears the location-derived names and restores the placeholder that checkInputInfo treats as
     * unset.
     */
    private void resetAddress() {
        mProvince = "";
        mCity = "";
        mArea = "";
        tv_runArea.setText("请选择");
    }

    /**
     * Inner class so its callbacks can reach btnGetVercode on the fragment.
     */
    class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);// 参数依次为总时长,和计时的时间间隔
        }

        @Override
        public void onFinish() {// 计时完毕时触发
            // Restores the yellow style, re-enables clicks and resets the label once the 60
            // seconds run out.
            btnGetVercode.setBackgroundResource(R.drawable.btn_yellow_selector);
            btnGetVercode.setClickable(true);
            btnGetVercode.setText("获取验证码");
        }

        @Override
        public void onTick(long millisUntilFinished) {// 计时过程显示
            // Every tick keeps the button grey and unclickable while it shows the seconds left.
            btnGetVercode.setBackgroundResource(R.drawable.rect_grey);
            btnGetVercode.setClickable(false);
            btnGetVercode.setText(millisUntilFinished / 1000 + "秒后重新获取");
        }
    }

    @Override
    public void onDestroy() {
        // Cancelling the timer and stopping location updates keeps callbacks from touching views
        // after the fragment is destroyed.
        timer.cancel();
        if (mLocationClient != null) {
            mLocationClient.unRegisterLocationListener(mLocationListener);
            mLocationClient.stop();
        }
        super.onDestroy();

    }

    /**
     * 提示打开相机权限的dialog
     */
    private void AskForPermission() {
        // Confirm opens this app's details page in system settings through a "package:" URI;
        // cancel only closes the dialog.
        SweetDialogUtil.showConfirmWithListener(getActivity(), "警告", "当前应用缺少打开相机权限,请去设置界面打开", "确定", "取消",
                new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        sweetAlertDialog.dismiss();//点击确定时关闭对话框并打开应用设置
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        Uri uri = Uri.parse("package:" + getActivity().getPackageName());
                        intent.setData(uri);
                        startActivity(intent);
                    }
                }, new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        sweetAlertDialog.dismiss();
                    }
                });
    }

    /**
     * Maps each slot constant to the numeric code passed to ossUpload. For example, TYPE_STORE (4)
     * maps to 34, and any other value, including the initial -1, gives 0.
     */
    private int getOssType(int type) {
        switch(type){
            case TYPE_ID_FRONT:
                return 10; // 正面
            case TYPE_ID_BACK:
                return 11; // 反面
            case TYPE_CASHIER:
                return 46; // 收银台
            case TYPE_DOORSTEP:
                return 33; // 门头照
            case TYPE_STORE:
                return 34; // 店内环境
            case TYPE_BANK:
                return 12; // 银行卡
        }
        return 0;
    }
}
