/*
 * Lets the user photograph the front of a bank card, reads the card number from the photo, uploads
 * a compressed copy, and allows submission only when that number matches the account number the
 * fragment was created with. A tap on the card view goes through the permission dispatcher to
 * takePic, which opens the camera activity. onActivityResult then passes the saved file to
 * RecognizeService, and the recognition callback hands the compressed bytes to the presenter. The
 * presenter's showTip callback shows the photo, sets opinionBank and fills the number field, and
 * the submit tap compares numbers and posts JupmAuthenticationOrEwmEvent. The fields type,
 * mResult, mBitmap and opinionBank carry state between these steps, so the steps have to run in
 * that order.
 */
package com.ms.smart.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.baidu.ocr.sdk.model.BankCardResult;
import com.baidu.ocr.ui.camera.CameraActivity;
import com.welvirex.faceauth.auth.BankDecryptAPI;
import com.welvirex.faceauth.bean.BankInfoBean;
import com.linkface.bankcard.BankCardActivity;
import com.linkface.ocr.bankcard.BankCard;
import com.linkface.utils.LFIntentTransportData;
import com.ms.smart.R;
import com.ms.smart.base.ProgressFragment;
import com.ms.smart.event.JupmAuthenticationOrEwmEvent;
import com.ms.smart.presenter.impl.Auth2PresenterImpl;
import com.ms.smart.service.RecognizeService;
import com.ms.smart.util.FileUtils;
import com.ms.smart.util.ImageUtils;
import com.ms.smart.util.SnackUtils;
import com.ms.smart.util.SweetDialogUtil;
import com.ms.smart.util.ToastUtils;
import com.ms.smart.util.UIUtils;
import com.ms.smart.util.ZftUtils;
import com.ms.smart.view.squareprogressbar.SquareProgressBar;
import com.ms.smart.viewInterface.IAuth2View;

import java.io.File;

import org.greenrobot.eventbus.EventBus;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

import permissions.dispatcher.PermissionRequest;

public class UploadBankPicFragment extends ProgressFragment implements IAuth2View {

    @ViewInject(R.id.auth_submit_bank_front)
    SquareProgressBar authSubmitBankFront;
    @ViewInject(R.id.submit)
    Button submit;
    @ViewInject(R.id.et_bank_code)
    EditText et_bank_code;
    @ViewInject(R.id.tv_bank_card)
    TextView tvBankCard;
    private Context mContext;
    private View mContentView;
    private Auth2PresenterImpl alyPresenter;
    private int type;
    private Bitmap mBitmap;
    private BankInfoBean bankInfo;
    private boolean opinionBank;
    private byte[] cameraApertureFrontImage;
    /**
     * Indexed by type; onCreateView only fills slot 0, so any type other than 0 would hit a null
     * entry.
     */
    private SquareProgressBar[] mSpbArr = new SquareProgressBar[1];
    private final static int LF_SCAN_BANK_FRONT_REQUEST = 101;
    private final static int TYPE_BANK_FRONT = 0;

    private static final int REQUEST_CODE_BANKCARD = 111;
    private String mFile1;
    private BankCardResult mResult;
    private View mCordinatorLayout;
    private String mActno;
    /**
     * Bundle key under which newInstance stores the expected card number and onCreateView reads it
     * back.
     */
    private static final String ACTNO = "ACTNO";

    /**
     * The value stored here is what the submit handler compares the recognized, space-stripped
     * card number against.
     */
    public static UploadBankPicFragment newInstance(String idcard) {
        UploadBankPicFragment fragment = new UploadBankPicFragment();
        Bundle bundle = new Bundle();
        bundle.putString(ACTNO, idcard);
        fragment.setArguments(bundle);
        return fragment;
    }



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        alyPresenter = new Auth2PresenterImpl(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mContext = inflater.getContext();
        mContentView = inflater.inflate(R.layout.fragment_upload_bank_pic, container, false);

        // Injection has to run first, because authSubmitBankFront stays null until it has run, and
        // the next line copies it into mSpbArr.
        x.view().inject(this, mContentView);
        mSpbArr[0] = authSubmitBankFront;
        mCordinatorLayout = getActivity().findViewById(R.id.coordinatorLayout);
        // Assumes the fragment was built through newInstance; otherwise getArguments() is null and
        // this line throws.
        mActno = getArguments().getString(ACTNO);
        tvBankCard.setText("请上传卡号为" + mActno + "的银行卡正面照");
        // The inflated layout is not returned here; onViewCreated hands mContentView to
        // setContentView instead.
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setContentView(mContentView);
        setContentSuccess(true); //加载成功
        setContentShown(true);

    }

