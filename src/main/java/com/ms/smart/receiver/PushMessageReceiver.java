/*
 * Receives JPush callbacks and turns custom messages into on-screen actions. onMessage posts each
 * custom message to the main thread, where processCustomMessage branches on its content type:
 * announcements and user-targeted messages become an alert or an advertisement dialog, payment
 * results go out on EventBus as a DataSynEvent, logout messages may open the activity's logout
 * dialog, and "characters" or "image" types open an XPopup notice whose button calls jumpPage.
 * Text and image notices are held in static fields of BaseApplication so that dismissPopup can
 * close an open one before another is shown. Tag, alias and mobile-number results go to
 * TagAliasOperatorHelper, while the other callbacks only log.
 */
package com.ms.smart.receiver;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.WindowManager;

import cn.jpush.android.api.CmdMessage;
import cn.jpush.android.api.CustomMessage;
import cn.jpush.android.api.JPushMessage;
import cn.jpush.android.api.NotificationMessage;
import cn.jpush.android.service.JPushMessageReceiver;

import com.google.gson.Gson;
import com.lxj.xpopup.XPopup;
import com.ms.smart.R;
import com.ms.smart.base.ActivityController;
import com.ms.smart.base.BaseActivity;
import com.ms.smart.base.BaseApplication;
import com.ms.smart.bean.NoticeJumpBean;
import com.ms.smart.bean.PagerMenuBean;
import com.ms.smart.context.DataContext;
import com.ms.smart.event.nocardpay.DataSynEvent;
import com.ms.smart.util.AppUtils;
import com.ms.smart.util.JumpUtils;
import com.ms.smart.util.SharedPrefsUtil;
import com.ms.smart.util.TagAliasOperatorHelper;
import com.ms.smart.util.ToastUtils;
import com.ms.smart.view.ImageNoticeDialog;
import com.ms.smart.view.MyAdvertisementDialog;
import com.ms.smart.view.TextNoticeDialog;
import com.ms.smart.view.webview.FileImageUpload;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 自定义接收器
 */
public class PushMessageReceiver extends JPushMessageReceiver {
    private static final String TAG = "PushMessageReceiver";

