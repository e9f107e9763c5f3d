/*
 * Receives JPush broadcasts and routes each by its intent action: registration ids and connection
 * changes are only logged, notifications either post a data-sync event or open a page,
 * notification taps decide how the app resumes, and custom messages go to processCustomMessage.
 * Custom messages are handled by content type: announcement or advertisement dialogs,
 * user-targeted dialogs, payment-result events on EventBus, and forced-logout dialogs. Two pieces
 * of state link the paths. DataContext's push-state flag is set by a PaymentResults message and
 * consumed by the next notification. The receiver also passes itself as the IWelcomeView to
 * WelcomePresenterImpl, so a background auto-login ends in loginSuccess or loginFail below, using
 * the context saved by onReceive.
 */
package com.ms.smart.receiver;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.WindowManager;

import cn.jpush.android.api.JPushInterface;

import com.ms.smart.R;
import com.ms.smart.activity.LoginActivity;
import com.ms.smart.activity.MainActivity;
import com.ms.smart.base.ActivityController;
import com.ms.smart.context.DataContext;
import com.ms.smart.event.JumpCustomEvent;
import com.ms.smart.event.LogOutEvent;
import com.ms.smart.event.nocardpay.DataSynEvent;
import com.ms.smart.presenter.impl.WelcomePresenterImpl;
import com.ms.smart.presenter.inter.IWelcomePresenter;
import com.ms.smart.util.AppUtils;
import com.ms.smart.util.CommonUtil;
import com.ms.smart.util.IntentUtils;
import com.ms.smart.util.Logger;
import com.ms.smart.util.SPUtil;
import com.ms.smart.util.SharedPrefsUtil;
import com.ms.smart.util.SweetDialogUtil;
import com.ms.smart.util.ToastUtils;
import com.ms.smart.util.UIUtils;
import com.ms.smart.view.MyAdvertisementDialog;
import com.ms.smart.view.webview.CreditLoanActivity;
import com.ms.smart.view.webview.FileImageUpload;
import com.ms.smart.viewInterface.IWelcomeView;
import com.orhanobut.hawk.Hawk;
import com.tencent.bugly.crashreport.CrashReport;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 自己定义的接收器
 */
public class JpushReceiver extends BroadcastReceiver implements IWelcomeView {
    private static final String TAG = "JpushReceiver";
    /**
     * Overwritten on every onReceive and read later by startApp, toActivity and the login
     * callbacks, so those only work after onReceive has stored a context.
     */
    private Context mContext;

    /**
     * A public no-argument constructor lets the system create the receiver for each broadcast it
     * is registered for.
     */
    public JpushReceiver() {
    }

    private String extra = null;//推送消息的额外参数

