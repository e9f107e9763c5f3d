/*
 * Runs the login flow as a stack of fragments in one container. On creation it records the
 * launching URI, attaches a web view to that container, and shows either the welcome screen or the
 * login screen. The pre-login, login, registration and password-reset screens, and their success
 * pages, are then pushed by EventBus handlers. Most handlers hide the screen found under a fixed
 * tag and add the next one to the back stack. The presenter callback keeps the first picture-text
 * item's open type and the whole list, which the PreToLoginEvent handler passes to DataContext
 * when the splash flag is set.
 */
package com.ms.smart.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.baidu.location.LocationClient;
import com.just.agentweb.AgentWeb;
import com.ms.smart.R;
import com.ms.smart.base.BaseActivity;
import com.ms.smart.context.DataContext;
import com.ms.smart.context.UriContext;
import com.ms.smart.event.login.PreToLoginEvent;
import com.ms.smart.event.login.PreToRegEvent;
import com.ms.smart.event.login.PwdResetSuccessEvent;
import com.ms.smart.event.login.RegSuccessEvent;
import com.ms.smart.event.login.ToLoginEvent;
import com.ms.smart.event.login.ToPwdForgetSubmitEvent;
import com.ms.smart.event.login.ToPwdForgetVerifyEvent;
import com.ms.smart.event.login.ToRegEvent;
import com.ms.smart.fragment.login.LoginFragment;
import com.ms.smart.fragment.login.PreLoginFragment;
import com.ms.smart.fragment.login.PwdForgetFragment1;
import com.ms.smart.fragment.login.PwdResetSuccessFragment;
import com.ms.smart.fragment.login.RegSuccessFragment;
import com.ms.smart.fragment.login.RegistFragment;
import com.ms.smart.fragment.login.WelcomeFragment;
import com.ms.smart.fragment.tab.PwdForgetFragment0;
import com.ms.smart.listener.MyLocationListener;
import com.ms.smart.presenter.impl.PicTextLinkPresenterImpl;
import com.ms.smart.presenter.inter.IPicTextLinkPresenter;
import com.ms.smart.util.AppUtils;
import com.ms.smart.util.Logger;
import com.ms.smart.util.SPUtil;
import com.ms.smart.viewInterface.IPicTextLinkView;
import com.tencent.stat.MtaSDkException;
import com.tencent.stat.StatService;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.xutils.x;

/**
 * 登录页面
 */
public class LoginActivity extends BaseActivity implements IPicTextLinkView {
    /**
     * Fragment tags used when adding screens. The handlers below find the screen to hide by these
     * tags, so each must match the tag the screen was added with.
     */
    public static final String TAG_WELCOME = "TAG_WELCOME";
    public static final String TAG_GUIDE= "TAG_GUIDE";
    public static final String TAG_LOGIN = "TAG_LOGIN";
    public static final String TAG_REGIST = "TAG_REGIST";
    public static final String TAG_REGIST_SUCCESS = "TAG_REGIST_SUCCESS";
    public static final String TAG_PWD_FORGET_VERIFY = "TAG_PWD_FORGET_VERIFY";
    public static final String TAG_PWD_FORGET_SUBMIT = "TAG_PWD_FORGET_SUBMIT";
    public static final String TAG_PWD_RESET_SUCCESS = "TAG_PWD_RESET_SUCCESS";
     public static final String TAG_LOGIN_PRE = "TAG_LOGIN_PRE";
    private FragmentManager mFm;
     private static final String TAG = "LoginActivity";
    private AgentWeb mAgentWeb;

    private boolean isFirst;

    private SPUtil mSpUtil;
    private IPicTextLinkPresenter picPresenter;
    /**
     * Filled from the first item's "imageurl" in setDataPicText.
     */
    private String URL;
    /**
     * Filled from the first item's "opentype". The PreToLoginEvent handler stores mData in
     * DataContext only when this is "1" or "2" and isSplash is true. The empty default stores
     * nothing.
     */
    public String opentype = "";
    public boolean isSplash = false;

    /**
     * These IPicTextLinkView callbacks are empty, so this screen shows no loading, error or empty
     * state for the picture-text request.
     */
    @Override
    public void hideLoading(boolean isLogout) {

    }

    @Override
    public void showError(String errMsg, String errCode, boolean isLogout) {

    }

    @Override
    public void showException(String errMsg, boolean isLogout) {

    }

    @Override
    public void tokenNo() {

    }

    @Override
    public void showLoading(boolean isLogout) {

    }

