/*
 * Screen that collects five photos for a merchant application, uploads each one, and submits the
 * application once all are present and the agreement box is ticked. Tapping a photo slot goes
 * through the camera permission dispatcher to takePic. EasyImage returns the picture in
 * onActivityResult along with the slot type, and onPhotosReturned shows it and starts an upload.
 * Upload progress and failure come back through the IAuth2View callbacks, applied to the same slot
 * view. Submission checks the five photo values held in the AuthContext singleton, then calls
 * reqMerchant, and its success callback closes the activity. Every permission refusal dialog also
 * closes the activity.
 */
package com.ms.smart.fragment;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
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
import com.ms.smart.presenter.impl.Auth3PresenterImpl;
import com.ms.smart.presenter.impl.XwReqPresenterImpl;
import com.ms.smart.presenter.inter.IAuth2Presenter;
import com.ms.smart.presenter.inter.IXwReqPresenter;
import com.ms.smart.util.SweetDialogUtil;
import com.ms.smart.util.ToastUtils;
import com.ms.smart.util.UIUtils;
import com.ms.smart.util.ZftUtils;
import com.ms.smart.util.easyimage.DefaultCallback;
import com.ms.smart.util.easyimage.EasyImage;
import com.ms.smart.view.squareprogressbar.SquareProgressBar;
import com.ms.smart.viewInterface.IAuth2View;
import com.ms.smart.viewInterface.IXwReqView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

import permissions.dispatcher.PermissionRequest;

/**
 * 扫码申请tow
 */
public class EwmRequestTowNewFragment extends ProgressFragment implements IAuth2View, IXwReqView {

    /**
     * Slot indexes into mSpbArr. They are also the type passed to EasyImage, which hands the type
     * back with the photo so the right slot is updated.
     */
    private static final int TYPE_ID_FRONT = 0;
    private static final int TYPE_ID_BACK = 1;
    private static final int TYPE_COUNTER = 2;
    private static final int TYPE_ENVIRONMENT = 3;
    private static final int TYPE_DOOR = 4;

    private View mContentView;
    //--------------图片显示-------------------
    @ViewInject(R.id.spb_id_front)
    SquareProgressBar spbIdFront;//身份证正面
    @ViewInject(R.id.spb_id_back)
    SquareProgressBar spbIdBack;//身份证反面
    @ViewInject(R.id.spb_photo_counter)
    SquareProgressBar spbPhotoCounter;//收银台照片
    @ViewInject(R.id.spb_photo_environment)
    SquareProgressBar spbPhotoEnvironment;//店内环境照片
    @ViewInject(R.id.spb_door)
    SquareProgressBar spbDoor;//结算人手持身份证站门头照
    //--------------其它-----------------------
    private IAuth2Presenter authPresenter;
    private IXwReqPresenter xwPresenter;
    /**
     * The most recently returned photo, kept so that showTip can delete it after an upload
     * message.
     */
    private File mFile;

    @ViewInject(R.id.checkBox)
    private CheckBox checkBox;
    @ViewInject(R.id.tv_network_protocol)
    private TextView mTvNetworkProtocol;//网络协议
    @ViewInject(R.id.et_amount)
    private EditText etAmount;
    @ViewInject(R.id.bt_next)
    private Button btNext;
    /**
     * Injected from the same view id as btNext, so the checkbox listener and the submit step act
     * on one button.
     */
    @ViewInject(R.id.bt_next)
    private Button mSubmit;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both presenters take this fragment as their view, so their results come back through the
        // callback methods below.
        authPresenter = new Auth3PresenterImpl(this);
        xwPresenter = new XwReqPresenterImpl(this);
        // EasyImage is configured here, before any takePic call can open the camera.
        EasyImage
                .configuration(UIUtils.getContext())
                .saveInAppExternalFilesDir()//保存在 APP 专属目录
                .setCopyExistingPicturesToPublicLocation(true)
                .setImagesFolderName(UIUtils.getString(R.string.checkVerName) + "App images");//公共照片存放的文件名
        // The storage permission is requested as soon as the fragment is created. A refusal ends
        // the screen through showDeniedForSD.
        EwmRequestTowNewFragmentPermissionsDispatcher.grantSDPermissionWithCheck(EwmRequestTowNewFragment.this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mContentView = inflater.inflate(R.layout.fragment_ewm_request_tow_new, container, false);
        x.view().inject(EwmRequestTowNewFragment.this, mContentView);
        // The slot array can only be filled after injection has assigned the progress bar fields;
        // before that they are null.
        mSpbArr[TYPE_ID_FRONT] = spbIdFront;
        mSpbArr[TYPE_ID_BACK] = spbIdBack;
        mSpbArr[TYPE_COUNTER] = spbPhotoCounter;
        mSpbArr[TYPE_ENVIRONMENT] = spbPhotoEnvironment;
        mSpbArr[TYPE_DOOR] = spbDoor;
        // The superclass builds its own wrapper view. The inflated content is attached in
        // onViewCreated through setContentView.
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setContentView(mContentView);
        setContentShown(true);
        setContentSuccess(true);
        initData();
    }

