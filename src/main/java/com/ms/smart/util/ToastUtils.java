package com.ms.smart.util;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

/**
 * Short toasts that may be asked for from any thread; they are shown on the main thread.
 */
public class ToastUtils {

    public static void showShortToast(String text) {
        showShortToast(UIUtils.getContext(), text);
    }

    public static void showShortToast(final Context context, final String text) {
        UIUtils.postTaskSafely(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
            }
        });
    }

    public static void showShortToastSafe(Activity activity, String text) {
        showShortToastSafe(activity, text, Toast.LENGTH_SHORT);
    }

    /**
     * Shown through the activity's own UI thread; nothing is shown for a finishing activity.
     */
    public static void showShortToastSafe(final Activity activity, final String text, final int duration) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(activity, text, duration).show();
            }
        });
    }
}
