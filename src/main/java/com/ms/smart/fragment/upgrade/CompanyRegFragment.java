/*
 * Collects a license number and five photos for company registration inside a ProgressFragment.
 * onCreateView returns the ProgressFragment's own view, and onViewCreated installs the inflated
 * form into it. Tapping a photo slot goes through the permissions dispatcher to takePic, which
 * opens the camera with that slot's TYPE_ constant. onActivityResult passes the picked file to
 * onPhotosReturned, which previews it and hands it to the presenter with the matching upload type.
 * The ICompanyView callbacks update the checkmarks, mark a failed slot with a reload image, and
 * post a CompSuccessEvent on EventBus.
 */
package com.ms.smart.fragment.upgrade;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.ms.smart.R;
import com.ms.smart.base.ProgressFragment;
import com.ms.smart.context.AuthContext;
import com.ms.smart.context.CompanyContext;
import com.ms.smart.event.upgrade.CompSuccessEvent;
import com.ms.smart.presenter.impl.CompSubmitPresenterImpl;
import com.ms.smart.presenter.inter.ICompanyPresenter;
import com.ms.smart.util.SnackUtils;
import com.ms.smart.util.SweetDialogUtil;
import com.ms.smart.util.ToastUtils;
import com.ms.smart.util.UIUtils;
import com.ms.smart.util.easyimage.DefaultCallback;
import com.ms.smart.util.easyimage.EasyImage;
import com.ms.smart.viewInterface.ICompanyView;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

import permissions.dispatcher.PermissionRequest;

/**
 * Merchant certification form with a license number and five photos. Each photo uploads on its own
 * as soon as it is picked. Submit is allowed only once all five photo URLs are held where
 * OssBizImpl.saveUrl puts them: the ID card's in CompanyContext, the others in AuthContext.
 */
public class CompanyRegFragment extends ProgressFragment implements ICompanyView{
    private static final String TAG = CompanyRegFragment.class.getSimpleName();
    /**
     * The TYPE_ values serve two purposes: they are the request type given to EasyImage and the
     * index into mImageViewArr. Their range 0 to 4 must match the array length of 5.
     */
    private static final int TYPE_LICENSE = 0;
    private static final int TYPE_ID_FRONT = 1;
    private static final int TYPE_ID_BACK = 2;
    private static final int TYPE_HEAD_DOOR = 3;
    private static final int TYPE_SHOP_FACE = 4;
    /**
     * Filled by initData after view injection, so it is indexed by TYPE_ constants from then on.
     */
    private ImageView[] mImageViewArr = new ImageView[5];

    private View mContentView;
    @ViewInject(R.id.et_license_id)
    private EditText mEtLicenseId;

    @ViewInject(R.id.iv_license)
    private ImageView mIvLicense;
    @ViewInject(R.id.iv_id_front)
    private ImageView mIvIdFront;
    @ViewInject(R.id.iv_id_back)
    private ImageView mIvIdBack;
    @ViewInject(R.id.iv_door_head)
    private ImageView mIvDoorHead;
    @ViewInject(R.id.iv_shop_face)
    private ImageView mIvShopFace;

    @ViewInject(R.id.tv_person_id)
    private TextView mTvPersonID;
    @ViewInject(R.id.tv_company)
    private TextView mTvCompany;

    /**
     * Looked up in the host activity, not in this fragment's layout, so every snackbar here is
     * anchored to the activity's coordinator.
     */
    private CoordinatorLayout coordinatorLayout;
    private ICompanyPresenter presenter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mContentView = inflater.inflate(R.layout.fragment_company_reg, container, false);
        // Must run before initData, which copies the injected ImageViews into mImageViewArr;
        // before injection those fields are null.
        x.view().inject(this,mContentView);
        coordinatorLayout =(CoordinatorLayout) mActivity.findViewById(R.id.coordinatorLayout);
        presenter = new CompSubmitPresenterImpl(this);
        initData();


