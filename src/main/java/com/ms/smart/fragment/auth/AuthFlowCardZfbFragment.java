/*
 * Lets the user photograph a hand-held identity card and a savings card, shows each photo in its
 * square progress tile, uploads it through the presenter, and submits once both uploads are
 * recorded. A tile tap maps the view id to type 0 or 1 with getType. The permissions dispatcher
 * checks the camera permission and calls takePic. EasyImage returns the photo to onActivityResult,
 * and onPhotosReturned draws it and starts the upload. The presenter reports back through
 * showProgress, uploadFail, showTip and submitSuccess. mViewArr and mFile are the state shared
 * between the capture callbacks and those presenter callbacks.
 */
package com.ms.smart.fragment.auth;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.ms.smart.R;
import com.ms.smart.base.ProgressFragment;
import com.ms.smart.context.AuthContext;
import com.ms.smart.event.ShowMyPageFragmentEvent;
import com.ms.smart.event.auth.GoAuthFlowEvent;
import com.ms.smart.presenter.impl.Auth2PresenterImpl;
import com.ms.smart.presenter.inter.IAuth2Presenter;
import com.ms.smart.util.SnackUtils;
import com.ms.smart.util.SweetDialogUtil;
import com.ms.smart.util.UIUtils;
import com.ms.smart.util.ZftUtils;
import com.ms.smart.util.easyimage.DefaultCallback;
import com.ms.smart.util.easyimage.EasyImage;
import com.ms.smart.view.squareprogressbar.SquareProgressBar;
import com.ms.smart.viewInterface.IAuth2View;

import java.io.File;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

import permissions.dispatcher.PermissionRequest;

public class AuthFlowCardZfbFragment extends ProgressFragment implements IAuth2View {

    private View mContentView;
    private View mCorordinateLayout;
    @ViewInject(R.id.auth_submit_flow_hand_card) private SquareProgressBar mSpbIdIvHandCard;
    @ViewInject(R.id.auth_submit_flow_bank_card) private SquareProgressBar mSpbIdFlowBankCard;
    /**
     * Tiles indexed by the TYPE constants: index 0 is the hand-held card tile, index 1 the bank
     * card tile. Filled by initData.
     */
    private SquareProgressBar[] mViewArr=new SquareProgressBar[2];
    private IAuth2Presenter presenter;

    private static final int TYPE_FLOW_HAND_CARD = 0;
    private static final int TYPE_FLOW_BANK_CARD = 1;
    /**
     * Photo file most recently returned by the camera; showTip deletes it when the presenter
     * reports a message.
     */
    private File mFile;

    @Override
    protected boolean isUseEventBus() {
        return true;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mContentView = inflater.inflate(R.layout.fragment_auth_flow_card_zfb, container, false);
        // Injection has to run before initData, because initData copies the injected tiles into
        // mViewArr; swapped, the array would hold nulls.
        x.view().inject(this,mContentView);
        // The snackbar anchor is looked up in the hosting activity, not in this fragment's layout.
        mCorordinateLayout=getActivity().findViewById(R.id.coordinatorLayout);
        initData();
        // The inflated layout is not returned here; onViewCreated hands it to the ProgressFragment
        // base through setContentView and marks it shown.
        return super.onCreateView(inflater, container, savedInstanceState);
    }


    private void initData() {
        mViewArr[0] = mSpbIdIvHandCard;
        mViewArr[1] = mSpbIdFlowBankCard;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setContentView(mContentView);
        setContentShownNoAnimation(true);
        setContentSuccess(true);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = new Auth2PresenterImpl(this);
        // Photos are saved in the app's external files directory and also copied to a public
        // folder whose name is a string resource followed by "App images".
        EasyImage.configuration(UIUtils.getContext())
                .saveInAppExternalFilesDir()
                .setCopyExistingPicturesToPublicLocation(true)
                .setImagesFolderName(UIUtils.getString(R.string.checkVerName)+"App images");
        // Asks for storage permission as the fragment is created. grantSDPermission is empty, so a
        // grant changes nothing, while the denial callbacks show a dialog that closes the
        // activity.
        AuthFlowCardZfbFragmentPermissionsDispatcher.grantSDPermissionWithCheck(this);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // The activity's shared title view is set back to "real-name verification" whenever this
        // fragment becomes visible again.
        if(!hidden) {
            TextView tv_title = (TextView) mActivity.findViewById(R.id.tv_title);
            tv_title.setText("实名认证");
        }
    }
    @Event(R.id.tv_next)
    private void clickFlowPop(View view) {
        // The hand-held card URL is checked before the bank card URL, so only the first missing
        // photo is reported; authSubmit runs only when both are non-empty.
        if (TextUtils.isEmpty(AuthContext.getInstance().getUrlFlowCard())){
            SnackUtils.showShortSnack(mCorordinateLayout,"需上传手持身份证照片");
            return;
        }else if (TextUtils.isEmpty(AuthContext.getInstance().getUrlFlowBankCard())){
            SnackUtils.showShortSnack(mCorordinateLayout,"需上传储蓄卡照片");
            return;
        }
        presenter.authSubmit();
    }

    @Override
    public void showProgress(double progressNum, View view) {
        ((SquareProgressBar)view).setProgress(progressNum);
    }

