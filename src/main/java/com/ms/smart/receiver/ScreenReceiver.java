/*
 * Reacts to screen and clock broadcasts by scheduling or cancelling ScreenManager's alarm. Screen
 * off always sets the alarm, each time tick sets it again while the app is in the background, and
 * unlocking cancels it only while the app is in the foreground; screen on does nothing.
 */
package com.ms.smart.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.ms.smart.util.Logger;
import com.ms.smart.util.ScreenManager;

/**
 * 	监听屏幕锁屏/解锁的广播接收广播
 */
public class ScreenReceiver extends BroadcastReceiver {

	private static final String TAG = "ScreenReceiver";

	private Context mContext;

	private ScreenManager mManager;

	@Override
	public void onReceive(Context context, Intent intent) {
		Logger.d(TAG, "onReceive:" + intent.getAction());
		mContext = context;
		String action = intent.getAction();
		// The manager is fetched on every broadcast before dispatch, so the handlers below rely on
		// onReceive having run first.
		mManager = ScreenManager.getScreenManager();
		if(Intent.ACTION_SCREEN_ON.equals(action)) { // 开屏
			onScreenOn();
		}else if(Intent.ACTION_SCREEN_OFF.equals(action)) { // 锁屏
			onScreenOff();
		}else if(Intent.ACTION_USER_PRESENT.equals(action)){ // 解锁
			onUserPresent();
		}else if(Intent.ACTION_TIME_TICK.equals(action)){ // 监听时间的流逝
			onTimeTick();
		}
	}

	/**
	 * 说明时间发生了变化，判断当前app是不是处在前台，如果在前台不需要进行支持
	 **/
	private void onTimeTick() {
		if(mManager.isApplicationBroughtToBackground()){
			mManager.setAlarmManager();
		}
	}

	/**
	 * 锁屏状态下解屏(需要判断当前app是否处在后台运行，如果在后台运行则不需要进行对定时闹钟的cancel)
	 **/
	private void onUserPresent() {
		if(!mManager.isApplicationBroughtToBackground()){
			mManager.cancelAlarmManager();
		}
	}

	/**
	 * 锁屏
	 */
	private void onScreenOff() {
		// 锁屏的时候,启动设置定时器
		mManager.setAlarmManager();
	}

	private void onScreenOn() {
	}
}
