/*
 * Hosts a RequestYsfFragment and a share button. onCreate asks ShareRyfPresenterImpl for the share
 * link; the result comes back through getLinkSuccess and is kept in three fields. A click on share
 * goes through RequestActivityPermissionsDispatcher, which calls doShare only once storage write
 * permission is held. doShare opens ShareRyfDialog only if the link request has already filled the
 * share text.
 */
package com.ms.smart.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.ms.smart.R;
import com.ms.smart.base.BaseActivity;
import com.ms.smart.biz.inter.IMainRyfView;
import com.ms.smart.fragment.find.RequestYsfFragment;
import com.ms.smart.presenter.impl.ShareRyfPresenterImpl;
import com.ms.smart.presenter.inter.IMainPresenter;
import com.ms.smart.util.ToastUtils;
import com.ms.smart.view.ShareRyfDialog;
import com.ms.smart.view.ShareRyfView;

import java.util.List;
import java.util.Map;

import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

import permissions.dispatcher.PermissionRequest;

public class RequestActivity extends BaseActivity implements IMainRyfView {

    public static String EXTRA_FUNC = "EXTRA_FUNC";
    public static final String TAG_USER_LEVELS = "TAG_USER_LEVELS";

    @ViewInject(R.id.tv_title)
    private TextView mTvTitle;
    private FragmentManager mFm;
    private static final String TAG = "PromoterActivity";
    private IMainPresenter presenter;
    private ShareRyfView mShareView;
    private String generalizersharetxt;
    private String generalizersharelink;
    private String generalizersharebgpic;
    private List<Map<String, String>> mData;

    /**
     * The loading, error, token and empty callbacks do nothing, so if the link request fails the
     * share fields stay null and doShare only logs.
     */
    @Override
    public void hideLoading(boolean show) {

    }

    @Override
    public void showLoading(boolean show) {

    }

    @Override
    public void showError(String errorCode, String errorMessage, boolean fromActivity) {

    }

    @Override
    public void showException(String msg, boolean fromActivity) {

    }

    @Override
    public void tokenNo() {

    }

    @Override
    public void showEmpty() {

    }

    @Override
    public void getLinkSuccess(List<Map<String, String>> data) {
        // Only the first row of the response is read; a null or empty list leaves any earlier
        // values in place.
        if (data != null && data.size() != 0) {
            mData = data;
            generalizersharetxt = data.get(0).get("GENERALIZERSHARETXT");
            generalizersharelink = data.get(0).get("GENERALIZERSHARELINK");
            generalizersharebgpic = data.get(0).get("GENERALIZERSHAREBGPIC");
        }
    }


    @Override
    protected int getLayout() {
        return R.layout.activity_request;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        x.view().inject(this);
        presenter = new ShareRyfPresenterImpl(this);
        // The request starts before the fragment is added, but its answer may arrive later, so the
        // fields are not guaranteed to be set when the user first taps share.
        presenter.getShareLink();
        mFm = getSupportFragmentManager();
        initData();
    }

    private void initData() {
        initUserLevels();
    }

    private void initUserLevels() {
        FragmentTransaction ft = mFm.beginTransaction();
        // The tag lets the fragment manager find this fragment again under TAG_USER_LEVELS.
        ft.add(R.id.framelayout, new RequestYsfFragment(), TAG_USER_LEVELS);
        ft.commit();
    }

    @Event(R.id.iv_back)
    private void clickBack(View view) {
        onBackPressed();
    }

    @Event(R.id.bt_help_promtion)
    private void clickShare(View view){
        // Permission checks run before sharing; doShare is called directly only when the
        // permission is already held, otherwise it waits for the permission result.
        RequestActivityPermissionsDispatcher.doShareWithCheck(this);
        Log.d(TAG, "doShare: 进来了3");
    }

    public void doShare() {
        // An empty text means getLinkSuccess has not yet delivered data, or delivered none, so no
        // dialog opens.
        if (TextUtils.isEmpty(generalizersharetxt)) {
            Log.d(TAG, "doShare: 进来了1");
        } else {

            ShareRyfDialog dialog = new ShareRyfDialog(this, R.style.MyDialogStyle);
            dialog.init(generalizersharelink, generalizersharebgpic)
                    .show();
        }
    }

    void showDeniedForSD(){
        ToastUtils.showShortToast(this, "访问手机存储权限被禁止,请在权限管理器中授权");
    }

    void showNeverAskForSD(){
        ToastUtils.showShortToast(this, "访问手机存储被禁止(不再询问),请在权限管理器中授权");
    }

    /**
     * Proceeds at once, without showing any explanation, which sends the system permission request
     * again.
     */
    void showRationaleForSD(PermissionRequest request){
        request.proceed();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // delegate the permission handling to the dispatcher
        RequestActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }
}
