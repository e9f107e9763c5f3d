/*
 * Collects the first page of a loan applicant's identity data and writes each answer into the
 * shared LoanCreditContext singleton. Education and marital status come from lazily built pickers,
 * and the parent and friend contacts come from the system contact picker. The credit card photo is
 * taken with EasyImage, previewed with Picasso and uploaded through LoanIdentifyPresenterImpl,
 * which reports back through the ILoanIdentifyView callbacks at the bottom. Pressing next copies
 * the card fields into the context, validates everything in a fixed order and posts
 * ToLoanIdentify2Event. Runtime permissions go through the generated
 * LoanIdentify1FragmentPermissionsDispatcher, and the storage permission is requested as soon as
 * the view is created.
 */
package com.ms.smart.fragment.loan;

import android.Manifest;
import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.bigkoo.pickerview.OptionsPickerView;
import com.ms.smart.R;
import com.ms.smart.base.ProgressFragment;
import com.ms.smart.context.DataContext;
import com.ms.smart.context.LoanCreditContext;
import com.ms.smart.event.loan.ToLoanIdentify2Event;
import com.ms.smart.presenter.impl.LoanIdentifyPresenterImpl;
import com.ms.smart.util.CommonUtil;
import com.ms.smart.util.SnackUtils;
import com.ms.smart.util.SweetDialogUtil;
import com.ms.smart.util.ToastUtils;
import com.ms.smart.util.UIUtils;
import com.ms.smart.util.easyimage.DefaultCallback;
import com.ms.smart.util.easyimage.EasyImage;
import com.ms.smart.viewInterface.ILoanIdentifyView;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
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
 * 用户身份验证信息页面1
 */
@RuntimePermissions
public class LoanIdentify1Fragment extends ProgressFragment implements ILoanIdentifyView {

    /**
     * Both contact request codes lead to readContact, which uses the code to decide whether the
     * picked contact fills the parent slot or the friend slot.
     */
    private static final int REQ_CONTACT_PARENT = 100;
    private static final int REQ_CONTACT_FRIEND = 101;
    /**
     * onActivityResult hands a result to EasyImage only when it arrives with this code; any other
     * code that is not a contact code is ignored.
     */
    private static final int REQ_PHOTO_CREDIT = 9068;
    private static final int REQ_NEXT = 103;
    private static final String TAG = "LoanIdentify1Fragment";
    /**
     * The pickers stay null until the first tap on their field, then are built once and reused.
     */
    OptionsPickerView eduPvOptions;
    OptionsPickerView marryPvOptions;
    /**
     * The injected views are null until x.view().inject runs in onCreateView, so initData and
     * every handler that touches them depend on that injection.
     */
    @ViewInject(R.id.tv_name)
    private TextView mTvName;
    @ViewInject(R.id.tv_person_id)
    private TextView mTvPersonID;
    @ViewInject(R.id.tv_education)
    private TextView mTvEdu;
    @ViewInject(R.id.tv_marry)
    private TextView mTvMarry;
    @ViewInject(R.id.tv_contact_parent)
    private TextView mTvContactParent;
    @ViewInject(R.id.tv_contact_friend)
    private TextView mTvContactFriend;
    @ViewInject(R.id.et_credit_limit)
    private EditText mEtCreditLimit;
    @ViewInject(R.id.et_credit_no)
    private EditText mEtCreditNo;
    @ViewInject(R.id.iv_photo_card)
    private ImageView mIvCard;
    private LoanIdentifyPresenterImpl presenter;

    /**
     * Inflated in onCreateView but handed to ProgressFragment only in onViewCreated, after the
     * base class has built its own wrapper view.
     */
    private View mContentView;

    /**
     * Taken from the host activity and used as the anchor for every snackbar, so the activity
     * layout must contain R.id.coordinatorLayout.
     */
    private CoordinatorLayout coordinatorLayout;

