/*
 * Collects a merchant's certification details and photos, then hands them to a presenter for
 * submission. Text fields, a license start date from a DatePickerDialog, a validity period from a
 * popup and a province, city and area chain of pickers are gathered here. Province, city and area
 * lists are fetched through presenters whose success callbacks fill and show each picker in turn.
 * Four tiles each take a camera photo, show it and pass it to the presenter's upload, which
 * reports progress or failure back through the view callbacks. Submit checks every field in a
 * fixed order, writes the values into the AuthContext and NetworkContext singletons and calls the
 * presenter.
 */
package com.ms.smart.fragment.auth;

import android.Manifest;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.bigkoo.pickerview.OptionsPickerView;
import com.ms.smart.R;
import com.ms.smart.activity.LoadWebviewActivity;
import com.ms.smart.base.ProgressFragment;
import com.ms.smart.config.TranCode;
import com.ms.smart.context.AuthContext;
import com.ms.smart.context.NetworkContext;
import com.ms.smart.presenter.impl.AreaCityPresenterImpl;
import com.ms.smart.presenter.impl.AreaReqPresenterImpl;
import com.ms.smart.presenter.impl.Auth3PresenterImpl;
import com.ms.smart.presenter.inter.IAreaCityPresenter;
import com.ms.smart.presenter.inter.IAreaReqPresenter;
import com.ms.smart.presenter.inter.IAuth2Presenter;
import com.ms.smart.util.SnackUtils;
import com.ms.smart.util.SweetDialogUtil;
import com.ms.smart.util.ToastUtils;
import com.ms.smart.util.UIUtils;
import com.ms.smart.util.ZftUtils;
import com.ms.smart.util.easyimage.DefaultCallback;
import com.ms.smart.util.easyimage.EasyImage;
import com.ms.smart.view.DialogView.SelectIndatePopupWindow;
import com.ms.smart.view.squareprogressbar.SquareProgressBar;
import com.ms.smart.viewInterface.IAreaReqView;
import com.ms.smart.viewInterface.IAuth2View;
import com.ms.smart.viewInterface.ICityPresenterView;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnNeverAskAgain;
import permissions.dispatcher.OnPermissionDenied;
import permissions.dispatcher.OnShowRationale;
import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.RuntimePermissions;

@RuntimePermissions
public class AuthenticationNewFragment extends ProgressFragment implements IAuth2View,ICityPresenterView,IAreaReqView {
    /**
     * These four values serve as the slot index into mSpbArr, the type handed to
     * EasyImage.openCamera and returned in its callbacks, and the input to getOssType. Changing
     * one affects all three uses.
     */
    private static final int TYPE_BANK_STORE = 2;
    private static final int TYPE_CASHIER_DESK = 3;
    private static final int TYPE_ID_BUSINESS = 0;
    private static final int TYPE_ID_DOOR = 1;
    private View mContentView;
    private View mCorordinateLayout;
    @ViewInject(R.id.et_phone)
    private EditText mEdtPhone;
    @ViewInject(R.id.et_shop_name)
    private EditText mEdShopName;

    @ViewInject(R.id.authinfo_bt_submit)
    private Button mBtSubmit;
    @ViewInject(R.id.et_shop_introduction)
    private EditText mEdtShopIntroduction;
    @ViewInject(R.id.cretifition_upload_business)
    private SquareProgressBar mUploadBusiness;
    @ViewInject(R.id.cretifition_upload_door)
    private SquareProgressBar mUploadDoor;
    @ViewInject(R.id.cretifition_upload_store_environment)
    private SquareProgressBar mUploadStore;
    @ViewInject(R.id.cretifition_upload_cashier_desk)
    private SquareProgressBar mUploadCashierDesk;
    @ViewInject(R.id.et_business_license_name)
    private EditText mEdtBusinessName;
    @ViewInject(R.id.et_business_license_code)
    private EditText mEdtBusinessCode;
    /**
     * The date picked in the start-date dialog, or null until one is picked. It is passed to
     * SelectIndatePopupWindow, which is why the end-date row refuses to open before a start date
     * exists.
     */
    private Date mTime;
    /**
     * Written only by the validity popup callback. Submit stores these two values, not the texts
     * shown in mTvStartTime and mTvEndTime.
     */
    private String mStartTime;
    private String mEndTime;
    private Context mContext;

