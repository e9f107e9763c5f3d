/*
 * Lets the user view and replace a stored QR code image. On creation it asks the query presenter
 * for the current image URL; if one exists it is shown, otherwise the upload panel is shown.
 * Tapping the scan area goes through the permission dispatcher to open the document picker. The
 * picked file is decoded with ZXing, and only a file that yields a QR result is previewed and
 * passed to the scan presenter for upload, together with the progress view used for failure
 * feedback. When a tip is reported, a submit follows only if the shared auth context holds an
 * uploaded image URL.
 */
package com.ms.smart.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.ChecksumException;
import com.google.zxing.FormatException;
import com.google.zxing.NotFoundException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.ms.smart.R;
import com.ms.smart.base.BaseActivity;
import com.ms.smart.context.AuthContext;
import com.ms.smart.presenter.impl.QueryScanPresenterImpl;
import com.ms.smart.presenter.impl.WeixinScanPresenterImpl;
import com.ms.smart.presenter.inter.IQueryScanPresenter;
import com.ms.smart.presenter.inter.IWeixinScanPresenter;
import com.ms.smart.util.SweetDialogUtil;
import com.ms.smart.util.UIUtils;
import com.ms.smart.util.easyimage.DefaultCallback;
import com.ms.smart.util.easyimage.EasyImage;
import com.ms.smart.view.squareprogressbar.SquareProgressBar;
import com.ms.smart.viewInterface.IQueryScanView;
import com.ms.smart.viewInterface.IWeixnScanView;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.List;
import java.util.Map;

import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

import permissions.dispatcher.PermissionRequest;

public class UserWeixinActivity extends BaseActivity implements IWeixnScanView,IQueryScanView{

    private static final String TAG = "UserWeixinActivity";
    /**
     * Progress-bar wrapper whose inner ImageView shows the QR image. It is also handed to the
     * upload, so that a failure can swap in the reload icon.
     */
    @ViewInject(R.id.iv_weixin_scan)
    private SquareProgressBar mIvScan;
    /**
     * Upload prompt panel. It and mIvScan are toggled so that normally only one of them is
     * visible.
     */
    @ViewInject(R.id.rl_view)
    private RelativeLayout mRlView;
    /**
     * Uploads and submits a newly picked image.
     */
    private IWeixinScanPresenter mPresenter;
    /**
     * Image URL returned by the last query; null or empty means nothing is stored yet.
     */
    private String qrcodeimageuri;
    /**
     * Loads the currently stored image when the screen starts.
     */
    private IQueryScanPresenter presenter;

    @Override
    protected int getLayout() {
        return R.layout.activity_user_weixin;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The views must be bound before initData, because the query callbacks write to the
        // injected fields.
        x.view().inject(this);
        // Both presenters must exist before initData, which immediately calls querySubmit.
        presenter = new QueryScanPresenterImpl(this);
        mPresenter = new WeixinScanPresenterImpl(this);
        initData();

    }

    private void initData() {
        // The answer to this query arrives in querySuccess. The EasyImage setup below is done here
        // so it is in place before the first pick.
        presenter.querySubmit();
        //抽取图片工具配置
        EasyImage.configuration(UIUtils.getContext())
                .saveInAppExternalFilesDir()
                .setCopyExistingPicturesToPublicLocation(true)
                .setImagesFolderName(UIUtils.getString(R.string.checkVerName)+"App images");
    }

    @Event(R.id.ll_scan)
    private void clickWeixin(View view){
        // Passes type 0 through the dispatcher. If camera permission is missing, the request is
        // parked and takePic runs only after it is granted.
        UserWeixinActivityPermissionsDispatcher.takePicWithCheck(this,0);
    }

    public void takePic(int type) {
        // The type comes back unchanged as the type argument of the DefaultCallback methods in
        // onActivityResult.
        EasyImage.openDocuments(this, type);
    }

    /**
     * Proceeds without showing any rationale, so the system prompt appears at once;
     * showRationaleForSD does the same.
     */
    void showRationaleForCamera(PermissionRequest request) {
        request.proceed();
    }