    /**
     * Compares the intent action against each JPush action constant in turn and runs only the
     * first matching branch; actions that match none are logged as unhandled.
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        // Captured once, before any branch, because the upgrade page, the dialogs and the settings
        // screen are all started from this activity; it can be null when no activity is tracked,
        // which several branches test.
        Activity mCurrentActivity = ActivityController.getInstance().getCurrentActivity();
        mContext = context;

        // 1.接收RegistrationID

        Bundle bundle = intent.getExtras();
        // printBundle iterates bundle.keySet(), so every broadcast reaching this receiver is
        // expected to carry extras.
        Log.d(TAG, "[MyReceiver] onReceive - " + intent.getAction() + ", extras: " + printBundle(bundle));

        if (JPushInterface.ACTION_REGISTRATION_ID.equals(intent.getAction())) {
            String regId = bundle.getString(JPushInterface.EXTRA_REGISTRATION_ID);
            Log.d(TAG, "[MyReceiver] 接收Registration Id : " + regId);
        }
        // 2.接收推送消息内容
        else if (JPushInterface.ACTION_MESSAGE_RECEIVED.equals(intent.getAction())) {
            Log.d(TAG, "[MyReceiver] 接收到推送下来的自定义消息: " + bundle.getString(JPushInterface.EXTRA_MESSAGE));
            processCustomMessage(context, bundle, mCurrentActivity);
        }
        // 3.接收推送通知栏标题；内容等
        else if (JPushInterface.ACTION_NOTIFICATION_RECEIVED.equals(intent.getAction())) {
            Log.d(TAG, "[MyReceiver] 接收到推送下来的通知");
            // Bundle.getInt returns 0 when the id extra is absent, so a missing id is logged as 0.
            int notifactionId = bundle.getInt(JPushInterface.EXTRA_NOTIFICATION_ID);
            Log.d(TAG, "[MyReceiver] 接收到推送下来的通知的ID: " + notifactionId);
            //接收附加数据
            String extra = bundle.getString(JPushInterface.EXTRA_EXTRA);
            Logger.d(TAG, "extras=" + extra);
            //获取消息内容
            String message = bundle.getString(JPushInterface.EXTRA_ALERT);
            // Any missing key or malformed extra throws JSONException, which is only printed, so
            // that notification neither posts an event nor opens a page.
            try {
                JSONObject jsonObject = new JSONObject(extra);
                // opt returns null for an absent key; when "param" is present the whole
                // notification is treated as a data-sync trigger and its value's string form is
                // posted.
                if (jsonObject.opt("param") != null) {
                    //发送数据同步广播
                    EventBus.getDefault().post(new DataSynEvent(jsonObject.get("param").toString()));
                } else {
                    //未在处理支付结果推送时跳转到升级成功页面
                    if (mCurrentActivity != null && !DataContext.getInstance().isPushState()) {
                        // getString throws when a key is absent, so the page opens only if
                        // OrderNumber, PushTarget and PaymentStatus are all present in the extra.
                        String openOrderNumber = jsonObject.getString("OrderNumber");
                        String openPushTarget = jsonObject.getString("PushTarget");
                        String openPaymentStatus = jsonObject.getString("PaymentStatus");
                        //处理消息
                        Intent intent1 = new Intent(mCurrentActivity, CreditLoanActivity.class);
                        // These two extras are what CreditLoanActivity receives: the page marker
                        // and the order number from the notification.
                        intent1.putExtra("TYPEURL", "TYPE_UPGRADE_SUCCESS");
                        intent1.putExtra("TYPEORDERNO", openOrderNumber);
                        mCurrentActivity.startActivity(intent1);
                    } else {
                        // Consumes the flag set by a PaymentResults custom message, and also
                        // clears it when no activity is tracked. Example: a PaymentResults message
                        // sets the flag; the next notification without "param" only resets it to
                        // false; the one after that opens the page.
                        DataContext.getInstance().setPushState(false);
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        //4.接收用户点击通知
        else if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(intent.getAction())) {//用户点击状态栏通知
            Log.d(TAG, "[MyReceiver] 用户点击打开了通知,是否在前台=" + AppUtils.isAppForeground(context) + "，数据=" + intent.getStringExtra(JPushInterface.EXTRA_EXTRA));
            // Stored on DataContext before any navigation, so the extra is recorded whichever of
            // the paths below runs.
            String extra = intent.getStringExtra(JPushInterface.EXTRA_EXTRA);
            DataContext.getInstance().setJpushInfo(extra);
            String token = new SPUtil(context).getToken();
            Log.d(TAG, "推送拿到数据=" + extra + "，token=" + token);
            // A null or empty saved token means no session, so the app is simply relaunched and
            // nothing else happens.
            if (token == null || token.equals("")) {
                startApp();

            } else {
                //判断应用是否在前台
                if (AppUtils.isAppForeground(context)) {
                    EventBus.getDefault().post(new JumpCustomEvent());
                } else {
                    //应用在后台时自动登录
                    if (Hawk.contains("ENCRYPTED_PWD")) {
                        // The presenter is given this receiver as its view, so the login result
                        // comes back through loginSuccess or loginFail in this class.
                        IWelcomePresenter welPresenter = new WelcomePresenterImpl(this);
                        //获取密码，进行自动登录
                        String pwd = Hawk.get("ENCRYPTED_PWD");
                        // The phone number is read from SPUtil under PHONE_NUMBER, defaulting to
                        // an empty string, and is paired with the password held by Hawk.
                        welPresenter.login(new SPUtil(context).getString("PHONE_NUMBER", ""), pwd, null);
                    } else {
                        startApp();
                    }
                }
            }
        }
        // 5.接收富媒体回调
        else if (JPushInterface.ACTION_RICHPUSH_CALLBACK.equals(intent.getAction())) {
            Log.d(TAG, "[MyReceiver] 用户收到到RICH PUSH CALLBACK: " + bundle.getString(JPushInterface.EXTRA_EXTRA));
        } else if (JPushInterface.ACTION_CONNECTION_CHANGE.equals(intent.getAction())) {
            // Defaults to false when the broadcast carries no connection-state extra.
            boolean connected = intent.getBooleanExtra(JPushInterface.EXTRA_CONNECTION_CHANGE, false);
            Log.w(TAG, "[MyReceiver]" + intent.getAction() + " connected state change to " + connected);
        } else {
            Log.d(TAG, "[MyReceiver] Unhandled intent - " + intent.getAction());
        }
    }

    /**
     * Starts the intent IntentUtils builds from this app's own package name, using the context
     * that onReceive saved.
     */
    private void startApp() {
        Intent intent = IntentUtils.getLaunchAppIntent(mContext, AppUtils.getAppPackageName(mContext));
        mContext.startActivity(intent);
    }


