/*
 * Collects a merchant's shop details and four shop photos, and submits them, or shows an
 * already-submitted record read-only. The creation arguments choose the mode: authentication type
 * "0" or "5" hides the inputs and loads the saved record through the auth-flow presenter, and any
 * other type shows the editable form with photo upload. Each photo slot is an index into mSpbArr
 * that goes with the camera request, comes back in onActivityResult and picks both the preview
 * view and the upload type code. Province and city come from two chained pickers fed by the area
 * presenter. Submit copies the form into the shared AuthContext and NetworkContext objects before
 * calling authSubmit.
 */
package com.ms.smart.fragment.auth;

import android.Manifest;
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
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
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
import com.ms.smart.presenter.impl.Auth3PresenterImpl;
import com.ms.smart.presenter.impl.AuthenticationPresenterImpl;
import com.ms.smart.presenter.inter.IAreaCityPresenter;
import com.ms.smart.presenter.inter.IAuth2Presenter;
import com.ms.smart.presenter.inter.IAuthFlowPresenter;
import com.ms.smart.util.SnackUtils;
import com.ms.smart.util.SweetDialogUtil;
import com.ms.smart.util.ToastUtils;
import com.ms.smart.util.UIUtils;
import com.ms.smart.util.ZftUtils;
import com.ms.smart.util.easyimage.DefaultCallback;
import com.ms.smart.util.easyimage.EasyImage;
import com.ms.smart.view.squareprogressbar.SquareProgressBar;
import com.ms.smart.viewInterface.IAuth2View;
import com.ms.smart.viewInterface.IAuthFlowView;
import com.ms.smart.viewInterface.ICityPresenterView;

import java.io.File;
import java.util.ArrayList;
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

/**
 * PermissionsDispatcher builds AuthenticationFragmentPermissionsDispatcher from the annotated
 * methods below, and every camera or storage request goes through that helper class. The fragment
 * implements three view interfaces, so three presenters call back into it: one for loading the
 * saved record, one for area lists, and one for photo upload and submission.
 */
@RuntimePermissions
public class AuthenticationFragment extends ProgressFragment implements IAuth2View, IAuthFlowView, ICityPresenterView {

    /**
     * The inflated layout. onCreateView does not return it; onViewCreated passes it to
     * setContentView.
     */
    private View mContentView;

    /**
     * The xUtils fields below are filled by x.view().inject in onCreateView, so they are null
     * before that call.
     */
    @ViewInject(R.id.authinfo_bt_submit)
    private Button mBtSubmit;
    @ViewInject(R.id.cretifition_upload_business)
    private SquareProgressBar mUploadBusiness;
    @ViewInject(R.id.cretifition_upload_door)
    private SquareProgressBar mUploadDoor;
    @ViewInject(R.id.cretifition_upload_store_environment) //店铺拍照
    private SquareProgressBar mUploadStore;
    @ViewInject(R.id.cretifition_upload_cashier_desk) //收银台照片上传
    private SquareProgressBar mUploadCashierDesk;

    @ViewInject(R.id.ll_text_business)
    private LinearLayout mLlTvBusiness;
    @ViewInject(R.id.ll_text_door)
    private LinearLayout mLlTvDoor;

    /**
     * Loads the saved record in read-only mode, which comes back through setAuthData.
     */
    private IAuthFlowPresenter mPresenter;

    /**
     * Bundle key for the authentication type; only "0" and "5" are checked, and both mean
     * read-only mode.
     */
    private static final String EXTRA_AUTHENTICATON_TYPE = "EXTRA_AUTHENTICATON_TYPE";

    /**
     * Photo slot indices. They are the positions in mSpbArr, the request code given to the camera
     * and the input to getOssType.
     */
    private static final int TYPE_ID_BUSINESS = 0;//营业执照
    private static final int TYPE_ID_DOOR = 1;//门头
    private static final int TYPE_BANK_STORE = 2;//店内环境
    private static final int TYPE_CASHIER_DESK = 3;//收银台


