/*
 * Merchant certification screen where the user supplies three photos (business licence, shop
 * front, store interior) and a registration number, then submits. Tapping any of the three
 * progress tiles goes through the permissions dispatcher for CAMERA and opens the camera. The
 * returned photo is shown in that tile and handed to the presenter for upload, and the presenter
 * reports progress or failure back on the same tile through the IAuth2View callbacks. Submitting
 * checks that AuthContext holds a URL for each photo and that a number was typed before calling
 * presenter.authSubmit. On success it posts GoAuthSuccess on EventBus. Storage permission is
 * requested in onCreate, and every denial dialog finishes the host activity.
 */
package com.ms.smart.fragment.auth;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.ms.smart.R;
import com.ms.smart.context.AuthContext;
import com.ms.smart.event.auth.GoAuthSuccess;
import com.ms.smart.presenter.impl.Auth3PresenterImpl;
import com.ms.smart.presenter.inter.IAuth2Presenter;
import com.ms.smart.util.SnackUtils;
import com.ms.smart.util.SweetDialogUtil;
import com.ms.smart.util.UIUtils;
import com.ms.smart.util.easyimage.DefaultCallback;
import com.ms.smart.util.easyimage.EasyImage;
import com.ms.smart.view.squareprogressbar.SquareProgressBar;
import com.ms.smart.viewInterface.IAuth2View;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

import permissions.dispatcher.PermissionRequest;

public class CreticicationMerchantFragment extends AuthPicFragment implements IAuth2View {

    private View mContentView;
    @ViewInject(R.id.cretifition_edt_business)
    private EditText mEdtBusiness;
    @ViewInject(R.id.authinfo_bt_submit)
    private Button mBtSubmit;
    // 营业执照
    @ViewInject(R.id.cretifition_upload_business)
    private SquareProgressBar mUploadBusiness;
    // 门头照
    @ViewInject(R.id.cretifition_upload_door)
    private SquareProgressBar mUploadDoor;
    // 门店环境照
    @ViewInject(R.id.cretifition_upload_store_environment)
    private SquareProgressBar mUploadStore;
    /**
     * Snackbar anchor looked up in the host activity, not in this fragment's own layout.
     */
    private View mCorordinateLayout;
    private String mEdtbuss;
    /**
     * Indexed by the TYPE_* constants, so the type of a tapped tile, carried through the camera
     * round trip, finds that tile again.
     */
    private SquareProgressBar[] mSpbArr = new SquareProgressBar[3];

    /**
     * These values serve as indices into mSpbArr and as keys for getOssType, so they must stay 0,
     * 1 and 2.
     */
    private static final int TYPE_ID_BUSINESS = 0;
    private static final int TYPE_ID_DOOR = 1;
    private static final int TYPE_BANK_STORE = 2;

