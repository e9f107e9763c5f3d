/*
 * Screen where the user photographs four documents, uploads each picture and then submits the
 * verification. A tap on a tile becomes a type index from 0 to 3. That index passes through the
 * camera permission check and the camera intent and comes back in the image callback, where it
 * picks the tile to preview and the upload category. The presenter reports upload progress and
 * failure against the tile view it was given. Submit reads the four uploaded URLs from AuthContext
 * and calls the presenter only when none is empty, while denial dialogs from the permission
 * dispatcher close the host activity.
 */
package com.ms.smart.fragment.auth;

import android.content.Intent;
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
import com.ms.smart.event.auth.GoAuthSuccess;
import com.ms.smart.event.auth.GoPicEgs;
import com.ms.smart.presenter.impl.Auth2PresenterImpl;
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

public class AuthPicFragment extends ProgressFragment implements IAuth2View {
    private static final String TAG = "AuthInfoSubmitActicity";

    /**
     * Type indices double as positions in mSpbArr and as the EasyImage type carried through the
     * camera round trip, so they must stay distinct and within 0–3.
     */
    private static final int TYPE_ID_FRONT = 0;
    private static final int TYPE_ID_BACK = 1;
    private static final int TYPE_BANK_CARD = 2;
    private static final int TYPE_HAND_CARD = 3;
    
	@ViewInject(R.id.auth_submit_iv_id_front)
	private SquareProgressBar mSpbIdFront;
	@ViewInject(R.id.auth_submit_iv_id_back)
	private SquareProgressBar mSpbIdBack;
	@ViewInject(R.id.auth_submit_iv_bank_card)
	private SquareProgressBar mSpbIdBankCard;
	@ViewInject(R.id.auth_submit_iv_hand_card)
	private SquareProgressBar mSpbIdHandCard;