    /**
     * Processing is posted to the main looper because the dialogs it builds need the UI thread;
     * the foreground activity is looked up when the posted task runs, not when the message
     * arrives.
     */
    @Override
    public void onMessage(Context context, CustomMessage customMessage) {
        Log.e(TAG, "[onMessage] " + customMessage);

        //通知主线程
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                //处理推送消息
                try {
                    Activity currentActivity = ActivityController.getInstance().getCurrentActivity();
                    // Any exception thrown while handling the message, such as from a JSON field
                    // or a dialog window, is caught below and only logged.
                    processCustomMessage(context, customMessage, currentActivity);
                } catch (Exception e) {
                    Log.e(TAG, "[Exception] " + e.toString());
                }
            }
        });
    }

    @Override
    public void onNotifyMessageOpened(Context context, NotificationMessage notificationMessage) {
        Log.e(TAG, "[onNotifyMessageOpened] " + notificationMessage);
    }

    /**
     * Reads the action extra of a tapped notification button and logs which of the three known
     * values it is. A missing extra returns early, any other value is logged as undefined, and no
     * other action is taken.
     */
    @Override
    public void onMultiActionClicked(Context context, Intent intent) {
        Log.e(TAG, "[onMultiActionClicked] 用户点击了通知栏按钮");
        Bundle bundle = intent.getExtras();
        String nActionExtra = bundle.getString("cn.jpush.android.NOTIFIACATION_ACTION_EXTRA");
        if (null == nActionExtra) {
            Log.d(TAG, "ACTION_NOTIFICATION_CLICK_ACTION nActionExtra is null");
            return;
        }
        if (nActionExtra.equals("my_extra1")) {
            Log.e(TAG, "[onMultiActionClicked] 用户点击通知栏按钮一");
        } else if (nActionExtra.equals("my_extra2")) {
            Log.e(TAG, "[onMultiActionClicked] 用户点击通知栏按钮二");
        } else if (nActionExtra.equals("my_extra3")) {
            Log.e(TAG, "[onMultiActionClicked] 用户点击通知栏按钮三");
        } else {
            Log.e(TAG, "[onMultiActionClicked] 用户点击通知栏按钮未定义");
        }
    }

    /**
     * The arrival, dismissal, registration, connection and command callbacks only log their
     * argument.
     */
    @Override
    public void onNotifyMessageArrived(Context context, NotificationMessage notificationMessage) {
        Log.e(TAG, "[onNotifyMessageArrived] " + notificationMessage);
    }

    @Override
    public void onNotifyMessageDismiss(Context context, NotificationMessage notificationMessage) {
        Log.e(TAG, "[onNotifyMessageDismiss] " + notificationMessage);
    }

    @Override
    public void onRegister(Context context, String s) {
        Log.e(TAG, "[onRegister] " + s);
    }

    @Override
    public void onConnected(Context context, boolean b) {
        Log.e(TAG, "[onConnected] " + b);
    }

    @Override
    public void onCommandResult(Context context, CmdMessage cmdMessage) {
        Log.e(TAG, "[onCommandResult] " + cmdMessage);
    }

    /**
     * Each of the four result callbacks hands the result to TagAliasOperatorHelper first and then
     * to the base implementation; the alias callback also logs it.
     */
    @Override
    public void onTagOperatorResult(Context context, JPushMessage jPushMessage) {
        TagAliasOperatorHelper.getInstance().onTagOperatorResult(context, jPushMessage);
        super.onTagOperatorResult(context, jPushMessage);
    }

    @Override
    public void onCheckTagOperatorResult(Context context, JPushMessage jPushMessage) {
        TagAliasOperatorHelper.getInstance().onCheckTagOperatorResult(context, jPushMessage);
        super.onCheckTagOperatorResult(context, jPushMessage);
    }

    @Override
    public void onAliasOperatorResult(Context context, JPushMessage jPushMessage) {
        TagAliasOperatorHelper.getInstance().onAliasOperatorResult(context, jPushMessage);
        super.onAliasOperatorResult(context, jPushMessage);
        Log.e(TAG, "[onAliasOperatorResult] " + jPushMessage);
    }

    @Override
    public void onMobileNumberOperatorResult(Context context, JPushMessage jPushMessage) {
        TagAliasOperatorHelper.getInstance().onMobileNumberOperatorResult(context, jPushMessage);
        super.onMobileNumberOperatorResult(context, jPushMessage);
    }
    /**
     * 根据不同的自定义消息 来处理不同的事情
     */
    private void processCustomMessage(Context context, CustomMessage customMessage, Activity currentActivity) {
        // A return in any branch below ends the whole method, so the trailing switch runs only
        // when the if chain did not return. Types handled in the if chain never match the switch
        // cases, so only "characters" and "image" reach a notice popup.
        String message = customMessage.message;
        String extra = customMessage.extra;
        String contentType = customMessage.contentType; //自定义消息类型用来标识不同的消息 以此类处理
        String title = customMessage.title;

        // Holds the object converted from the extras JSON for the advertisement dialog; it stays
        // null if conversion fails, and then no advertisement is shown.
        Object homePushInfo = null;

        System.out.println("收到了自定义消息@@消息内容是:" + message + "  type=" + contentType + "  title=" + title);
        System.out.println("收到了自定义消息@@消息extra是:" + extra);

        if ("Announcement".equals(contentType)) {
            Log.d(TAG, "Announcement: 11111111111111111");
            // Announcements are ignored when there is no session: a null token or the "初始化"
            // literal ends the method, which also skips the trailing switch.
            if (DataContext.getInstance().getAppToken() == null || "初始化".equals(DataContext.getInstance().getAppToken())) {
                return;
            }
            String content = null;
            String imageURL = null;
            JSONObject jsonObject = null;
            // getString throws when a key is missing, so parsing stops at the first absent key.
            // For example, without ExpiryDate, imageURL is set but content stays null. ExpiryDate
            // is read only as a presence check. If extra is not JSON at all, jsonObject and
            // imageURL both stay null and the text alert path is taken.
            try {
                jsonObject = new JSONObject(extra);
                imageURL = jsonObject.getString("ImageURL");
                jsonObject.getString("ExpiryDate");
                content = jsonObject.getString("PushTarget");
                Log.d(TAG, "processCustomMessage:2222222222222222 title="
                        + "   content=" + content + "   extra=" + imageURL + "   contentType=" + contentType);
            } catch (JSONException e) {
                Log.d(TAG, "processCustomMessage: e = " + e);
                e.printStackTrace();
            }

                Log.d(TAG, "processCustomMessage:11111111111 currentActivity = " + currentActivity);
                // Without a foreground activity there is no window to attach a dialog to, so the
                // message is dropped.
                if (currentActivity == null) {
                    return;
                }
                Log.d(TAG, "processCustomMessage: imageURL = " + imageURL);
                // An empty or missing ImageURL selects a plain alert built from the message title
                // and body. In the else branch jsonObject is non-null, because imageURL is only
                // assigned after the JSON parsed.
                if (TextUtils.isEmpty(imageURL)) {
                    // 文字输出框如果是文字 弹窗展示
                    AlertDialog mdialog = new AlertDialog.Builder(currentActivity)
                            .setTitle(title)//设置对话框的标题
                            .setMessage(message)//设置对话框的内容
                            //设置对话框的按钮
                            .setCancelable(false)
                            .setPositiveButton("我知道了", new DialogInterface.OnClickListener() {
                                // The button only closes the dialog; no further action follows.
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                }
                            })
                            .create();
                    // MIUI gets TYPE_TOAST and other systems TYPE_SYSTEM_ALERT below Android 8
                    // (the activity's own dialog window from Android 8 on). On MIUI with API
                    // 23+ and no overlay permission, the settings screen is opened and this
                    // message is not shown.
                    if (isMIUIRom()) {
                        Log.d(TAG, "jpush: 11111111111111");
                        mdialog.getWindow().setType(WindowManager.LayoutParams.TYPE_TOAST);
                        //API 23以上需要用户手动授权
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            //没有悬浮窗权限,跳转设置界面进行权限设置
                            if (!Settings.canDrawOverlays(currentActivity)) {
                                //申请ACTION_MANAGE_OVERLAY_PERMISSION权限
                                ToastUtils.showShortToastSafe(currentActivity, "请打开显示悬浮窗权限");
                                Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION);
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                currentActivity.startActivity(intent);
                                return;
                            }
                        }
                    } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                        mdialog.getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
                    }
                    // The dialog is neither cancelable nor closed by an outside touch, so the
                    // button is the only way to close it.
                    mdialog.setCanceledOnTouchOutside(false);

                    //判断当前页面的状态
                    if (currentActivity != null && !currentActivity.isFinishing() && !mdialog.isShowing()) {
                        mdialog.show();
                    }
                } else {
                    try {
                        // The whole extras object, not just the image URL, is converted for the
                        // advertisement dialog.
                        homePushInfo = FileImageUpload.jsonToObject(jsonObject.toString());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    List mDatas = new ArrayList<>();
                    // The advertisement is shown only while the app is in the foreground; an image
                    // message that arrives in the background is dropped.
                    if (homePushInfo != null && AppUtils.isAppForeground(context)) {
                        mDatas.add(homePushInfo);
                        MyAdvertisementDialog mMyAdvertisementDialog = new MyAdvertisementDialog(currentActivity, mDatas
                                , R.style.dialog, title);
                        //判断当前页面的状态
                        if (currentActivity != null && !currentActivity.isFinishing()) {
                            mMyAdvertisementDialog.showDialog();
                        }
                    }
                }

        } else if ("UserMessage".equals(contentType)) {
            // The same session gate as for announcements applies: no usable token ends the method.
            if (DataContext.getInstance().getAppToken() == null || "初始化".equals(DataContext.getInstance().getAppToken())) {
                return;
            }
            String title2 = null;
            String imageURL = null;
            String content = null;
            JSONObject jsonObject = null;
            // This uses the same stop-at-first-missing-key parsing as the announcement branch.
            // AndroidOpenAddress goes into title2 only for the log, and OpenType and ExpiryDate
            // serve as presence checks.
            try {
                jsonObject = new JSONObject(extra);
                title2 = jsonObject.getString("AndroidOpenAddress");
                jsonObject.getString("OpenType");
                imageURL = jsonObject.getString("ImageURL");
                jsonObject.getString("ExpiryDate");
                content = jsonObject.getString("PushTarget");
                Log.d(TAG, "processCustomMessage:2222222222222222 title="
                        + title2 + "   content=" + content + "   extra=" + imageURL + "   contentType=" + contentType);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // The message is meant only for the user whose stored phone matches PushTarget. A null
            // content left by failed parsing matches no phone, so nothing is shown.
            String phone = SharedPrefsUtil.Companion.getInstance().getPhone();
            if (phone.equals(content)){
                //如果是弹窗 弹窗展示
                if (TextUtils.isEmpty(imageURL)) {
                    AlertDialog mdialog = new AlertDialog.Builder(currentActivity)
                            .setTitle(title)//设置对话框的标题
                            .setMessage(message)//设置对话框的内容
                            //设置对话框的按钮
                            .setCancelable(false)
                            .setPositiveButton("我知道了", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                }
                            })
                            .create();
                    // Window type and overlay permission are handled the same way as for the
                    // announcement alert.
                    if (isMIUIRom()) {
                        mdialog.getWindow().setType(WindowManager.LayoutParams.TYPE_TOAST);
                        //API 23以上需要用户手动授权
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            //没有悬浮窗权限,跳转设置界面进行权限设置
                            if (!Settings.canDrawOverlays(currentActivity)) {
                                //申请ACTION_MANAGE_OVERLAY_PERMISSION权限
                                ToastUtils.showShortToastSafe(currentActivity, "请打开显示悬浮窗权限");
                                Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION);
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                currentActivity.startActivity(intent);
                                return;
                            }
                        }
                    } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                        mdialog.getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
                    }
                    mdialog.setCanceledOnTouchOutside(false);
                    //判断当前页面的状态
                    if (currentActivity != null && !currentActivity.isFinishing() && !mdialog.isShowing()) {
                        mdialog.show();
                    }
                } else {
                    // jsonObject is non-null here, because imageURL is only assigned after parsing
                    // succeeded.
                    Log.d(TAG, "processCustomMessage: json 空 = "+jsonObject.toString());
                    try {
                        homePushInfo = FileImageUpload.jsonToObject(jsonObject.toString());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    List mDatas = new ArrayList<>();
                    if (homePushInfo != null && AppUtils.isAppForeground(context)) {
                        mDatas.add(homePushInfo);
                        MyAdvertisementDialog mMyAdvertisementDialog = new MyAdvertisementDialog(currentActivity,
                                mDatas, R.style.dialog, title);
                        //判断当前页面的状态
                        if (currentActivity != null && !currentActivity.isFinishing()) {
                            mMyAdvertisementDialog.showDialog();
                        }
                    }
                }
            }

        } else if ("PaymentResults".equals(contentType)) { //消息内容类型是交易单相关
            // The push state flag is set before parsing, so it is true even when extra is not
            // valid JSON.
            DataContext.getInstance().setPushState(true);
            try {
                JSONObject jsonObject = new JSONObject(extra);
                String orderNumber = null;
                // isNull is true for a missing key or a JSON null, so absent fields become null
                // instead of throwing. For example, {"OrderNumber":"A1"} gives orderNumber "A1"
                // with pushTarget and paymentStatus null.
                if (!jsonObject.isNull("OrderNumber")) {
                    orderNumber = jsonObject.getString("OrderNumber");
                }

                String pushTarget = null;
                if (!jsonObject.isNull("PushTarget")) {
                    pushTarget = jsonObject.getString("PushTarget");
                }
                String paymentStatus = null;
                if (!jsonObject.isNull("PaymentStatus")) {
                    paymentStatus = jsonObject.getString("PaymentStatus");
                }

                Log.d(TAG, "processCustomMessage:2222222222222222 title="
                        + orderNumber + "   content=" + pushTarget + "   extra=" + paymentStatus + "   contentType=" + contentType);

                //对相关订单进行同步
                DataSynEvent dataSynEvent = new DataSynEvent(orderNumber, pushTarget, paymentStatus);
                // The raw extras string travels with the event, so subscribers can read fields
                // beyond the three parsed here.
                dataSynEvent.resultJson = extra;
                EventBus.getDefault().post(dataSynEvent);
            } catch (JSONException e) {
                e.printStackTrace();
            }

        } else if ("LogoutLogin".equals(contentType)) { //消息内容类型是退出登录等信息
            try {
                JSONObject jsonObject = new JSONObject(extra);
                String currentTocken = null;
                if (!jsonObject.isNull("CurrentTocken")) {
                    currentTocken = jsonObject.getString("CurrentTocken");
                }

                String pushTarget = null;
                if (!jsonObject.isNull("PushTarget")) {
                    pushTarget = jsonObject.getString("PushTarget");
                }
                String compelLogout = null; //是否强制退出
                if (!jsonObject.isNull("CompelLogout")) {
                    compelLogout = jsonObject.getString("CompelLogout");
                }

                Log.d(TAG, "processCustomMessage:333333333333333 hasCurrentTocken="
                        + !TextUtils.isEmpty(currentTocken) + "   pushTarget=" + pushTarget + "   compelLogout="
                        + compelLogout + "   contentType=" + contentType);

                //判断如果被迫退出，并且tocken不一致 表示账号异地登录了，弹窗提示
                if (!TextUtils.isEmpty(compelLogout) && "0".equals(compelLogout)) {
                    Log.d(TAG, "processCustomMessage: hasAppToken = " + !TextUtils.isEmpty(DataContext.getInstance().getAppToken()));
                    if (!TextUtils.isEmpty(currentTocken) && !currentTocken.equals(DataContext.getInstance().getAppToken())
                            && !"初始化".equals(DataContext.getInstance().getAppToken())) {
                        //弹窗展示  currentActivity
                        if (currentActivity instanceof BaseActivity) {
                            ((BaseActivity) currentActivity).showLoginOutDialog(title, message);
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                Log.e(TAG, e.toString());
            }
        }
        // This is a second gate, for the notice types: an empty type, a missing token or the "初始化"
        // literal returns before the switch.
        String appToken = DataContext.getInstance().getAppToken();
        if (TextUtils.isEmpty(contentType) || TextUtils.isEmpty(appToken) || "初始化".equals(appToken)) {
            return;
        }
        // Content types other than these two do nothing here.
        switch (contentType) {
            case "characters":
                showTextNotice(currentActivity, message, extra);
                break;
            case "image":
                showImageNotice(currentActivity, message, extra);
                break;
        }
    }

    @Override
    public void onNotificationSettingsCheck(Context context, boolean isOn, int source) {
        super.onNotificationSettingsCheck(context, isOn, source);
        Log.e(TAG, "[onNotificationSettingsCheck] isOn:" + isOn + ",source:" + source);
    }

    /**
     * 判断是否为MIUI系统
     */
    public static boolean isMIUIRom(){
        // A non-empty ro.miui.ui.version.name property marks MIUI. A failed lookup returns null,
        // which counts as not MIUI.
        return !TextUtils.isEmpty(getSystemProperty("ro.miui.ui.version.name"));
    }

    /**
     * Runs the getprop shell command and returns the first line of its output. It returns null
     * when starting the process or reading fails, and also when the output has no line at all.
     */
    public static String getSystemProperty(String propName){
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
                }
            }
        }
        return line;
    }

    private void showTextNotice(Activity activity, String message, String extras) {
        if (activity == null) {
            return;
        }
        // Any open text or image notice is closed first, so the new popup does not stack on an
        // earlier one before it is stored.
        dismissPopup();
        // The popup closes neither on back press nor on an outside touch, and it is destroyed on
        // dismiss. Its button callback passes the raw extras to jumpPage.
        BaseApplication.mTextNoticeDialog = new XPopup.Builder(activity).dismissOnBackPressed(false)
                .dismissOnTouchOutside(false)
                .isDestroyOnDismiss(true)
                .asCustom(new TextNoticeDialog(activity, message, new Function0<Unit>() {
                    @Override
                    public Unit invoke() {
                        jumpPage(activity, extras);
                        // Returning null satisfies the Kotlin Function0<Unit> signature.
                        return null;
                    }
                }))
                .show();
    }

    private void showImageNotice(Activity activity, String message, String extras) {
        if (activity == null) {
            return;
        }
        dismissPopup();
        // The image notice is set up the same way as the text notice, but it is stored in its own
        // static field so that dismissPopup can find it.
        BaseApplication.mImageNoticeDialog = new XPopup.Builder(activity).dismissOnBackPressed(false)
                .dismissOnTouchOutside(false)
                .isDestroyOnDismiss(true)
                .asCustom(new ImageNoticeDialog(activity, message, new Function0<Unit>() {
                    @Override
                    public Unit invoke() {
                        jumpPage(activity, extras);
                        return null;
                    }
                }))
                .show();
    }

    /**
     * Each field is checked for null and visibility before dismissing, because either may never
     * have been created or may already be closed.
     */
    private void dismissPopup() {
        if (BaseApplication.mTextNoticeDialog != null && BaseApplication.mTextNoticeDialog.isShow()) {
            BaseApplication.mTextNoticeDialog.dismiss();
        }
        if (BaseApplication.mImageNoticeDialog != null && BaseApplication.mImageNoticeDialog.isShow()) {
            BaseApplication.mImageNoticeDialog.dismiss();
        }
    }

    //跳转到指定页面
    private void jumpPage(Activity activity, String data) {
        // Gson returns null for null or empty extras, and then no jump happens. A jump also
        // requires getCanJump() to equal exactly "1".
        NoticeJumpBean bean = new Gson().fromJson(data, NoticeJumpBean.class);
        if (bean != null && "1".equals(bean.getCanJump())) {
            PagerMenuBean pagerMenuBean = new PagerMenuBean();
            pagerMenuBean.setAndroidopenaddress(bean.getAndriodOpenAddress());
            pagerMenuBean.setOpentype(bean.getOpentype());
            // The expand string is a one-key JSON object holding realnameFlag, which JumpUtils
            // receives together with the open address and open type.
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("realnameFlag", bean.getRealnameFlag());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            pagerMenuBean.setExpand(jsonObject.toString());
            JumpUtils.INSTANCE.jumpToAct(activity, pagerMenuBean);
        }
    }
}