    /**
     * Filled in initData in TYPE_* order: business license, door, store environment, cashier desk.
     */
    private SquareProgressBar[] mSpbArr = new SquareProgressBar[4];
    private DatePickerDialog mStartDialog;
    @ViewInject(R.id.tv_start_time)
    private TextView mTvStartTime;
    @ViewInject(R.id.tv_end_time)
    private TextView mTvEndTime;
    private IAuth2Presenter presenter;
    private File mFile;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is not returned here; onViewCreated passes it to setContentView
        // instead.
        mContext = inflater.getContext();
        mContentView = inflater.inflate(R.layout.fragment_authentication_new, container, false);

        // Fills every @ViewInject field and binds the @Event methods. It must run before initData
        // and initListener, because both read injected views.
        x.view().inject(this, mContentView);
        cityPresenter = new AreaCityPresenterImpl(this);
        presenter = new Auth3PresenterImpl(AuthenticationNewFragment.this);
        areaPresenter = new AreaReqPresenterImpl(this);
        // Snack messages are anchored to this view, which comes from the host activity's layout
        // rather than this fragment's.
        mCorordinateLayout = getActivity().findViewById(R.id.coordinatorLayout);
        initData();
        initListener();

        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @ViewInject(R.id.checkBox)
    private CheckBox checkBox;