    void showRationaleForSD(PermissionRequest request) {
        request.proceed();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        EasyImage.handleActivityResult(requestCode, resultCode, data, this, new DefaultCallback() {
            /**
             * 用户选择相册中的图片
             * @param imagesFiles 用户选择图片返回的文件集合
             * @param source 选择图片的类型
             * @param type 选择图片的标识
             */
            @Override
            public void onImagePicked(List<File> imagesFiles, EasyImage.ImageSource source, int type) {
                // Only the first file is decoded, so the list must hold at least one file. A null
                // result (empty path, undecodable file or no QR code found) stops the flow before
                // any upload.
                Result result = decodeBarcodeRGB(imagesFiles.get(0).toString());

                Log.d(TAG, "onImagePicked: result = "+result);
                if (result==null){
                    Toast.makeText(UserWeixinActivity.this,"您上传的不是微信二维码",Toast.LENGTH_SHORT).show();
                }else {
                    onPhotosReturned(imagesFiles, type);
                }
            }

            /**
             * 取消选择相片后的回调
             */
            @Override
            public void onCanceled(EasyImage.ImageSource source, int type) {
                if (source == EasyImage.ImageSource.CAMERA) {
                    // A cancelled camera capture can leave a file behind, so that file is deleted
                    // here.
                    File photoFile = EasyImage.lastlyTakenButCanceldPhoto(UIUtils.getContext());
                    if (photoFile != null) photoFile.delete();
                }
            }

            @Override
            public void onImagePickerError(Exception e, EasyImage.ImageSource source, int type) {
                Toast.makeText(UIUtils.getContext(),"获取图片失败,请重试",Toast.LENGTH_SHORT).show();
            }

        });
    }

    /**
     * 选择图片成功后返回到当前界面,进行其他处理
     */
    private void onPhotosReturned(List<File> returnedPhotos, int type) {
        //只上传第一张
        File photo = returnedPhotos.get(0);
        // Swaps the upload panel for the preview before the upload starts, so the picked image is
        // visible while it uploads.
        ImageView imageView = mIvScan.getImageView();
        mRlView.setVisibility(View.GONE);
        mIvScan.setVisibility(View.VISIBLE);
        //设置选择的图片
        Picasso.with(UIUtils.getContext()).load(photo).placeholder(R.drawable.loading_shop_order).into(imageView);
        //上传阿里云
        mPresenter.ossUpload(photo,1024*300L,37,mIvScan);
    }

    /**
     * 返回
     */
    @Event(R.id.iv_back)
    private void clickBack(View view){
        onBackPressed();
    }

    @Override
    public void submitSuccess() {
    }

    @Override
    public void tokenNo() {
    }

    /**
     * 再次编辑
     */
    @Event(R.id.tv_update)
    private void clickRevise(View view){
        // Only flips visibility back to the upload panel; qrcodeimageuri and the stored URL are
        // unchanged until a new upload.
        mRlView.setVisibility(View.VISIBLE);
        mIvScan.setVisibility(View.GONE);
    }

    @Override
    public void showProgress(final double currentBytes, final View view) {
    }

    @Override
    public void showLoading(boolean cancelable) {

    }

    @Override
    public void hideLoading(boolean error) {

    }

    /**
     * 上传图片到阿里云失败
     */
    @Override
    public void uploadFail(View view) {
        ((com.ms.smart.view.squareprogressbar.SquareProgressBar)view).getImageView().setImageResource(R.drawable.oss_reload);
        // Error dialog shown after the preview has been switched to the reload icon on the line
        // above.
        SweetDialogUtil.showError(UserWeixinActivity.this,"操作失败","图片上传失败,请点击重试");
    }

    /**
     * 获取存储空间权限
     */
    public void grantSDPermission() {

    }