    @Event(value = {R.id.auth_submit_bank_front, R.id.submit}
    )
    private void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.auth_submit_bank_front://银行卡正面
                // Going through the dispatcher means takePic only runs once the camera permission
                // is held; getType also sets the type field to 0 as a side effect.
                UploadBankPicFragmentPermissionsDispatcher.takePicWithCheck(UploadBankPicFragment.this,getType(view.getId()));
                break;
            case R.id.submit:
                // opinionBank only becomes true in showTip, which also reads mResult, so past this
                // check mResult is already set.
                if (!opinionBank) {
                    SnackUtils.showShortSnack(mCordinatorLayout, "请把银行卡照片上传完善");
                    return;
                }
                // Spaces are removed before comparing, for example "1234 5678" becomes "12345678",
                // which must equal mActno exactly.
                String number = mResult.getBankCardNumber().replace(" ", "");
                if (!number.equals(mActno)) {
                    SweetDialogUtil.showError(getActivity(), "操作失败", "该银行卡与实名认证银行卡不一致请重新选择");
                    return;
                }
                EventBus.getDefault().post(new JupmAuthenticationOrEwmEvent());
                break;
        }
    }

    public  void takePic(int type) {
        // A tap is ignored whenever ZftUtils.isFastClick returns false.
        if (!ZftUtils.isFastClick()) {
            return;
        }
        if (type == TYPE_BANK_FRONT) {//银行卡正面
            Intent intent = new Intent(mContext, CameraActivity.class);
            // The camera writes to this path, and onActivityResult reads the same
            // FileUtils.getSaveFile path, so both calls must resolve to the same file.
            intent.putExtra("outputFilePath",
                    FileUtils.getSaveFile(UIUtils.getContext()).getAbsolutePath());
            intent.putExtra("contentType",
                    "bankCard");
            startActivityForResult(intent, REQUEST_CODE_BANKCARD);
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 识别成功回调，bankcard
        if (requestCode == REQUEST_CODE_BANKCARD && resultCode == Activity.RESULT_OK) {
            mFile1 = FileUtils.getSaveFile(UIUtils.getContext()).getAbsolutePath();

            RecognizeService.recBankCard(mContext, mFile1,
                    new RecognizeService.ServiceListener() {
                        @Override
                        public void onResult(BankCardResult result, File file) {
                            // A null result is dropped silently; a result with no card number
                            // shows a toast asking the user to try again, and nothing is uploaded.
                            if(result == null){
                                return;
                            }else if(TextUtils.isEmpty(result.getBankCardNumber())){
                                ToastUtils.showShortToast(mContext,"识别照片比较模糊，请重新识别");
                                return;
                            }

                            // Stored before the upload so that showTip and the submit handler can
                            // read the recognized number later.
                            mResult= result;
                            int ossType = getOssType(type);

                            mBitmap = ZftUtils.getFileToBitmap(new File(mFile1));
                            // Compresses toward 300 × 1024 = 307200 bytes, passing false as the
                            // third argument.
                            byte[] bytes = ImageUtils.compressByQualityBytes(mBitmap, 300L * 1024L, false);

                            // The progress bar's image view goes along with the bytes, so the
                            // presenter's callbacks refer to the view for this card side.
                            alyPresenter.ossUpload(bytes, ossType, mSpbArr[type].getImageView());
                        }

                        @Override
                        public void onError(String msg) {
                            SweetDialogUtil.showError(mContext,"识别失败","请重新识别");
                        }

                        @Override
                        public void onResult(String result) {
                        }
                    });
        }
    }
    /**
     * 处理银行卡扫描结果
     *
     * @param requestCode
     */
    private void dealScanBankCardResult(int requestCode, Intent intent) {
        // Loading stays visible until mHandler receives the decrypt result; a request code other
        // than 101 leaves it showing.
        showLoading(true);
        if (requestCode == LF_SCAN_BANK_FRONT_REQUEST) {//银行卡正面
            dealScanBankCardFrontResult(intent);
        }
    }

    private void dealScanBankCardFrontResult(Intent intent) {
        // getReturnResult also removes each key from the shared store, so each scan result can be
        // read only once.
        BankCard scanResult = (BankCard) getReturnResult("com.linkface.card.scanResult");
        cameraApertureFrontImage = (byte[]) getReturnResult("com.linkface.card.rectifiedImage");
        // The decrypted card data comes back on mHandler, which then calls refreshBankData.
        BankDecryptAPI.decryptData(scanResult.getCardResult(), mHandler, getActivity());
    }



    private void refreshBankData() {

        if (bankInfo != null) {
            int ossType = getOssType(type);
            // Decodes the rectified image kept from the scan; this needs cameraApertureFrontImage
            // to have been set by the same scan.
            Bitmap bitmap = BitmapFactory.decodeByteArray(cameraApertureFrontImage, 0, cameraApertureFrontImage.length);
            byte[] bytes = ImageUtils.compressByQualityBytes(bitmap, 300L * 1024L, false);
            alyPresenter.ossUpload(bytes, ossType, mSpbArr[type].getImageView());
        } else {
            hideLoading(true);
            Toast.makeText(getActivity(), "识别银行卡正面数据为空", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Runs on the main looper so it can touch views. arg1 == 0 means obj holds a BankInfoBean; any
     * other value means obj is a message to show.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            hideLoading(true);
            if (msg.arg1 == 0) {
                bankInfo = null;
                bankInfo = (BankInfoBean) msg.obj;
                refreshBankData();
            } else {
                Toast.makeText(getActivity(), msg.obj.toString(), Toast.LENGTH_SHORT).show();
            }
        }
    };


    /**
     * Reads a value and then removes it from the LFIntentTransportData singleton.
     */
    private Object getReturnResult(String key) {
        Object result = LFIntentTransportData.getInstance().getData(key);
        LFIntentTransportData.getInstance().removeData(key);
        return result;
    }

    private void showToast(String msg) {
        Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * Builds the scanner intent: portrait orientation (1), a 30 timeout, auto focus, and both the
     * rectified and the original image returned.
     */
    private Intent getScanBankCardIntent() {
        // 开始扫描银行卡
        Intent intent = new Intent(getActivity(), BankCardActivity.class);
        // 设置扫描界面返回按钮图标
        intent.putExtra("com.linkface.card.backDrawable", R.mipmap.icon_scan_back);
        // 设置扫描界面竖屏扫描切换按钮图标
        intent.putExtra("com.linkface.card.title.right.to.vertical", R.mipmap.icon_scan_bank_switch_to_vertical);
        // 设置扫描界面横屏扫描切换按钮图标
        intent.putExtra("com.linkface.card.title.right.to.horizontal", R.mipmap.icon_scan_bank_switch_to_horizontical);
        // 设置扫描框和四角圆点颜色
        intent.putExtra("com.linkface.card.guideColor", Color.parseColor("#78FFFFFF"));
        // 设置是否需要返回裁切后的图片
        intent.putExtra("com.linkface.card.rectifiedImage", true);
        // 设置是否需要返回银行卡原始图
        intent.putExtra("com.linkface.card.image", true);
        // 设置扫描屏幕方向
        intent.putExtra("com.linkface.card.orientation", 1);
        // 该字段为扫描提示语
        intent.putExtra("com.linkface.card.scanTips", "请将银行卡放入扫描框内");
        // 开启扫描动画
        intent.putExtra("com.linkface.card.scan.line.status", true);
        // 设置扫描是否开启实时框内检测
        intent.putExtra("com.linkface.card.scan.is.in.frame", true);
        // 设置扫描的超时时间
        intent.putExtra("com.linkface.card.scan.time.out", 30);
        // 设置是否开启自动对焦
        intent.putExtra("com.linkface.card.scan.auto.focus", true);

        return intent;

    }


    /**
     * Writes the shared type field; an id not listed leaves the earlier type in place and returns
     * it.
     */
    private int getType(int id) {
        switch (id) {
            case R.id.auth_submit_bank_front:
                type = 0;
                break;
        }
        return type;
    }

    /**
     * Maps the card-side type to the upload key: 0 gives 44, and any other value gives 0.
     */
    private int getOssType(int type) {
        int ossKey = 0;
        switch (type) {
            case 0:

                ossKey = 44;
                break;
        }
        return ossKey;

    }

    private void loadImage(byte[] data) {
        Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);

        if (bitmap != null) {
            // Skipped when the bytes do not decode, so the existing image stays in place.
            mSpbArr[type].getImageView().setImageBitmap(bitmap);
        }

    }

    @Override
    public void showTip(String path) {
        Toast.makeText(getActivity(), path, Toast.LENGTH_SHORT).show();
        switch (type) {
            case 0:
                // mBitmap is a Bitmap, so this calls the Bitmap overload below rather than the
                // byte-array one.
                loadImage(mBitmap);
                opinionBank = true;

                String bankCardNumber = mResult.getBankCardNumber().replace(" ", "");
                et_bank_code.setText(bankCardNumber);
                break;
        }


    }

    private void loadImage(Bitmap bitmap ) {

        mSpbArr[type].getImageView().setImageBitmap(bitmap);


    }

    @Override
    public void showProgress(double progress, View v) {


    }

    @Override
    public void uploadFail(View v) {

        // The presenter reports an upload error here; opinionBank is not changed.
        SweetDialogUtil.showError(getActivity(), "操作失败", "上传图片错误，请重新上传");

    }

    @Override
    public void submitSuccess() {

    }

    @Override
    public void submitBankSuccess() {
        // Posts the same event that a matching manual submit posts.
        EventBus.getDefault().post(new JupmAuthenticationOrEwmEvent());
    }

    @Override
    public void submitBankFail() {

    }

    //=============================================请求权限=============================================================

    void showRationaleForRecord(final PermissionRequest request) {

        // The dispatcher calls this when the user has already refused the camera permission once.
        showRationaleDialog("使用此功能需要打开相机权限", request);
    }

    /**
     * 显示询问提示
     */
    private void showRationaleDialog(String messageResId, final PermissionRequest request) {
        // The dialog cannot be cancelled, so the user has to pick one: confirm calls proceed (the
        // system permission prompt), and cancel calls cancel (the denial path).
        new AlertDialog.Builder(getActivity())
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        request.proceed();
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        request.cancel();
                    }
                })
                .setCancelable(false)
                .setMessage(messageResId)
                .show();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Without this forwarding the dispatcher would never see the result, and a pending takePic
        // would never run.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // NOTE: delegate the permission handling to the dispatcher
        UploadBankPicFragmentPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }
    /**
     * 提示请在应用设置里面打开相机权限
     */
    private void AskForPermission() {
        // The confirm button opens this app's system details settings page, where the camera
        // permission can be turned on by hand.
        SweetDialogUtil.showConfirmWithListener(getActivity(), "警告",
                "当前应用缺少打开相机权限,请去设置界面打开",
                "确定", "取消",
                new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sSweetAlertDialog) {
                        sSweetAlertDialog.dismiss();

                        Intent intent = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        intent.setData(Uri.parse("package:" + getActivity().getPackageName()));
                        startActivity(intent);
                    }
                }, new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sSweetAlertDialog) {
                        sSweetAlertDialog.dismiss();

                    }
                });
    }

    /**
     * Reached from the dispatcher when the permission is refused or the rationale dialog is
     * cancelled.
     */
    void onCallPhoneDenied() {
        AskForPermission();
    }
}
