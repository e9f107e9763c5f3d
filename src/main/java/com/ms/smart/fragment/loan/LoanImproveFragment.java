/*
 * Lets the user attach up to four supporting photos to a loan application, take each one with the
 * camera, preview and upload it, then submit. Checkboxes show or hide each photo slot. A click on
 * a visible slot stores that slot's index in type, asks the permission dispatcher for camera
 * access, and opens the camera with the index as its tag. The camera result returns through
 * onActivityResult, appears in the matching ImageView and goes to the presenter for upload with a
 * slot-specific code. Submission is blocked until a box is ticked and each ticked drive, house or
 * extra slot has a non-empty value in DataContext.
 */
package com.ms.smart.fragment.loan;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.snackbar.Snackbar;
import com.ms.smart.R;
import com.ms.smart.base.ProgressFragment;
import com.ms.smart.context.DataContext;
import com.ms.smart.presenter.impl.LoanImprovePresenterImpl;
import com.ms.smart.presenter.inter.ILoanImprovePresenter;
import com.ms.smart.util.SnackUtils;
import com.ms.smart.util.UIUtils;
import com.ms.smart.util.easyimage.DefaultCallback;
import com.ms.smart.util.easyimage.EasyImage;
import com.ms.smart.viewInterface.ILoanImproveView;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.List;

import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

import permissions.dispatcher.PermissionRequest;

