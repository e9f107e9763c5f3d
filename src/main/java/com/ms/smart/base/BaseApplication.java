package com.ms.smart.base;

import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.lxj.xpopup.core.BasePopupView;
import com.ms.smart.util.SharedUtilt;
import com.orhanobut.hawk.Hawk;

import org.xutils.x;

/**
 * The application: keeps the context and a main-thread handler for static callers, and starts
 * xUtils, Hawk and the current-activity tracking before any screen opens.
 */
public class BaseApplication extends Application {
    private static Context sContext;
    private static Handler sHandler;

    /** The push notices on screen, kept so that the next notice can dismiss them first. */
    public static BasePopupView mTextNoticeDialog;
    public static BasePopupView mImageNoticeDialog;

    @Override
    public void onCreate() {
        super.onCreate();
        sContext = getApplicationContext();
        sHandler = new Handler(Looper.getMainLooper());
        x.Ext.init(this);
        Hawk.init(this).build();
        SharedUtilt.init(this);
        registerActivityLifecycleCallbacks(ActivityController.getInstance());
    }

    public static Context getContext() {
        return sContext;
    }

    public static Handler getHandler() {
        return sHandler;
    }
}