    @Override
    public void showEmpty() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A launch that only brought an existing task to the front finishes this new instance. It
        // returns before any setup, so mAgentWeb and mFm stay null here.
        if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            finish();
            return;
        }

        mSpUtil = new SPUtil(this);
        setContentView(R.layout.activity_login);
        x.view().inject(this);
        // The presenter gets this activity as its view, and its results arrive in setDataPicText.
        picPresenter = new PicTextLinkPresenterImpl(this);
        //tencent-mta
        try {
            // A failure to start the statistics service is only logged, and the login flow goes
            // on.
            StatService.startStatService(this, "A418CKKYA6ES", "3.3.1");
            Log.d("MTA", "MTA初始化成功");
        } catch (MtaSDkException e) {
            Log.d("MTA", "MTA初始化失败" + e);
        }

        //获取URL地址
        Uri uri = getIntent().getData();
        // The shared UriContext is set either way, so it holds this launch's URI or null, not a
        // leftover value.
        if(uri!=null){
            UriContext.getInstance().setUriData(uri);
        }else {
            UriContext.getInstance().setUriData(null);
        }

        FrameLayout mFlFirst = (FrameLayout) findViewById(R.id.framelayout);
        // The web view shares the fragment container and fills it. Its lifecycle is forwarded in
        // onPause, onResume and onDestroy.
        mAgentWeb = AgentWeb.with(this)
                .setAgentWebParent(mFlFirst, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT))
                .closeIndicator()
                .createAgentWeb()
                .ready()
                .go("");
        initData();
    }

    @Override
    protected boolean isUseEventBus() {
        return true;
    }

    @Override
    protected void onDestroy() {
        // The null check covers the early finish in onCreate, which returns before the web view is
        // created.
        if (mAgentWeb != null) {
            mAgentWeb.getWebLifeCycle().onDestroy();
        }
        super.onDestroy();
        // The location listener is unregistered only if a location client was assigned to the
        // public field.
        if (mLocationClient != null) {
            mLocationClient.unRegisterLocationListener(myListener); // 注销掉监听
        }
    }

    private void initData() {
        mFm = getSupportFragmentManager();
        toWelcome();
    }

    private void toWelcome() {
        FragmentTransaction transaction = mFm.beginTransaction();
        //启动状态处理
        if(!getIntent().getBooleanExtra("isHideWelcome",false)){
            transaction.add(R.id.framelayout, new WelcomeFragment(), TAG_WELCOME);
            transaction.commitAllowingStateLoss();
        }else {
            getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            transaction.add(R.id.framelayout, new LoginFragment(), TAG_LOGIN);
            transaction.commitAllowingStateLoss();
        }
    }

    /**
     * Because the subscription is sticky, a ToLoginEvent posted before this activity registered is
     * still delivered. removeStickyEvent returns null once the event has been removed, so the
     * PreLoginFragment switch happens only for the delivery that removes it. replace swaps out the
     * fragments in the container instead of hiding them.
     */
    @Subscribe(sticky = true)
    public void onMessageEvent(ToLoginEvent event) {
        Object stickyEvent = EventBus.getDefault().removeStickyEvent(ToLoginEvent.class);

        if (stickyEvent != null) {
            FragmentTransaction transaction = mFm.beginTransaction();
            transaction.setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left);
              transaction.replace(R.id.framelayout,new PreLoginFragment(),TAG_LOGIN_PRE);
            transaction.commit();

        }
    }

    @Subscribe
    public void onMessageEvent(PreToLoginEvent event) {
     // The status-bar change is posted to the UI thread because a default EventBus handler runs on
     // the thread that posted the event.
     runOnUiThread(new Runnable() {
            @Override
            public void run() {
                getWindow().getDecorView().setSystemUiVisibility(
                        View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            }
        });
        String appVersionName = AppUtils.getAppVersionName(this);
        DataContext.getInstance().setAppVerson(appVersionName);
        // The splash data is handed on only for open type "1" or "2" with isSplash set. For
        // example, open type "3", or isSplash false, stores nothing. The constant-first equals
        // also copes with a null opentype.
        if(("1".equals(opentype)||"2".equals(opentype))&&isSplash){
            Log.d(TAG, "onMessageEvent: 我保存了 "+mData);
            DataContext.getInstance().setSplashView(mData);
        }
        FragmentTransaction transaction = mFm.beginTransaction();
        transaction.setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left);
        // The welcome screen is hidden, not removed. LoginFragment goes on the back stack under
        // TAG_LOGIN above it.
        transaction.hide(mFm.findFragmentByTag(TAG_WELCOME));
        transaction.add(R.id.framelayout, new LoginFragment(), TAG_LOGIN);
        transaction.addToBackStack(TAG_LOGIN);
        transaction.commitAllowingStateLoss();

    }

    @Subscribe
    public void onMessageEvent(ToPwdForgetVerifyEvent event) {
        FragmentTransaction transaction = mFm.beginTransaction();
        transaction.setCustomAnimations(R.anim.flip_horizontal_in, R.anim.flip_horizontal_out);
        // The first password-reset step covers the login screen with a flip animation, and popping
        // it shows the login screen again.
        transaction.hide(mFm.findFragmentByTag(TAG_LOGIN));
        transaction.add(R.id.framelayout, new PwdForgetFragment0(), TAG_PWD_FORGET_VERIFY);
        transaction.addToBackStack(TAG_PWD_FORGET_VERIFY);
        transaction.commit();
    }

    @Subscribe
    public void onMessageEvent(ToPwdForgetSubmitEvent event) {
        FragmentTransaction transaction = mFm.beginTransaction();
        transaction.setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left);
        // The second step covers the first step, which stays hidden underneath.
        transaction.hide(mFm.findFragmentByTag(TAG_PWD_FORGET_VERIFY));
        transaction.add(R.id.framelayout, new PwdForgetFragment1(), TAG_PWD_FORGET_SUBMIT);
        transaction.addToBackStack(TAG_PWD_FORGET_SUBMIT);
        transaction.commit();
    }

    @Subscribe
    public void onMessageEvent(PwdResetSuccessEvent event) {
        FragmentTransaction transaction = mFm.beginTransaction();
        transaction.setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left);
        transaction.hide(mFm.findFragmentByTag(TAG_PWD_FORGET_VERIFY));
        transaction.add(R.id.framelayout, new PwdResetSuccessFragment(), TAG_PWD_RESET_SUCCESS);
        transaction.addToBackStack(TAG_PWD_RESET_SUCCESS);
        transaction.commit();
    }


    @Subscribe
    public void onMessageEvent(ToRegEvent event) {
        Logger.d("P8","onMessageEvent");
        FragmentTransaction transaction = mFm.beginTransaction();
        transaction.setCustomAnimations(R.anim.flip_horizontal_in, R.anim.flip_horizontal_out);
        // Registration opened from the login screen hides it. The PreToRegEvent handler does the
        // same from the pre-login screen.
        transaction.hide(mFm.findFragmentByTag(TAG_LOGIN));
        transaction.add(R.id.framelayout, new RegistFragment(), TAG_REGIST);
        transaction.addToBackStack(TAG_REGIST);
        transaction.commit();
    }

    //预登录
    @Subscribe
    public void onMessageEvent(PreToRegEvent event) {
        FragmentTransaction transaction = mFm.beginTransaction();
        transaction.setCustomAnimations(R.anim.flip_horizontal_in, R.anim.flip_horizontal_out);
        transaction.hide(mFm.findFragmentByTag(TAG_LOGIN_PRE));
        transaction.add(R.id.framelayout, new RegistFragment(), TAG_REGIST);
        transaction.addToBackStack(TAG_REGIST);
        transaction.commit();
    }

    // 注册成功
    @Subscribe
    public void onMessageEvent(RegSuccessEvent event) {
        FragmentTransaction transaction = mFm.beginTransaction();
        transaction.setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left);
        // The success page covers the registration form, which stays on the stack beneath it.
        transaction.hide(mFm.findFragmentByTag(TAG_REGIST));
        transaction.add(R.id.framelayout, new RegSuccessFragment(), TAG_REGIST_SUCCESS);
        transaction.addToBackStack(TAG_REGIST_SUCCESS);
        transaction.commit();
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_login;
    }

    @Override
    protected boolean isUserDarkBars() {
        return false;
    }

    @Override
    public void setDataPicText(List<Map<String, String>> list, String key) {
        // Only the first map is read. A null or empty list leaves URL, opentype and mData
        // unchanged. A missing key sets that field to null.
        if(list!=null&&list.size()!=0){
            URL =list.get(0).get("imageurl");
            opentype =list.get(0).get("opentype");
            mData = list;
        }
    }
     /**
      * These public fields are read in onDestroy and in the PreToLoginEvent handler.
      */
     public LocationClient mLocationClient = null;
    public MyLocationListener myListener = new MyLocationListener();
  /**
   * Starts empty and is replaced by the presenter's list.
   */
  public List<Map<String, String>> mData = new ArrayList<>();


    @Override
    protected void onBackPressedSupport() {
         // findFragmentById returns the most recently added fragment in the container, which is
         // the screen on top. Back on LoginFragment closes the activity instead of popping to the
         // hidden welcome screen. Every other screen uses the default back handling.
         Fragment topFragment = getSupportFragmentManager().findFragmentById(R.id.framelayout);
         if(topFragment instanceof LoginFragment){
             finish();
         } else{
             super.onBackPressedSupport();
         }
    }

    @Override
    public void onPause() {
        // The web view is paused before super.onPause, and onResume forwards to it the same way.
        mAgentWeb.getWebLifeCycle().onPause();
        super.onPause();
    }

    @Override
    public void onResume() {
        mAgentWeb.getWebLifeCycle().onResume();
        super.onResume();
    }

}