    /**
     * 获取页面控件
     * */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Injection has to happen before initData, which reads the injected fields. The inflated
        // view is not returned here; it is attached later in onViewCreated through setContentView.
        mContentView = inflater.inflate(R.layout.fragment_cretification_merchant, container, false);
        x.view().inject(this, mContentView);
        mCorordinateLayout = getActivity().findViewById(R.id.coordinatorLayout);
        initData();
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setContentView(mContentView);
        setContentShownNoAnimation(true);
    }

    private void initData() {
        mSpbArr[TYPE_ID_BUSINESS] = mUploadBusiness;
        mSpbArr[TYPE_ID_DOOR] = mUploadDoor;
        mSpbArr[TYPE_BANK_STORE] = mUploadStore;
        // Read once at creation. clickSubmit reads the field again and stores what was typed in
        // AuthContext.
        mEdtbuss = mEdtBusiness.getText().toString().trim();//获取注册号
        AuthContext.getInstance().setBusiness(mEdtbuss);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);

        // EasyImage decodes the camera result and calls back into one of the three methods below;
        // any other activity result passes through super first.
        EasyImage.handleActivityResult(requestCode, resultCode, intent, getActivity(), new DefaultCallback() {

            @Override
            public void onImagePicked(List<File> imagesFiles, EasyImage.ImageSource source, int type) {
                onPhotosReturned(imagesFiles, type);
            }

            @Override
            public void onImagePickerError(Exception e, EasyImage.ImageSource source, int type) {
                // On error the tile is left as it was, so the user can tap it again.
                SnackUtils.showShortSnack(mCorordinateLayout, "获取图片失败,请重试");
            }

            @Override
            public void onCanceled(EasyImage.ImageSource source, int type) {
                // 取消拍照时删除残留的照片文件
                if (source == EasyImage.ImageSource.CAMERA) {
                    File photoFile = EasyImage.lastlyTakenButCanceldPhoto(UIUtils.getContext());
                    if (photoFile != null) photoFile.delete();
                }
            }
        });
    }

    private void onPhotosReturned(List<File> imagesFiles, int type) {
        // Only the first returned file is used, even if several come back.
        File photoFile = imagesFiles.get(0);
        ImageView imageView = mSpbArr[type].getImageView();
        //加载图片到ImageView
        Picasso.with(UIUtils.getContext()).load(photoFile).fit().centerCrop().into(imageView);
        //移除背景
        mSpbArr[type].setBackgroundDrawable(null);
        //上传图片到oss,并设置进度条
        int ossType = getOssType(type);
        // The tile itself is passed as the view. The presenter gives it back to showProgress and
        // uploadFail, which cast it to SquareProgressBar, so whatever is passed here must stay of
        // that type.
        presenter.ossUpload(photoFile, 307200, ossType, mSpbArr[type]);
    }

    /**
     * One handler serves all three tiles; getType turns the tapped view's id into the tile index.
     */
    @Event(value = {R.id.cretifition_upload_business, R.id.cretifition_upload_door, R.id.cretifition_upload_store_environment})
    private void clickTakePhoto(View view) {
        // Goes through this fragment's dispatcher, the same class that
        // onRequestPermissionsResult forwards to.
        CreticicationMerchantFragmentPermissionsDispatcher.takePicWithCheck(CreticicationMerchantFragment.this, getType(view.getId()));
    }

    private IAuth2Presenter presenter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Created in onCreate, which runs before onCreateView, so the presenter exists before any
        // tap or upload. EasyImage is set to save into the app's external files folder and to also
        // copy picked pictures to a public location.
        presenter = new Auth3PresenterImpl(this);
        EasyImage.configuration(UIUtils.getContext())
                .saveInAppExternalFilesDir()
                .setCopyExistingPicturesToPublicLocation(true)
                .setImagesFolderName(UIUtils.getString(R.string.checkVerName) + "App" + " images");

        // 请求存储卡读写权限
        CreticicationMerchantFragmentPermissionsDispatcher.grantSDPermissionWithCheck(CreticicationMerchantFragment.this);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // onHiddenChanged fires only on show/hide changes, so the title is set when the fragment
        // is shown again after being hidden.
        if(!hidden)
            ((TextView) mActivity.findViewById(R.id.tv_title)).setText("图片上传");
    }

    @Override
    public void grantSDPermission() {

    }


    @Override
    public void takePic(int type) {
        // The type goes to EasyImage with the camera request, and the picker callback in
        // onActivityResult reports a type that onPhotosReturned uses as the tile index.
        EasyImage.openCamera(this, type);
    }


    @Event(value = R.id.authinfo_bt_submit)
    private void clickSubmit(View v) {
        // 检查3张照片是否已上传
        if (TextUtils.isEmpty(AuthContext.getInstance().getUrlBusiness())) {
            SnackUtils.showShortSnack(mCorordinateLayout, "需上传营业执照");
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
        // 检查注册号是否有填写
        mEdtbuss = mEdtBusiness.getText().toString().trim();
        if (TextUtils.isEmpty(mEdtbuss)) {
            SnackUtils.showShortSnack(mCorordinateLayout, "请输入注册号");
            return;
        }
        // Stored through setBusinessCode, a different setter from the setBusiness call in
        // initData.
        AuthContext.getInstance().setBusinessCode(mEdtbuss);
        // The outcome returns through submitSuccess, or through showTip for messages.
        presenter.authSubmit();
    }

    @Override
    public void showProgress(double progress, View view) {
        SquareProgressBar spb = (SquareProgressBar) view;
        spb.setProgress(progress);
    }

    @Override
    public void showTip(String msg) {
        Toast.makeText(UIUtils.getContext(), msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void uploadFail(View view) {
        SquareProgressBar spb = (SquareProgressBar) view;
        ImageView iv = spb.getImageView();
        iv.setImageResource(R.drawable.oss_reload);
        SweetDialogUtil.showError(getActivity(), "操作失败", "图片上传失败,请点击重试");
    }

    @Override
    public void submitSuccess() {
        // Only posts the event; moving on from this screen is left to subscribers.
        EventBus.getDefault().post(new GoAuthSuccess());

    }


    //auth图片上传按钮request处理
    @Override
    void showRationaleForCamera(PermissionRequest request) {
        request.proceed();
    }

    @Override
    void showRationaleForSD(PermissionRequest request) {
        request.proceed();
    }

    @Override
    void showDeniedForCamera() {
        // Confirming any of the four denial dialogs finishes the host activity, ending the
        // certification flow.
        SweetDialogUtil.showWarning(getActivity(), "提示", "访问相机权限被禁止,请在权限管理器中授权", "我知道了", new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sweetAlertDialog) {
                getActivity().finish();
            }
        });
    }

    @Override
    void showDeniedForSD() {
        SweetDialogUtil.showWarning(getActivity(), "提示", "访问手机存储权限被禁止,请在权限管理器中授权", "我知道了", new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sweetAlertDialog) {
                getActivity().finish();
            }
        });
    }

    @Override
    void showNeverAskForCamera() {
        // Differs from showDeniedForCamera only in its message; the dispatcher picks it when the
        // system will no longer show a rationale.
        SweetDialogUtil.showWarning(getActivity(), "提示", "访问相机权限被禁止(不再询问),请在权限管理器中授权", "我知道了", new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sweetAlertDialog) {
                getActivity().finish();
            }
        });
    }

    @Override
    void showNeverAskForSD() {
        SweetDialogUtil.showWarning(getActivity(), "提示", "访问手机存储被禁止(不再询问),请在权限管理器中授权", "我知道了", new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sweetAlertDialog) {
                getActivity().finish();
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // This forwarding is what lets a pending camera request resume; without it a granted
        // permission would never open the camera.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        CreticicationMerchantFragmentPermissionsDispatcher.onRequestPermissionsResult(CreticicationMerchantFragment.this, requestCode, grantResults);
    }

    private int getType(int id) {
        // Returns -1 for any id other than the three tiles.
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

            default:
                break;
        }
        return type;
    }

    /**
     * 根据下标获取oss类型
     */
    private int getOssType(int index) {
        // For example, index 1 (door) gives 33 and index 2 (store) gives 34; any other index falls
        // through to 0.
        int type = 0;
        switch (index) {
            case TYPE_ID_BUSINESS:
                type = 30;
                break;
            case TYPE_ID_DOOR:
                type = 33;
                break;
            case TYPE_BANK_STORE:
                type = 34;
                break;

            default:
                break;
        }

        return type;
    }

}