    /**
     * Each denial and never-ask handler closes the activity when the user confirms the warning.
     */
    void showDeniedForSD() {
        SweetDialogUtil.showWarning(
                this, "提示", "访问手机存储权限被禁止,请在权限管理器中授权", "我知道了",
                new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sDialog) {
                        finish();
                    }
                });
    }

    void showDeniedForCamera() {
        SweetDialogUtil.showWarning(
                this, "提示", "访问相机权限被禁止,请在权限管理器中授权", "我知道了",
                new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sDialog) {
                        finish();
                    }
                });
    }


    void showNeverAskForCamera() {
        SweetDialogUtil.showWarning(
                this, "提示", "访问相机权限被禁止(不再询问),请在权限管理器中授权", "我知道了",
                new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sDialog) {
                        finish();
                    }
                });
    }


    void showNeverAskForSD() {
        SweetDialogUtil.showWarning(
                this,"提示", "访问手机存储被禁止(不再询问),请在权限管理器中授权", "我知道了",
                new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sDialog) {
                        finish();
                    }
                });
    }

    @Override
    public void showException(String s, boolean isloadNet) {
        Toast.makeText(UIUtils.getContext(),s,Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showError(String error_title, String error_content, boolean isloadNet) {
        Toast.makeText(UIUtils.getContext(),error_content,Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showEmpty() {
        Toast.makeText(UIUtils.getContext(),"未上传二维码",Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showTip(String detail) {
        Toast.makeText(UIUtils.getContext(),detail,Toast.LENGTH_SHORT).show();
        // Submits only if AuthContext holds an uploaded URL; a null or empty URL shows a failure
        // toast instead.
        if (TextUtils.isEmpty(AuthContext.getInstance().getUrlWeixinScan())) {
            Toast.makeText(UIUtils.getContext(),"二维码上传失败",Toast.LENGTH_SHORT).show();
        }else {
            mPresenter.weixinSubmit();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards results so the dispatcher can run a parked takePic request or show a denial
        // message.
        UserWeixinActivityPermissionsDispatcher.onRequestPermissionsResult(this,requestCode,grantResults);
    }

    @Override
    public void querySuccess(Map<String, String> date) {

        // A missing key gives null, which TextUtils.isEmpty treats like an empty string, so the
        // upload panel is shown.
        qrcodeimageuri = date.get("QRCODEIMAGEURI");
        Log.d(TAG, "querySuccess: qrcodeimageuri = "+qrcodeimageuri);
        if (TextUtils.isEmpty(qrcodeimageuri)){
            mRlView.setVisibility(View.VISIBLE);
        }else {
            ImageView imageView = mIvScan.getImageView();
            mRlView.setVisibility(View.GONE);
            // The remote image loads into the same ImageView used for local previews, with the
            // loading drawable shown until it arrives.
            Picasso.with(this).load(qrcodeimageuri).placeholder(R.drawable.loading_shop_order).into(imageView);
        }
    }
    /**
     * Decodes the file at full resolution (inSampleSize 1). Returns null for an empty path or for
     * a file that BitmapFactory cannot decode.
     */
    public static Result decodeBarcodeRGB(String urlStr){
        if (TextUtils.isEmpty(urlStr)){
            return null;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = 1;
        Bitmap bitmap = BitmapFactory.decodeFile(urlStr,options);
        //文件不是可解码的图片
        if (bitmap == null){
            return null;
        }
        Result result = decodeBarcodeRGB(bitmap);
        bitmap.recycle();
        return result;
    }
    /**
     * Copies every pixel into an int array and wraps it as a luminance source, which
     * HybridBinarizer then binarizes for the QR reader. For example, a 1080x1920 image gives
     * 2,073,600 entries.
     */
    public static Result decodeBarcodeRGB(Bitmap bitmap) {

        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] rgbPixels = new int[width * height];
        bitmap.getPixels(rgbPixels, 0, width, 0, 0, width, height);
        RGBLuminanceSource source = new RGBLuminanceSource(width, height,rgbPixels);
        final BinaryBitmap binaryBitmap = new BinaryBitmap(new HybridBinarizer(source));
        QRCodeReader reader = new QRCodeReader();
        // Stays null when no QR code is found or when the checksum or format checks fail; those
        // exceptions are only logged.
        Result result = null;
        try {
            result = reader.decode(binaryBitmap);
        } catch (NotFoundException e) {
            e.printStackTrace();
        } catch (ChecksumException e) {
            e.printStackTrace();
        } catch (FormatException e) {
            e.printStackTrace();
        }
        // The bitmap is recycled here, so callers must not draw it afterwards.
        bitmap.recycle();
        return result ;
    }
}
