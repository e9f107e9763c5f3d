/*
 * Handles the ID-photo step of authentication. Tapping a photo slot asks for camera permission
 * through PermissionsDispatcher and then opens EasyImage's camera. The picture that comes back is
 * shown in the matching SquareProgressBar and uploaded with an OSS type of 10 or 11. Two buttons
 * both require non-empty front and back URLs in AuthContext and call authBankSubmit. isAuthFlow
 * records which button was used, so submitBankSuccess either posts GoAuthCardZfbFragmentEvent or
 * restarts at LoadingActivity. Storage permission is requested at creation, and any denial ends in
 * a dialog that closes the activity.
 */
package com.ms.smart.fragment.auth;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.ms.smart.R;
import com.ms.smart.activity.AuthFlowZfbWebActivity;
import com.ms.smart.activity.LoadingActivity;
import com.ms.smart.base.ProgressFragment;
import com.ms.smart.context.AuthContext;
import com.ms.smart.event.auth.GoAuthCardZfbFragmentEvent;
import com.ms.smart.event.auth.GoAuthFlowEvent;
import com.ms.smart.presenter.impl.Auth2PresenterImpl;
import com.ms.smart.presenter.impl.AuthZfbPresenterImpl;
import com.ms.smart.presenter.inter.IAuth2Presenter;
import com.ms.smart.presenter.inter.IFeePresenter;
import com.ms.smart.util.SnackUtils;
import com.ms.smart.util.SweetDialogUtil;
import com.ms.smart.util.UIUtils;
import com.ms.smart.util.easyimage.DefaultCallback;
import com.ms.smart.util.easyimage.EasyImage;
import com.ms.smart.view.squareprogressbar.SquareProgressBar;
import com.ms.smart.viewInterface.IAuth2View;
import com.ms.smart.viewInterface.IFeeView;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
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
 * The annotation makes PermissionsDispatcher generate AuthFlowZfbFragmentPermissionsDispatcher,
 * which wraps takePic and grantSDPermission with permission checks.
 */
@RuntimePermissions
public class AuthFlowZfbFragment extends ProgressFragment implements IAuth2View, IFeeView {

    @ViewInject(R.id.rl_auth_flow_pop)
    private RelativeLayout mRlPop;
    @ViewInject(R.id.auth_submit_iv_id_front)
    private SquareProgressBar mSpbIdFront;
    @ViewInject(R.id.auth_submit_iv_id_back)
    private SquareProgressBar mSpbIdBack;


    /**
     * Indexed by TYPE_ID_FRONT (0) and TYPE_ID_BACK (1), the same values that travel through
     * EasyImage as the request type.
     */
    private SquareProgressBar[] mSpbArr = new SquareProgressBar[2];
    private View mContentView;
    private View mCorordinateLayout;