        //配置相机拍照
        EasyImage.configuration(UIUtils.getContext())
                .saveInAppExternalFilesDir()
                .setCopyExistingPicturesToPublicLocation(true)
                .setImagesFolderName(UIUtils.getString(R.string.checkVerName) + "App images");
        // Asks for storage permission while the view is being built. A denial reaches
        // showDeniedForSD or showNeverAskForSD, which turn the progress layout into its error
        // state.
        CompanyRegFragmentPermissionsDispatcher.grantSDPermissionWithCheck(this);
        // Returns the ProgressFragment's own view, not mContentView. The form only appears once
        // onViewCreated passes it to setContentView.
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The form is shown without animation and marked as succeeded, so the content appears
        // instead of the progress indicator.
        setContentView(mContentView);
        setContentShownNoAnimation(true);
        setContentSuccess(true);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Every time this fragment is shown again after being hidden, the top back stack entry is
        // popped.
        if (!hidden) {
            getFragmentManager().popBackStack();
        }
    }

    private void initData() {
        mImageViewArr[TYPE_LICENSE] = mIvLicense;
        mImageViewArr[TYPE_ID_FRONT] = mIvIdFront;
        mImageViewArr[TYPE_ID_BACK] = mIvIdBack;
        mImageViewArr[TYPE_HEAD_DOOR] = mIvDoorHead;
        mImageViewArr[TYPE_SHOP_FACE] = mIvShopFace;
    }

    @Event(value = R.id.iv_license)
    private void clickLisence(View view) {
        CompanyRegFragmentPermissionsDispatcher.takePicWithCheck(this, TYPE_LICENSE);
    }

    @Event(value = R.id.iv_id_front)
    private void clickIDFront(View view) {
        CompanyRegFragmentPermissionsDispatcher.takePicWithCheck(this, TYPE_ID_FRONT);

    }

    @Event(value = R.id.iv_id_back)
    private void clickIDBack(View view) {
        CompanyRegFragmentPermissionsDispatcher.takePicWithCheck(this, TYPE_ID_BACK);
    }

    @Event(value = R.id.iv_door_head)
    private void clickDoorHead(View view) {
        CompanyRegFragmentPermissionsDispatcher.takePicWithCheck(this, TYPE_HEAD_DOOR);
    }

    @Event(value = R.id.iv_shop_face)
    private void clickShopFace(View view) {
        CompanyRegFragmentPermissionsDispatcher.takePicWithCheck(this, TYPE_SHOP_FACE);
    }

    /**
     * Reached from the dispatcher once camera permission is held or granted. The type travels
     * through EasyImage as the request type and comes back in its callbacks.
     */
    public void takePic(int type){
        EasyImage.openCamera(this, type);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every activity result is given to EasyImage, which reports through these callbacks
        // together with the type that started the capture. A capture cancelled from the camera
        // leaves a file behind, and onCanceled deletes it.
        EasyImage.handleActivityResult(requestCode, resultCode, data, mActivity, new DefaultCallback() {
            @Override
            public void onImagePickerError(Exception e, EasyImage.ImageSource source, int type) {
                SnackUtils.showShortSnack(coordinatorLayout,"获取图片失败,请重试", UIUtils.getColor(R.color.white), UIUtils.getColor(R.color.lightblack));
            }

            @Override
            public void onImagePicked(List<File> imagesFiles, EasyImage.ImageSource source, int type) {
                //Handle the images
                onPhotosReturned(imagesFiles, type);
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

    private void onPhotosReturned(List<File> returnedPhotos, int type) {
        // Only the first returned file is used, and get(0) throws on an empty list.
        File item = returnedPhotos.get(0);
        ImageView imageView = mImageViewArr[type];
        // The preview appears at once, before the upload finishes. If the upload fails, uploadFail
        // replaces it with the reload image.
        Picasso.with(mActivity).load(item)
                .fit()
                .centerCrop()
                .into(imageView);
        int ossType =getOssType(type);
        // For example, TYPE_ID_BACK (2) maps to upload type 32, and 300*1024 gives 307200 as the
        // second argument. The slot's ImageView is passed along so the matching slot can be marked
        // if the upload fails.
        presenter.ossUpload(item,300*1024L,ossType,imageView);
    }

    /**
     * The checks run in order, and the first missing item shows a snackbar and stops the submit.
     * Photo completeness is read from the stored URLs in AuthContext and CompanyContext, not from
     * the ImageViews, so a photo that is previewed but failed to upload still blocks submission.
     */
    @Event(value = 2131296511)
    private void clickSubmit(View view){
        String id = mEtLicenseId.getText().toString();

        // isEmpty only rejects zero-length text, so a number made only of spaces passes this
        // check.
        if (TextUtils.isEmpty(id)){
            SnackUtils.showShortSnack(coordinatorLayout,"营业执照号不能为空", UIUtils.getColor(R.color.white), UIUtils.getColor(R.color.lightblack));
            return;
        }
        if (TextUtils.isEmpty(AuthContext.getInstance().getUrlBusiness())) {
            SnackUtils.showShortSnack(coordinatorLayout,"请上传营业执照照片", UIUtils.getColor(R.color.white), UIUtils.getColor(R.color.lightblack));
            return;
        }
        if (TextUtils.isEmpty(CompanyContext.getInstance().getUrl_fr_front())) {
            SnackUtils.showShortSnack(coordinatorLayout,"请上传法人身份证正面照", UIUtils.getColor(R.color.white), UIUtils.getColor(R.color.lightblack));
            return;
        }
        if (TextUtils.isEmpty(CompanyContext.getInstance().getUrl_fr_back())) {
            SnackUtils.showShortSnack(coordinatorLayout,"请上传法人身份证反面照", UIUtils.getColor(R.color.white), UIUtils.getColor(R.color.lightblack));
            return;
        }
        if (TextUtils.isEmpty(AuthContext.getInstance().getUrlDoor())) {
            SnackUtils.showShortSnack(coordinatorLayout,"请上传门头照", UIUtils.getColor(R.color.white), UIUtils.getColor(R.color.lightblack));
            return;
        }
        if (TextUtils.isEmpty(AuthContext.getInstance().getUrlStore())) {
            SnackUtils.showShortSnack(coordinatorLayout,"请上传店面照", UIUtils.getColor(R.color.white), UIUtils.getColor(R.color.lightblack));
            return;
        }
        // Reached only when the license number and all five photo URLs are present. The raw,
        // untrimmed text is sent.
        presenter.companySubmit(id);
    }

    @Override
    public void uploadSuccess() {
        // The ID row is ticked only when both the front and back URLs exist. Nothing here ever
        // removes a tick, and the license photo has no tick of its own.
        if (!TextUtils.isEmpty(CompanyContext.getInstance().getUrl_fr_front())
                &&!TextUtils.isEmpty(CompanyContext.getInstance().getUrl_fr_back())){
            mTvPersonID.setCompoundDrawablesWithIntrinsicBounds(UIUtils.getDrawable(R.drawable.gou_checked), null, null, null);
        }
        // The shop row is ticked only when both the door and store photo URLs exist.
        if (!TextUtils.isEmpty(AuthContext.getInstance().getUrlDoor())
                &&!TextUtils.isEmpty(AuthContext.getInstance().getUrlStore())){
            mTvCompany.setCompoundDrawablesWithIntrinsicBounds(UIUtils.getDrawable(R.drawable.gou_checked), null, null, null);
        }
        ToastUtils.showShortToast(UIUtils.getContext(),"上传成功");

    }

    @Override
    public void uploadFail(View view) {
        // The view is cast without a check, so it must be an ImageView. onPhotosReturned passes
        // the slot's ImageView to ossUpload.
        ImageView mImageView =(ImageView)view;
        mImageView.setImageResource(R.drawable.oss_reload);
        SweetDialogUtil.showError(mActivity,"操作失败","图片上传失败,请点击重试");
    }

    @Override
    public void submitSuccess() {
        // No navigation happens here; the only result is the event carrying its message string.
        EventBus.getDefault().post(new CompSuccessEvent("成功提交商户认证"));
    }

    /**
     * The EasyImage configuration set in onCreateView is cleared here, so each new creation of
     * this fragment configures it again.
     */
    @Override
    public void onDestroy() {
        //Clear configuration
        EasyImage.clearConfiguration(UIUtils.getContext());
        super.onDestroy();
    }

    /**
     * Maps a slot to its upload type, from 30 for the license to 34 for the shop face. Any other
     * value returns 0.
     */
    private int getOssType(int type) {
        int returnType =0;
        switch (type){
            case TYPE_LICENSE:
                returnType = 30;
                break;
            case TYPE_ID_FRONT:
                returnType =31;
                break;
            case TYPE_ID_BACK:
                returnType =32;
                break;
            case TYPE_HEAD_DOOR:
                returnType =33;
                break;
            case TYPE_SHOP_FACE:
                returnType =34;

                break;
        }
        return returnType;
    }


    /**
     * Called by the dispatcher when storage permission is already held or has just been granted.
     * It does nothing, so the form simply stays usable.
     */
    public void grantSDPermission() {

    }

    /**
     * The rationale callbacks proceed at once, so the system request is issued again without any
     * explanation shown to the user.
     */
    void showRationaleForSD(PermissionRequest request) {
        request.proceed();
    }

    void showRationaleForCamera(PermissionRequest request) {
        request.proceed();
    }

    /**
     * Replaces the form with an error view; tapping the error view leaves via onBackPressed.
     */
    void showDeniedForSD() {
        setContentError(true);
        setErrorText("访问手机存储权限被禁止,请在权限管理器中授权");
        setOnErrorClickListenner(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mActivity.onBackPressed();
            }
        });
    }

    /**
     * Same error handling as for storage, for the camera permission.
     */
    void showDeniedForCamera() {
        setContentError(true);
        setErrorText("访问相机权限被禁止,请在权限管理器中授权");
        setOnErrorClickListenner(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mActivity.onBackPressed();
            }
        });
    }
    /**
     * Shown when the camera request was denied and the system will no longer show a rationale for
     * it.
     */
    void showNeverAskForCamera() {
        setContentError(true);
        setErrorText("访问相机权限被禁止(不再询问),请在权限管理器中授权");
        setOnErrorClickListenner(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mActivity.onBackPressed();
            }
        });
    }
    /**
     * Shown when the storage request was denied and the system will no longer show a rationale for
     * it.
     */
    void showNeverAskForSD() {
        setContentError(true);
        setErrorText("访问手机存储被禁止(不再询问),请在权限管理器中授权");
        setOnErrorClickListenner(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mActivity.onBackPressed();
            }
        });
    }
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Without this forwarding, request codes 40 and 41 never reach the dispatcher, and a photo
        // waiting for camera permission is never taken.
        CompanyRegFragmentPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);

    }
}