    /**
     * Injected from the same view id as mBtSubmit, so both fields refer to one button; the
     * checkbox listener works through this one.
     */
    @ViewInject(R.id.authinfo_bt_submit)
    private Button mSubmit;
    @ViewInject(R.id.et_shop_name)
    private EditText mEdShopName;//店铺名称
    @ViewInject(R.id.et_shop_introduction)
    private EditText mEdtShopIntroduction;//店铺介绍
    @ViewInject(R.id.cretifition_edt_business)
    private EditText mEdtBusiness;//营业执照
    @ViewInject(R.id.et_contact_way)
    private EditText mEdtContactWay;//联系方式
    @ViewInject(R.id.tv_open_area)
    private TextView mTvOpenArea;//经营地区
    /**
     * Agreement checkbox. Its listener enables or disables submit, and clickSubmit checks it again
     * before sending.
     */
    @ViewInject(R.id.checkBox)
    private CheckBox checkBox;
    @ViewInject(R.id.rl_run_zone)
    private RelativeLayout rl_run_zone;
    @ViewInject(R.id.rl_run_scope)
    private RelativeLayout rl_run_scope;
    @ViewInject(R.id.et_input_address)
    private EditText et_input_address;//经营地址
    @ViewInject(R.id.tv_network_protocol)//网络协议
    private TextView mTvNetworkProtocol;//网络协议
    /**
     * Fetches province and city lists and answers through getProvincesSuccess and getCitySuccess.
     */
    private IAreaCityPresenter cityPresenter;

    /**
     * Handles photo upload (ossUpload) and form submission (authSubmit) and calls back
     * showProgress, uploadFail and submitSuccess.
     */
    private IAuth2Presenter presenter;

    @ViewInject(R.id.ll_phone)
    private LinearLayout ll_phone;
    @ViewInject(R.id.ll_address)
    private LinearLayout ll_address;
    @ViewInject(R.id.ll_portal)
    private LinearLayout ll_portal;
    @ViewInject(R.id.ll_business)
    private LinearLayout ll_business;
    @ViewInject(R.id.ll_introduction)
    private LinearLayout ll_introduction;
    @ViewInject(R.id.view_1)
    private View view_1;
    @ViewInject(R.id.view_2)
    private View view_2;
    @ViewInject(R.id.tv1)
    private TextView tv1;
    @ViewInject(R.id.tv_shopName)
    private TextView tv_shopName;
    @ViewInject(R.id.tv_show_address)
    private TextView tv_show_address;
    @ViewInject(R.id.tv_store)
    private TextView tv_store;
    @ViewInject(R.id.rl_network)
    private RelativeLayout rl_network;

    /**
     * Tag from the creation arguments. In read-only mode "FLAG_EWM" picks a reduced merchant
     * layout in initData and the scope field in setAuthData, and both calls need it to be
     * non-null.
     */
    private String mTag_type;

    @ViewInject(R.id.tv_business)//营业执照号
    private TextView mTvBusiness;
    @ViewInject(R.id.tv_store_location)//经营地区
    private TextView mTvStoreLocation;
    @ViewInject(R.id.tv_shop_introduction)//店铺介绍
    private TextView mTvIntroduction;

    @ViewInject(R.id.tv_shop_name)//店铺名称
    private TextView mTvShopName;
    /**
     * Host activity's coordinator layout, used as the anchor for every snackbar in this fragment.
     */
    private View mCorordinateLayout;

    private static final String TAG_TYPE = "TAG_TYPE";