public class LoanImproveFragment extends ProgressFragment
        implements CompoundButton.OnCheckedChangeListener, ILoanImproveView {

    private static final String TAG = "LoanImproveFragment";
    /**
     * Slot indices. Each one is both a position in mImageViewArr and the tag carried through the
     * camera request, so the set must stay 0..3.
     */
    private static final int TYPE_BILL = 0;
    private static final int TYPE_DRIVE = 1;
    private static final int TYPE_HOUSE = 2;
    private static final int TYPE_EXTRA = 3;

    @ViewInject(R.id.container)
    private CoordinatorLayout mContainer;

    @ViewInject(R.id.iv_bill)
    private ImageView mIvBill;
    @ViewInject(R.id.iv_drive)
    private ImageView mIvDrive;
    @ViewInject(R.id.iv_house)
    private ImageView mIvHouse;
    @ViewInject(R.id.iv_extra)
    private ImageView mIvExtra;

    @ViewInject(R.id.cb_bill)
    private CheckBox mCbBill;
    @ViewInject(R.id.cb_drive)
    private CheckBox mCbDrive;
    @ViewInject(R.id.cb_house)
    private CheckBox mCbHouse;
    @ViewInject(R.id.cb_extra)
    private CheckBox mCbExtra;


    private View mContentView;
    /**
     * Indexed by the TYPE_ constants and filled in onCreateView after injection, so
     * onPhotosReturned can map a returned tag straight to its view.
     */
    private ImageView[] mImageViewArr = new ImageView[4];
    private ILoanImprovePresenter presenter;


    // Photo slot selected by the last click, passed on to the camera request
    private int type;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mContentView = inflater.inflate(R.layout.fragment_loan_improve, container, false);
        // Injection must run before the array is filled and before initListener, because the
        // annotated view fields are null until it does.
        x.view().inject(LoanImproveFragment.this, mContentView);
        presenter = new LoanImprovePresenterImpl(LoanImproveFragment.this);
        mImageViewArr[TYPE_BILL] = mIvBill;
        mImageViewArr[TYPE_DRIVE] = mIvDrive;
        mImageViewArr[TYPE_HOUSE] = mIvHouse;
        mImageViewArr[TYPE_EXTRA] = mIvExtra;

        initListener();

        // Storage access is requested as soon as the view is built. grantSDPermission has no body,
        // so the outcome only shows when access is refused and the screen switches to an error
        // state.
        LoanImproveFragmentPermissionsDispatcher.grantSDPermissionWithCheck(LoanImproveFragment.this);

        // The base class returns its own wrapper view; the inflated layout is attached to it
        // later, in onViewCreated.
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    private void initListener() {
        mCbBill.setOnCheckedChangeListener(this);
        mCbDrive.setOnCheckedChangeListener(this);
        mCbHouse.setOnCheckedChangeListener(this);
        mCbExtra.setOnCheckedChangeListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Puts the inflated layout into the base wrapper and marks it shown and successful, so the
        // content appears instead of a progress or error state.
        setContentView(mContentView);
        setContentShown(true);
        setContentSuccess(true);
    }

    @Event(R.id.iv_tops_back)
    private void clickBack(View v) {
        mActivity.onBackPressed();
    }

    /**
     * The bill and house slots share this handler; setType tells them apart by view id.
     */
    @Event({R.id.iv_bill, R.id.iv_house})
    private void clickHouse(View v) {
        setType(v);
        LoanImproveFragmentPermissionsDispatcher.takePicWithCheck(LoanImproveFragment.this, type);
    }

    @Event(R.id.iv_extra)
    private void clickExtra(View v) {
        setType(v);
        LoanImproveFragmentPermissionsDispatcher.takePicWithCheck(LoanImproveFragment.this, type);
    }

    @Event(R.id.iv_drive)
    private void clickDrive(View v) {
        setType(v);
        LoanImproveFragmentPermissionsDispatcher.takePicWithCheck(LoanImproveFragment.this, type);
    }

    /**
     * Resets type to -1 first so that an unknown id cannot leave the previous slot's index in
     * place; the four known ids map to 0..3.
     */
    private void setType(View v) {
        type = -1;
        switch (v.getId()) {
            case R.id.iv_bill:
                type = TYPE_BILL;
                break;
            case R.id.iv_drive:
                type = TYPE_DRIVE;
                break;
            case R.id.iv_house:
                type = TYPE_HOUSE;
                break;
            case R.id.iv_extra:
                type = TYPE_EXTRA;
                break;
            default:
                break;
        }
    }

    /**
     * The type is passed to the camera as a tag and handed back to the callbacks in
     * onActivityResult, which is how each photo finds its slot.
     */
    public void takePic(int type) {
        EasyImage.openCamera(this, type);
    }

    /**
     * Shows no explanation and goes straight to the system permission dialog.
     */
    void showRationaleForCamera(final PermissionRequest request) {
        request.proceed();
    }

    /**
     * Replaces the content with an error view saying camera access is forbidden; tapping it leaves
     * the screen. The dispatcher also calls this when a pending camera request is cancelled.
     */
    void showDeniedForCamera() {
        setContentError(true);
        String msg = "访问相机权限被禁止,请在权限管理器中授权";
        setErrorText(msg);
        setOnErrorClickListenner(new
                View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mActivity.onBackPressed();
                    }
                });
    }

    /**
     * Same error screen as showDeniedForCamera, with a message that also notes the system will no
     * longer ask.
     */
    void showNeverAskForCamera() {
        setContentError(true);
        String msg = "访问相机权限被禁止(不再询问),请在权限管理器中授权";
        setErrorText(msg);
        setOnErrorClickListenner(new
                View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mActivity.onBackPressed();
                    }
                });
    }

    /**
     * Has no body: when storage access is already held or newly granted, nothing further happens.
     */
    public void grantSDPermission() {
    }

    void showRationaleForSD(final PermissionRequest request) {
        request.proceed();
    }

    /**
     * Error screen for refused storage access, also reached when a storage request is cancelled;
     * tapping it leaves the screen.
     */
    void showDeniedForSD() {
        setContentError(true);
        String msg = "访问手机存储权限被禁止,请在权限管理器中授权";
        setErrorText(msg);
        setOnErrorClickListenner(new
                View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mActivity.onBackPressed();
                    }
                });
    }

    void showNeverAskForSD() {
        setContentError(true);
        String msg = "访问手机存储被禁止(不再询问),请在权限管理器中授权";
        setErrorText(msg);
        setOnErrorClickListenner(new
                View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mActivity.onBackPressed();
                    }
                });
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Passes the result on so the dispatcher can route it by request code to the storage or
        // camera handlers.
        LoanImproveFragmentPermissionsDispatcher.onRequestPermissionsResult(LoanImproveFragment.this, requestCode, grantResults);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result is parsed; EasyImage then calls one of the three callbacks with
        // the tag given in takePic.
        if (resultCode == Activity.RESULT_OK) {
            EasyImage.handleActivityResult(requestCode, resultCode, data, mActivity, new DefaultCallback() {
                @Override
                public void onImagePicked(List<File> imageFiles, EasyImage.ImageSource source, int type) {
                    onPhotosReturned(imageFiles, type);
                }

                @Override
                public void onImagePickerError(Exception e, EasyImage.ImageSource source, int type) {
                    SnackUtils.showShortSnack(mContainer, "获取图片失败,请重试", UIUtils.getColor(R.color.white), UIUtils.getColor(R.color.lightblack));
                }

                @Override
                public void onCanceled(EasyImage.ImageSource source, int type) {
                    if (source == EasyImage.ImageSource.CAMERA) {
                        //如果用户取消了拍照, 那么需要删除预先临时创建的图片
                        File photoFile = EasyImage.lastlyTakenButCanceldPhoto(mActivity);
                        if (photoFile != null) photoFile.delete();
                    }
                }
            });
        } else if (resultCode == Activity.RESULT_CANCELED) {
            // On a plain cancel, the temporary photo file left by the camera launch is deleted and
            // a short notice says no photo was confirmed.
            File canceledFile = EasyImage.lastlyTakenButCanceldPhoto(mActivity);
            if (canceledFile != null) canceledFile.delete();
            SnackUtils.showShortSnack(mContainer, "没有确认照片", UIUtils.getColor(R.color.white),
                    UIUtils.getColor(R.color.lightblack));
        }
    }

    private void onPhotosReturned(List<File> imageFiles, int type) {
        // Only the first returned file is used. type indexes mImageViewArr directly, so it has to
        // be one of 0..3.
        File file = imageFiles.get(0);
        ImageView imageView = mImageViewArr[type];

        // fit() sizes the image to the ImageView's measured bounds, and centerCrop fills those
        // bounds without distortion.
        Picasso.with(mActivity)
                .load(file)
                .fit()
                .centerCrop()
                .into(imageView);

        int ossType = getOssType(type);

        // The limit 300 * 1024L evaluates to 307200. The target ImageView is passed along with the
        // file and the slot code.
        presenter.ossUpload(file, 300 * 1024L, ossType, imageView);
    }

    @Event(R.id.btn_login)
    private void clickSubmit(View v) {
        // checkInput returns true when the input is rejected, so true means stop here.
        if (checkInput()) {
            return;
        }

        presenter.loanImprove();
    }

    /**
     * Checks run in order: at least one box must be ticked, then each ticked drive, house or extra
     * slot needs a non-empty value from DataContext. The first failure shows its message and
     * returns true. For example, with only the house box ticked and an empty house value, the
     * house-certificate message appears. The bill slot has no value check.
     */
    private boolean checkInput() {
        if (!mCbBill.isChecked() && !mCbDrive.isChecked() && !mCbHouse.isChecked()
                && !mCbExtra.isChecked()) {
            SnackUtils.showShortSnack(mContainer, "至少选择一张图片", UIUtils.getColor(R.color.white),
                    UIUtils.getColor(R.color.lightblack));
            return true;
        }

        if (mCbDrive.isChecked() && TextUtils.isEmpty(DataContext.getInstance().getUrlLoanDrive())) {
            SnackUtils.showShortSnack(mContainer, "行驶证照片为空", UIUtils.getColor(R.color.white),
                    UIUtils.getColor(R.color.lightblack));
            return true;
        }

        if (mCbHouse.isChecked() && TextUtils.isEmpty(DataContext.getInstance().getUrlLoanHouse())) {
            SnackUtils.showShortSnack(mContainer, "房产证照片为空", UIUtils.getColor(R.color.white),
                    UIUtils.getColor(R.color.lightblack));
            return true;
        }

        if (mCbExtra.isChecked() && TextUtils.isEmpty(DataContext.getInstance().getUrlLoanExtra())) {
            SnackUtils.showShortSnack(mContainer, "其它财力证明照片为空", UIUtils.getColor(R.color.white),
                    UIUtils.getColor(R.color.lightblack));
            return true;
        }

        return false;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        // Unticking sets the slot to GONE, which also removes it from the layout; a photo already
        // in the slot is not cleared.
        switch (compoundButton.getId()) {
            case R.id.cb_bill:
                mIvBill.setVisibility(isChecked ? View.VISIBLE : View.GONE);
                break;
            case R.id.cb_drive:
                mIvDrive.setVisibility(isChecked ? View.VISIBLE : View.GONE);
                break;
            case R.id.cb_extra:
                mIvExtra.setVisibility(isChecked ? View.VISIBLE : View.GONE);
                break;
            case R.id.cb_house:
                mIvHouse.setVisibility(isChecked ? View.VISIBLE : View.GONE);
                break;
        }
    }

    @Override
    public void showSnack(String msg) {
        SnackUtils.showShortSnack(mContainer, msg, UIUtils.getColor(R.color.white),
                UIUtils.getColor(R.color.lightblack));

    }

    @Override
    public void improveSuccess() {
        // The snack stays up until its action is tapped, and tapping the action leaves the screen.
        SnackUtils.showIndefiniteSnack(mContainer, "成功提交申请", Snackbar.LENGTH_INDEFINITE,
                UIUtils.getColor(R.color.white), UIUtils.getColor(R.color.lightblack), "完成",
                UIUtils.getColor(R.color.red), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mActivity.onBackPressed();
                    }
                });
    }

    /**
     * Maps a slot index to an upload code: bill keeps the default 0, drive 20, house 21, extra 22.
     * For example, TYPE_HOUSE (2) gives 21, and any other index also yields 0.
     */
    private int getOssType(int type) {
        int ossType = 0;

        switch (type) {
            case TYPE_BILL:
                break;
            case TYPE_DRIVE:
                ossType = 20;
                break;
            case TYPE_HOUSE:
                ossType = 21;
                break;
            case TYPE_EXTRA:
                ossType = 22;
                break;
        }
        return ossType;
    }

}
