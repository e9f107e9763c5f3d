/*
 * Collects a merchant's QR-code application: shop name, province and city, business scope, two
 * shop photos and consent to the network agreement, then submits it through ewmPresenter. The
 * province, city and scope lists are fetched by presenters that call back into
 * getProvincesSuccess, getCitySuccess and getScobusSuccess, which fill string lists and show
 * OptionsPickerView pickers. Picking a province triggers the city fetch, and only picking a city
 * commits both values. Photos are taken with EasyImage behind a permission check, previewed in a
 * SquareProgressBar and uploaded by authPresenter, which reports back through showProgress,
 * showTip and uploadFail. The result of reqMerchant arrives in reqMerchantSucceed or
 * reqMerchantFail.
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
import com.ms.smart.presenter.impl.EwmReqPresenterImpl;
import com.ms.smart.presenter.impl.ScobusPresenterImpl;
import com.ms.smart.presenter.inter.IAreaCityPresenter;
import com.ms.smart.presenter.inter.IAuth2Presenter;
import com.ms.smart.presenter.inter.IEwmReqPresenter;
import com.ms.smart.presenter.inter.IScobusPresenter;
import com.ms.smart.util.SweetDialogUtil;
import com.ms.smart.util.ToastUtils;
import com.ms.smart.util.UIUtils;
import com.ms.smart.util.ZftUtils;
import com.ms.smart.util.easyimage.DefaultCallback;
import com.ms.smart.util.easyimage.EasyImage;
import com.ms.smart.view.squareprogressbar.SquareProgressBar;
import com.ms.smart.viewInterface.IAuth2View;
import com.ms.smart.viewInterface.ICityPresenterView;
import com.ms.smart.viewInterface.IEwmReqView;
import com.ms.smart.viewInterface.IScobusView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

import permissions.dispatcher.PermissionRequest;

/**
 * 二维码申请
 */
