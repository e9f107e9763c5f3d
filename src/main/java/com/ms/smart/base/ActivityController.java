package com.ms.smart.base;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.lang.ref.WeakReference;

/**
 * Knows the activity in the foreground, for receivers that show dialogs over it. BaseApplication
 * registers it for every activity's lifecycle.
 */
public class ActivityController implements Application.ActivityLifecycleCallbacks {
    private static final ActivityController INSTANCE = new ActivityController();
    private WeakReference<Activity> mCurrent = new WeakReference<>(null);

    public static ActivityController getInstance() {
        return INSTANCE;
    }

    /** The last resumed activity that is not destroyed yet, or null. */
    public Activity getCurrentActivity() {
        return mCurrent.get();
    }

    @Override
    public void onActivityResumed(Activity activity) {
        mCurrent = new WeakReference<>(activity);
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        if (mCurrent.get() == activity) {
            mCurrent.clear();
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }
}