    private IAuth2Presenter presenter;
    /**
     * Indexed by the TYPE_ constants; filled in initData once view injection has set the four
     * fields.
     */
    private SquareProgressBar[] mSpbArr = new SquareProgressBar[4];
    private View mContentView;
    /**
     * Anchor for snackbars, looked up in the host activity rather than in this fragment's own
     * layout.
     */
    private View mCorordinateLayout;
	

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
		Bundle savedInstanceState) {	
		mContentView = inflater.inflate(R.layout.fragment_auth_pic, container , false);
		// Injection must run before initData, which copies the injected fields into mSpbArr; in
		// the other order the array would hold nulls.
		x.view().inject(this, mContentView);
		mCorordinateLayout = getActivity().findViewById(R.id.coordinatorLayout);
		initData();
		// The inflated layout is not returned here; ProgressFragment's view is returned instead,
		// and mContentView is installed into it in onViewCreated.
		return super.onCreateView(inflater, container, savedInstanceState);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);		
		setContentView(mContentView);
		setContentShownNoAnimation(true);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		presenter = new Auth2PresenterImpl(this);
		// Configured before any camera call so pictures are saved in the app's external files
		// folder and also copied to a public location.
		EasyImage.configuration(UIUtils.getContext())
				.saveInAppExternalFilesDir()
				.setCopyExistingPicturesToPublicLocation(true)
				.setImagesFolderName(UIUtils.getString(R.string.checkVerName) + "App images");
		// Storage access is asked for as soon as the fragment is created; grantSDPermission is
		// called once it is held or granted.
		AuthPicFragmentPermissionsDispatcher.grantSDPermissionWithCheck(this);
	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		// The title view belongs to the activity, so it is set again each time this fragment
		// becomes visible.
		if(!hidden){
			TextView tvTitle = (TextView) mActivity.findViewById(R.id.tv_title);
			tvTitle.setText("图片上传");
		}
	}

	public void takePic(int type) {
		// The type is passed to EasyImage and returned in the callbacks of onActivityResult, which
		// is how onPhotosReturned knows which tile to fill.
		EasyImage.openCamera(this, type);
	}


    private void initData() {
        mSpbArr[TYPE_ID_FRONT] = mSpbIdFront;
        mSpbArr[TYPE_ID_BACK] = mSpbIdBack;
        mSpbArr[TYPE_BANK_CARD] = mSpbIdBankCard;
        mSpbArr[TYPE_HAND_CARD] = mSpbIdHandCard;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        EasyImage.handleActivityResult(requestCode, resultCode, data, getActivity(), new DefaultCallback() {
            @Override
            public void onImagePickerError(Exception e, EasyImage.ImageSource source, int type) {
                // A picker error only shows a snackbar; the tile keeps whatever it showed before.
                SnackUtils.showShortSnack(mCorordinateLayout, "获取图片失败,请重试");
            }

            @Override
            public void onImagePicked(List<File> imageFiles, EasyImage.ImageSource source, int type) {
                //Handle the images
                onPhotosReturned(imageFiles,type);
                
            }

            @Override
            public void onCanceled(EasyImage.ImageSource source, int type) {
                //Cancel handling, remove the taken photo if it was canceled
                if (source == EasyImage.ImageSource.CAMERA) {
                    File photoFile = EasyImage.lastlyTakenButCanceldPhoto(UIUtils.getContext());
                    if (photoFile != null) photoFile.delete();
                }
            }
        });
    }

    private void onPhotosReturned(List<File> imageFiles,int type) {
        // Only the first returned file is shown and uploaded.
        File file  = imageFiles.get(0);
        ImageView imageView = mSpbArr[type].getImageView();
        Picasso.with(UIUtils.getContext())
                .load(file)
                .fit()
                .centerCrop()
                .into(imageView);
        // Clearing the background leaves just the loaded picture on the tile.
        mSpbArr[type].setBackgroundDrawable(null);
        int ossType = getOssType(type);
        // Passes 1024 * 300 = 307200 as the size argument, together with the tile itself, which
        // comes back in showProgress and uploadFail.
        presenter.ossUpload(file,1024 * 300,ossType,mSpbArr[type]);
    }

    @Event({R.id.auth_submit_iv_id_front,R.id.auth_submit_iv_id_back,R.id.auth_submit_iv_bank_card,R.id.auth_submit_iv_hand_card})
    private void clickTakePhoto(View view){
        // The view id becomes a type index, and the camera opens only after the dispatcher's
        // permission check.
        AuthPicFragmentPermissionsDispatcher.takePicWithCheck(this,getType(view.getId()));
    }

    @Event(R.id.auth_submit_btn_submit)
    private void clickSubmit(View view){
        //校验是否有四张证件照的URL
        if (TextUtils.isEmpty(AuthContext.getInstance().getUrlIdFront())) {
	        SnackUtils.showShortSnack(mCorordinateLayout, "需上传身份证正面照");
            return;
        }
        if (TextUtils.isEmpty(AuthContext.getInstance().getUrlIdBack())) {
	        SnackUtils.showShortSnack(mCorordinateLayout, "需上传身份证反面照");
            return;
        }

        if (TextUtils.isEmpty(AuthContext.getInstance().getUrlBankCard())) {
	        SnackUtils.showShortSnack(mCorordinateLayout, "需上传银行卡照片");
            return;
        }

        if (TextUtils.isEmpty(AuthContext.getInstance().getUrlHandCard())) {
	        SnackUtils.showShortSnack(mCorordinateLayout, "需上传手持身份证照片");
            return;
        }
        //向后台提交认证
        presenter.authSubmit();
    }

    @Event(R.id.auth_submit_tv_photo_egs)
    private void clickPhotoEgs(View view){
        EventBus.getDefault().post(new GoPicEgs());
    }

    @Override
    public void showProgress(double progress,View view) {
        // The view is the tile passed to ossUpload, so the cast holds for uploads started in
        // onPhotosReturned.
        SquareProgressBar progressBar = (SquareProgressBar) view;
        progressBar.setProgress(progress);
    }

    @Override
    public void submitSuccess() {
        // Moving on after submission is left to whatever subscribes to GoAuthSuccess.
        EventBus.getDefault().post(new GoAuthSuccess());
    }

    @Override
    public void submitBankSuccess() {

    }

    @Override
    public void submitBankFail() {

    }

    void showRationaleForCamera(final PermissionRequest request) {
	    // No explanation is shown; the camera permission is requested straight away.
	    request.proceed();
    }

    void showRationaleForSD(final PermissionRequest request) {
	    request.proceed();
    }

    void showDeniedForCamera() {
        // Confirming any of the denial dialogs finishes the host activity and ends the flow.
        SweetDialogUtil.showWarning(getActivity(),
                "提示",
                "访问相机权限被禁止,请在权限管理器中授权",
                "我知道了",
                new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sDialog) {
                        getActivity().finish();
                    }
                });
    }

    void showDeniedForSD() {
	    SweetDialogUtil.showWarning(getActivity(),
			    "提示",
			    "访问手机存储权限被禁止,请在权限管理器中授权",
			    "我知道了",
			    new SweetAlertDialog.OnSweetClickListener() {
				    @Override
				    public void onClick(SweetAlertDialog sDialog) {
					    getActivity().finish();
				    }
			    });
    }

    void showNeverAskForCamera() {
	    SweetDialogUtil.showWarning(getActivity(),
			    "提示",
			    "访问相机权限被禁止(不再询问),请在权限管理器中授权",
			    "我知道了",
			    new SweetAlertDialog.OnSweetClickListener() {
				    @Override
				    public void onClick(SweetAlertDialog sDialog) {
					    getActivity().finish();
				    }
			    });
    }

    void showNeverAskForSD() {
	    SweetDialogUtil.showWarning(getActivity(),
			    "提示",
			    "访问手机存储被禁止(不再询问),请在权限管理器中授权",
			    "我知道了",
			    new SweetAlertDialog.OnSweetClickListener() {
				    @Override
				    public void onClick(SweetAlertDialog sDialog) {
					    getActivity().finish();
				    }
			    });
    }

    @Override
    public void showTip(String tip) {
        Toast.makeText(UIUtils.getContext(), tip, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void uploadFail(View view) {
        SquareProgressBar progressBar = (SquareProgressBar) view;
        // The reload image invites another tap on the tile, which runs capture and upload again
        // through clickTakePhoto.
        progressBar.getImageView().setImageResource(R.drawable.oss_reload);
        SweetDialogUtil.showError(getActivity(),"操作失败","图片上传失败,请点击重试");
    }

    @Override
    public void tokenNo() {

    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults){
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Without this forwarding, the dispatcher would never run takePic after a camera grant or
        // show the denial dialogs.
        AuthPicFragmentPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    /**
     * The dispatcher calls this when storage access is held or granted; it does nothing of its
     * own.
     */
    public void grantSDPermission() {
	    
    }
    
    private int getOssType(int type){
        // Maps a type index to its upload category: 0→10, 1→11, 2→12 and 3→13, with any other
        // value giving 0.
        int ossType = 0;
        switch (type){
            case TYPE_ID_FRONT:
                ossType = 10;
                break;
            case TYPE_ID_BACK:
                ossType = 11;
                break;
            case TYPE_BANK_CARD:
                ossType = 12;
                break;
            case TYPE_HAND_CARD:
                ossType = 13;
                break;
        }
        return ossType;
    }
    
	private int getType(int id){
        // Maps the four tile ids to their type indices; an id not listed leaves -1.
        int type = -1;
        switch (id){
            case R.id.auth_submit_iv_id_front:
                type = TYPE_ID_FRONT;
                break;
            case R.id.auth_submit_iv_id_back:
                type = TYPE_ID_BACK;
                break;
            case R.id.auth_submit_iv_bank_card:
                type = TYPE_BANK_CARD;
                break;
            case R.id.auth_submit_iv_hand_card:
                type = TYPE_HAND_CARD;
        }
        return type;
    }
}