    private void initListener() {
        // Ticking the agreement box enables the submit button and swaps its background. Unticking
        // disables it again, so clickSubmit cannot normally run while the box is clear.
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked){
                    mBtSubmit.setBackground(getResources().getDrawable(R.drawable.btn_next_selector));
                    mBtSubmit.setEnabled(true);
                }else {
                    mBtSubmit.setBackground(getResources().getDrawable(R.drawable.btn_next_click));
                    mBtSubmit.setEnabled(false);
                }

            }
        });
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        setContentView(mContentView);

        // These calls come after setContentView so that the base class has the real content to
        // reveal.
        setContentShownNoAnimation(true);
        setContentShown(true);
        setContentSuccess(true);
    }
    private IAreaCityPresenter cityPresenter;
    private IAreaReqPresenter areaPresenter;
    private void initData() {
        // Slot order must match the TYPE_* constants, since onPhotosReturned indexes this array
        // with the type EasyImage returns.
        mSpbArr[0] = mUploadBusiness;
        mSpbArr[1] = mUploadDoor;
        mSpbArr[2] = mUploadStore;
        mSpbArr[3] = mUploadCashierDesk;

        // The dialog is built once and opens on the current date. Its callback receives a
        // zero-based month, which matches what Calendar.set expects.
        mStartDialog = new DatePickerDialog(mContext, R.style.MyDatePickerDialogTheme, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {

                // A fresh Calendar keeps the current time of day; only the year, month and day are
                // replaced.
                Calendar calendar = Calendar.getInstance();
                calendar.set(year, monthOfYear, dayOfMonth);
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd日");
                // Only the start-date text and mTime change here; mStartTime stays untouched until
                // the validity popup reports back.
                mTime = calendar.getTime();
                mTvStartTime.setText(sdf.format(mTime));
            }
        }, Calendar.getInstance().get(Calendar.YEAR), Calendar.getInstance().get(Calendar.MONTH), Calendar.getInstance().get(Calendar.DAY_OF_MONTH));

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //实例化相机选项
        EasyImage.configuration(UIUtils.getContext())
                .saveInAppExternalFilesDir()//保存在外部程序文件夹
                .setCopyExistingPicturesToPublicLocation(true)
                .setImagesFolderName(UIUtils.getString(R.string.checkVerName) + "App images");


        // Asks for write-storage permission as soon as the fragment is created. grantSDPermission
        // is empty, so a grant only lets the screen carry on, while a denial leads to a dialog
        // that finishes the activity.
        AuthenticationNewFragmentPermissionsDispatcher.grantSDPermissionWithCheck(this);//获取读写权限
    }


    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // The title is reset every time the fragment becomes visible again, because the host
        // activity's title view is shared.
        if (!hidden) {
            //设置标题
            TextView tvTitle = (TextView) mActivity.findViewById(R.id.tv_title);
            tvTitle.setText("图片上传");

        }

    }


    @Event({R.id.cretifition_upload_business, R.id.cretifition_upload_door, R.id.cretifition_upload_store_environment, R.id.cretifition_upload_cashier_desk})
    private void clickTakePhoto(View view) {

        // getType turns the tile id into its TYPE_* slot. The -1 default is never reached, since
        // the @Event list names exactly the four tiles. The slot travels through the permission
        // check into takePic.
        AuthenticationNewFragmentPermissionsDispatcher.takePicWithCheck(this,getType(view.getId()));

    }

    private SelectIndatePopupWindow menuWindow;

    @Event({R.id.rl_start_time, R.id.rl_end_time,R.id.rl_run_zone,R.id.tv_network_protocol})
    private void click(View view) {
        switch (view.getId()) {
            case R.id.rl_start_time://经营执照起始时间

                mStartDialog.show();
                break;
            case R.id.rl_end_time://经营执照结束时间
                String startTime = mTvStartTime.getText().toString().trim();
                // The end-date popup needs mTime, so it stays closed while the start text is empty
                // or still shows the placeholder.
                if (TextUtils.isEmpty(startTime) || startTime.equals("请选择")) {
                    SnackUtils.showShortSnack(mCorordinateLayout, "请先选择营业执照起始日期");
                    return;
                }
                // A new popup is built on each tap, seeded with the currently chosen start date.
                menuWindow = new SelectIndatePopupWindow(mContext, mTime);
                // 显示窗口
                LayoutInflater inflater = LayoutInflater.from(mContext);
                // A fresh inflation of the layout supplies the parent view that showAtLocation
                // needs; the popup sits at the bottom centre.
                View rootView = inflater.inflate(R.layout.fragment_authentication_new, null);
                menuWindow.showAtLocation(rootView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);

                menuWindow.setOnTimeIndateListener(new SelectIndatePopupWindow.OnTimeIndateListener() {
                    @Override
                    public void onClick(String start, String end) {
                        // Both strings from the popup are kept for submit, but only the end string
                        // is displayed.
                        mStartTime = start;
                        mEndTime = end;
                        mTvEndTime.setText(end);
                    }
                });
                break;

                case R.id.rl_run_zone:

                    // The first tap fetches provinces, and getProvincesSuccess builds and shows
                    // the picker. After a successful load the cached picker is shown directly. An
                    // empty result leaves mProvinceDatas null, so the next tap fetches again.
                    if(mProvinceDatas == null){
                        cityPresenter.getProvinces();
                    }else{
                        provPvOptions.show();
                    }

                    break;

            case R.id.tv_network_protocol://入网协议

                // Opens the network-access agreement page in the app's web view activity.
                String url = TranCode.WebUrls.WEB_NETWORK_POLICY;

                Intent intent = new Intent(mActivity, LoadWebviewActivity.class);
                intent.putExtra(LoadWebviewActivity.EXTRA_LOAD_URL, url);
                intent.putExtra(LoadWebviewActivity.EXTRA_TITLE, "TYPE_NETWORK_PTC");
                startActivity(intent);
                break;

        }

    }

    @NeedsPermission(Manifest.permission.CAMERA)
    public void takePic(int type) {

        // The type passed here comes back as the type argument of the EasyImage callbacks in
        // onActivityResult.
        EasyImage.openCamera(this,type);// 第二个参数为图片类型
    }


    /**
     * 点击提交
     *
     * @param v
     */

    @Event(R.id.authinfo_bt_submit)
    private void clickSubmit(View v) {
        // A false result from ZftUtils.isFastClick drops the click.
        if (!ZftUtils.isFastClick()) {
            return;
        }

        String tvzone = mTvOpenArea.getText().toString().trim();//获取经营地信息
        String startTime = mTvStartTime.getText().toString().trim();//获取营业执照起始时间
        String endTime = mTvEndTime.getText().toString().trim();//获取营业执照有效期
        String tvaddress = et_address.getText().toString().trim();//获取经营地址信息

        final String shopName = mEdShopName.getText().toString().trim();
        final String businessName = mEdtBusinessName.getText().toString().trim();
        final String businessCode = mEdtBusinessCode.getText().toString().trim();
        final String phone = mEdtPhone.getText().toString().trim();
        final String shopIntroduction = mEdtShopIntroduction.getText().toString().trim();

        // The checks run in this order, and the first failure shows its message and stops, so the
        // user sees one problem at a time.
        if (TextUtils.isEmpty(shopName)) {
            SnackUtils.showShortSnack(mCorordinateLayout, "请输入店铺名称");
            return;
        }
        if (TextUtils.isEmpty(businessName)) {
            SnackUtils.showShortSnack(mCorordinateLayout, "请输入营业执照名称");
            return;
        }
        if (TextUtils.isEmpty(businessCode)) {
            SnackUtils.showShortSnack(mCorordinateLayout, "请输入营业执照号");
            return;
        }
        if (TextUtils.isEmpty(startTime) || startTime.equals("请选择")) {
            SnackUtils.showShortSnack(mCorordinateLayout, "请选择营业执照起始日期");
            return;
        }

        if (TextUtils.isEmpty(endTime) || endTime.equals("请选择")) {
            SnackUtils.showShortSnack(mCorordinateLayout, "请选择营业执照有效期至");
            return;
        }
        if (TextUtils.isEmpty(phone)) {
            SnackUtils.showShortSnack(mCorordinateLayout, "请输入联系方式");
            return;
        }
        if (TextUtils.isEmpty(tvzone) || tvzone.equals("请选择")) {
            SnackUtils.showShortSnack(mCorordinateLayout, "请选择经营地区");
            return;
        }
        if (TextUtils.isEmpty(tvaddress)){
            SnackUtils.showShortSnack(mCorordinateLayout, "请输入经营地址");
            return;
        }
        if (TextUtils.isEmpty(shopIntroduction)) {
            SnackUtils.showShortSnack(mCorordinateLayout, "请填写店铺介绍");
            return;
        }
        // A photo counts as uploaded only when AuthContext returns a non-empty URL for it. This
        // fragment reads these URLs but never writes them.
        if (TextUtils.isEmpty(AuthContext.getInstance().getUrlBusiness())) {
            SnackUtils.showShortSnack(mCorordinateLayout, "需上传营业执照");
            return;
        }
        if (TextUtils.isEmpty(AuthContext.getInstance().getUrlCashierDesk())) {
            SnackUtils.showShortSnack(mCorordinateLayout, "需上传收银台照");
            return;
        }
        if (TextUtils.isEmpty(AuthContext.getInstance().getUrlDoor())) {
            SnackUtils.showShortSnack(mCorordinateLayout, "需上传门头照");
            return;
        }
        if (TextUtils.isEmpty(AuthContext.getInstance().getUrlStore())) {
            SnackUtils.showShortSnack(mCorordinateLayout, "需上传店内环境照");
            return;
        }
        // This is checked again even though the checkbox listener already disables the button
        // while the box is unticked.
        if (!checkBox.isChecked()) {
            ToastUtils.showShortToast(getActivity(),"请勾选入网协议");
            return;
        }

        //存储信息
        AuthContext.getInstance().setShopNames(shopName);
        AuthContext.getInstance().setBusinessName(businessName);
        AuthContext.getInstance().setBusinessCode(businessCode);
        // The popup's values are stored here. If the popup never reported back, both fields are
        // still null, although the end-date text check above makes that unlikely.
        AuthContext.getInstance().setBusinesStartTime(mStartTime);
        AuthContext.getInstance().setBusinesEndTime(mEndTime);
        AuthContext.getInstance().setShopPhone(phone);
        AuthContext.getInstance().setShopIntroduction(shopIntroduction);

        // mTvOpenArea leaves the placeholder only when the area picker commits, and that same step
        // sets mProvince, mCity and mArea. The region check above therefore means these three are
        // filled.
        NetworkContext.getInstance().setProvince(mProvince);//存储-省
        NetworkContext.getInstance().setCity(mCity);//存储-市
        NetworkContext.getInstance().setArea(mArea);//存储-区
        NetworkContext.getInstance().setAddress(tvaddress);//存储-地址


        // Called with no arguments once everything above has been stored. Success arrives through
        // submitSuccess.
        presenter.authSubmit();

    }


    @Override
    public void showProgress(double progress, View view) {

        ((SquareProgressBar) view).setProgress(progress);
    }

    @Override
    public void showTip(String msg) {
        // Deletes the file of the most recently picked photo, held in mFile, before showing the
        // message.
        mFile.delete();
        Toast.makeText(UIUtils.getContext(), msg, Toast.LENGTH_SHORT).show();

    }

    @Override
    public void uploadFail(View view) {
        ((SquareProgressBar) view).getImageView().setImageResource(R.drawable.oss_reload);
        SweetDialogUtil.showError(getActivity(), "操作失败", "图片上传失败,请点击重试");

    }

    @Override
    public void submitSuccess() {
        ToastUtils.showShortToast(mActivity, "提交成功");
        // Finishing the host activity closes the whole certification screen.
        mActivity.finish();

    }

    /**
     * These bank callbacks are required by IAuth2View but have no use on this screen.
     */
    @Override
    public void submitBankSuccess() {

    }

    @Override
    public void submitBankFail() {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // EasyImage reads the camera result and calls one of the callbacks below, passing back the
        // type that was given to openCamera.
        EasyImage.handleActivityResult(requestCode, resultCode, data, getActivity(), new DefaultCallback() {


            @Override
            public void onImagePickerError(Exception e, EasyImage.ImageSource source, int type) {
                SnackUtils.showShortSnack(mCorordinateLayout, "获取图片失败,请重试");
            }

            @Override
            public void onImagePicked(List<File> imageFiles, EasyImage.ImageSource source, int type) {
                onPhotosReturned(imageFiles, type);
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



    /**
     * Only the first returned file is used. For the door tile, index is 1: the preview goes into
     * mSpbArr[1], and getOssType(1) yields 33 for the upload.
     */
    private  void onPhotosReturned(List<File> returnedPhotos,int index) {
        mFile = returnedPhotos.get(0);

        //展示图片
        Bitmap bitmap = ZftUtils.getFileToBitmap(mFile);
        ImageView iv = mSpbArr[index].getImageView();
        iv.setImageBitmap(bitmap);  //设置Bitmap
        iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // Clearing the background lets the photo replace the tile's placeholder image.
        mSpbArr[index].setBackgroundDrawable(null);//隐藏背景图片

        //上传图片
        int ossType = getOssType(index);
        // The second argument is 300 * 1024 = 307200. The tile is passed along so progress and
        // failure callbacks can update it.
        presenter.ossUpload(mFile, 300 * 1024L, ossType, mSpbArr[index]);
    }


    @OnShowRationale(Manifest.permission.CAMERA)
    void showRationaleForCamera(final PermissionRequest request) {
        // Both rationale handlers go straight on to the system prompt without showing an
        // explanation.
        request.proceed();
    }

    @OnShowRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE)
    void showRationaleForSD(PermissionRequest request) {
        request.proceed();
    }


    @OnPermissionDenied(Manifest.permission.CAMERA)
    void showDeniedForCamera() {
        // Confirming any denial or never-ask dialog finishes the activity, so the flow cannot go
        // on without camera and storage access.
        SweetDialogUtil.showWarning(getActivity(), "提示", "访问相机权限被禁止,请在权限管理器中授权", "我知道了", new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sweetAlertDialog) {

                getActivity().finish();

            }
        });

    }

    @OnPermissionDenied(Manifest.permission.WRITE_EXTERNAL_STORAGE)
    void showDeniedForSD() {
        SweetDialogUtil.showWarning(getActivity(), "提示", "访问手机存储权限被禁止,请在权限管理器中授权", "我知道了", new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sweetAlertDialog) {
                getActivity().finish();
            }
        });
    }

    @OnNeverAskAgain(Manifest.permission.CAMERA)
    void showNeverAskForCamera() {
        SweetDialogUtil.showWarning(getActivity(), "提示", "访问相机权限被禁止(不再询问),请在权限管理器中授权", "我知道了", new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sweetAlertDialog) {
                getActivity().finish();
            }
        });
    }

    @OnNeverAskAgain(Manifest.permission.WRITE_EXTERNAL_STORAGE)
    void showNeverAskForSD() {
        SweetDialogUtil.showWarning(getActivity(), "提示", "访问手机存储被禁止(不再询问),请在权限管理器中授权", "我知道了", new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sweetAlertDialog) {
                getActivity().finish();
            }
        });
    }

    /**
     * Left empty on purpose: it exists only so the dispatcher requests storage permission from
     * onCreate.
     */
    @NeedsPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
    public void grantSDPermission() {

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The grant result has to be forwarded to the generated dispatcher, or takePic and the
        // denial handlers never run after the system prompt.
        AuthenticationNewFragmentPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    /**
     * 显示银行卡的一部分信息
     *
     * @param cardNo 银行卡号
     */
    private String getShieldCardNo(String cardNo, int start, int end, int last) {
        if (cardNo == null) {
            return "";
        }
        int length = cardNo.length();
        if (length < end) {
            return cardNo;
        }
        String first = cardNo.substring(start, end);
        int lastStart = length - last;
        if (lastStart < 0) {
            return cardNo;
        }

        String lastStr = cardNo.substring(lastStart);
        StringBuilder sb = new StringBuilder();
        int shown = end + last;
        if (length <= shown) {
            return cardNo;
        }
        for (int i = length - shown; i > 0; i--) {
            sb.append("*");
        }
        return first + sb + lastStr;
    }


    /**
     * Maps a tile view id to its TYPE_* slot, or -1 for any other id.
     */
    private int getType(int resId) {
        switch (resId) {
            case R.id.cretifition_upload_business:
                return TYPE_ID_BUSINESS;
            case R.id.cretifition_upload_door:
                return TYPE_ID_DOOR;
            case R.id.cretifition_upload_store_environment:
                return TYPE_BANK_STORE;
            case R.id.cretifition_upload_cashier_desk:
                return TYPE_CASHIER_DESK;

            default:
                return -1;
        }
    }

    /**
     * Maps a slot to the numeric code that onPhotosReturned passes to ossUpload, or 0 for any
     * other slot.
     */
    private int getOssType(int index) {
        switch (index) {
            case TYPE_ID_BUSINESS://营业执照
                return 30;
            case TYPE_ID_DOOR://门头
                return 33;
            case TYPE_BANK_STORE://内部环境
                return 34;
            case TYPE_CASHIER_DESK://收银台
                return 46;

            default:
                return 0;
        }

    }

    /**
     * The pickers are created lazily and then reused. Their item lists are cleared and refilled
     * each time a new response arrives.
     */
    private OptionsPickerView provPvOptions,cityPvOptions,areaPvOptions;
    private ArrayList<String> provOptions1Items = new ArrayList<>();
    private ArrayList<String> cityOptions1Items = new ArrayList<>();
    private ArrayList<String> areaOptions1Items = new ArrayList<>();
    private String mProvince,mCity, mArea;
    /**
     * The choices made so far are held here until an area is confirmed. Abandoning the chain
     * part-way leaves the committed mProvince, mCity and mArea unchanged.
     */
    private String mPendingProvince, mPendingCity;
    /**
     * Raw rows from the province response, keyed by AREANAM for the name and AREACOD for the code.
     * Their positions line up with provOptions1Items.
     */
    private List<Map<String, String>> mProvinceDatas;
    private List<Map<String, String>> mCityeDatas;


    @ViewInject(R.id.tv_open_area)
    private TextView mTvOpenArea;
    /**
     * Declared as a TextView and only read for its text at submit.
     */
    @ViewInject(R.id.et_address)
    private TextView et_address;

    @Override
    public void getProvincesSuccess(List<Map<String, String>> list) {
        // Names are copied in list order, so picker position i maps back to mProvinceDatas.get(i)
        // when a province is chosen.
        if (list != null && list.size() != 0) {
            mProvinceDatas = list;
            int size = list.size();
            provOptions1Items.clear();
            for (int i = 0; i < size; i++) {
                Map<String, String> map = list.get(i);
                String area = map.get("AREANAM");
                provOptions1Items.add(area);
            }
            initProvOptionSelect();
            provPvOptions.show();
        }else {
            ToastUtils.showShortToast(getActivity(), "省份列表为空");
        }

    }


    @Override
    public void getCitySuccess(List<Map<String, String>> list) {
        // A null or empty list shows a toast and leaves the previous city items and picker as they
        // were.
        if (list == null || list.size() == 0) {
            ToastUtils.showShortToast(getActivity(), "城市列表为空");
            return;
        } else {
            // The rows are stored, but choosing a city sends only names onward, not a code.
            mCityeDatas = list;
            int size = list.size();
            cityOptions1Items.clear();
            for (int i = 0; i < size; i++) {
                Map<String, String> map = list.get(i);
                String area = map.get("AREANAM");
                cityOptions1Items.add(area);
            }
            initCityOptionSelect();
            cityPvOptions.show();
        }

    }

    private void initProvOptionSelect() {
        if (provPvOptions == null) {
            provPvOptions = new OptionsPickerView(mActivity);
        }
        provPvOptions.setPicker(provOptions1Items);
        provPvOptions.setTitle("");
        provPvOptions.setCyclic(false);
        provPvOptions.setSelectOptions(0);

        provPvOptions.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3) {
                // Records the province name and looks up its AREACOD at the same position to fetch
                // its cities; getCitySuccess then shows the city picker.
                mPendingProvince = provOptions1Items.get(options1);
                Map<String, String> map = mProvinceDatas.get(options1);
                String regionCode = map.get("AREACOD");
                cityPresenter.getCitys(regionCode);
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
                // The area request uses the pending province and city names; getAreaReqSucceed
                // then shows the area picker.
                mPendingCity = cityOptions1Items.get(options1);
                areaPresenter.getArea(mPendingProvince, mPendingCity);

            }
        });
    }

    private void initAreaOptionSelect() {
        if (areaPvOptions == null) {
            areaPvOptions = new OptionsPickerView(mActivity);
        }
        areaPvOptions.setPicker(areaOptions1Items);
        areaPvOptions.setTitle("");
        areaPvOptions.setCyclic(false);
        areaPvOptions.setSelectOptions(0);

        areaPvOptions.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3) {
                // All three values are committed together only here, and the display text joins
                // them with tabs.
                mProvince = mPendingProvince;
                mCity = mPendingCity;
                mArea = areaOptions1Items.get(options1);


                mTvOpenArea.setText(mProvince + "\t" + mCity + "\t" + mArea);



            }
        });


    }

    @Override
    public void getAreaReqSucceed(List<Map<String, String>> list) {
        // An empty area list ends the chain with a toast, and nothing is committed.
        if (list == null || list.size() == 0) {
            ToastUtils.showShortToast(getActivity(), "区列表为空");
            return;
        } else {
            int size = list.size();
            areaOptions1Items.clear();
            for (int i = 0; i < size; i++) {
                Map<String, String> map = list.get(i);
                String area = map.get("AREANAM");
                areaOptions1Items.add(area);
            }
            initAreaOptionSelect();
            areaPvOptions.show();
        }


    }



}
