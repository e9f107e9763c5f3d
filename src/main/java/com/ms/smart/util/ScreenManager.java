/*
 * Keeps a static stack of Activities that callers push as screens open, and finishes them from the
 * top down, either one by one until a given class is on top or all at once. currentActivity only
 * reads the top entry, so the pop loops shrink the stack through popActivity until it is empty. It
 * also schedules a one-shot wake-up alarm that starts TimeoutService after 30 minutes; the
 * mIdleExit flag keeps repeated calls from scheduling it again until it is cancelled.
 */
package com.ms.smart.util;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import com.ms.smart.service.TimeoutService;

import java.util.List;
import java.util.Stack;

/**
 * 屏幕管理器，用于控制着所有的Activity
 */
public class ScreenManager {

	/**
	 * Created lazily by pushActivity, so it stays null until the first push; currentActivity and
	 * finishAllActivity check for that.
	 */
	private static Stack<Activity> activityStack;
	private static ScreenManager instance;
	private Context mContext;
	private final static String TAG = "ScreenManager";
	/**
	 * True while an idle alarm is pending; setAlarmManager sets it and cancelAlarmManager clears
	 * it.
	 */
	private boolean mIdleExit;

	private ScreenManager() {
		mContext = UIUtils.getContext();
	}

	public static ScreenManager getScreenManager() {
		if (instance == null) {
			instance = new ScreenManager();
		}
		return instance;
	}

	// 关闭指定Activity并将其移出栈
	public void popActivity(Activity activity) {
		if (activity != null) {
			// 在从自定义集合中取出当前Activity时，也进行了Activity的关闭操作
			activity.finish();
			// Stack.remove(Object) drops only the first equal entry, so an activity pushed twice
			// leaves one copy behind.
			activityStack.remove(activity);
		}
	}

	// 获得当前栈顶Activity，栈为空时返回null
	public Activity currentActivity() {
		Activity activity = null;
		if (activityStack != null && !activityStack.isEmpty()) {
			activity = activityStack.lastElement();
		}
		return activity;
	}

	// 将当前Activity推入栈中
	public void pushActivity(Activity activity) {
		if (activityStack == null) {
			activityStack = new Stack<Activity>();
		}
		activityStack.add(activity);
	}

	/**
	 * 从栈顶依次关闭Activity，直到栈顶为该类的Activity为止
	 */
	public void popAllActivityExceptOne(Class cls) {
		// Stops when the stack is empty or the top's exact class equals cls (a subclass does not
		// match). Example: stack [Main, A, B] with cls Main finishes B, then A, and leaves Main;
		// if cls is absent, every activity is finished.
		while (true) {
			Activity activity = currentActivity();
			if (activity == null)
				break;
			if (activity.getClass().equals(cls))
				break;
			popActivity(activity);
		}
	}

	// 退出栈中所有Activity
	public void popAllActivity() {
		while (true) {
			Activity activity = currentActivity();
			if (activity == null) {
				break;
			}
			popActivity(activity);
		}
	}

	/**
	 * 对所有activity进行退出操作
	 */

	public void finishAllActivity() {

		if (activityStack == null) {
			return;
		}

		// Finishes by index without removing inside the loop, then clears once, so the indices
		// stay valid while iterating.
		int size = activityStack.size();
		for (int i = 0; i < size; i++) {
			if (null != activityStack.get(i)) {
				Logger.d(TAG, "activity==" + activityStack.get(i).getLocalClassName());
				activityStack.get(i).finish();
			}
		}
		activityStack.clear();
	}

	
	public void setAlarmManager() {
		// Returns early while an alarm is pending, so a second call never pushes the deadline
		// back.
		if(mIdleExit){
			return;
		}
		mIdleExit=true;
		// 30 * 60 * 1000 = 1,800,000 ms, i.e. 30 minutes after the current wall-clock time.
		long stime = 30*60*1000;
		Logger.d(TAG,"isTimeOutMode=yes,timeout=" + stime+ "ms");
		
		Intent intent = new Intent(mContext, TimeoutService.class);
		intent.putExtra("action", "timeout");
		PendingIntent pi = PendingIntent.getService(mContext,1024, intent, PendingIntent.FLAG_UPDATE_CURRENT);
		
		AlarmManager am = (AlarmManager) mContext.getSystemService(Context.ALARM_SERVICE);
		am.set(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + stime, pi);
		Logger.d(TAG,"----->设置定时器");
	}

	
	public void cancelAlarmManager() {
		if (mIdleExit) {
			mIdleExit = false;
			AlarmManager am = (AlarmManager) mContext
					.getSystemService(Context.ALARM_SERVICE);
			Intent intent = new Intent(mContext, TimeoutService.class);
			// Rebuilt with the same request code and component as in setAlarmManager;
			// PendingIntent matching ignores extras, so the missing "action" extra still matches
			// and cancel removes that alarm.
			PendingIntent pi = PendingIntent.getService(mContext, 1024, intent,
					PendingIntent.FLAG_UPDATE_CURRENT);
			am.cancel(pi);
			Logger.d(TAG,"----->取消定时器");
		}

	}

	/* Checks if the application is being sent in the background (i.e behind
	 * another application's Activity). */
	 public boolean isApplicationBroughtToBackground() {
	        
	        ActivityManager mActivityManager = (ActivityManager) mContext.getSystemService (Context.ACTIVITY_SERVICE);
	        // Only the top task is requested; true means its top activity belongs to another
	        // package, and an empty list gives false.
	        List<ActivityManager.RunningTaskInfo> tasks = mActivityManager.getRunningTasks (1);
	        if (!tasks.isEmpty()) {
	            ComponentName topActivity = tasks.get(0).topActivity;

	            Logger.d(TAG, "topActivity==" + topActivity.getShortClassName());
	            if (!topActivity.getPackageName().equals (  mContext.  getPackageName() )) {
	                return true;
	            }
	        }

	        return false;

	    }

}