    /**
     * 转发到MainActivity
     */
    private void toActivity() {
        // FLAG_ACTIVITY_NEW_TASK is needed because mContext is the receiver's context rather than
        // an Activity, and the platform requires a new task when starting an activity from a
        // non-Activity context.
        Intent intent = new Intent(UIUtils.getContext(), MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mContext.startActivity(intent);
    }


    /**
     * Builds one log line per extra, reading each key with the type it holds: the notification id
     * as int, the connection flag as boolean, and everything else as a string. The JSON extra is
     * expanded field by field, so {"OrderNumber":"A1","PaymentStatus":"1"} yields the two lines
     * "value: [OrderNumber - A1]" and "value: [PaymentStatus - 1]" under the extra key.
     */
    private static String printBundle(Bundle bundle) {
        StringBuilder sb = new StringBuilder();
        for (String key : bundle.keySet()) {
            if (key.equals(JPushInterface.EXTRA_NOTIFICATION_ID)) {
                sb.append("\nkey:" + key + ", value:" + bundle.getInt(key));
            } else if(key.equals(JPushInterface.EXTRA_CONNECTION_CHANGE)) {
                sb.append("\nkey:" + key + ", value:" + bundle.getBoolean(key));
            } else if (key.equals(JPushInterface.EXTRA_EXTRA)) {
                // An empty extra string adds no line and skips to the next key.
                if (bundle.getString(JPushInterface.EXTRA_EXTRA).isEmpty()) {
                    Log.i(TAG, "This message has no Extra data");
                    continue;
                }

                try {
                    // A parse failure logs an error and moves on to the remaining keys; lines
                    // already appended for this key stay in the result.
                    JSONObject json = new JSONObject(bundle.getString(JPushInterface.EXTRA_EXTRA));
                    Iterator<String> it =  json.keys();

                    while (it.hasNext()) {
                        String myKey = it.next().toString();
                        sb.append("\nkey:" + key + ", value: [" +
                                myKey + " - " +json.optString(myKey) + "]");
                    }
                } catch (JSONException e) {
                    Log.e(TAG, "Get message extra JSON error!");
                }

            } else {
                // Bundle.getString returns null for a key holding a non-string value, so such
                // entries are logged as null.
                sb.append("\nkey:" + key + ", value:" + bundle.getString(key));
            }
        }
        return sb.toString();
    }

    //处理自定义消息
    private void processCustomMessage(Context context, Bundle bundle, Activity mCurrentActivity) {
        String title = "";
        String content = bundle.getString(JPushInterface.EXTRA_MESSAGE);
        String extras = bundle.getString(JPushInterface.EXTRA_EXTRA);//获取自定义参数信息
        String contentType = null;//自定义消息参数
        if (bundle != null)
            contentType = bundle.getString(JPushInterface.EXTRA_CONTENT_TYPE);
        // Replaces the empty initial title with the bundle's title, which may be null.
        title = bundle.getString(JPushInterface.EXTRA_TITLE);
        System.out.println("收到了自定义消息@@"+"消息内容是:"+content+"  type="+contentType+"  title="+title);
        System.out.println("收到了自定义消息@@"+"消息extra是:"+extras);

        //未授予悬浮窗权限时跳转到设置页
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !"PaymentResults".equals(contentType)) {
            if (mCurrentActivity == null) {
                return;
            }
            if (!Settings.canDrawOverlays(mCurrentActivity)) {
                ToastUtils.showShortToastSafe(mCurrentActivity, "请打开显示悬浮窗权限");
                Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                mCurrentActivity.startActivity(intent);
                return;

            }
        }



        //公告弹窗
        if ("Announcement".equals(contentType)) {
            Log.d(TAG, "Announcement: 11111111111111111");
            // A null token, or the placeholder that the LogoutLogin confirm button writes, means
            // no one is logged in, so announcements are ignored.
            String userToken = DataContext.getInstance().getAppToken();
            if (userToken==null||"初始化".equals(userToken)){
                return;
            }

            JSONObject mJsonObject =null;
            String imageURL =null;
            String begainTime =null;
            try {
                // ImageURL, ExpiryDate and PushTarget are all read with getString. If ImageURL is
                // missing, imageURL stays null and the plain text dialog below is used instead of
                // the advertisement.
                mJsonObject = new JSONObject(extras);
                imageURL = mJsonObject.getString("ImageURL");
                begainTime = mJsonObject.getString("ExpiryDate");
                String  onCallBackUrl = mJsonObject.getString("PushTarget");
                Log.d(TAG, "processCustomMessage:2222222222222222 " + "title=" + "   content=" + onCallBackUrl + "   extra=" + imageURL + "   contentType=" + contentType );
            } catch (JSONException e) {
                Log.d(TAG, "processCustomMessage: e = " + e );
                e.printStackTrace();
            }
            AlertDialog alertDialog = null;
            // The dialog is built on the activity captured at the start of onReceive.
            Activity currentActivity = ActivityController.getInstance().getCurrentActivity();
            currentActivity = mCurrentActivity;
            Log.d(TAG, "processCustomMessage:11111111111 currentActivity = " + mCurrentActivity.getParent());
            Log.d(TAG, "processCustomMessage: imageURL = " + imageURL );
            // An empty image URL leads to a text dialog built from title and content; otherwise
            // the whole extra JSON feeds an advertisement dialog.
            if (TextUtils.isEmpty(imageURL)){

                alertDialog = new AlertDialog.Builder(currentActivity)
                        .setTitle(title)
                        .setMessage(content)
                        .setCancelable(false)
                        .setPositiveButton("我知道了", new DialogInterface.OnClickListener() {
                            // AlertDialog buttons dismiss the dialog by default, so an empty
                            // listener simply closes it.
                            @Override
                            public void onClick(DialogInterface dialog, int which) {


                            }
                        }).create();

                // Where the ro.miui.ui.version.name property is non-empty, the window becomes
                // TYPE_TOAST and the overlay permission is checked again. Elsewhere it becomes
                // TYPE_SYSTEM_ALERT. The window type has to be set before show().
                if (isMIUIRom()) {
                    Log.d(TAG, "jpush: 11111111111111 ");
                    alertDialog.getWindow().setType(WindowManager.LayoutParams.TYPE_TOAST);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !Settings.canDrawOverlays(mCurrentActivity)) {
                        ToastUtils.showShortToastSafe(mCurrentActivity, "请打开显示悬浮窗权限");
                        Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        mCurrentActivity.startActivity(intent);
                        return;
                    }
                }else{
                    Log.d(TAG, "jpush: 2222222222222 ");
                    alertDialog.getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
                }

                // Together with setCancelable(false), this means only the button can close the
                // dialog.
                alertDialog.setCanceledOnTouchOutside(false);
                if (!alertDialog.isShowing()) {
                    alertDialog.show();
                }


            }else{
                //广告弹窗
                Map<String, String> mMap = null;
                try {
                    // Converts the entire extra JSON into a string map for the advertisement
                    // dialog; any exception leaves the map null and nothing is shown.
                    mMap = FileImageUpload.jsonToObject(mJsonObject.toString());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                List<Map<String, String>> mapList = new ArrayList<>();
                if (mMap != null) {
                    // The advertisement is shown only while the app is in the foreground and the
                    // captured activity is present and not finishing; the dialog receives a
                    // one-element list holding this message's map.
                    if (AppUtils.isAppForeground(context)){
                        mapList.add(mMap);
                        MyAdvertisementDialog mMyDialog = new MyAdvertisementDialog(mCurrentActivity, mapList, R.style.dialog, title);
                        if (mCurrentActivity != null && !mCurrentActivity.isFinishing()) {
                            mMyDialog.showDialog();

                        }
                    }
                }


            }

        }else  if("UserMessage".equals(contentType)){
            Log.d(TAG, "UserMessage: 2222222222222222");
            // Uses the same logged-in gate as announcements.
            String userToken = DataContext.getInstance().getAppToken();
           if (userToken==null||"初始化".equals(userToken)){
                return;
            }
            JSONObject mJsonObject =null;
            String onCallBackUrl =null;
            String imageURL =null;
            String begainTime =null;
            String accountId = null;
            try {
               // AndroidOpenAddress and OpenType are read first, so if either is missing the later
               // fields stay null, including PushTarget.
               mJsonObject = new JSONObject(extras);
               accountId  = mJsonObject.getString("AndroidOpenAddress");
               String OpenType = mJsonObject.getString("OpenType");
               imageURL = mJsonObject.getString("ImageURL");
               begainTime = mJsonObject.getString("ExpiryDate");
               onCallBackUrl = mJsonObject.getString("PushTarget");
                Log.d(TAG, "processCustomMessage:2222222222222222 " + "title=" + accountId + "   content=" + onCallBackUrl + "   extra=" + imageURL + "   contentType=" + contentType );
            } catch (JSONException e) {
                e.printStackTrace();
            }
            AlertDialog alertDialog = null;
            Activity currentActivity  = ActivityController.getInstance().getCurrentActivity();
            currentActivity = mCurrentActivity;
            // The message is shown only when PushTarget equals the phone number returned by
            // SharedPrefsUtil. Because equals(null) is false, a message whose PushTarget was never
            // read shows nothing.
            if (SharedPrefsUtil.Companion.getInstance().getPhone().equals(onCallBackUrl)){
                if (TextUtils.isEmpty(imageURL)){

                    alertDialog = new AlertDialog.Builder(currentActivity)
                            .setTitle(title)
                            .setMessage(content)
                            .setCancelable(false)
                            .setPositiveButton("我知道了", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {


                                }
                            }).create();

                    if (isMIUIRom()) {
                        Log.d(TAG, "jpush: 33333333333 ");
                        alertDialog.getWindow().setType(WindowManager.LayoutParams.TYPE_TOAST);
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !Settings.canDrawOverlays(mCurrentActivity)) {
                            ToastUtils.showShortToastSafe(mCurrentActivity, "请打开显示悬浮窗权限");
                            Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            mCurrentActivity.startActivity(intent);
                            return;
                        }
                    }else{
                        Log.d(TAG, "jpush: 44444444444 ");
                        alertDialog.getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
                    }

                    alertDialog.setCanceledOnTouchOutside(false);
                    if (!alertDialog.isShowing()) {
                        alertDialog.show();
                    }
                }else{
                    // Same advertisement path as for announcements, gated on the parsed map, the
                    // foreground state and the activity still being alive.
                    Log.d(TAG, "processCustomMessage: json 空 = " + mJsonObject.toString() );
                    //广告弹窗
                    Map<String, String> mMap = null;
                    try {
                        mMap = FileImageUpload.jsonToObject(mJsonObject.toString());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    List<Map<String, String>> mapList = new ArrayList<>();
                    if (mMap != null) {
                        if (AppUtils.isAppForeground(context)){
                            mapList.add(mMap);
                            MyAdvertisementDialog mMyDialog = new MyAdvertisementDialog(mCurrentActivity, mapList, R.style.dialog, title);
                            if (mCurrentActivity != null && !mCurrentActivity.isFinishing()) {
                                mMyDialog.showDialog();
                            }
                        }
                    }
                }
            }

        }else  if("PaymentResults".equals(contentType)){
            // Set before parsing, so the next notification in onReceive clears the flag instead of
            // navigating, even when this message returns early on "param" or fails to parse.
            DataContext.getInstance().setPushState(true);
            try {
                JSONObject jsonObject = new JSONObject(extras);
                // Messages that carry "param" stop here with the flag still set.
                if(jsonObject.opt("param")!=null){
                    return;
                }
                String openOrderNumber = jsonObject.getString("OrderNumber");
                String openPushTarget = jsonObject.getString("PushTarget");
                String openPaymentStatus = jsonObject.getString("PaymentStatus");
                Log.d(TAG, "processCustomMessage:2222222222222222 " + "title=" + openOrderNumber + "   content=" + openPushTarget + "   extra=" + openPaymentStatus + "   contentType=" + contentType );
                // Posts the order number, push target and payment status to EventBus subscribers,
                // with resultJson also set to the status.
                DataSynEvent dataSyn = new DataSynEvent(openOrderNumber,openPushTarget,openPaymentStatus);
                dataSyn.resultJson = openPaymentStatus;
                EventBus.getDefault().post(dataSyn);
            }catch (JSONException e){
                e.printStackTrace();
            }
        }else if("LogoutLogin".equals(contentType)){
            Log.d(TAG, "LogoutLogin: 333333333333333");
            JSONObject mJsonObject = null;
            String currentTocken = null;
            String pushTarget = null;
            String compelLogout = null;

            try {
                // CurrentTocken, PushTarget and CompelLogout are all required; a missing key
                // leaves the later ones null.
                mJsonObject = new JSONObject(extras);
                currentTocken =  mJsonObject.getString("CurrentTocken");
                pushTarget =  mJsonObject.getString("PushTarget");
                compelLogout =  mJsonObject.getString("CompelLogout");
            Log.d(TAG, "processCustomMessage:333333333333333 " + "currentTocken=" + currentTocken + "   pushTarget=" + pushTarget + "   compelLogout=" + compelLogout + "   contentType=" + contentType );
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // The dialog appears only when CompelLogout is "0", the token in the message differs
            // from this app's token, and this app's token is not the placeholder. Example: local
            // token "T2", message token "T1" gives the dialog; message token "T2" gives nothing.
            if("0".equals(compelLogout)){
                Log.d(TAG, "processCustomMessage: DataContext.getInstance().getAppToken() = " + DataContext.getInstance().getAppToken());
                if (!currentTocken.equals(DataContext.getInstance().getAppToken()) && !"初始化".equals(DataContext.getInstance().getAppToken())){

                AlertDialog alertDialog = null;
                Activity currentActivity  = mCurrentActivity;
                alertDialog = new AlertDialog.Builder(currentActivity)
                        .setTitle(title)
                        .setMessage(content)
                        .setCancelable(false)
                        .setPositiveButton("我知道了", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                            // The button removes the saved password, sets DataContext's token to
                            // the placeholder, empties the SPUtil token, then opens LoginActivity.
                            // It posts a sticky LogOutEvent, so subscribers that register later
                            // still receive it, and finally finishes the current activity. Because
                            // the tokens are cleared, later taps relaunch the app instead of
                            // auto-logging in.
                            Log.d(TAG, "onClick: 发送消息");
                                Hawk.delete("ENCRYPTED_PWD");
                                DataContext.getInstance().setAppToken("初始化");
                                new SPUtil(context).setToken("");
                                Intent loginintent = new Intent(currentActivity, LoginActivity.class);
                                currentActivity.startActivity(loginintent);
                                EventBus.getDefault().postSticky(new LogOutEvent());
                                currentActivity.finish();

                            }
                        }).create();

                if (isMIUIRom()) {
                    Log.d(TAG, "jpush: 11111111111111 ");
                    alertDialog.getWindow().setType(WindowManager.LayoutParams.TYPE_TOAST);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !Settings.canDrawOverlays(mCurrentActivity)) {
                        ToastUtils.showShortToastSafe(mCurrentActivity, "请打开显示悬浮窗权限");
                        Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        mCurrentActivity.startActivity(intent);
                        return;
                    }
                }else{
                    Log.d(TAG, "jpush: 2222222222222 ");
                    alertDialog.getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
                }

                alertDialog.setCanceledOnTouchOutside(false);
                try {
                    if (!alertDialog.isShowing()) {
                        alertDialog.show();
                    }
                }catch (Exception e){
                    // 弹窗无法显示时忽略
                }

                }
            }
        }

        Map<String, String> map = new HashMap<String, String>();
        map.put("content", content);
        Log.d(TAG, "processCustomMessage: title=" + title + "   content=" + content + "   extra=" + extras + "   contentType=" + contentType);

    }


     /**
      * Returns true only when the property lookup yields a non-empty string; a null result from an
      * I/O failure or empty output counts as false.
      */
     public static boolean isMIUIRom() {
        if (!TextUtils.isEmpty(getSystemProperty("ro.miui.ui.version.name"))) {
            return true;
        }
        return false;
    }


    /**
     * Runs the getprop shell command and returns the first line of its output. It returns null
     * when the command cannot be run or prints nothing, and readLine blocks until a line or end of
     * output arrives.
     */
    public static String getSystemProperty(String propName) {
        String line;
        BufferedReader input = null;
        try {
            java.lang.Process p = Runtime.getRuntime().exec("getprop " + propName);
            input = new BufferedReader(new InputStreamReader(p.getInputStream()), 1024);
            line = input.readLine();
            input.close();
        } catch (IOException ex) {
            return null;
        } finally {
            if (input != null) {
                try {
                    input.close();
                } catch (IOException e) {
                    // 关闭失败时忽略
                }
            }
        }
        return line;
    }



    /**
     * The download and version callbacks of IWelcomeView have empty bodies; in this class the
     * presenter is only asked to log in.
     */
    @Override
    public void downLoadStart() {

    }

    @Override
    public void downLoading(long total, long current) {

    }

    @Override
    public void downLoadFinished(File apkPath) {

    }

    /**
     * Copies the login response fields into DataContext and stores the phone number and token,
     * then checks the POS type. Absent keys give null values, which are stored as they are.
     */
    @Override
    public void loginSuccess(Map<String, String> map) {
        String posType = map.get("TERMTYPE");
        String deviceNumber = map.get("TERMNO");
        String authStatus = (map.get("STATUS"));


        //授信状态保存
        DataContext.getInstance().setAuthStatus(authStatus);

        String authContent = (map.get("CONTENT"));
        String phone = map.get("PHONENUMBER");
        //保存手机号
        SharedPrefsUtil.Companion.getInstance().putValue("phone", phone);

        String accountName = map.get("MERSNM");
        DataContext.getInstance().setAccountName(accountName);

        String cardNo = map.get("ACTNO");
        DataContext.getInstance().setCardNo(cardNo);

        String bankName = map.get("BANKNAME");
        DataContext.getInstance().setBankName(bankName);

        String hasDk = map.get("LOWFEEFLAG");
        // An empty LOWFEEFLAG leaves whatever value DataContext already holds.
        if (!TextUtils.isEmpty(hasDk)) {
            //set hasDK
            DataContext.getInstance().setLowFeeFlag(hasDk);
        }

        String personId = map.get("CORPORATEIDENTITY");
        DataContext.getInstance().setPersonID(personId);

        String appVersion = AppUtils.getAppVersionName(mContext);
        DataContext.getInstance().setAppVerson(appVersion);

        String appToken = map.get("APPTOKEN");
        DataContext.getInstance().setAppToken(appToken);
        //错误上报关联用户
        CrashReport.setUserId(phone);

        // The token is saved to both DataContext and SPUtil before the POS check, so onReceive's
        // token test sees it whatever that check decides.
        new SPUtil(mContext).setToken(appToken);


        //校验POS类型
        boolean setResult = CommonUtil.setPosType(posType);
        if (!setResult) {
            //显示异常信息，退出
            SweetDialogUtil.showError(mContext, "操作失败", "不支持此账户所绑定的设备");
            return;
        }
       // Makes the stored phone number the JPush alias; passing null means no callback reports the
       // result.
       JPushInterface.setAlias(UIUtils.getContext(), SharedPrefsUtil.Companion.getInstance().getPhone(), null);
        toActivity();
    }

    @Override
    public void loginFail(String errCode, String errMsg) {
        startApp();
    }

    @Override
    public void loginException(String errMsg) {

    }

    @Override
    public void showVersionSuccess(Map<String, String> map) {

    }

    @Override
    public void updateFail(String errMsg) {

    }

    @Override
    public void showVersionFail(String errMsg) {

    }

}