    /**
     * Created in onViewCreated. The click handlers use the separate presenter field built in
     * onCreate.
     */
    private IFeePresenter mPresenter;
    /**
     * Set by whichever submit button was pressed, and read when the submit succeeds to choose the
     * next screen.
     */
    private boolean isAuthFlow;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle
            savedInstanceState) {
        mContentView = inflater.inflate(R.layout.fragment_auth_flow_zfb, container, false);
        x.view().inject(this, mContentView);
        mCorordinateLayout = getActivity().findViewById(R.id.coordinatorLayout);
        // Must follow x.view().inject; before injection both views are null and the array would
        // hold nulls.
        this.initData();
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setContentView(mContentView);
        setContentShownNoAnimation(true);
        setContentSuccess(true);
        mPresenter = new AuthZfbPresenterImpl(this);
    }

    @Override
    protected boolean isUseEventBus() {
        return true;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            // mActivity comes from the base class; the shared title is reset each time this
            // fragment is shown again.
            TextView titleContent = (TextView) mActivity.findViewById(R.id.tv_title);
            titleContent.setText("实名认证");
        }

    }

    @Subscribe
    public void onMessageEvent(GoAuthFlowEvent event) {

    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }


    @Event(value = R.id.rl_auth_flow_pop)
    private void clickFlowPop(View view) {
        // Both URLs must be non-empty before submitting; the front photo is checked first, so only
        // one message shows at a time.
        if (TextUtils.isEmpty(AuthContext.getInstance().getUrlIdFront())) {
            SnackUtils.showShortSnack(mCorordinateLayout, "需上传身份证正面照");
            return;
        }
        if (TextUtils.isEmpty(AuthContext.getInstance().getUrlIdBack())) {
            SnackUtils.showShortSnack(mCorordinateLayout, "需上传身份证反面照");
            return;
        }
        isAuthFlow = true;
        presenter.authBankSubmit();
    }

    @Event(value = R.id.rl_auth_zfb_next)
    private void clickZfbNext(View view) {
        if (TextUtils.isEmpty(AuthContext.getInstance().getUrlIdFront())) {
            SnackUtils.showShortSnack(mCorordinateLayout, "需上传身份证正面照");
            return;
        }
        if (TextUtils.isEmpty(AuthContext.getInstance().getUrlIdBack())) {
            SnackUtils.showShortSnack(mCorordinateLayout, "需上传身份证反面照");
            return;
        }
        isAuthFlow = false;
        presenter.authBankSubmit();
    }

    @Override
    public void setData(Map<String, String> map) {
        String url = map.get("DATA");
        Intent intent = new Intent(UIUtils.getContext(), AuthFlowZfbWebActivity.class);
        intent.putExtra("EXTRA_PAGE", 0);
        intent.putExtra("EXTRA_URL", url);
        startActivity(intent);
    }

    @Override
    public void showTip(String msg) {
        Toast.makeText(UIUtils.getContext(), msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showProgress(double percent, View v) {

    }

    @Override
    public void uploadFail(View v) {
        // The view given here is the SquareProgressBar passed to ossUpload, so the cast matches;
        // its image becomes a reload icon.
        SquareProgressBar spb = (SquareProgressBar) v;
        ImageView iv = spb.getImageView();
        iv.setImageResource(R.drawable.oss_reload);
        SweetDialogUtil.showError(getActivity(), "操作失败", "图片上传失败,请点击重试");
    }

    @Override
    public void submitSuccess() {
    }

    @Override
    public void submitBankFail() {

    }

    @Override
    public void submitBankSuccess() {
        // Clearing both URLs makes the click checks above fail again until new photos are
        // uploaded.
        AuthContext.getInstance().setUrlIdFront(null);
        AuthContext.getInstance().setUrlIdBack(null);
        if (isAuthFlow) {
            EventBus.getDefault().post(new GoAuthCardZfbFragmentEvent());
        } else {
            // In the non-flow branch the host activity is closed and LoadingActivity is started
            // from mActivity.
            getActivity().finish();
            startActivity(new Intent(mActivity,LoadingActivity.class));
        }
    }

    /**
     * 初始化身份证照片控件数组
     */
    private void initData() {
        mSpbArr[0] = mSpbIdFront;
        mSpbArr[1] = mSpbIdBack;
    }

    /**
     * Built in onCreate, before any click can reach clickFlowPop or the photo callbacks.
     */
    private IAuth2Presenter presenter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = new Auth2PresenterImpl(this);
        // EasyImage saves photos in the app's external files directory and copies existing
        // pictures to a public folder named from a string resource plus "App images".
        EasyImage.configuration(UIUtils.getContext())
                .saveInAppExternalFilesDir()
                .setCopyExistingPicturesToPublicLocation(true)
                .setImagesFolderName(UIUtils.getString(R.string.checkVerName) + "App images");
        // Storage permission is requested once at creation; grantSDPermission has an empty body,
        // so the check exists only to trigger the request.
        AuthFlowZfbFragmentPermissionsDispatcher.grantSDPermissionWithCheck(this);
    }


    /**
     * 0 and 1 serve both as array indices into mSpbArr and as the EasyImage request type.
     */
    private static final int TYPE_ID_FRONT = 0;
    private static final int TYPE_ID_BACK = 1;

    /**
     * 拍照按钮点击
     */
    @Event({R.id.auth_submit_iv_id_front, R.id.auth_submit_iv_id_back})
    private void clickTakePhoto(View view) {
        // The tapped view id becomes the type; EasyImage hands it back in onImagePicked, so the
        // photo lands in the same slot.
        AuthFlowZfbFragmentPermissionsDispatcher.takePicWithCheck(this, getType(view.getId()));
    }

    @NeedsPermission(Manifest.permission.CAMERA)
    public void takePic(int type) {
        EasyImage.openCamera(this, type);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Handle results
        EasyImage.handleActivityResult(requestCode, resultCode, data, getActivity(), new DefaultCallback() {

            @Override
            public void onImagePicked(List<File> imageFiles, EasyImage.ImageSource source, int type) {

                onPhotosReturned(imageFiles, type);

            }

            @Override
            public void onImagePickerError(Exception e, EasyImage.ImageSource source, int type) {
                SnackUtils.showShortSnack(mCorordinateLayout, "获取图片失败,请重试");
            }

            @Override
            public void onCanceled(EasyImage.ImageSource source, int type) {
                // 取消拍照时删除未使用的照片文件
                if (source == EasyImage.ImageSource.CAMERA) {
                    File photoFile = EasyImage.lastlyTakenButCanceldPhoto
                            (UIUtils.getContext());
                    if (photoFile != null) photoFile.delete();
                }
            }
        });
    }

    /**
     * ##处理photos
     */
    private void onPhotosReturned(List<File> returnedPhotos, int requestCode) {
        // Only the first returned file is used.
        File fileNew = returnedPhotos.get(0);
        ImageView iv = mSpbArr[requestCode].getImageView();
        Picasso.with(UIUtils.getContext()).load(fileNew).fit().centerCrop().into(iv);
        // Clears the slot's placeholder background once the picture is loaded into its ImageView.
        mSpbArr[requestCode].setBackgroundDrawable(null);
        int ossType = getOssType(requestCode);
        // 300 × 1024 = 307200, passed to ossUpload as byteDown along with the file, the OSS type
        // and the slot view.
        long byteDown = 300 * 1024;
        presenter.ossUpload(fileNew, byteDown, ossType, mSpbArr[requestCode]);
    }

    @OnShowRationale(Manifest.permission.CAMERA)
    void showRationaleForCamera(PermissionRequest request) {
        request.proceed();
    }


    @OnShowRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE)
    void showRationaleForSD(PermissionRequest request) {
        request.proceed();
    }

    @OnPermissionDenied(Manifest.permission.CAMERA)
    void showDeniedForCamera() {
        SweetDialogUtil.showWarning(getActivity(), "提示",
                "访问相机权限被禁止,请在权限管理器中授权",
                "我知道了", new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog s) {
                        getActivity().finish();
                    }
                });
    }

    @OnPermissionDenied(Manifest.permission.WRITE_EXTERNAL_STORAGE)
    void showDeniedForSD() {
        SweetDialogUtil.showWarning(getActivity(), "提示",
                "访问手机存储权限被禁止,请在权限管理器中授权",
                "我知道了", new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog s) {
                        getActivity().finish();
                    }
                });
    }

    @OnNeverAskAgain(Manifest.permission.CAMERA)
    void showNeverAskForCamera() {
        SweetDialogUtil.showWarning(getActivity(), "提示",
                "访问相机权限被禁止(不再询问),请在权限管理器中授权",
                "我知道了", new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog s) {
                        getActivity().finish();
                    }
                });
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        // Forwarding to the generated dispatcher is what calls takePic or the denied and never-ask
        // handlers after the system dialog.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        AuthFlowZfbFragmentPermissionsDispatcher.onRequestPermissionsResult(this, requestCode,
                grantResults);
    }

    @OnNeverAskAgain(Manifest.permission.WRITE_EXTERNAL_STORAGE)
    void showNeverAskForSD() {
        SweetDialogUtil.showWarning(getActivity(), "提示",
                "访问手机存储被禁止(不再询问),请在权限管理器中授权",
                "我知道了", new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog s) {
                        getActivity().finish();
                    }
                });
    }

    @NeedsPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
    public void grantSDPermission() {

    }

    /**
     * 获取照片类型对应的ossType
     *
     * @param id 照片类型
     */
    private int getOssType(int id) {
        int ossType = 0;
        switch (id) {

            case TYPE_ID_FRONT:
                ossType = 10;
                break;
            case TYPE_ID_BACK:
                ossType = 11;
                break;
            default:
                break;
        }
        return ossType;
    }

    /**
     * Maps the two photo view ids to their types; any other id yields -1.
     */
    private int getType(int id) {
        int type = -1;
        switch (id) {

            case R.id.auth_submit_iv_id_front:
                type = TYPE_ID_FRONT;
                break;
            case R.id.auth_submit_iv_id_back:
                type = TYPE_ID_BACK;
                break;
            default:
                break;
        }
        return type;
    }

}