    private void initData() {
        // Ticking the agreement box enables the submit button and unticking disables it, so the
        // button's enabled state follows the checkbox.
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
     * Binds each listed view id to this click handler.
     */
    @Event({R.id.spb_id_front, R.id.spb_id_back, R.id.bt_next, R.id.tv_network_protocol, R.id.spb_photo_counter, R.id.spb_photo_environment, R.id.spb_door})
    private void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.spb_id_front:
            case R.id.spb_id_back:
            case R.id.spb_photo_counter:
            case R.id.spb_photo_environment:
            case R.id.spb_door:
                //先检查相机权限再拍照
                EwmRequestTowNewFragmentPermissionsDispatcher.takePicWithCheck(EwmRequestTowNewFragment.this, getType(view.getId()));
                break;
            case R.id.bt_next:
                // The submit step continues only when ZftUtils.isFastClick() returns true.
                if (!ZftUtils.isFastClick()) {
                    return;
                }
                // The five photo values are checked in order. Only the first missing one is
                // reported, and nothing is sent while any value is empty.
                if (TextUtils.isEmpty(AuthContext.getInstance().getXwIdFront())) {
                    ToastUtils.showShortToast(getActivity(), "需上传手持身份证正面照");
                    return;
                }
                if (TextUtils.isEmpty(AuthContext.getInstance().getXwIdBack())) {
                    ToastUtils.showShortToast(getActivity(), "需上传手持身份证反面照");
                    return;
                }
                if (TextUtils.isEmpty(AuthContext.getInstance().getXwCounter())) {
                    ToastUtils.showShortToast(getActivity(), "需上传收银台照片");
                    return;
                }
                if (TextUtils.isEmpty(AuthContext.getInstance().getXwEnvironment())) {
                    ToastUtils.showShortToast(getActivity(), "需上传店内环境照");
                    return;
                }
                if (TextUtils.isEmpty(AuthContext.getInstance().getXwDoorHead())) {
                    ToastUtils.showShortToast(getActivity(), "需上传结算人手持身份证站门头照");
                    return;
                }
                if (!checkBox.isChecked()) {
                    ToastUtils.showShortToast(getActivity(), "请勾选入网协议");
                    return;
                }
                // The button is disabled and greyed before the request so further taps cannot send
                // the application again while it runs.
                btNext.setEnabled(false);
                btNext.setBackground(getResources().getDrawable(R.drawable.btn_next_click));
                xwPresenter.reqMerchant();
                break;
            case R.id.tv_network_protocol:
                //入网政策
                String policyUrl = TranCode.WebUrls.WEB_NETWORK_POLICY;
                Intent it = new Intent(mActivity, LoadWebviewActivity.class);
                it.putExtra(LoadWebviewActivity.EXTRA_LOAD_URL, policyUrl);//加载的网页地址
                it.putExtra(LoadWebviewActivity.EXTRA_TITLE, "TYPE_NETWORK_PTC");//标题
                startActivity(it);
                break;
            default:
                break;
        }
    }

    /**
     * 获取SD卡的读写权限后回调
     */
    public void grantSDPermission() {
    }

    /**
     * The type travels through the camera request and comes back in DefaultCallback, which is how
     * the returned photo finds its slot.
     */
    public void takePic(int type) {
        EasyImage.openCamera(this, type);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // EasyImage decodes the activity result and reports success, cancel or error, each with
        // the original type.
        EasyImage.handleActivityResult(requestCode, resultCode, data, getActivity(), new DefaultCallback() {
            @Override
            public void onImagePicked(List<File> imageFiles, EasyImage.ImageSource source, int type) {
                //成功的回调
                onPhotosReturned(imageFiles, type);
            }

            @Override
            public void onCanceled(EasyImage.ImageSource source, int type) {
                // Cancel handling, remove taken photo if it was canceled
                if (source == EasyImage.ImageSource.CAMERA) {
                    // A cancelled camera capture may leave an empty file behind, so it is removed
                    // when EasyImage reports one.
                    File photoFile = EasyImage.lastlyTakenButCanceldPhoto(UIUtils.getContext());
                    if (photoFile != null) photoFile.delete();
                }
            }

            @Override
            public void onImagePickerError(Exception e, EasyImage.ImageSource source, int type) {
                ToastUtils.showShortToast(getActivity(), "获取图片失败,请重试");
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Results must be forwarded here. Without this call neither permission flow completes.
        EwmRequestTowNewFragmentPermissionsDispatcher.onRequestPermissionsResult(EwmRequestTowNewFragment.this, requestCode, grantResults);
    }

    /**
     * Maps a slot type to the number sent with its upload, for example TYPE_COUNTER (2) gives 51.
     * Any unknown type gives 0.
     */
    private int getOssType(int type) {
        switch (type) {
            case TYPE_ID_FRONT:
                type = 49;
                break;
            case TYPE_ID_BACK:
                type = 50;
                break;
            case TYPE_COUNTER:
                type = 51;
                break;
            case TYPE_ENVIRONMENT:
                type = 52;
                break;
            case TYPE_DOOR:
                type = 53;
                break;
            default:
                type = 0;
                break;
        }
        return type;
    }

    /**
     * Maps a clicked view id to its slot type. An id outside the five slots gives -1.
     */
    private int getType(int id) {
        int type;
        switch (id) {
            case R.id.spb_id_front:
                type = TYPE_ID_FRONT;
                break;
            case R.id.spb_id_back:
                type = TYPE_ID_BACK;
                break;
            case R.id.spb_photo_counter:
                type = TYPE_COUNTER;
                break;
            case R.id.spb_photo_environment:
                type = TYPE_ENVIRONMENT;
                break;
            case R.id.spb_door:
                type = TYPE_DOOR;
                break;
            default:
                type = -1;
                break;
        }
        return type;
    }

    private void onPhotosReturned(List<File> returnedPhotos, int type) {
        // Only the first returned file is used.
        mFile = returnedPhotos.get(0);
        Bitmap bitmapFromFile = ZftUtils.getFileToBitmap(mFile);
        ImageView imageView = mSpbArr[type].getImageView();
        imageView.setImageBitmap(bitmapFromFile);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // Clearing the background leaves only the picture visible in the slot.
        mSpbArr[type].setBackgroundDrawable(null);
        int ossType = getOssType(type);
        // The slot's progress bar is passed as the indicator, and showProgress and uploadFail cast
        // it back to a SquareProgressBar.
        authPresenter.ossUpload(mFile, 307200L, ossType, mSpbArr[type]);
    }

    /**
     * Sized to the five slot types and filled in onCreateView. It is indexed directly by the type
     * returned from EasyImage.
     */
    private SquareProgressBar[] mSpbArr = new SquareProgressBar[5];
    private ArrayList<String> provOptions1Items = new ArrayList<>();
    private ArrayList<String> cityOptions1Items = new ArrayList<>();
    private ArrayList<String> scobusOptions1Items = new ArrayList<>();
    private OptionsPickerView provPvOptions;
    private OptionsPickerView cityPvOptions;
    private List<Map<String, String>> mProvinceDatas;
    private List<Map<String, String>> mCityeDatas;
    private List<Map<String, String>> mScobusDatas;
    private OptionsPickerView scobusPvOptions;
    private String mProvince;
    private String mCity;
    private String mScobus;

    //---------------------回调接口---------------------
    @Override
    public void showProgress(double per, View indicate) {
        SquareProgressBar spb = (SquareProgressBar) indicate;
        // Moves the progress bar of the slot that is uploading.
        spb.setProgress(per);
    }

    @Override
    public void showTip(String tip) {
        // Deletes the last returned photo before showing the presenter's message.
        mFile.delete();
        Toast.makeText(UIUtils.getContext(), tip, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void uploadFail(View indicate) {
        SquareProgressBar spb = (SquareProgressBar) indicate;
        // Puts a reload image in the failed slot. Tapping it runs the same camera path again,
        // which starts a new upload.
        spb.getImageView().setImageResource(R.drawable.oss_reload);
        SweetDialogUtil.showError(getActivity(), "操作失败", "图片上传失败,请点击重试");
    }

    /**
     * Proceeds at once without any explanation screen, so the dispatcher's rationale branch simply
     * asks the system again.
     */
    void showRationaleForCamera(final PermissionRequest request) {
        request.proceed();
    }

    void showRationaleForSD(final PermissionRequest request) {
        request.proceed();
    }

    void showDeniedForCamera() {
        // The denial and never-ask dialogs all finish the host activity when dismissed, so the
        // screen cannot continue without the permission.
        SweetDialogUtil.showWarning(getActivity(), "提示", "访问相机权限被禁止,请在权限管理器中授权", "我知道了", new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sweetAlertDialog) {
                getActivity().finish();
            }
        });
    }

    void showDeniedForSD() {
        SweetDialogUtil.showWarning(getActivity(), "提示", "访问手机存储权限被禁止,请在权限管理器中授权", "我知道了", new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sweetAlertDialog) {
                getActivity().finish();
            }
        });
    }

    void showNeverAskForCamera() {
        SweetDialogUtil.showWarning(getActivity(), "提示", "访问相机权限被禁止(不再询问),请在权限管理器中授权", "我知道了", new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sweetAlertDialog) {
                getActivity().finish();
            }
        });
    }

    void showNeverAskForSD() {
        SweetDialogUtil.showWarning(getActivity(), "提示", "访问手机存储被禁止(不再询问),请在权限管理器中授权", "我知道了", new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sweetAlertDialog) {
                getActivity().finish();
            }
        });
    }

    @Override
    public void submitSuccess() {

    }

    /**
     * 申请成功
     */
    @Override
    public void reqMerchantSucceed() {
        // Shows the success dialog, and confirming it finishes the activity.
        SweetDialogUtil.showSuccess(getActivity(), "提示", "申请成功", new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sweetAlertDialog) {
                getActivity().finish();
            }
        });
    }

    @Override
    public void submitBankSuccess() {

    }

    @Override
    public void submitBankFail() {

    }
}