    @Override
    public void showTip(String msg) {
        // The last picked file is removed before the message is shown.
        mFile.delete();
        Toast.makeText(UIUtils.getContext(), msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void uploadFail(View view) {
        ((SquareProgressBar)view).getImageView().setImageResource(R.drawable.oss_reload);
        SweetDialogUtil.showError(getActivity(), "操作失败", "图片上传失败,请点击重试");
    }

    @Override
    public void submitSuccess() {
        SweetDialogUtil.showSuccess(getActivity(),"提示","提交成功！预计一个工作日内完成审核!",new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sweetAlertDialog) {
                sweetAlertDialog.dismiss();
                // Closes the hosting activity once the success dialog is confirmed.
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


    public void grantSDPermission() {

    }

    public void takePic(int type) {
        // type is passed to EasyImage as its request tag and comes back as the type argument of
        // the callbacks in onActivityResult, where it indexes mViewArr.
        EasyImage.openCamera(this, type);
    }

    @Event({R.id.auth_submit_flow_hand_card, R.id.auth_submit_flow_bank_card})
    private void clickTakePhoto(View view) {
        // Only the two tile ids are bound here, so getType yields 0 or 1 and never its -1
        // fallback.
        AuthFlowCardZfbFragmentPermissionsDispatcher.takePicWithCheck(this,getType(view.getId()));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        EasyImage.handleActivityResult(requestCode, resultCode, data, getActivity(), new DefaultCallback() {
            @Override
            public void onImagePickerError(Exception e, EasyImage.ImageSource source, int type) {
                SnackUtils.showShortSnack(mCorordinateLayout,"获取图片失败,请重试");
            }

            @Override
            public void onImagePicked(List<File> filesList, EasyImage.ImageSource source, int type) {
                onPhotosReturned(filesList, type);
            }

            @Override
            public void onCanceled(EasyImage.ImageSource source, int type) {
                // A cancelled camera capture can leave an empty file behind, and that file is
                // deleted.
                if (source == EasyImage.ImageSource.CAMERA) {
                    File photoFile = EasyImage.lastlyTakenButCanceldPhoto(UIUtils.getContext());
                    if (photoFile != null) photoFile.delete();
                }
            }
        });
    }

    private void onPhotosReturned(List<File> filesList, final int type) {
        // Only the first returned file is used; the camera yields one photo per capture.
        mFile=filesList.get(0);
        Bitmap bm = ZftUtils.getFileToBitmap(mFile);
        ImageView imageView = mViewArr[type].getImageView();
        imageView.setImageBitmap(bm);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // Clears the tile background so the placeholder does not show around the cropped photo.
        mViewArr[type].setBackgroundDrawable(null);
        int ossType=getOssType(type);
        // Example: a bank card photo has type 1, giving upload code 35 and tile mViewArr[1]. The
        // presenter also receives 1024*300 = 307200 and reports progress back to that tile.
        presenter.ossUpload(mFile,1024*300,ossType,mViewArr[type]);
    }


    void showRationaleForCamera(final PermissionRequest request) {
        // No rationale is shown; proceed asks for the permission at once. showRationaleForSD does
        // the same for storage.
        request.proceed();
    }

    void showRationaleForSD(final PermissionRequest request) {
        request.proceed();
    }


    void showDeniedForCamera() {
        // Each denied and never-ask dialog closes the activity when confirmed, so the flow cannot
        // continue without the permission.
        SweetDialogUtil.showWarning(getActivity(), "提示", "访问相机权限被禁止,请在权限管理器中授权",
                "我知道了",
                new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        getActivity().finish();
                    }
                });
    }

    void showDeniedForSD() {
        SweetDialogUtil.showWarning(getActivity(), "提示", "访问手机存储权限被禁止,请在权限管理器中授权",
                "我知道了",
                new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        getActivity().finish();
                    }
                });
    }


    void showNeverAskForCamera() {
        SweetDialogUtil.showWarning(getActivity(), "提示", "访问相机权限被禁止(不再询问),请在权限管理器中授权",
                "我知道了",
                new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        getActivity().finish();
                    }
                });
    }

    void showNeverAskForSD() {
        SweetDialogUtil.showWarning(getActivity(), "提示", "访问手机存储被禁止(不再询问),请在权限管理器中授权",
                "我知道了",
                new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        getActivity().finish();
                    }
                });
    }
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards the result so the dispatcher can resume a camera request that is waiting for
        // the grant.
        AuthFlowCardZfbFragmentPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        //发送消息给我的界面
        EventBus.getDefault().post(new ShowMyPageFragmentEvent());
    }

    @Subscribe
    public void onMessageEvent(GoAuthFlowEvent event) {

    }

    //图片类型对应的上传类型编号
    private int getOssType(int type) {
        // Type 0 (hand-held card) maps to upload code 36 and type 1 (bank card) to 35; any other
        // type gets 0.
        switch (type){
            case TYPE_FLOW_HAND_CARD:
                return 36;
            case TYPE_FLOW_BANK_CARD:
                return 35;
        }
        return 0;
    }

    private int getType(int viewId) {
        switch (viewId){
            case R.id.auth_submit_flow_hand_card:
                return TYPE_FLOW_HAND_CARD;
            case R.id.auth_submit_flow_bank_card:
                return TYPE_FLOW_BANK_CARD;
        }
        return -1;
    }
}