public class EwmRequestTowFragment extends ProgressFragment implements ICityPresenterView,
        IScobusView, IAuth2View, IEwmReqView {

    /**
     * Photo type codes: the type is passed to the camera, comes back in the EasyImage callback,
     * indexes mSpbArr and is mapped by getOssType to the upload code.
     */
    private static final int TYPE_ID_BUSINESS = 0;//门头照
    private static final int TYPE_BANK_STORE = 1;//店内环境照片
    @ViewInject(R.id.rl_biz_zone)
    private RelativeLayout rlBizZone;
    @ViewInject(R.id.tv_biz_type)
    private TextView tvBizType;
    @ViewInject(R.id.tv_biz_zone)
    private TextView tvBizZone;
    @ViewInject(R.id.rl_scope)
    private RelativeLayout rlScope;
    @ViewInject(R.id.tv_scope)
    private TextView tvScope;
    @ViewInject(R.id.et_amount)
    private EditText etAmount;
    @ViewInject(R.id.cretifition_upload_door)
    private SquareProgressBar cretifitionUploadDoor;
    @ViewInject(R.id.cretifition_upload_store_environment)
    private SquareProgressBar cretifitionUploadStoreEnvironment;
    @ViewInject(R.id.checkBox)
    private CheckBox checkBox;
    @ViewInject(R.id.bt_next)
    private Button btNext;
    @ViewInject(R.id.tv_network_protocol)
    private TextView mTvNetworkProtocol;
    /**
     * Indexed by photo type, so slot 0 is the door photo tile and slot 1 the store environment
     * tile.
     */
    private SquareProgressBar[] mSpbArr = new SquareProgressBar[2];
    private View mContentView;
    /**
     * 省份
     */
    private String mProvince;
    /**
     * The province stays pending here until a city is chosen, because the city listener is what
     * copies it into mProvince; dismissing the city picker leaves the committed location
     * unchanged.
     */
    private String mPickedProvince; //省份选择器中选中、尚未选城市的省份
    /**
     * 城市
     */
    private String mCity;
    /**
     * 经营范围
     */
    private String mScobus;

    /**
     * Bound to the same id as btNext, so mSubmit and btNext are the same button.
     */
    @ViewInject(R.id.bt_next)
    private Button mSubmit;

    /**
     * Pickers are created on first use and reused; a null mProvinceDatas means provinces were
     * never loaded successfully.
     */
    private OptionsPickerView provPvOptions, cityPvOptions, scobusPvOptions;
    private List<Map<String, String>> mProvinceDatas, mCityeDatas, mScobusDatas;
    /**
     * Each list is cleared and refilled on every successful load, and its indices line up with the
     * matching data list because both come from the same response in order.
     */
    private ArrayList<String> provOptions1Items = new ArrayList<>();
    private ArrayList<String> cityOptions1Items = new ArrayList<>();
    private ArrayList<String> scobusOptions1Items = new ArrayList<>();
    private IAreaCityPresenter presenter;
    /**
     * Holds the most recently returned photo, whichever tile it was taken for; showTip deletes
     * this file.
     */
    private File mFile;
    /**
     * 经营范围选择
     */
    private IScobusPresenter sbPresenter;
    private IAuth2Presenter authPresenter;
    private IEwmReqPresenter ewmPresenter;


    /**
     * Every presenter gets this fragment as its view, so its results come back through the
     * callback methods below.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = new AreaCityPresenterImpl(this);
        sbPresenter = new ScobusPresenterImpl(this);
        authPresenter = new Auth3PresenterImpl(this);
        ewmPresenter = new EwmReqPresenterImpl(this);

        // Pictures are saved in the app's external files directory and also copied to a public
        // location, in a folder named from a string resource plus "App images".
        EasyImage.configuration(UIUtils.getContext())
                .saveInAppExternalFilesDir()
                .setCopyExistingPicturesToPublicLocation(true)
                .setImagesFolderName(UIUtils.getString(R.string.checkVerName) + "App images");

        EwmRequestTowFragmentPermissionsDispatcher.grantSDPermissionWithCheck(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mContentView = inflater.inflate(R.layout.fragment_ewm_request_tow, container, false);
        x.view().inject(this, mContentView);
        // These slots can only be filled after the view fields have been bound from mContentView,
        // otherwise they would hold null.
        mSpbArr[0] = cretifitionUploadDoor;
        mSpbArr[1] = cretifitionUploadStoreEnvironment;
        // The inflated layout is not returned here; it is handed to ProgressFragment through
        // setContentView in onViewCreated.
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
        // Ties the submit button to the agreement checkbox: checked enables it with the selector
        // background, unchecked disables it with the greyed background.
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
     * One handler for all six clickable views, dispatched on the view id.
     */
    @Event(value = {R.id.rl_biz_zone, R.id.rl_scope, R.id.cretifition_upload_door, R.id.cretifition_upload_store_environment,
            R.id.bt_next, R.id.tv_network_protocol})
    private void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_biz_zone:
                // The first tap fetches provinces and the picker appears from getProvincesSuccess;
                // later taps reuse the stored picker. An empty response leaves mProvinceDatas
                // null, so the next tap fetches again.
                if (mProvinceDatas == null) {
                    presenter.getProvinces();
                } else {
                    provPvOptions.show();
                }
                break;
            case R.id.rl_scope:
                // The scope list is requested anew on every tap, not cached like the provinces.
                sbPresenter.getScobusInfo(null);
                break;
            case R.id.cretifition_upload_door://门头照
            case R.id.cretifition_upload_store_environment://店内环境照
                // Both tiles share this path: getType turns the id into 0 or 1, and the dispatcher
                // runs takePic with that type once camera permission is available.
                EwmRequestTowFragmentPermissionsDispatcher.takePicWithCheck(EwmRequestTowFragment.this, getType(view.getId()));
                break;

            case R.id.bt_next:
                if (!ZftUtils.isFastClick()) return;

                // The shop name is read from etAmount.
                String shopName = etAmount.getText().toString().trim();
                String position = tvBizZone.getText().toString().trim();
                String bizScope = tvScope.getText().toString().trim();

                if (TextUtils.isEmpty(shopName)) {
                    ToastUtils.showShortToast(getActivity(), "请输入商户名称");
                    return;
                }
                // A label still showing the placeholder "请选择" means nothing was picked. The checks
                // run in order and stop at the first failure, so a form with a name but no
                // location only reports the location.
                if (TextUtils.isEmpty(position) || position.equals("请选择")) {
                    ToastUtils.showShortToast(getActivity(), "请选择商户所在地");
                    return;
                }
                if (TextUtils.isEmpty(bizScope) || bizScope.equals("请选择")) {
                    ToastUtils.showShortToast(getActivity(), "请选择经营范围");
                    return;
                }
                // Photo presence is judged by the URLs held in AuthContext, not by the local
                // previews, so a tile that shows a picture without a stored URL still blocks
                // submission.
                if (TextUtils.isEmpty(AuthContext.getInstance().getUrlDoorHeadPic())) {
                    ToastUtils.showShortToast(getActivity(), "需上传门头照");
                    return;
                }
                if (TextUtils.isEmpty(AuthContext.getInstance().getUrlShopFrontPic())) {
                    ToastUtils.showShortToast(getActivity(), "需上传店内环境照");
                    return;
                }
                if (!checkBox.isChecked()) {
                    ToastUtils.showShortToast(getActivity(), "请勾选入网协议");
                    return;
                }
                // Province and city come from the picker fields set in the city listener, while
                // the scope is taken from the label text.
                NetworkContext.getInstance().setBusnam(shopName);
                NetworkContext.getInstance().setProvince(mProvince);
                NetworkContext.getInstance().setCity(mCity);
                NetworkContext.getInstance().setScobus(bizScope);
                //按钮变灰色
                btNext.setEnabled(false);
                // The button stays disabled while the request runs; reqMerchantFail re-enables it,
                // and on success the activity is finished instead.
                btNext.setBackground(getResources().getDrawable(R.drawable.btn_next_click));
                //二维码申请
                ewmPresenter.reqMerchant();
                break;
            case R.id.tv_network_protocol:
                // Opens the network agreement page in LoadWebviewActivity, passing the URL and a
                // title key as extras.
                String title = "TYPE_NETWORK_PTC";
                String url = TranCode.WebUrls.WEB_NETWORK_POLICY;
                Intent intent = new Intent(mActivity, LoadWebviewActivity.class);
                intent.putExtra(LoadWebviewActivity.EXTRA_LOAD_URL, url);
                intent.putExtra(LoadWebviewActivity.EXTRA_TITLE, title);
                startActivity(intent);
                break;
        }
    }

    //打开相机
    public void takePic(int type) {
        // The type is carried through the camera intent and returned to the DefaultCallback below,
        // which is how the result finds its tile.
        EasyImage.openCamera(this, type);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // EasyImage decodes the camera result and reports the picked files, an error or a cancel,
        // each with the original type.
        EasyImage.handleActivityResult(requestCode, resultCode, data, getActivity(), new DefaultCallback() {

            @Override
            public void onImagePicked(List<File> imageFiles, EasyImage.ImageSource source, int type) {
                onPhotosReturned(imageFiles, type);
            }

            @Override
            public void onImagePickerError(Exception e, EasyImage.ImageSource source, int type) {
                ToastUtils.showShortToast(getActivity(), "获取图片失败,请重试");
            }

            @Override
            public void onCanceled(EasyImage.ImageSource source, int type) {
                //Cancel handling, remove the taken photo if it was canceled
                if (source == EasyImage.ImageSource.CAMERA) {
                    // A camera shot that was cancelled still leaves a file behind, so it is
                    // deleted here.
                    File photoFile = EasyImage.lastlyTakenButCanceldPhoto(UIUtils.getContext());
                    if (photoFile != null) photoFile.delete();
                }
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards the result to the dispatcher so the call waiting on the permission can run or
        // the denied handlers can fire.
        EwmRequestTowFragmentPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    private void onPhotosReturned(List<File> imageFile, int type) {
        // Only the first file is used.
        mFile = imageFile.get(0);
        Bitmap photo = ZftUtils.getFileToBitmap(mFile);

        ImageView ivPhoto = mSpbArr[type].getImageView();
        ivPhoto.setImageBitmap(photo);
        ivPhoto.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // Clearing the background lets the photo replace the tile's placeholder.
        mSpbArr[type].setBackgroundDrawable(null);
        int ossType = getOssType(type);
        // Starts the upload for this tile, passing 300 * 1024 = 307,200 as the size argument and
        // the tile itself so progress and failure can be drawn on it.
        authPresenter.ossUpload(mFile, 300 * 1024L, ossType, mSpbArr[type]);
    }

    private void initProvOptionSelect() {
        //选项选择器
        if (provPvOptions == null) {
            // setPicker runs on every call, so a reused picker shows the latest list.
            provPvOptions = new OptionsPickerView<String>(mActivity);
        }
        provPvOptions.setPicker(provOptions1Items);
        provPvOptions.setTitle("");
        //设置是否循环滚动
        provPvOptions.setCyclic(false);
        //设置默认选中项
        provPvOptions.setSelectOptions(0);
        //监听确定选择按钮
        provPvOptions.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3) {
                //返回的分别是三个级别的选中位置
                mPickedProvince = provOptions1Items.get(options1);
                //省份代码
                String provCod = mProvinceDatas.get(options1).get("AREACOD");
                // The city picker only appears once getCitySuccess receives a non-empty list.
                presenter.getCitys(provCod);
            }
        });
    }

    private void initCityOptionSelect() {
        //选项选择器
        if (cityPvOptions == null) {
            cityPvOptions = new OptionsPickerView<String>(mActivity);
        }
        cityPvOptions.setPicker(cityOptions1Items);
        cityPvOptions.setTitle("");
        cityPvOptions.setCyclic(false);
        cityPvOptions.setSelectOptions(0);
        cityPvOptions.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3) {
                // Province and city are committed together here, and the label is set to both
                // joined by a tab, e.g. province A and city B give "A\tB".
                mProvince = mPickedProvince;
                mCity = cityOptions1Items.get(options1);
                AuthContext.getInstance().setCityName(mCity);
                tvBizZone.setText(mProvince + "\t" + mCity);
            }
        });
    }

    private void initScobusOptionSelect() {
        //选项选择器
        if (scobusPvOptions == null) {
            scobusPvOptions = new OptionsPickerView<String>(mActivity);
        }
        scobusPvOptions.setPicker(scobusOptions1Items);
        scobusPvOptions.setTitle("");
        scobusPvOptions.setCyclic(false);
        scobusPvOptions.setSelectOptions(0);
        scobusPvOptions.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3) {
                // The chosen scope is also written to the label, which is what submission reads.
                mScobus = scobusOptions1Items.get(options1);
                tvScope.setText(mScobus);
            }
        });
    }

    @Override
    public void getProvincesSuccess(List<Map<String, String>> datas) {
        // Null or empty results only toast and return, leaving the previous list, data and picker
        // as they were.
        if (datas == null || datas.size() == 0) {
            ToastUtils.showShortToast(getActivity(), "省份列表为空");
            return;
        }
        mProvinceDatas = datas;
        int size = datas.size();
        provOptions1Items.clear();
        for (int i = 0; i < size; i++) {
            // AREANAM is the display name shown in the picker; the province code is read
            // separately from the data map when a province is picked.
            String provinceId = datas.get(i).get("AREANAM");
            provOptions1Items.add(provinceId);
        }
        initProvOptionSelect();
        provPvOptions.show();
    }

    @Override
    public void getCitySuccess(List<Map<String, String>> datas) {
        if (datas == null || datas.size() == 0) {
            ToastUtils.showShortToast(getActivity(), "城市列表为空");
            return;
        }
        mCityeDatas = datas;
        int size = datas.size();
        cityOptions1Items.clear();
        for (int i = 0; i < size; i++) {
            String areaId = datas.get(i).get("AREANAM");
            cityOptions1Items.add(areaId);
        }
        initCityOptionSelect();
        cityPvOptions.show();
    }

    @Override
    public void getScobusSuccess(List<Map<String, String>> datas) {
        if (datas == null || datas.size() == 0) {
            ToastUtils.showShortToast(getActivity(), "经营范围为空");
            return;
        }
        mScobusDatas = datas;
        scobusOptions1Items.clear();
        int size = datas.size();
        for (int i = 0; i < size; i++) {
            // Each scope entry shows its SCOBUS value.
            String scobServics = datas.get(i).get("SCOBUS");
            scobusOptions1Items.add(scobServics);
        }
        initScobusOptionSelect();
        scobusPvOptions.show();
    }

    @Override
    public void getScobusFail(String message) {
        SweetDialogUtil.showError(getActivity(), "操作失败", message);
    }

    @Override
    public void showProgress(double progress, View view) {
        // The view is the SquareProgressBar passed to ossUpload, so progress lands on the tile
        // being uploaded.
        SquareProgressBar spb = (SquareProgressBar) view;
        spb.setProgress(progress);
    }

    @Override
    public void showTip(String message) {
        // Removes the last returned photo file before showing the message.
        mFile.delete();//清除响应的照片
        Toast.makeText(UIUtils.getContext(), message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void uploadFail(View view) {
        SquareProgressBar spb = (SquareProgressBar) view;
        ImageView imageView = spb.getImageView();
        // The tile switches to a reload image; tapping it again goes through the camera path and
        // retakes the photo.
        imageView.setImageResource(R.drawable.oss_reload);
        SweetDialogUtil.showError(getActivity(), "操作失败", "图片上传失败,请点击重试");
    }

    /**
     * Both rationale handlers proceed at once without showing any explanation.
     */
    void showRationaleForCamera(final PermissionRequest request) {
        request.proceed();
    }

    void showRationaleForSD(final PermissionRequest request) {
        request.proceed();
    }

    //访问相机的权限被拒绝
    void showDeniedForCamera() {
        // Each denied or never-ask handler shows a warning whose button finishes the host
        // activity, ending the whole flow.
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

    //访问相机的权限被拒绝且不再询问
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

    /**
     * These three interface callbacks have empty bodies.
     */
    @Override
    public void submitSuccess() {

    }

    @Override
    public void submitBankSuccess() {

    }

    @Override
    public void submitBankFail() {

    }

    /**
     * Called for the storage check requested in onCreate; the body is empty, so the check only
     * prompts for the permission.
     */
    public void grantSDPermission() {

    }

    @Override
    public void reqMerchantSucceed() {
        // After success the user confirms the dialog and the host activity is finished.
        SweetDialogUtil.showSuccess(getActivity(), "提示", "申请成功", new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sweetAlertDialog) {
                getActivity().finish();
            }
        });
    }

    @Override
    public void reqMerchantFail(String message) {
        //按钮还原状态
        btNext.setEnabled(true);
        // Restores the normal background, not the greyed one used when the checkbox is cleared.
        btNext.setBackground(getResources().getDrawable(R.drawable.btn_next_normal));
        SweetDialogUtil.showError(getActivity(), "操作失败", message);
    }

    /**
     * Maps photo type 0 to 47 and type 1 to 48 for ossUpload; any other type yields 0.
     */
    private int getOssType(int type) {
        int ossType = 0;
        switch (type) {
            case TYPE_ID_BUSINESS:
                ossType = 47;
                break;
            case TYPE_BANK_STORE:
                ossType = 48;
                break;
        }
        return ossType;
    }

    /**
     * Maps the two photo tile ids to their type; any other id yields -1.
     */
    private int getType(int id) {
        int type = -1;
        switch (id) {
            case R.id.cretifition_upload_door:
                type = TYPE_ID_BUSINESS;
                break;
            case R.id.cretifition_upload_store_environment:
                type = TYPE_BANK_STORE;
                break;
        }
        return type;
    }
}