    /**
     * The picker's selected index maps straight into these lists, so their order is the order
     * shown to the user.
     */
    private ArrayList<String> eduOptions1Items = new ArrayList<>();
    private ArrayList<String> marryOptions1Items = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        mContentView = inflater.inflate(R.layout.fragment_loan_identify1, container, false);
        // Injection must come before initData, because initData writes into the injected
        // TextViews.
        x.view().inject(this, mContentView);
        presenter = new LoanIdentifyPresenterImpl(this);
        // Fills the option lists and restores earlier answers before either picker can be opened.
        initData();
        coordinatorLayout = (CoordinatorLayout) mActivity.findViewById(R.id.coordinatorLayout);
        // Asks for storage access on every view creation; the annotated method is empty, so only
        // the denial handlers have a visible effect.
        LoanIdentify1FragmentPermissionsDispatcher.grantSDPermissionWithCheck(this);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // These calls replace ProgressFragment's loading state with the inflated form, shown as a
        // success.
        setContentView(mContentView);
        setContentShown(true);
        setContentSuccess(true);
    }

    /**
     * The name and the masked ID come from DataContext and are only shown, never stored; a null or
     * empty value leaves the layout's text in place.
     */
    private void initData() {
        if (!TextUtils.isEmpty(DataContext.getInstance().getAccountName())) {
            mTvName.setText(DataContext.getInstance().getAccountName());
        }
        if (!TextUtils.isEmpty(DataContext.getInstance().getPersonID())) {
            mTvPersonID.setText(CommonUtil.getShieldPersonId(DataContext.getInstance().getPersonID()));
        }
        //选项器初始化
        eduOptions1Items.add("小学");
        eduOptions1Items.add("初中");
        eduOptions1Items.add("高中");
        eduOptions1Items.add("大专");
        eduOptions1Items.add("本科");
        eduOptions1Items.add("硕士");
        eduOptions1Items.add("博士");

        marryOptions1Items.add("未婚");
        marryOptions1Items.add("已婚");


        // Reading the context back means that returning to this page shows the answers already
        // given, instead of blank fields.
        String eduDegree = LoanCreditContext.getInstance().getEduDegree();
        String marry = LoanCreditContext.getInstance().getMarryStatus();
        String parent = LoanCreditContext.getInstance().getPhoneParent();
        String friend = LoanCreditContext.getInstance().getPhoneFriend();
        String nameParent = LoanCreditContext.getInstance().getNameParent();
        String nameFriend = LoanCreditContext.getInstance().getNameFriend();
        if (!TextUtils.isEmpty(eduDegree)) {
            mTvEdu.setText(eduDegree);
        }
        if (!TextUtils.isEmpty(marry)) {
            mTvMarry.setText(marry);
        }
        // A contact is shown only when both its name and its number are set, in the same two-line
        // format readContact writes.
        if (!TextUtils.isEmpty(parent) && !TextUtils.isEmpty(nameParent)) {
            mTvContactParent.setText(nameParent + "\n" + parent);
        }
        if (!TextUtils.isEmpty(friend) && !TextUtils.isEmpty(nameFriend)) {
            mTvContactFriend.setText(nameFriend + "\n" + friend);
        }
    }

    /**
     * The picker uses a single level with no wrap-around, and it opens on index 0 every time it is
     * shown.
     */
    private void initEduOptionSelect() {
        //选项选择器
        eduPvOptions = new OptionsPickerView(mActivity);
        //选项1
        eduPvOptions.setPicker(eduOptions1Items);//一级选择器
        eduPvOptions.setTitle("");
        eduPvOptions.setCyclic(false);
        //设置默认选中的三级项目
        eduPvOptions.setSelectOptions(0);
        //监听确定选择按钮
        eduPvOptions.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
            // Only options1 is used. For example, index 3 selects the fourth entry, and that
            // string goes both into the context and into the field.
            @Override
            public void onOptionsSelect(int options1, int option2, int options3) {
                //返回的分别是三个级别的选中位置
                String str = eduOptions1Items.get(options1);
                LoanCreditContext.getInstance().setEduDegree(str);
                mTvEdu.setText(str);
            }
        });
    }

    /**
     * Reached only through the dispatcher's takePicWithCheck once the camera permission is
     * granted; the int is passed straight to EasyImage.openCamera.
     */
    @NeedsPermission(Manifest.permission.CAMERA)
    public void takePic(int requestCode) {
        EasyImage.openCamera(this, requestCode);
    }

    /**
     * Built the same way as the education picker, but over the two marital-status entries.
     */
    private void initMarryOptionSelect() {
        //选项选择器
        marryPvOptions = new OptionsPickerView(mActivity);
        //选项1
        marryPvOptions.setPicker(marryOptions1Items);//一级选择器
        marryPvOptions.setTitle("");
        marryPvOptions.setCyclic(false);
        //设置默认选中的三级项目
        marryPvOptions.setSelectOptions(0);
        //监听确定选择按钮
        marryPvOptions.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
            // For example, options1 = 1 stores "已婚" as the marital status and shows it in the
            // field.
            @Override
            public void onOptionsSelect(int options1, int option2, int options3) {
                //返回的分别是三个级别的选中位置
                String str = marryOptions1Items.get(options1);
                LoanCreditContext.getInstance().setMarryStatus(str);
                mTvMarry.setText(str);
            }
        });
    }

    /**
     * Builds the picker on the first tap only, so later taps reuse the same instance and its
     * listener.
     */
    @Event(R.id.tv_education)
    private void clickEdu(View view) {
        if (eduPvOptions == null) {
            initEduOptionSelect();
        }
        eduPvOptions.show();
    }

    @Event(R.id.tv_marry)
    private void clickMarry(View view) {
        if (marryPvOptions == null) {
            initMarryOptionSelect();
        }
        marryPvOptions.show();
    }

    /**
     * The permission check runs first, and the request code travels with it so the result reaches
     * the right contact slot.
     */
    @Event(R.id.tv_contact_parent)
    private void clickContactParent(View view) {
        LoanIdentify1FragmentPermissionsDispatcher.pickContactWithCheck(this, REQ_CONTACT_PARENT);
    }

    @Event(R.id.tv_contact_friend)
    private void clickContactFriend(View view) {
        LoanIdentify1FragmentPermissionsDispatcher.pickContactWithCheck(this, REQ_CONTACT_FRIEND);
    }

    /**
     * Passes 0 rather than REQ_PHOTO_CREDIT to the camera call.
     */
    @Event(R.id.iv_photo_card)
    private void clickCreditPhoto(View view) {
        LoanIdentify1FragmentPermissionsDispatcher.takePicWithCheck(this, 0);
    }

    /**
     * Opens the system contact list; the chosen contact's URI comes back in onActivityResult under
     * reqCode.
     */
    @NeedsPermission({Manifest.permission.READ_CONTACTS})
    public void pickContact(int reqCode) {
        Intent intent = new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI);
        this.startActivityForResult(intent, reqCode);
    }

    @Event(R.id.iv_back)
    private void clickBack(View view) {
        mActivity.finish();
    }

    /**
     * Only the two card fields need copying here, because the pickers and the contact reader
     * already write to the context when they are used.
     */
    @Event(R.id.btn_next)
    private void clickNext(View view) {
        // Must run before checkInput, which reads the card number and limit from the context
        // rather than from the EditTexts.
        getInput();
        if (checkInput()) return;
        EventBus.getDefault().post(new ToLoanIdentify2Event());
    }

    /**
     * Returns true when input is invalid. The first missing field in this order gets the only
     * snackbar, so the user fixes one problem at a time.
     */
    private boolean checkInput() {
        if (TextUtils.isEmpty(LoanCreditContext.getInstance().getEduDegree())) {
            SnackUtils.showShortSnack(coordinatorLayout, "请选择文化程度");
            return true;
        }
        if (TextUtils.isEmpty(LoanCreditContext.getInstance().getMarryStatus())) {
            SnackUtils.showShortSnack(coordinatorLayout, "请选择婚姻状况");
            return true;
        }
        if (TextUtils.isEmpty(LoanCreditContext.getInstance().getPhoneParent())) {
            SnackUtils.showShortSnack(coordinatorLayout, "请填写父母或配偶联系方式");
            return true;
        }
        if (TextUtils.isEmpty(LoanCreditContext.getInstance().getPhoneFriend())) {
            SnackUtils.showShortSnack(coordinatorLayout, "请填写朋友联系方式");
            return true;
        }
        if (TextUtils.isEmpty(LoanCreditContext.getInstance().getCreditNo())) {
            SnackUtils.showShortSnack(coordinatorLayout, "请填写信用卡卡号");
            return true;
        }
        if (TextUtils.isEmpty(LoanCreditContext.getInstance().getCreditLimit())) {
            SnackUtils.showShortSnack(coordinatorLayout, "请填写信用卡额度");
            return true;
        }
        // The photo check reads the upload URL from DataContext, not from LoanCreditContext, so it
        // passes only once that URL has been set.
        if (TextUtils.isEmpty(DataContext.getInstance().getCreditUrl())) {
            SnackUtils.showShortSnack(coordinatorLayout, "请上传信用卡照片");
            return true;
        }
        // This is an exact string match, so "138 0000 0000" and "13800000000" count as different
        // numbers. The earlier checks ensure neither value is null here.
        if (LoanCreditContext.getInstance().getPhoneParent().equals(LoanCreditContext.getInstance().getPhoneFriend())) {
            SnackUtils.showShortSnack(coordinatorLayout, "父母号码和朋友号码不同重复");
            return true;
        }
        return false;
    }

    /**
     * Trimming means input made only of spaces is stored as empty and then fails the emptiness
     * checks.
     */
    private void getInput() {
        //信用卡卡号
        String no = mEtCreditNo.getText().toString().trim();
        LoanCreditContext.getInstance().setCreditNo(no);
        //信用卡额度
        String limit = mEtCreditLimit.getText().toString().trim();
        LoanCreditContext.getInstance().setCreditLimit(limit);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Super runs first so the base class still sees every result.
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQ_CONTACT_PARENT || requestCode == REQ_CONTACT_FRIEND) {
            readContact(requestCode, resultCode, data);
        } else if (requestCode == REQ_PHOTO_CREDIT) {
            // The callback splits the result into success, error and cancel paths.
            EasyImage.handleActivityResult(requestCode, resultCode, data, mActivity,
                    new DefaultCallback() {
                        @Override
                        public void onImagePicked(List<File> imagesFiles, EasyImage.ImageSource source, int type) {
                            onPhotosReturned(imagesFiles, type);
                        }

                        @Override
                        public void onImagePickerError(Exception e, EasyImage.ImageSource source, int type) {
                            SnackUtils.showShortSnack(coordinatorLayout, "获取图片失败,请重试");
                        }

                        // When the camera is cancelled, the file left behind by that capture is
                        // deleted so it does not pile up.
                        @Override
                        public void onCanceled(EasyImage.ImageSource source, int type) {
                            if (source == EasyImage.ImageSource.CAMERA) {
                                File photoFile = EasyImage.lastlyTakenButCanceldPhoto(mActivity);
                                if (photoFile != null) photoFile.delete();
                            }
                        }
                    });
        }
    }

    /**
     * The preview is loaded before the upload starts, so the user sees the photo whether or not
     * the upload succeeds.
     */
    private void onPhotosReturned(List<File> imageFiles, int type) {
        // Only the first returned file is used; any further files are ignored.
        File photoFile = imageFiles.get(0);
        //显示拍照图片
        Picasso.with(mActivity).load(photoFile).fit().centerCrop().into(mIvCard);
        //切图上传
        presenter.ossUpload(photoFile, 300 * 1024, 0, mIvCard);
    }

    /**
     * 读取联系人信息
     */
    public void readContact(int reqCode, int resultCode, Intent intent) {
        // A cancelled pick returns nothing, so no change and no message.
        if (resultCode == mActivity.RESULT_OK) {
            ContentResolver reContentResolverol = mActivity.getContentResolver();
            Uri contactData = intent.getData();
            Cursor cursor = mActivity.managedQuery(contactData, null, null, null, null);
            // A null or empty cursor is treated as a permission problem, and the user is told to
            // check the permission settings.
            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();
                String name = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME));
                // The contact's _ID is the key used to find its rows in the phone table below.
                String num = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts._ID));
                Cursor phone = reContentResolverol.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null, ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = " + num, null, null);
                // Each phone row overwrites the previous one, so a contact with several numbers
                // ends up with the last number returned. A contact with no numbers changes nothing
                // and shows no message.
                while (phone.moveToNext()) {
                    String phoneNum = phone.getString(phone.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
                    String text = name + "\n" + phoneNum;
                    if (reqCode == REQ_CONTACT_PARENT) {
                        LoanCreditContext.getInstance().setNameParent(name);
                        LoanCreditContext.getInstance().setPhoneParent(phoneNum);
                        mTvContactParent.setText(text);
                    } else if (reqCode == REQ_CONTACT_FRIEND) {
                        LoanCreditContext.getInstance().setNameFriend(name);
                        LoanCreditContext.getInstance().setPhoneFriend(phoneNum);
                        mTvContactFriend.setText(text);
                    }
                }
                // Only the phone cursor is closed here; the first cursor came from managedQuery.
                phone.close();
            } else {
                SnackUtils.showShortSnack(coordinatorLayout, "读取联系人失败,请检查权限设置");
            }
        }
    }

    //==================================PermissionsDispatcher处理================================================

    @NeedsPermission({Manifest.permission.READ_EXTERNAL_STORAGE})
    public void grantSDPermission() {

    }

    /**
     * Each rationale handler proceeds at once, so the system dialog appears without any
     * explanation first.
     */
    @OnShowRationale({Manifest.permission.CAMERA})
    void showRationaleForCamera(PermissionRequest request) {
        request.proceed();
    }

    @OnShowRationale({Manifest.permission.READ_EXTERNAL_STORAGE})
    void showRationaleForSD(PermissionRequest request) {
        request.proceed();
    }

    @OnShowRationale({Manifest.permission.READ_CONTACTS})
    void showRationaleForContact(PermissionRequest request) {
        request.proceed();
    }

    /**
     * Each denial handler switches the fragment to its error state, and tapping the error closes
     * the whole host activity, not just this page.
     */
    @OnPermissionDenied({Manifest.permission.READ_EXTERNAL_STORAGE})
    void showDeniedForSD() {
        setContentError(true);
        setErrorText("访问手机存储权限被禁止,请在权限管理器中授权");
        setOnErrorClickListenner(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mActivity.finish();
            }
        });
    }

    @OnPermissionDenied({Manifest.permission.CAMERA})
    void showDeniedForCamera() {
        setContentError(true);
        setErrorText("访问相机权限被禁止,请在权限管理器中授权");
        setOnErrorClickListenner(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mActivity.finish();
            }
        });
    }

    @OnPermissionDenied({Manifest.permission.READ_CONTACTS})
    void showDeniedForContact() {
        setContentError(true);
        setErrorText("访问联系人权限被禁止,请在权限管理器中授权");
        setOnErrorClickListenner(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mActivity.finish();
            }
        });
    }

    /**
     * After "never ask again" the system dialog no longer appears, so the message sends the user
     * to the permission manager.
     */
    @OnNeverAskAgain({Manifest.permission.CAMERA})
    void showNeverAskForCamera() {
        setContentError(true);
        setErrorText("访问相机权限被禁止(不再询问),请在权限管理器中授权");
        setOnErrorClickListenner(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mActivity.finish();
            }
        });
    }

    @OnNeverAskAgain({Manifest.permission.READ_EXTERNAL_STORAGE})
    void showNeverAskForSD() {
        setContentError(true);
        setErrorText("访问手机存储权限被禁止(不再询问),请在权限管理器中授权");
        setOnErrorClickListenner(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mActivity.finish();
            }
        });
    }

    @OnNeverAskAgain({Manifest.permission.READ_CONTACTS})
    void showNeverAskForContact() {
        setContentError(true);
        setErrorText("访问联系人权限被禁止(不再询问),请在权限管理器中授权");
        setOnErrorClickListenner(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mActivity.finish();
            }
        });
    }


    /**
     * Forwarding to the dispatcher is what finishes any *WithCheck call that was waiting on the
     * system dialog.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        LoanIdentify1FragmentPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    // =============================================ILoanIdentifyView===================================================

    @Override
    public void hideProgress() {
        // Ends the upload indicator that ProgressFragment shows.
        setUploadingShow(false);
    }

    /**
     * Casts its argument to ImageView, so the view given for upload failures must be one. The
     * reload image stands in for the failed photo.
     */
    @Override
    public void uploadFail(View view) {
        ((ImageView) view).setImageResource(R.drawable.oss_reload);
        SweetDialogUtil.showError(mActivity, "操作失败", "图片上传失败,请点击重试");
    }

    @Override
    public void uploadSuccess() {
        ToastUtils.showShortToast(UIUtils.getContext(), "图片上传成功!");
    }

    /**
     * Ends the loading state first; an empty or null number leaves the field unchanged.
     */
    @Override
    public void cardIdentifySuccess(String no) {
        hideLoading(true);
        if (!TextUtils.isEmpty(no)) {
            mEtCreditNo.setText(no);
            // Puts the cursor after the last character, so further typing adds to the recognised
            // number.
            int len = no.length();
            mEtCreditNo.setSelection(len);
        }

    }
}