    /**
     * Both values go into the argument bundle, so they survive fragment recreation and initData
     * reads them back from there.
     */
    public static AuthenticationFragment newInstance(String authenticationType, String tag_type) {
        AuthenticationFragment fragment = new AuthenticationFragment();
        Bundle args = new Bundle();
        args.putString(EXTRA_AUTHENTICATON_TYPE, authenticationType);
        args.putString(TAG_TYPE, tag_type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Injection must run before the presenters and initData, because initData changes
        // visibility on the injected views straight away.
        mContentView = inflater.inflate(R.layout.fragment_authentication, container, false);
        x.view().inject(this, mContentView);
        // The presenters are created before initData because read-only mode calls
        // mPresenter.getAuthFlow from inside initData.
        mPresenter = new AuthenticationPresenterImpl(this);
        cityPresenter = new AreaCityPresenterImpl(this);
        this.presenter = new Auth3PresenterImpl(this);

        // Looked up on the host activity; when the activity has no view with this id, the
        // snackbars get a null anchor.
        mCorordinateLayout = getActivity().findViewById(R.id.coordinatorLayout);
        initData();
        initListener();


        // The super implementation supplies the returned view; the real layout is attached later
        // in onViewCreated.
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    /**
     * Keeps the submit button in step with the agreement checkbox: checked gives the active
     * background and enabled, unchecked the inactive background and disabled.
     */
    private void initListener() {
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    mSubmit.setBackground(getResources().getDrawable(R.drawable.btn_next_selector));
                    mSubmit.setEnabled(true);
                } else {
                    mSubmit.setBackground(getResources().getDrawable(R.drawable.btn_next_click));
                    mSubmit.setEnabled(false);
                }
            }
        });
    }

    /**
     * Puts the prepared layout into the progress container and marks it shown and successful at
     * once, so no loading state appears even while the read-only record is still loading.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setContentView(mContentView);
        setContentShownNoAnimation(true);
        setContentShown(true);
        setContentSuccess(true);
    }


    /**
     * One progress bar per photo slot, indexed by the TYPE_ constants; initData fills it in both
     * modes.
     */
    private SquareProgressBar[] mSpbArr = new SquareProgressBar[4];

    /**
     * Sets up one of two modes from the arguments and then fills the slot array. With type "0" or
     * "5" the edit fields, upload tiles and submit button are hidden or disabled and plain
     * TextViews show the values. With any other type the tiles and submit are shown and the
     * read-only TextViews are hidden.
     */
    private void initData() {
        Bundle arguments = getArguments();
        String authenticationType = arguments.getString(EXTRA_AUTHENTICATON_TYPE);
        mTag_type = arguments.getString(TAG_TYPE);

        // Read-only mode. The contact field stays visible but disabled and right-aligned, so
        // setAuthData can put the masked phone number in it.
        if ("0".equals(authenticationType) || "5".equals(authenticationType)) {
            mEdShopName.setEnabled(false);
            mEdtBusiness.setEnabled(false);
            mEdtContactWay.setEnabled(false);
            mEdtShopIntroduction.setEnabled(false);
            rl_run_zone.setEnabled(false);
            rl_run_scope.setEnabled(false);
            mEdtContactWay.setTextColor(getResources().getColor(R.color.text_levels));
            mEdtContactWay.setGravity(Gravity.RIGHT);
            mLlTvBusiness.setVisibility(View.GONE);
            mLlTvDoor.setVisibility(View.GONE);
            mBtSubmit.setVisibility(View.GONE);
            mUploadBusiness.setVisibility(View.GONE);
            mUploadDoor.setVisibility(View.GONE);
            mUploadStore.setVisibility(View.GONE);
            mTvShopName.setVisibility(View.VISIBLE);
            mTvBusiness.setVisibility(View.VISIBLE);
            mTvIntroduction.setVisibility(View.VISIBLE);
            mTvStoreLocation.setVisibility(View.VISIBLE);
            mEdShopName.setVisibility(View.GONE);
            mEdtBusiness.setVisibility(View.GONE);
            mEdtShopIntroduction.setVisibility(View.GONE);
            mTvOpenArea.setVisibility(View.GONE);
            mUploadCashierDesk.setVisibility(View.GONE);
            et_input_address.setVisibility(View.GONE);

            tv_show_address.setVisibility(View.VISIBLE);
            rl_network.setVisibility(View.GONE);

            // With tag "FLAG_EWM" the labels switch to merchant wording and the area and scope
            // rows are shown, while the licence, introduction, phone and address rows and two
            // dividers are hidden.
            if (mTag_type.equals("FLAG_EWM")) {
                tv1.setText("商户所在地区");
                tv_shopName.setText("商户名称");
                ll_portal.setVisibility(View.VISIBLE);
                rl_run_scope.setVisibility(View.VISIBLE);

                ll_business.setVisibility(View.GONE);
                ll_introduction.setVisibility(View.GONE);
                ll_phone.setVisibility(View.GONE);
                ll_address.setVisibility(View.GONE);
                view_1.setVisibility(View.GONE);
                view_2.setVisibility(View.GONE);
            }

            // Asks for the saved record; the result comes back in setAuthData.
            mPresenter.getAuthFlow();

        } else {
            // Editable mode. The cashier-desk tile, address input and area text are left as the
            // layout sets them.
            mLlTvBusiness.setVisibility(View.VISIBLE);
            mLlTvDoor.setVisibility(View.VISIBLE);
            mBtSubmit.setVisibility(View.VISIBLE);
            mUploadBusiness.setVisibility(View.VISIBLE);
            mUploadDoor.setVisibility(View.VISIBLE);
            mUploadStore.setVisibility(View.VISIBLE);
            mTvShopName.setVisibility(View.GONE);
            mTvBusiness.setVisibility(View.GONE);
            mTvIntroduction.setVisibility(View.GONE);
            mTvStoreLocation.setVisibility(View.GONE);
        }
        // Filled after the branch in both modes, so onPhotosReturned can index by slot even when
        // the tiles are hidden.
        mSpbArr[0] = mUploadBusiness;
        mSpbArr[1] = mUploadDoor;
        mSpbArr[2] = mUploadStore;
        mSpbArr[3] = mUploadCashierDesk; //收银台照片


    }

    /**
     * Configures EasyImage before any camera use, then asks for storage permission at once; a
     * denial finishes the host activity through the storage callbacks below.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Photos are saved in the app's external files directory, copied to a public location, and
        // placed in a folder named from the checkVerName string resource plus "App images".
        EasyImage.configuration(UIUtils.getContext())
                .saveInAppExternalFilesDir()
                .setCopyExistingPicturesToPublicLocation(true)
                .setImagesFolderName(UIUtils.getString(R.string.checkVerName) + "App images");
        AuthenticationFragmentPermissionsDispatcher.grantSDPermissionWithCheck(this);
    }

    /**
     * Sets the host activity's title again each time the fragment becomes visible, since another
     * fragment may have changed it while this one was hidden.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            TextView tv_title = (TextView) mActivity.findViewById(R.id.tv_title);
            tv_title.setText("图片上传");
        }
    }

    /**
     * All four photo tiles share this handler. For example, tapping the cashier-desk tile gives
     * slot 3, and that slot is passed through the permission check to takePic.
     */
    @Event({R.id.cretifition_upload_business, R.id.cretifition_upload_door, R.id.cretifition_upload_store_environment, R.id.cretifition_upload_cashier_desk})
    private void clickTakePhoto(View view) {
        int type = getType(view.getId());
        AuthenticationFragmentPermissionsDispatcher.takePicWithCheck(this, type);
    }

    /**
     * Area row and agreement link. The area row fetches provinces once, and later taps reopen the
     * province picker that was already built.
     */
    @Event({R.id.rl_run_zone, R.id.tv_network_protocol})
    private void click(View view) {

        switch (view.getId()) {

            case R.id.rl_run_zone://经营地区
                // mProvinceDatas stays null until a non-empty province list arrives, so an empty
                // or failed load means the next tap fetches again.
                if (mProvinceDatas == null) {
                    cityPresenter.getProvinces();
                } else {
                    provPvOptions.show();
                }
                break;

            case R.id.tv_network_protocol://网络协议
                // Opens the agreement page in LoadWebviewActivity, passing the URL and a title key
                // as extras.
                String url = TranCode.WebUrls.WEB_NETWORK_POLICY;
                Intent intent = new Intent(mActivity, LoadWebviewActivity.class);
                intent.putExtra(LoadWebviewActivity.EXTRA_LOAD_URL, url);
                intent.putExtra(LoadWebviewActivity.EXTRA_TITLE, "TYPE_NETWORK_PTC");
                startActivity(intent);
                break;

        }
    }

    /**
     * The last photo file returned from the camera. onPhotosReturned sets it, and showTip deletes
     * it.
     */
    private File mFile;

    /**
     * Runs only after camera permission is granted. The slot index is the EasyImage request type,
     * so it comes back as the type argument in onImagePicked.
     */
    @NeedsPermission({Manifest.permission.CAMERA})
    public void takePic(int type) {
        EasyImage.openCamera(this,type);
    }

    /**
     * Checks the form in a fixed order and stops at the first problem, showing a snackbar, or a
     * toast for the agreement. Only after all checks pass are the values copied into AuthContext
     * and NetworkContext and authSubmit called.
     */
    @Event(R.id.authinfo_bt_submit) //提交
    private void clickSubmit(View view) {

        // Submission goes on only when ZftUtils.isFastClick() returns true; otherwise the tap is
        // ignored.
        if (!ZftUtils.isFastClick()) {
            return;
        }
        // Area text that is empty or still shows the "请选择" placeholder counts as not chosen;
        // mTvOpenArea only gets other text after a city is picked.
        String openArea = mTvOpenArea.getText().toString().trim();
        String trim = et_input_address.getText().toString().trim();
        if (TextUtils.isEmpty(mEdShopName.getText().toString().trim())) {
            SnackUtils.showShortSnack(mCorordinateLayout, "请输入店铺名称");
            return;
        } else if (TextUtils.isEmpty(mEdtBusiness.getText().toString().trim())) {
            SnackUtils.showShortSnack(mCorordinateLayout, "请输入营业执照号");
            return;
        } else if (TextUtils.isEmpty(mEdtContactWay.getText().toString().trim())) {
            SnackUtils.showShortSnack(mCorordinateLayout, "请输入联系方式");
            return;
        } else if (TextUtils.isEmpty(mEdtShopIntroduction.getText().toString().trim())) {
            SnackUtils.showShortSnack(mCorordinateLayout, "请填写店铺介绍");
            return;
        } else if (TextUtils.isEmpty(openArea) || openArea.equals("请选择")) {
            SnackUtils.showShortSnack(mCorordinateLayout, "请选择经营地区");
            return;
        } else if (TextUtils.isEmpty(trim)) {
            SnackUtils.showShortSnack(mCorordinateLayout, "请输入经营地址");
            return;
        } else if (TextUtils.isEmpty(AuthContext.getInstance().getUrlBusiness())) {
            SnackUtils.showShortSnack(mCorordinateLayout, "需上传营业执照");
            return;
        } else if (TextUtils.isEmpty(AuthContext.getInstance().getUrlCashierDesk())) {
            SnackUtils.showShortSnack(mCorordinateLayout, "需上传收银台照");
            return;
        } else if (TextUtils.isEmpty(AuthContext.getInstance().getUrlDoor())) {
            SnackUtils.showShortSnack(mCorordinateLayout, "需上传门头照");
            return;
        } else if (TextUtils.isEmpty(AuthContext.getInstance().getUrlStore())) {
            SnackUtils.showShortSnack(mCorordinateLayout, "需上传店内环境照");
            return;
        } else if (!checkBox.isChecked()) {
            ToastUtils.showShortToast(getActivity(), "请勾选入网协议");
            return;
        }
        // The trimmed texts are kept in fields as well as written to AuthContext.
        mEdtName = mEdShopName.getText().toString().trim();
        mEdtbuss = mEdtBusiness.getText().toString().trim();
        mEdtPhone = mEdtContactWay.getText().toString().trim();
        mEdtIntroduction = mEdtShopIntroduction.getText().toString().trim();
        AuthContext.getInstance().setShopNames(mEdtName);
        AuthContext.getInstance().setBusinessCode(mEdtbuss);
        AuthContext.getInstance().setShopPhone(mEdtPhone);
        AuthContext.getInstance().setShopIntroduction(mEdtIntroduction);
        // mProvince and mCity are set only when a city is picked, so they always come from the
        // same province and city pick.
        NetworkContext.getInstance().setProvince(mProvince);
        NetworkContext.getInstance().setCity(mCity);
        NetworkContext.getInstance().setAddress(trim);
        // The result arrives through submitSuccess, which finishes the host activity.
        presenter.authSubmit();

    }

    /**
     * spb is the progress bar that onPhotosReturned passed to ossUpload, so progress is drawn on
     * the tile that started the upload.
     */
    @Override
    public void showProgress(double progress, View spb) {
        ((SquareProgressBar) spb).setProgress(progress);

    }

    /**
     * Deletes the last photo file before showing the message, so it expects a photo to have been
     * picked earlier.
     */
    @Override
    public void showTip(String message) {
        mFile.delete();
        Toast.makeText(UIUtils.getContext(), message, Toast.LENGTH_SHORT).show();
    }

    /**
     * Replaces the tile preview with the reload image. The tile keeps its click handler, so
     * tapping it takes a new photo and uploads again.
     */
    @Override
    public void uploadFail(View spb) {
        ((SquareProgressBar) spb).getImageView().setImageResource(R.drawable.oss_reload);
        SweetDialogUtil.showError(getActivity(), "操作失败", "图片上传失败,请点击重试");
    }

    /**
     * Picker state. Both pickers are built once and then reused with fresh item lists.
     * mPickedProvince holds the province choice until a city is picked, and only then does it
     * become mProvince.
     */
    private OptionsPickerView provPvOptions;
    private OptionsPickerView cityPvOptions;
    private List<Map<String, String>> mProvinceDatas;
    private ArrayList<String> provOptions1Items = new ArrayList<>();
    private ArrayList<String> cityOptions1Items = new ArrayList<>();
    private String mProvince;
    private String mPickedProvince;
    private String mCity;
    private List<Map<String, String>> mCityeDatas;
    private String mEdtName;
    private String mEdtbuss;
    private String mEdtPhone;
    private String mEdtIntroduction;

    /**
     * Closes the host activity once the submission succeeds.
     */
    @Override
    public void submitSuccess() {
        ToastUtils.showShortToast(mActivity, "提交成功");
        mActivity.finish();
    }

    @Override
    public void submitBankSuccess() {

    }

    @Override
    public void submitBankFail() {

    }


    /**
     * EasyImage reads the request code and reports the slot type to its callback, which sends
     * picked photos to onPhotosReturned.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        EasyImage.handleActivityResult(requestCode, resultCode, data, getActivity(), new DefaultCallback() {
            @Override
            public void onImagePicked(List<File> list, EasyImage.ImageSource imageSource, int i) {
                onPhotosReturned(list, i);
            }

            @Override
            public void onImagePickerError(Exception e, EasyImage.ImageSource source, int type) {
                SnackUtils.showShortSnack(mCorordinateLayout, "获取图片失败,请重试");
            }

            // When the camera is cancelled, the file EasyImage already made for that shot is
            // deleted, so no empty or unused image stays on storage.
            @Override
            public void onCanceled(EasyImage.ImageSource source, int type) {
                if (source == EasyImage.ImageSource.CAMERA) {
                    File photoFile = EasyImage.lastlyTakenButCanceldPhoto(UIUtils.getContext());
                    if (photoFile != null) photoFile.delete();
                }
            }
        });
    }

    /**
     * Uses only the first returned file. It shows the picture in the slot's tile, with CENTER_CROP
     * and no background, then uploads it with the slot's type code. For example, slot 3 uses
     * mSpbArr[3] (the cashier desk) and type 46.
     */
    private void onPhotosReturned(List<File> list, int resultType) {
        mFile = list.get(0);


        Bitmap fileToBitmap = ZftUtils.getFileToBitmap(mFile);
        // resultType is the request type given to openCamera, so it is one of the four slot
        // indices and selects the matching tile.
        ImageView imageView = mSpbArr[resultType].getImageView();
        imageView.setImageBitmap(fileToBitmap);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        mSpbArr[resultType].setBackgroundDrawable(null);



        int type = getOssType(resultType);

        // The second argument is 300 × 1024 = 307200, passed as a long. The tile is passed in as
        // well, so progress and failure callbacks update the same view.
        presenter.ossUpload(mFile, 300 * 1024L, type, mSpbArr[resultType]);
    }

    /**
     * Continues the camera permission request straight away, without showing an explanation.
     */
    @OnShowRationale({Manifest.permission.CAMERA})
    void showRationaleForCamera(PermissionRequest request) {
        request.proceed();

    }

    /**
     * A denied camera permission shows a warning, and pressing its button finishes the host
     * activity, so the form cannot be used without the camera.
     */
    @OnPermissionDenied({Manifest.permission.CAMERA})
    void showDeniedForCamera() {
        SweetDialogUtil.showWarning(getActivity(), "提示", "访问相机权限被禁止,请在权限管理器中授权",
                "我知道了", new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        getActivity().finish();
                    }
                });
    }

    @OnNeverAskAgain({Manifest.permission.CAMERA})
    void showNeverAskForCamera() {
        SweetDialogUtil.showWarning(getActivity(), "提示", "访问相机权限被禁止(不再询问),请在权限管理器中授权",
                "我知道了", new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        getActivity().finish();
                    }
                });
    }

    /**
     * Left empty on purpose: a grant needs no action, and the annotations exist only to drive the
     * storage request from onCreate and its denial callbacks.
     */
    @NeedsPermission({Manifest.permission.WRITE_EXTERNAL_STORAGE})
    public void grantSDPermission() {

    }

    @OnShowRationale({Manifest.permission.WRITE_EXTERNAL_STORAGE})
    void showRationaleForSD(PermissionRequest request) {
        request.proceed();
    }

    @OnPermissionDenied({Manifest.permission.WRITE_EXTERNAL_STORAGE})
    void showDeniedForSD() {
        SweetDialogUtil.showWarning(getActivity(), "提示", "访问手机存储权限被禁止,请在权限管理器中授权",
                "我知道了", new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        getActivity().finish();
                    }
                });
    }

    @OnNeverAskAgain({Manifest.permission.WRITE_EXTERNAL_STORAGE})
    void showNeverAskForSD() {
        SweetDialogUtil.showWarning(getActivity(), "提示", "访问手机存储被禁止(不再询问),请在权限管理器中授权",
                "我知道了", new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        getActivity().finish();
                    }
                });
    }


    /**
     * Passes the system result to the dispatcher, which then calls the granted, denied or
     * never-ask-again method for the matching request.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        AuthenticationFragmentPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }


    /**
     * Fills the read-only views from the saved record's keys. Province and city are shown
     * separated by a tab. The phone number goes through ZftUtils.getShieldCardNo before it is
     * shown in the disabled contact field.
     */
    @Override
    public void setAuthData(Map<String, String> map) {

        String shopIntroduc = map.get("SHOPINTRODUCE");//店铺介绍
        String address = map.get("ADDRESS");//店铺地址
        String busnam = map.get("BUSNAM");//店铺名称
        String contactPhoneNo = map.get("CONTACTTELEPHONE");//联系方式
        String openArea = map.get("PROVINCE");//经营地区,省
        String city = map.get("CITY");//城市
        contactPhoneNo = ZftUtils.getShieldCardNo(contactPhoneNo, 0, 3, 4);
        mTvShopName.setText(busnam);
        mEdtContactWay.setText(contactPhoneNo);
        mTvStoreLocation.setText(openArea + "\t" + city);
        tv_show_address.setText(address);
        // The "FLAG_EWM" layout shows the business scope (SCOBUS). Otherwise the licence number
        // (BUSINESSNO) is trimmed and masked, and it is set only when not empty.
        if (mTag_type.equals("FLAG_EWM")) {
            String businessScope = map.get("SCOBUS");
            tv_store.setText(businessScope);
        } else {
            String busLicId = map.get("BUSINESSNO");//店铺营业执照
            if (!TextUtils.isEmpty(busLicId)) {
                busLicId = ZftUtils.getShieldCardNo(busLicId.trim(), 0, 4, 4);
                mTvBusiness.setText(busLicId);
            }
        }
        // An empty or missing introduction sets empty text.
        if (TextUtils.isEmpty(shopIntroduc)) {
            mTvIntroduction.setText("");
        } else {
            mTvIntroduction.setText(shopIntroduc);
        }

    }


    /**
     * An empty or null list shows a toast and returns before mProvinceDatas is set, so the area
     * row fetches again on the next tap.
     */
    @Override
    public void getProvincesSuccess(List<Map<String, String>> provinceDatas) {
        if (provinceDatas == null || provinceDatas.size() == 0) {
            ToastUtils.showShortToast(getActivity(), "省份列表为空");
            return;
        }
        // The raw maps are kept so that a picker index can be turned back into the entry's
        // AREACOD; the names in provOptions1Items are in the same order.
        mProvinceDatas = provinceDatas;
        int size = provinceDatas.size();
        provOptions1Items.clear();
        for (int i = 0; i < size; i++) {
            String province = provinceDatas.get(i).get("AREANAM");
            provOptions1Items.add(province);
        }

        initProvOptionSelect();
        provPvOptions.show();
    }

    /**
     * Builds or reuses the city picker from the AREANAM values, in the same order as the data, and
     * opens it; an empty list shows a toast and leaves the province choice pending.
     */
    @Override
    public void getCitySuccess(List<Map<String, String>> cityeDatas) {
        if (cityeDatas == null || cityeDatas.size() == 0) {
            ToastUtils.showShortToast(getActivity(), "城市列表为空");
            return;
        }
        mCityeDatas = cityeDatas;
        int size = cityeDatas.size();
        cityOptions1Items.clear();
        for (int i = 0; i < size; i++) {
            String province = cityeDatas.get(i).get("AREANAM");
            cityOptions1Items.add(province);
        }

        initCityOptionSelect();

        cityPvOptions.show();

    }

    /**
     * Loads the province names into the picker and starts at the first entry. On selection the
     * name is held in mPickedProvince, and that province's AREACOD is used to fetch its cities.
     */
    private void initProvOptionSelect() {
        if (provPvOptions == null) {
            provPvOptions = new OptionsPickerView<String>(mActivity);
        }
        provPvOptions.setPicker(provOptions1Items);//一级选择器

        provPvOptions.setTitle("");
        provPvOptions.setCyclic(false);
        provPvOptions.setSelectOptions(0);
        provPvOptions.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3) {
                mPickedProvince = provOptions1Items.get(options1);
                String areaCode = mProvinceDatas.get(options1).get("AREACOD");
                cityPresenter.getCitys(areaCode);
            }
        });
    }

    /**
     * Loads the city names into the picker and starts at the first entry. Only a city pick commits
     * both province and city, so closing this picker keeps the previous area pair.
     */
    private void initCityOptionSelect() {
        if (cityPvOptions == null) {
            cityPvOptions = new OptionsPickerView<String>(mActivity);
        }
        cityPvOptions.setPicker(cityOptions1Items);


        cityPvOptions.setTitle("");
        cityPvOptions.setCyclic(false);
        cityPvOptions.setSelectOptions(0);
        cityPvOptions.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3) {
                // For example, picking province P and then city C sets mProvince to P, mCity to C,
                // and shows "P\tC" in mTvOpenArea.
                mProvince = mPickedProvince;
                mCity = cityOptions1Items.get(options1);
                mTvOpenArea.setText(mProvince + "\t" + mCity);
            }
        });
    }


    // Maps the local photo slot to the OSS image type code
    private int getOssType(int resultType) {
        // The result starts at 0, which is returned for any index other than the four slots; for
        // example, TYPE_ID_DOOR (1) gives 33.
        int type = 0;
        switch (resultType) {
            case TYPE_ID_BUSINESS:
                type = 30;//营业执照
                break;
            case TYPE_ID_DOOR:
                type = 33;//门头照
                break;
            case TYPE_BANK_STORE:
                type = 34;//门店照片
                break;
            case TYPE_CASHIER_DESK:
                type = 46;//收银台照片
                break;
        }
        return type;
    }

    /**
     * Turns a tapped tile's view id into its slot index, with -1 for any other id; clickTakePhoto
     * calls it only for the four tile ids.
     */
    private int getType(int id) {
        int type = -1;
        switch (id) {

            case R.id.cretifition_upload_business:
                type = TYPE_ID_BUSINESS;
                break;
            case R.id.cretifition_upload_door:
                type = TYPE_ID_DOOR;
                break;
            case R.id.cretifition_upload_store_environment:
                type = TYPE_BANK_STORE;
                break;
            case R.id.cretifition_upload_cashier_desk:
                type = TYPE_CASHIER_DESK;

                break;
        }
        return type;
    }


}
